package unnamed

import android.os.SystemClock

class DebounceClickGuard {
    var lastClickTime = 0L

    /**
     * Example: a call accepted at 5000 ms means one at 5900 is dropped and one at 6000 runs.
     */
    fun debounce(dup: () -> Unit) {
        // Ignore calls made within one second of the last accepted one
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) return
        lastClickTime = SystemClock.elapsedRealtime()
        dup.invoke()
    }
}
