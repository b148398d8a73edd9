/*
 * Static helpers that return quietly on good input and otherwise throw, each message naming the
 * parameter or expression at fault.
 */
package util.jvm.internal;

/**
 * The null checks and equality that compiled Kotlin code calls.
 */
public final class Intrinsics {
    private Intrinsics() {
    }

    public static void throwParameterIsNullException(String paramName) {
        throw new IllegalArgumentException("Parameter specified as non-null is null: " + paramName);
    }

    public static void throwNpe() {
        throw new NullPointerException();
    }

    public static boolean areEqual(Object first, Object second) {
        // Two nulls count as equal; otherwise the first value's equals decides, so areEqual(null,
        // x) holds only when x is null.
        return first == null ? second == null : first.equals(second);
    }

    public static void checkExpressionValueIsNotNull(Object value, String expression) {
        if (value == null) {
            throw new IllegalStateException(expression + " must not be null");
        }
    }
}
