/*
 * Serializes runnables onto the main thread through a FIFO queue that starts paused, so work waits
 * until resume or finish. Calls made off the main thread, or while running is allowed, are posted
 * to the immediate main dispatcher before being queued. Every enqueue then tries to drain.
 */
package unnamed

import android.annotation.SuppressLint
import java.util.ArrayDeque
import java.util.Queue
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Queues runnables and runs them in order while the queue is not paused or has finished.
 */
class SerializedDispatcher {
    private val queue: Queue<Runnable> = ArrayDeque()

    private var draining = false

    private var finished = false
    private var paused = true

    fun canRun(): Boolean {
        return finished || !paused
    }

    @SuppressLint("WrongThread")
    fun dispatch(context: CoroutineContext, runnable: Runnable) {
        val dispatcher: CoroutineDispatcher = Dispatchers.Main.immediate
        if (dispatcher.isDispatchNeeded(context) || canRun()) {
            dispatcher.dispatch(context, Runnable { enqueue(runnable) })
        } else {
            enqueue(runnable)
        }
    }

    private fun drainQueue() {
        // The flag keeps a runnable that enqueues more work from draining again inside itself; the
        // outer loop picks up the new item instead. canRun is rechecked for each item, so pause
        // takes effect between runnables.
        if (draining) {
            return
        }
        draining = true
        try {
            while (queue.isNotEmpty() && canRun()) {
                queue.poll()?.run()
            }
        } finally {
            draining = false
        }
    }

    private fun enqueue(runnable: Runnable) {
        val offered = queue.offer(runnable)
        if (!offered) {
            throw IllegalStateException("cannot enqueue any more runnables")
        }
        drainQueue()
    }

    fun finish() {
        finished = true
        drainQueue()
    }

    fun pause() {
        paused = true
    }

    fun resume() {
        // Resuming an already running dispatcher does nothing; only a paused dispatcher that has
        // finished throws.
        if (!paused) {
            return
        }
        if (finished) {
            throw IllegalStateException("Cannot resume a finished dispatcher")
        }
        paused = false
        drainQueue()
    }

}
