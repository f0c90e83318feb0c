/*
 * Adds attempts to resume a Deferred with a value or cancel it, each reporting success as a
 * Boolean.
 */
package unnamed

interface CancellableResumable<T> : Deferred<T> {
    fun tryResume(value: T): Boolean

    fun tryCancel(cause: Throwable): Boolean
}
