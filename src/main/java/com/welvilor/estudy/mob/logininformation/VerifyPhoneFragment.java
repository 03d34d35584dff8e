/*
 * Screen that confirms the current login number with a check code before letting the user bind a
 * new one. The number is read from the session once in onCreateView and handed to both click
 * listeners, which pass it back on each click. Submit validates the code field and sends the
 * number and code to the presenter. On success the host leaves this page and opens the bind screen
 * with the same item. The view model survives recreation through the saved-state bundle.
 */
package com.welvilor.estudy.mob.logininformation;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvilor.estudy.mob.BaseFragment;
import com.welvilor.estudy.mob.databinding.FragmentLoginInformationChangePhoneBinding;
import com.welvilor.estudy.mob.personalinformation.PersonalInformationItem;
import com.welvilor.estudy.mob.util.UserSession;

public class VerifyPhoneFragment
		extends BaseFragment
		implements VerifyPhoneContract.VerifyPhoneView {

	private PhoneVerifyModel viewModel;
	private LoginInformationView host;
	private VerifyPhoneContract.VerifyPhonePresenter presenter;
	private PersonalInformationItem item;
	private FragmentLoginInformationChangePhoneBinding binding;

	/**
	 * Returns this for chaining. The item is handed on to the bind screen after verification.
	 */
	public BaseFragment setItem(PersonalInformationItem item) {
		this.item = item;
		return this;
	}

	@Override
	public void onSendCodeStart() {
		binding.editText.startCountDown();
	}

	/**
	 * Only the code field is validated. The phone is the session number that was given to the
	 * listener.
	 */
	void onSubmitClick(String phone, View view) {
		if (validate(binding.editText)) {
			presenter.verifyPhone(phone, viewModel.getCheckCode());
		}
	}

	/**
	 * Sends without any validation, so an empty session number is passed on unchanged.
	 */
	void onSendCodeClick(String phone, View view) {
		presenter.sendCode(phone);
	}

	@Override
	public void onSendCodeError() {
		binding.editText.cancelCountDown();
	}

	@Override
	public void onVerifySuccess() {
		if (host != null) {
			// Leaves this page first, so going back from the bind screen returns to the overview.
			host.goBack();
			host.showBindPhone(item);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		if (host != null) {
			host.showTitle("绑定手机号");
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
		binding = FragmentLoginInformationChangePhoneBinding.inflate(inflater);

		// Read once per view creation, so later session changes reach the listeners only after the
		// view is recreated.
		String loginTel = UserSession.getInstance().getUserInfo().loginTel;

		presenter = new VerifyPhonePresenterImpl(this);

		if (savedInstanceState == null) {
			viewModel = new PhoneVerifyModel(loginTel);
		} else {
			// A restored model replaces the one that would be built from loginTel.
			viewModel = (PhoneVerifyModel) savedInstanceState.getSerializable("KEY_VIEW_MODEL");
		}
		binding.setViewModel(viewModel);

		binding.editText.setOnClickSendButton(VerifyPhoneSendClickListener.create(this, loginTel));
		binding.button.setOnClickListener(VerifyPhoneSubmitClickListener.create(this, loginTel));

		return binding.getRoot();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putSerializable("KEY_VIEW_MODEL", viewModel);
		super.onSaveInstanceState(outState);
	}
}
