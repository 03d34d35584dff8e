package com.welvilor.estudy.mob.personalinformation;

import android.content.DialogInterface;

import permissions.dispatcher.PermissionRequest;

/**
 * Forwards a dialog button click, together with the held callback, to
 * PersonalInfoFragment.onRetryClick.
 */
final class RetryClickListener implements DialogInterface.OnClickListener {
    private final PermissionRequest callback;

    private RetryClickListener(PermissionRequest callback) {
        this.callback = callback;
    }

    public static DialogInterface.OnClickListener create(PermissionRequest callback) {
        return new RetryClickListener(callback);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PersonalInfoFragment.onRetryClick(callback, dialog, which);
    }
}
