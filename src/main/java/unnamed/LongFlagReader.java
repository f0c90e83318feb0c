package unnamed;

/**
 * Reads the long flag MeasurementFlags.c, which FlagValueSupplier supplies.
 */
public final class LongFlagReader {
    public static Long read() {
        return MeasurementFlags.c.value;
    }
}
