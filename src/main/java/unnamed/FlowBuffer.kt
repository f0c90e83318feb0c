package unnamed

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow as AsyncFlow
import kotlinx.coroutines.flow.SharedFlow as SharedAsyncFlow
import kotlinx.coroutines.flow.internal.ChannelFlowOperatorImpl as BufferedAsyncFlow
import kotlinx.coroutines.internal.Symbol as MarkerSymbol

internal val NO_VALUE = MarkerSymbol("NO_VALUE")

fun <T> buffered(
    flow: SharedAsyncFlow<out T>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow:  BufferOverflow
): AsyncFlow<T> {
    // These capacities with SUSPEND keep the flow unchanged
    if ((capacity == Channel.RENDEZVOUS || capacity == Channel.OPTIONAL_CHANNEL) &&
        onBufferOverflow == BufferOverflow.SUSPEND
    ) {
        // No buffering stage is added: the shared flow itself is returned.
        return flow
    }
    return BufferedAsyncFlow(flow, context, capacity, onBufferOverflow)
}
