/*
 * Forwards clicks on the avatar image to MainActivity.onAvatarClick, which opens the personal
 * center only after the login check passes.
 */
package com.welvilor.estudy.mob.main;

import android.view.View;

final class AvatarClickListener implements View.OnClickListener {

    private final MainActivity activity;

    private AvatarClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MainActivity activity) {
        return new AvatarClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onAvatarClick(view);
    }
}
