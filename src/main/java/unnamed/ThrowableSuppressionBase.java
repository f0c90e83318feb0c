package unnamed;

/**
 * How one throwable is recorded as suppressed by another; a subclass picks the platform call.
 */
public abstract class ThrowableSuppressionBase {
    public abstract void suppress(Throwable throwable, Throwable throwable2);
}
