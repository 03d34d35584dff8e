// Stand-in for Realm Java's io.realm.RealmQuery (Realm's native library cannot load on the JVM).
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Query over the stored objects of one class; conditions are checked on the model's fields.
 */
public class RealmQuery<E extends RealmObject> {
    private final Class<E> clazz;
    private final Map<Field, Object> conditions = new LinkedHashMap<>();

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        conditions.put(Realm.field(clazz, fieldName), value);
        return this;
    }

    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        for (E object : Realm.objectsOf(clazz)) {
            if (matches(object)) {
                found.add(object);
            }
        }
        return new RealmResults<>(found);
    }

    private boolean matches(E object) {
        for (Map.Entry<Field, Object> condition : conditions.entrySet()) {
            Object value = Realm.get(condition.getKey(), object);
            if (value == null ? condition.getValue() != null : !value.equals(condition.getValue())) {
                return false;
            }
        }
        return true;
    }
}
