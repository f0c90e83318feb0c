/*
 * Wraps a suspend block as a coroutine that does not run when constructed; its continuation is
 * made up front, with this object as receiver and completion, and begins only in onStart.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.intrinsics.startCoroutineCancellable

public class StartableCoroutine(
    parentContext: CoroutineContext,
    block: suspend CoroutineScope.() -> Unit // the coroutine code
) : CoroutineExceptionContext(parentContext, false) {

    // created without being started; started in onStart()
    private val continuation = block.createCoroutineUnintercepted(this, this)

    override fun onStart() {
        // Resumes through the context's dispatcher, and stops early if already cancelled.
        continuation.startCoroutineCancellable(this)
    }
}
