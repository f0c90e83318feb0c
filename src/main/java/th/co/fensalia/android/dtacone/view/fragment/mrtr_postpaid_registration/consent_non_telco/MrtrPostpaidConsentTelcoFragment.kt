/*
 * Shows a consent screen whose title, detail text and button label come from a
 * ConsentNonTelcoResponse passed in the fragment arguments, with one tab per entry language.
 * onViewCreated builds the view model from the injected factory, then seeds consentResponse with
 * the argument; its observer fills the text from the first entry and builds the tabs. Selecting a
 * tab writes its language tag to consentTypeData, whose observer asks the view model for the
 * matching entry and updates the text and selectedTelco. The allow button pushes
 * MrtrPostpaidConsentNonTelcoFragment with the selected entry's consentId.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.consent_non_telco

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.consent.ConsentNonTelco
import th.co.fensalia.android.dtacone.model.consent.ConsentNonTelcoResponse
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.view.activity.mrtr_postpaid_registration.MrtrPostpaidRegistrationActivity
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import th.co.fensalia.android.dtacone.widget.view.DtacTabLayout
import unnamed.BaseFragment
import unnamed.ConsentNonTelcoViewModel
import unnamed.ConsentNonTelcoViewModelFactory
import unnamed.DependencyInjector
import unnamed.MrtrPostpaidRegistrationView
import unnamed.MvpView
import rx.subscriptions.CompositeSubscription
import unnamed.setOnClickAction

class MrtrPostpaidConsentTelcoFragment() : BaseFragment(), MvpView, ConsentNonTelcoViewModel.ConsentNonTelcoViewModelListener {

    /**
     * Must be set before onViewCreated runs, because initViewModel reads it through
     * getViewModelFactory and an unset lateinit throws.
     */
    @Inject
    lateinit var consentViewModelFactory: ConsentNonTelcoViewModelFactory

    private lateinit var viewModel: ConsentNonTelcoViewModel

    /**
     * Holds the subscriptions made in onSelectedTelcoChanged; they are cleared only in onDestroy.
     */
    private val disposables = CompositeSubscription()

    companion object {
        fun newInstance(consentNonTelcoResponse: ConsentNonTelcoResponse): MrtrPostpaidConsentTelcoFragment {
            return MrtrPostpaidConsentTelcoFragment().apply {
                arguments = Bundle().apply {
                    // This key must match the one read in getConsentResponse.
                    putParcelable("EXTRA_CONSENT_TELCO_DATA", consentNonTelcoResponse)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: initView reads viewModel fields, so the view model must exist first.
        initViewModel()
        initView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registers this fragment with the MrtrPostpaidRegistrationView obtained for the host
        // activity.
        DependencyInjector.get(activity, MrtrPostpaidRegistrationView::class.java).showConsentTelcoFragment(
            this
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_mrtr_postpaid_consent_telco, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    override fun showError(errorMessage: String) {
    }

    override fun showErrors(errorCollection: ErrorCollection) {
    }

    fun getConsentResponse(): ConsentNonTelcoResponse? {
        val bundle = arguments
        // The !! throws when the fragment was created without arguments; a missing key yields null
        // instead.
        return bundle!!.getParcelable("EXTRA_CONSENT_TELCO_DATA")
    }

    fun getRegistrationActivity(): MrtrPostpaidRegistrationActivity {
        // Throws ClassCastException if the fragment is hosted by any other activity.
        return activity as MrtrPostpaidRegistrationActivity
    }

    fun getViewModelFactory(): ConsentNonTelcoViewModelFactory {
        return consentViewModelFactory
    }

    fun initViewModel() {
        viewModel = ViewModelProviders.of(this, getViewModelFactory()).get(ConsentNonTelcoViewModel::class.java)
        viewModel.attachView(this)
    }

    fun initView() {

        // The response is seeded before observing, so the observer receives it once the fragment
        // is active.
        viewModel.consentResponse.value = getConsentResponse()

        viewModel.consentResponse.observe(this) {
            onConsentLoaded(it)
        }

        viewModel.consentTypeData.observe(this) { data ->
            onSelectedTelcoChanged(data)
        }

        val btnAllow = requireView().findViewById<DtacFontButton>(R.id.btn_allow)
        btnAllow.transformationMethod = null
        btnAllow.setOnClickAction {
            val registrationActivity = getRegistrationActivity()
            // Falls back to an empty string when no entry has been selected.
            val data = viewModel.selectedTelco.value?.consentId ?: ""
            registrationActivity.addFragmentWithBackStack(MrtrPostpaidConsentNonTelcoFragment.newInstance(data), null)
        }
    }

    /**
     * Requires consentList to be non-null with at least one entry; the first entry is shown and
     * selected by default.
     */
    private fun onConsentLoaded(response: ConsentNonTelcoResponse) {
        val view = requireView()
        view.findViewById<DtacFontTextView>(R.id.tvTitleConsent).text =
            response.consentList!![0].title
        view.findViewById<DtacFontTextView>(R.id.tvDetailConsent).text =
            response.consentList!![0].detail
        view.findViewById<DtacFontButton>(R.id.btn_allow).text =
            response.consentList!![0].buttonText
        viewModel.selectedTelco.value = response.consentList!![0]
        setupTabs(response.consentList!!)
    }

    fun setupTabs(telcoList: List<ConsentNonTelco>) {
        val view = requireView()

        // Returns early when tabs already exist, so a repeated call adds no duplicate tabs and no
        // second listener.
        if (view.findViewById<DtacTabLayout>(R.id.tabTelcoType).tabCount > 0) {
            return
        }

        for (data in telcoList) {
            view.findViewById<DtacTabLayout>(R.id.tabTelcoType)
                .addTab(view.findViewById<DtacTabLayout>(R.id.tabTelcoType).newTab().setText(data.language).setTag(data.language))
        }

        view.findViewById<DtacTabLayout>(R.id.tabTelcoType).addOnTabSelectedListener(tabSelectedListener)

        // The tab layout's first child is taken as the strip holding the tab views. For three tabs
        // the backgrounds are left, center, right; for two, left and right; a single tab gets only
        // the left shape.
        for (i in 0 until view.findViewById<DtacTabLayout>(R.id.tabTelcoType).tabCount) {
            val tabStrip = view.findViewById<DtacTabLayout>(R.id.tabTelcoType).getChildAt(0) as ViewGroup
            val tabView = tabStrip.getChildAt(i)
            if (tabView != null) {
                if (i == 0) {
                    tabView.setBackgroundResource(R.drawable.bg_tab_layout_left)
                } else if (i ==
                    view.findViewById<DtacTabLayout>(R.id.tabTelcoType).tabCount - 1
                ) {
                    tabView.setBackgroundResource(R.drawable.bg_tab_layout_right)
                } else {
                    tabView.setBackgroundResource(R.drawable.bg_tab_layout_center)
                }
            }
        }
    }

    private fun onSelectedTelcoChanged(data: String) {
        val single = viewModel.findTelcoByLanguage(data)
        // The !! throws if findTelcoByLanguage returns null; the subscription is kept so onDestroy
        // can clear it.
        single!!.subscribe { telco ->
            requireView().findViewById<DtacFontTextView>(R.id.tvTitleConsent).text = telco.title
            requireView().findViewById<DtacFontTextView>(R.id.tvDetailConsent).text = telco.detail
            requireView().findViewById<DtacFontButton>(R.id.btn_allow).text = telco.buttonText

            viewModel.selectedTelco.value = telco
        }.let { disposables.add(it) }
    }

    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabUnselected(tab: TabLayout.Tab?)  {
        }

        override fun onTabReselected(tab: TabLayout.Tab?)  {
        }

        override fun onTabSelected(tab: TabLayout.Tab?)  {
            // The !! throws on a null tab; the tag set in setupTabs becomes the language string.
            viewModel.consentTypeData.value = tab!!.tag.toString()
        }
    }

    /**
     * Name reported for this screen.
     */
    override fun getScreenName(): String = "Postpaid Regis : CONSENT TELCO"
}
