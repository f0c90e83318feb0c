/*
 * Records pairs of thread-context elements and their saved values so they can be restored later in
 * reverse order.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

class ResumeStack(val context: CoroutineContext, capacity: Int) {
    var size = 0
    val values = arrayOfNulls<Any>(capacity)
    val continuations = arrayOfNulls<ThreadContextElement<Any?>>(capacity)

    /**
     * Stores the pair at index size and then advances it; pushing more than capacity times
     * overflows the arrays.
     */
    fun push(element: ThreadContextElement<*>, value: Any?) {
        values[size] = value
        continuations[size++] = element as ThreadContextElement<Any?>
    }

    // Restores the saved states in reverse order of pushing.
    fun resumeAll(globalContext: CoroutineContext) {
        for (i in continuations.indices.reversed()) {
            continuations[i]!!.restoreThreadContext(globalContext, values[i])
        }
    }
}
