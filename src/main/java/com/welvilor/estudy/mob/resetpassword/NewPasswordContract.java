package com.welvilor.estudy.mob.resetpassword;

import com.welvilor.estudy.mob.LoadingCallback;
import com.welvilor.estudy.mob.ViewContract;

class NewPasswordContract {

    interface Presenter extends LoadingCallback {

        void sendCode(String phone);

        void resetPassword(String phone, String checkCode, String password);

    }

    /**
     * showLoading and showCaptchaError start and reset the send-code countdown; they are not a
     * progress indicator.
     */
    interface PasswordView extends ViewContract {

        void showLoading();

        void showCaptchaError();

        void closePage();

    }

}
