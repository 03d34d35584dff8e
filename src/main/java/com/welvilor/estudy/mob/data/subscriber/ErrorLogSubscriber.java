/*
 * Logs an error's message and otherwise ignores the stream. Values and completion do nothing, and
 * errors without a message log nothing.
 */
package com.welvilor.estudy.mob.data.subscriber;

import com.pridevik.Logger;

/**
 * 产生错误时仅输出到Log中, 不在UI显示的订阅者
 */
public class ErrorLogSubscriber<T> extends EmptySubscriber<T> {

    @Override
    public void onError(final Throwable e) {
        super.onError(e);
        final Exception exception = (Exception)e;
        if (exception != null && exception.getMessage() != null) {
            Logger.logFormat(exception.getMessage());
        }
    }
}
