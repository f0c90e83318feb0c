/*
 * Builds a password dialog whose arguments, set once by newInstance, decide the message above the
 * field and whether it is shown. onCreateView reads those arguments after it inflates the layout
 * and binds the views. Confirming trims the typed text. It then either shows a required-field
 * error in the dialog or passes the password on. Errors coming from the screen go through
 * showError, which does nothing once the view is gone. The binder made in onCreateView is released
 * in onDestroyView.
 */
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
import unnamed.NoTitleDialogFragment

/**
 * The MRTR screens' password check for a hand-passed face comparison: OK hands the typed password
 * to the listener, Cancel tells it; the screen shows a refusal with showError / setErrorMessage.
 */
class MrtrVerifyPasswordDialog : NoTitleDialogFragment() {

    interface PasswordDialogListener {
        fun onPasswordConfirmed(password: String)
        fun onPasswordCancelled()
    }

    lateinit var edtPassword: DtacClearableEditText
    lateinit var tvErrorCode: TextView
    lateinit var tvErrorMessage: TextView
    lateinit var tvKycMessage: TextView
    lateinit var btnOk: DtacFontButton
    private var unbinder: Unbinder? = null
    /**
     * Stays null until a screen calls setListener or setPasswordDialogListener; until then confirm
     * and cancel reach no one.
     */
    private var listener: PasswordDialogListener? = null

    fun setListener(listener: PasswordDialogListener?) {
        this.listener = listener
    }

    fun setPasswordDialogListener(listener: PasswordDialogListener?) = setListener(listener)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_mrtr_verify_password, container, false)
        unbinder = ButterKnife.bind(this, view)
        // requireArguments throws if the dialog was created without arguments, as newInstance sets
        // them; a missing message key leaves the text empty.
        tvKycMessage.text = requireArguments().getString(ARG_MESSAGE)
        tvKycMessage.visibility = if (requireArguments().getBoolean(ARG_SHOW_MESSAGE)) View.VISIBLE else View.GONE
        return view
    }

    fun showError(message: String?, code: String?) {
        // Calls made before onCreateView or after onDestroyView would touch unbound views, so they
        // are dropped.
        if (view == null) return
        showPasswordError(tvErrorMessage, tvErrorCode, message, code)
    }

    fun setErrorMessage(message: String?, code: String?) = showError(message, code)

    fun onClickConfirm() {
        // A null Editable and an all-space entry both become an empty string, and "  abc " is sent
        // as "abc".
        val password = edtPassword.text?.toString()?.trim().orEmpty()
        if (password.isEmpty()) {
            showError(getString(R.string.input_error_required), null)
            return
        }
        listener?.onPasswordConfirmed(password)
    }

    fun onClickCancel() {
        listener?.onPasswordCancelled()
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
        fun newInstance(showMessage: Boolean, message: String?) = MrtrVerifyPasswordDialog().apply {
            arguments = Bundle().apply {
                putBoolean(ARG_SHOW_MESSAGE, showMessage)
                putString(ARG_MESSAGE, message)
            }
        }
    }
}
