/*
 * Click listener for the change-password screen's submit button. It forwards each click to the
 * fragment's onSubmitClick, and create is the only way to build one.
 */
package com.welvilor.estudy.mob.logininformation;

import android.view.View;

final class ChangePasswordSubmitClickListener
		implements View.OnClickListener {

	private final ChangePasswordFragment fragment;

	private ChangePasswordSubmitClickListener(ChangePasswordFragment fragment) {
		this.fragment = fragment;
	}

	public static View.OnClickListener create(ChangePasswordFragment fragment) {
		return new ChangePasswordSubmitClickListener(fragment);
	}

	@Override
	public void onClick(View view) {
		fragment.onSubmitClick(view);
	}
}
