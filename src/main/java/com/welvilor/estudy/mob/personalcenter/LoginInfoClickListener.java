/*
 * Opens the login-information screen from the tapped view's context. It is a single shared
 * instance, which works because it holds no activity.
 */
package com.welvilor.estudy.mob.personalcenter;

import android.view.View;

import com.welvilor.estudy.mob.navigation.AppNavigator;

final class LoginInfoClickListener implements View.OnClickListener {

    private static final LoginInfoClickListener INSTANCE = new LoginInfoClickListener();

    private LoginInfoClickListener(){}

    public static View.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(View item) {
        AppNavigator.getInstance().startLoginInformationActivity(item.getContext());
    }
}
