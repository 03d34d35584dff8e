/*
 * Click listener that holds one ChoicePopup and forwards each click to its onCloseClick, which
 * dismisses the popup.
 */
package com.welvilor.estudy.mob.component;

import android.view.View;

final class ChoicePopupCloseListener implements View.OnClickListener {

    private final ChoicePopup popup;

    private ChoicePopupCloseListener(ChoicePopup popup) {
        this.popup = popup;
    }

    public static View.OnClickListener create(ChoicePopup popup) {
        return new ChoicePopupCloseListener(popup);
    }

    @Override
    public void onClick(View v) {
        popup.onCloseClick(v);
    }
}
