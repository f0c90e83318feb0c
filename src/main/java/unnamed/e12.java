package unnamed;

/**
 * Reads the long flag MeasurementFlags.c, which FlagValueSupplier supplies.
 */
public final class e12 {
    public static Long b() {
        return MeasurementFlags.c.value;
    }
}
