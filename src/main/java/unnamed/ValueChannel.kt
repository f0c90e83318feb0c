package unnamed

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Both a readable SharedFlow and a collector that values can be pushed into.
 */
interface ValueChannel<T> : SharedFlow<T>, MutableFlowCollector<T> {
    fun close()

    fun trySend(value: T): Boolean

    val bufferCount: StateFlow<Int>
}
