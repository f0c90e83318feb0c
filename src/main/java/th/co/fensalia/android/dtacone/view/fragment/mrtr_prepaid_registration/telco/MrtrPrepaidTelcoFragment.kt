/*
 * Shows a prepaid registration's telco consent text, with one tab per consent entry, and moves the
 * flow on when the allow button is pressed. Injection in onAttach must come before onCreate, which
 * builds the registration view model scoped to the host activity; onViewCreated then builds the
 * fragment's own consent view model, so initView can use both. initView seeds the consent response
 * from the activity's view model, and its observers fill the headers and button and build the
 * tabs. Picking a tab writes its position into consentTypeData, whose observer looks up the
 * matching entry and refreshes the text. The registration view model's statusResource drives
 * handleStatus, which opens the success screen on SUCCESS.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.telco

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.consent.ConsentNonTelco
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.view.activity.mrtr_prepaid_registration.MrtrPrepaidRegistrationActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.MrtrPrepaidSuccessFragment
import th.co.fensalia.android.dtacone.viewmodel.mrtr_prepaid_registration.MrtrPrepaidRegistrationViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import th.co.fensalia.android.dtacone.widget.view.DtacTabLayout
import unnamed.BaseFragment
import rx.subscriptions.CompositeSubscription
import unnamed.ConsentNonTelcoViewModel
import unnamed.ConsentNonTelcoViewModelFactory
import unnamed.DependencyInjector
import unnamed.MrtrPrepaidRegistrationViewModelFactory
import unnamed.MvpView
import unnamed.PaymentComponent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import unnamed.onClick

class MrtrPrepaidTelcoFragment : BaseFragment(), MvpView, ConsentNonTelcoViewModel.ConsentNonTelcoViewModelListener {
    @Inject
    lateinit var viewModelConsentNonTelcoFactory: ConsentNonTelcoViewModelFactory
    /**
     * Scoped to this fragment and created in initViewModel. It holds the consent response, the
     * selected entry and the tab position.
     */
    private lateinit var viewModel: ConsentNonTelcoViewModel
    @Inject
    lateinit var mrtrPrepaidRegistrationViewModelFactory: MrtrPrepaidRegistrationViewModelFactory
    /**
     * Scoped to the host activity, so any fragment that asks the same activity for it gets this
     * same instance.
     */
    private lateinit var mrtrPrepaidRegistrationViewModel: MrtrPrepaidRegistrationViewModel
    override fun getScreenName(): String =
            "Mrtr Prepaid Registration : Telco"

    /**
     * Holds the subscriptions made by the consentTypeData observer. It is cleared only in
     * onDestroy, so subscriptions from an earlier view stay in it until then.
     */
    private val disposables = CompositeSubscription()

    /**
     * A null status falls into the else branch, like any unlisted value. Only SUCCESS navigates,
     * and only LOADING calls onDismiss.
     */
    private fun handleStatus(status: StatusResource?) {
        when (status) {
            StatusResource.SUCCESS -> {
                onAction()
                registrationActivity.showFragmentWithBackStack(MrtrPrepaidSuccessFragment.newInstance(), null)
            }
            StatusResource.LOADING -> onDismiss()
            StatusResource.DISMISS -> onAction()
            else -> {
                onAction()
            }
        }
    }

    //region Fragment Configuration
    companion object {
        /**
         * The arguments Bundle is always empty, since this screen takes no parameters.
         */
        fun newInstance(): MrtrPrepaidTelcoFragment {
            val fragment = MrtrPrepaidTelcoFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }
    //endregion

    //region Override Fragment
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        initView()
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // re-created view does not stack up observers.
        mrtrPrepaidRegistrationViewModel.statusResource.observe(this@MrtrPrepaidTelcoFragment.viewLifecycleOwner) { handleStatus(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            // mrtrPrepaidRegistrationViewModelFactory must already be injected here, which holds
            // because onAttach runs before onCreate.
            mrtrPrepaidRegistrationViewModel = ViewModelProvider(it, mrtrPrepaidRegistrationViewModelFactory)
                .get(MrtrPrepaidRegistrationViewModel::class.java)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fills the @Inject fields, which onCreate and initViewModel use later.
        DependencyInjector.get(activity, PaymentComponent::class.java).showTelco(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_mrtr_prepaid_select_telco, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    private fun setupTabs(telcoList: List<ConsentNonTelco>) {
        // The consent observer can fire more than once, and this guard builds the tabs and adds
        // the listener only on the first call per view.
        if (requireView().findViewById<DtacTabLayout>(R.id.tab).tabCount > 0) return
        for (telco in telcoList) {
            // Adds one tab per entry, labelled with its language and in list order, so a tab's
            // position is that entry's index.
            requireView().findViewById<DtacTabLayout>(R.id.tab).addTab(
                requireView().findViewById<DtacTabLayout>(R.id.tab).newTab()
                    .setText(telco.language).setContentDescription(telco.language)
            )
        }
        // The listener is added only after the tabs exist, so the first tab being selected as it
        // is added does not call onTabSelected.
        requireView().findViewById<DtacTabLayout>(R.id.tab)
            .addOnTabSelectedListener(tabSelectedListener)
        // The tab views sit inside the TabLayout's first child. With three tabs the backgrounds
        // are left, center and right; a single tab gets only the left background, because i == 0
        // is checked first.
        for (i in 0 until requireView().findViewById<DtacTabLayout>(R.id.tab).tabCount) {
            val tab =
                (requireView().findViewById<DtacTabLayout>(R.id.tab).getChildAt(0) as ViewGroup).getChildAt(
                    i
                )
            if (tab != null) {
                if (i == 0) {
                    tab.setBackgroundResource(R.drawable.tabs_left)
                } else if (i == requireView().findViewById<DtacTabLayout>(R.id.tab).tabCount - 1) {
                    tab.setBackgroundResource(R.drawable.tabs_right)
                } else {
                    tab.setBackgroundResource(R.drawable.tabs_center)
                }
            }
        }
    }

    private val tabSelectedListener: TabLayout.OnTabSelectedListener =
        object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A position, for example "1" for the second tab, is passed as a string to the
                // consentTypeData observer in initView.
                viewModel.consentTypeData.value = tab!!.position.toString()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        }
    //endregion

    //region Init View
    private fun initView() {
        // The value is set before the observer below is attached, so that observer gets it as soon
        // as the view's lifecycle is started.
        viewModel.consentResponse.value =
            registrationActivity.viewModel.getConsentNonTelcoResponse()

        // The headers, the button and selectedTelco start from the first entry, and missing texts
        // show as empty strings.
        viewModel.consentResponse.observe(viewLifecycleOwner) { consentNonTelcoResponse ->
            if (consentNonTelcoResponse != null) {
                requireView().findViewById<DtacFontTextView>(R.id.consentHeaderTH).text =
                    consentNonTelcoResponse.telcos?.get(0)?.title ?: ""
                requireView().findViewById<DtacFontTextView>(R.id.consentHeaderEN).text =
                    consentNonTelcoResponse.telcos?.get(0)?.detail ?: ""
                requireView().findViewById<DtacFontButton>(R.id.btn_allow).text =
                    (consentNonTelcoResponse.telcos?.get(0)?.buttonText ?: "")

                viewModel.selectedTelco.value = consentNonTelcoResponse.telcos?.get(0)

                // Runs on each emission, but the tabCount guard in setupTabs keeps the tabs from
                // being duplicated.
                setupTabs(consentNonTelcoResponse.telcos!!)
            }
        }

        // Each new value starts a new lookup through findTelcoByLanguage. Each telco it emits
        // replaces the header and button texts and selectedTelco.
        viewModel.consentTypeData.observe(viewLifecycleOwner) { id ->
            disposables.add(viewModel.findTelcoByLanguage(id)!!
                .subscribe { telco ->
                    requireView().findViewById<DtacFontTextView>(R.id.consentHeaderTH).text =
                        telco.title
                    requireView().findViewById<DtacFontTextView>(R.id.consentHeaderEN).text =
                        telco.detail
                    requireView().findViewById<DtacFontButton>(R.id.btn_allow).text =
                        telco.buttonText
                    viewModel.selectedTelco.value = telco
                })
        }

        // Clearing the transformation method shows the button text exactly as given, without an
        // all-caps transform.
        requireView().findViewById<DtacFontButton>(R.id.btn_allow).transformationMethod= null
        requireView().findViewById<DtacFontButton>(R.id.btn_allow).onClick {
            // REGISTER_ONLY uploads at once. REGISTER_ACTIVATION uploads at once only for a customer
            // under ten or with the default birth date, who is not asked for the non-telco consent.
            // Every other case goes on to the non-telco consent screen.
            if(mrtrPrepaidRegistrationViewModel.registerType == "REGISTER_ONLY") {
                // No non-telco consent type is sent, because this path skips the non-telco consent
                // screen.
                mrtrPrepaidRegistrationViewModel.uploadImage(registerType = "REGISTER_ONLY", nontelcoConsentType = null)
            }
            else if(mrtrPrepaidRegistrationViewModel.registerType == "REGISTER_ACTIVATION" &&
                (!mrtrPrepaidRegistrationViewModel.isOldEnough() || mrtrPrepaidRegistrationViewModel.isDefaultBirthDate())) {
                mrtrPrepaidRegistrationViewModel.uploadImage(registerType = "REGISTER_ACTIVATION", nontelcoConsentType = null)
            }
            else {
                registrationActivity.showFragmentWithBackStack(
                    MrtrPrepaidNonTelcoFragment.newInstance(),
                    "Prepaid : Consent Non Telco"
                )
            }
        }
    }

    /**
     * Throws ClassCastException if the fragment is hosted by any other activity or is detached.
     */
    private val registrationActivity: MrtrPrepaidRegistrationActivity
        get() = activity as MrtrPrepaidRegistrationActivity

    private fun initViewModel() {
        // Scoped to this fragment, unlike mrtrPrepaidRegistrationViewModel, which is shared
        // through the activity.
        viewModel = ViewModelProviders.of(this, viewModelConsentNonTelcoFactory)[ConsentNonTelcoViewModel::class.java]
        // Registers this fragment as the view model's MvpView, whose error callbacks are below.
        viewModel.attachView(this)
    }
    //endregion

    //region MVP Override
    override fun showError(errorMessage: String) {}
    /**
     * Both error callbacks are empty, so errors reported through MvpView are not shown on this
     * screen.
     */
    override fun showErrors(errorCollection: ErrorCollection) {}
    //endregion
}
