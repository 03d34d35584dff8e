package com.welvilor.estudy.mob.personalinformation;

import android.view.View;

/**
 * Bound to the city row: it forwards to onCityClick, which loads regions on first use and
 * otherwise reuses the cache.
 */
final class CityClickListener implements View.OnClickListener {

    private final PersonalInfoFragment fragment;

    private CityClickListener(PersonalInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onCityClick(view);
    }

    public static View.OnClickListener create(PersonalInfoFragment fragment) {
        return new CityClickListener(fragment);
    }

}
