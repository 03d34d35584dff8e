/*
 * Forwards a click on the view it is set on to ModifyUsernameFragment.onConfirm, using the
 * fragment passed to the static create factory.
 */
package com.welvilor.estudy.mob.logininformation;

final class ConfirmClickListener implements android.view.View.OnClickListener {
  private final ModifyUsernameFragment target;

  private ConfirmClickListener(ModifyUsernameFragment target) {
    this.target = target;
  }

  @java.lang.Override
  public void onClick(android.view.View view) {
    target.onConfirm(view);
  }

  public static android.view.View.OnClickListener create(
      ModifyUsernameFragment target) {
    return new ConfirmClickListener(target);
  }
}
