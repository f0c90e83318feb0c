package unnamed

import kotlinx.coroutines.internal.LockFreeLinkedListNode as CancellableJob

/**
 * Can be passed wherever a (Throwable) -> Unit callback is expected.
 */
abstract class ThrowableHandler : CancellableJob(), (Throwable) -> Unit {
    abstract fun handle(throwable: Throwable)
}
