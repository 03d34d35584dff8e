/*
 * Passes each click to ResetPhoneFragment.clearCaptcha. The fragment sets it on the captcha image,
 * so a tap on the image empties the code field and reloads the picture.
 */
package com.welvilor.estudy.mob.resetpassword;

import android.view.View;

final class ClearCaptchaClickListener implements View.OnClickListener {
    private final ResetPhoneFragment fragment;

    private ClearCaptchaClickListener(ResetPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.clearCaptcha(view);
    }

    public static View.OnClickListener create(ResetPhoneFragment fragment) {
        return new ClearCaptchaClickListener(fragment);
    }

}
