/*
 * Forwards each app bar offset change to MainActivity.updateHeaderTransition, which animates the
 * header; the private constructor leaves create as the only way to build one.
 */
package com.welvilor.estudy.mob.main;

import android.support.design.widget.AppBarLayout;

final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    private final MainActivity activity;

    private AppBarOffsetListener(MainActivity activity) {
        this.activity = activity;
    }

    public static AppBarLayout.OnOffsetChangedListener create(MainActivity activity) {
        return new AppBarOffsetListener(activity);
    }

    @Override
    public void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
        activity.updateHeaderTransition(layout, verticalOffset);
    }
}
