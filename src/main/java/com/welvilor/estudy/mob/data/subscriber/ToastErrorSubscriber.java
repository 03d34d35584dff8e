/*
 * Subscriber that logs an error's message, then toasts a readable error text on the activity on
 * top of the stack. It ignores values and completion. If no activity is on top, or the text is
 * empty, no toast is shown.
 */
package com.welvilor.estudy.mob.data.subscriber;

import android.app.Activity;
import android.text.TextUtils;

import com.pridevik.Logger;
import com.welvilor.estudy.mob.data.error.ErrorMessages;
import com.welvilor.estudy.mob.data.error.ExceptionHolder;
import com.welvilor.estudy.mob.data.error.ExceptionWrapper;
import com.welvilor.estudy.mob.util.ActivityStack;
import com.welvilor.estudy.mob.util.ToastHelper;

/**
 * 产生错误时Toast显示错误信息的订阅者
 */
public class ToastErrorSubscriber<T> extends EmptySubscriber<T> {

    /**
     * ErrorMessages turns the wrapped exception into text using the top activity's context.
     */
    private void showError(final ExceptionHolder exceptionHolder) {
        final Activity topActivity = ActivityStack.getInstance().getTopActivity();
        if (topActivity != null) {
            showToast(ErrorMessages.getErrorMessage(topActivity.getApplicationContext(), exceptionHolder.getException()));
        }
    }

    /**
     * The top activity is looked up again, and the application context is passed so the toast does
     * not hold the activity.
     */
    private void showToast(final String message) {
        if (!TextUtils.isEmpty(message)) {
            final Activity topActivity = ActivityStack.getInstance().getTopActivity();
            if (topActivity != null) {
                ToastHelper.getInstance().show(topActivity.getApplicationContext(), message);
            }
        }
    }

    @Override
    public void onError(final Throwable e) {
        super.onError(e);
        final Exception exception = (Exception)e;
        if (exception != null && exception.getMessage() != null) {
            Logger.logFormat(exception.getMessage());
        }
        // The exception is wrapped even when it has no message, so the toast still appears in that
        // case.
        showError(new ExceptionWrapper(exception));
    }
}
