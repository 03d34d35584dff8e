/*
 * Forwards a view click to the fragment's onAvatarClick along with the clicked view; the private
 * constructor leaves create as the only way to build one.
 */
package com.welvilor.estudy.mob.personalinformation;

import android.view.View;

final class AvatarClickListener implements View.OnClickListener {
    private final PersonalInfoFragment fragment;

    private AvatarClickListener(PersonalInfoFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(PersonalInfoFragment fragment) {
        return new AvatarClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onAvatarClick(view);
    }
}
