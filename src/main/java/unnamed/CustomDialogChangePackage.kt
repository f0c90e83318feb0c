package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

/**
 * Asks the retailer to confirm the package chosen on the device sale's change-package screen: the
 * package (a main package or a supplementary one, by type) and the date the change starts.
 * Confirm closes the dialog and hands its view to the listener; cancel closes it and tells the
 * listener.
 */
class CustomDialogChangePackage : NoTitleDialogFragment() {

    private var listener: ConfirmDialogListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_device_sale_change_package, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val code = args.getString(ARG_CODE_NAME).orEmpty()
        view.findViewById<DtacFontTextView>(R.id.tvChangePackageTitle).text =
            if (args.getString(ARG_TYPE) == TYPE_MAIN) getString(R.string.device_sale_change_package_main, code)
            else getString(R.string.device_sale_change_package_supplementary, code)
        view.findViewById<DtacFontTextView>(R.id.tvChangePackageStart).text =
            getString(R.string.device_sale_change_package_start, args.getString(ARG_START_DATE).orEmpty())
        view.findViewById<DtacFontButton>(R.id.btnConfirm).setOnClickListener {
            dismiss()
            listener?.onConfirm(view)
        }
        view.findViewById<DtacFontButton>(R.id.btnCancel).setOnClickListener {
            dismiss()
            listener?.onCancel()
        }
    }

    companion object {
        private const val ARG_TYPE = "type"
        private const val ARG_CODE_NAME = "codeName"
        private const val ARG_START_DATE = "startDate"
        private const val TYPE_MAIN = "MAIN"

        fun newInstance(type: String, codeName: String, startDateValue: String, listener: ConfirmDialogListener) =
            CustomDialogChangePackage().apply {
                arguments = Bundle().apply {
                    putString(ARG_TYPE, type)
                    putString(ARG_CODE_NAME, codeName)
                    putString(ARG_START_DATE, startDateValue)
                }
                this.listener = listener
            }
    }
}
