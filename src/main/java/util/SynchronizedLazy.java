/*
 * Defers computing a value until its first read and then caches it, synchronizing on a
 * caller-supplied lock object or on the instance itself.
 */
package util;

import java.io.Serializable;

import util.jvm.functions.Function0;
import util.jvm.internal.Intrinsics;

/**
 * Runs the initializer only once, and every thread gets the same value. If the initializer throws,
 * it is tried again on the next access.
 */
public final class SynchronizedLazy<T> implements Lazy<T>, Serializable {

    public final Object lock;
    public Function0<? extends T> initializer;
    /**
     * Holds the UNINITIALIZED_VALUE marker until the initializer succeeds. It is volatile so that
     * a thread reading outside the lock sees a fully published result.
     */
    public volatile Object value;

    public SynchronizedLazy(Function0 initializer, Object lock, int mask) {
        // bit 2 of mask: lock argument omitted, the instance itself is used
        if ((mask & 2) != 0) {
            lock = null;
        }
        if (initializer == null) {
            Intrinsics.throwParameterIsNullException("initializer");
            throw null;
        }
        this.initializer = initializer;
        this.value = UNINITIALIZED_VALUE.INSTANCE;
        // Falls back to this instance when no lock is given, so synchronization happens on the
        // lazy object itself.
        this.lock = lock != null ? lock : this;
    }

    @Override
    public T getValue() {
        Object result;
        Object current = this.value;
        // On the fast path, a value that is already set is returned without taking the lock.
        if (current != UNINITIALIZED_VALUE.INSTANCE) {
            result = current;
        } else {
            Object monitor = this.lock;
            synchronized (monitor) {
                Object lockedValue = this.value;
                // The value is checked again under the lock because another thread may have
                // finished initializing while this one waited.
                if (lockedValue == UNINITIALIZED_VALUE.INSTANCE) {
                    Function0<? extends T> pending = this.initializer;
                    if (pending == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }

                    lockedValue = pending.invoke();
                    this.value = lockedValue;
                    // Dropping the initializer lets anything it captured be collected, since it is
                    // not needed again once value is set.
                    this.initializer = null;
                }
                result = lockedValue;
            }
        }

        return (T) result;
    }

    @Override
    public String toString() {
        // Reports an uninitialized lazy without triggering the initializer.
        return this.value != UNINITIALIZED_VALUE.INSTANCE ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
    }
}
