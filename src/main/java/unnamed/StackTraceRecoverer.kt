@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.internal.recoverStackTrace

/**
 * Gives the exception the stack trace of the coroutine frames of the continuation (the library's
 * internal recoverStackTrace, which does so for a continuation that is a stack frame).
 */
internal object StackTraceRecoverer {
    fun <E : Throwable> recover(exception: E, continuation: Continuation<*>): E =
        recoverStackTrace(exception, continuation)
}
