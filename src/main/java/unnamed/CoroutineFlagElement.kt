/*
 * A coroutine context element that carries one mutable boolean flag and is found in a context
 * through its companion Key.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.AbstractCoroutineContextElement

class CoroutineFlagElement : AbstractCoroutineContextElement(CoroutineFlagElement) {
    @JvmField
    public var flag: Boolean = false

    companion object Key : CoroutineContext.Key<CoroutineFlagElement>
}
