package unnamed

import android.app.Activity
import android.graphics.Rect
import org.json.JSONObject

internal open class ActivityHelper(val activity: Activity) {
     fun createJson(): JSONObject {
        return JSONObject()
    }

    /**
     * Uses the activity argument, not the one held by this helper.
     */
    fun createDialogHelper(activity: Activity): DialogHelper {
        return DialogHelper(activity)
    }

    companion object {
        /**
         * Calls [listener] with true when the soft keyboard opens over [activity]'s content and
         * with false when it closes (the visible part of the window shrinks by more than a
         * quarter of the screen while it is open).
         */
        @JvmStatic
        fun observeLoading(activity: Activity?, listener: (Boolean) -> Unit) {
            val root = activity?.findViewById<android.view.View>(android.R.id.content) ?: return
            var open = false
            root.viewTreeObserver.addOnGlobalLayoutListener {
                val visible = Rect().also { root.getWindowVisibleDisplayFrame(it) }
                val screen = root.rootView.height
                val nowOpen = screen - visible.height() > screen / 4
                if (nowOpen != open) {
                    open = nowOpen
                    listener(nowOpen)
                }
            }
        }
    }
}
