/*
 * Opens the personal-information screen from the tapped view's context. It is one shared instance,
 * which works because it holds no activity.
 */
package com.welvilor.estudy.mob.personalcenter;

import android.view.View;

import com.welvilor.estudy.mob.navigation.AppNavigator;

final class PersonalInfoClickListener implements View.OnClickListener {

    private static final PersonalInfoClickListener INSTANCE = new PersonalInfoClickListener();

    private PersonalInfoClickListener(){}

    public static View.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(View item) {
        AppNavigator.getInstance().startPersonalInformationActivity(item.getContext());
    }
}
