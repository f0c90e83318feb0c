package unnamed

/**
 * A presenter's view seen as its loading state: stop() while a call runs (the screen shows its
 * loading indicator and takes no input), start() when the call has ended either way.
 */
interface Lifecycle {
    fun start()
    fun stop()
}
