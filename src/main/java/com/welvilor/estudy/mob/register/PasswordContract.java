/*
 * View and presenter interfaces for the name and password step: the presenter submits the
 * registration, and the view is told when it succeeds.
 */
package com.welvilor.estudy.mob.register;

import com.welvilor.estudy.mob.LoadingCallback;
import com.welvilor.estudy.mob.ViewContract;

class PasswordContract {

    interface PasswordView extends ViewContract {

        void onRegistered();
    }

    interface PasswordPresenter extends LoadingCallback {

        void register(String phone, String userName, String password, String provinceId, String cityId, String areaId);
    }
}
