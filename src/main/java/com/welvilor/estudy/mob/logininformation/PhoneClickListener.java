/*
 * Forwards a click to LoginInfoFragment.onPhoneClick together with the phone captured at creation.
 * The handler therefore sees the number as it was read when the view was built, not a later
 * session value.
 */
package com.welvilor.estudy.mob.logininformation;

final class PhoneClickListener implements android.view.View.OnClickListener {
    private final LoginInfoFragment owner;
    private final String phone;

    private PhoneClickListener(LoginInfoFragment owner, String phone) {
        this.owner = owner;
        this.phone = phone;
    }

    @java.lang.Override
    public void onClick(final android.view.View view) {
        owner.onPhoneClick(phone, view);
    }

    public static android.view.View.OnClickListener create(
            LoginInfoFragment owner, String phone) {
        return new PhoneClickListener(owner, phone);
    }
}
