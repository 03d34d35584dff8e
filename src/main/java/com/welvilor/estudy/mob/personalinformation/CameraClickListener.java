package com.welvilor.estudy.mob.personalinformation;

import android.view.View;

/**
 * Handles the camera popup item: it forwards to onCameraClick, which requests camera permission
 * and closes the popup.
 */
final class CameraClickListener implements View.OnClickListener {

    private final PersonalInfoFragment fragment;

    private CameraClickListener(PersonalInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onCameraClick(view);
    }

    public static View.OnClickListener create(PersonalInfoFragment fragment) {
        return new CameraClickListener(fragment);
    }

}
