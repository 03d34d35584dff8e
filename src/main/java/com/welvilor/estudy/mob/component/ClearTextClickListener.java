/*
 * Click listener bound to one EStudyEditText that forwards each click, with the clicked view, to
 * clearText, so the clearing logic stays in that field.
 */
package com.welvilor.estudy.mob.component;

import android.view.View;

final class ClearTextClickListener implements View.OnClickListener {

    private final EStudyEditText inputView;

    private ClearTextClickListener(EStudyEditText editText) {
        this.inputView = editText;
    }

    public static View.OnClickListener create(EStudyEditText inputView) {
        return new ClearTextClickListener(inputView);
    }

    @Override
    public void onClick(View view) {
        inputView.clearText(view);
    }
}
