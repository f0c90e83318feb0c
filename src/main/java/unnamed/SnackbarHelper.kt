/*
 * Creates a Material Snackbar and, when a Context is given, restyles its message and action text
 * views with app fonts at 14sp.
 */
package unnamed

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import th.co.fensalia.android.dtacone.R

object SnackbarHelper {
    @JvmStatic
    fun makeStyledSnackbar(
        viewGroup: View,
        message: String,
        context: Context?,
        duration: Int = Snackbar.LENGTH_LONG,
    ): Snackbar {
        val snackbar = Snackbar.make(viewGroup, message, duration)
        // With a null context the Snackbar is returned unstyled, and each apply block is skipped
        // if its view is missing or not a TextView.
        context?.let { ctx ->
            val snackbarView = snackbar.view

            (snackbarView.findViewById<View>(R.id.snackbar_text) as? TextView)?.apply {
                typeface = TypefaceCache.getDefault(ctx)
                // The message wraps to at most two lines.
                maxLines = 2
                minLines = 1
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            }

            (snackbarView.findViewById<View>(R.id.snackbar_action) as? TextView)?.apply {
                typeface = FontUtils.getFont(ctx, R.font.noto_sans_thai_bold)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            }
        }
        return snackbar
    }

}
