/*
 * Lets other coroutines run by suspending the caller briefly. It first throws if the context's job
 * is cancelled, then re-dispatches the caller through the dispatcher's yield path.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.YieldContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.yieldUndispatched

public suspend fun yield(): Unit = suspendCoroutineUninterceptedOrReturn sc@ { cont: Continuation<Unit> ->
    val context = cont.context
    context.ensureActive()
    // A continuation that does not intercept to a DispatchedContinuation has no dispatcher to
    // yield to, so it returns Unit at once.
    val dispatcher = cont.intercepted() as? DispatchedContinuation<Unit>
        ?: return@sc Unit
    if (dispatcher.dispatcher.isDispatchNeeded(context)) {
        dispatcher.dispatchYield(context, Unit)
    } else {
        // The marker element records whether the dispatcher turned out to be unconfined
        val yieldContext = YieldContext()
        dispatcher.dispatchYield(context + yieldContext, Unit)
        if (yieldContext.dispatcherWasUnconfined) {
            // For an unconfined dispatcher, the caller suspends only if yieldUndispatched returns
            // true; otherwise it continues immediately with Unit.
            return@sc if (dispatcher.yieldUndispatched()) COROUTINE_SUSPENDED else Unit
        }
    }
    COROUTINE_SUSPENDED
}
