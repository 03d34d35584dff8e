package com.welvilor.estudy.mob.personalcenter;

import android.view.View;

/**
 * Holds the activity, so a new instance is made per activity. Taps go to onHelpClick, which logs
 * out.
 */
final class ServiceClickListener implements View.OnClickListener{

    private final PersonalCenterActivity activity;

    private ServiceClickListener(PersonalCenterActivity activity){
        this.activity = activity;
    }

    public static View.OnClickListener create(PersonalCenterActivity activity) {
        return new ServiceClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onHelpClick(v);
    }
}
