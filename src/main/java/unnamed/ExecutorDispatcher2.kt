/*
 * Wraps a plain Executor as a coroutine dispatcher. Immediate blocks go to execute, and delayed
 * work is scheduled on the executor only when it is a ScheduledExecutorService; otherwise the
 * delay is handed to wm7.x. A rejected task is reported against the coroutine context through
 * do7.c. For an immediate dispatch, the block is then passed to the dispatcher returned by
 * en7.b(). For scheduled work, null is returned so the caller can fall back.
 */
package unnamed

import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ExecutorCoroutineDispatcher

/**
 * An [Executor] based [CoroutineDispatcher].
 */
internal class ExecutorDispatcher2(
    override val executor: Executor
) : ExecutorCoroutineDispatcher(), zm7 {
    init {
        ut7.a(executor)
    }

    override fun close() {
        (executor as? ExecutorService)?.shutdown()
    }

    override fun d(timeMillis: Long, continuation: sl7<Unit>) {
        val executor = executor
        // schedule the resumption of the continuation
        val future = (executor as? ScheduledExecutorService)?.scheduleTask(so7(this, continuation), continuation.context, timeMillis)
        // explicitly cancel future on cancellation
        if (future != null) {
            do7.e(continuation, future)
        } else {
            wm7.x.d(timeMillis, continuation)
        }
    }

    /**
     * Equality is identity of the wrapped executor, which keeps it consistent with the
     * identityHashCode used by hashCode.
     */
    override fun equals(other: Any?): Boolean = other is ExecutorDispatcher2 && other.executor === executor
    override fun hashCode(): Int = System.identityHashCode(executor)

    override fun j(timeMillis: Long, block: Runnable, context: CoroutineContext): gn7 {
        val executor = executor
        val future = (executor as? ScheduledExecutorService)?.scheduleTask(block, context, timeMillis)
        // A successful schedule is wrapped in fn7; otherwise the same delayed call is forwarded to
        // wm7.x.
        return if (future != null) fn7(future) else wm7.x.j(timeMillis, block, context)
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        // dispatching is only supported without a time source
        try {
            val executor = executor
            if (hl7.a() == null) {
                // The block runs directly on the executor only when hl7.a() returns null.
                executor.execute(block)
                return
            }
        } catch (e: RejectedExecutionException) {
            if (hl7.a() != null) {
                throw NullPointerException()
            }
            // The rejection is reported before the block is re-dispatched, so the failure is
            // recorded even though the block still runs elsewhere.
            reportRejection(context, e)
            en7.b().dispatch(context, block)
            return
        }
        throw NullPointerException()
    }

    private fun reportRejection(context: CoroutineContext, e: RejectedExecutionException) {
        do7.c(context, pn7.a("The task was rejected", e))
    }

    override fun toString(): String = executor.toString()

    private fun ScheduledExecutorService.scheduleTask(
        block: Runnable,
        context: CoroutineContext,
        timeMillis: Long
    ): ScheduledFuture<*>? = try {
        // The delay is interpreted in milliseconds, for example 1500 means 1.5 seconds.
        schedule(block, timeMillis, TimeUnit.MILLISECONDS)
    } catch (e: RejectedExecutionException) {
        reportRejection(context, e)
        null
    }
}
