/*
 * Routes each click to SmsCodeFragment.onVerifyClick with the clicked view; instances come only
 * from create, since the constructor is private.
 */
package com.welvilor.estudy.mob.register;

import android.view.View;

final class VerifyClickListener implements View.OnClickListener {
    private final SmsCodeFragment target;

    private VerifyClickListener(SmsCodeFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.onVerifyClick(view);
    }

    public static View.OnClickListener create(SmsCodeFragment target) {
        return new VerifyClickListener(target);
    }

}
