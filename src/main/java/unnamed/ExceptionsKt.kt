package unnamed

/**
 * Adds an exception to the list of exceptions that were suppressed in order to deliver this exception.
 * It does nothing if [exception] is same as this exception.
 */
public fun Throwable.addSuppressed(exception: Throwable) {
    // Identity check, so an exception never lists itself as suppressed.
    if (this !== exception) {
        SuppressionStrategy.instance.addSuppressed(this, exception)
    }
}
