/*
 * Shows a form with name, surname and card-number fields, where the hint for the card-number field
 * comes from the fragment arguments. When that hint equals the localized passport string, the
 * field switches to free text of at most 20 characters. onAttach picks an injector by the type of
 * the host activity. onCreateView binds the views before calling applyHint and setupEditTexts,
 * because both of them touch the bound fields.
 */
package th.co.fensalia.android.dtacone.view.fragment.update_prepaid.camera

import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import butterknife.BindView
import butterknife.ButterKnife
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.view.activity.mrtr_prepaid_reregist.MrtrPrepaidReRegistActivity
import unnamed.BaseFragment
import unnamed.EditTextHelper
import unnamed.Injector
import unnamed.MrtrPrepaidFragmentInjector
import unnamed.UpdatePrepaidFragmentInjector

class UpdatePrepaidTabsFragment : BaseFragment() {

    @BindView(R.id.edtName)
    lateinit var edtName: EditText
    @BindView(R.id.edtSureName)
    lateinit var edtSureName: EditText
    @BindView(R.id.edtPersonIdCard)
    lateinit var edtPersonIdCard: EditText

    /**
     * The hint is read again from the arguments on every access. The !! throws if the fragment was
     * built without newInstance, because then no EXTRA_HINT is stored.
     */
    val hint: String
        get() = requireArguments().getString(EXTRA_HINT)!!

    companion object {
        const val EXTRA_HINT = "EXTRA_HINT"

        fun newInstance(hint: String): UpdatePrepaidTabsFragment {
            val bundle = Bundle()
            val fragment = UpdatePrepaidTabsFragment()

            bundle.putString(EXTRA_HINT, hint)
            fragment.arguments = bundle

            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A MrtrPrepaidReRegistActivity host gets the MRTR injector. Every other host falls
        // through to the update-prepaid injector.
        if (activity is MrtrPrepaidReRegistActivity) {
            Injector.get(activity, MrtrPrepaidFragmentInjector::class.java).injectTabsFragment(this)
        } else {
            Injector.get(activity, UpdatePrepaidFragmentInjector::class.java).injectTabsFragment(this)
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_update_prepaid_tabs_camera, container, false)
        // Binding has to come before applyHint and setupEditTexts, or the lateinit EditText fields
        // would throw UninitializedPropertyAccessException.
        ButterKnife.bind(this, view)
        applyHint()
        setupEditTexts()
        return view
    }

    override fun getScreenName(): String {
        return "Update Prepaid : Id Card | Other Card"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun setupEditTexts() {
        EditTextHelper.setupNameInput(edtName)
        EditTextHelper.setupNameInput(edtSureName)
    }

    fun applyHint() {

        edtPersonIdCard.hint = hint
        // The comparison is against the localized string. For example, a hint equal to
        // getString(R.string.passport) gives plain text input capped at 20 characters, while any
        // other hint keeps the input type and filters from the layout.
        if (hint == getString(R.string.passport)) {
            edtPersonIdCard.inputType = InputType.TYPE_CLASS_TEXT
            edtPersonIdCard.filters = arrayOf(InputFilter.LengthFilter(20))
        }
    }
}
