/*
 * Forwards a dialog button press to MainActivity.startApkDownload, which begins the fixed APK
 * download and dismisses the dialog; each create call makes a new instance bound to the activity.
 */
package com.welvilor.estudy.mob.main;

import android.content.DialogInterface;

final class DownloadClickListener implements DialogInterface.OnClickListener {

    private final MainActivity activity;

    private DownloadClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(MainActivity activity) {
        return new DownloadClickListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startApkDownload(dialog, which);
    }
}
