package unnamed

import android.content.Context
import android.widget.Toast

/** Short messages over the screen (a SIM not found in the reader, a read that failed). */
object ToastHelper {

    /** Shows [message] briefly; without a context (a detached screen) nothing is shown. */
    @JvmStatic
    fun show(context: Context?, message: String) {
        context ?: return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
