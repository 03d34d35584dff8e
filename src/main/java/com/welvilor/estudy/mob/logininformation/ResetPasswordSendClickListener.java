/*
 * Click listener for the reset screen's send-code button. It forwards each click to the fragment's
 * onSendCodeClick, and create is the only way to build one.
 */
package com.welvilor.estudy.mob.logininformation;

import android.view.View;

final class ResetPasswordSendClickListener
		implements View.OnClickListener {

	private final ResetPasswordFragment fragment;

	private ResetPasswordSendClickListener(ResetPasswordFragment fragment) {
		this.fragment = fragment;
	}

	public static View.OnClickListener create(ResetPasswordFragment fragment) {
		return new ResetPasswordSendClickListener(fragment);
	}

	@Override
	public void onClick(View view) {
		fragment.onSendCodeClick(view);
	}
}
