package unnamed

import android.app.Activity
import android.graphics.Rect
import android.view.ViewTreeObserver

/**
 * Tells a screen when the soft keyboard opens or closes: the activity's content view is watched
 * on each layout, and the keyboard counts as open while it covers more than 15% of the screen
 * height. The listener hears each change once (true open, false closed); it is dropped with the
 * activity's view tree.
 */
object KeyboardVisibility {

    private const val KEYBOARD_RATIO = 0.15

    fun setListener(activity: Activity?, listener: (Boolean) -> Unit) {
        val root = activity?.findViewById<android.view.View>(android.R.id.content) ?: return
        var open = false
        root.viewTreeObserver.addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener {
            val visible = Rect().also { root.getWindowVisibleDisplayFrame(it) }
            val screenHeight = root.rootView.height
            val isOpen = screenHeight - visible.bottom > screenHeight * KEYBOARD_RATIO
            if (isOpen != open) {
                open = isOpen
                listener(isOpen)
            }
        })
    }
}
