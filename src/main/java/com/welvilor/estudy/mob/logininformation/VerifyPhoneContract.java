/*
 * Interfaces that link the phone-verification presenter, which sends a code and checks it, with
 * the view, which reacts to the countdown and to a successful verification.
 */
package com.welvilor.estudy.mob.logininformation;

import com.welvilor.estudy.mob.LoadingCallback;
import com.welvilor.estudy.mob.ViewContract;

class VerifyPhoneContract {

	interface VerifyPhonePresenter
			extends LoadingCallback {

		void sendCode(String phone);

		void verifyPhone(String phone, String checkCode);
	}

	interface VerifyPhoneView
			extends ViewContract {

		void onSendCodeStart();

		void onSendCodeError();

		void onVerifySuccess();
	}
}
