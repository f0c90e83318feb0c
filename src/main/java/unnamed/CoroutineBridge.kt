/*
 * Runs a suspending block and blocks the calling thread until it ends, then returns its result.
 * runBlocking picks an event loop and builds the context, starts a BlockingJobCoroutine tied to
 * the calling thread, then waits in joinBlocking.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.EventLoop
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.ThreadLocalEventLoop
import kotlinx.coroutines.newCoroutineContext

object CoroutineBridge {
    @JvmStatic
    @Throws(InterruptedException::class)
    fun <T> runBlocking(context: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> T): T {
        val currentThread = Thread.currentThread()
        val contextInterceptor = context[kotlin.coroutines.ContinuationInterceptor.Key]
        val privateEventLoop = contextInterceptor == null
        val eventLoop: EventLoop?
        val newContext: CoroutineContext
        // With no interceptor in the context, this thread's event loop is added to the context, so
        // the block runs on this thread.
        if (privateEventLoop) {
            eventLoop = ThreadLocalEventLoop.eventLoop
            newContext = GlobalScope.newCoroutineContext(context + eventLoop)
        } else {
            // Otherwise the given interceptor is used as the loop only if it is an EventLoop that
            // should be processed from the context. If not, any loop already on this thread is
            // used, or none.
            eventLoop = (contextInterceptor as? EventLoop)?.takeIf { it.shouldBeProcessedFromContext() }
                    ?: ThreadLocalEventLoop.currentOrNull()
            newContext = GlobalScope.newCoroutineContext(context)
        }


        val coroutine = BlockingJobCoroutine<T>(newContext, currentThread, eventLoop)

        coroutine.start(CoroutineStart.DEFAULT, coroutine, block)

        return coroutine.joinBlocking()
    }
}
