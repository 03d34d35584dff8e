/*
 * Turns a PermissionRequest into a dialog button listener; only the request is held, since
 * onRationaleRefuse is static and needs no fragment instance.
 */
package com.welvilor.estudy.mob.personalinformation;

import android.content.DialogInterface;

import permissions.dispatcher.PermissionRequest;

/**
 * Forwards a dialog button click, together with the held callback, to
 * PersonalInfoFragment.onRationaleRefuse.
 */
final class RationaleRefuseListener implements DialogInterface.OnClickListener {
    private final PermissionRequest callback;

    private RationaleRefuseListener(PermissionRequest callback) {
        this.callback = callback;
    }

    public static DialogInterface.OnClickListener create(PermissionRequest callback) {
        return new RationaleRefuseListener(callback);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog and the pressed button index pass through unchanged, along with the stored
        // request.
        PersonalInfoFragment.onRationaleRefuse(callback, dialog, which);
    }
}
