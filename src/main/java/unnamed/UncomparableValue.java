package unnamed;

// Equality and hashing are deliberately unsupported.
public final class UncomparableValue {
    @Override
    public final boolean equals(Object obj) {
        // throw null raises NullPointerException, so any equality or hash lookup fails.
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
