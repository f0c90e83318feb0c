package th.co.fensalia.android.dtacone.model

/**
 * Used as a wrapper for data that is exposed via a MutableLiveData that represents an event.
 */

open class Event<out T>(private val content: T) {

    var handled = false
        private set // Allow external read but not write

    /**
     * Returns the content and prevents its use again.
     */
    fun getContentIfNotHandled(): T? {
        // Only the first call returns the content. Later calls return null, so each event is
        // consumed once.
        return if (handled) {
            null
        } else {
            handled = true
            content
        }
    }

    /**
     * Returns the content, even if it's already been handled.
     */

    fun peekContent(): T = content
}
