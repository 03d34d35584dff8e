/*
 * Forwards taps to the given PersonalCenterActivity's onMessageClick. Because it holds that
 * activity, create makes a new instance for each activity.
 */
package com.welvilor.estudy.mob.personalcenter;

import android.view.View;

final class MessageClickListener implements View.OnClickListener {

    private final PersonalCenterActivity activity;

    private MessageClickListener(PersonalCenterActivity activity){
        this.activity = activity;
    }

    public static View.OnClickListener create(PersonalCenterActivity activity) {
        return new MessageClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onMessageClick(v);
    }
}
