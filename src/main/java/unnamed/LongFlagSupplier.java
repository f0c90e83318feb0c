/*
 * A shared ValueSupplier whose get() returns LongFlagValues.current() on every call.
 */
package unnamed;

public final class LongFlagSupplier implements ValueSupplier {
    public static final ValueSupplier INSTANCE = new LongFlagSupplier();

    @Override
    public final Object get() {
        return LongFlagValues.current();
    }
}
