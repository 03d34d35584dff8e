package com.welvilor.estudy.mob.personalinformation;

import android.view.View;

/**
 * Routes a click on this view to the fragment's album handler.
 */
final class MenuClickListener implements View.OnClickListener {
    private final PersonalInfoFragment fragment;

    private MenuClickListener(PersonalInfoFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(PersonalInfoFragment fragment) {
        return new MenuClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onAlbumClick(view);
    }
}
