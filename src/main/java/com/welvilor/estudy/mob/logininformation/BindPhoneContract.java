/*
 * Pairs the presenter and view interfaces for binding a phone number: the presenter sends a code
 * and binds, and the view reacts to each stage of those requests.
 */
package com.welvilor.estudy.mob.logininformation;

import com.welvilor.estudy.mob.LoadingCallback;
import com.welvilor.estudy.mob.ViewContract;

class BindPhoneContract {

	interface BindPhonePresenter
			extends LoadingCallback {

		void sendCode(String phone);

		void bindPhone(String phone, String checkCode);
	}

	interface BindPhoneView
			extends ViewContract {

		void onSendCodeStart();

		void onSendCodeError();

		void onBindSuccess();

		void onBindComplete();
	}
}
