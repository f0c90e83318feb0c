/*
 * Returns the Thread given at construction as the result of getThread.
 */
package unnamed

internal class ThreadDelegate(private val thread: Thread) : ThreadDelegateBase() {
    override fun getThread(): Thread = thread
}
