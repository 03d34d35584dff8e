/*
 * Binds the login screen's views to a LoginViewModel in both directions. The constructor maps the
 * layout's views into fields and schedules a full pass. setViewModel registers the model for
 * property changes, and onFieldChange turns each change into a bit in dirtyFlags. executeBindings
 * takes and clears those bits under the lock and refreshes only the views whose masks they hit,
 * while three inverse listeners copy typed text back into the model. Clicks on the register area
 * and the send-code text arrive in _internalCallbackOnClick by source id and open screens through
 * AppNavigator.
 */
package com.welvilor.estudy.mob.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilor.estudy.mob.BR;
import com.welvilor.estudy.mob.R;
import com.welvilor.estudy.mob.adapter.EditTextBindingAdapters;
import com.welvilor.estudy.mob.component.EStudyEditText;
import com.welvilor.estudy.mob.login.LoginViewModel;
import com.welvilor.estudy.mob.navigation.AppNavigator;

public class ActivityLoginBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by resource id rather than by binding tag, each mapped to its slot in the
     * bindings array (slots 7 to 11).
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.close, 7);
        sViewsWithIds.put(R.id.logo, 8);
        sViewsWithIds.put(R.id.title, 9);
        sViewsWithIds.put(R.id.input_area, 10);
        sViewsWithIds.put(R.id.image_check_code, 11);
    }

    public final EStudyEditText codeInput;
    // views
    public final RelativeLayout titleBar;
    public final TextView sendCodeView;
    public final ImageView checkCodeImage;
    public final LinearLayout inputArea;
    public final Button loginButton;
    public final ImageView logoImage;
    public final EStudyEditText phoneInput;
    public final EStudyEditText passwordInput;
    public final TextView titleText;
    // variables
    private LoginViewModel viewModel;
    // listeners
    private InverseBindingListener codeTextListener = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Reads codeInput and stores it as the model's check code; does nothing while no model
            // is set.
            String codeInputTextValue = EditTextBindingAdapters.getTextValue(codeInput);
            LoginViewModel viewModelObj = viewModel;
            if (viewModelObj != null) {
                viewModelObj.setCheckCode(codeInputTextValue);
            }
        }

    };
    /**
     * Attached to passwordInput in executeBindings; copies its text into the model's password.
     */
    private InverseBindingListener phoneTextListener = new InverseBindingListener() {

        @Override
        public void onChange() {
            String passwordInputTextValue = EditTextBindingAdapters.getTextValue(passwordInput);
            LoginViewModel viewModelObj = viewModel;
            if (viewModelObj != null) {
                viewModelObj.setPassword(passwordInputTextValue);
            }
        }

    };
    /**
     * Attached to phoneInput in executeBindings; copies its text into the model's username.
     */
    private InverseBindingListener passwordTextListener = new InverseBindingListener() {

        @Override
        public void onChange() {
            String phoneInputTextValue = EditTextBindingAdapters.getTextValue(phoneInput);
            LoginViewModel viewModelObj = viewModel;
            if (viewModelObj != null) {
                viewModelObj.setUsername(phoneInputTextValue);
            }
        }

    };
    // state
    private long dirtyFlags = -1;
    private final LinearLayout rootLayout;
    private final View.OnClickListener registerClickListener;
    private final RelativeLayout registerLayout;
    private final View.OnClickListener sendCodeClickListener;

    public ActivityLoginBinding(DataBindingComponent bindingComponent, View root) {
        // One observed field slot, slot 0, which updateRegistration and onFieldChange use for the
        // view model.
        super(bindingComponent, root, 1);
        // 12 slots: views with binding tags fill 0 to 6 (0 is the root), and the id-mapped views
        // fill 7 to 11.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.codeInput = (EStudyEditText) bindings[4];
        // Tagged views have their binding tag cleared after lookup; id-mapped views such as
        // titleBar keep theirs.
        this.codeInput.setTag(null);
        this.titleBar = (RelativeLayout) bindings[7];
        this.sendCodeView = (TextView) bindings[6];
        this.sendCodeView.setTag(null);
        this.checkCodeImage = (ImageView) bindings[11];
        this.inputArea = (LinearLayout) bindings[10];
        this.loginButton = (Button) bindings[5];
        this.loginButton.setTag(null);
        this.logoImage = (ImageView) bindings[8];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.registerLayout = (RelativeLayout) bindings[1];
        this.registerLayout.setTag(null);
        this.passwordInput = (EStudyEditText) bindings[3];
        this.passwordInput.setTag(null);
        this.phoneInput = (EStudyEditText) bindings[2];
        this.phoneInput.setTag(null);
        this.titleText = (TextView) bindings[9];
        setRootTag(root);
        // listeners
        registerClickListener = new OnClickListener(this, 1);
        // Source ids 1 and 2 route clicks to _internalCallbackOnClick: 1 for the register area, 2
        // for the send-code text.
        sendCodeClickListener = new OnClickListener(this, 2);
        // Sets only bit 0x20, which every refresh mask in executeBindings includes, so the first
        // pass writes all views and installs the listeners.
        invalidateAll();
    }

    public static ActivityLoginBinding bind(View root, DataBindingComponent bindingComponent) {
        // The root must carry the login layout's binding tag; any other view is rejected.
        if (!"layout/activity_login_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, root);
    }

    /**
     * Bit layout of dirtyFlags: 0x1 whole model, 0x2 username, 0x4 password, 0x8 checkCode, 0x10
     * valid, 0x20 full invalidation; unknown field ids set nothing and return false.
     */
    private boolean onViewModelChange(LoginViewModel viewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            case BR.username: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
            case BR.password: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
            case BR.checkCode: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
            case BR.valid: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg0) {
        // Both cases open a screen only when the AppNavigator instance exists, using the root
        // view's context.
        switch (sourceId) {
            case 1: {
                AppNavigator.getInstance();
                final AppNavigator user = AppNavigator.getInstance();
                final boolean viewModelMInstanceJavaLangObjectNull = user != null;
                if (viewModelMInstanceJavaLangObjectNull) {
                    final AppNavigator user1 = AppNavigator.getInstance();
                    final android.content.Context getRootContext = getRoot().getContext();
                    user1.startRegisterActivity(getRootContext);
                }
                break;
            }
            case 2: {
                AppNavigator.getInstance();
                final AppNavigator user = AppNavigator.getInstance();
                final boolean viewModelMInstanceJavaLangObjectNull = user != null;
                if (viewModelMInstanceJavaLangObjectNull) {
                    final AppNavigator user1 = AppNavigator.getInstance();
                    final android.content.Context getRootContext = getRoot().getContext();
                    user1.startResetPasswordActivity(getRootContext);
                }
                break;
            }
        }
    }

    public void setViewModel(LoginViewModel viewModel) {
        // Moves observation from the previous model to this one, so later property changes reach
        // onFieldChange in slot 0.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // 2 is this binding's variable id for the view model, the same id setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags together means changes that arrive during this pass set
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // With a null model the values below keep their defaults, so all three inputs get null
        // text and the login button is disabled.
        final LoginViewModel viewModel = this.viewModel;
        java.lang.String viewModelCheckCode = null;
        java.lang.String viewModelPassword = null;
        boolean viewModelLoginEnableJavaLangObjectNull = false;
        java.lang.String viewModelUsername = null;

        // 0x3f is the union of the four read masks below, so any pending bit reads at least one
        // model value.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Each read mask is the property's own bit plus 0x1 and 0x20; for example a
            // BR.password change sets 0x4, which hits 0x25 but not 0x31, 0x23 or 0x29, so only the
            // password is re-read and written.
            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.valid
                    viewModelLoginEnableJavaLangObjectNull = viewModel.isValid();
                }
            }
            if ((dirtyFlags & 0x25L) != 0) {

                if (viewModel != null) {
                    // read viewModel.password
                    viewModelPassword = viewModel.getPassword();
                }
            }
            if ((dirtyFlags & 0x23L) != 0) {

                if (viewModel != null) {
                    // read viewModel.username
                    viewModelUsername = viewModel.getUsername();
                }
            }
            if ((dirtyFlags & 0x29L) != 0) {

                if (viewModel != null) {
                    // read viewModel.checkCode
                    viewModelCheckCode = viewModel.getCheckCode();
                }
            }
        }
        if ((dirtyFlags & 0x29L) != 0) {

            EditTextBindingAdapters.setText(this.codeInput, viewModelCheckCode);
        }
        // Text listeners and click handlers are installed only on full invalidation, not on model
        // changes.
        if ((dirtyFlags & 0x20L) != 0) {

            EditTextBindingAdapters.setTextChangeListener(this.codeInput, (EStudyEditText.TextChangeListener) null, codeTextListener);
            this.sendCodeView.setOnClickListener(sendCodeClickListener);
            this.registerLayout.setOnClickListener(registerClickListener);
            EditTextBindingAdapters.setTextChangeListener(this.passwordInput, (EStudyEditText.TextChangeListener) null, phoneTextListener);
            EditTextBindingAdapters.setTextChangeListener(this.phoneInput, (EStudyEditText.TextChangeListener) null, passwordTextListener);
        }
        // The enabled state follows isValid and is refreshed on a BR.valid change, a new model or
        // full invalidation.
        if ((dirtyFlags & 0x31L) != 0) {

            this.loginButton.setEnabled(
                    viewModelLoginEnableJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            EditTextBindingAdapters.setText(this.passwordInput, viewModelPassword);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            EditTextBindingAdapters.setText(this.phoneInput, viewModelUsername);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial all-ones value, counts as pending.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 0x20 alone already selects every refresh in
            // executeBindings.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the registered view model; no other slot is in use.
        switch (localFieldId) {
            case 0:
                return onViewModelChange((LoginViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Only variable id 2, the view model, is accepted; other ids return false.
            case 2:
                setViewModel((LoginViewModel) variable);
                return true;
        }
        return false;
    }

}
