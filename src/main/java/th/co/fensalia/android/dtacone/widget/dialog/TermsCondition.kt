/*
 * Shows a consent message that the user cannot dismiss by outside touch or back press; the only
 * exit is the button bound to onOk. Callers must put the text in the arguments under
 * EXTRA_CONSENT_MESSAGE themselves, because there is no factory method. Pressing the button
 * dismisses the dialog first and then calls onConfirm on the optional listener.
 */
package th.co.fensalia.android.dtacone.widget.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import th.co.fensalia.android.dtacone.R
import unnamed.BaseDialogFragment

class TermsCondition : BaseDialogFragment() {

    var listener: OnConfirmListener? = null
    @BindView(R.id.scrollView)
    lateinit var scrollView: NestedScrollView

    @BindView(R.id.tvTermsCondition)
    lateinit var tvTermsCondition: TextView

    /**
     * arguments!! throws if no arguments were set; a missing key leaves the text view empty.
     */
    private val consentMessage: String?
        get() = arguments!!.getString(EXTRA_CONSENT_MESSAGE)

    interface OnConfirmListener {
        fun onConfirm()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // requestFeature has to run before any content is added, which is why it happens here in
        // onCreateDialog, before onCreateView inflates the layout.
        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.attributes.windowAnimations = R.style.DialogStyle
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        val view = inflater.inflate(R.layout.dialog_terms_condition, container, false)
        ButterKnife.bind(this, view)
        tvTermsCondition.text = consentMessage
        return view
    }

    @OnClick(R.id.btnDontAllow)
    fun onOk() {
        dismiss()
        // listener is a public nullable var, so without one the button only closes the dialog.
        if (this.listener != null) {
            this.listener!!.onConfirm()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        const val EXTRA_CONSENT_MESSAGE = "EXTRA_CONSENT_MESSAGE"
    }
}
