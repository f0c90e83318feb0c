package unnamed

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

/**
 * A message box with an OK button (and a Cancel button unless hidden), optionally marked as an
 * error or a success by its icon. [onDismiss] runs when the box closes, by either button or Back.
 */
class MessageDialog @JvmOverloads constructor(
    private val context: Context?,
    private val onDismiss: Runnable? = null
) {
    private var title: String? = null
    private var message: String? = null
    private var iconRes = 0
    private var showCancel = true

    fun setMessage(message: String?): MessageDialog {
        this.message = message
        return this
    }

    fun setMessage(@StringRes messageRes: Int) {
        message = context?.getString(messageRes)
    }

    fun showErrorIcon() {
        iconRes = android.R.drawable.ic_dialog_alert
    }

    fun setSuccessStyle() {
        iconRes = android.R.drawable.ic_dialog_info
    }

    fun hideCancelButton() {
        showCancel = false
    }

    /** A plain notice: OK alone, the Cancel button hidden (the box is built when shown). */
    fun prepare(): MessageDialog {
        hideCancelButton()
        return this
    }

    /** Shows [message] under [title] (none when null). */
    fun show(message: String?, title: String?) {
        this.message = message
        this.title = title
        show()
    }

    fun showMessage(message: String?, title: String?) = show(message, title)

    /** Shows the box; without a context (screen already gone) nothing is shown. */
    fun show() {
        val context = context ?: return
        AlertDialog.Builder(context).apply {
            title?.let { setTitle(it) }
            setMessage(message)
            if (iconRes != 0) setIcon(iconRes)
            setPositiveButton(android.R.string.ok, null)
            if (showCancel) setNegativeButton(android.R.string.cancel, null)
            setOnDismissListener { onDismiss?.run() }
        }.show()
    }
}
