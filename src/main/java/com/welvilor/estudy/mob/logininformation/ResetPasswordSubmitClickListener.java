/*
 * Click listener for the reset screen's submit button. It forwards each click to the fragment's
 * onSubmitClick, and create is the only way to build one.
 */
package com.welvilor.estudy.mob.logininformation;

import android.view.View;

final class ResetPasswordSubmitClickListener
		implements View.OnClickListener {

	private final ResetPasswordFragment fragment;

	private ResetPasswordSubmitClickListener(ResetPasswordFragment fragment) {
		this.fragment = fragment;
	}

	public static View.OnClickListener create(ResetPasswordFragment fragment) {
		return new ResetPasswordSubmitClickListener(fragment);
	}

	@Override
	public void onClick(View view) {
		fragment.onSubmitClick(view);
	}
}
