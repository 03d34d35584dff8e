/*
 * Forwards each click to NewPasswordFragment.onSendCodeClick. The fragment sets it on the send
 * button inside its confirm-password field, so a tap requests a code for the stored phone.
 */
package com.welvilor.estudy.mob.resetpassword;

import android.view.View;

final class SendCodeClickListener implements View.OnClickListener {
    private final NewPasswordFragment fragment;

    private SendCodeClickListener(NewPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onSendCodeClick(view);
    }

    public static View.OnClickListener create(NewPasswordFragment fragment) {
        return new SendCodeClickListener(fragment);
    }

}
