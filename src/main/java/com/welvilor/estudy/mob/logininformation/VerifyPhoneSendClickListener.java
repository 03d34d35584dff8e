/*
 * Click listener for the verify screen's send-code button. It keeps the phone number given at
 * creation and, on each click, passes that number and the view to the fragment's onSendCodeClick.
 */
package com.welvilor.estudy.mob.logininformation;

import android.view.View;

final class VerifyPhoneSendClickListener
		implements View.OnClickListener {

	private final VerifyPhoneFragment fragment;
	private final String phone;

	private VerifyPhoneSendClickListener(VerifyPhoneFragment fragment, String phone) {
		this.fragment = fragment;
		this.phone = phone;
	}

	public static View.OnClickListener create(VerifyPhoneFragment fragment, String phone) {
		return new VerifyPhoneSendClickListener(fragment, phone);
	}

	@Override
	public void onClick(View view) {
		fragment.onSendCodeClick(phone, view);
	}
}
