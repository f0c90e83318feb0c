/*
 * Both equals and hashCode throw NullPointerException, which is what throw null does.
 */
package unnamed;

public final class UnsupportedEquality {
    @Override
    public final boolean equals(Object other) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }


}
