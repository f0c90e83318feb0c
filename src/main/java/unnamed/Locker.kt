package unnamed

interface Locker {
    fun lock()
    fun unlock()

    companion object {
        fun wrapTask(runnable: Runnable?, onInterrupted: ((InterruptedException) -> Unit)?): NoOpLock {
            return if (runnable != null && onInterrupted != null) {
                CancellableLock(runnable, onInterrupted)
            } else NoOpLock()
        }
    }
}
