package unnamed;

/**
 * Holds the current value of a long setting; LongSettingSupplier reads it on every get.
 */
public final class LongSettingValues {
    public static volatile long value;

    public static Long current() {
        return value;
    }
}
