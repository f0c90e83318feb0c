/*
 * Keeps at most one loading dialog in a shared field: showLoading first takes down any dialog
 * still held, then shows a new one, and hideLoading dismisses and forgets it. The one-line aliases
 * forward to these two or to showMessage, which shows an OK-only dialog it does not keep. Showing
 * does nothing when the context is null.
 */
package unnamed

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import th.co.fensalia.android.dtacone.R

/**
 * The app's plain dialogs: one loading dialog at a time (shown over a screen while a call runs,
 * taken down when it ends) and a message with an OK button.
 */
object DialogUtils {
    /**
     * The single dialog shared by every caller, or null when none is held.
     */
    private var loading: ProgressDialog? = null

    @JvmStatic
    @JvmOverloads
    fun showLoading(context: Context? = null, message: String? = null) {
        val ctx = context ?: return
        // Closes a dialog left over from an earlier call so that two never stack.
        hideLoading(null)
        loading = ProgressDialog(ctx).apply {
            setCancelable(false)
            // A null message falls back to the app's loading string.
            setMessage(message ?: ctx.getString(R.string.loading))
            show()
        }
    }

    @JvmStatic
    fun hideLoading(context: Context?) {
        // The context is ignored: whichever dialog is held gets closed, but only if it is still on
        // screen.
        loading?.let { if (it.isShowing) it.dismiss() }
        loading = null
    }

    @JvmStatic fun showProgress(context: Context?) = showLoading(context)
    @JvmStatic fun showProgressDialog(context: Context?) = showLoading(context)
    @JvmStatic fun showDialog(context: Context?) = showLoading(context)
    @JvmStatic fun dismissLoading(context: Context?) = hideLoading(context)
    @JvmStatic fun dismissProgress(context: Context?) = hideLoading(context)
    @JvmStatic fun hideProgress(context: Context?) = hideLoading(context)
    @JvmStatic fun hideProgressDialog(context: Context?) = hideLoading(context)
    @JvmStatic fun clean() = hideLoading(null)

    @JvmStatic
    fun showMessage(context: Context?, message: String?) {
        val ctx = context ?: return
        AlertDialog.Builder(ctx)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    @JvmStatic fun show(context: Context?, message: String?) = showMessage(context, message)
    @JvmStatic fun showAlert(context: Context?, message: String?) = showMessage(context, message)
    @JvmStatic fun showDialog(context: Context?, message: String?) = showMessage(context, message)
    @JvmStatic fun showError(context: Context?, message: String?) = showMessage(context, message)
    @JvmStatic fun showMessageDialog(context: Context?, message: String?) = showMessage(context, message)
    @JvmStatic fun showSuccess(context: Context?, message: String?) = showMessage(context, message)
    /**
     * With a null context the message is null as well, but showMessage returns before it is used.
     */
    @JvmStatic fun showSuccess(context: Context?) = showMessage(context, context?.getString(R.string.success))
}
