package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.JobCancellationException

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
     * The channel is cancelled first, then the job, both with the same exception.
     */
    override fun cancelInternal(cause: Throwable) {
        val exception = cause.toCancellationException()
        channel.cancel(exception) // cancel the channel
        cancelCoroutine(exception) // cancel the job
    }

    final override fun cancel(cause: CancellationException?) {
        // an already cancelled coroutine needs no new exception
        if (isCancelled) return
        // A null cause is replaced by a JobCancellationException that points to this job.
        cancelInternal(cause ?: JobCancellationException(cancellationExceptionMessage(), null, this))
    }

    /**
     * Returns this coroutine itself. Channel calls are delegated to the wrapped channel.
     */
    fun asChannel(): Channel<E> = this
}
