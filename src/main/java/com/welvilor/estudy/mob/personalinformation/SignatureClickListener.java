/*
 * Holds a PersonalInfoFragment, so each listener serves one fragment instance; create is the only
 * way to build one, since the constructor is private.
 */
package com.welvilor.estudy.mob.personalinformation;

import android.view.View;

/**
 * Routes a click on this view to the fragment's signature handler.
 */
final class SignatureClickListener implements View.OnClickListener {
    private final PersonalInfoFragment fragment;

    private SignatureClickListener(PersonalInfoFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(PersonalInfoFragment fragment) {
        return new SignatureClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        // The tapped view passes through unchanged.
        fragment.onSignatureClick(view);
    }
}
