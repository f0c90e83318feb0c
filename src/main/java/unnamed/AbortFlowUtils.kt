/*
 * Rethrows an AbortFlowException whose owner is not this exact collector instance.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

internal fun checkOwner(exception: AbortFlowException, owner: FlowCollector<*>) {
    if (exception.owner !== owner) throw exception
}
