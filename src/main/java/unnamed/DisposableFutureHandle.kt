/*
 * Lets a Future be disposed; disposing cancels it without interrupting a task that is already
 * running.
 */
package unnamed

import java.util.concurrent.Future

internal class DisposableFutureHandle(
    @JvmField
    val future: Future<*>
) : Disposable {
    override fun dispose() { future.cancel(false) }
    override fun toString(): String = "DisposableFutureHandle[$future]"
}
