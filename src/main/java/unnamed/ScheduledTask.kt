/*
 * Abstract lock-free list node for tasks: subclasses define run, result access, closed state and
 * resume attempts, while cancellation handling does nothing by default.
 */
package unnamed

import kotlinx.coroutines.channels.Closed
import kotlinx.coroutines.internal.LockFreeLinkedListNode
import kotlinx.coroutines.internal.Symbol

internal abstract class ScheduledTask : LockFreeLinkedListNode() {
    abstract fun run()
    abstract fun getResult(): Any?
    abstract fun setState(node: Closed<*>?)
    abstract fun tryResume(idempotent: LockFreeLinkedListNode.PrepareOp?): Symbol?

    open fun onCancelled() {}
}
