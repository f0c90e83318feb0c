/*
 * Shows a dialog inflated from the dialog_userdevice layout with a single OK button, and forwards
 * its clicks to one registered OnOkListener. onCreateView inflates the view and wires the button.
 * The click lambda reads the listener field only when the button is clicked, so setOnOkListener
 * works whether it is called before or after the view exists. Clicking OK does not dismiss the
 * dialog here; dismissal is left to the listener.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import th.co.fensalia.android.dtacone.R

class DeviceSaleDialogFragment : NoTitleDialogFragment() {

    companion object {
        fun newInstance() : DeviceSaleDialogFragment {
            val args = Bundle()
            val fragment = DeviceSaleDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    lateinit var btnOk: Button
    private var listener: OnOkListener? = null

    interface OnOkListener {
        fun onOkClick()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_userdevice, container, false)
        initViews(view)
        setupClickListeners()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun initViews(view: View) {
        btnOk = view.findViewById(R.id.btnOk)
    }

    private fun setupClickListeners() {
        // A null listener makes the click do nothing.
        btnOk.setOnClickListener { listener?.onOkClick() }
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setOnOkListener(listener: OnOkListener) {
        this.listener = listener
    }
}
