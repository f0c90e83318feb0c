/*
 * Small helpers around coroutine Jobs. The context helpers read the context's Job element and do
 * nothing when it is absent, except requireJob, which throws IllegalStateException. checkActive
 * throws the job's cancellation exception whenever the job is not active, which covers completed
 * jobs as well as cancelled ones.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.DisposeOnCompletion
import kotlinx.coroutines.Job
import kotlinx.coroutines.JobImpl

public fun terminableOf(job: Job? = null): CompletableJob = JobImpl(job)

public fun CoroutineContext.cancelJob(cause: CancellationException? = null) {
    get(Job)?.cancel(cause)
}

public fun Job.disposeOnCompletion(handle: DisposableHandle): DisposableHandle = invokeOnCompletion(DisposeOnCompletion(handle))

public fun CoroutineContext.checkJobActive() {
    get(Job)?.checkActive()
}

public fun Job.checkActive() {
    if (isActive.not()) {
        throw getCancellationException()
    }
}

public fun CoroutineContext.requireJob(): Job =
    this[Job] ?: throw IllegalStateException("Current context doesn't contain Job in it: $this")
