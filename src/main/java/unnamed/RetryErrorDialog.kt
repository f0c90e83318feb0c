package unnamed

import android.app.AlertDialog
import android.content.Context
import th.co.fensalia.android.dtacone.R

/**
 * An error message the user may answer with a retry (the campaign lookup after a postpaid
 * registration): retry and cancel buttons, each told to the listener. Without retry mode it has
 * one OK button, which counts as cancel.
 */
class RetryErrorDialog(private val context: Context, private val listener: Listener) {

    interface Listener {
        fun onRetry()
        fun onCancel()
    }

    // The message text is built as the error dialog builds it: description, code, details.
    private val message = ErrorDialog(context)
    private var retryMode = false

    fun setDescription(description: String?) = apply { message.setDescription(description) }

    fun setCode(code: String?) = apply { message.setCode(code) }

    fun setRetryMode() = apply { retryMode = true }

    fun show() {
        val builder = AlertDialog.Builder(context)
            .setTitle(R.string.error)
            .setMessage(message.text())
            .setCancelable(false)
        if (retryMode) {
            builder.setPositiveButton(R.string.retry) { _, _ -> listener.onRetry() }
            builder.setNegativeButton(android.R.string.cancel) { _, _ -> listener.onCancel() }
        } else {
            builder.setPositiveButton(android.R.string.ok) { _, _ -> listener.onCancel() }
        }
        builder.show()
    }
}
