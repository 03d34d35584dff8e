/*
 * Forwards a view click to the fragment's onAlbumClick along with the clicked view; the
 * constructor is private, so create is the only way to build one.
 */
package com.welvilor.estudy.mob.personalinformation;

import android.view.View;

final class AlbumClickListener implements View.OnClickListener {
    private final PersonalInfoFragment fragment;

    private AlbumClickListener(PersonalInfoFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(PersonalInfoFragment fragment) {
        return new AlbumClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onAlbumClick(view);
    }
}
