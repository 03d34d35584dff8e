/*
 * Forwards a view click to the owning fragment's onAddressClick along with the clicked view;
 * create is the only way to build one, since the constructor is private.
 */
package com.welvilor.estudy.mob.personalinformation;

import android.view.View;

final class AddressClickListener implements View.OnClickListener {

    private final PersonalInfoFragment fragment;

    private AddressClickListener(PersonalInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onAddressClick(view);
    }

    public static View.OnClickListener create(PersonalInfoFragment fragment) {
        return new AddressClickListener(fragment);
    }

}
