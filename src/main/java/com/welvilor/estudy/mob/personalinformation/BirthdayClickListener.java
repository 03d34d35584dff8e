/*
 * Forwards a view click to the fragment's showBirthdayPicker, passing the activity captured at
 * creation and the clicked view; both references are held in final fields for as long as the
 * listener lives.
 */
package com.welvilor.estudy.mob.personalinformation;

import android.app.Activity;
import android.view.View;

final class BirthdayClickListener implements View.OnClickListener {
    private final PersonalInfoFragment fragment;
    private final Activity activity;

    private BirthdayClickListener(PersonalInfoFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    public static View.OnClickListener create(PersonalInfoFragment fragment, Activity activity) {
        return new BirthdayClickListener(fragment, activity);
    }

    @Override
    public void onClick(View view) {
        fragment.showBirthdayPicker(activity, view);
    }
}
