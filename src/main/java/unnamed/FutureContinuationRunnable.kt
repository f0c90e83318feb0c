/*
 * Blocks on a Future when run, then resumes a cancellable coroutine continuation with the value. A
 * cancellation cancels the continuation, and any other failure resumes it with that failure.
 */
package unnamed

import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import kotlinx.coroutines.CancellableContinuation

internal class FutureContinuationRunnable(private val continuation: CancellableContinuation<Any?>,
                                           private val future: Future<*>) :
        Runnable {
    override fun run() {
        try {
            val value = future.get()
            continuation.resumeWith(Result.success(value))
        } catch (e: Throwable) {
            // Future.get wraps task failures in an ExecutionException, so the cause is unwrapped;
            // e itself is used when it has no cause.
            val cause = e.cause ?: e
            // The branch tests the caught exception e, not its cause.
            when (e) {
                is CancellationException -> continuation.cancel(cause)
                else -> continuation.resumeWith(Result.failure(cause))
            }
        }
    }
}
