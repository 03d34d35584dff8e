/*
 * Forwards a dialog button press to MainActivity.finishActivity, which finishes the activity and
 * ignores both arguments; it backs the only button of the non-cancelable login-failed dialog.
 */
package com.welvilor.estudy.mob.main;

import android.content.DialogInterface;

final class ExitDialogClickListener implements DialogInterface.OnClickListener {

    private final MainActivity activity;

    private ExitDialogClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(MainActivity activity) {
        return new ExitDialogClickListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finishActivity(dialog, which);
    }
}
