package com.welvilor.estudy.mob.data.subscriber;

import com.pridevik.e_2;

/**
 * 产生错误时仅输出到Log中, 不在UI显示的订阅者
 */
public class ErrorLogSubscriber<T> extends EmptySubscriber<T> {

    @Override
    public void a(final Throwable e) {
        super.a(e);
        final Exception exception = (Exception)e;
        if (exception != null && exception.getMessage() != null) {
            e_2.a(exception.getMessage(), new Object[0]);
        }
    }
}
