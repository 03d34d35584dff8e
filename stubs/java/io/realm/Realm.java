// Stand-in for Realm Java's io.realm.Realm (realm-android-library's native librealm-jni cannot load
// on the JVM, and its models need Realm's bytecode transformer). Objects live in memory for the
// life of the process and its data folder; every instance shares the one default store.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    private static final Map<Class<?>, List<RealmObject>> store = new HashMap<>();
    private static boolean initialized = false;
    private static String storeDir;

    private List<RealmObject> created;

    private Realm() {
    }

    /** The store belongs to the app's data folder: a new folder (a fresh install) starts empty. */
    public static synchronized void init(Context context) {
        String dataDir = context.getFilesDir().getPath();
        // A change of files folder empties this in-memory store, whereas Realm keeps its data in a
        // file that outlives both init and the process.
        if (!dataDir.equals(storeDir)) {
            synchronized (store) {
                store.clear();
            }
            storeDir = dataDir;
        }
        initialized = true;
    }

    public static synchronized Realm getDefaultInstance() {
        if (!initialized) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        // Each call makes a new object and there is no close(), whereas Realm hands out a cached,
        // reference-counted instance per thread that must be closed.
        return new Realm();
    }

    public void beginTransaction() {
        if (created != null) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        created = new ArrayList<>();
    }

    /**
     * Stores a new object with the given primary key; its @Required fields start as "" or the
     * epoch Date, the others as null.
     */
    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        if (created == null) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        try {
            Field primaryKey = null;
            for (Field field : clazz.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    primaryKey = field;
                }
            }
            if (primaryKey == null) {
                throw new IllegalArgumentException(clazz.getSimpleName() + " has no primary key.");
            }
            primaryKey.setAccessible(true);
            for (E stored : objectsOf(clazz)) {
                Object storedKey = primaryKey.get(stored);
                if (storedKey == null ? primaryKeyValue == null : storedKey.equals(primaryKeyValue)) {
                    throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue);
                }
            }
            E object = clazz.getDeclaredConstructor().newInstance();
            for (Field field : clazz.getDeclaredFields()) {
                if (field.isAnnotationPresent(Required.class)) {
                    field.setAccessible(true);
                    field.set(object, field.getType() == Date.class ? new Date(0) : "");
                }
            }
            primaryKey.set(object, primaryKeyValue);
            synchronized (store) {
                List<RealmObject> objects = store.get(clazz);
                if (objects == null) {
                    objects = new ArrayList<>();
                    store.put(clazz, objects);
                }
                objects.add(object);
            }
            created.add(object);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Ends the transaction. If an object created in it has null in a @Required field, the
     * transaction's objects are dropped again and IllegalArgumentException is thrown.
     */
    public void commitTransaction() {
        if (created == null) {
            throw new IllegalStateException("Not in a write transaction.");
        }
        List<RealmObject> objects = created;
        created = null;
        for (RealmObject object : objects) {
            for (Field field : object.getClass().getDeclaredFields()) {
                // A null in a @Required field is caught only here at commit, and the objects are
                // then removed again, whereas Realm refuses the null as soon as the field is set.
                if (field.isAnnotationPresent(Required.class) && get(field, object) == null) {
                    synchronized (store) {
                        for (RealmObject dropped : objects) {
                            store.get(dropped.getClass()).remove(dropped);
                        }
                    }
                    throw new IllegalArgumentException("Field '" + field.getName() + "' is required but null.");
                }
            }
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    static <E extends RealmObject> List<E> objectsOf(Class<E> clazz) {
        List<E> result = new ArrayList<>();
        synchronized (store) {
            List<RealmObject> objects = store.get(clazz);
            if (objects != null) {
                for (RealmObject object : objects) {
                    result.add(clazz.cast(object));
                }
            }
        }
        return result;
    }

    static Field field(Class<?> clazz, String fieldName) {
        try {
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException("Invalid field name: " + fieldName, e);
        }
    }

    static Object get(Field field, Object object) {
        try {
            field.setAccessible(true);
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
