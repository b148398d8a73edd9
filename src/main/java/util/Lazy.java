package util;

/**
 * A value computed on first access and kept from then on.
 */
public interface Lazy<T> {
    T getValue();
}
