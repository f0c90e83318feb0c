package unnamed;

/**
 * A measurement flag: its current value, null while unset.
 */
public final class MeasurementFlag<T> {
    public volatile T value;
}
