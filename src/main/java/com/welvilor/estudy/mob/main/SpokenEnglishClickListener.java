/*
 * Forwards clicks to MainActivity.onSpokenEnglishClick, which after the login check opens the
 * external speaking app or offers to download it.
 */
package com.welvilor.estudy.mob.main;

import android.view.View;

final class SpokenEnglishClickListener implements View.OnClickListener {

    private final MainActivity activity;

    private SpokenEnglishClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MainActivity activity) {
        return new SpokenEnglishClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onSpokenEnglishClick(view);
    }
}
