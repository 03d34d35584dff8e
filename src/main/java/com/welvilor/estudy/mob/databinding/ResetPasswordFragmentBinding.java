/*
 * The model is the only observed object: setViewModel registers it in observable slot 0, and its
 * property notifications come back through onFieldChange and onViewModelChanged. Those methods set
 * dirty bits and return true, so the base class schedules executeBindings. In the other direction,
 * two inverse listeners read each edit field's current text and write it into the model. Those
 * listeners are attached only on a full rebind. The confirm field is wired to the model's
 * check-code property, not to a separate confirm-password property.
 */
package com.welvilor.estudy.mob.databinding;

import android.view.View;

/**
 * Binds the reset-password layout to a ResetPasswordFormModel in both directions. Model values go
 * into the views, and text typed into the two password fields goes back into the model. Dirty
 * bits: 0x1 means the model was replaced or all its properties changed, 0x2 means property valid
 * changed, and 0x4 means a full rebind.
 */
public class ResetPasswordFragmentBinding extends android.databinding.ViewDataBinding {
    private  static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private  static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.Button submitButton;
    private final android.widget.ScrollView mboundView0;
    private final android.widget.TextView mboundView1;
    public final com.welvilor.estudy.mob.component.EStudyEditText newPasswordEdit;
    public final com.welvilor.estudy.mob.component.EStudyEditText confirmPasswordEdit;
    // variables
    private com.welvilor.estudy.mob.resetpassword.ResetPasswordFormModel mViewModel;
    // listeners
    private android.databinding.InverseBindingListener newPasswordListener = new android.databinding.InverseBindingListener() {
        // Reads the new-password field's current text and stores it through setPassword. If no
        // model is set yet, the text is dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.getPassword()
            //         is viewModel.setPassword((String) callbackArg_0)
            java.lang.String callbackArg_0 = com.welvilor.estudy.mob.adapter.EditTextBindingAdapters.getTextValue(newPasswordEdit);
            // localize variables for thread safety
            // viewModel
            com.welvilor.estudy.mob.resetpassword.ResetPasswordFormModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);

            if (viewModelJavaLangObjectNull) {
                viewModel.setPassword(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * Reads the confirm field's text and stores it through setCheckCode, which is also the getter
     * that fills that field during binding.
     */
    private android.databinding.InverseBindingListener confirmPasswordListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getCheckCode()
            //         is viewModel.setCheckCode((String) callbackArg_0)
            java.lang.String callbackArg_0 = com.welvilor.estudy.mob.adapter.EditTextBindingAdapters.getTextValue(confirmPasswordEdit);
            // localize variables for thread safety
            // viewModel
            com.welvilor.estudy.mob.resetpassword.ResetPasswordFormModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);

            if (viewModelJavaLangObjectNull) {
                viewModel.setCheckCode(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * Starts with every bit set, so the binding counts as pending until the first pass clears it.
     */
    private long mDirtyFlags = -1L;
    
    public ResetPasswordFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observable slot. Slot 0 is the model that setViewModel registers.
        super(bindingComponent, root, 1);
        // Five slots: the ScrollView root, the text view, both edit fields and the button.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.submitButton = (android.widget.Button) bindings[4];
        this.submitButton.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.newPasswordEdit = (com.welvilor.estudy.mob.component.EStudyEditText) bindings[3];
        this.newPasswordEdit.setTag(null);
        this.confirmPasswordEdit = (com.welvilor.estudy.mob.component.EStudyEditText) bindings[2];
        this.confirmPasswordEdit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone falls within every mask that executeBindings tests (0x7, 0x5 and
                // 0x4), so a full rebind reaches every step.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // Variable id 2 is the only one accepted, and any other id returns false.
            case 2 :
                setViewModel((com.welvilor.estudy.mob.resetpassword.ResetPasswordFormModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.welvilor.estudy.mob.resetpassword.ResetPasswordFormModel ViewModel) {
        // Moves change observation from the previous model to this one. With a null model,
        // observation stops, and later notifications from the old model no longer arrive.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets a notification that lands during this pass mark the
            // next pass instead of being lost.
            mDirtyFlags = 0;
        }
        boolean viewModelFormIsValid = false;
        com.welvilor.estudy.mob.resetpassword.ResetPasswordFormModel viewModel = mViewModel;
        java.lang.String viewModelFormModelPassword = null;
        java.lang.String viewModelText = null;
        java.lang.String viewModelFormModelConfirmPassword = null;

        // Every bit, including a change to valid alone, recomputes isValid. A null model leaves
        // the button disabled.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isValid()
                    viewModelFormIsValid = viewModel.isValid();
                }

                // The text and both field values are reread only on a model swap or a full rebind.
                // For example, a valid notification gives 0x2: 0x2 & 0x7 is non-zero, so the
                // button is updated, while 0x2 & 0x5 is zero, so the fields being typed in are not
                // rewritten.
                if ((dirtyFlags & 0x5L) != 0) {

                        if(viewModel != null) {
                            // read viewModel.getText()
                            viewModelText = viewModel.getText();
                            // read viewModel.getPassword()
                            viewModelFormModelPassword = viewModel.getPassword();
                            // read viewModel.getCheckCode()
                            viewModelFormModelConfirmPassword = viewModel.getCheckCode();
                        }
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.submitButton.setEnabled(viewModelFormIsValid);
        }
        // With a null model, all three values are null, and the same null values are passed to the
        // adapters.
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelText);
            com.welvilor.estudy.mob.adapter.EditTextBindingAdapters.setText(this.newPasswordEdit, viewModelFormModelPassword);
            com.welvilor.estudy.mob.adapter.EditTextBindingAdapters.setText(this.confirmPasswordEdit, viewModelFormModelConfirmPassword);
        }
        // Only invalidateAll sets 0x4, so the text listeners are attached once, on the first pass,
        // and are not re-attached when the model changes.
        if ((dirtyFlags & 0x4L) != 0) {
            // No plain TextChangeListener is passed, only the inverse listener that copies typed
            // text into the model.
            com.welvilor.estudy.mob.adapter.EditTextBindingAdapters.setTextChangeListener(this.newPasswordEdit, ((com.welvilor.estudy.mob.component.EStudyEditText.TextChangeListener)null), newPasswordListener);
            com.welvilor.estudy.mob.adapter.EditTextBindingAdapters.setTextChangeListener(this.confirmPasswordEdit, ((com.welvilor.estudy.mob.component.EStudyEditText.TextChangeListener)null), confirmPasswordListener);
        }
    }

    public static ResetPasswordFragmentBinding inflate(android.view.LayoutInflater inflater) {
        // Uses the default DataBindingComponent set through DataBindingUtil.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }


    public static ResetPasswordFragmentBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflating with no parent and attachToRoot false means the layout params declared on the
        // layout's root view are not applied here.
        return bind(inflater.inflate(com.welvilor.estudy.mob.R.layout.fragment_reset_password, null, false), bindingComponent);
    }


    public static ResetPasswordFragmentBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's marker is rejected with a RuntimeException.
        if (!"layout/fragment_reset_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ResetPasswordFragmentBinding(bindingComponent, view);
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId
) {
        switch (localFieldId) {
            // Slot 0 is the only registered observable. Notifications from any other slot return
            // false and cause no rebind.
            case 0 :
                return onViewModelChanged((com.welvilor.estudy.mob.resetpassword.ResetPasswordFormModel) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChanged(com.welvilor.estudy.mob.resetpassword.ResetPasswordFormModel ViewModel, int fieldId) {
        switch (fieldId) {
            // A whole-object notification sets the same bit as a model swap, so the button, the
            // text and both fields are all reread. Returning true tells the base class to schedule
            // a rebind.
            case com.welvilor.estudy.mob.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // property that only drives the submit button's enabled state
            case com.welvilor.estudy.mob.BR.valid: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                    return true;
            }
            // Any other property id returns false, so a change to the text, password or check code
            // alone does not refresh the views.
            default:
                return false;
        }
    }
}
