/*
 * Click handler for the name and password step's button. It forwards to
 * PasswordFragment.onSubmitClick, which validates the fields and submits the registration.
 */
package com.welvilor.estudy.mob.register;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener {

    private final PasswordFragment fragment;

    private SubmitClickListener(PasswordFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(PasswordFragment fragment) {
        return new SubmitClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.onSubmitClick(v);
    }
}
