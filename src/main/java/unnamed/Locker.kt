/*
 * Declares lock and unlock, and the companion builds a CancellableLock only when both a task and
 * an interrupt handler are given.
 */
package unnamed

interface Locker {
    fun lock()
    fun unlock()

    companion object {
        fun wrapTask(runnable: Runnable?, onInterrupted: ((InterruptedException) -> Unit)?): LockWrapper {
            return if (runnable != null && onInterrupted != null) {
                CancellableLock(runnable, onInterrupted)
            } else LockWrapper()
        }
    }
}
