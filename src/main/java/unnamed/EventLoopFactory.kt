@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")

package unnamed

import kotlinx.coroutines.BlockingEventLoop as ThreadDelegate
import kotlinx.coroutines.EventLoop as kn7

object EventLoopFactory {
    /**
     * Each call creates a new ThreadDelegate for the calling thread.
     */
    @JvmStatic
    fun createEventLoop(): kn7 = ThreadDelegate(Thread.currentThread())
}
