/*
 * Adapts a dialog button click to MainPresenter.LoginObserver.retryLogin, which dismisses the
 * dialog and starts a fresh login request. Instances come only from create.
 */
package com.welvilor.estudy.mob.main;

import android.content.DialogInterface;

final class RetryClickListener implements DialogInterface.OnClickListener {
    private final MainPresenter.LoginObserver observer;

    private RetryClickListener(MainPresenter.LoginObserver o) {
        observer = o;
    }

    public static DialogInterface.OnClickListener create(MainPresenter.LoginObserver observer) {
        return new RetryClickListener(observer);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        observer.retryLogin(dialog, which);
    }
}
