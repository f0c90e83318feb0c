/*
 * Builds a long snackbar on the given view and colours its background, message and action from the
 * given context's resources. It returns the snackbar unshown, so the caller must call show().
 */
package unnamed

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import th.co.fensalia.android.dtacone.R

/** The app's snackbar: long, on the app's blue, with white text and action. */
object SnackbarFactory {
    /**
     * Lets Java callers write SnackbarFactory.makeStyledSnackbar(...) without going through
     * INSTANCE.
     */
    @JvmStatic
    fun makeStyledSnackbar(view: View, text: String, context: Context): Snackbar {
        val snackbar = Snackbar.make(view, text, Snackbar.LENGTH_LONG)
        snackbar.view.setBackgroundColor(ContextCompat.getColor(context, R.color.primary_blue))
        snackbar.setTextColor(ContextCompat.getColor(context, android.R.color.white))
        snackbar.setActionTextColor(ContextCompat.getColor(context, android.R.color.white))
        return snackbar
    }
}
