package unnamed

import kotlin.coroutines.CoroutineContext

internal class ft7(val d: Throwable) : CoroutineContext.Element {
    /**
     * Companion doubles as the key, so context[ft7] finds this element.
     */
    companion object : CoroutineContext.Key<ft7>

    override val key: CoroutineContext.Key<*> = Companion
}
