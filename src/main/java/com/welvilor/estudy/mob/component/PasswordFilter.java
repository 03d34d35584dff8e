/*
 * Shared single instance that passes each password edit to EStudyEditText.filterPassword and
 * returns its result under the usual InputFilter rules.
 */
package com.welvilor.estudy.mob.component;

import android.text.InputFilter;
import android.text.Spanned;

final class PasswordFilter implements InputFilter {

    private static final PasswordFilter instance = new PasswordFilter();

    public static InputFilter getInstance() {
        return instance;
    }

    private PasswordFilter() {
    }


    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return EStudyEditText.filterPassword(source, start, end, dest, dstart, dend);
    }
}
