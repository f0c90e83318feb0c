package th.co.fensalia.android.dtacone.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import butterknife.ButterKnife
import butterknife.Unbinder
import th.co.fensalia.android.dtacone.R
import unnamed.NoTitleDialogFragment

/**
 * A consent text (the credit-purchase consent, a profile-change consent) to accept: the text
 * scrolls, OK accepts. The acceptance reaches the listener with the dialog's target request code
 * (the consent id or the edit asked for), as onConsentAccepted.
 */
class ConsentDialog : NoTitleDialogFragment() {

    interface ConsentCallbacks {
        fun onConsentAccepted(requestCode: Int, data: Any?)
    }

    interface ConsentListener : ConsentCallbacks
    interface OnConsentListener : ConsentCallbacks
    interface Listener : ConsentCallbacks
    interface Callback : ConsentCallbacks

    lateinit var tvTermsCondition: TextView
    lateinit var scrollView: NestedScrollView

    @JvmField
    var listener: ConsentCallbacks? = null
    private var unbinder: Unbinder? = null

    fun setListener(listener: ConsentCallbacks?) {
        this.listener = listener
    }

    fun setConsentListener(listener: ConsentCallbacks?) = setListener(listener)
    fun setOnConsentListener(listener: ConsentCallbacks?) = setListener(listener)

    /** A text shown under the dialog's message (a consent's body under its title). */
    fun setContent(content: String?) {
        (arguments ?: Bundle().also { arguments = it }).putString(ARG_CONTENT, content)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_consent, container, false)
        unbinder = ButterKnife.bind(this, view)
        tvTermsCondition.text = listOfNotNull(arguments?.getString(ARG_MESSAGE), arguments?.getString(ARG_CONTENT))
            .filter { it.isNotEmpty() }.joinToString("\n\n")
        return view
    }

    fun onOk() {
        val requestCode = targetRequestCode
        listener?.onConsentAccepted(requestCode, null)
    }

    override fun onDestroyView() {
        unbinder?.unbind()
        unbinder = null
        super.onDestroyView()
    }

    companion object {
        private const val ARG_MESSAGE = "ARG_MESSAGE"
        private const val ARG_CONTENT = "ARG_CONTENT"

        @JvmStatic
        fun newInstance(message: String?): ConsentDialog = ConsentDialog().apply {
            arguments = Bundle().apply { putString(ARG_MESSAGE, message) }
        }
    }
}
