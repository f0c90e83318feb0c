package unnamed;

/**
 * Reads the long flag q84.c, which FlagValueSupplier supplies.
 */
public final class e12 {
    public static Long b() {
        return q84.c.value;
    }
}
