/*
 * Binds a phone verification screen to a PhoneVerifyModel. A text view shows the phone hint, an
 * EStudyEditText holds the check code, and a button follows the model's valid property.
 * setViewModel observes the model in slot 0. Its change events set dirty bits that executeBindings
 * reads to decide which views to refresh. Typing in the edit field copies the text back into the
 * model through viewModelCheckCodeAttrChanged. That listener is attached only during a full
 * invalidation, which the constructor performs.
 */
package com.welvilor.estudy.mob.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;

import com.welvilor.estudy.mob.BR;
import com.welvilor.estudy.mob.R;
import com.welvilor.estudy.mob.adapter.EditTextBindingAdapters;

public class FragmentLoginInformationChangePhoneBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;

    /**
     * Null here means no view is located by its id; mapBindings finds all four views by their
     * binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final android.widget.ScrollView scrollView;

    public final com.welvilor.estudy.mob.component.EStudyEditText editText;

    private final android.widget.TextView textView;

    public final android.widget.Button button;

    private com.welvilor.estudy.mob.logininformation.PhoneVerifyModel mViewModel;

    /**
     * Bit 0x1 is set for a new model or a change to all of its properties, 0x2 for a change to
     * valid, and 0x4 for invalidateAll. The initial all-ones value is replaced by 0x4 in the
     * constructor.
     */
    private long mDirtyFlags = -1L;

    public FragmentLoginInformationChangePhoneBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot: the view model, registered at index 0.
        super(bindingComponent, root, 1);
        // Four slots: the root scroll view at 0, then the text view, the edit field and the
        // button. The casts below depend on this order.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludedLayouts, sViewsWithIds);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.textView = (android.widget.TextView) bindings[1];
        this.textView.setTag(null);
        this.button = (android.widget.Button) bindings[3];
        this.button.setTag(null);
        this.editText = (com.welvilor.estudy.mob.component.EStudyEditText) bindings[2];
        this.editText.setTag(null);
        setRootTag(root);
        // Leaves the flags at 0x4, so the first pass attaches the listener and clears the views
        // even if no model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed, so changes from other slots are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.welvilor.estudy.mob.logininformation.PhoneVerifyModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only the all-properties id and valid set bits and request a rebind. Every other property id
     * returns false, so a change to, say, the check code alone does not rewrite the views.
     */
    private boolean onChangeViewModel(com.welvilor.estudy.mob.logininformation.PhoneVerifyModel ViewModel, int fieldId) {
        // field id 0 stands for a change of all properties
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.valid) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Rebinding to a new model unhooks the old one through updateRegistration. Passing null leaves
     * the views empty and the button disabled at the next pass.
     */
    public void setViewModel(com.welvilor.estudy.mob.logininformation.PhoneVerifyModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // Routes variable id 2 to setViewModel. The cast throws if the object is not a
            // PhoneVerifyModel.
            case 2 :
                setViewModel((com.welvilor.estudy.mob.logininformation.PhoneVerifyModel) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String textViewModelPhoneHint = null;
        boolean textValid = false;
        com.welvilor.estudy.mob.logininformation.PhoneVerifyModel viewModel = mViewModel;
        java.lang.String textViewModelCheckCode = null;

        // Example: the flags are 0x2 when only valid changes. The button is updated (0x2 & 0x7 =
        // 2), but the inner read and the text block are skipped (0x2 & 0x5 = 0).
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.valid
                    textValid = viewModel.isValid();
                    // Nested inside the 0x7 block because 0x5 is a subset of it, so the hint and
                    // check code are read under the same null check as validity.
                    if ((dirtyFlags & 0x5L) != 0) {
                        // read viewModel.phoneHint
                        textViewModelPhoneHint = viewModel.getPhoneHint();
                        // read viewModel.checkCode
                        textViewModelCheckCode = viewModel.getCheckCode();
                    }
                }


                // read button.setEnabled(viewModel.isValid())
                this.button.setEnabled(textValid);
        }
        // Runs on 0x1 or 0x4. Both views are written even without a model, so they receive null
        // and are cleared.
        if ((dirtyFlags & 0x5L) != 0) {
                // read TextViewBindingAdapter.setText(textView, viewModel.getPhoneHint())
                TextViewBindingAdapter.setText(this.textView, textViewModelPhoneHint);
                // read EditTextBindingAdapters.setText(editText, viewModel.getCheckCode())
                EditTextBindingAdapters.setText(this.editText, textViewModelCheckCode);
        }
        // Attaches the check-code listener only on a full invalidation, so setViewModel alone
        // never re-attaches it.
        if ((dirtyFlags & 0x4L) != 0) {
                // read EditTextBindingAdapters.setTextChangeListener(editText, null, viewModelCheckCodeAttrChanged)
                EditTextBindingAdapters.setTextChangeListener(this.editText, ((com.welvilor.estudy.mob.component.EStudyEditText.TextChangeListener) (null)), viewModelCheckCodeAttrChanged);
        }
    }
    /**
     * Pulls the edit field's current text through the adapter into setCheckCode. If no model is
     * set, the text is not stored.
     */
    private android.databinding.InverseBindingListener viewModelCheckCodeAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of EditTextBindingAdapters.getTextValue(editText)
            java.lang.String callbackArg = EditTextBindingAdapters.getTextValue(editText);
            com.welvilor.estudy.mob.logininformation.PhoneVerifyModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.setCheckCode(((java.lang.String) callbackArg));
            }
        }
    };
    public static FragmentLoginInformationChangePhoneBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentLoginInformationChangePhoneBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_login_information_change_phone, null, false), bindingComponent);
    }
    public static FragmentLoginInformationChangePhoneBinding bind(View view, DataBindingComponent bindingComponent) {
        // A wrong or missing tag raises a RuntimeException that names the tag found.
        if (!"layout/fragment_login_information_change_phone_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLoginInformationChangePhoneBinding(bindingComponent, view);
    }
}
