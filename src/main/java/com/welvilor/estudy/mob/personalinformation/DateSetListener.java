/*
 * Relays the date chosen in the picker to the fragment's onBirthdayPicked unchanged; the month
 * comes as DatePicker gives it, counted from zero, so January arrives as 0.
 */
package com.welvilor.estudy.mob.personalinformation;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    private final PersonalInfoFragment fragment;

    private DateSetListener(PersonalInfoFragment fragment) {
        this.fragment = fragment;
    }

    public static DatePickerDialog.OnDateSetListener create(PersonalInfoFragment fragment) {
        return new DateSetListener(fragment);
    }

    @Override
    public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
        fragment.onBirthdayPicked(picker, year, month, dayOfMonth);
    }
}
