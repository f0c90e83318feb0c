/*
 * Shows the prepaid registration-by-ID form and configures its ID field from the hint passed to
 * newInstance. The hint also acts as a mode switch: comparing it with two string resources selects
 * either passport input or masked personal-ID input. Any other hint only sets the hint text. The
 * name and surname fields get name-input handling after the ID field is set up.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText

class UpdatePrepaidIdFragment : BaseFragment() {

    companion object {
        /**
         * The hint is stored under EXTRA_HINT and read back by the hint getter, which throws if it
         * is missing.
         */
        fun newInstance(hint: String): UpdatePrepaidIdFragment {
            return UpdatePrepaidIdFragment().apply {
                arguments = Bundle().apply {
                    putString("EXTRA_HINT", hint)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_prepaid_register_by_id, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupHintAndFilters()
        clearNameFields()
    }

    private fun clearNameFields() {
        EditTextHelper.applyNameInput(requireView().findViewById<DtacClearableEditText>(R.id.edtName))
        EditTextHelper.applyNameInput(requireView().findViewById<DtacClearableEditText>(R.id.edtSureName))
    }

    private fun setupHintAndFilters() {
        val personalId = requireView().findViewById<DtacClearableEditText>(R.id.edtPersonId)
        personalId.hint = hint

        if (hint == getString(R.string.hint_passport_number)) {
            // Passport numbers are free text, capped at 20 characters.
            personalId.inputType = InputType.TYPE_CLASS_TEXT
            personalId.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(20))
            EditTextHelper.applyMaxLength(personalId, 20)

        } else if (hint == getString(R.string.hint_enter_personal_id)) {
            // The filter length of 17 equals the mask length: 13 digits plus 4 spaces in "9 9999
            // 99999 99 9".
            personalId.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(17))
            EditTextHelper.applyMask(personalId, "9 9999 99999 99 9")
        }
    }

    private val hint: String get() {
        return this.arguments!!.getString("EXTRA_HINT")!!
    }

    override fun getScreenName(): String {
        return "Update Prepaid : Id Card | Other Card"
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        Injector.getComponent(activity, UpdatePrepaidPresenterComponent::class.java).inject(this)
    }
}
