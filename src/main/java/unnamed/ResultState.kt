@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlinx.coroutines.CancelHandler
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.CompletedWithCancellation

/**
 * A CompletedExceptionally means failure. Anything else is treated as a success value through an unchecked
 * cast, so a null state gives a success holding null.
 */
internal fun <T> unwrapRecovered(value: Any?, continuation: Continuation<in T>): Result<T> {
    return if (value is CompletedExceptionally) {
        val cause = value.cause
        Result.failure<T>(
            if (DebugFlags.RECOVER_STACK_TRACES && continuation is CoroutineStackFrame) {
                StackTraceRecoverer.recover(cause, continuation)
            } else {
                cause
            }
        )
    } else {
        Result.success<T>(value as T)
    }
}

/**
 * A success with a handler is wrapped in CompletedWithCancellation. A failure becomes a CompletedExceptionally,
 * and the handler is dropped.
 */
internal fun <T> withCancelHandler(
    value: Result<T>,
    cancelHandler: CancelHandler? = null
): Any? {
    val exception = value.exceptionOrNull()
    return if (exception == null) {
        val state =
            if (cancelHandler != null) CompletedWithCancellation(
                value.getOrNull(),
                cancelHandler
            ) else value.getOrNull()
        state
    } else {
        val throwableState = CompletedExceptionally(exception)
        throwableState
    }
}

/**
 * Success returns the raw value unwrapped. Only failures are boxed in a CompletedExceptionally.
 */
internal fun <T> recoverIfFailed(value: Result<T>, continuation: CancellableContinuation<*>): Any? {
    val exception = value.exceptionOrNull()
    return if (exception != null) {
        // The stack trace is only recovered in debug mode and when the continuation is a stack frame
        val state = if (DebugFlags.RECOVER_STACK_TRACES && continuation is CoroutineStackFrame) {
            CompletedExceptionally(StackTraceRecoverer.recover(exception, continuation))
        } else {
            CompletedExceptionally(exception)
        }
        state
    } else {
        value.getOrNull()
    }
}
