/*
 * Shows consent texts from a response passed in the fragment arguments, one tab per language, and
 * moves on to the next consent step on confirm. After injection in onAttach, onViewCreated gets
 * the presenter and then registers observers. The response observer shows the first consent and
 * builds the tabs. Picking a tab writes its language into consentTypeData, whose observer looks up
 * the matching consent and redraws the texts. Both paths store the shown consent in the
 * presenter's selectedTelco, which the confirm button reads for the consent id.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.consent.ConsentNonTelco
import th.co.fensalia.android.dtacone.model.consent.ConsentNonTelcoResponse
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.p2post.submit.omr.request.Pre2postRegistrationRequest
import th.co.fensalia.android.dtacone.view.activity.p2post.Pre2PostActivity
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import th.co.fensalia.android.dtacone.widget.view.DtacTabLayout
import androidx.lifecycle.ViewModelProviders
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class ConsentTelcoFragment2 : BaseFragment(), MvpView,
    ConsentNonTelcoViewModel.View {

    private val disposables = CompositeSubscription()

    /**
     * Only selection is handled: the tab's tag, set to the consent's language in setupTabs, is
     * pushed into consentTypeData, and the observer of that value runs the lookup; tab!! throws if
     * the callback ever passes null.
     */
    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab?) {

        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }

        override fun onTabSelected(tab: TabLayout.Tab?) {
            viewModel.consentTypeData.setValue(tab!!.tag.toString())
        }
    }

    @Inject
    lateinit var viewModelConsentNonTelcoFactory: ViewModelFactory
    /**
     * Assigned in initViewModel from onViewCreated, so touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: ConsentNonTelcoPresenter

    /**
     * Override Methods
     */

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Injection runs here, before onViewCreated, so the lateinit factory is set by the time initViewModel
        // uses it.
        Injector.getComponent<FragmentComponent>(requireActivity(), FragmentComponent::class.java)
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_consent_telco, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViewModel()
        observeViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unsubscribes every lookup subscription added by onTelcoSelected.
        disposables.clear()
    }

    /**
     * Private Class Methods
     */

    private fun setupTabs(data: List<ConsentNonTelco>) {
        val tabLayout = view!!.findViewById<DtacTabLayout>(R.id.consentTabLayout)
        // When the response is delivered again, the tabs already exist, so this return keeps tabs
        // and the listener from being added twice.
        if (tabLayout.getTabCount() > 0) return
        for(telco in data) {
            val tab = tabLayout
                .newTab()
                .setText(telco.language)
                .setTag(telco.language)
            tabLayout.addTab(tab)
        }
        // TabLayout selects the first added tab on its own; since the listener is attached after
        // that, the initial selection does not trigger a lookup, and onConsentLoaded shows the
        // first consent instead.
        tabLayout.addOnTabSelectedListener(tabSelectedListener)

        // The first, the last and the middle tabs each get their own background
        val count = tabLayout.getTabCount()
        for (i in 0 until count) {
            // The TabLayout's first child is the strip holding the tab views, so its i-th child is
            // the view of tab i. With three tabs, index 0 gets the right drawable, index 2 the
            // left one and index 1 the middle one; a single tab takes the first branch.
            val vgTab = (tabLayout.getChildAt(0) as ViewGroup).getChildAt(i)
            if (vgTab != null) {
                if (i == 0) {
                    vgTab.setBackgroundResource(R.drawable.tab_background_selected_right)
                } else if (i == tabLayout.getTabCount() - 1) {
                    vgTab.setBackgroundResource(R.drawable.tab_background_selected_left)
                } else {
                    vgTab.setBackgroundResource(R.drawable.tab_background_selected)
                }
            }
        }
    }

    private fun onConfirmClick(view: View) {
        // selectedTelco is set in onConsentLoaded before any click can happen, but value!! throws
        // if it is still empty.
        pre2PostActivity.showOrReplaceFragment(
            ConsentNonTelcoFragment3.newInstance(
                registrationRequest,
                idCardInformation,
                viewModel.selectedTelco.value!!.consentId
            ), "Pre2Post : Consent Non Telco"
        )
    }

    private fun initViewModel(){
        // The presenter comes from the injected factory and is scoped to this fragment, then gets
        // this fragment attached as its view.
        viewModel = ViewModelProviders.of(this, viewModelConsentNonTelcoFactory)
            .get(ConsentNonTelcoPresenter::class.java)
        viewModel.attachView(this)
    }

    private fun observeViewModel() {
        viewModel.consentResponse.apply {
            // The argument data is placed in consentResponse before the observer is registered, so
            // loading starts from the fragment's own arguments.
            value = consentData
            observe(viewLifecycleOwner) { data ->
                onConsentLoaded(data)
            }
        }

        viewModel.consentTypeData.apply {
            observe(viewLifecycleOwner) {
                onTelcoSelected(it)
            }
        }

        view!!.findViewById<DtacFontButton>(R.id.consentConfirmButton).apply {
            // A null transformation removes the button's default all-caps styling, so the
            // consent's button text shows as given.
            setTransformationMethod(null)
            setOnClickListener { view -> onConfirmClick(view) }
        }
    }

    private fun onConsentLoaded(data: ConsentNonTelcoResponse) {
        view!!.findViewById<DtacFontTextView>(R.id.consentTitleTextView).apply {
            // Only the first consent is shown here; consents!![0] throws on a null or empty list.
            text = data.consents!![0].title
        }
        view!!.findViewById<DtacFontTextView>(R.id.consentDetailTextView).apply {
            text = data.consents!![0].detail
        }
        view!!.findViewById<DtacFontButton>(R.id.consentConfirmButton).apply {
            text = data.consents!![0].buttonText
        }
        // Matches the first tab, which TabLayout selects automatically.
        viewModel.selectedTelco.value = data.consents!![0]
        setupTabs(data.consents!!)
    }

    private fun onTelcoSelected(data: String) {
        // The subscription goes into disposables so it is handled along with the others in onDestroy().
        disposables.add(
            viewModel.findTelcoByLanguage(data)!!
                .subscribe(this::showConsent)
        )
    }

    private fun showConsent(data: ConsentNonTelco) {
        view!!.findViewById<DtacFontTextView>(R.id.consentTitleTextView).apply {
            text = data.title
        }
        view!!.findViewById<DtacFontTextView>(R.id.consentDetailTextView).apply {
            text = data.detail
        }
        view!!.findViewById<DtacFontButton>(R.id.consentConfirmButton).apply {
            text = data.buttonText
        }
        // Remembered so onConfirmClick passes this consent's id forward.
        viewModel.selectedTelco.value = data
    }

    /**
     * Getter Methods
     */

    private val registrationRequest: Pre2postRegistrationRequest?
        get() = arguments!!.getParcelable("EXTRA_REGISTRATION_REQUEST")


    private val idCardInformation: IdCardInformationCollection?
        get() = arguments!!.getParcelable("EXTRA_ID_CARD")

    private val consentData: ConsentNonTelcoResponse?
        get() = arguments!!.getParcelable<ConsentNonTelcoResponse>("EXTRA_CONSENT_TELCO_DATA")

    /**
     * Throws ClassCastException if the fragment is hosted by any other activity.
     */
    private val pre2PostActivity: Pre2PostActivity
        get() = requireActivity() as Pre2PostActivity

    /**
     * Support Classes
     */

    companion object {
        /**
         * The bundle keys must match the ones the getters read; request and idCard may be null,
         * while the consent response is required by onConsentLoaded.
         */
        fun newInstance(consentNonTelcoResponse: ConsentNonTelcoResponse, request: Pre2postRegistrationRequest?, idCard: IdCardInformationCollection?): ConsentTelcoFragment2 = ConsentTelcoFragment2().apply {
            arguments = (Bundle().apply {
                putParcelable("EXTRA_CONSENT_TELCO_DATA", consentNonTelcoResponse)
                putParcelable("EXTRA_REGISTRATION_REQUEST", request)
                putParcelable("EXTRA_ID_CARD", idCard)
            })
        }
    }

    /**
     * Override Methods for Support MVP
     */

    override fun getScreenName(): String = "Pre2Post : Consent Telco"

    override fun showError(errorMessage: String) {
    }

    override fun showErrors(errorCollection: ErrorCollection) {
    }
}
