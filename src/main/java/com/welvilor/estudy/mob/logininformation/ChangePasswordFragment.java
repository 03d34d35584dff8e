/*
 * Screen for changing the account password. The submit listener validates the two password fields
 * and passes their text to the presenter. On a successful response the new password is stored in
 * the user session, and on completion the host goes back. A separate link opens the reset screen
 * through the host activity instead. The view model is kept across recreation in the saved-state
 * bundle.
 */
package com.welvilor.estudy.mob.logininformation;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvilor.estudy.mob.BaseFragment;
import com.welvilor.estudy.mob.databinding.FragmentChangePasswordBinding;
import com.welvilor.estudy.mob.util.UserSession;

public class ChangePasswordFragment
		extends BaseFragment
		implements ChangePasswordContract.ChangePasswordView {

	private ChangePasswordViewModel viewModel;
	private LoginInformationView host;
	private ChangePasswordContract.ChangePasswordPresenter presenter;
	private FragmentChangePasswordBinding binding;

	@Override
	public void onChangeSuccess() {
		// Takes the password from the edit widget, not from the view model. The session is saved
		// only while an activity is attached.
		UserSession.getInstance().setPassword(binding.newPasswordEdit.getText());
		Activity activity = getActivity();
		if (activity != null) {
			UserSession.getInstance().saveUserInfo(activity);
		}
	}

	/**
	 * Does nothing when the activity does not implement LoginInformationView.
	 */
	void onForgotPasswordClick(View view) {
		if (host != null) {
			host.showResetPassword();
		}
	}

	void onSubmitClick(View view) {
		if (validate(binding.confirmPasswordEdit, binding.newPasswordEdit)) {
			// The values are read from the edit widgets rather than from the view model.
			presenter.changePassword(binding.confirmPasswordEdit.getText(), binding.newPasswordEdit.getText());
		}
	}

	@Override
	public void onChangeComplete() {
		if (host != null) {
			host.goBack();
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
		binding = FragmentChangePasswordBinding.inflate(inflater);

		// Constructing the presenter registers it as this fragment's cancel callback.
		presenter = new ChangePasswordPresenterImpl(this);

		if (savedInstanceState == null) {
			viewModel = new ChangePasswordViewModel();
		} else {
			// Restores the model that onSaveInstanceState wrote under the same key.
			viewModel = (ChangePasswordViewModel) savedInstanceState.getSerializable("KEY_VIEW_MODEL");
		}
		binding.setViewModel(viewModel);

		binding.submitButton.setOnClickListener(ChangePasswordSubmitClickListener.create(this));
		binding.resetPasswordText.setOnClickListener(ChangePasswordForgotClickListener.create(this));

		return binding.getRoot();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putSerializable("KEY_VIEW_MODEL", viewModel);
		super.onSaveInstanceState(outState);
	}
}
