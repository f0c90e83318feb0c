package unnamed

import java.util.concurrent.Executor

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Converts an instance of [Executor] to an implementation of [CoroutineDispatcher].
 */
public fun Executor.asCoroutineDispatcher(): CoroutineDispatcher =
    (this as? dn7)?.c ?: ExecutorDispatcher(this)
