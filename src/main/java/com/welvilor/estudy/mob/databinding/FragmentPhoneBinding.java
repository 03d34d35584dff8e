/*
 * Binds a phone-and-check-code form to a PhoneCodeFormModel in both directions. setViewModel
 * registers the model in field slot 0, onViewModelChange records property changes as dirtyFlags
 * bits, and executeBindings refreshes the views those bits select. Two inverse listeners copy
 * typed text back into the model. Only the model as a whole and its valid property are observed
 * individually.
 */
package com.welvilor.estudy.mob.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import com.welvilor.estudy.mob.BR;
import com.welvilor.estudy.mob.R;
import com.welvilor.estudy.mob.adapter.EditTextBindingAdapters;
import com.welvilor.estudy.mob.component.EStudyEditText;
import com.welvilor.estudy.mob.register.PhoneCodeFormModel;

public class FragmentPhoneBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id-mapped views: all four views are found through binding tags, into slots 0 to 3.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final ScrollView scrollRoot;
    public final Button nextButton;
    public final EStudyEditText phoneInput;
    public final EStudyEditText codeInput;
    // variables
    private PhoneCodeFormModel viewModel;
    // listeners
    private InverseBindingListener phoneTextListener = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Copies phoneInput's text into the model's phone; skipped while no model is set.
            String phoneInputTextValue = EditTextBindingAdapters.getTextValue(phoneInput);
            PhoneCodeFormModel viewModelObj = viewModel;
            if (viewModelObj != null) {
                viewModelObj.setPhone(phoneInputTextValue);
            }
        }

    };
    private InverseBindingListener codeTextListener = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Same for codeInput and the model's check code.
            String codeInputTextValue = EditTextBindingAdapters.getTextValue(codeInput);
            PhoneCodeFormModel viewModelObj = viewModel;
            if (viewModelObj != null) {
                viewModelObj.setCheckCode(codeInputTextValue);
            }
        }

    };
    // state
    private long dirtyFlags = -1;

    public FragmentPhoneBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Slot 0 is the ScrollView root, 1 the phone input, 2 the code input and 3 the next
        // button.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.scrollRoot = (ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        this.nextButton = (Button) bindings[3];
        this.nextButton.setTag(null);
        this.phoneInput = (EStudyEditText) bindings[1];
        this.phoneInput.setTag(null);
        this.codeInput = (EStudyEditText) bindings[2];
        this.codeInput.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentPhoneBinding bind(View root, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_phone_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new FragmentPhoneBinding(bindingComponent, root);
    }

    public static FragmentPhoneBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPhoneBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the view is detached and takes no layout params from one;
        // bind then checks its tag.
        return bind(inflater.inflate(R.layout.fragment_phone, null, false), bindingComponent);
    }

    /**
     * Bits: 0x1 whole model, 0x2 valid, 0x4 full invalidation; other field ids, including phone or
     * check code changes, set nothing and return false.
     */
    private boolean onViewModelChange(PhoneCodeFormModel viewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            case BR.valid: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    public void setViewModel(PhoneCodeFormModel viewModel) {
        // Stops observing any previous model and starts observing this one in slot 0.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // 2 is the variable id that setVariable maps to the view model.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock so changes arriving mid-pass are kept for the
        // next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final com.welvilor.estudy.mob.register.PhoneCodeFormModel viewModel = this.viewModel;
        java.lang.String viewModelPhone = null;
        boolean viewModelNextEnableJavaLangObjectNull = false;
        java.lang.String viewModelCheckCode = null;

        // 0x7 selects valid: a BR.valid change (0x2) alone re-reads only isValid and updates the
        // button, since 0x2 & 0x5 is 0.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.valid
                    viewModelNextEnableJavaLangObjectNull = viewModel.isValid();
                }
            }
            // Phone and check code are re-read only for a new model or full invalidation, so
            // property changes to them alone do not reach the views.
            if ((dirtyFlags & 0x5L) != 0) {

                if (viewModel != null) {
                    // read viewModel.phone
                    viewModelPhone = viewModel.getPhone();
                    // read viewModel.checkCode
                    viewModelCheckCode = viewModel.getCheckCode();
                }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.nextButton.setEnabled(viewModelNextEnableJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // With a null model both inputs receive null text.
            EditTextBindingAdapters.setText(this.phoneInput, viewModelPhone);
            EditTextBindingAdapters.setText(this.codeInput, viewModelCheckCode);
        }
        // Text listeners are attached only on full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {

            EditTextBindingAdapters.setTextChangeListener(this.phoneInput, (EStudyEditText.TextChangeListener) null, phoneTextListener);
            EditTextBindingAdapters.setTextChangeListener(this.codeInput, (EStudyEditText.TextChangeListener) null, codeTextListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone satisfies all three masks in executeBindings, so the next pass writes
            // every view and attaches the listeners.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 holds the registered form model.
                return onViewModelChange((PhoneCodeFormModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Variable id 2 is the form model; any other id returns false.
            case 2:
                setViewModel((PhoneCodeFormModel) variable);
                return true;
        }
        return false;
    }

}
