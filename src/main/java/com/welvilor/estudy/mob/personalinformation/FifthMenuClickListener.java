package com.welvilor.estudy.mob.personalinformation;

import android.view.View;

/**
 * Routes a click on this view to the fragment's signature handler.
 */
final class FifthMenuClickListener implements View.OnClickListener {
    private final PersonalInfoFragment fragment;

    private FifthMenuClickListener(PersonalInfoFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(PersonalInfoFragment fragment) {
        return new FifthMenuClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onSignatureClick(view);
    }
}
