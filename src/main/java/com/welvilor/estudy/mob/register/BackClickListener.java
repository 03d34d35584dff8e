/*
 * Forwards each click on the view it is set on to RegisterActivity.onBackClick with the clicked
 * view; instances come only from create, since the constructor is private.
 */
package com.welvilor.estudy.mob.register;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    private final RegisterActivity activity;

    private BackClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackClick(view);
    }

    public static View.OnClickListener create(RegisterActivity activity) {
        return new BackClickListener(activity);
    }

}
