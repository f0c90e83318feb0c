/*
 * Lets a flow collector receive values in the caller's thread with a given context's
 * thread-context elements installed. toUndispatched goes through createUndispatchedCollector,
 * which leaves DirectCollector and NoOpCollector as they are and wraps any other collector in
 * UndispatchedContextCollector. undispatchedWithContext installs the elements, starts the block
 * without a dispatcher, then restores them.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.UndispatchedContextCollector
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.threadContextElements
import kotlinx.coroutines.internal.updateThreadContext

internal fun <T> FlowCollector<T>.toUndispatched(context: CoroutineContext): FlowCollector<T> =
    createUndispatchedCollector(this, context)

// Runs the block in the caller's thread with the thread context of the given context installed
internal suspend fun <T, V> undispatchedWithContext(context: CoroutineContext, value: V, countOrElement: Any? = threadContextElements(context), block: suspend (V) -> T): T =
    suspendCoroutineUninterceptedOrReturn { continuation ->
        val oldValue = updateThreadContext(context, countOrElement)
        // A suspended start returns COROUTINE_SUSPENDED, which
        // suspendCoroutineUninterceptedOrReturn passes on to the caller.
        try {
            block.startCoroutineUninterceptedOrReturn(value, ContextContinuation(continuation, context))
        } finally {
            // Restoring in finally puts back the old thread context even when the block throws or
            // suspends.
            restoreThreadContext(context, oldValue)
        }
    }

@Suppress("FunctionName", "UNCHECKED_CAST")
internal fun <T> createUndispatchedCollector(
    collector: FlowCollector<T>,
    context: CoroutineContext
): FlowCollector<T> {
    return when {
        // these collectors are returned as they are
        collector is DirectCollector<*> ||
        collector is NoOpCollector -> collector
        else -> UndispatchedContextCollector(collector, context)
    }
}
