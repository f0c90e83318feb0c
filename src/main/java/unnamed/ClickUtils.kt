package unnamed

import android.os.SystemClock
import android.view.View

/** A click listener that ignores a second tap within the interval (no double capture). */
object ClickUtils {
    private const val INTERVAL_MS = 1000L

    @JvmStatic
    fun setOnClick(view: View, action: () -> Unit) {
        var last = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now - last >= INTERVAL_MS) {
                last = now
                action()
            }
        }
    }
}
