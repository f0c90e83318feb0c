/*
 * Shows a consent screen in the postpaid registration flow. The consent list from the arguments is
 * pushed into the view model's consentResponse, whose observer shows the first entry and builds
 * one tab per entry. Picking a tab writes its title into consentTypeData, and that observer looks
 * the entry up and rebinds the texts and selectedTelco. Confirm opens ConsentNonTelcoFragment4
 * with the registration data from the arguments plus the selected consentId. Instances must come
 * from newInstance, because the getters force-unwrap arguments, and the lookup subscriptions live
 * in disposables until onDestroy.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_payment_postpaid_05_04_consent_telco.*
import th.co.fensalia.android.dtacone.model.consent.ConsentNonTelco
import th.co.fensalia.android.dtacone.model.consent.ConsentNonTelcoResponse
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.face_recognition.FaceCompareResponse
import th.co.fensalia.android.dtacone.model.mailing.AddressMailingData
import th.co.fensalia.android.dtacone.model.mixpanel.postpaid.PostpaidMixpanelData
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.postpaid.PackageSet
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidConfigResponse
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidValidateIdCardV2Request
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidVerifySimCardResponse
import th.co.fensalia.android.dtacone.view.activity.postpaid_registration.PostpaidRegistrationActivity
import th.co.fensalia.android.dtacone.R
import androidx.lifecycle.ViewModelProviders
import rx.subscriptions.CompositeSubscription

class PostpaidConsentTelcoFragment : BaseFragment(), MvpView, ConsentNonTelcoViewModel.ConsentNonTelcoViewModelListener {

    /**
     * Gains one subscription per tab selection in onTelcoSelected. It is cleared only in
     * onDestroy, so subscriptions outlive a destroyed view.
     */
    private val disposables = CompositeSubscription()

    /**
     * Set by the injection in onAttach, which must run before initViewModel reads it in
     * onViewCreated.
     */
    @Inject
    lateinit var viewModelConsentNonTelcoFactory: ConsentNonTelcoViewModelFactory

    /**
     * Assigned in initViewModel. tabSelectedListener and every observer reach the view model
     * through this field, so none may run before that call.
     */
    private lateinit var viewModel: ConsentNonTelcoViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        DependencyInjector.getComponent(requireActivity(), PostpaidFragmentComponent::class.java).inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_payment_postpaid_05_04_consent_telco, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViewModel must run first, since observeViewModel reads viewModel at once.
        initViewModel()
        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unsubscribes every pending lookup. clear keeps the composite usable, unlike unsubscribe.
        disposables.clear()
    }

    override fun showError(errorMessage: String) {
    }

    override fun showErrors(errorCollection: ErrorCollection) {
    }

    override fun getScreenName(): String {
        return SCREEN
    }

    fun initViewModel() {
        // Scoped to this fragment, so the same view model and its LiveData values survive view
        // recreation and configuration changes.
        viewModel = ViewModelProviders.of(this, viewModelConsentNonTelcoFactory).get(ConsentNonTelcoViewModel::class.java)
        viewModel.attachView(this)
    }

    fun observeViewModel() {
        // The value is set before observing. LiveData hands the latest value to a new observer
        // once the view is started, so bindConsentResponse runs with the argument data. It runs
        // again each time the view is recreated.
        viewModel.consentResponse.value = getConsentTelcoData()
        viewModel.consentResponse.observe(viewLifecycleOwner) {
            bindConsentResponse(it)
        }
        // Fires whenever a tab is selected. Because LiveData keeps its last value, it also fires
        // again after view recreation with the last selected title.
        viewModel.consentTypeData.observe(viewLifecycleOwner) {
            onTelcoSelected(it)
        }
        // Clearing the transformation method drops the button's all-caps styling, so buttonText is
        // shown exactly as supplied.
        btnConfirm.transformationMethod = null
        btnConfirm.setOnClickListener {
            onConfirmClick(it)
        }
    }

    /**
     * The tab count guard means tabs are built once per TabLayout. Later consent responses update
     * the texts but never rebuild the tabs.
     */
    fun initTelcoTabs(telcos: List<ConsentNonTelco>) {
        if (tlCompareTelco.tabCount > 0) {
            return
        }
        telcos.forEach {
            // The tag holds the title, which tabSelectedListener sends on. TabLayout auto-selects
            // the first tab added to an empty layout; the listener is attached only afterwards, so
            // that first selection does not reach consentTypeData.
            tlCompareTelco.addTab(tlCompareTelco.newTab().setText(it.title).setTag(it.title))
        }
        tlCompareTelco.addOnTabSelectedListener(tabSelectedListener)
        // Child 0 of the TabLayout is the strip holding the tab views, so its child i is tab i.
        // With 3 tabs: 0 gets left, 1 middle, 2 right. With a single tab, the i == 0 branch wins
        // and it gets the left background only.
        for (i in 0 until tlCompareTelco.tabCount) {
            val tab =
                (tlCompareTelco.getChildAt(0) as ViewGroup).getChildAt(i)
            tab?.let {
                if (i == 0) {
                    it.setBackgroundResource(R.drawable.selector_confirm_compare_tab_left)
                } else if (i == tlCompareTelco.tabCount - 1) {
                    it.setBackgroundResource(R.drawable.selector_confirm_compare_tab_right)
                } else {
                    it.setBackgroundResource(R.drawable.selector_confirm_compare_tab_middle)
                }
            }
        }
    }

    /**
     * Created with the fragment, but it only runs once tabs exist, which is after viewModel has
     * been assigned. tag!! relies on every tab having been tagged in initTelcoTabs.
     */
    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            viewModel.consentTypeData.setValue(tab!!.tag.toString())
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }

    }

    /**
     * Shows the first entry and marks it selected, so confirm works without any tab tap.
     * consentList must be non-null and non-empty, or this throws.
     */
    private fun bindConsentResponse(consentResponse: ConsentNonTelcoResponse) {
        tvTelcoTermContent.text =  consentResponse.consentList!![0].termContent
        tvSummaryContent.text =  consentResponse.consentList!![0].summaryContent
        btnConfirm.text =  consentResponse.consentList!![0].buttonText
        viewModel.selectedTelco.value = consentResponse.consentList!![0]
        initTelcoTabs(consentResponse.consentList!!)
    }

    private fun onTelcoSelected(consentType: String) {
        // Looks up the entry by the tab title. A null result from findTelcoByLanguage throws here,
        // and each call adds one more subscription to disposables.
        val selectedTelco = viewModel.findTelcoByLanguage(consentType)
        disposables.add(selectedTelco!!.subscribe {
            bindTelco(it)
        })
    }

    /**
     * Binds the same three texts as bindConsentResponse, and keeps selectedTelco in step so
     * onConfirmClick sends the consentId the user sees.
     */
    private fun bindTelco(telco: ConsentNonTelco) {
        tvTelcoTermContent.text = telco.termContent
        tvSummaryContent.text = telco.summaryContent
        btnConfirm.text = telco.buttonText
        viewModel.selectedTelco.value = telco
    }

    /**
     * Does nothing if the host is not a PostpaidRegistrationActivity. selectedTelco is expected to
     * be set already by bindConsentResponse or bindTelco.
     */
    private fun onConfirmClick(view: View) {
        getRegistrationActivity()?.addFragment(
            ConsentNonTelcoFragment4.newInstance(
                getPostpaidConfig(),
                getIdNumberData(),
                getMixpanelData(),
                getFaceResponse(),
                getIdCardData(),
                getSimCard(),
                getPackages(),
                getAddressMailingData(),
                getLegalAddressPostcode(),
                viewModel.selectedTelco.value!!.consentId
            ),
            SCREEN
        )
    }

    companion object {
        /**
         * Used both as the analytics screen name and as the name passed to addFragment.
         */
        private const val SCREEN = "Postpaid Regis : CONSENT TELCO"

        /**
         * The face and ID card values may be null and are read back through nullable getters. All
         * other values are force-unwrapped by their getters, so they must be present.
         */
        fun newInstance(
            consentNonTelcoResponse: ConsentNonTelcoResponse,
            postpaidConfig: PostpaidConfigResponse,
            postpaidIdNumberData: PostpaidValidateIdCardV2Request,
            mixpanelData: PostpaidMixpanelData,
            faceCompareResponse: FaceCompareResponse?,
            idCardInformationCollection: IdCardInformationCollection?,
            simCardData: PostpaidVerifySimCardResponse,
            packageSet: PackageSet,
            addressMailingData: AddressMailingData,
            legalAddressPostCode: String
        ): PostpaidConsentTelcoFragment {
            return PostpaidConsentTelcoFragment().apply {
                arguments = (Bundle().apply {
                    putParcelable(EXTRA_CONSENT_TELCO_DATA, consentNonTelcoResponse)
                    putParcelable(EXTRA_POSTPAID_CONFIG, postpaidConfig)
                    putParcelable(EXTRA_ID_CARD_DATA, idCardInformationCollection)
                    putParcelable(EXTRA_FACE_RESPONSE, faceCompareResponse)
                    putParcelable(EXTRA_ID_NUMBER_DATA, postpaidIdNumberData)
                    putParcelable(EXTRA_MIXPANEL_DATA, mixpanelData)
                    putParcelable(EXTRA_PACKAGES, packageSet)
                    putParcelable(EXTRA_SIM_CARD, simCardData)
                    putParcelable(EXTRA_MAILING_ADDRESS, addressMailingData)
                    putString(EXTRA_LEGAL_ADDRESS_POSTCODE, legalAddressPostCode)
                })
            }
        }

        private const val EXTRA_CONSENT_TELCO_DATA = "EXTRA_CONSENT_TELCO_DATA"
        private const val EXTRA_POSTPAID_CONFIG = "EXTRA_POSTPAID_CONFIG"
        private const val EXTRA_ID_NUMBER_DATA = "EXTRA_ID_NUMBER_DATA"
        private const val EXTRA_ID_CARD_DATA = "EXTRA_ID_CARD_DATA"
        private const val EXTRA_FACE_RESPONSE = "EXTRA_FACE_RESPONSE"
        private const val EXTRA_MIXPANEL_DATA = "EXTRA_MIXPANEL_DATA"
        private const val EXTRA_PACKAGES = "EXTRA_PACKAGES"
        private const val EXTRA_SIM_CARD = "EXTRA_SIM_CARD"
        private const val EXTRA_MAILING_ADDRESS = "EXTRA_MAILING_ADDRESS"
        private const val EXTRA_LEGAL_ADDRESS_POSTCODE = "EXTRA_LEGAL_ADDRESS_POSTCODE"
    }

    /**
     * Every getter reads arguments on each call and throws if the fragment was not built through
     * newInstance.
     */
    fun getPostpaidConfig(): PostpaidConfigResponse {
        return arguments!!.getParcelable(EXTRA_POSTPAID_CONFIG)!!
    }

    /**
     * Nullable, and passed straight into consentResponse by observeViewModel.
     */
    fun getConsentTelcoData(): ConsentNonTelcoResponse? {
        return arguments!!.getParcelable(EXTRA_CONSENT_TELCO_DATA)
    }

    fun getIdNumberData(): PostpaidValidateIdCardV2Request {
        return arguments!!.getParcelable(EXTRA_ID_NUMBER_DATA)!!
    }

    fun getIdCardData(): IdCardInformationCollection? {
        return arguments!!.getParcelable(EXTRA_ID_CARD_DATA)
    }

    fun getFaceResponse(): FaceCompareResponse? {
        return arguments!!.getParcelable(EXTRA_FACE_RESPONSE)
    }

    fun getMixpanelData(): PostpaidMixpanelData {
        return arguments!!.getParcelable(EXTRA_MIXPANEL_DATA)!!
    }

    fun getPackages(): PackageSet {
        return arguments!!.getParcelable(EXTRA_PACKAGES)!!
    }

    fun getSimCard(): PostpaidVerifySimCardResponse {
        return arguments!!.getParcelable(EXTRA_SIM_CARD)!!
    }

    fun getAddressMailingData(): AddressMailingData {
        return arguments!!.getParcelable(EXTRA_MAILING_ADDRESS)!!
    }

    /**
     * requireActivity throws when the fragment is detached. Any other host activity yields null,
     * which turns confirm into a no-op.
     */
    fun getRegistrationActivity(): PostpaidRegistrationActivity? {
        val activity = requireActivity()
        if (activity is PostpaidRegistrationActivity) {
            return activity
        }
        return null
    }

    /**
     * Throws if the postcode was stored as null.
     */
    fun getLegalAddressPostcode(): String {
        return arguments!!.getString(EXTRA_LEGAL_ADDRESS_POSTCODE)!!
    }
}
