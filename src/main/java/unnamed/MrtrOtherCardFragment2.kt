/*
 * Holds the single card-number field of a form shown inside MrtrMultiSimPrepaidFormFragment, with
 * its hint passed in through the fragment arguments. onCreateView inflates the layout, binds the
 * field and wires the keyboard Done action, which hands the field to the parent form's
 * onClickSubmit.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.view.fragment.multi_sim.MrtrMultiSimPrepaidFormFragment
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText

/**
 * A Fragment for the other card number form of MRTR Prepaid Registration
 */
class MrtrOtherCardFragment2 : BaseFragment() {

    companion object {

        fun newInstance(hint: String): MrtrOtherCardFragment2 {
            val idCardFragment = MrtrOtherCardFragment2()
            val arguments = Bundle()
            // Kept in arguments so the hint survives the system recreating the fragment.
            arguments.putString("HINT_TXT", hint)
            idCardFragment.arguments = arguments
            return idCardFragment
        }
    }

    /* Widget/View */
    lateinit var etCardNumber: DtacClearableEditText

    /* Override Fragment Callback */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.mrtr_other_card_form_fragment, container, false)
        initViews(view)
        setupEditorActions()
        return view
    }

    override fun getScreenName(): String {
        return "Mrtr Prepaid Registration : Other card"
    }

    /* View setup */
    fun initViews(view: View) {
        etCardNumber = view.findViewById(R.id.pre_register_other_card_number)
        EditTextHelper.setMaxLength(etCardNumber, 50);
        // The default text is used when no hint was stored or it was null; null arguments give a
        // null hint.
        val hint: String? = arguments?.getString("HINT_TXT", getString(R.string.pre_registration_other_card))
        etCardNumber.setHint(hint)
    }

    fun setupEditorActions() {
        etCardNumber.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    // Throws ClassCastException if the fragment is not nested in
                    // MrtrMultiSimPrepaidFormFragment.
                    val formFragment = parentFragment as MrtrMultiSimPrepaidFormFragment
                    formFragment.onClickSubmit(etCardNumber)
                }
            }

            // Returning false leaves the action unconsumed, so the editor's default Done handling
            // still runs.
            return@setOnEditorActionListener false
        }
    }

}
