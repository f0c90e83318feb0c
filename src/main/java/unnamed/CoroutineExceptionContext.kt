package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.AbstractCoroutine

// Passes failures to the context's uncaught exception handling and reports them as handled
internal open class CoroutineExceptionContext(
    context: CoroutineContext,
    active: Boolean
) : AbstractCoroutine<Unit>(context, true, active) {
    override fun handleJobException(e: Throwable): Boolean {
        // Uses this coroutine's own context, so a handler installed there receives e.
        kotlinx.coroutines.handleCoroutineException(context, e)
        return true
    }
}
