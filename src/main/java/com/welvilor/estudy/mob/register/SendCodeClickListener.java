/*
 * Click handler for the code field's send button. It forwards to SmsCodeFragment.onSendClick,
 * which validates the phone and asks for a code.
 */
package com.welvilor.estudy.mob.register;

import android.view.View;

final class SendCodeClickListener implements View.OnClickListener {

    private final SmsCodeFragment fragment;

    private SendCodeClickListener(SmsCodeFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(SmsCodeFragment fragment) {
        return new SendCodeClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.onSendClick(v);
    }
}
