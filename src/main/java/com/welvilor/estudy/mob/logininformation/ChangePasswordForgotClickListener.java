/*
 * Click listener for the change-password screen's reset-password link. Each click is forwarded to
 * the fragment's onForgotPasswordClick, which asks the host to show the reset screen.
 */
package com.welvilor.estudy.mob.logininformation;

import android.view.View;

final class ChangePasswordForgotClickListener
		implements View.OnClickListener {

	private final ChangePasswordFragment fragment;

	private ChangePasswordForgotClickListener(ChangePasswordFragment fragment) {
		this.fragment = fragment;
	}

	public static View.OnClickListener create(ChangePasswordFragment fragment) {
		return new ChangePasswordForgotClickListener(fragment);
	}

	@Override
	public void onClick(View view) {
		fragment.onForgotPasswordClick(view);
	}
}
