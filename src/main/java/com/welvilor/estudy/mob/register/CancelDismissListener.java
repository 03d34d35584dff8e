/*
 * Forwards a popup dismissal to AreaFragment.onSelectorCancelled. AreaFragment installs it on a
 * popup rebuilt from saved state.
 */
package com.welvilor.estudy.mob.register;

import android.widget.PopupWindow;

final class CancelDismissListener implements PopupWindow.OnDismissListener {

    private final AreaFragment fragment;

    private CancelDismissListener(AreaFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each call makes a new listener bound to the given fragment.
     */
    public static PopupWindow.OnDismissListener create(AreaFragment fragment) {
        return new CancelDismissListener(fragment);
    }

    @Override
    public void onDismiss() {
        fragment.onSelectorCancelled();
    }
}
