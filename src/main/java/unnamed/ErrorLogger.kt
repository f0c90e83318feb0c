package unnamed

import android.util.Log

/** Records an error the app goes on past (it shows nothing to the user). */
object ErrorLogger {
    fun log(error: Throwable) {
        Log.e("ErrorLogger", error.message, error)
    }
}
