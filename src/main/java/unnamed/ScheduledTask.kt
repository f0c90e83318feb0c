package unnamed

import kotlinx.coroutines.channels.Closed as ReceiveQueueNode
import kotlinx.coroutines.internal.LockFreeLinkedListNode as CancellableJob
import kotlinx.coroutines.internal.Symbol as ResumeToken

/**
 * Base for scheduled work. Only onCancelled has a default, and it does nothing.
 */
internal abstract class ScheduledTask : CancellableJob() {
    abstract fun run()
    abstract fun getResult(): Any?
    abstract fun setState(node: ReceiveQueueNode<*>?)
    abstract fun tryResume(idempotent: CancellableJob.PrepareOp?): ResumeToken?

    open fun onCancelled() {}
}
