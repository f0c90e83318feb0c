/*
 * Registers a CancelFutureOnCancel handler, built around the given future, to run when the
 * continuation is cancelled.
 */
package unnamed

import java.util.concurrent.Future
import kotlinx.coroutines.CancellableContinuation

public fun attachFutureCancel(continuation: CancellableContinuation<*>, future: Future<*>) {
    continuation.invokeOnCancellation(CancelFutureOnCancel(future))
}
