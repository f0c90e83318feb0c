package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.AbstractCoroutine as AbstractCoroutineBase
import kotlinx.coroutines.handleCoroutineException as handleUncaughtException

// Passes failures to the context's uncaught exception handling and reports them as handled
internal open class CoroutineExceptionContext(
    context: CoroutineContext,
    active: Boolean
) : AbstractCoroutineBase<Unit>(context, true, active) {
    override fun handleJobException(e: Throwable): Boolean {
        // Uses this coroutine's own context, so a handler installed there receives e.
        handleUncaughtException(context, e)
        return true
    }
}
