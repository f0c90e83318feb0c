/*
 * Callback contract with two events, a dismissal and an action, for callers to implement.
 */
package unnamed

interface ActionCallback {
    fun onDismiss()
    fun onAction()
}
