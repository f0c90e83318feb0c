package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import unnamed.ExceptionDispatcher.handleUncaughtException as handleCoroutineExceptionImpl

/**
 * Handles an uncaught [exception] with the [CoroutineExceptionHandler] of this context,
 * falling back to the default handling when there is none or when it throws.
 */
internal fun CoroutineContext.handleCoroutineException(exception: Throwable) {
    try {
        // The return skips the fallback, so default handling runs only when no handler is
        // installed.
        this[CoroutineExceptionHandler]?.let {
            it.handleException(this, exception)
            return
        }
    } catch (t: Throwable) {
        // When the handler throws, both exceptions go to the default handling together.
        handleCoroutineExceptionImpl(this, wrapHandlerException(exception, t))
        return
    }
    handleCoroutineExceptionImpl(this, exception)
}

/**
 * Wraps an exception thrown by a handler, keeping the original exception as suppressed.
 */
internal fun wrapHandlerException(originalException: Throwable, thrownException: Throwable): Throwable {
    // The same instance is returned unwrapped, since a throwable cannot suppress itself.
    if (originalException === thrownException) return originalException
    return RuntimeException("Exception while trying to handle coroutine exception", thrownException).apply {
        addSuppressed(originalException)
    }
}
