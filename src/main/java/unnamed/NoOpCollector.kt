/*
 * Flow collector that accepts and discards every emitted value.
 */
package unnamed

object NoOpCollector : MutableFlowCollector<Any> {
    override suspend fun emit(value: Any) = Unit
}
