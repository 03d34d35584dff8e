package com.welvilor.estudy.mob.personalinformation;

import android.view.View;

/**
 * Routes a click on this view to the fragment's name handler.
 */
final class ThirdMenuClickListener implements View.OnClickListener {
    private final PersonalInfoFragment fragment;

    private ThirdMenuClickListener(PersonalInfoFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(PersonalInfoFragment fragment) {
        return new ThirdMenuClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onNameClick(view);
    }
}
