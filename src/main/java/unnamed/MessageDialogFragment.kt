/*
 * Shows a fixed message in a dialog that only its button can close. newInstance stores the text
 * under MESSAGE, and onCreateView makes the dialog non-cancelable before binding the text and the
 * dismiss click.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import th.co.fensalia.android.dtacone.R

import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

class MessageDialogFragment : NoTitleDialogFragment() {

    companion object {
        fun newInstance(message: String): MessageDialogFragment {
            val fragment = MessageDialogFragment()
            val arg = Bundle()
            arg.putString("MESSAGE", message)
            fragment.arguments = arg
            return fragment
        }
    }

    fun getMessage(): String {
        // The double-bang throws if the fragment was built without arguments instead of through
        // newInstance, while a missing MESSAGE entry yields an empty string.
        return arguments!!.getString("MESSAGE") ?: ""
    }

    private fun onButtonClick(view: View) {
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Both cancel paths are turned off, leaving btn_submit, which dismisses, as the only way
        // out.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        val view = inflater.inflate(R.layout.fragment_message_dialog, container, false)

        view.findViewById<DtacFontTextView>(R.id.tv_message)?.text = getMessage()
        view.findViewById<DtacFontButton>(R.id.btn_submit)?.setOnClickListener(this::onButtonClick)

        return view
    }
}
