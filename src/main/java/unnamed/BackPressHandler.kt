package unnamed

/** A fragment that may consume the back press before its activity handles it. */
interface BackPressHandler {
    /** True when the press was consumed. */
    fun onBackPressed(): Boolean
}
