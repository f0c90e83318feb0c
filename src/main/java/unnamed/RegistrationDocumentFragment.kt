/*
 * Shows the document step of the online registration flow, whose only action is a next button that
 * opens the consent screen. onCreateView inflates the layout and binds the button.
 * onActivityCreated, which the fragment lifecycle runs afterwards, attaches the click listener. A
 * click adds the consent fragment through the host activity with a back-stack entry.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.view.activity.mrtr_online_registration.MrtrOnlineRegistrationActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_online_registration.MrtrOnlineConsentFragment
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton

class RegistrationDocumentFragment : BaseFragment() {

    private lateinit var nextButton: DtacFontButton

    /**
     * Casts on every access, so it throws ClassCastException whenever the host is not
     * MrtrOnlineRegistrationActivity.
     */
    val registrationActivity: MrtrOnlineRegistrationActivity
        get() = activity as MrtrOnlineRegistrationActivity

    override fun getScreenName(): String = "Online Register : Document"

    override fun onStart() {
        super.onStart()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setupNextButton()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injects through the host activity's component; activity is already set here because
        // super.onAttach has run.
        DependencyInjector.getComponent(activity, FragmentComponent::class.java).inject(this)
    }

    fun bindViews(view: View) {
        nextButton = view.findViewById(R.id.btnNext)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_mrtr_online_registration_document, container, false)
        bindViews(view)
        return view
    }

    /**
     * Must run after bindViews, since nextButton is lateinit and would otherwise throw
     * UninitializedPropertyAccessException.
     */
    fun setupNextButton() {
        nextButton.setOnClickListener { onNextClicked(it) }
    }

    // #region Event Handlers

    private fun onNextClicked(view: View) {
        // Adding to the back stack lets Back return to this document step.
        registrationActivity.replaceFragmentWithBackStack(MrtrOnlineConsentFragment.newInstance(), null)
    }

    // #endregion Event Handlers

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(): RegistrationDocumentFragment {
            return RegistrationDocumentFragment().apply {
                // An empty Bundle, so arguments is non-null but carries no values.
                arguments = Bundle()
            }
        }
    }
}
