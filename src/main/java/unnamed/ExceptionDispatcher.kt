/*
 * Sends an uncaught coroutine exception to handlers loaded once through ExceptionHandlerLoader,
 * then to the current thread's uncaught-exception handler.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

object ExceptionDispatcher {

    private val exceptionHandlers: List<CoroutineExceptionHandler> = ExceptionHandlerLoader.load()
                                    .asSequence().toList()

    // Passes the exception to every loaded handler, then to the current thread's uncaught-exception handler.
    @JvmStatic
    fun handleUncaughtException(context: CoroutineContext, exception: Throwable) {
        exceptionHandlers.forEach {
            try {
                it.handleException(context, exception)
            } catch (handlerException: Throwable) {
                // A handler that throws does not stop the others: its failure, wrapped with the
                // original exception, goes to the thread's handler and the loop goes on.
                with(Thread.currentThread()) { uncaughtExceptionHandler.uncaughtException(this, wrapHandlerException(exception, handlerException)) }
            }
        }
        with(Thread.currentThread()) { uncaughtExceptionHandler.uncaughtException(this, exception) }
    }
}
