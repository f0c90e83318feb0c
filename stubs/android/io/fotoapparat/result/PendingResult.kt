/*
 * Stand-in for io.fotoapparat.result.PendingResult (Fotoapparat, not served here): a result that
 * a future delivers, which can be transformed and waited for. Unlike the library, whenAvailable
 * waits on the caller's thread and calls back before it returns.
 */
package io.fotoapparat.result

import io.fotoapparat.log.Logger
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.FutureTask

open class PendingResult<T> internal constructor(
        private val future: Future<T>,
        private val logger: Logger
) {

    /** A pending result of transformer applied to this one's value. */
    fun <R> transform(transformer: (T) -> R): PendingResult<R> {
        val transformed = FutureTask { transformer(future.get()) }
        transformed.run()
        return PendingResult(transformed, logger)
    }

    /** The value; throws the failure that produced none. */
    fun await(): T = try {
        future.get()
    } catch (e: ExecutionException) {
        throw e.cause ?: e
    }

    /** Calls callback with the value, or with null when producing it failed. */
    fun whenAvailable(callback: (T?) -> Unit) {
        val value = try {
            await()
        } catch (e: Exception) {
            logger.log("Result failed: $e")
            null
        }
        callback(value)
    }

    companion object {
        fun <T> fromFuture(future: Future<T>, logger: Logger): PendingResult<T> = PendingResult(future, logger)
    }
}
