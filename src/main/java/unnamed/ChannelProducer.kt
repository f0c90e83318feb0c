/*
 * Holds the parts of a coroutine live-data producer in lateinit fields. The file-level suppression
 * lets it name CoroutineLiveData.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.lifecycle.CoroutineLiveData
import androidx.lifecycle.LiveDataScope

class ChannelProducer<T> {
    private lateinit var block: CoroutineLiveData<T>
    private lateinit var channel: suspend (LiveDataScope<T>) -> Unit
    private var delayMillis: Long = 0
    private lateinit var onCancel: () -> Unit
}
