/*
 * Each tap calls MainActivity.onRefreshClick with the tapped view; the listener holds that
 * activity, so one instance serves only the activity passed to create.
 */
package com.welvilor.estudy.mob.main;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {

    private final MainActivity activity;

    private RefreshClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MainActivity activity) {
        return new RefreshClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onRefreshClick(view);
    }
}
