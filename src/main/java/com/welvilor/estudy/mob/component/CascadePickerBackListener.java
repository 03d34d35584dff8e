/*
 * Click listener that holds one CascadePickerPopup and forwards each click to its onBackClick,
 * which runs goBack; the restoring constructor installs it on the back button.
 */
package com.welvilor.estudy.mob.component;

import android.view.View;

final class CascadePickerBackListener implements View.OnClickListener {

    private final CascadePickerPopup picker;

    private CascadePickerBackListener(CascadePickerPopup picker) {
        this.picker = picker;
    }

    public static View.OnClickListener create(CascadePickerPopup picker) {
        return new CascadePickerBackListener(picker);
    }

    @Override
    public void onClick(View view) {
        picker.onBackClick(view);
    }
}
