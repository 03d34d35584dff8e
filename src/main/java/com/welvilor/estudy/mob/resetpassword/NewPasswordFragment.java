/*
 * Shows the second reset step, where the user enters an SMS code and a new password for the phone
 * stored on the host activity. onCreateView builds the presenter and the form model, binds the
 * model to the layout, and wires the send-code and submit clicks. The presenter later calls back
 * startCountdown, resetCountdown and closePage.
 */
package com.welvilor.estudy.mob.resetpassword;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvilor.estudy.mob.BaseFragment;
import com.welvilor.estudy.mob.databinding.ResetPasswordFragmentBinding;

public class NewPasswordFragment extends BaseFragment implements NewPasswordContract.PasswordView {

    private ResetPasswordFragmentBinding binding;

    private NewPasswordContract.Presenter presenter;
    private ResetPasswordFormModel viewModel;

    /**
     * host is set only when the attaching activity implements ResetPasswordHost. onCreateView
     * calls host.getPhone, so the fragment must be attached to such an activity.
     */
    private ResetPasswordHost host;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof ResetPasswordHost) {
            host = (ResetPasswordHost) activity;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The form model is Serializable, so the typed code and password are saved under this key
        // and read back in onCreateView.
        outState.putSerializable("KEY_VIEW_MODEL", viewModel);
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = ResetPasswordFragmentBinding.inflate(inflater);

        presenter = new NewPasswordPresenter(this);

        // On restore the phone fetched here goes unused, because the saved model already carries
        // it.
        String phone = host.getPhone();

        if (savedInstanceState == null) {
            // A new model masks the phone, so the phone needs at least four characters;
            // "12345678901" becomes "123****8901".
            viewModel = new ResetPasswordFormModel(phone);
        } else {
            viewModel = (ResetPasswordFormModel) savedInstanceState.getSerializable(
                    "KEY_VIEW_MODEL");
        }

        binding.setViewModel(viewModel);

        // The send-code button belongs to confirmPasswordEdit, which also owns the countdown that
        // startCountdown and resetCountdown drive.
        binding.confirmPasswordEdit.setOnClickSendButton(SendCodeClickListener.create(this));

        binding.submitButton.setOnClickListener(SubmitPasswordClickListener.create(this));

        return binding.getRoot();
    }

    /**
     * The countdown begins when the send is subscribed; resetCountdown resets it if sending
     * fails.
     */
    @Override
    public void startCountdown() {
        binding.confirmPasswordEdit.startCountDown();
    }

    @Override
    public void resetCountdown() {
        binding.confirmPasswordEdit.cancelCountDown();
    }

    void onSendCodeClick(View view) {
        presenter.sendCode(viewModel.getPhone());
    }

    void onSubmitClick(View view) {
        // validate from BaseFragment checks the code and password fields. The request goes out
        // only when it returns true, and it uses the values held in the model.
        if (validate(
                binding.confirmPasswordEdit,
                binding.newPasswordEdit
        )) {
            presenter.resetPassword(
                    viewModel.getPhone(),
                    viewModel.getCheckCode(),
                    viewModel.getPassword()
            );
        }
    }

    @Override
    public void closePage() {
        // host stays null when the activity is not a ResetPasswordHost, and in that case closing
        // does nothing.
        if (host != null) {
            host.finish();
        }
    }

}
