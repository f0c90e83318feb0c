/*
 * Shows the telco consent step from the ConsentNonTelcoResponse passed in the arguments. When the
 * view is created, that response is pushed into the view model. The first consent then fills the
 * name, duration and button texts, becomes the selected telco, and the consents become tabs.
 * Selecting a tab writes its text to consentTypeData, whose observer looks up a telco through
 * findTelcoByLanguage and refreshes the same texts and selection. Confirm opens the non-telco
 * consent fragment with the selected consentId, or an empty string when none is selected.
 * Injection in onAttach must happen before onViewCreated, because initViewModel needs the injected
 * factory.
 */
package unnamed

import th.co.fensalia.android.dtacone.R
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject
import th.co.fensalia.android.dtacone.model.consent.ConsentNonTelco
import th.co.fensalia.android.dtacone.model.consent.ConsentNonTelcoResponse
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.view.activity.mrtr_mnp.MrtrMnpActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.consent_non_telco.MrtrMnpConsentNonTelcoFragment
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import th.co.fensalia.android.dtacone.widget.view.DtacTabLayout

class ConsentTelcoFragment:  BaseFragment(), MvpView, ConsentNonTelcoViewModel.Listener{

    /**
     * Holds the subscriptions from tab-driven telco lookups; they are cleared in onDestroy.
     */
    private val disposables = CompositeSubscription()

    @Inject
    lateinit var viewModelConsentNonTelcoFactory: ConsentNonTelcoViewModelFactory

    override fun getScreenName(): String = "Postpaid Regis : CONSENT TELCO"

    private lateinit var viewModel: ConsentNonTelcoViewModel

    companion object Factory {
        /**
         * Stores the response under the same key that consentData reads back.
         */
        fun newInstance(consentNonTelcoResponse: ConsentNonTelcoResponse): ConsentTelcoFragment {
            val fragment = ConsentTelcoFragment()
            val bundle = Bundle()
            bundle.putParcelable("EXTRA_CONSENT_TELCO_DATA", consentNonTelcoResponse)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fills viewModelConsentNonTelcoFactory through the injector obtained from the host
        // activity.
        DependencyInjector.get(activity,
            MrtrMnpActivityInjector::class.java).injectMnpSubmitHandler(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.consent_telco_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        observeViewModel()
    }

    override fun showErrors(errorCollection: ErrorCollection) {

    }

    override fun showError(errorMessage: String) {

    }

    /**
     * requireArguments throws when the fragment has no arguments; the getter returns null when the
     * key is absent.
     */
    val consentData: ConsentNonTelcoResponse?
        get() = requireArguments().getParcelable<ConsentNonTelcoResponse>("EXTRA_CONSENT_TELCO_DATA")

    /**
     * The cast throws if the host activity is not a MrtrMnpActivity.
     */
    val mrtrActivity: MrtrMnpActivity
        get() = activity as MrtrMnpActivity


    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabUnselected(p0: TabLayout.Tab?) {

        }

        override fun onTabReselected(p0: TabLayout.Tab?) {

        }

        override fun onTabSelected(p0: TabLayout.Tab?) {
            // Stores the tab's text in consentTypeData; the observer in observeViewModel turns it
            // into a telco lookup.
            this@ConsentTelcoFragment.viewModel.consentTypeData.value = p0!!.text.toString()
        }

    }

    fun updateTabs(pair: List<ConsentNonTelco>){
        val tabs: DtacTabLayout = requireView().findViewById(R.id.tLayoutTelco)
        // Returning when tabs already exist keeps repeated consentResponse emissions from adding
        // duplicate tabs and listeners.
        if (tabs.tabCount > 0 ){
            return
        }
        for (tab in pair){
            tabs.addTab(tabs.newTab()
                .setText(tab.tabTitle).setTag(tab.tabTitle)
            )
        }
        tabs.addOnTabSelectedListener(tabSelectedListener)
        for (i in 0 until tabs.tabCount){
            // The layout's first child holds the tab views, so index i picks tab i. With three
            // tabs the backgrounds are first, middle, last; with two they are first, last; a
            // single tab gets only the first background.
            val tab = (tabs.getChildAt(0) as ViewGroup).getChildAt(i) ?: continue
            if (i == 0){
                tab.setBackgroundResource(R.drawable.tab_bg_first)
            } else if (i == tabs.tabCount - 1){
                tab.setBackgroundResource(R.drawable.tab_bg_last)
            } else {
                tab.setBackgroundResource(R.drawable.tab_bg_middle)
            }
        }
    }

    private fun initViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelConsentNonTelcoFactory).get(ConsentNonTelcoViewModel::class.java)
        viewModel.attachView(this)
    }

    private fun observeViewModel() {
        // The value is set before observing, so the observer receives it as soon as the view
        // lifecycle is active.
        viewModel.consentResponse.value = consentData
        viewModel.consentResponse.observe(viewLifecycleOwner, Observer {
            // consents!![0] throws if the list is null or empty.
            requireView().findViewById<DtacFontTextView>(R.id.tvCurrentTelcoName).text = it.consents!![0].title
            requireView().findViewById<DtacFontTextView>(R.id.tvCurrentTelcoDuration).text = it.consents!![0].description
            requireView().findViewById<DtacFontButton>(R.id.btnConfirm).text = it.consents!![0].buttonText
            viewModel.selectedTelco.value = it.consents!![0]
            updateTabs(it.consents!!)
        })
        viewModel.consentTypeData.observe(viewLifecycleOwner, Observer {
            // Throws if findTelcoByLanguage returns null. Each tab selection adds a new
            // subscription to disposables.
            disposables.add(viewModel.findTelcoByLanguage(it)!!.subscribe { telco ->
                requireView().findViewById<DtacFontTextView>(R.id.tvCurrentTelcoName).text = telco.title
                requireView().findViewById<DtacFontTextView>(R.id.tvCurrentTelcoDuration).text = telco.description
                requireView().findViewById<DtacFontButton>(R.id.btnConfirm).text = telco.buttonText
                viewModel.selectedTelco.value = telco
            })
        })
        val btnConfirm: DtacFontButton = requireView().findViewById(R.id.btnConfirm)
        // Clearing the transformation method shows the button text as given, with no default
        // transformation such as all caps.
        btnConfirm.transformationMethod = null
        btnConfirm.setOnClickListener {
            mrtrActivity.addFragmentWithBackStack(MrtrMnpConsentNonTelcoFragment
                .newInstance(viewModel.selectedTelco.value
                    ?.consentId ?: ""), null)

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear unsubscribes all lookups and leaves the set reusable.
        disposables.clear()
    }

}
