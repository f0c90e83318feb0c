package unnamed;

/**
 * Holds the current value of a long flag; LongFlagSupplier reads it on every get.
 */
public final class LongFlagValues {
    public static volatile long value;

    public static Long current() {
        return value;
    }
}
