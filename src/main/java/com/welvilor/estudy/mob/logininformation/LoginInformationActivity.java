/*
 * Host activity for the login-information screens. It swaps fragments into one content container
 * and shows their titles. Fragments reach it through the LoginInformationView interface, calling
 * the show methods to move to another screen and goBack to return. The first fragment is added
 * only on a fresh start, so a recreated activity keeps the fragments the system restores.
 */
package com.welvilor.estudy.mob.logininformation;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.welvilor.estudy.mob.BaseActivity;
import com.welvilor.estudy.mob.R;
import com.welvilor.estudy.mob.databinding.ActivityLoginInformationBinding;
import com.welvilor.estudy.mob.personalinformation.PersonalInformationItem;

public class LoginInformationActivity
		extends BaseActivity
		implements LoginInformationView {

	public static Intent createIntent(Context context) {
		return new Intent(context, LoginInformationActivity.class);
	}

	private ActivityLoginInformationBinding binding;

	@Override
	public void showBindPhone(PersonalInformationItem item) {
		// Passes the item on so the bind screen can update it after a successful bind.
		replaceFragment(R.id.content, new BindPhoneFragment().setItem(item));
	}

	@Override
	public void showVerifyPhone(PersonalInformationItem item) {
		replaceFragment(R.id.content, new VerifyPhoneFragment().setItem(item));
	}

	@Override
	public void showTitle(String title) {
		binding.titleView.setText(title);
	}

	@Override
	public void showModifyUsername(PersonalInformationItem item) {
		replaceFragment(R.id.content, new ModifyUsernameFragment().setItem(item));
	}

	@Override
	public void goBack() {
		// Delegates to the activity's back handling, so leaving a screen behaves like a back
		// press.
		onBackPressed();
	}

	@Override
	public void showChangePassword() {
		replaceFragment(R.id.content, new ChangePasswordFragment());
	}

	@Override
	public void showResetPassword() {
		replaceFragment(R.id.content, new ResetPasswordFragment());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = DataBindingUtil.setContentView(this, R.layout.activity_login_information);
		applyStatusBarStyle(binding);

		// Skipped on recreation because the fragment manager restores the existing fragments.
		// Adding one again would stack a duplicate.
		if (savedInstanceState == null) {
			addFragment(R.id.content, new LoginInfoFragment());
		}
	}
}
