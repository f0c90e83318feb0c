/*
 * Groups coroutine dispatchers in one singleton; the first three are read once at initialization,
 * the last on every access.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher

object DispatcherHolder {
    val defaultDispatcher: CoroutineDispatcher = mm7.a()

    val ioDispatcher: CoroutineDispatcher = cp7.d

    val mainDispatcher: CoroutineDispatcher = dv7.y.w()

    val exceptionHandler: MainCoroutineDispatcher
        get() = ju7.c
}
