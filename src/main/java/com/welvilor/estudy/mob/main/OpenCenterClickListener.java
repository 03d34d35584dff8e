/*
 * Forwards clicks on the personal center button to MainActivity.onOpenCenterClick, which opens the
 * personal center once the login check passes.
 */
package com.welvilor.estudy.mob.main;

import android.view.View;

final class OpenCenterClickListener implements View.OnClickListener {

    private final MainActivity activity;

    private OpenCenterClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MainActivity activity) {
        return new OpenCenterClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onOpenCenterClick(view);
    }
}
