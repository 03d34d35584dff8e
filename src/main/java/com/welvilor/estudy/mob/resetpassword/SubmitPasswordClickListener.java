/*
 * Forwards each click to NewPasswordFragment.onSubmitClick. The fragment sets it on its submit
 * button, and the click validates the two fields before the presenter is asked to reset the
 * password.
 */
package com.welvilor.estudy.mob.resetpassword;

import android.view.View;

final class SubmitPasswordClickListener implements View.OnClickListener {
    private final NewPasswordFragment fragment;

    private SubmitPasswordClickListener(NewPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onSubmitClick(view);
    }

    public static View.OnClickListener create(NewPasswordFragment fragment) {
        return new SubmitPasswordClickListener(fragment);
    }

}
