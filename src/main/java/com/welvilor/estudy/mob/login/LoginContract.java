/*
 * Contract pairing the login screen with its presenter: the view can reload its captcha and close
 * itself, and the presenter takes the three login inputs and reacts to loading start and cancel.
 */
package com.welvilor.estudy.mob.login;

import com.welvilor.estudy.mob.LoadingCallback;
import com.welvilor.estudy.mob.ViewContract;

class LoginContract {

    interface LoginView extends ViewContract {
        void refreshCaptcha();

        void finish();
    }

    interface LoginPresenter extends LoadingCallback {
        void login(String username, String password, String checkCode);
    }
}
