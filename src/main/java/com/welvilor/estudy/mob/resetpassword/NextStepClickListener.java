/*
 * Sends each click to ResetPhoneFragment.verifyPhone. The fragment sets it on its next button, and
 * the click validates the phone and captcha fields before the presenter checks them.
 */
package com.welvilor.estudy.mob.resetpassword;

import android.view.View;

final class NextStepClickListener implements View.OnClickListener {
    private final ResetPhoneFragment fragment;

    private NextStepClickListener(ResetPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.verifyPhone(view);
    }

    public static View.OnClickListener create(ResetPhoneFragment fragment) {
        return new NextStepClickListener(fragment);
    }

}
