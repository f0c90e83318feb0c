/*
 * Shows a non-telco consent screen during postpaid registration and passes the customer's answer
 * to the host activity. onAttach injects dependencies. onViewCreated then builds the view model
 * and calls bindViews, which seeds consentDomainData with "NONTELCO". Its observer loads the
 * consent, and consentResponse fills the headings and buttons from the first entry and builds one
 * tab per entry. Choosing a tab sets consentTypeData, whose observer subscribes to
 * findTelcoByLanguage, shows each emitted entry and records it as selectedTelco. The allow and
 * decline buttons send "Y" or "N" to submitRegistration, together with every value from the
 * arguments bundle and the selected code.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.ScrollView

import com.google.android.material.tabs.TabLayout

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
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import th.co.fensalia.android.dtacone.widget.view.DtacTabLayout
import th.co.fensalia.android.dtacone.R
import androidx.lifecycle.ViewModelProviders
import rx.subscriptions.CompositeSubscription

class ConsentNonTelcoFragment4 : BaseFragment(), MvpView, ConsentNonTelcoViewModel.ConsentNonTelcoViewModelListener, View.OnClickListener  {
    lateinit var viewModelConsentNonTelcoFactory: ConsentNonTelcoViewModelFactory
    /**
     * lateinit and assigned only in initViewModel, so anything that reads it before onViewCreated
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: ConsentNonTelcoViewModel
    /**
     * Each tab selection adds one more subscription, and none is removed before onDestroy.
     * Selecting tabs A, B, then A again leaves three subscriptions held here.
     */
    private val disposables = CompositeSubscription()

    /**
     * Only b reacts to tabs. It writes tab!!.tag as text into consentTypeData, whose callback in
     * bindViews then runs observeConsentUpdates. A null tab throws.
     */
    private val tabChangeListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            viewModel.consentTypeData.setValue(tab!!.tag.toString())
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {  }

        override fun onTabReselected(tab: TabLayout.Tab?) {  }

    }

    companion object {
        /**
         * Packs every value into the arguments bundle under the fixed keys that the getters read
         * back. faceResponse, idCards and mrtrConsentId may be passed as null here.
         */
        fun newInstance(postpaidConfig: PostpaidConfigResponse, postpaidIdNumberData: PostpaidValidateIdCardV2Request, mixpanelData: PostpaidMixpanelData, faceResponse: FaceCompareResponse?,
                        idCards: IdCardInformationCollection?, simCardData: PostpaidVerifySimCardResponse, packageSet : PackageSet,
                        addressMailingData: AddressMailingData, legalAddressPostCode : String, mrtrConsentId : String?) : ConsentNonTelcoFragment4 {
            val fragment = ConsentNonTelcoFragment4()
            val bundle = Bundle()
            bundle.putParcelable("EXTRA_POSTPAID_CONFIG", postpaidConfig)
            bundle.putParcelable("EXTRA_ID_CARD_DATA", idCards)
            bundle.putParcelable("EXTRA_FACE_RESPONSE", faceResponse)
            bundle.putParcelable("EXTRA_ID_NUMBER_DATA", postpaidIdNumberData)
            bundle.putParcelable("EXTRA_MIXPANEL_DATA", mixpanelData)
            bundle.putParcelable("EXTRA_PACKAGES", packageSet)
            bundle.putParcelable("EXTRA_SIM_CARD", simCardData)
            bundle.putParcelable("EXTRA_MAILING_ADDRESS", addressMailingData)
            bundle.putString("EXTRA_LEGAL_ADDRESS_POSTCODE", legalAddressPostCode)
            bundle.putString("EXTRA_MRTR_CONSENT_ID", mrtrConsentId)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * initViewModel must run before bindViews, because bindViews reads and observes fields of
     * viewModel.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        bindViews(view)
    }

    /**
     * Runs before onViewCreated, so this injection has already happened when initViewModel reads
     * the lateinit viewModelConsentNonTelcoFactory.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.getComponent(requireActivity(), PostpaidFragmentComponent::class.java)
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_postpaid_consent_nontelco_4, container, false)
    }

    fun initViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelConsentNonTelcoFactory)
            .get(ConsentNonTelcoViewModel::class.java)
        viewModel.attachView(this)
    }

    override fun showError(errorMessage: String) {
        val errorDialog = ErrorDialog2(requireActivity()) { retryConsent() }
        errorDialog.setup()
        errorDialog.setMessage(errorMessage)
        errorDialog.show()
    }

    override fun showErrors(errorCollection: ErrorCollection) {
        val errorDialog = ErrorDialog2(requireActivity()) { retryConsentOnCancel() }
        errorDialog.setup()
        errorDialog.setMessage(errorCollection.desc)
        errorDialog.setCode(errorCollection.code)
        errorDialog.show()
    }

    /**
     * Both dialogs end in the same parentFragmentManager.popBackStack() call. showError and showErrors differ only in the
     * message and code they display.
     */
    private fun retryConsent() {
        parentFragmentManager.popBackStack()
    }

    private fun retryConsentOnCancel() {
        parentFragmentManager.popBackStack()
    }

    /**
     * as? yields null when the host is some other activity, and submitConsent then submits
     * nothing. requireActivity() throws if the fragment is not attached.
     */
    fun getRegistrationActivity(): PostpaidRegistrationActivity? {
        return requireActivity() as? PostpaidRegistrationActivity
    }

    /**
     * Each getter reads back a value stored by newInstance. arguments!! throws if the fragment was
     * created without arguments, and the trailing !! throws if that key holds null.
     */
    fun getPostpaidConfig(): PostpaidConfigResponse {
        return arguments!!.getParcelable("EXTRA_POSTPAID_CONFIG")!!
    }

    fun getMixpanelData(): PostpaidMixpanelData {
        return arguments!!.getParcelable("EXTRA_MIXPANEL_DATA")!!
    }

    fun getSimCardData(): PostpaidVerifySimCardResponse {
        return arguments!!.getParcelable("EXTRA_SIM_CARD")!!
    }

    fun getPackageSet(): PackageSet {
        return arguments!!.getParcelable("EXTRA_PACKAGES")!!
    }

    fun getMailingAddress(): AddressMailingData {
        return arguments!!.getParcelable("EXTRA_MAILING_ADDRESS")!!
    }

    /**
     * There is no !! here, so a null faceResponse passed to newInstance comes back as null.
     * getIdCardData below works the same way.
     */
    fun getFaceResponse(): FaceCompareResponse? {
        return arguments!!.getParcelable("EXTRA_FACE_RESPONSE")
    }

    fun getIdNumberData(): PostpaidValidateIdCardV2Request {
        return arguments!!.getParcelable("EXTRA_ID_NUMBER_DATA")!!
    }

    fun getIdCardData(): IdCardInformationCollection? {
        return arguments!!.getParcelable("EXTRA_ID_CARD_DATA")
    }

    fun getLegalAddressPostcode(): String {
        return arguments!!.getString("EXTRA_LEGAL_ADDRESS_POSTCODE")!!
    }

    fun getMrtrConsentId(): String {
        return arguments!!.getString("EXTRA_MRTR_CONSENT_ID")!!
    }

    /**
     * The scroll listener is added to the whole view tree, so it fires on any scroll change in the
     * layout, not only in scrollView. Setting transformationMethod to null stops the buttons from
     * transforming the consent texts, for example into all caps.
     */
    fun bindViews(view: View) {
        view.findViewById<ScrollView>(R.id.scrollView).viewTreeObserver.addOnScrollChangedListener {
            showScrollHintButton(view)
        }

        view.findViewById<DtacFontButton>(R.id.btn_consent_allow).setOnClickListener(this)
        view.findViewById<DtacFontButton>(R.id.btn_not_allow).setOnClickListener(this)
        view.findViewById<Button>(R.id.btn_consent_allow).transformationMethod = null
        view.findViewById<Button>(R.id.btn_not_allow).transformationMethod = null
        // This value is set before the observer is registered. The observer below then receives
        // the stored value once the view lifecycle is started, and that is what calls loadConsent
        // with "NONTELCO".
        viewModel.consentDomainData.setValue("NONTELCO")

        viewModel.consentDomainData.observe(viewLifecycleOwner) {
            submitConsentLoaded(it)
        }
        viewModel.consentResponse.observe(viewLifecycleOwner) {
            bindConsentResponse(view, it)
        }
        viewModel.consentTypeData.observe(viewLifecycleOwner) {
            observeConsentUpdates(it)
        }
    }

    /**
     * disposables holds every subscription added by observeConsentUpdates, and it is handled here
     * before super.onDestroy().
     */
    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    // Fades in the decline button once the consent text has been scrolled to the end
    private fun showScrollHintButton(view: View) {
        // canScrollVertically(1) is false both at the bottom of the text and when all the text
        // fits without scrolling, so the button fades in in either case. The GONE check skips the
        // fade while the button is VISIBLE or INVISIBLE.
        if (!view.findViewById<ScrollView>(R.id.scrollView).canScrollVertically(1) && view.findViewById<DtacFontButton>(R.id.btn_not_allow).visibility == View.GONE) {
            val fadeIn: Animation = AlphaAnimation(0.0f, 1.0f)
            fadeIn.interpolator = DecelerateInterpolator()
            fadeIn.duration = 1000
            // false means the set does not share an interpolator. fadeIn therefore keeps its
            // DecelerateInterpolator for its 1000 ms run from fully transparent to opaque.
            val animation = AnimationSet(false)
            animation.addAnimation(fadeIn)
            view.findViewById<DtacFontButton>(R.id.btn_not_allow).animation = animation
            view.findViewById<DtacFontButton>(R.id.btn_not_allow).makeVisible()
        }
    }

    private fun submitConsentLoaded(consentDomain : String) {
        viewModel.loadConsent(consentDomain)
    }

    @SuppressLint("CheckResult")
    private fun bindConsentResponse(view : View, it : ConsentNonTelcoResponse) {
        // The first entry supplies the initial texts, and a null or empty data list throws here.
        // Tab selection later replaces these texts through bindTelco.
        view.findViewById<DtacFontTextView>(R.id.txv_consent_heading_1).text = it.data!![0].title
        view.findViewById<DtacFontTextView>(R.id.txv_consent_heading_2).text = it.data!![0].description
        view.findViewById<Button>(R.id.btn_consent_allow).text = it.data!![0].allowButtonText
        view.findViewById<Button>(R.id.btn_not_allow).text = it.data!![0].notAllowButtonText
        setupTabs(view, it.data!!)
    }

    fun setupTabs(view: View, consentNonTelcoList : List<ConsentNonTelco>) {
        // Returns early once tabs exist, so a repeated consentResponse emission for the same view
        // adds no duplicate tabs and no second listener.
        if (view.findViewById<DtacTabLayout>(R.id.tab_consent).tabCount > 0) return
        // Each tab's tag is its tabName, which tabChangeListener forwards as the consent type.
        consentNonTelcoList.forEach {
            view.findViewById<DtacTabLayout>(R.id.tab_consent).addTab(
                view.findViewById<DtacTabLayout>(R.id.tab_consent).newTab().setText(it.tabName).setTag(
                    it.tabName))
        }
        // TabLayout selects the first tab added, but the listener is attached only now, so that
        // initial selection never reaches it. Reselecting that tab reaches only the empty
        // onTabReselected. As a result, consentTypeData and selectedTelco stay unset until another
        // tab is chosen.
        view.findViewById<DtacTabLayout>(R.id.tab_consent).addOnTabSelectedListener(tabChangeListener)
        // Rounded backgrounds for the first and last tabs, a plain one in between
        for (i in 0 until view.findViewById<DtacTabLayout>(R.id.tab_consent).tabCount) {
            // The TabLayout's first child is taken as the strip holding the tab views in order.
            // With three tabs, index 0 gets the left drawable, 2 the right and 1 the middle. With
            // a single tab the 0 branch matches first, so that tab gets only the left drawable.
            val tabContainer = view.findViewById<DtacTabLayout>(R.id.tab_consent).getChildAt(0) as ViewGroup
            val child = tabContainer.getChildAt(i)
            child?.apply {
                when (i) {
                    0 -> {
                        child.setBackgroundResource(R.drawable.left_round_drawable)
                    }
                    (view.findViewById<DtacTabLayout>(R.id.tab_consent).tabCount - 1) -> {
                        child.setBackgroundResource(R.drawable.right_round_drawable)
                    }
                    else -> {
                        child.setBackgroundResource(R.drawable.middle_round_drawable)
                    }
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun observeConsentUpdates(consentType : String) {
        // The !! throws if findTelcoByLanguage returns null. Every emitted entry goes to
        // bindTelco, so a stream that emits several times rebinds the texts each time.
        disposables.add(viewModel.findTelcoByLanguage(consentType)!!.subscribe {
            bindTelco(it)
        }
        )
    }

    /**
     * Requires a view, since view!! throws without one. Storing the entry in selectedTelco is what
     * lets submitConsent send its code.
     */
    fun bindTelco(consentNonTelco: ConsentNonTelco) {
        view!!.findViewById<DtacFontTextView>(R.id.txv_consent_heading_1).text = consentNonTelco.title
        view!!.findViewById<DtacFontTextView>(R.id.txv_consent_heading_2).text = consentNonTelco.description
        view!!.findViewById<DtacFontButton>(R.id.btn_consent_allow).text = consentNonTelco.allowButtonText
        view!!.findViewById<DtacFontButton>(R.id.btn_not_allow).text = consentNonTelco.notAllowButtonText
        viewModel.selectedTelco.value = consentNonTelco
    }

    fun submitConsent(marketingSubscription : String) {
        // This is null when no tab has been chosen yet, because bindTelco is the only place in
        // this class that writes selectedTelco; the null is passed on to submitRegistration.
        // getMrtrConsentId().toLong() throws for a null or non-numeric ID.
        val telcoCode = viewModel.selectedTelco.value?.code
        getRegistrationActivity()?.submitRegistration(getMrtrConsentId().toLong(), getPackageSet(), getMailingAddress(), getSimCardData(), getFaceResponse(), getIdCardData(), getPostpaidConfig(), getIdNumberData(), getMixpanelData(),
            getLegalAddressPostcode(), marketingSubscription, telcoCode)
    }

    override fun onClick(v: View?) {
        // v!! throws for a null view. bindViews registers only the two consent buttons with this
        // listener, and any other id falls through without action. The letter is passed as
        // marketingSubscription.
        when(v!!.id) {
            R.id.btn_consent_allow -> {
                submitConsent("Y")
            }
            R.id.btn_not_allow -> {
                submitConsent("N")
            }
        }
    }

    override fun getScreenName(): String {
        return "Postpaid Regis : CONSENT NONTELCO"
    }

}
