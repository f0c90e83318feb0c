@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DispatchedCoroutine
import kotlinx.coroutines.Job
import kotlinx.coroutines.UndispatchedCoroutine
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.intrinsics.startCoroutineCancellable
import kotlinx.coroutines.intrinsics.startUndispatchedOrReturn
import kotlinx.coroutines.newCoroutineContext
import unnamed.CoroutineExceptionContext as StandaloneCoroutine
import unnamed.StartableCoroutine as LazyStandaloneCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext

/**
 * Creates a new coroutine in this scope and starts it according to [start].
 * Returns the coroutine as a [Job].
 */
internal fun CoroutineScope.launchImpl(
        context: CoroutineContext = EmptyCoroutineContext,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend CoroutineScope.() -> Unit
): Job {
    val newContext: CoroutineContext = newCoroutineContext(context)
    // A lazy coroutine keeps the block until it is started. Otherwise the coroutine is created
    // already active.
    val coroutine = if (start.isLazy)
        LazyStandaloneCoroutine(newContext, block) else
        StandaloneCoroutine(newContext, active = true)

    // The coroutine is its own receiver, so the block runs with it as its CoroutineScope.
    coroutine.start(start, receiver = coroutine, block = block)
    return coroutine
}

/**
 * Runs [block] in the caller's context combined with [context] and returns its result.
 */
internal suspend fun <T> runWithContextImpl(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        suspendCoroutineUninterceptedOrReturn { uCont ->
            // compute new context
            val oldContext = uCont.context
            // Elements of context replace those of the caller that have the same key.
            val newContext = oldContext + context
            // always check for cancellation of new context
            newContext.ensureActive()
            // FAST PATH #1 -- new context is the same as the old one (nothing changes)
            if (newContext === oldContext) {
                // The context is unchanged, so the block runs at once on the caller's thread. This
                // returns its result, or COROUTINE_SUSPENDED if it suspends.
                val coroutine = ScopeCoroutine(newContext, uCont)
                return@suspendCoroutineUninterceptedOrReturn coroutine.startUndispatchedOrReturn(coroutine, block)
            }
            /*
                 * FAST PATH #2 -- the new dispatcher is the same as the old one (something else changed)
                 */
            if (newContext[ContinuationInterceptor] == oldContext[ContinuationInterceptor]) {
                // Only non-dispatcher elements changed, so there is no dispatch, but thread-local
                // context must be switched while the block runs.
                val coroutine = UndispatchedCoroutine(newContext, uCont)
                // There are changes in the context, so this thread needs to be updated
                val oldValue = updateThreadContext(newContext, null)
                // finally restores the caller's thread context even when the block throws or
                // suspends.
                try {
                    return@suspendCoroutineUninterceptedOrReturn coroutine.startUndispatchedOrReturn(coroutine, block)
                } finally {
                    restoreThreadContext(newContext, oldValue)
                }
            }
            // SLOW PATH -- use new dispatcher
            val coroutine = DispatchedCoroutine(newContext, uCont)
            // With a different dispatcher the block is dispatched. getResult returns the value if
            // it is already done, else suspends.
            block.startCoroutineCancellable(coroutine, coroutine)
            coroutine.getResult()
        }
