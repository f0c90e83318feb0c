package unnamed

import android.os.SystemClock
import android.view.View

/** The minimum time between two handled taps on the same view, in milliseconds. */
private const val SINGLE_CLICK_INTERVAL = 1000L

/** A click listener that ignores a second tap within a second of the last one handled (no double sale or dialog). */
fun View.setOnSingleClickListener(action: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= SINGLE_CLICK_INTERVAL) {
            lastClick = now
            action(view)
        }
    }
}

/** The buy-DOL shortcut button of the sale screens: a tap (once a second at most) runs the action. */
fun View.setupShortCut(action: () -> Unit) = setOnSingleClickListener { action() }
