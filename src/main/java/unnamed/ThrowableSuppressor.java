/*
 * Attaches the second throwable to the first as a suppressed exception, via addSuppressed.
 */
package unnamed;

public final class ThrowableSuppressor extends ThrowableSuppressionBase {
    @Override
    public final void suppress(Throwable throwable, Throwable throwable2) {
        throwable.addSuppressed(throwable2);
    }
}
