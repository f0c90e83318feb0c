package unnamed;

/**
 * A shared instance; get returns e12.b() on every call.
 */
public final class FlagValueSupplier implements ValueSupplier {
  public static final ValueSupplier instance = new FlagValueSupplier();

  @Override
  public final Object get() {
    MeasurementFlag<Long> flag = MeasurementFlags.c;
    return e12.b();
  }
}
