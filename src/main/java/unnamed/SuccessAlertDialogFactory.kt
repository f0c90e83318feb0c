package unnamed

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Tells the retailer that an eSIM's QR code was sent: the message (which names where it went),
 * titled by the way it went (e-mail or MMS), with an OK button. Used by the eSIM sale, the eSIM
 * change of SIM and the customer enquiry's QR code screens.
 */
class SuccessAlertDialogFactory : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val title = when (args.getString(CONTACT_TYPE)) {
            "email" -> "E-mail"
            "mms" -> "MMS"
            else -> null
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(args.getString(DETAIL) ?: args.getString(CONTACT))
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }

    companion object {
        private const val DETAIL = "detail"
        private const val CONTACT = "contact"
        private const val CONTACT_TYPE = "contactType"

        fun newInstance(detail: String?, contact: String?, contactType: String?): SuccessAlertDialogFactory =
            SuccessAlertDialogFactory().apply {
                arguments = Bundle().apply {
                    putString(DETAIL, detail)
                    putString(CONTACT, contact)
                    putString(CONTACT_TYPE, contactType)
                }
            }
    }
}
