@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")

package unnamed

import kotlinx.coroutines.BlockingEventLoop
import kotlinx.coroutines.EventLoop

object EventLoopFactory {
    /**
     * Each call creates a new BlockingEventLoop for the calling thread.
     */
    @JvmStatic
    fun createEventLoop(): EventLoop = BlockingEventLoop(Thread.currentThread())
}
