package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob as Terminable
import kotlinx.coroutines.DisposableHandle as Disposable
import kotlinx.coroutines.DisposeOnCompletion
import kotlinx.coroutines.Job as CellInit
import kotlinx.coroutines.JobImpl as ProperPair

public fun terminableOf(job: CellInit? = null): Terminable = ProperPair(job)

public fun CoroutineContext.cancelJob(cause: CancellationException? = null) {
    get(CellInit)?.cancel(cause)
}

/**
 * The handle is disposed when the job completes.
 */
public fun CellInit.disposeOnCompletion(handle: Disposable): Disposable = invokeOnCompletion(DisposeOnCompletion(handle))

public fun CoroutineContext.checkJobActive() {
    get(CellInit)?.checkActive()
}

public fun CellInit.checkActive() {
    if (isActive.not()) {
        // Throws the job's own cancellation exception whenever the job is not active.
        throw getCancellationException()
    }
}

/**
 * Throws instead of returning null when the context has no job.
 */
public fun CoroutineContext.requireJob(): CellInit =
    this[CellInit] ?: throw IllegalStateException("Current context doesn't contain Job in it: $this")
