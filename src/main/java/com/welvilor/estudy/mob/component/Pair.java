/*
 * Immutable, serializable two-value tuple with null-safe equality and hashing, so pairs can be
 * compared, used as keys and stored in a Bundle. Serialization succeeds only when both values are
 * serializable.
 */
package com.welvilor.estudy.mob.component;

import java.io.Serializable;

/**
 * Serializable pair of two values.
 */

public class Pair<F, S> implements Serializable {
    public final F first;
    public final S second;

    public Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    public static <A, B> Pair<A, B> of(A first, B second) {
        return new Pair<A, B>(first, second);
    }

    private boolean equalObjects(Object a, Object b) {
        // Two nulls are equal, and a null never equals a non-null value.
        return (a == b) || (a != null && a.equals(b));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Pair) {
            Pair<?, ?> p = (Pair<?, ?>) o;
            // Generic types are erased, so pairs with equal values match whatever their declared
            // type arguments.
            return equalObjects(p.first, first) && equalObjects(p.second, second);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the XOR of the two hashes, with 0 for null. Equal pairs get equal codes, and
        // Pair.of(x, x) always hashes to 0.
        return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
    }

    @Override
    public String toString() {
        return "Pair{" + first + " " + second + "}";
    }
}
