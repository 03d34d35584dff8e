package com.welvilor.estudy.mob.personalinformation;

import android.view.View;

/**
 * Handles the camera popup item: it forwards to onCancelClick, which requests camera permission
 * and closes the popup.
 */
final class SettingsClickListener implements View.OnClickListener {

    private final PersonalInfoFragment fragment;

    private SettingsClickListener(PersonalInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onCancelClick(view);
    }

    public static View.OnClickListener create(PersonalInfoFragment fragment) {
        return new SettingsClickListener(fragment);
    }

}
