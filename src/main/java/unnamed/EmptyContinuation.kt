/*
 * A shared Continuation that discards every result it is resumed with, success or failure, and
 * reports EmptyCoroutineContext as its context.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal object EmptyContinuation : Continuation<Any?> {
    override val context: CoroutineContext
        get() = emptyContext

    override fun resumeWith(result: Result<Any?>) {
        // Nothing
    }

    val emptyContext: CoroutineContext = EmptyCoroutineContext
}
