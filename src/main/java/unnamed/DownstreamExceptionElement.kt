package unnamed

import kotlin.coroutines.CoroutineContext

internal class DownstreamExceptionElement(val e: Throwable) : CoroutineContext.Element {
    /**
     * Companion doubles as the key, so context[DownstreamExceptionElement] finds this element.
     */
    companion object : CoroutineContext.Key<DownstreamExceptionElement>

    override val key: CoroutineContext.Key<*> = Companion
}
