/*
 * Wraps a Lock so that waiting to acquire it keeps checking for cancellation. lock() retries
 * tryLock in 50 ms slices and runs checkCancelled after each failed slice. An interruption goes to
 * the given handler.
 */
package unnamed

import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

class CancellableLock(lock: Lock, private val checkCancelled: Runnable, private val interruptedExceptionHandler: (ie: InterruptedException) -> Unit) :
    LockWrapper(lock) {

    /**
     * Uses a new ReentrantLock as the wrapped lock.
     */
    constructor(
        checkCancelled: Runnable,
        interruptedExceptionHandler: (ie: InterruptedException) -> Unit
    ) : this(ReentrantLock(), checkCancelled, interruptedExceptionHandler)

    override fun lock() {
        try {
            // Retries with a timeout so cancellation is checked between attempts
            while (!lock.tryLock(50, TimeUnit.MILLISECONDS)) {
                // A check that returns normally just starts another wait, so only a throw ends the
                // wait early.
                checkCancelled.run()
            }
        } catch (ie: InterruptedException) {
            // Unless the handler throws, lock() then returns without holding the lock.
            interruptedExceptionHandler(ie)
        }
    }
}
