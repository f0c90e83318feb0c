/*
 * Wraps a Runnable as a kotlinx.coroutines scheduler task that carries its submission time and
 * context, so the scheduler can run it and signal its end.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package unnamed

import kotlinx.coroutines.classSimpleName
import kotlinx.coroutines.hexAddress
import kotlinx.coroutines.scheduling.TaskContext

class TaskImpl(runnable: Runnable, time: Long, callback: TaskContext) : kotlinx.coroutines.scheduling.Task(time, callback) {
    @JvmField
    val block: Runnable = runnable

    /**
     * The finally block runs taskContext.afterTask() whether or not block throws.
     */
    override fun run() {
        try {
            block.run()
        } finally {
            taskContext.afterTask()
        }
    }

    override fun toString(): String {
        // Shows the runnable's simple class name, its hex identity, the submission time and the
        // context.
        return "Task[" + block.classSimpleName + "@" + block.hexAddress + ", " + submissionTime + ", " + taskContext + "]"
    }
}
