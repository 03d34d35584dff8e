package com.welvilor.estudy.mob.personalinformation;

import android.content.DialogInterface;

import permissions.dispatcher.PermissionRequest;

/**
 * Positive button of the camera permission rationale dialog: it invokes callback.proceed() whatever
 * button index arrives.
 */
final class PermissionAllowListener implements DialogInterface.OnClickListener {

    private final PermissionRequest callback;

    private PermissionAllowListener(PermissionRequest callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.proceed();
    }

    public static DialogInterface.OnClickListener create(PermissionRequest callback) {
        return new PermissionAllowListener(callback);
    }

}
