package unnamed

import kotlinx.coroutines.flow.SharedFlow as ValueFlow
import kotlinx.coroutines.flow.StateFlow as StateValue

/**
 * Both a readable ValueFlow and a collector that values can be pushed into.
 */
interface ValueChannel<T> : ValueFlow<T>, MutableFlowCollector<T> {
    fun close()

    fun trySend(value: T): Boolean

    val bufferCount: StateValue<Int>
}
