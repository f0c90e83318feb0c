package unnamed;

/**
 * A {@link ClassFilter} that supports no class.
 */

public final class NullFactory implements ClassFilter {

  @Override
  public final boolean isSupported(Class cls) {
    return false;
  }

  @Override
  public final TypeInfo create(Class cls) {
    // isSupported always returns false, so callers that check it first never reach this.
    throw new IllegalStateException("This should never be called.");
  }
}
