/*
 * Shows the telco consent held by the multi-SIM activity's view model and lets the user switch its
 * language by tab. On Allow it either opens the non-telco consent or advances the activity's step
 * and shows the in-progress screen. A ConsentNonTelcoViewModel carries the state: consentResponse
 * holds the loaded consent, consentTypeData the chosen language and selectedTelco the text on
 * screen. A tap on a tab writes consentTypeData, whose observer looks up the matching telco and
 * shows it. The injection in onAttach must run before onViewCreated reads the factory.
 */
package th.co.fensalia.android.dtacone.view.fragment.multi_sim.consent

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.consent.ConsentNonTelco
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.view.activity.multi_sim.MrtrPrepaidMultiSimActivity
import th.co.fensalia.android.dtacone.view.fragment.multi_sim.MrtrMultiSimInprogressFragment
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import th.co.fensalia.android.dtacone.widget.view.DtacTabLayout
import rx.subscriptions.CompositeSubscription
import unnamed.BaseFragment
import unnamed.ConsentNonTelcoViewModel
import unnamed.ConsentNonTelcoViewModelFactory
import unnamed.DependencyInjector
import unnamed.ErrorDialog
import unnamed.MrtrPrepaidMultiSimView

/**
 * The telco consent of a multi-SIM registration (as MrtrPrepaidTelcoFragment is for one SIM): the
 * consent loaded on the summary, one tab per language. Accepting it starts the registration of
 * all SIMs at once for a register-only sale, or for a customer under ten or with the unknown birth
 * date (who is not asked for the non-telco consent); otherwise the non-telco consent comes next.
 */
class MrtrMultiSimConsentTelcoFragment : BaseFragment(), ConsentNonTelcoViewModel.View {

    @Inject
    lateinit var viewModelConsentNonTelcoFactory: ConsentNonTelcoViewModelFactory
    private lateinit var viewModel: ConsentNonTelcoViewModel

    /**
     * Holds the subscription made on each language change; these pile up until onDestroy clears
     * them.
     */
    private val disposables = CompositeSubscription()

    private val multiSimActivity: MrtrPrepaidMultiSimActivity
        get() = activity as MrtrPrepaidMultiSimActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        DependencyInjector.getComponent(activity, MrtrPrepaidMultiSimView::class.java).showTelcoConsent(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_mrtr_prepaid_select_telco, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fetched on every view creation. ViewModelProvider returns the same instance for this
        // fragment, so the state kept in it outlives a rebuilt view.
        viewModel = ViewModelProvider(this, viewModelConsentNonTelcoFactory).get(ConsentNonTelcoViewModel::class.java)
        viewModel.attachView(this)
        // Copied from the activity before observing, so the observer below receives the consent
        // once the view is started. A null or empty telco list leaves the screen unfilled.
        viewModel.consentResponse.value = multiSimActivity.viewModel.getConsentNonTelco()
        viewModel.consentResponse.observe(viewLifecycleOwner) { response ->
            val telcos = response?.telcos
            if (!telcos.isNullOrEmpty()) {
                // The first telco is shown directly because adding the first tab selects it
                // without a callback, since the listener is attached only afterwards.
                showTelco(telcos[0])
                setupTabs(telcos)
            }
        }
        viewModel.consentTypeData.observe(viewLifecycleOwner) { language ->
            disposables.add(viewModel.findTelcoByLanguage(language).subscribe { showTelco(it) })
        }
        val allow = view.findViewById<DtacFontButton>(R.id.btn_allow)
        // A null transformation method shows the button text as given, instead of through the
        // theme's all-caps transform.
        allow.transformationMethod = null
        allow.setOnClickListener { onAllow() }
    }

    private fun showTelco(telco: ConsentNonTelco) {
        // A null title, detail or button text shows as empty; the telco is also kept in
        // selectedTelco for the view model.
        requireView().findViewById<DtacFontTextView>(R.id.consentHeaderTH).text = telco.title ?: ""
        requireView().findViewById<DtacFontTextView>(R.id.consentHeaderEN).text = telco.detail ?: ""
        requireView().findViewById<DtacFontButton>(R.id.btn_allow).text = telco.buttonText ?: ""
        viewModel.selectedTelco.value = telco
    }

    private fun setupTabs(telcos: List<ConsentNonTelco>) {
        val tabLayout = requireView().findViewById<DtacTabLayout>(R.id.tab)
        // Tabs are built once per view; otherwise a repeated consentResponse emission would add
        // duplicate tabs and a second listener.
        if (tabLayout.tabCount > 0) return
        telcos.forEach { tabLayout.addTab(tabLayout.newTab().setText(it.language)) }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The tab text is the telco's language, which findTelcoByLanguage uses as its key;
                // a null tab sends null.
                viewModel.consentTypeData.value = tab?.text?.toString()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    private fun onAllow() {
        val multiSimViewModel = multiSimActivity.viewModel
        // Example: a register activation for a customer aged 30 with a known birth date gives
        // true, so the non-telco consent opens. A customer under ten, an unknown birth date or no
        // register activation skips it.
        val nonTelcoAsked = multiSimViewModel.isRegisterActivation() &&
            !multiSimViewModel.isYoungerThanTen() && !multiSimViewModel.isUnknownBirthDate()
        if (nonTelcoAsked) {
            multiSimActivity.addFragmentToBackStack(MrtrMultiSimPrepaidNonTelcoFragment.newInstance(), "Prepaid : Consent Non Telco")
        } else {
            // The step is advanced before the in-progress screen is added, and that screen is
            // added without the back stack.
            multiSimActivity.currentStep = multiSimActivity.currentStep + 1
            multiSimActivity.addFragment(MrtrMultiSimInprogressFragment.newInstance())
        }
    }

    override fun showErrors(errors: ErrorCollection) {
        // Shows the error's description and code in a dialog; showError below uses the base
        // fragment's text message instead.
        ErrorDialog(activity).apply {
            setDesc(errors.desc)
            setCode(errors.code)
        }.show()
    }

    override fun showError(errorMsg: String) {
        showMessageText(errorMsg)
    }

    override fun onDestroy() {
        // clear() unsubscribes every pending lookup, so none calls showTelco after the fragment is
        // destroyed; it runs before super.
        disposables.clear()
        super.onDestroy()
    }

    override fun getScreenName(): String = "Mrtr Prepaid Registration : Multi SIM telco"

    companion object {
        fun newInstance(): MrtrMultiSimConsentTelcoFragment =
            MrtrMultiSimConsentTelcoFragment().apply { arguments = Bundle() }
    }
}
