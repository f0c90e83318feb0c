/*
 * Shows a short toast; a null context does nothing, and a null message shows blank text.
 */
package unnamed

import android.content.Context
import android.widget.Toast

object ToastUtils {
    @JvmStatic
    fun showToast(context: Context?, message: String?) {
        if (context == null) return
        Toast.makeText(context, message ?: "", Toast.LENGTH_SHORT).show()
    }
}
