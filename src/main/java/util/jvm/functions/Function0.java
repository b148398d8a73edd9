package util.jvm.functions;

/**
 * A function that takes no argument.
 */
public interface Function0<R> {
    R invoke();
}
