/*
 * Keeps a clock value and an owning thread as public mutable fields.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlin.sequences.SequenceScope

class CoroutineDebugInfo {
    /**
     * JvmField exposes clock and thread to Java as direct fields with no getter or setter, so any
     * thread may write them without synchronization.
     */
    @JvmField
    var clock: Long = 0

    @JvmField
    var thread: Thread? = null

    val context: CoroutineContext
        get() = throw NullPointerException()

    val caller: CoroutineStackFrame?
        get() = throw NullPointerException()

    val name: String
        get() = throw NullPointerException()

    val stackTrace: List<StackTraceElement>
        get() = throw NullPointerException()

    private suspend fun resolveStackTraceImpl(
        frameSink: SequenceScope<StackTraceElement>,
        frame: CoroutineStackFrame?
    ): Unit = throw NullPointerException()
}
