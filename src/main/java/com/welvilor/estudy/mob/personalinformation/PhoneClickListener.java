/*
 * Forwards a view click to the fragment's onTelClick along with the clicked view; instances come
 * only from create, since the constructor is private.
 */
package com.welvilor.estudy.mob.personalinformation;

import android.view.View;

final class PhoneClickListener implements View.OnClickListener {
    private final PersonalInfoFragment fragment;

    private PhoneClickListener(PersonalInfoFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(PersonalInfoFragment fragment) {
        return new PhoneClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onTelClick(view);
    }
}
