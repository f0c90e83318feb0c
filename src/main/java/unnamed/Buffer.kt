package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.internal.ChannelFlowOperatorImpl

public fun <T> Flow<T>.buffer(capacity: Int = Channel.BUFFERED, onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND): Flow<T> {
    // Only non-negative values, BUFFERED and CONFLATED are accepted.
    require(capacity >= 0 || capacity == Channel.BUFFERED || capacity == Channel.CONFLATED) {
        "Buffer size should be non-negative, BUFFERED, or CONFLATED, but was $capacity"
    }

    // CONFLATED already implies DROP_OLDEST, so only SUSPEND may be passed with it.
    require(!(capacity == Channel.CONFLATED && onBufferOverflow != BufferOverflow.SUSPEND)) {
        "CONFLATED capacity cannot be used with non-default onBufferOverflow"
    }

    // desugar CONFLATED to DROP_OLDEST
    val onBufferOverflow = if (capacity == Channel.CONFLATED) BufferOverflow.DROP_OLDEST else onBufferOverflow
    // desugar CONFLATED to capacity = 0
    val capacity = if (capacity == Channel.CONFLATED) 0 else capacity

    // A fusable flow takes in the buffer settings instead of being wrapped. For example,
    // buffer(CONFLATED) reaches this point as capacity 0 with DROP_OLDEST.
    return if (this is FusableFlow<T>) fuse(capacity = capacity, onBufferOverflow = onBufferOverflow)
    else ChannelFlowOperatorImpl(this, capacity = capacity, onBufferOverflow = onBufferOverflow)
}
