package unnamed

import android.util.Log

/** Debug log lines of the photo-by-QR scanner. */
object AppLogger {
    private const val TAG = "AppLogger"

    @JvmStatic
    fun log(message: String) {
        Log.d(TAG, message)
    }
}
