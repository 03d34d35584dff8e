package com.welvilor.estudy.mob.data.subscriber;

import f.i;

/**
 *  空订阅者
 */
public class EmptySubscriber<T> extends i<T> {
    @Override
    public void h_() {
    }

    @Override
    public void a(Throwable e) {
    }

    @Override
    public void a(T t) {
    }
}
