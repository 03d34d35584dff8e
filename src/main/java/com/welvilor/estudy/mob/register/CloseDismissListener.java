/*
 * Forwards a popup dismissal to AreaFragment.onSelectorClosed. AreaFragment installs it on a popup
 * built from a freshly loaded province list.
 */
package com.welvilor.estudy.mob.register;

import android.widget.PopupWindow;

final class CloseDismissListener implements PopupWindow.OnDismissListener {

    private final AreaFragment fragment;

    private CloseDismissListener(AreaFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each call makes a new listener bound to the given fragment.
     */
    public static PopupWindow.OnDismissListener create(AreaFragment fragment) {
        return new CloseDismissListener(fragment);
    }

    @Override
    public void onDismiss() {
        fragment.onSelectorClosed();
    }
}
