/*
 * Check-change listener bound to one EStudyEditText that passes the button and its new checked
 * state to togglePasswordVisibility, so a toggle shows or hides that field's password.
 */
package com.welvilor.estudy.mob.component;

import android.widget.CompoundButton;

final class EditTextCheckedListener implements CompoundButton.OnCheckedChangeListener {

    private final EStudyEditText inputView;

    private EditTextCheckedListener(EStudyEditText inputView) {
        this.inputView = inputView;
    }

    public static CompoundButton.OnCheckedChangeListener create(EStudyEditText inputView) {
        return new EditTextCheckedListener(inputView);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        inputView.togglePasswordVisibility(buttonView, isChecked);
    }
}
