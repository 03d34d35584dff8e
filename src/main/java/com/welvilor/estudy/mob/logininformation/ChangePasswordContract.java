/*
 * Interfaces that link the password-change presenter, which sends the old and new passwords, with
 * the view, which is told of success and of completion.
 */
package com.welvilor.estudy.mob.logininformation;

import com.welvilor.estudy.mob.LoadingCallback;
import com.welvilor.estudy.mob.ViewContract;

class ChangePasswordContract {

	interface ChangePasswordPresenter
			extends LoadingCallback {

		void changePassword(String oldPassword, String newPassword);
	}

	interface ChangePasswordView
			extends ViewContract {

		void onChangeSuccess();

		void onChangeComplete();
	}
}
