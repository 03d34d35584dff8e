package com.welvilor.estudy.mob.personalinformation;

import android.content.DialogInterface;

/**
 * Forwards a dialog button click, together with the held callback, to
 * PersonalInfoFragment.onRationaleClick.
 */
final class RationaleClickListener implements DialogInterface.OnClickListener {
    private final d.a.b_2 callback;

    private RationaleClickListener(d.a.b_2 callback) {
        this.callback = callback;
    }

    public static DialogInterface.OnClickListener create(d.a.b_2 callback) {
        return new RationaleClickListener(callback);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PersonalInfoFragment.onRationaleClick(callback, dialog, which);
    }
}
