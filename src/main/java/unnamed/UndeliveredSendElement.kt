/*
 * Extends SendElement so that an element which never reaches a receiver is handed to
 * onUndeliveredElement. undeliveredElement passes pollResult and the waiting sender's context to
 * callUndeliveredElement. remove() also triggers it, but only when the superclass removal
 * succeeds.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.channels.SendElement
import kotlinx.coroutines.internal.callUndeliveredElement

class UndeliveredSendElement<E>(
    element: E,
    cont: CancellableContinuation<kotlin.Unit>,
    @JvmField val onUndeliveredElement: Function1<E, kotlin.Unit>
) : SendElement<E>(element, cont) {
    /**
     * When super.remove() is true, undeliveredElement() also runs before true is returned; a false result skips it.
     */
    override fun remove(): Boolean {
        return if (super.remove()) {
            undeliveredElement()
            true
        } else {
            false
        }
    }

    override fun undeliveredElement() {
        onUndeliveredElement.callUndeliveredElement(pollResult, cont.context)
    }
}
