package com.welvilor.estudy.mob.logininformation;

/**
 * Used for the password row. Forwards each click to onPasswordClick of its fragment.
 */
final class PasswordClickListener implements android.view.View.OnClickListener {
    private final LoginInfoFragment owner;

    private PasswordClickListener(LoginInfoFragment owner) {
        this.owner = owner;
    }

    @java.lang.Override
    public void onClick(android.view.View view) {
        owner.onPasswordClick(view);
    }

    public static android.view.View.OnClickListener create(LoginInfoFragment owner) {
        return new PasswordClickListener(owner);
    }
}
