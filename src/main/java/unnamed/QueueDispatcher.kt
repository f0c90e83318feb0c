/*
 * Coroutine dispatcher that hands every dispatched block to a SerializedDispatcher.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

internal class QueueDispatcher : CoroutineDispatcher() {
    private val queue = SerializedDispatcher()
    override fun dispatch(context: CoroutineContext, block: Runnable) = queue.dispatch(context = context, runnable = block)

        /**
         * Dispatch is skipped only when the immediate main dispatcher would run inline and the
         * queue reports that it can run now.
         */
        override fun isDispatchNeeded(context: CoroutineContext): Boolean {
        if (Dispatchers.Main.immediate.isDispatchNeeded(context)) {
            return true
        }
        return !queue.canRun()
    }
}
