/*
 * Pairs the presenter and view of the new-password step. The presenter sends a reset code and
 * submits the phone, code and new password. The view drives the countdown and closes the page when
 * the reset is done.
 */
package com.welvilor.estudy.mob.resetpassword;

import com.welvilor.estudy.mob.LoadingCallback;
import com.welvilor.estudy.mob.ViewContract;

class NewPasswordContract {

    interface Presenter extends LoadingCallback {

        void sendCode(String phone);

        void resetPassword(String phone, String checkCode, String password);

    }

    /**
     * startCountdown and resetCountdown start and reset the send-code countdown.
     */
    interface PasswordView extends ViewContract {

        void startCountdown();

        void resetCountdown();

        void closePage();

    }

}
