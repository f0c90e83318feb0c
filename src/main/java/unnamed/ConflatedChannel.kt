package unnamed

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.channels.AbstractChannel
import kotlinx.coroutines.internal.UndeliveredElementException
import kotlinx.coroutines.internal.callUndeliveredElementCatchingException

/**
 * Holds at most one value in conflatedValue, and a newer value replaces one not yet received.
 * Every read and write of it happens under lock.
 */
internal open class ConflatedChannel<E> : AbstractChannel<E> {
    protected val lock: ReentrantLock = ReentrantLock()

    public constructor(
        onUndeliveredElement: ((E) -> Unit)?
    ) : super(onUndeliveredElement)

    override fun N(receive: AbstractReceiveQueue<in E>): Boolean =
        lock.withLock { super.N(receive) }

    final override fun P(): Boolean = false
    final override fun t(): Boolean = false

    /**
     * True only while no value is held.
     */
    final override fun Q(): Boolean = conflatedValue === ChannelStates.EMPTY

    override fun T(closed: Boolean) {
        // The held value is dropped under the lock, but any undelivered-element failure is thrown
        // only after super.T has run.
        val undeliveredElement: UndeliveredElementException? = lock.withLock {
            updateValueAndGetUndelivered(ChannelStates.EMPTY)
        }

        super.T(closed)

        if (undeliveredElement != null) throw undeliveredElement
    }

    final override fun u(): Boolean = false

    override fun X(): Any? = lock.withLock {
        val s = conflatedValue
        if (s === ChannelStates.EMPTY) return h() ?: ChannelStates.POLL_FAILED
        conflatedValue = ChannelStates.EMPTY
        return s
    }

    override fun Y(select: SelectInstance<*>): Any? = lock.withLock {
        val s = conflatedValue
        if (s === ChannelStates.EMPTY) return h() ?: ChannelStates.POLL_FAILED
        // The value is cleared only after trySelect succeeds; otherwise it stays for another
        // receiver.
        if (!select.trySelect()) return SelectionStates.getAlreadySelected()
        val s2 = conflatedValue
        conflatedValue = ChannelStates.EMPTY
        return s2
    }

    private var conflatedValue: Any? = ChannelStates.EMPTY

    @Suppress("UNCHECKED_CAST")
    fun updateValueAndGetUndelivered(
        value: Any?
    ): UndeliveredElementException? {
        val s = conflatedValue
        // The EMPTY marker never reaches the callback. The result is returned to the caller
        // instead of being thrown here.
        val undeliveredElement = if (s === ChannelStates.EMPTY) null else
            d?.callUndeliveredElementCatchingException(s as E)
        conflatedValue = value
        return undeliveredElement
    }

    override fun f(): String = "(value=$conflatedValue)"

    override fun x(element: E): Any {
        var offerOp: SelectWaiter<E>? = null
        lock.withLock {
            val receive = h()
            if (receive != null) return receive
            // Waiting senders are tried only while no value is held.
            if (conflatedValue === ChannelStates.EMPTY) {
                loop@ while (true) {
                    val send = C() ?: break
                    if (send is ReceiveQueueNode) return send
                    val token = send.trySelect(element, null)
                    if (token != null) {
                        if (assertionsEnabled && token !== ResumeTokens.resumeToken) throw AssertionError()
                        offerOp = send
                        break@loop
                    }
                }
            }
            // No waiter took the element, so it replaces the held value. A failure from the
            // replaced value is thrown.
            if (offerOp == null) {
                updateValueAndGetUndelivered(element)?.let { throw it }
                return ChannelStates.OFFER_SUCCESS
            }
        }
        // The waiting sender is completed outside the lock
        val offerOpVal = offerOp!!
        offerOpVal.offerValue(element)
        return offerOpVal.getResult()
    }
}
