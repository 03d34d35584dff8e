/*
 * Interfaces that link the password-reset presenter, which sends a code and submits the new
 * password, with the view, which reacts to the code countdown, success and completion.
 */
package com.welvilor.estudy.mob.logininformation;

import com.welvilor.estudy.mob.LoadingCallback;
import com.welvilor.estudy.mob.ViewContract;

class ResetPasswordContract {

	interface ResetPasswordPresenter
			extends LoadingCallback {

		void sendCode(String phone);

		void resetPassword(String checkCode, String password);
	}

	interface ResetPasswordView
			extends ViewContract {

		void onSendCodeStart();

		void onSendCodeError();

		void onResetComplete();

		void onResetSuccess();
	}
}
