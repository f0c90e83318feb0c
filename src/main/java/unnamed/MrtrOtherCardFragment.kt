/*
 * Holds a single card-number field whose hint comes from the fragment arguments. Pressing Done
 * asks the parent form to submit. Create it through newInstance, and host it only inside
 * MrtrPrepaidFormFragment, because the listener casts the parent to that type.
 */
package unnamed

import th.co.fensalia.android.dtacone.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.MrtrPrepaidFormFragment
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText

class MrtrOtherCardFragment : BaseFragment() {
    lateinit var etCardNumber: DtacClearableEditText

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_mrtr_other_card, container, false)
        // Views must be bound before the listeners are attached, because setupListeners reads
        // etCardNumber.
        initViews(view)
        setupListeners()
        return view
    }

    fun initViews(view: View) {
        etCardNumber = view.findViewById(R.id.et_card_number)
        EditTextHelper.setMaxLength(etCardNumber, 50)
        // With no arguments bundle the hint becomes null. The card_number default applies only
        // when a bundle exists but lacks HINT_TXT.
        etCardNumber.hint = arguments?.getString(HINT_TXT, getString(R.string.card_number))
    }

    fun setupListeners() {
        etCardNumber.setOnEditorActionListener { _, id, _ ->
            if (id == EditorInfo.IME_ACTION_DONE) {
                (parentFragment as MrtrPrepaidFormFragment).onClickSubmit(etCardNumber)
            }
            // Returning false leaves the action unconsumed, so the default Done handling still
            // runs.
            false
        }
    }

    companion object {
        const val HINT_TXT = "HINT_TXT"

        fun newInstance(hint: String) = MrtrOtherCardFragment().apply {
            arguments = Bundle().apply {
                putString(HINT_TXT, hint)
            }
        }
    }

    override fun getScreenName(): String {
        return "Mrtr Prepaid Registration : Other card"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
