/*
 * Holds two final values and compares, hashes and prints itself by those values. It serializes
 * only if both values are serializable.
 */
package util;

import java.io.Serializable;

import util.jvm.internal.Intrinsics;

public final class Pair<A, B> implements Serializable {
    public final A first;

    public final B second;

    public final A getFirst() {
        return this.first;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Pair) {
                Pair pair = (Pair) obj;
                if (Intrinsics.areEqual(this.first, pair.first) && Intrinsics.areEqual(this.second, pair.second)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Object obj = this.first;
        int i = 0;
        // The hash is 31 times the hash of first plus the hash of second, with null counting as 0.
        // For example, hashes 2 and 3 give 65.
        int hashCode = (obj != null ? obj.hashCode() : 0) * 31;
        Object obj2 = this.second;
        if (obj2 != null) {
            i = obj2.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        // Prints as (first, second), for example (1, x).
        return "(" + this.first + ", " + this.second + ")";
    }

    public Pair(A a, B b) {
        this.first = a;
        this.second = b;
    }
}
