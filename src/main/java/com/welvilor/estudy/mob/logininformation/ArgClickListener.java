package com.welvilor.estudy.mob.logininformation;

/**
 * Binds a fixed string to a click; each click passes that string and the clicked view to
 * onSubmitClick.
 */
final class ArgClickListener implements android.view.View.OnClickListener {
  private final VerifyPhoneFragment target;

  private final String arg0;

  private ArgClickListener(VerifyPhoneFragment target, String arg0) {
    this.target = target;
    this.arg0 = arg0;
  }

  @java.lang.Override
  public void onClick(android.view.View p0) {
    target.onSubmitClick(arg0, p0);
  }

  public static android.view.View.OnClickListener create(VerifyPhoneFragment target, String arg0) {
    return new ArgClickListener(target, arg0);
  }
}
