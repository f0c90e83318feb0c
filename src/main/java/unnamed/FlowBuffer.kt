package unnamed

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.internal.ChannelFlowOperatorImpl
import kotlinx.coroutines.internal.Symbol

internal val NO_VALUE = Symbol("NO_VALUE")

fun <T> buffered(
    flow: SharedFlow<out T>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow:  BufferOverflow
): Flow<T> {
    // These capacities with SUSPEND keep the flow unchanged
    if ((capacity == Channel.RENDEZVOUS || capacity == Channel.OPTIONAL_CHANNEL) &&
        onBufferOverflow == BufferOverflow.SUSPEND
    ) {
        // No buffering stage is added: the shared flow itself is returned.
        return flow
    }
    return ChannelFlowOperatorImpl(flow, context, capacity, onBufferOverflow)
}
