package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job

/**
 * A job that can report the cause of its cancellation.
 */
internal interface JobWithCancellation : Job {
    /**
     * Returns the CancellationException that describes why this job was cancelled.
     */
    public fun getCancellationCause(): CancellationException
}
