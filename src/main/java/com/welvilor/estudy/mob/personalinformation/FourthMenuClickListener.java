package com.welvilor.estudy.mob.personalinformation;

import android.view.View;

/**
 * Routes a click on this view to the fragment's telephone handler.
 */
final class FourthMenuClickListener implements View.OnClickListener {
    private final PersonalInfoFragment fragment;

    private FourthMenuClickListener(PersonalInfoFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(PersonalInfoFragment fragment) {
        return new FourthMenuClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onTelClick(view);
    }
}
