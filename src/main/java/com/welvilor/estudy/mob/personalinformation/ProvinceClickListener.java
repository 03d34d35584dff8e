package com.welvilor.estudy.mob.personalinformation;

import android.view.View;

/**
 * Bound to the city row: it forwards to onProvinceClick, which loads regions on first use and
 * otherwise reuses the cache.
 */
final class ProvinceClickListener implements View.OnClickListener {

    private final PersonalInfoFragment fragment;

    private ProvinceClickListener(PersonalInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onProvinceClick(view);
    }

    public static View.OnClickListener create(PersonalInfoFragment fragment) {
        return new ProvinceClickListener(fragment);
    }

}
