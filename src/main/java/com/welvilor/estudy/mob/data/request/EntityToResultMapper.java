package com.welvilor.estudy.mob.data.request;

import com.welvilor.estudy.mob.data.entity.BaseEntity;
import com.welvilor.estudy.mob.data.error.NoConnectionException;
import com.welvilor.estudy.mob.data.error.ServerException;

final class EntityToResultMapper implements f.c.c_2 {
    private static final EntityToResultMapper INSTANCE = new EntityToResultMapper();

    private EntityToResultMapper() {
    }

    public static f.c.c_2 getInstance() {
        return INSTANCE;
    }

    /**
     * A null entity becomes NoConnectionException. An entity with ok false becomes a
     * ServerException carrying its message. Any other entity passes through unchanged.
     */
    @Override
    public Object a(Object t) {
        BaseEntity entity = (BaseEntity) t;
        if (entity == null) {
            return f.c_2.a(new NoConnectionException());
        } else if (entity.ok) {
            return f.c_2.a(entity);
        } else {
            return f.c_2.a(new ServerException(entity.message));
        }
    }
}
