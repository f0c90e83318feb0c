package unnamed

import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * Hands card-reader state changes from the receivers and the reading thread to the bus, on the
 * looper it was built with (the main one, CardReaderModule).
 */
open class CardReaderHandler(looper: Looper, private val bus: EventBus<Any>) : Handler(looper) {

    /** What a reader event says: attached or detached, card read or failed. */
    data class CardReaderEvent(val what: Int, val connected: Boolean)

    fun sendState(what: Int, connected: Boolean) {
        sendMessage(obtainMessage(what, if (connected) 1 else 0, 0))
    }

    override fun handleMessage(msg: Message) {
        bus.post(CardReaderEvent(msg.what, msg.arg1 == 1))
    }

    companion object {
        const val READER_CHANGED = 1
        const val CARD_READ = 2
        const val CARD_READ_FAILED = 3
    }
}
