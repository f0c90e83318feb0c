/*
 * Holds fixed marker symbols, each a ChannelState (alias of NamedSymbol) labelled with its own
 * name.
 */
package unnamed

import unnamed.NamedSymbol as ChannelState

/**
 * Each value is built once, so every use shares one instance.
 */
object ChannelStates {
    val EMPTY = ChannelState("EMPTY")
    val OFFER_SUCCESS = ChannelState("OFFER_SUCCESS")
    val OFFER_FAILED = ChannelState("OFFER_FAILED")
    val POLL_FAILED = ChannelState("POLL_FAILED")
    val ENQUEUE_FAILED = ChannelState("ENQUEUE_FAILED")
    val ON_CLOSE_HANDLER_INVOKED = ChannelState("ON_CLOSE_HANDLER_INVOKED")
}
