package unnamed

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The background executor camera preview frames are processed on: one thread, so frames are
 * handled in the order they arrive.
 */
object ThreadUtils {

    private val background: Executor by lazy { Executors.newSingleThreadExecutor() }

    fun backgroundExecutor(): Executor = background
}
