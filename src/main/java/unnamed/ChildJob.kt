/*
 * A disposable link between a child and its parent Job, notified when the parent cancels.
 */
package unnamed

import kotlinx.coroutines.Job

interface ChildJob : Disposable {
    fun parentCancelled(cause: Throwable): Boolean

    val parent: Job
}
