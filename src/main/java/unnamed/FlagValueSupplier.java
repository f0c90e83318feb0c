package unnamed;

/**
 * A shared instance; get returns LongFlagReader.read() on every call.
 */
public final class FlagValueSupplier implements ValueSupplier {
  public static final ValueSupplier instance = new FlagValueSupplier();

  @Override
  public final Object get() {
    MeasurementFlag<Long> flag = MeasurementFlags.c;
    return LongFlagReader.read();
  }
}
