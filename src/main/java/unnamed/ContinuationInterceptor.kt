package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Context element that intercepts coroutine continuations.
 */
public interface ContinuationInterceptor : CoroutineContext.Element {
    /**
     * The key under which the interceptor is stored in a context.
     */
    public companion object Key : CoroutineContext.Key<ContinuationInterceptor>

    /**
     * Returns a continuation that wraps the given [continuation].
     */
    public fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T>

    /**
     * Called for a continuation that was intercepted via [interceptContinuation].
     */
    public fun releaseInterceptedContinuation(continuation: Continuation<*>)

    /**
     * This supports polymorphic keys. An AbstractKeyedElement key matches when it accepts this
     * element's key and the cast succeeds, so an interceptor can be found under a base key.
     */
    @Suppress("UNCHECKED_CAST")
    public override operator fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        if (key is AbstractKeyedElement<*, *>) {
            // Keyed element: check the key, then try the cast
            @Suppress("UnnecessaryVariable")
            val e = key
            return if (e.isKey(this.key)) e.tryCast(this) as? E else null
        }
        // Otherwise only the interceptor's own key matches
        return if (ContinuationInterceptor === key) this as E else null
    }

    /**
     * This mirrors get. The interceptor is removed exactly when get with the same key would return
     * it.
     */
    public override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        if (key is AbstractKeyedElement<*, *>){
            // Keyed element: check the key, then try the cast
            @Suppress("UnnecessaryVariable")
            val e = key
            return if (e.isKey(this.key) && e.tryCast(this) != null) EmptyCoroutineContext else this
        }
        // Otherwise only the interceptor's own key matches
        return if (ContinuationInterceptor === key) EmptyCoroutineContext else this
    }
}
