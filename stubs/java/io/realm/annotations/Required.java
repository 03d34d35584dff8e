// Stand-in for Realm Java's io.realm.annotations.Required (Realm's native library cannot load on the JVM).
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field that must not be null: Realm.createObject gives it a default value ("" or the
 * epoch Date) and Realm.commitTransaction refuses null.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Required {
}
