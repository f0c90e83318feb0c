package unnamed

import kotlinx.coroutines.internal.LockFreeLinkedListNode

/**
 * Cancellation handler that removes [job] when invoked.
 */
class RemoveOnCancel(val job: LockFreeLinkedListNode) : BaseFragment3() {

    /**
     * Removes the job.
     */
    override fun onError(cause: Throwable?) {

        // The cause is ignored, so every cancellation removes the job.
        job.remove()

    }

    override fun toString(): String {
        return "RemoveOnCancel[$job]"
    }
}
