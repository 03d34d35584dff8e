/*
 * Forwards a click to LoginInfoFragment.onNameClick for the fragment passed to create, which opens
 * the username editor through the activity.
 */
package com.welvilor.estudy.mob.logininformation;

final class NameClickListener implements android.view.View.OnClickListener {
  private final LoginInfoFragment owner;

  private NameClickListener(LoginInfoFragment owner) {
    this.owner = owner;
  }

  @java.lang.Override
  public void onClick(android.view.View view) {
    owner.onNameClick(view);
  }

  public static android.view.View.OnClickListener create(LoginInfoFragment owner) {
    return new NameClickListener(owner);
  }
}
