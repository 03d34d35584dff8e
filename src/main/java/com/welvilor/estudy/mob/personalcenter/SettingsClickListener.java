/*
 * Forwards taps to the given PersonalCenterActivity's onSettingsClick, which starts an update
 * check. Because it holds that activity, create makes a new instance for each activity.
 */
package com.welvilor.estudy.mob.personalcenter;

import android.view.View;

final class SettingsClickListener implements View.OnClickListener{

    private final PersonalCenterActivity activity;

    private SettingsClickListener(PersonalCenterActivity activity){
        this.activity = activity;
    }

    public static View.OnClickListener create(PersonalCenterActivity activity) {
        return new SettingsClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onSettingsClick(v);
    }
}
