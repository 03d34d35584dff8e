/*
 * Forwards clicks to MainActivity.onModuleWebClick, which after the login check sends a fixed
 * redirect URL to presenter.loadPepToken.
 */
package com.welvilor.estudy.mob.main;

import android.view.View;

final class ModuleWebClickListener implements View.OnClickListener {

    private final MainActivity activity;

    private ModuleWebClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MainActivity activity) {
        return new ModuleWebClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onModuleWebClick(view);
    }
}
