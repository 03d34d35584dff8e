/*
 * Forwards each click to onSubmitClick of the VerifyPhoneFragment given to create, passing the
 * phone string fixed at creation and the clicked view.
 */
package com.welvilor.estudy.mob.logininformation;

final class VerifyPhoneSubmitClickListener implements android.view.View.OnClickListener {
  private final VerifyPhoneFragment target;

  /**
   * Set once at creation; every click passes this same value.
   */
  private final String phone;

  private VerifyPhoneSubmitClickListener(VerifyPhoneFragment target, String phone) {
    this.target = target;
    this.phone = phone;
  }

  @java.lang.Override
  public void onClick(android.view.View view) {
    target.onSubmitClick(phone, view);
  }

  public static android.view.View.OnClickListener create(VerifyPhoneFragment target, String phone) {
    return new VerifyPhoneSubmitClickListener(target, phone);
  }
}
