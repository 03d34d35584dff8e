/*
 * Click listener that holds one CascadePickerPopup and forwards each click to onRootBackClick,
 * which runs goBack; the list constructor installs it on the back button.
 */
package com.welvilor.estudy.mob.component;

import android.view.View;

final class CascadePickerRootBackListener implements View.OnClickListener {

    private final CascadePickerPopup picker;

    private CascadePickerRootBackListener(CascadePickerPopup picker) {
        this.picker = picker;
    }

    public static View.OnClickListener create(CascadePickerPopup picker) {
        return new CascadePickerRootBackListener(picker);
    }

    @Override
    public void onClick(View view) {
        picker.onRootBackClick(view);
    }
}
