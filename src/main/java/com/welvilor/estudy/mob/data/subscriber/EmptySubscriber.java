/*
 * Subscriber that ignores every event. Subclasses override only the callbacks they need.
 */
package com.welvilor.estudy.mob.data.subscriber;

import rx.Subscriber;

/**
 *  空订阅者
 */
public class EmptySubscriber<T> extends Subscriber<T> {
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(T t) {
    }
}
