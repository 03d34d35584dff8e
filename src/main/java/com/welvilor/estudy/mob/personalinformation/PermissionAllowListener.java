package com.welvilor.estudy.mob.personalinformation;

import android.content.DialogInterface;

/**
 * Positive button of the camera permission rationale dialog: it invokes callback.a() whatever
 * button index arrives.
 */
final class PermissionAllowListener implements DialogInterface.OnClickListener {

    private final d.a.b_2 callback;

    private PermissionAllowListener(d.a.b_2 callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.a();
    }

    public static DialogInterface.OnClickListener create(d.a.b_2 callback) {
        return new PermissionAllowListener(callback);
    }

}
