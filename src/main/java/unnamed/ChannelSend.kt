package unnamed

import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.internal.recoverStackTrace

interface ChannelSend<in E> {

    suspend fun send(element: E)

    // True when the element was accepted at once; a failed send with a cause rethrows that cause
    fun offer(element: E): Boolean {
        // Never suspends, so offer can be called outside a coroutine.
        val result = trySendResult(element)
        if (result.isSuccess) return true
        // A failure without a cause returns false instead of throwing.
        val cause = result.exceptionOrNull() ?: return false
        throw recoverStackTrace(cause)
    }

    fun trySendResult(element: E): ChannelResult<Unit>

    fun invokeOnClose(handler: Function1<Throwable?, Unit>)

    fun close(cause: Throwable? = null): Boolean
}
