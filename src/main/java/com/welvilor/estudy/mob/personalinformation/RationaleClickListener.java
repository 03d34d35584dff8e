/*
 * Adapts a dialog button press to the static PersonalInfoFragment.onRationaleClick, passing the
 * permission request given at creation together with the dialog and the id of the pressed button.
 */
package com.welvilor.estudy.mob.personalinformation;

import android.content.DialogInterface;

import permissions.dispatcher.PermissionRequest;

final class RationaleClickListener implements DialogInterface.OnClickListener {
    private final PermissionRequest callback;

    private RationaleClickListener(PermissionRequest callback) {
        this.callback = callback;
    }

    public static DialogInterface.OnClickListener create(PermissionRequest callback) {
        return new RationaleClickListener(callback);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PersonalInfoFragment.onRationaleClick(callback, dialog, which);
    }
}
