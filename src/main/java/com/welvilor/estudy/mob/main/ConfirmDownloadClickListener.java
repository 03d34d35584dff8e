/*
 * Forwards a dialog button press to MainActivity.confirmDownload, which starts an update check
 * with version code 0 and then dismisses the dialog; each create call binds a new instance.
 */
package com.welvilor.estudy.mob.main;

import android.content.DialogInterface;

final class ConfirmDownloadClickListener implements DialogInterface.OnClickListener {

    private final MainActivity activity;

    private ConfirmDownloadClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(MainActivity activity) {
        return new ConfirmDownloadClickListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.confirmDownload(dialog, which);
    }
}
