/*
 * A FlowCollector of any type that discards every emitted value.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class NoOpCollector : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // does nothing
    }
}
