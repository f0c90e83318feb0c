package unnamed

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * A yes / no question as an alert dialog (ReLoginFragment asks it before requesting the OTP of a
 * forced password change): the listener hears only the confirm button. Built through newInstance
 * it is a dialog fragment (ChangeMainPackActivity asks before leaving the flow) whose
 * ConfirmListener hears either button.
 */
class ConfirmDialog() : DialogFragment() {

    /** Told when the user confirms. */
    fun interface Listener {
        fun onConfirm()
    }

    /** The fragment form's answer. */
    interface ConfirmListener {
        fun onPositiveClick() {}
        fun onNegativeClick() {}
    }

    private var hostContext: Context? = null
    private var listener: Listener? = null
    private var title: String? = null
    private var message: String? = null
    private var confirmListener: ConfirmListener? = null

    constructor(context: Context, listener: Listener) : this() {
        this.hostContext = context
        this.listener = listener
    }

    companion object {
        /**
         * A dialog with an optional title, a message and an optional line under it, a positive button
         * and, unless singleButton, a negative one.
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(title: String? = null, message: String? = null, subMessage: String? = null,
                        positiveText: String? = null, negativeText: String? = null,
                        singleButton: Boolean = false, cancelable: Boolean = true): ConfirmDialog {
            val args = Bundle()
            args.putString("title", title)
            args.putString("message", message)
            args.putString("subMessage", subMessage)
            args.putString("positiveText", positiveText)
            args.putString("negativeText", negativeText)
            args.putBoolean("singleButton", singleButton)
            val dialog = ConfirmDialog()
            dialog.arguments = args
            dialog.isCancelable = cancelable
            return dialog
        }
    }

    /** Kept on this instance only: a recreated dialog answers nobody until set again. */
    fun setListener(listener: ConfirmListener?) {
        this.confirmListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        var text = args.getString("message")
        val subMessage = args.getString("subMessage")
        if (subMessage != null) text = if (text == null) subMessage else text + "\n" + subMessage
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(args.getString("title"))
            .setMessage(text)
            .setPositiveButton(args.getString("positiveText")) { _, _ -> confirmListener?.onPositiveClick() }
        if (!args.getBoolean("singleButton")) {
            builder.setNegativeButton(args.getString("negativeText")) { _, _ -> confirmListener?.onNegativeClick() }
        }
        return builder.create()
    }

    /** Hides the soft keyboard that a field of this dialog (or under it) opened. */
    fun hideKeyboard() {
        val focused = dialog?.currentFocus ?: view ?: return
        val input = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE)
                as android.view.inputmethod.InputMethodManager
        input.hideSoftInputFromWindow(focused.windowToken, 0)
    }

    fun setTitle(title: String?) { this.title = title }
    fun setMessage(message: String?) { this.message = message }

    fun show() {
        val context = hostContext!!
        AlertDialog.Builder(context)
            .setTitle(title ?: context.getString(th.co.fensalia.android.dtacone.R.string.confirm_text))
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> listener?.onConfirm() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
