package com.welvilor.estudy.mob.personalinformation;

import android.widget.PopupWindow;

/**
 * Calls onPhotoPopupDismissed on the fragment every time the popup is dismissed, whatever caused the
 * dismissal.
 */
final class PopupDismissListener implements PopupWindow.OnDismissListener {
    private final PersonalInfoFragment fragment;

    private PopupDismissListener(PersonalInfoFragment fragment) {
        this.fragment = fragment;
    }

    public static PopupWindow.OnDismissListener create(PersonalInfoFragment fragment) {
        return new PopupDismissListener(fragment);
    }

    @Override
    public void onDismiss() {
        fragment.onPhotoPopupDismissed();
    }
}
