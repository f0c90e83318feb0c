/*
 * A shared ValueSupplier whose get() reads LongConfigValues.current() anew on every call.
 */
package unnamed;

public final class LongConfigSupplier implements ValueSupplier {
    public static final ValueSupplier INSTANCE = new LongConfigSupplier();

    @Override
    public final Object get() {
        return LongConfigValues.current();
    }
}
