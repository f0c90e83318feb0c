/*
 * Implements a main coroutine dispatcher and delay in which every dispatch, scheduling and timeout
 * call throws instead of running work. When a cause is stored, the error carries that cause and
 * the optional detail; without a cause it defers to missingMainError. Only toString and immediate
 * return normally, and immediate returns this same instance, so immediate dispatch fails in the
 * same way.
 */
@file:OptIn(InternalCoroutinesApi::class)

package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher

// Stands in for the main dispatcher when none could be loaded; every use fails.
class MissingMainDispatcher(val cause: Throwable?, val detail: String?)
    : MainCoroutineDispatcher(), Delay {
    /**
     * The Nothing return type lets each override below use this call as an expression body of
     * whatever type it must return.
     */
    fun throwMissingMainError(): Nothing {
        if (cause == null) missingMainError()
        // The detail is appended after a period, so a detail of "x" ends the message with
        // "initialize. x".
        val reason = if (detail != null) ". $detail" else ""
        throw IllegalStateException("Module with the Main dispatcher had failed to initialize$reason", cause)
    }

    override fun toString() = "Dispatchers.Main[missing${if (cause != null) ", cause=$cause" else ""}]"
    override val immediate: MainCoroutineDispatcher
        get() = this

    override fun isDispatchNeeded(context: CoroutineContext) = throwMissingMainError()
    override fun dispatch(context: CoroutineContext, block: Runnable) = throwMissingMainError()
    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) = throwMissingMainError()
    override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext) = throwMissingMainError()
}
