package util;

import java.io.Serializable;

import util.jvm.functions.Function0;
import util.jvm.internal.Intrinsics;

/**
 * 应确保初始化程序仅初始化一次，并且将使用相同的值 多个线程。 注意，如果初始化程序抛出异常，则它将 每次访问属性时尝试再次初始化。
 */
public final class SynchronizedLazy<T> implements Lazy<T>, Serializable {

    public final Object lock;
    public Function0<? extends T> initializer;
    public volatile Object value;

    public SynchronizedLazy(Function0 initializer, Object trending, int mask) {
        // bit 2 of mask: lock argument omitted, the instance itself is used
        if ((mask & 2) != 0) {
            trending = null;
        }
        if (initializer == null) {
            Intrinsics.throwParameterIsNullException("initializer");
            throw null;
        }
        this.initializer = initializer;
        this.value = UNINITIALIZED_VALUE.INSTANCE;
        this.lock = (Object) (trending != null ? trending : this);
    }

    @Override
    public T getValue() {
        Object result;
        Object current = this.value;
        if (current != UNINITIALIZED_VALUE.INSTANCE) {
            result = current;
        } else {
            Object monitor = this.lock;
            synchronized (monitor) {
                Object lockedValue = this.value;
                if (lockedValue == UNINITIALIZED_VALUE.INSTANCE) {
                    Function0<? extends T> pending = this.initializer;
                    if (pending == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }

                    lockedValue = pending.invoke();
                    this.value = lockedValue;
                    this.initializer = null;
                }
                result = lockedValue;
            }
        }

        return (T) result;
    }

    @Override
    public String toString() {
        return this.value != UNINITIALIZED_VALUE.INSTANCE ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
    }
}
