/*
 * Two-state focus outcome; each singleton's toString prints its qualified name.
 */
package unnamed

sealed class FocusResult {
    object UnableToFocus : FocusResult() {
        override fun toString() = "FocusResult.UnableToFocus"
    }
    object Focused : FocusResult() {
        override fun toString() = "FocusResult.Focused"
    }
}
