package com.welvilor.estudy.mob.data.request;

import com.welvilor.estudy.mob.data.entity.BaseEntity;

public abstract class BaseRequest {
    private f.j subscription = f.h.d_2.a();

    /**
     * Creates a request observable.
     *
     * @return The observable
     */
    protected abstract f.c_2<? extends BaseEntity> createRequest();

    /**
     * Entities pass through EntityToResultMapper first, so subscribers get failures as exceptions.
     * Each call replaces the handle that unsubscribe uses.
     */
    public void subscribe(f.i subscriber) {
        subscription = createRequest()
                .a(EntityToResultMapper.getInstance())
                .b(f.g.a_2.a())
                .a(f.a.b.a_2.a())
                .b(subscriber);
    }

    public void unsubscribe() {
        if (!subscription.b()) {
            subscription.a_();
        }
    }
}
