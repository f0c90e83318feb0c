package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineStart

object CoroutineBridge {
    @JvmStatic
    @Throws(InterruptedException::class)
    fun <T> runBlocking(context: CoroutineContext = EmptyCoroutineContext, block: as6<in sm7, in oq6<in T>, out Any?>): T {
        val currentThread = Thread.currentThread()
        val contextInterceptor = context[pq6.l]
        val privateEventLoop = contextInterceptor == null
        val eventLoop: kn7?
        val newContext: CoroutineContext
        // With no interceptor in the context, the event loop is added to the context so the
        // coroutine runs on it.
        if (privateEventLoop) {
            eventLoop = ThreadLocalContext.getOrCreate()
            newContext = ContextFactory.newContext(CoroutineDefaults.DEFAULT_DISPATCHER, context + eventLoop)
        } else {
            // With an interceptor, it serves as the event loop only if it is a kn7 whose e0() is
            // true.
            eventLoop = (contextInterceptor as? kn7)?.takeIf { it.e0() }
                    ?: ThreadLocalContext.getCurrent()
            newContext = ContextFactory.newContext(CoroutineDefaults.DEFAULT_DISPATCHER, context)
        }


        val coroutine = BlockingJobCoroutine<T>(newContext, currentThread, eventLoop)

        coroutine.start(CoroutineStart.DEFAULT, coroutine, block)

        return coroutine.joinBlocking()
    }
}
