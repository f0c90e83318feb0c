package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import th.co.fensalia.android.dtacone.R

/**
 * The retailer-code dialog of a user with a BLANK profile. Confirm hands the dialog's view (with
 * its retailerCode field and errorMessage line) to the host activity's ConfirmDialogListener, which
 * verifies the code and dismisses the dialog on success or shows the error under the field.
 */
class RetailerDialogFragment : NoTitleDialogFragment() {

    companion object {
        private const val ARG_RETAILER_CODE = "retailerCode"

        fun newInstance(retailerCode: String?): RetailerDialogFragment = RetailerDialogFragment().apply {
            arguments = Bundle().apply { putString(ARG_RETAILER_CODE, retailerCode) }
        }
    }

    private val listener: ConfirmDialogListener? get() = activity as? ConfirmDialogListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_retailer_code, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.getString(ARG_RETAILER_CODE)?.let { view.findViewById<EditText>(R.id.retailerCode).setText(it) }
        view.findViewById<View>(R.id.errorMessage).visibility = View.GONE
        view.findViewById<View>(R.id.btnConfirm).setOnClickListener { listener?.onConfirm(view) }
        view.findViewById<View>(R.id.btnCancel).setOnClickListener {
            listener?.onCancel()
            dismiss()
        }
    }
}
