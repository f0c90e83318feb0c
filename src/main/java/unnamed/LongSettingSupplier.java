/*
 * A single shared ValueSupplier whose get() returns LongSettingValues.current() on every call.
 */
package unnamed;

public final class LongSettingSupplier implements ValueSupplier {
    public static final ValueSupplier INSTANCE = new LongSettingSupplier();

    @Override
    public final Object get() {
        return LongSettingValues.current();
    }
}
