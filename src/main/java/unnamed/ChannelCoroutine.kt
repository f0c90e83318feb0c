/*
 * A coroutine job that is also a Channel, delegating every Channel member to the wrapped channel.
 * Cancelling it cancels both the channel and the job with one CancellationException, and the
 * hidden legacy cancel overloads forward to cancel(CancellationException?).
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.JobCancellationException
import kotlinx.coroutines.channels.Channel

/**
 * Coroutine job that implements [Channel].
 */
internal open class ChannelCoroutine<E>(
        context: CoroutineContext,
        protected val channel: Channel<E>,
        initParentJob: Boolean,
        active: Boolean
) : AbstractCoroutine<Unit>(context, initParentJob, active), Channel<E> by channel {
    /**
     * The channel is cancelled before the job, both with the same converted exception.
     */
    override fun cancelInternal(cause: Throwable) {
        val exception = cause.toCancellationException()
        channel.cancel(exception) // cancel the channel
        cancelCoroutine(exception) // cancel the job
    }

    @Deprecated(level = DeprecationLevel.HIDDEN, message = "Since 1.2.0, binary compatibility with versions <= 1.1.x")
    override fun cancel() = cancel(null as CancellationException?)

    @Deprecated(level = DeprecationLevel.HIDDEN, message = "Since 1.2.0, binary compatibility with versions <= 1.1.x")
    final override fun cancel(cause: Throwable?): Boolean {
        cancel(null as CancellationException?)
        return true
    }

    /**
     * A null cause is replaced by a JobCancellationException naming this job.
     */
    final override fun cancel(cause: CancellationException?) {
        // an already cancelled coroutine needs no new exception
        if (isCancelled) return
        cancelInternal(cause ?: JobCancellationException(cancellationExceptionMessage(), null, this))
    }

    fun asChannel(): Channel<E> = this
}
