@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.ContinuationInterceptor as pq6
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope as sm7
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.EventLoop as kn7
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.ThreadLocalEventLoop as ThreadLocalContext
import kotlinx.coroutines.newCoroutineContext

object CoroutineBridge {
    @JvmStatic
    @Throws(InterruptedException::class)
    fun <T> runBlocking(context: CoroutineContext = EmptyCoroutineContext, block: suspend sm7.() -> T): T {
        val currentThread = Thread.currentThread()
        val contextInterceptor = context[pq6.Key]
        val privateEventLoop = contextInterceptor == null
        val eventLoop: kn7?
        val newContext: CoroutineContext
        // With no interceptor in the context, the event loop is added to the context so the
        // coroutine runs on it.
        if (privateEventLoop) {
            eventLoop = ThreadLocalContext.eventLoop
            newContext = GlobalScope.newCoroutineContext(context + eventLoop)
        } else {
            // With an interceptor, it serves as the event loop only if it is a kn7 whose e0() is
            // true.
            eventLoop = (contextInterceptor as? kn7)?.takeIf { it.shouldBeProcessedFromContext() }
                    ?: ThreadLocalContext.currentOrNull()
            newContext = GlobalScope.newCoroutineContext(context)
        }


        val coroutine = BlockingJobCoroutine<T>(newContext, currentThread, eventLoop)

        coroutine.start(CoroutineStart.DEFAULT, coroutine, block)

        return coroutine.joinBlocking()
    }
}
