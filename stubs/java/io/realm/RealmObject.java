// Stand-in for Realm Java's io.realm.RealmObject (Realm's native library cannot load on the JVM).
package io.realm;

/**
 * Base class of stored models. Models keep their values in plain fields; they need a no-argument
 * constructor, which Realm.createObject calls.
 */
public abstract class RealmObject {
}
