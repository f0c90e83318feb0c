/*
 * Coroutine dispatcher that runs blocks on its own CoroutineScheduler, built from the four
 * constructor values. dispatch, dispatchYield and dispatchWithContext all try the scheduler first
 * and catch only RejectedExecutionException. close shuts down that scheduler.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package unnamed

import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.DefaultExecutor
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.scheduling.CORE_POOL_SIZE
import kotlinx.coroutines.scheduling.IDLE_WORKER_KEEP_ALIVE_NS
import kotlinx.coroutines.scheduling.MAX_POOL_SIZE
import kotlinx.coroutines.scheduling.CoroutineScheduler
import kotlinx.coroutines.scheduling.TaskContext

/**
 * Dispatcher backed by its own CoroutineScheduler. Work the scheduler rejects is handed to
 * DefaultExecutor, so it still runs.
 */
public open class SchedulerDispatcher(
    private val corePoolSize: Int,
    private val maxPoolSize: Int,
    private val idleWorkerKeepAliveNs: Long,
    private val schedulerName: String
) : ExecutorCoroutineDispatcher() {
    /**
     * The getter reads coroutineScheduler on every access, so it always returns the current
     * scheduler.
     */
    override val executor: Executor
        get() = coroutineScheduler

    /**
     * Built during construction from the primary-constructor properties, which are assigned before
     * this initializer runs.
     */
    private var coroutineScheduler = createScheduler()

    /**
     * Uses the library's default idle keep-alive time, so callers set only the pool sizes and the
     * name.
     */
    constructor(
        corePoolSize: Int = CORE_POOL_SIZE,
        maxPoolSize: Int = MAX_POOL_SIZE,
        schedulerName: String = "DefaultDispatcher"
    ) : this(corePoolSize, maxPoolSize, IDLE_WORKER_KEEP_ALIVE_NS, schedulerName)

    override fun dispatch(context: CoroutineContext, block: Runnable) =
        try {
            coroutineScheduler.dispatch(block)
        } catch (e: RejectedExecutionException) {
            DefaultExecutor.dispatch(context, block)
        }

    override fun dispatchYield(context: CoroutineContext, block: Runnable) =
        try {
            // tailDispatch = true marks the block as a yield, so the scheduler can queue it behind
            // the current work.
            coroutineScheduler.dispatch(block, tailDispatch = true)
        } catch (e: RejectedExecutionException) {
            DefaultExecutor.dispatchYield(context, block)
        }

    override fun close() = coroutineScheduler.close()

    fun createScheduler() =
        CoroutineScheduler(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, schedulerName)

    fun dispatchWithContext(block: Runnable, context: TaskContext, tailDispatch: Boolean) {
        try {
            coroutineScheduler.dispatch(block, context, tailDispatch)
        } catch (e: RejectedExecutionException) {
            // createTask keeps the TaskContext with the block, and the task is queued on
            // DefaultExecutor instead of dispatched.
            DefaultExecutor.enqueue(coroutineScheduler.createTask(block, context))
        }
    }
}
