@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package unnamed

import kotlinx.coroutines.CancelHandler as AbstractBaseScreen
import kotlinx.coroutines.CancellableContinuationImpl as CancelInvoker

data class CompletedContinuation(
    val result: Any?,
    val cancelHandler: AbstractBaseScreen? = null,
    val onCancellation: ((cause: Throwable) -> Unit)? = null,
    val idempotentResume: Any? = null,
    val cancelCause: Throwable? = null
) {
    public val hasCancelCause: Boolean get() = cancelCause != null

    /**
     * Runs the cancel handler before the onCancellation callback; either one is skipped when it is
     * null.
     */
    fun cancel(invoker: CancelInvoker<*>, cause: Throwable) {
        cancelHandler?.let {
            invoker.callCancelHandler(it, cause)
        }
        onCancellation?.let {
            invoker.callOnCancellation(it, cause)
        }
    }
}
