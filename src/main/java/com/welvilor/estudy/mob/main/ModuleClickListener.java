/*
 * Forwards clicks to MainActivity.onModuleClick, which after the login check sends a fixed
 * redirect URL to presenter.requestPepToken.
 */
package com.welvilor.estudy.mob.main;

import android.view.View;

final class ModuleClickListener implements View.OnClickListener {

    private final MainActivity activity;

    private ModuleClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MainActivity activity) {
        return new ModuleClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onModuleClick(view);
    }
}
