package unnamed

import kotlinx.coroutines.channels.ArrayChannel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ConflatedChannel
import kotlinx.coroutines.channels.LinkedListChannel
import kotlinx.coroutines.channels.RendezvousChannel

/**
 * Creates a channel with the specified buffer configuration, by default without a buffer.
 *
 * @param capacity either a positive channel capacity or one of the special values `0` (rendezvous),
 *   `-1` (conflated), `-2` (buffered with the default capacity) and [Int.MAX_VALUE] (unlimited).
 * @param onBufferOverflow configures an action on buffer overflow (optional, defaults to
 *   [SUSPEND][BufferOverflow.SUSPEND]; with capacity `0` and another action a channel with one
 *   buffered element is created, with capacity `-1` only the default is accepted).
 * @param onUndeliveredElement an optional function handed to the created channel.
 */
public fun <E> createChannel(
    capacity: Int = Channel.RENDEZVOUS,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
    onUndeliveredElement: ((E) -> Unit)? = null
): Channel<E> =
    when (capacity) {
        // A rendezvous channel has no buffer, so it is used only with SUSPEND.
        Channel.RENDEZVOUS -> {
            if (onBufferOverflow == BufferOverflow.SUSPEND)
                RendezvousChannel<E>(onUndeliveredElement)
            else
                ArrayChannel<E>(1, onBufferOverflow, onUndeliveredElement) // support buffer overflow with buffered channel
        }
        Channel.CONFLATED -> {
            // A conflated channel keeps only the latest element, so any other overflow action
            // throws IllegalArgumentException.
            require(onBufferOverflow == BufferOverflow.SUSPEND) {
                "CONFLATED capacity cannot be used with non-default onBufferOverflow"
            }
            ConflatedChannel<E>(onUndeliveredElement)
        }
        Int.MAX_VALUE -> LinkedListChannel<E>(onUndeliveredElement)
        Channel.BUFFERED -> ArrayChannel(
            if (onBufferOverflow == BufferOverflow.SUSPEND) Channel.CHANNEL_DEFAULT_CAPACITY else 1,
            onBufferOverflow, onUndeliveredElement
        )
        else -> {
            // Only DROP_OLDEST is turned into a conflated channel; with capacity 1, DROP_LATEST
            // stays a buffered channel.
            if (capacity == 1 && onBufferOverflow == BufferOverflow.DROP_OLDEST)
                ConflatedChannel<E>(onUndeliveredElement) // a single slot dropping the oldest element is a conflated channel
            else
                ArrayChannel<E>(capacity, onBufferOverflow, onUndeliveredElement)
        }
    }
