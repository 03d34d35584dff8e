/*
 * Base for network requests: a subclass supplies the observable, and subscribe runs it on the IO
 * scheduler, passes each entity through EntityToResultMapper so failures become errors, and
 * delivers results on the Android main thread. The latest subscription is kept so that unsubscribe
 * can cancel it.
 */
package com.welvilor.estudy.mob.data.request;

import com.welvilor.estudy.mob.data.entity.BaseEntity;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

public abstract class BaseRequest {
    /**
     * Starts as an empty subscription so that unsubscribe has a non-null target even before
     * subscribe runs.
     */
    private Subscription subscription = Subscriptions.empty();

    /**
     * Creates a request observable.
     *
     * @return The observable
     */
    protected abstract Observable<? extends BaseEntity> createRequest();

    public void subscribe(Subscriber subscriber) {
        subscription = createRequest()
                .flatMap(EntityToResultMapper.getInstance())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void unsubscribe() {
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
