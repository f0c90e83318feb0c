package unnamed;

/**
 * Supplies a setting's current value on each call.
 */
public interface ValueSupplier {
    Object get();
}
