package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.internal.ContextScope
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.intrinsics.startUndispatchedOrReturn

/**
 * Wraps [context] in a scope, adding a new job to it when it has none.
 */
fun createScope(context: CoroutineContext): CoroutineScope =
    ContextScope(if (context[Job] == null) context + Job() else context)

/**
 * Runs [block] in a new scope tied to the caller's continuation and returns its result.
 */
suspend fun <R> withScope(block: suspend CoroutineScope.() -> R): R =
    suspendCoroutineUninterceptedOrReturn { continuation ->
        val coroutine = ScopeCoroutine(continuation.context, continuation)
        // The coroutine is built on the caller's context and continuation and is passed as both
        // the first and second argument.
        coroutine.startUndispatchedOrReturn(coroutine, block)
    }
