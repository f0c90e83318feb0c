@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation as ResultContinuation
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlinx.coroutines.CancelHandler
import kotlinx.coroutines.CancellableContinuation as CancellableContinuation2
import kotlinx.coroutines.CompletedExceptionally as ThrowableState
import kotlinx.coroutines.CompletedWithCancellation as CompletedWithHandler

/**
 * A ThrowableState means failure. Anything else is treated as a success value through an unchecked
 * cast, so a null state gives a success holding null.
 */
internal fun <T> unwrapRecovered(value: Any?, continuation: ResultContinuation<in T>): Result<T> {
    return if (value is ThrowableState) {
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
 * A success with a handler is wrapped in CompletedWithHandler. A failure becomes a ThrowableState,
 * and the handler is dropped.
 */
internal fun <T> withCancelHandler(
    value: Result<T>,
    cancelHandler: CancelHandler? = null
): Any? {
    val exception = value.exceptionOrNull()
    return if (exception == null) {
        val state =
            if (cancelHandler != null) CompletedWithHandler(
                value.getOrNull(),
                cancelHandler
            ) else value.getOrNull()
        state
    } else {
        val throwableState = ThrowableState(exception)
        throwableState
    }
}

/**
 * Success returns the raw value unwrapped. Only failures are boxed in a ThrowableState.
 */
internal fun <T> recoverIfFailed(value: Result<T>, continuation: CancellableContinuation2<*>): Any? {
    val exception = value.exceptionOrNull()
    return if (exception != null) {
        // The stack trace is only recovered in debug mode and when the continuation is a stack frame
        val state = if (DebugFlags.RECOVER_STACK_TRACES && continuation is CoroutineStackFrame) {
            ThrowableState(StackTraceRecoverer.recover(exception, continuation))
        } else {
            ThrowableState(exception)
        }
        state
    } else {
        value.getOrNull()
    }
}
