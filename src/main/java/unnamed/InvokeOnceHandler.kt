/*
 * A job-cancelling node that forwards a cancellation cause to the handler at most once, even if
 * invoke is called repeatedly or concurrently.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlinx.coroutines.JobCancellingNode

internal class InvokeOnceHandler(
    private val handler: (Throwable?) -> Unit
) : JobCancellingNode() {

    companion object {
        private val invokedUpdater = AtomicIntegerFieldUpdater.newUpdater(InvokeOnceHandler::class.java, "_invoked")
    }

    @Volatile()
    private var _invoked = 0

    override fun invoke(cause: Throwable?) {
        // The CAS from 0 to 1 succeeds for exactly one caller, so only the first cause reaches the
        // handler.
        if (invokedUpdater.compareAndSet(this, 0, 1)) {
            handler(cause)
        }
    }
}
