/*
 * Click listener for the bind screen's send-code button. It forwards each click to the fragment's
 * onSendCodeClick, and create is the only way to build one.
 */
package com.welvilor.estudy.mob.logininformation;

import android.view.View;

final class BindPhoneSendClickListener
		implements View.OnClickListener {

	private final BindPhoneFragment fragment;

	private BindPhoneSendClickListener(BindPhoneFragment fragment) {
		this.fragment = fragment;
	}

	public static View.OnClickListener create(BindPhoneFragment fragment) {
		return new BindPhoneSendClickListener(fragment);
	}

	@Override
	public void onClick(View view) {
		fragment.onSendCodeClick(view);
	}
}
