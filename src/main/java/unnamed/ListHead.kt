/*
 * Sentinel head node of a lock-free linked list, which reports itself never removed.
 */
package unnamed

import kotlinx.coroutines.internal.LockFreeLinkedListNode

internal open class ListHead : LockFreeLinkedListNode() {

    final override fun remove(): Boolean = throw IllegalStateException("head cannot be removed".toString())

    /**
     * True when the list is empty and the head links back to itself.
     */
    val isHead: Boolean get() = nextNode === this

    override val isRemoved: Boolean get() = false
}
