/*
 * Runs the action only if 1000 ms of elapsed realtime have passed since the last accepted click;
 * faster clicks are dropped.
 */
package unnamed

import android.os.SystemClock
import android.view.View

class DebouncedClickListener(private val action: () -> Unit) : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) return

        lastClickTime = SystemClock.elapsedRealtime()
        action.invoke()
    }
}
