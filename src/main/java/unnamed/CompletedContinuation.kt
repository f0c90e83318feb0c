/*
 * Holds a continuation's result alongside optional cancellation callbacks, and the suppressions
 * let it reach kotlinx.coroutines internals. cancel runs the handler first, then the
 * onCancellation lambda, both through the given continuation, skipping whichever is null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package unnamed

import kotlinx.coroutines.CancelHandler
import kotlinx.coroutines.CancellableContinuationImpl

data class CompletedContinuation(
    val result: Any?,
    val cancelHandler: CancelHandler? = null,
    val onCancellation: ((cause: Throwable) -> Unit)? = null,
    val idempotentResume: Any? = null,
    val cancelCause: Throwable? = null
) {
    public val hasCancelCause: Boolean get() = cancelCause != null

    fun cancel(invoker: CancellableContinuationImpl<*>, cause: Throwable) {
        cancelHandler?.let {
            invoker.callCancelHandler(it, cause)
        }
        onCancellation?.let {
            invoker.callOnCancellation(it, cause)
        }
    }
}
