/*
 * Screen where the user enters a phone number and a check code to bind that number to the account.
 * Clicks arrive through two listener classes, which run validate and then call the presenter. The
 * presenter's observers call back into the view methods to start or cancel the code countdown,
 * record the bound number and leave the screen. The view model holds the typed values and survives
 * recreation through the saved-state bundle, stored and read under the same key.
 */
package com.welvilor.estudy.mob.logininformation;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvilor.estudy.mob.BaseFragment;
import com.welvilor.estudy.mob.databinding.FragmentBindPhoneBinding;
import com.welvilor.estudy.mob.personalinformation.PersonalInformationItem;
import com.welvilor.estudy.mob.util.UserSession;

public class BindPhoneFragment
		extends BaseFragment
		implements BindPhoneContract.BindPhoneView {

	private FragmentBindPhoneBinding binding;
	private LoginInformationView host;
	private BindPhoneContract.BindPhonePresenter presenter;
	private BindPhoneViewModel viewModel;
	private PersonalInformationItem item;

	/**
	 * Returns this so the activity can chain it after the constructor. If an item is set, it
	 * receives the masked number after a successful bind.
	 */
	public BaseFragment setItem(PersonalInformationItem item) {
		this.item = item;
		return this;
	}

	@Override
	public void onSendCodeStart() {
		binding.codeEdit.startCountDown();
	}

	/**
	 * Both fields must pass validate before the presenter is called. The values come from the view
	 * model, not from the edit widgets.
	 */
	void onSubmitClick(View view) {
		if (validate(binding.phoneEdit, binding.codeEdit)) {
			presenter.bindPhone(viewModel.getPhone(), viewModel.getCheckCode());
		}
	}

	/**
	 * Only the phone field is checked, since no code is needed before one is sent.
	 */
	void onSendCodeClick(View view) {
		if (validate(binding.phoneEdit)) {
			presenter.sendCode(viewModel.getPhone());
		}
	}

	@Override
	public void onSendCodeError() {
		binding.codeEdit.cancelCountDown();
	}

	@Override
	public void onBindSuccess() {
		// Does nothing if onCreateView has not yet created the view model.
		if (viewModel != null) {
			String phone = viewModel.getPhone();
			// The cached user info is updated before it is saved, so the saved copy holds the new
			// number. The save call needs the activity, so it is skipped when the fragment is
			// detached.
			UserSession.getInstance().getUserInfo().loginTel = phone;
			Activity activity = getActivity();
			if (activity != null) {
				UserSession.getInstance().saveUserInfo(activity);
			}

			// For 13812345678 the item gets 138****5678. A null or empty number is passed on
			// unchanged.
			if (item != null) {
				// show the number with its middle digits hidden
				item.setValue(TextUtils.isEmpty(phone)
						? phone
						: (phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4, phone.length())));
			}
		}
	}

	@Override
	public void onBindComplete() {
		if (host != null) {
			host.goBack();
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
		binding = FragmentBindPhoneBinding.inflate(inflater);

		// Constructing the presenter registers it as this fragment's cancel callback.
		presenter = new BindPhonePresenterImpl(this);

		// A restored bundle supplies the model written in onSaveInstanceState, so typed input is
		// kept across recreation.
		if (savedInstanceState == null) {
			viewModel = new BindPhoneViewModel();
		} else {
			viewModel = (BindPhoneViewModel) savedInstanceState.getSerializable("KEY_VIEW_MODEL");
		}
		binding.setViewModel(viewModel);

		binding.codeEdit.setOnClickSendButton(BindPhoneSendClickListener.create(this));
		binding.submitButton.setOnClickListener(BindPhoneSubmitClickListener.create(this));

		return binding.getRoot();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// The key must match the one read in onCreateView.
		outState.putSerializable("KEY_VIEW_MODEL", viewModel);
		super.onSaveInstanceState(outState);
	}
}
