/*
 * Shows the telco consent passed in the arguments, with one tab per language, and moves on to the
 * non-telco consent when the allow button is pressed. newInstance puts the response in the
 * arguments. onViewCreated copies it into the fragment-scoped ConsentNonTelcoViewModel and
 * observes it, so onConsentLoaded runs only once the view exists. onConsentLoaded shows the first
 * consent and builds the tabs a single time. Each tab selection calls showConsent, which fills the
 * title, detail and button text and records that consent as the view model's selectedTelco. Errors
 * reported by the view model arrive through showErrors and showError as dialogs.
 */
package th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.consent_non_telco

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject
import androidx.lifecycle.ViewModelProvider
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.consent.ConsentNonTelco
import th.co.fensalia.android.dtacone.model.consent.ConsentNonTelcoResponse
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.view.activity.eSIM.ESimActivity
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import th.co.fensalia.android.dtacone.widget.view.DtacTabLayout
import unnamed.BaseFragment
import unnamed.ConsentNonTelcoViewModel
import unnamed.ConsentNonTelcoViewModelFactory
import unnamed.ESimNavigator
import unnamed.ErrorDialog
import unnamed.Injector

/**
 * The postpaid eSIM sale's telco consent (after the summary, or back from the signature): the
 * consent the server sent, one tab per language. Allowing it goes on to the non-telco consent.
 * Written from its callers (ESimPostpaidSummaryFragment, ESimPostpaidSignatureFragment) after the
 * MRTR postpaid telco consent screen, on the same layout.
 */
class ESimPostpaidConsentTelcoFragment : BaseFragment(), ConsentNonTelcoViewModel.View {

    /**
     * Must be injected before onViewCreated, which builds the view model from it.
     */
    @Inject
    lateinit var consentViewModelFactory: ConsentNonTelcoViewModelFactory

    private lateinit var viewModel: ConsentNonTelcoViewModel

    companion object {
        private const val EXTRA_CONSENT_TELCO_DATA = "EXTRA_CONSENT_TELCO_DATA"

        /**
         * The response is stored as a Parcelable in the arguments, so it survives the fragment
         * being recreated.
         */
        fun newInstance(consentNonTelcoResponse: ConsentNonTelcoResponse): ESimPostpaidConsentTelcoFragment =
            ESimPostpaidConsentTelcoFragment().apply {
                arguments = Bundle().apply { putParcelable(EXTRA_CONSENT_TELCO_DATA, consentNonTelcoResponse) }
            }
    }

    override fun getScreenName(): String = "eSIM : Postpaid telco consent"

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        // Runs before onViewCreated, which reads the injected consentViewModelFactory.
        Injector.getComponent(activity, ESimNavigator::class.java).showPostpaidConsentTelco(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_mrtr_postpaid_consent_telco, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this, consentViewModelFactory).get(ConsentNonTelcoViewModel::class.java)
        viewModel.attachView(this)

        // The value is set before observing, so observe delivers it as soon as the view is
        // started. A missing argument sets null, which the observer skips, and the screen stays
        // empty.
        viewModel.consentResponse.value = arguments?.getParcelable(EXTRA_CONSENT_TELCO_DATA)
        viewModel.consentResponse.observe(viewLifecycleOwner) { it?.let { response -> onConsentLoaded(response) } }

        view.findViewById<DtacFontButton>(R.id.btn_allow).apply {
            // With no transformation, the button shows the server's text as sent instead of
            // upper-casing it.
            transformationMethod = null
            // The next screen is pushed onto the back stack, so back returns to this consent. The
            // host must be ESimActivity or the cast throws.
            setOnClickListener {
                (activity as ESimActivity).replaceFragmentWithBackStack(ESimPostpaidConsentNonTelcoFragment.newInstance(), null)
            }
        }
    }

    private fun onConsentLoaded(response: ConsentNonTelcoResponse) {
        val consents = response.consentList.orEmpty()
        // A null or empty consent list shows nothing and adds no tabs.
        consents.firstOrNull()?.let { showConsent(it) }
        val tabs = requireView().findViewById<DtacTabLayout>(R.id.tabTelcoType)
        // A second delivery to the same view only re-shows the first consent. The tabs and their
        // listener are built once, so they are never duplicated.
        if (tabs.tabCount > 0) return
        consents.forEach { tabs.addTab(tabs.newTab().setText(it.language).setTag(it.language)) }
        // The listener is added after the tabs, so the first tab being selected during addTab
        // raises no callback; the first consent is already on screen from above.
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Tabs are matched by their language tag. With two consents in the same language,
                // the first in the list wins: [TH a, TH b] always shows a.
                consents.firstOrNull { it.language == tab?.tag }?.let { showConsent(it) }
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    private fun showConsent(consent: ConsentNonTelco) {
        val view = requireView()
        view.findViewById<DtacFontTextView>(R.id.tvTitleConsent).text = consent.title
        view.findViewById<DtacFontTextView>(R.id.tvDetailConsent).text = consent.detail
        view.findViewById<DtacFontButton>(R.id.btn_allow).text = consent.buttonText
        // Records the consent on screen as the view model's selection; every tab change replaces
        // it.
        viewModel.selectedTelco.value = consent
    }

    /**
     * One dialog shows both the description and the code from the error collection.
     */
    override fun showErrors(errors: ErrorCollection) {
        ErrorDialog(activity).apply {
            setDescription(errors.desc)
            setCode(errors.code)
            show()
        }
    }

    override fun showError(errorMsg: String) {
        ErrorDialog(activity).apply {
            setDescription(errorMsg)
            show()
        }
    }

    /**
     * Required by the view interface; nothing happens here.
     */
    override fun onDismiss() {}

    override fun onAction() {}
}
