/*
 * Wraps an exception as an untyped Result.Failure and rethrows it when such a value is checked.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

internal fun createFailure(exception: Throwable): Any =
        Result.Failure(exception)

@PublishedApi
internal fun Any?.throwOnFailure() {
    if (this is Result.Failure) throw exception
}
