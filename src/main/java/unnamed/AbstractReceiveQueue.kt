/*
 * Declares a lock-free list node that receives a channel element or a close signal; every offer
 * reports success, there is no undelivered-element handler by default, and subclasses supply
 * enqueueReceive.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package unnamed

import kotlinx.coroutines.channels.Closed
import kotlinx.coroutines.channels.OFFER_SUCCESS
import kotlinx.coroutines.channels.ReceiveOrClosed
import kotlinx.coroutines.internal.LockFreeLinkedListNode
import kotlinx.coroutines.internal.Symbol

abstract class AbstractReceiveQueue<E> : LockFreeLinkedListNode(), ReceiveOrClosed<E> {
    abstract fun enqueueReceive(job: Closed<*>)

    override val offerResult: Symbol
        get() = OFFER_SUCCESS

    open fun onUndeliveredElement(value: E): ((Throwable) -> Unit)? = null
}
