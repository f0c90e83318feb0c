/*
 * Shows a consent text and reports its acceptance. newInstance stores the text in the arguments
 * under ARG_CONSENT. onCreateView binds the views with ButterKnife and puts that text in
 * tvTermsCondition. onOk closes the dialog and then tells the ConsentListener, which lives only in
 * a field set by setDialogListener.
 */
package th.co.fensalia.android.dtacone.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import butterknife.ButterKnife
import butterknife.Unbinder
import th.co.fensalia.android.dtacone.R
import unnamed.NoTitleDialogFragment

/**
 * The registration consent (the operator's terms shown before a port-in or a postpaid submit):
 * the text scrolls, OK accepts and closes, Cancel closes without accepting.
 */
class ConsentDialogFragment : NoTitleDialogFragment() {

    interface ConsentListener {
        fun onConsentAccepted()
    }

    lateinit var tvTermsCondition: TextView
    lateinit var scrollView: NestedScrollView
    lateinit var btnOk: Button
    lateinit var btnCancel: Button

    /**
     * When null, OK only closes the dialog.
     */
    private var listener: ConsentListener? = null
    private var unbinder: Unbinder? = null

    fun setDialogListener(listener: ConsentListener?) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_consent_fragment, container, false)
        unbinder = ButterKnife.bind(this, view)
        // Null arguments or a missing key leave the text empty.
        tvTermsCondition.text = arguments?.getString(ARG_CONSENT)
        return view
    }

    fun onOk() {
        // Dismissing first means the listener runs while the dialog is already closing.
        dismiss()
        listener?.onConsentAccepted()
    }

    fun onCancel() {
        dismiss()
    }

    override fun onDestroyView() {
        unbinder?.unbind()
        // Cleared so a later view gets a fresh binding.
        unbinder = null
        super.onDestroyView()
    }

    companion object {
        private const val ARG_CONSENT = "ARG_CONSENT"

        @JvmStatic
        fun newInstance(consent: String?): ConsentDialogFragment = ConsentDialogFragment().apply {
            arguments = Bundle().apply { putString(ARG_CONSENT, consent) }
        }
    }
}
