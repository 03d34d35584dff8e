/*
 * Keeps an EStudyEditText and a button in step with an EditTextViewModel in both directions.
 * setViewModel registers the model as the observable in slot 0 and marks it dirty. Property
 * changes reach onFieldChange, which sets dirty bits, and executeBindings later writes the hint,
 * text and validity into the views. Text typed into the field flows back through
 * viewModelTextAttrChanged into the model's setText. That listener is attached only on a full
 * invalidation, which the constructor performs before any model is set.
 */
package com.welvilor.estudy.mob.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;

import com.welvilor.estudy.mob.BR;
import com.welvilor.estudy.mob.R;
import com.welvilor.estudy.mob.adapter.EditTextBindingAdapters;

public class FragmentLoginInformationChangeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;

    /**
     * With a null map, no view is located by its id; the three views come from mapBindings by
     * their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    public final com.welvilor.estudy.mob.component.EStudyEditText editText;

    private final android.widget.ScrollView scrollView;

    public final android.widget.Button button;

    private com.welvilor.estudy.mob.personalinformation.EditTextViewModel mViewModel;

    /**
     * Bit 0x1 marks a new model or a change to all of its properties, 0x2 a change to its valid
     * property, and 0x4 a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public FragmentLoginInformationChangeBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument is the number of observable slots. It matches the single slot 0 used
        // by updateRegistration and onFieldChange.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludedLayouts, sViewsWithIds);
        this.editText = (com.welvilor.estudy.mob.component.EStudyEditText) bindings[1];
        this.editText.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.button = (android.widget.Button) bindings[2];
        this.button.setTag(null);
        setRootTag(root);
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
        // Slot 0 holds the only registered observable, so a change from any other slot returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.welvilor.estudy.mob.personalinformation.EditTextViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Returning true asks the base class to schedule a rebind. Any other property id returns false
     * and sets no bits, so no rebind is requested through this path.
     */
    private boolean onChangeViewModel(com.welvilor.estudy.mob.personalinformation.EditTextViewModel ViewModel, int fieldId) {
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
     * updateRegistration replaces whatever object slot 0 observed before. A null model is
     * accepted; the next executeBindings then clears the hint and text and disables the button.
     */
    public void setViewModel(com.welvilor.estudy.mob.personalinformation.EditTextViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the change under the same id that setVariable routes to this setter.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // Id 2 is the only variable this layout accepts; any other id returns false and leaves
            // the state alone.
            case 2 :
                setViewModel((com.welvilor.estudy.mob.personalinformation.EditTextViewModel) variable);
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
        java.lang.String textViewModelHint = null;
        com.welvilor.estudy.mob.personalinformation.EditTextViewModel viewModel = mViewModel;
        java.lang.String textViewModelText = null;
        boolean textValid = false;

        // Example: when only valid changes, the flags are 0x2. This block and the button update
        // run (0x2 & 0x7 = 2), while the text block is skipped (0x2 & 0x5 = 0), so the edit field
        // is not rewritten.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.valid
                    textValid = viewModel.isValid();
                }
        }
        // Runs for 0x1 or 0x4. With no model, both values stay null and the field and its hint are
        // cleared.
        if ((dirtyFlags & 0x5L) != 0) {

                if (viewModel != null) {
                    // read viewModel.hint
                    textViewModelHint = viewModel.getHint();
                    // read viewModel.text
                    textViewModelText = viewModel.getText();
                }


                // read EditTextBindingAdapters.setText(editText, viewModel.getText())
                EditTextBindingAdapters.setText(this.editText, textViewModelText);
                // read editText.setHint(viewModel.getHint())
                this.editText.setHint(textViewModelHint);
        }
        // Only a full invalidation attaches the text listener. It is installed once after
        // construction, and again on any later invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
                // read EditTextBindingAdapters.setTextChangeListener(editText, null, viewModelTextAttrChanged)
                EditTextBindingAdapters.setTextChangeListener(this.editText, ((com.welvilor.estudy.mob.component.EStudyEditText.TextChangeListener) (null)), viewModelTextAttrChanged);
        }
        // textValid starts as false, so the button stays disabled when there is no model.
        if ((dirtyFlags & 0x7L) != 0) {

                // read button.setEnabled(viewModel.isValid())
                this.button.setEnabled(textValid);
        }
    }
    /**
     * Reads the current field text through the adapter and stores it with setText. If no model has
     * been set yet, the edit is dropped.
     */
    private android.databinding.InverseBindingListener viewModelTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of EditTextBindingAdapters.getTextValue(editText)
            java.lang.String callbackArg = EditTextBindingAdapters.getTextValue(editText);
            com.welvilor.estudy.mob.personalinformation.EditTextViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.setText(((java.lang.String) callbackArg));
            }
        }
    };
    public static FragmentLoginInformationChangeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentLoginInformationChangeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_login_information_change, null, false), bindingComponent);
    }
    /**
     * The tag must match this layout; otherwise a RuntimeException is thrown before any binding is
     * built.
     */
    public static FragmentLoginInformationChangeBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_login_information_change_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLoginInformationChangeBinding(bindingComponent, view);
    }
}
