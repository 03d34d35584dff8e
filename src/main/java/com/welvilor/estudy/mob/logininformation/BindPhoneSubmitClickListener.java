/*
 * Click listener for the bind screen's submit button. It forwards each click to the fragment's
 * onSubmitClick, and create is the only way to build one.
 */
package com.welvilor.estudy.mob.logininformation;

import android.view.View;

final class BindPhoneSubmitClickListener
		implements View.OnClickListener {

	private final BindPhoneFragment fragment;

	private BindPhoneSubmitClickListener(BindPhoneFragment fragment) {
		this.fragment = fragment;
	}

	public static View.OnClickListener create(BindPhoneFragment fragment) {
		return new BindPhoneSubmitClickListener(fragment);
	}

	@Override
	public void onClick(View view) {
		fragment.onSubmitClick(view);
	}
}
