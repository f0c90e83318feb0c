/*
 * Key for a subtype coroutine context element. It matches itself or the root base key, and narrows
 * elements through the supplied cast function.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

abstract class AbstractKeyedElement<B: CoroutineContext.Element, E: B>(baseKey: CoroutineContext.Key<B>, private val safeCast: (CoroutineContext.Element) -> E?) : CoroutineContext.Key<E> {
    /**
     * A base key that is itself one of these keys is followed back to its own root, so a chain of
     * subtype keys all share one top key.
     */
    private val topKey: CoroutineContext.Key<*> = if (baseKey is AbstractKeyedElement<*, *>) baseKey.topKey else baseKey

    fun isKey(key: CoroutineContext.Key<*>): Boolean {
        return key === this || this.topKey === key
    }

    fun tryCast(element: CoroutineContext.Element): E? {
        return this.safeCast(element)
    }
}
