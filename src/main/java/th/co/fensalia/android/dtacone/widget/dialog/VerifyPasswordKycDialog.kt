package th.co.fensalia.android.dtacone.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.ButterKnife
import butterknife.Unbinder
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.face_recognition.VerifyPasswordKyc
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import th.co.fensalia.android.dtacone.widget.view.DtacLaserIdEditText
import unnamed.DialogCallback
import unnamed.NoTitleDialogFragment

/**
 * The retailer's password check when the face comparison is passed by hand (manual KYC): the
 * password, and the card's laser ID too for a Thai ID card when the shop's setting asks for it.
 * OK hands VerifyPasswordKyc(password, laserId) to the target fragment (a DialogCallback, with the
 * target request code); Cancel calls its onDialogCancel. The screen checks the password and shows
 * a refusal here with showError.
 */
class VerifyPasswordKycDialog : NoTitleDialogFragment() {

    lateinit var edtPassword: DtacClearableEditText
    lateinit var edtLaserId: DtacLaserIdEditText
    lateinit var tvErrorCode: TextView
    lateinit var tvErrorMessage: TextView
    lateinit var tvKycMessage: DtacFontTextView
    lateinit var btnOk: DtacFontButton
    private var unbinder: Unbinder? = null

    private val askLaserId: Boolean
        get() = requireArguments().let { it.getBoolean(ARG_ID_CARD) && it.getBoolean(ARG_LASER_ID) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_verify_password_kyc, container, false)
        unbinder = ButterKnife.bind(this, view)
        val args = requireArguments()
        tvKycMessage.text = args.getString(ARG_MESSAGE)
        tvKycMessage.setCompoundDrawablesWithIntrinsicBounds(0, args.getInt(ARG_ICON), 0, 0)
        edtLaserId.visibility = if (askLaserId) View.VISIBLE else View.GONE
        return view
    }

    /** Shows the service's refusal (message and code) under the fields. */
    fun showError(message: String?, code: String?) {
        if (view == null) return
        showPasswordError(tvErrorMessage, tvErrorCode, message, code)
    }

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private val callback: DialogCallback<VerifyPasswordKyc>?
        get() = targetFragment as? DialogCallback<VerifyPasswordKyc>

    fun onClickConfirm() {
        val password = edtPassword.text?.toString()?.trim().orEmpty()
        val laserId = if (askLaserId) edtLaserId.text?.toString()?.trim().orEmpty() else ""
        when {
            password.isEmpty() -> showError(getString(R.string.input_error_required), null)
            askLaserId && laserId.isEmpty() -> showError(getString(R.string.input_error_required), null)
            else -> {
                @Suppress("DEPRECATION")
                callback?.onClickConfirmDialogFragment(targetRequestCode, VerifyPasswordKyc(password, laserId))
            }
        }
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
        private const val ARG_ID_CARD = "ARG_ID_CARD"
        private const val ARG_MESSAGE = "ARG_MESSAGE"
        private const val ARG_LASER_ID = "ARG_LASER_ID"
        private const val ARG_ICON = "ARG_ICON"

        /**
         * [isIdCard]: the customer's document is a Thai ID card; [askLaserId]: the shop's setting
         * asks for its laser ID; [iconRes]: an icon above the message (0 for none).
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(isIdCard: Boolean, message: String?, askLaserId: Boolean, iconRes: Int = 0) =
            VerifyPasswordKycDialog().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_ID_CARD, isIdCard)
                    putString(ARG_MESSAGE, message)
                    putBoolean(ARG_LASER_ID, askLaserId)
                    putInt(ARG_ICON, iconRes)
                }
            }

        @JvmStatic
        @JvmOverloads
        fun create(isIdCard: Boolean, message: String?, askLaserId: Boolean, iconRes: Int = 0) =
            newInstance(isIdCard, message, askLaserId, iconRes)
    }
}
