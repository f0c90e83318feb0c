package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.internal.ChannelFlowOperatorImpl as BufferedFlow

// A capacity of -2 means BUFFERED, -1 means CONFLATED
public fun <T> Flow<T>.buffer(capacity: Int = -2, onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND): Flow<T> {
    // Only non-negative values, -2 (BUFFERED) and -1 (CONFLATED) are accepted.
    require(capacity >= 0 || capacity == -2 || capacity == -1) {
        "Buffer size should be non-negative, BUFFERED, or CONFLATED, but was $capacity"
    }

    // CONFLATED already implies DROP_OLDEST, so only SUSPEND may be passed with it.
    require(!(capacity == -1 && onBufferOverflow != BufferOverflow.SUSPEND)) {
        "CONFLATED capacity cannot be used with non-default onBufferOverflow"
    }

    // desugar CONFLATED to DROP_OLDEST
    val onBufferOverflow = if (capacity == -1) BufferOverflow.DROP_OLDEST else onBufferOverflow
    // desugar CONFLATED to capacity = 0
    val capacity = if (capacity == -1) 0 else capacity

    // A fusable flow takes in the buffer settings instead of being wrapped. For example,
    // buffer(-1) reaches this point as capacity 0 with DROP_OLDEST.
    return if (this is FusableFlow<T>) fuse(capacity = capacity, onBufferOverflow = onBufferOverflow)
    else BufferedFlow(this, capacity = capacity, onBufferOverflow = onBufferOverflow)
}
