package unnamed

import java.util.concurrent.CancellationException
import java.util.concurrent.Future as FutureResult
import kotlinx.coroutines.CancellableContinuation as CancellableContinuation2

internal class FutureContinuationRunnable(private val continuation: CancellableContinuation2<Any?>,
                                           private val future: FutureResult<*>) :
        Runnable {
    override fun run() {
        try {
            // get() blocks this runnable's thread until the future completes.
            val value = future.get()
            continuation.resumeWith(Result.success(value))
        } catch (e: Throwable) {
            // Unwraps a wrapper exception to its cause. A throwable without a cause is used as is.
            val cause = e.cause ?: e
            when (e) {
                is CancellationException -> continuation.cancel(cause)
                else -> continuation.resumeWith(Result.failure(cause))
            }
        }
    }
}
