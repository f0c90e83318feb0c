/*
 * A Job that yields a value, suspending in await or read directly through getCompleted.
 */
package unnamed

import kotlinx.coroutines.Job

interface Deferred<T>: Job {
    public suspend fun await(): T
    public fun getCompleted(): T
}
