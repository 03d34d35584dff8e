/*
 * Turns each response entity into a one-item observable or an error, as one shared stateless
 * function used in BaseRequest's flatMap.
 */
package com.welvilor.estudy.mob.data.request;

import com.welvilor.estudy.mob.data.entity.BaseEntity;
import com.welvilor.estudy.mob.data.error.NoConnectionException;
import com.welvilor.estudy.mob.data.error.ServerException;

import rx.Observable;
import rx.functions.Func1;

final class EntityToResultMapper implements Func1<BaseEntity, Observable<BaseEntity>> {
    private static final EntityToResultMapper INSTANCE = new EntityToResultMapper();

    private EntityToResultMapper() {
    }

    public static Func1<BaseEntity, Observable<BaseEntity>> getInstance() {
        return INSTANCE;
    }

    @Override
    public Observable<BaseEntity> call(BaseEntity entity) {
        // A null entity is treated as no connection.
        if (entity == null) {
            return Observable.error(new NoConnectionException());
        } else if (entity.ok) {
            return Observable.just(entity);
        } else {
            return Observable.error(new ServerException(entity.message));
        }
    }
}
