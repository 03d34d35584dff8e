package com.welvilor.estudy.mob.personalcenter;

import android.view.View;

/**
 * Holds the activity, so a new instance is made per activity. Taps go to onLogoutClick, which logs
 * out.
 */
final class LogoutClickListener implements View.OnClickListener{

    private final PersonalCenterActivity activity;

    private LogoutClickListener(PersonalCenterActivity activity){
        this.activity = activity;
    }

    public static View.OnClickListener create(PersonalCenterActivity activity) {
        return new LogoutClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onLogoutClick(v);
    }
}
