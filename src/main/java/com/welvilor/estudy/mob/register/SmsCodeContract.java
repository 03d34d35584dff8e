/*
 * View and presenter interfaces for the SMS step: the presenter sends and verifies codes, and the
 * view runs the countdown and moves on once verified.
 */
package com.welvilor.estudy.mob.register;

import com.welvilor.estudy.mob.LoadingCallback;
import com.welvilor.estudy.mob.ViewContract;

class SmsCodeContract {

    interface SmsCodeView extends ViewContract {

        void startCountdown();

        void resetCountdown();

        void onVerified();
    }

    interface SmsCodePresenter extends LoadingCallback {

        void sendCode(String phone);

        void verifyCode(String phone, String code);
    }
}
