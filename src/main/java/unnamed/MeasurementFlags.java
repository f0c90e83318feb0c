package unnamed;

/**
 * The measurement flags that FlagValueSupplier and ResultSetterTask read.
 */
public final class MeasurementFlags {
    public static final MeasurementFlag<Long> c = new MeasurementFlag<>();
    public static final MeasurementFlag<Object> N = new MeasurementFlag<>();
}
