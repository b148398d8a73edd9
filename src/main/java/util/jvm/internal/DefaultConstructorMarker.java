package util.jvm.internal;

/**
 * Parameter type that tells a synthetic constructor apart from the declared ones; always null.
 */
public final class DefaultConstructorMarker {
    private DefaultConstructorMarker() {
    }
}
