/*
 * Focus listener bound to one EStudyEditText that forwards every focus change, with the view and
 * its new state, to that field's own onFocusChange.
 */
package com.welvilor.estudy.mob.component;

import android.view.View;

final class EditTextFocusListener implements View.OnFocusChangeListener {

    private final EStudyEditText inputView;

    private EditTextFocusListener(EStudyEditText inputView) {
        this.inputView = inputView;
    }

    public static View.OnFocusChangeListener create(EStudyEditText inputView) {
        return new EditTextFocusListener(inputView);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        inputView.onFocusChange(v, hasFocus);
    }
}
