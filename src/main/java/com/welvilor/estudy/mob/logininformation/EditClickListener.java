package com.welvilor.estudy.mob.logininformation;

/**
 * Used for the password row. Forwards each click to onEditClick of its fragment.
 */
final class EditClickListener implements android.view.View.OnClickListener {
    private final LoginInfoFragment owner;

    private EditClickListener(LoginInfoFragment owner) {
        this.owner = owner;
    }

    @java.lang.Override
    public void onClick(android.view.View p0) {
        owner.onEditClick(p0);
    }

    public static android.view.View.OnClickListener create(LoginInfoFragment owner) {
        return new EditClickListener(owner);
    }
}
