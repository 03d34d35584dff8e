/*
 * Shared single instance that checks phone-number edits with the same EStudyEditText.filterDigits
 * rule as CaptchaFilter and VerificationCodeFilter.
 */
package com.welvilor.estudy.mob.component;

import android.text.InputFilter;
import android.text.Spanned;

final class PhoneNumberFilter implements InputFilter {

    private static final PhoneNumberFilter instance = new PhoneNumberFilter();

    public static InputFilter getInstance() {
        return instance;
    }

    private PhoneNumberFilter() {
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return EStudyEditText.filterDigits(source, start, end, dest, dstart, dend);
    }
}
