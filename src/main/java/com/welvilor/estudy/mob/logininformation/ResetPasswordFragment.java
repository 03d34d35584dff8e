/*
 * Screen for resetting the password with a check code sent to the number stored in the user
 * session. The send button asks the presenter for a code to that stored number, and the view's
 * start and error callbacks start or cancel the countdown. Submit validates the fields and passes
 * the code and new password from the view model. On success the password is stored in the session,
 * and on completion the host goes back twice. The view model is kept across recreation in the
 * saved-state bundle.
 */
package com.welvilor.estudy.mob.logininformation;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvilor.estudy.mob.BaseFragment;
import com.welvilor.estudy.mob.databinding.FragmentLoginInformationResetPasswordBinding;
import com.welvilor.estudy.mob.util.UserSession;

public class ResetPasswordFragment
		extends BaseFragment
		implements ResetPasswordContract.ResetPasswordView {

	private ResetPasswordViewModel viewModel;
	private LoginInformationView host;
	private ResetPasswordContract.ResetPasswordPresenter presenter;
	private FragmentLoginInformationResetPasswordBinding binding;

	@Override
	public void onSendCodeStart() {
		binding.etNewPassword.startCountDown();
	}

	void onSubmitClick(View view) {
		if (validate(binding.etNewPassword, binding.etConfirmPassword)) {
			// The view model holds the typed code and password, so they survive recreation along
			// with it.
			presenter.resetPassword(viewModel.getCheckCode(), viewModel.getPassword());
		}
	}

	void onSendCodeClick(View view) {
		// No field is validated here, because the number comes from the session rather than from
		// user input.
		presenter.sendCode(UserSession.getInstance().getUserInfo().loginTel);
	}

	@Override
	public void onSendCodeError() {
		binding.etNewPassword.cancelCountDown();
	}

	@Override
	public void onResetComplete() {
		if (host != null) {
			// leaves this screen and the one it was opened from
			host.goBack();
			host.goBack();
		}
	}

	@Override
	public void onResetSuccess() {
		// Stores the view model's password in the session. Saving needs an attached activity, so
		// it is skipped otherwise.
		UserSession.getInstance().setPassword(viewModel.getPassword());
		Activity activity = getActivity();
		if (activity != null) {
			UserSession.getInstance().saveUserInfo(activity);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		if (host != null) {
			host.showTitle("修改密码");
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		if (activity instanceof LoginInformationView) {
			host = ((LoginInformationView) activity);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = FragmentLoginInformationResetPasswordBinding.inflate(inflater);

		presenter = new ResetPasswordPresenterImpl(this);

		if (savedInstanceState == null) {
			// A fresh model masks the session login number; an empty one is shown unchanged.
			viewModel = new ResetPasswordViewModel(UserSession.getInstance().getUserInfo().loginTel);
		} else {
			// Restores the model saved in onSaveInstanceState, so the prompt text is not rebuilt
			// from the session.
			viewModel = (ResetPasswordViewModel) savedInstanceState.getSerializable("KEY_VIEW_MODEL");
		}
		binding.setViewModel(viewModel);

		binding.etNewPassword.setOnClickSendButton(ResetPasswordSendClickListener.create(this));
		binding.button.setOnClickListener(ResetPasswordSubmitClickListener.create(this));

		return binding.getRoot();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putSerializable("KEY_VIEW_MODEL", viewModel);
		super.onSaveInstanceState(outState);
	}
}
