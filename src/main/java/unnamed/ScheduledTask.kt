package unnamed

/**
 * Base for scheduled work. Only onCancelled has a default, and it does nothing.
 */
internal abstract class ScheduledTask : CancellableJob() {
    abstract fun run()
    abstract fun getResult(): Any?
    abstract fun setState(node: ReceiveQueueNode<*>?)
    abstract fun tryResume(idempotent: CancellableJob.Operation?): ResumeToken?

    open fun onCancelled() {}
}
