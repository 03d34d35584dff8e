/*
 * Forwards a view click to the fragment's onNameClick along with the clicked view; create is the
 * only way to build one, since the constructor is private.
 */
package com.welvilor.estudy.mob.personalinformation;

import android.view.View;

final class NameClickListener implements View.OnClickListener {
    private final PersonalInfoFragment fragment;

    private NameClickListener(PersonalInfoFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(PersonalInfoFragment fragment) {
        return new NameClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onNameClick(view);
    }
}
