/*
 * Lets a thread block until a coroutine finishes, running that thread's event loop while it waits.
 * joinBlocking runs events and parks the thread between them. afterCompletion unparks the thread
 * when completion happens on another thread. The wait ends with the result, the rethrown failure
 * cause, or an InterruptedException if the thread was interrupted first.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import java.util.concurrent.locks.LockSupport
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.EventLoop
import kotlinx.coroutines.timeSource
import kotlinx.coroutines.unboxState

internal class BlockingJobCoroutine<T>(
    parentContext: CoroutineContext,
    private val blockedThread: Thread,
    private val eventLoop: EventLoop?
) : AbstractCoroutine<T>(parentContext, true, true) {
    override val isScopedCoroutine: Boolean get() = true

    /**
     * Unparking is needed only when completion happens on another thread; the blocked thread
     * checks isCompleted itself after each event.
     */
    override fun afterCompletion(state: Any?) {
        // wake up blocked thread
        if (Thread.currentThread() != blockedThread) {
            // fails when a time source is set
            if (timeSource != null) throw NullPointerException()
            LockSupport.unpark(blockedThread)
        }
    }

    fun joinBlocking(): T {
        if (timeSource != null) throw NullPointerException()
        try {
            // Counts this caller as a user of the loop while it waits; the finally below undoes
            // this even when the wait throws.
            eventLoop?.incrementUseCount()
            try {
                // break when the current thread is interrupted
                while (!Thread.interrupted()) {
                    // processNextEvent returns how long to wait for the next event; with no event
                    // loop the thread parks with no time limit and relies on afterCompletion to
                    // unpark it.
                    val parkNanos = eventLoop?.processNextEvent() ?: Long.MAX_VALUE
                    // Checked after each event, so a completion caused by the event just run exits
                    // without parking.
                    if (isCompleted) {
                        break
                    }
                    if (timeSource != null) throw NullPointerException()
                    LockSupport.parkNanos(this, parkNanos)
                }
                // Thread.interrupted() clears the flag, so a loop that ended unfinished means
                // interruption; the coroutine is cancelled with the same exception the caller
                // receives.
                if (!isCompleted) {
                    val exception = InterruptedException()
                    this.cancelCoroutine(exception)
                    throw exception
                }
            } finally {
                eventLoop?.decrementUseCount()
            }
        } finally {
            if (timeSource != null) throw NullPointerException()
        }
        // now return result
        val state = this.state.unboxState()
        (state as? CompletedExceptionally)?.let { throw it.cause }
        // The unboxed state is either CompletedExceptionally, whose cause was rethrown above, or
        // the result value itself.
        @Suppress("UNCHECKED_CAST")
        return state as T
    }
}
