/*
 * Shows terms and conditions in a non-cancelable dialog: a title, a consent-version line and the
 * terms strings as a vertical list. newInstance puts the terms and title in the arguments, which
 * onCreateView reads after binding its views. The accept button starts disabled, and
 * onCheckBoxChange keeps it in step with the checkbox. onAccept runs the caller's callback only
 * while the box is ticked.
 */
package th.co.fensalia.android.dtacone.widget.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import butterknife.Unbinder
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.adapter.TermsConditionAdapter
import unnamed.NoTitleDialogFragment

/**
 * The app's terms and conditions, shown at sign-in until they are accepted: the terms as a list,
 * "accept" enabled only once the box is ticked; accepting runs the caller's action (which records
 * the consent). It cannot be dismissed otherwise.
 */
class DtacOneTermsConditionDialog : NoTitleDialogFragment() {

    /**
     * onCreateView reads these right after ButterKnife.bind, so they must be set by then or the
     * lateinit access throws.
     */
    lateinit var tvTitle: TextView
    lateinit var vChkAccept: CheckBox
    lateinit var vBtnOk: Button
    lateinit var rvTermCondition: RecyclerView
    lateinit var vIvScrollDown: AppCompatImageView
    lateinit var tvConsentVersion: TextView

    private var onAccepted: (() -> Unit)? = null
    private var unbinder: Unbinder? = null

    /**
     * Cancelability is turned off on both the Dialog and the fragment, so neither back nor an
     * outside tap closes it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply { setCancelable(false) }.also { isCancelable = false }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_dtac_one_terms_condition, container, false)
        unbinder = ButterKnife.bind(this, view)
        tvTitle.text = arguments?.getString(ARG_TITLE)
        tvConsentVersion.text = getString(R.string.terms_consent_version, CONSENT_VERSION)
        rvTermCondition.layoutManager = LinearLayoutManager(requireContext())
        rvTermCondition.adapter = TermsConditionAdapter().apply { setTerms(arguments?.getStringArray(ARG_TERMS)) }
        // Starts disabled whatever the box shows; onCheckBoxChange then follows the tick.
        vBtnOk.isEnabled = false
        return view
    }

    fun onCheckBoxChange() {
        vBtnOk.isEnabled = vChkAccept.isChecked
    }

    /**
     * Checks the box again, so the callback runs only while it is ticked; a null callback does
     * nothing.
     */
    fun onAccept() {
        if (vChkAccept.isChecked) onAccepted?.invoke()
    }

    /**
     * With a missing or empty adapter, count is 0 and nothing scrolls; with 5 terms it scrolls to
     * position 4.
     */
    fun onScrollDown() {
        val count = rvTermCondition.adapter?.itemCount ?: 0
        if (count > 0) rvTermCondition.smoothScrollToPosition(count - 1)
    }

    /**
     * Releases the bindings before the view is torn down.
     */
    override fun onDestroyView() {
        unbinder?.unbind()
        super.onDestroyView()
    }

    companion object {
        private const val ARG_TERMS = "terms"
        private const val ARG_TITLE = "title"
        /** The consent version the sign-in screen records (ConsentCollection "2.0"). */
        const val CONSENT_VERSION = "2.0"

        /**
         * Terms and title go into the arguments Bundle, while the callback is kept only in a
         * field.
         */
        @JvmStatic
        fun newInstance(terms: Array<String>, title: String, onAccepted: () -> Unit): DtacOneTermsConditionDialog =
            DtacOneTermsConditionDialog().apply {
                arguments = Bundle().apply {
                    putStringArray(ARG_TERMS, terms)
                    putString(ARG_TITLE, title)
                }
                this.onAccepted = onAccepted
            }
    }
}
