/*
 * Pairs the phone-check presenter, which verifies a phone with a captcha code, and its view, which
 * moves on after success or reloads the captcha.
 */
package com.welvilor.estudy.mob.resetpassword;

import com.welvilor.estudy.mob.LoadingCallback;
import com.welvilor.estudy.mob.ViewContract;

class ResetPhoneContract {

    interface Presenter extends LoadingCallback {
        void verifyCode(String phone, String captcha);
    }

    interface PhoneView extends ViewContract {
        void onVerifySuccess();

        void refreshCaptcha();

    }

}
