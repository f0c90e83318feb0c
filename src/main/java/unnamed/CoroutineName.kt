/*
 * Wraps a name string as a coroutine context element, stored and found under the companion Key.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.AbstractCoroutineContextElement

/**
 * User-specified name for coroutine.
 */
public data class CoroutineName(val name: String) : AbstractCoroutineContextElement(CoroutineName) {
    /**
     * The same object is passed to the superclass, so context[CoroutineName] returns this element.
     */
    public companion object Key : CoroutineContext.Key<CoroutineName>

    override fun toString(): String = "CoroutineName($name)"
}
