package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

/**
 * Asks the retailer to confirm the device a scanned or typed IMEI belongs to before it replaces
 * the sale's device (DeviceSaleActivity.showChangeImeiDialog). Confirm hands this dialog's view to
 * the host's ConfirmDialogListener.onConfirm, which reads the IMEI from tvIMEINumber; cancel closes
 * the dialog and tells the host, which resumes scanning.
 */
class ChangeImeiDialogFragment : NoTitleDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_change_imei, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        view.findViewById<DtacFontTextView>(R.id.tvIMEINumber).text = args.getString(ARG_IMEI)
        view.findViewById<DtacFontTextView>(R.id.tvBrandModel).text = args.getString(ARG_BRAND_MODEL)
        // The SIM-card mark is shown only for a device sold with the operator's SIM.
        view.findViewById<ImageView>(R.id.ivSimCard).visibility =
            if (args.getBoolean(ARG_RENDER_SIM_CARD)) View.VISIBLE else View.GONE
        view.findViewById<DtacFontButton>(R.id.btnConfirm).setOnClickListener {
            (activity as? ConfirmDialogListener)?.onConfirm(view)
        }
        view.findViewById<DtacFontButton>(R.id.btnCancel).setOnClickListener {
            dismiss()
            (activity as? ConfirmDialogListener)?.onCancel()
        }
    }

    companion object {
        private const val ARG_IMEI = "imei"
        private const val ARG_BRAND_MODEL = "brandModel"
        private const val ARG_RENDER_SIM_CARD = "renderSimCard"

        fun newInstance(imei: String, brandModel: String, renderSimCard: Boolean) = ChangeImeiDialogFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_IMEI, imei)
                putString(ARG_BRAND_MODEL, brandModel)
                putBoolean(ARG_RENDER_SIM_CARD, renderSimCard)
            }
        }
    }
}
