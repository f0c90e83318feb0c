package unnamed;

/** Equality and hashing are not supported for this type. */
public final class UnsupportedIdentity {
  @Override
  public final boolean equals(Object obj) {
    // throw null raises a NullPointerException, so using this as a map key fails.
    throw null;
  }

  @Override
  public final int hashCode() {
    throw null;
  }
}
