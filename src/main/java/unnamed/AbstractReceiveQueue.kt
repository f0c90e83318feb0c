@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package unnamed

import kotlinx.coroutines.channels.Closed as ReceiveQueueNode
import kotlinx.coroutines.channels.OFFER_SUCCESS
import kotlinx.coroutines.channels.ReceiveOrClosed as SelectWaiter
import kotlinx.coroutines.internal.LockFreeLinkedListNode as CancellableJob
import kotlinx.coroutines.internal.Symbol as StateSymbol

abstract class AbstractReceiveQueue<E> : CancellableJob(), SelectWaiter<E> {
    abstract fun enqueueReceive(job: ReceiveQueueNode<*>)

    override val offerResult: StateSymbol
        get() = OFFER_SUCCESS

    /**
     * By default there is no callback for an element that is never delivered.
     */
    open fun onUndeliveredElement(value: E): ((Throwable) -> Unit)? = null
}
