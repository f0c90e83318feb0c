/*
 * Implements a channel that buffers at most one element: each offer either hands the element
 * straight to a waiting receiver or overwrites the held one, passing the replaced element to
 * onUndeliveredElement. The file-level suppression is what lets it extend internal
 * kotlinx.coroutines channel types. The lock guards conflatedValue for polls, offers, cancellation
 * and receiver enqueueing, and EMPTY marks the state with no value held.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.ASSERTIONS_ENABLED
import kotlinx.coroutines.RESUME_TOKEN
import kotlinx.coroutines.channels.AbstractChannel
import kotlinx.coroutines.channels.Closed
import kotlinx.coroutines.channels.EMPTY
import kotlinx.coroutines.channels.OFFER_SUCCESS
import kotlinx.coroutines.channels.POLL_FAILED
import kotlinx.coroutines.channels.Receive
import kotlinx.coroutines.channels.ReceiveOrClosed
import kotlinx.coroutines.internal.UndeliveredElementException
import kotlinx.coroutines.internal.callUndeliveredElementCatchingException
import kotlinx.coroutines.selects.ALREADY_SELECTED
import kotlinx.coroutines.selects.SelectInstance

internal open class ConflatedChannel<E> : AbstractChannel<E> {
    protected val lock: ReentrantLock = ReentrantLock()

    public constructor(
        onUndeliveredElement: ((E) -> Unit)?
    ) : super(onUndeliveredElement)

    /**
     * Shares the offer path's lock, so a receiver cannot be queued between an offer finding no
     * receiver and storing the element instead.
     */
    override fun enqueueReceiveInternal(receive: Receive<E>): Boolean =
        lock.withLock { super.enqueueReceiveInternal(receive) }

    final override val isBufferAlwaysEmpty: Boolean get() = false
    final override val isBufferAlwaysFull: Boolean get() = false

    final override val isBufferEmpty: Boolean get() = lock.withLock { conflatedValue === EMPTY }

    override fun onCancelIdempotent(closed: Boolean) {
        // The held value is dropped under the lock, but any undelivered-element failure is thrown
        // only after super.onCancelIdempotent has run.
        val undeliveredElement: UndeliveredElementException? = lock.withLock {
            updateValueAndGetUndelivered(EMPTY)
        }

        super.onCancelIdempotent(closed)

        if (undeliveredElement != null) throw undeliveredElement
    }

    /**
     * Offers never wait for space; a new element replaces the held one.
     */
    final override val isBufferFull: Boolean get() = false

    override fun pollInternal(): Any? = lock.withLock {
        val s = conflatedValue
        // A held value is still delivered after close: closed while holding 5, a poll returns 5
        // and the next poll returns the close token.
        if (s === EMPTY) return closedForSend ?: POLL_FAILED
        conflatedValue = EMPTY
        return s
    }

    override fun pollSelectInternal(select: SelectInstance<*>): Any? = lock.withLock {
        val s = conflatedValue
        if (s === EMPTY) return closedForSend ?: POLL_FAILED
        // When another select clause has already won, the value stays held for a later receiver.
        if (!select.trySelect()) return ALREADY_SELECTED
        val s2 = conflatedValue
        conflatedValue = EMPTY
        return s2
    }

    private var conflatedValue: Any? = EMPTY

    /**
     * Returns rather than throws the onUndeliveredElement failure for the replaced element, so
     * each caller picks when to throw; replacing EMPTY reports nothing.
     */
    @Suppress("UNCHECKED_CAST")
    fun updateValueAndGetUndelivered(
        value: Any?
    ): UndeliveredElementException? {
        val s = conflatedValue
        val undeliveredElement = if (s === EMPTY) null else
            onUndeliveredElement?.callUndeliveredElementCatchingException(s as E)
        conflatedValue = value
        return undeliveredElement
    }

    override val bufferDebugString: String get() = "(value=$conflatedValue)"

    override fun offerInternal(element: E): Any {
        var offerOp: ReceiveOrClosed<E>? = null
        lock.withLock {
            val receive = closedForSend
            if (receive != null) return receive
            if (conflatedValue === EMPTY) {
                loop@ while (true) {
                    // A null token means that entry did not take the element, so the next one is
                    // tried; a Closed entry ends the offer.
                    val send = takeFirstReceiveOrPeekClosed() ?: break
                    if (send is Closed) return send
                    val token = send.tryResumeReceive(element, null)
                    if (token != null) {
                        if (ASSERTIONS_ENABLED && token !== RESUME_TOKEN) throw AssertionError()
                        offerOp = send
                        break@loop
                    }
                }
            }
            if (offerOp == null) {
                // Throwing here still releases the lock, since withLock unlocks in a finally
                // block.
                updateValueAndGetUndelivered(element)?.let { throw it }
                return OFFER_SUCCESS
            }
        }
        // The waiting sender is completed outside the lock
        val offerOpVal = offerOp!!
        offerOpVal.completeResumeReceive(element)
        return offerOpVal.offerResult
    }
}
