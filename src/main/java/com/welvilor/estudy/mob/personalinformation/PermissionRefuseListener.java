package com.welvilor.estudy.mob.personalinformation;

import android.content.DialogInterface;

import permissions.dispatcher.PermissionRequest;

/**
 * Negative button of the camera permission rationale dialog: it invokes callback.cancel() whatever
 * button index arrives.
 */
final class PermissionRefuseListener implements DialogInterface.OnClickListener {

    private final PermissionRequest callback;

    private PermissionRefuseListener(PermissionRequest callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.cancel();
    }

    public static DialogInterface.OnClickListener create(PermissionRequest callback) {
        return new PermissionRefuseListener(callback);
    }

}
