/*
 * A singleton context element that is its own key.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

public object EmptyCoroutineContext2 : CoroutineContext.Element, CoroutineContext.Key<EmptyCoroutineContext2> {override  val key: CoroutineContext.Key<*>
get() = this
}
