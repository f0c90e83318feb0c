/*
 * Terminal helpers for flows. collect drains a flow and drops its values. collectWith runs the
 * action for each value and cancels an unfinished action when a newer value arrives, waiting
 * through a rendezvous buffer. emitAll forwards another flow into this collector.
 */
package unnamed

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.ensureActive
import kotlinx.coroutines.flow.internal.NopCollector
import kotlinx.coroutines.flow.mapLatest

public suspend fun Flow<*>.collect(): Unit = collect(NopCollector)

public suspend fun <T> Flow<T>.collectWith(
    action: suspend (value: T) -> Unit
): Unit = mapLatest(action)
    .buffer(Channel.RENDEZVOUS)
    .collect()

/**
 * Emits all values of [flow] into this collector.
 */
public suspend fun <T> FlowCollector<T>.emitAll(flow: Flow<T>) {
    ensureActive()
    flow.collect(this)
}
