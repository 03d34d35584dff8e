/*
 * Binds a password reset screen to a ResetPasswordViewModel: a text view, two EStudyEditText
 * fields and a button enabled by the model's valid property. setViewModel observes the model in
 * slot 0. onChangeViewModel turns its change events into dirty bits, and executeBindings refreshes
 * only the views those bits cover. Each edit field has its own inverse listener: etNewPassword
 * writes to the model's setCheckCode and etConfirmPassword to its setPassword. Both listeners are
 * attached only during a full invalidation. The constructor runs one, so they are in place before
 * any model arrives.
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

public class FragmentLoginInformationResetPasswordBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;

    /**
     * A null map means the views are located by their binding tags, not by id.
     */
    private static final SparseIntArray sViewsWithIds = null;

    public final com.welvilor.estudy.mob.component.EStudyEditText etNewPassword;

    public final android.widget.Button button;

    private final android.widget.ScrollView scrollView;

    private final android.widget.TextView textView;

    public final com.welvilor.estudy.mob.component.EStudyEditText etConfirmPassword;

    private com.welvilor.estudy.mob.logininformation.ResetPasswordViewModel mViewModel;

    /**
     * Bit 0x1 is set for a new model or an all-properties change, 0x2 for a change to valid, and
     * 0x4 for invalidateAll. The constructor overwrites the initial all-ones value with 0x4.
     */
    private long mDirtyFlags = -1L;

    public FragmentLoginInformationResetPasswordBinding(DataBindingComponent bindingComponent, View root) {
        // A single observable slot, used for the view model at index 0.
        super(bindingComponent, root, 1);
        // Five slots: the root at 0, then the text view, the new-password field, the confirm field
        // and the button. The casts below use exactly these indices.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludedLayouts, sViewsWithIds);
        this.etNewPassword = (com.welvilor.estudy.mob.component.EStudyEditText) bindings[2];
        this.etNewPassword.setTag(null);
        this.button = (android.widget.Button) bindings[4];
        this.button.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.textView = (android.widget.TextView) bindings[1];
        this.textView.setTag(null);
        this.etConfirmPassword = (com.welvilor.estudy.mob.component.EStudyEditText) bindings[3];
        this.etConfirmPassword.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x4, so the first pass attaches both listeners, clears the three text
        // views and disables the button.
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
        // Only slot 0 carries an observable, so any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.welvilor.estudy.mob.logininformation.ResetPasswordViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Returning true asks the base class to schedule a rebind. Property ids other than the
     * all-properties id and valid return false, so a change to checkCode or password alone does
     * not push text back into the fields.
     */
    private boolean onChangeViewModel(com.welvilor.estudy.mob.logininformation.ResetPasswordViewModel ViewModel, int fieldId) {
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
     * updateRegistration moves observation to the new model and drops the old one. With a null
     * model, the next pass writes null texts and disables the button.
     */
    public void setViewModel(com.welvilor.estudy.mob.logininformation.ResetPasswordViewModel ViewModel) {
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
            // Only variable id 2 is recognised, and it goes to setViewModel; the cast throws for
            // any other object type.
            case 2 :
                setViewModel((com.welvilor.estudy.mob.logininformation.ResetPasswordViewModel) variable);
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
        boolean textValid = false;
        com.welvilor.estudy.mob.logininformation.ResetPasswordViewModel viewModel = mViewModel;
        java.lang.String textViewModelCheckCode = null;
        java.lang.String textViewModelText = null;
        java.lang.String textViewModelPassword = null;

        // Example: after typing makes the model valid, only 0x2 is set. Validity is re-read here
        // and the button is enabled later (0x2 & 0x7 = 2). The text block is skipped (0x2 & 0x5 =
        // 0), so neither field is rewritten while the user types.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.valid
                    textValid = viewModel.isValid();
                }
        }
        // Runs on 0x1 or 0x4. All three values are read under one null check, and with no model
        // each view receives null.
        if ((dirtyFlags & 0x5L) != 0) {

                if (viewModel != null) {
                    // read viewModel.checkCode
                    textViewModelCheckCode = viewModel.getCheckCode();
                    // read viewModel.text
                    textViewModelText = viewModel.getText();
                    // read viewModel.password
                    textViewModelPassword = viewModel.getPassword();
                }


                // read EditTextBindingAdapters.setText(etNewPassword, viewModel.getCheckCode())
                EditTextBindingAdapters.setText(this.etNewPassword, textViewModelCheckCode);
                // read TextViewBindingAdapter.setText(textView, viewModel.getText())
                TextViewBindingAdapter.setText(this.textView, textViewModelText);
                // read EditTextBindingAdapters.setText(etConfirmPassword, viewModel.getPassword())
                EditTextBindingAdapters.setText(this.etConfirmPassword, textViewModelPassword);
        }
        // Both listeners are attached together and only on a full invalidation. Swapping models
        // through setViewModel keeps the existing listeners.
        if ((dirtyFlags & 0x4L) != 0) {
                // read EditTextBindingAdapters.setTextChangeListener(etNewPassword, null, newPasswordListener)
                EditTextBindingAdapters.setTextChangeListener(this.etNewPassword, ((com.welvilor.estudy.mob.component.EStudyEditText.TextChangeListener) (null)), newPasswordListener);
                // read EditTextBindingAdapters.setTextChangeListener(etConfirmPassword, null, confirmPasswordListener)
                EditTextBindingAdapters.setTextChangeListener(this.etConfirmPassword, ((com.welvilor.estudy.mob.component.EStudyEditText.TextChangeListener) (null)), confirmPasswordListener);
        }
        // Uses the textValid read above. When there is no model it remains false, so the button
        // stays disabled.
        if ((dirtyFlags & 0x7L) != 0) {

                // read button.setEnabled(viewModel.isValid())
                this.button.setEnabled(textValid);
        }
    }
    /**
     * Copies the new-password field's text into the model's setCheckCode. The null check drops
     * edits that arrive before a model is set.
     */
    private android.databinding.InverseBindingListener newPasswordListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of EditTextBindingAdapters.getTextValue(etNewPassword)
            java.lang.String callbackArg = EditTextBindingAdapters.getTextValue(etNewPassword);
            com.welvilor.estudy.mob.logininformation.ResetPasswordViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.setCheckCode(((java.lang.String) callbackArg));
            }
        }
    };
    /**
     * Copies the confirm field's text into setPassword. As with the other listener, nothing is
     * stored while mViewModel is null.
     */
    private android.databinding.InverseBindingListener confirmPasswordListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of EditTextBindingAdapters.getTextValue(etConfirmPassword)
            java.lang.String callbackArg = EditTextBindingAdapters.getTextValue(etConfirmPassword);
            com.welvilor.estudy.mob.logininformation.ResetPasswordViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.setPassword(((java.lang.String) callbackArg));
            }
        }
    };
    public static FragmentLoginInformationResetPasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentLoginInformationResetPasswordBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_login_information_reset_password, null, false), bindingComponent);
    }
    public static FragmentLoginInformationResetPasswordBinding bind(View view, DataBindingComponent bindingComponent) {
        // Both inflate overloads pass through this check; a view with any other tag causes a
        // RuntimeException.
        if (!"layout/fragment_login_information_reset_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLoginInformationResetPasswordBinding(bindingComponent, view);
    }
}
