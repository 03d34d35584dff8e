/*
 * Forwards clicks to MainActivity.onComingSoonClick; one instance is shared by the open-function
 * view and button, and shows a placeholder toast once logged in.
 */
package com.welvilor.estudy.mob.main;

import android.view.View;

final class ComingSoonClickListener implements View.OnClickListener {

    private final MainActivity activity;

    private ComingSoonClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MainActivity activity) {
        return new ComingSoonClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onComingSoonClick(view);
    }
}
