package com.welvilor.estudy.mob.personalinformation;

import android.content.DialogInterface;

/**
 * Negative button of the camera permission rationale dialog: it invokes callback.b() whatever
 * button index arrives.
 */
final class PermissionRefuseListener implements DialogInterface.OnClickListener {

    private final d.a.b_2 callback;

    private PermissionRefuseListener(d.a.b_2 callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.b();
    }

    public static DialogInterface.OnClickListener create(d.a.b_2 callback) {
        return new PermissionRefuseListener(callback);
    }

}
