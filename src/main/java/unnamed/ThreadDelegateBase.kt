package unnamed

/**
 * Base of an event loop that runs on one thread, which subclasses name.
 */
abstract class ThreadDelegateBase {
    abstract fun getThread(): Thread
}
