/*
 * Lets the reset fragments share the phone, advance the flow and finish the activity.
 */
package com.welvilor.estudy.mob.resetpassword;

public interface ResetPasswordHost {

    void finish();

    void setPhone(String phone);

    void showNextStep();

    String getPhone();

}
