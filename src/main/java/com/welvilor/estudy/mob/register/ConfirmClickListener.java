/*
 * Click handler for the area step's next button. It forwards to AreaFragment.onConfirmClick, which
 * hands the picked ids to the host and advances.
 */
package com.welvilor.estudy.mob.register;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {

    private final AreaFragment fragment;

    private ConfirmClickListener(AreaFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(AreaFragment fragment) {
        return new ConfirmClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.onConfirmClick(v);
    }
}
