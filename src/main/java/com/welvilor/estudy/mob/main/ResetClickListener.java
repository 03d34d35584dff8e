package com.welvilor.estudy.mob.main;

import android.view.View;

final class ResetClickListener implements View.OnClickListener {

    private final MainActivity activity;

    private ResetClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MainActivity activity) {
        return new ResetClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onResetClick(view);
    }
}
