package unnamed

import java.util.ServiceLoader
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Finds the CoroutineExceptionHandler services registered on the class path (META-INF/services).
 */
object ExceptionHandlerLoader {
    fun load(): Iterator<CoroutineExceptionHandler> =
        ServiceLoader.load(CoroutineExceptionHandler::class.java, CoroutineExceptionHandler::class.java.classLoader).iterator()
}
