/*
 * Closes a nullable resource; with a pending cause, any close failure is added to that cause as
 * suppressed.
 */
package unnamed

import java.io.Closeable

public fun Closeable?.closeFinally(cause: Throwable?): Unit = when {
    this == null -> {}
    cause == null -> close()
    else ->
        try {
            close()
        } catch (closeException: Throwable) {
            cause.addSuppressed(closeException)
        }
}
