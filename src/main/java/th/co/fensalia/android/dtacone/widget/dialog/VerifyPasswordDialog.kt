package th.co.fensalia.android.dtacone.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.ButterKnife
import butterknife.Unbinder
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import unnamed.DialogCallback
import unnamed.NoTitleDialogFragment

/**
 * The retailer's password check when the face comparison is passed by hand (prepaid, pre-to-post
 * and postpaid compare screens): OK hands the password to the target fragment (a
 * DialogCallback<String>, with the target request code), Cancel calls its onDialogCancel; the
 * screen shows a refusal here with showError. The message above the field is shown when asked.
 */
class VerifyPasswordDialog : NoTitleDialogFragment() {

    lateinit var edtPassword: DtacClearableEditText
    lateinit var tvErrorCode: TextView
    lateinit var tvErrorMessage: TextView
    lateinit var tvKycMessage: TextView
    lateinit var btnOk: DtacFontButton
    private var unbinder: Unbinder? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_verify_password_kyc, container, false)
        unbinder = ButterKnife.bind(this, view)
        view.findViewById<View>(R.id.edt_laserid).visibility = View.GONE
        tvKycMessage.text = requireArguments().getString(ARG_MESSAGE)
        tvKycMessage.visibility = if (requireArguments().getBoolean(ARG_SHOW_MESSAGE)) View.VISIBLE else View.GONE
        return view
    }

    fun showError(message: String?, code: String?) {
        if (view == null) return
        showPasswordError(tvErrorMessage, tvErrorCode, message, code)
    }

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private val callback: DialogCallback<String>?
        get() = targetFragment as? DialogCallback<String>

    fun onClickConfirm() {
        val password = edtPassword.text?.toString()?.trim().orEmpty()
        @Suppress("DEPRECATION")
        if (password.isEmpty()) showError(getString(R.string.input_error_required), null)
        else callback?.onClickConfirmDialogFragment(targetRequestCode, password)
    }

    fun onClickCancel() {
        callback?.onDialogCancel()
    }

    override fun onDestroyView() {
        unbinder?.unbind()
        unbinder = null
        super.onDestroyView()
    }

    companion object {
        private const val ARG_SHOW_MESSAGE = "ARG_SHOW_MESSAGE"
        private const val ARG_MESSAGE = "ARG_MESSAGE"

        @JvmStatic
        fun newInstance(showMessage: Boolean, message: String?) = VerifyPasswordDialog().apply {
            arguments = Bundle().apply {
                putBoolean(ARG_SHOW_MESSAGE, showMessage)
                putString(ARG_MESSAGE, message)
            }
        }
    }
}

/** A refusal under a password field: message and code, each hidden when empty. */
internal fun showPasswordError(messageView: TextView, codeView: TextView, message: String?, code: String?) {
    messageView.text = message
    messageView.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
    codeView.text = code
    codeView.visibility = if (code.isNullOrEmpty()) View.GONE else View.VISIBLE
}
