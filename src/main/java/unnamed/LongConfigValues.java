package unnamed;

/**
 * Holds the current value of a long config; LongConfigSupplier reads it on every get.
 */
public final class LongConfigValues {
    public static volatile long value;

    public static Long current() {
        return value;
    }
}
