package unnamed

import java.util.concurrent.CancellationException

/**
 * Creates a cancellation exception with a specified [message] and [cause].
 */
public fun newCancellationException(message: String?, cause: Throwable?): CancellationException =
    CancellationException(message).also { it.initCause(cause) }
