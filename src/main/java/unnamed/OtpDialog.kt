package unnamed

import android.content.Context
import androidx.appcompat.app.AlertDialog
import th.co.fensalia.android.dtacone.R

/**
 * Asks the shop to confirm before an OTP is sent to its number (Buy-DOL direct debit): the title,
 * a line saying a code will be sent, and confirm / cancel. Confirming runs [onConfirm].
 */
class OtpDialog(private val context: Context, private val onConfirm: () -> Unit) {

    private val builder = AlertDialog.Builder(context)
    private var dialog: AlertDialog? = null

    fun setupView() {
        builder.setMessage(R.string.buy_dol_otp_will_be_sent)
    }

    fun setupButtons() {
        builder.setPositiveButton(R.string.confirm) { _, _ -> onConfirm() }
        builder.setNegativeButton(R.string.cancel, null)
    }

    fun setTitleText(titleRes: Int) {
        builder.setTitle(titleRes)
    }

    fun show() {
        dialog = builder.show()
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
