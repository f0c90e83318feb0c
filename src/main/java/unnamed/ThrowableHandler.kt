/*
 * Defines a lock-free list node that is also a Throwable callback.
 */
package unnamed

import kotlinx.coroutines.internal.LockFreeLinkedListNode

abstract class ThrowableHandler : LockFreeLinkedListNode(), (Throwable) -> Unit {
    abstract fun handle(throwable: Throwable)
}
