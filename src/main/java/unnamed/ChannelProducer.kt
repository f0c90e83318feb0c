@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.lifecycle.CoroutineLiveData as Fallback
import androidx.lifecycle.LiveDataScope as Collector

class ChannelProducer<T> {
    /**
     * All lateinit fields throw if read before assignment. delayMillis starts at 0.
     */
    private lateinit var block: Fallback<T>
    private lateinit var channel: suspend (Collector<T>) -> Unit
    private var delayMillis: Long = 0
    private lateinit var onCancel: () -> Unit
}
