package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.internal.ChildCancelledException
import kotlinx.coroutines.internal.ScopeCoroutine

/**
 * A ChildCancelledException is reported as handled without being passed to handleCancel; any other
 * cause goes to cancelImpl, and its result is returned.
 */
internal class ChildCancelAwareCoroutine<T> constructor(context: CoroutineContext, continuation: (Continuation<T>))
    : ScopeCoroutine<T>(context, continuation) {
    override fun childCancelled(child: Throwable): Boolean =
        child is ChildCancelledException || cancelImpl(child)
}
