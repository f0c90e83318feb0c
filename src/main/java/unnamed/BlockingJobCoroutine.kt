package unnamed

import java.util.concurrent.locks.LockSupport
import kotlin.coroutines.CoroutineContext

internal class BlockingJobCoroutine<T>(
    parentContext: CoroutineContext,
    private val blockedThread: Thread,
    private val eventLoop: kn7?
) : fl7<T>(parentContext, true, true) {
    override fun q0(): Boolean = true

    override fun Q(state: Any?) {
        // wake up blocked thread
        if (Thread.currentThread() != blockedThread) {
            // fails when a time source is set
            if (hl7.a() != null) throw NullPointerException()
            LockSupport.unpark(blockedThread)
        }
    }

    fun joinBlocking(): T {
        if (hl7.a() != null) throw NullPointerException()
        try {
            eventLoop?.T()
            try {
                // break when the current thread is interrupted
                while (!Thread.interrupted()) {
                    val parkNanos = eventLoop?.Z() ?: Long.MAX_VALUE
                    if (K()) {
                        break
                    }
                    if (hl7.a() != null) throw NullPointerException()
                    LockSupport.parkNanos(this, parkNanos)
                }
                if (!K()) {
                    val exception = InterruptedException()
                    this.T(exception)
                    throw exception
                }
            } finally {
                eventLoop?.v()
            }
        } finally {
            if (hl7.a() != null) throw NullPointerException()
        }
        // now return result
        val state = io7.h(m0())
        (state as? hm7)?.let { throw it.b }
        @Suppress("UNCHECKED_CAST")
        return state as T
    }
}
