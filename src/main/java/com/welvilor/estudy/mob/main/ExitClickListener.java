/*
 * Adapts a dialog button click to MainPresenter.LoginObserver.logout, passing the dialog and
 * button index through. The private constructor means instances come only from the static create
 * method.
 */
package com.welvilor.estudy.mob.main;

import android.content.DialogInterface;

final class ExitClickListener implements DialogInterface.OnClickListener {
    private final MainPresenter.LoginObserver observer;

    private ExitClickListener(MainPresenter.LoginObserver o) {
        observer = o;
    }

    public static DialogInterface.OnClickListener create(MainPresenter.LoginObserver observer) {
        return new ExitClickListener(observer);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        observer.logout(dialog, which);
    }
}
