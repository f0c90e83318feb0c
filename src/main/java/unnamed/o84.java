package unnamed;

/**
 * A measurement flag: its current value, null while unset.
 */
public final class o84<T> {
    public volatile T value;
}
