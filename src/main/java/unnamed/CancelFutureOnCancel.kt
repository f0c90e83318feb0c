/*
 * Cancels a wrapped Future whenever a non-null error is passed in, through either onError or
 * invoke.
 */
package unnamed

import java.util.concurrent.Future

class CancelFutureOnCancel: AbstractBaseScreen {
    private val future: Future<*>

    public constructor(future: Future<*>) {
        this.future = future
    }

    override fun onError(e: Throwable?) {
        if (e != null) {
            // Passing false means a task that is already running is not interrupted, but a task
            // that has not started will not run.
            future.cancel(false)
        }
    }

    override fun invoke(e: Throwable?) {
        onError(e)
    }

    override fun toString(): String {
        return "CancelFutureOnCancel[" + future + "]"
    }
}
