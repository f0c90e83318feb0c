/*
 * Shows a card number field inside an eSIM prepaid form. The layout is inflated, the field is
 * bound and capped at 50 characters, and the keyboard's Done action passes the field to the parent
 * form's submit.
 */
package unnamed

import th.co.fensalia.android.dtacone.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import th.co.fensalia.android.dtacone.view.fragment.eSIM.form.ESimPrepaidFormFragment
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText

class EsimCardNumberFragment : BaseFragment() {

    /**
     * Set in bindViews; reading it before onCreateView has run throws.
     */
    lateinit var etCardNumber: DtacClearableEditText

    override fun getScreenName(): String {
        return "Mrtr Prepaid Registration : Other card"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_esim_number_w, container, false)
        view.apply {
            // bindViews must run before setupEditorAction, which attaches its listener to the
            // field bound here.
            bindViews(this)
            setupEditorAction()
        }
        return view
    }

    fun bindViews(view: View) {
        view.apply {
            etCardNumber = findViewById(R.id.etCardNumber)

            etCardNumber.setMaxLength(50)
        }
    }

    fun setupEditorAction() {
        etCardNumber.setOnEditorActionListener { _, id, _ ->
            if (id == EditorInfo.IME_ACTION_DONE) {
                // Submits only when the parent fragment is an ESimPrepaidFormFragment; otherwise Done does
                // nothing here.
                if (parentFragment is ESimPrepaidFormFragment) {
                    val eSimPrepaidFormFragment = parentFragment as ESimPrepaidFormFragment
                    eSimPrepaidFormFragment.onClickSubmit(etCardNumber)
                }
            }

            // Returning false leaves the action unconsumed, so the default Done handling still
            // runs after a submit.
            false
        }
    }

}
