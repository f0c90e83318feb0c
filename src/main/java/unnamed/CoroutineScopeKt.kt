/*
 * Runs block in a ChildCancelAwareCoroutine built on the caller's context, starting it
 * undispatched and returning its result directly or suspending.
 */
package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.intrinsics.startUndispatchedOrReturn

public suspend fun <R> runInChildScope(
    block: suspend CoroutineScope.() -> R
): R {
    return suspendCoroutineUninterceptedOrReturn { uCont ->
        val child = ChildCancelAwareCoroutine(uCont.context, uCont)
        child.startUndispatchedOrReturn(child, block)
    }
}
