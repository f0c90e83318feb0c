/*
 * Shows a non-telco consent screen during prepaid registration and passes the user's allow or
 * refuse answer back to PrepaidActivity. The registration data arrives as fragment arguments set
 * by newInstance, and submitConsent only forwards it. Content flows through
 * ConsentNonTelcoViewModel. bindViews seeds consentDomainData with "NONTELCO", whose observer asks
 * the view model to load consent. The consentResponse observer fills the texts from the first
 * telco and builds one tab per language. Picking a tab writes consentTypeData, whose observer
 * looks up that language's telco and stores it in selectedTelco.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.widget.ScrollView
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject
import rx.subscriptions.CompositeSubscription
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.consent.ConsentNonTelco
import th.co.fensalia.android.dtacone.model.consent.ConsentNonTelcoResponse
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.face_recognition.FaceCompareResponse
import th.co.fensalia.android.dtacone.model.mixpanel.prepaid.PrepaidMixpanelData
import th.co.fensalia.android.dtacone.model.prepaid.CardCollection
import th.co.fensalia.android.dtacone.model.prepaid.CardInformationCollection
import th.co.fensalia.android.dtacone.model.prepaid.PrepaidConfig
import th.co.fensalia.android.dtacone.view.activity.prepaid.PrepaidActivity
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import th.co.fensalia.android.dtacone.widget.view.DtacTabLayout

/**
 * Implements the view model's listener and the click listener itself, so this fragment handles
 * both button taps and the view model's callbacks.
 */
class PrepaidDialogFragment : BaseFragment(), MvpView, ConsentNonTelcoViewModel.ConsentNonTelcoViewModelListener,
    View.OnClickListener {

    @Inject
    lateinit var viewModelConsentNonTelcoFactory: ConsentNonTelcoViewModelFactory

    private lateinit var viewModel: ConsentNonTelcoViewModel
    private val disposables = CompositeSubscription()
    /**
     * Each argument getter reads the Bundle again on every access. The !! on card, cardInfo,
     * nationWide and registerType throws if that argument is absent, while compareResponse and
     * mixpanelData may be null.
     */
    private val card get() = arguments!!.getParcelable<CardCollection>(EXTRA_CARD)!!
    private val cardInfo get() = arguments!!.getParcelable<CardInformationCollection>(EXTRA_CARD_INFO)!!
    private val nationWide get() = arguments!!.getParcelable<PrepaidConfig>(EXTRA_NATIONWIDE)!!
    private val registerType get() = arguments!!.getString(EXTRA_REGISTER_TYPE)!!
    private val compareResponse get() = arguments!!.getParcelable<FaceCompareResponse>(
        EXTRA_COMPARE_RESPONSE)
    private val mixpanelData get() = arguments!!.getParcelable<PrepaidMixpanelData>(EXTRA_MIXPANEL_DATA)

    /**
     * The cast throws if the fragment is hosted by any other activity.
     */
    private val prepaidActivity get() = requireActivity() as PrepaidActivity

    /**
     * Only selection counts; unselecting or reselecting the current tab does nothing, so tapping
     * the active tab does not reload it.
     */
    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            // Publishes the selected tab to the view model
            val language = tab!!.text.toString()
            viewModel.consentTypeData.value = language
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {}
        override fun onTabReselected(tab: TabLayout.Tab?) {}
    }


    /**
     * initViewModel must run first because bindViews observes the view model's LiveData.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViewModel()
        bindViews(view)
    }

    /**
     * Needs selectedTelco, which only bindTelcoToViews sets. Until a telco has been looked up the
     * !! throws, and a telco without consentVersion throws as well.
     */
    private fun submitConsent(consentStatus: String) {
        val telco = viewModel.selectedTelco.value!!
        prepaidActivity.submitRegisterWithConsent(
            card,
            cardInfo,
            nationWide,
            registerType,
            compareResponse,
            mixpanelData,
            consentStatus,
            telco.consentVersion!!
        )
    }

    private fun initViewModel() {
        viewModel =
            ViewModelProviders.of(this, viewModelConsentNonTelcoFactory).get(ConsentNonTelcoViewModel::class.java)
        viewModel.attachView(this)
    }

    /**
     * Shows the collection's description and code; dismissing runs a no-op, so the screen stays as
     * it is.
     */
    override fun showErrors(errorCollection: ErrorCollection) {
        val errorDialog = ErrorDialog2(
            requireActivity()
        ) { onDismissNoOp() }
        errorDialog.prepare()
        errorDialog.setErrorMessage(errorCollection.desc)
        errorDialog.setErrorCode(errorCollection.code)
        errorDialog.show()
    }

    /**
     * Shows the message only, without a code; its callback is also a no-op.
     */
    override fun showError(errorMessage: String) {
        val errorDialog = ErrorDialog2(
            requireActivity()
        ) { onRetryNoOp() }
        errorDialog.prepare()
        errorDialog.setErrorMessage(errorMessage)
        errorDialog.show()
    }

    /**
     * Injection happens here, before onCreateView and onViewCreated, so the factory is ready when
     * initViewModel uses it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        DependencyInjector.getComponent(
            requireActivity(), PrepaidView::class.java).showPrepaidDialog(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_consent_nontelco, container, false)


    /**
     * Adds one tab per telco, using its language for both the tab's text and tag. It then gives the first, last and
     * middle tab views their rounded backgrounds. For 3 tabs that is left, center, right; a single
     * tab gets only the left one.
     */
    private fun setupTabs(view: View, telcos: List<ConsentNonTelco>) {
        // Tabs are only built once
        if (view.findViewById<DtacTabLayout>(ViewIds.tab_layout).tabCount > 0) return

        // Text and tag both carry the language, and onTabSelected sends the tab text as the
        // language to look up.
        telcos.forEach { telco ->
            view.findViewById<DtacTabLayout>(ViewIds.tab_layout).addTab(
                view.findViewById<DtacTabLayout>(ViewIds.tab_layout).newTab().setText(
                    telco.language
                ).setTag(telco.language)
            )
        }
        // Registered after all tabs are added, so selecting the first tab while adding does not
        // publish a language; only a later tab change does.
        view.findViewById<DtacTabLayout>(ViewIds.tab_layout).addOnTabSelectedListener(
            tabSelectedListener
        )

        val childCount = view.findViewById<DtacTabLayout>(ViewIds.tab_layout).tabCount
        for (i in 0 until childCount) {
            // The tab layout's first child is the strip holding the tab views, so index i here is
            // the i-th tab.
            val childView =
                (view.findViewById<DtacTabLayout>(ViewIds.tab_layout).getChildAt(0) as ViewGroup).getChildAt(i)
            if (childView != null) {
                // With 4 tabs, i = 0 gets left, i = 3 right and i = 1 and 2 center; with 2 tabs
                // the pair is left and right.
                if (i == 0) {
                    childView.setBackgroundResource(R.drawable.background_rounded_rectangle_left) // First child gets left background
                } else if (i == view.findViewById<DtacTabLayout>(ViewIds.tab_layout).tabCount - 1) {
                    childView.setBackgroundResource(R.drawable.background_rounded_rectangle_right) // Last child gets right background
                } else {
                    childView.setBackgroundResource(R.drawable.background_rounded_rectangle_center) // Middle children get center background
                }
            }
        }
    }

    /**
     * Unsubscribes every telco lookup added by loadConsentByTab; clear() leaves the container
     * usable.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    override fun onClick(v: View?) {
        // "Y" is sent for allow and "N" for not allow; any other view id is ignored.
        when (v!!.id) {

            R.id.btn_allow -> {
                submitConsent("Y")
            }

            R.id.btn_not_allow -> {
                submitConsent("N")
            }
        }
    }

    private fun bindViews(view: View) {
        // Runs on every scroll change, so animateButtonIfScrolledToEnd is called many times; its
        // GONE check limits the fade to when the button is still gone.
        view.findViewById<ScrollView>(ViewIds.scroll_view).viewTreeObserver.addOnScrollChangedListener {
            animateButtonIfScrolledToEnd(view)
        }

        view.findViewById<DtacFontButton>(ViewIds.btn_allow).setOnClickListener(this)
        view.findViewById<DtacFontButton>(ViewIds.btn_not_allow).setOnClickListener(this)


        // Clearing the transformation method shows the button text exactly as set, without any
        // caps transformation the theme may apply.
        view.findViewById<DtacFontButton>(ViewIds.btn_allow).transformationMethod = null
        view.findViewById<DtacFontButton>(ViewIds.btn_not_allow).transformationMethod = null

        // Set before observing, because LiveData hands its current value to a new observer once
        // the view is started. So onConsentTypeChanged runs with "NONTELCO" and the first load
        // starts without any user action.
        viewModel.consentDomainData.value = "NONTELCO"

        viewModel.consentDomainData.observe(viewLifecycleOwner) { onConsentTypeChanged(it) }

        viewModel.consentResponse.observe(viewLifecycleOwner) {
            bindConsentData(view, it)
        }

        viewModel.consentTypeData.observe(viewLifecycleOwner) {
            loadConsentByTab(it)
        }
    }

    private fun animateButtonIfScrolledToEnd(view: View) {
        // canScrollVertically(1) is false once the scroll view cannot move further down, meaning
        // its end is in view.
        if (!view.findViewById<ScrollView>(ViewIds.scroll_view).canScrollVertically(1)) {
            if (view.findViewById<DtacFontButton>(ViewIds.btn_not_allow).visibility == View.GONE) {
                val fadeInAnimation =
                    AlphaAnimation(0f, 1f)
                fadeInAnimation.interpolator = DecelerateInterpolator()
                // The fade takes 1000 ms, from fully transparent to opaque, slowing as it ends.
                fadeInAnimation.duration = 1000

                val set =
                    AnimationSet(false)
                set.addAnimation(fadeInAnimation)
                view.findViewById<DtacFontButton>(ViewIds.btn_not_allow).animation = set
                view.findViewById<DtacFontButton>(ViewIds.btn_not_allow).makeVisible()
            }
        }
    }

    /**
     * The value comes from consentDomainData, so s is the domain, "NONTELCO", not a tab language.
     */
    private fun onConsentTypeChanged(s: String) {
        viewModel.loadConsent(s)
    }

    /**
     * Fills the texts from the first telco before any tab is chosen. The ?. calls cover a null
     * list only, and the !! for setupTabs requires the response to carry telcos.
     */
    private fun bindConsentData(view: View, response: ConsentNonTelcoResponse) {
        requireView().findViewById<DtacFontTextView>(ViewIds.tv_consent_title).text = response.telcos?.get(0)?.title ?: ""
        requireView().findViewById<DtacFontTextView>(ViewIds.tv_consent_detail).text = response.telcos?.get(0)?.detail ?: ""
        requireView().findViewById<DtacFontButton>(ViewIds.btn_allow).text = response.telcos?.get(0)?.buttonText ?: ""
        requireView().findViewById<DtacFontButton>(ViewIds.btn_not_allow).text = response.telcos?.get(0)?.notAllowButtonText ?: ""
        setupTabs(view, response.telcos!!)
    }


    private fun loadConsentByTab(s: String) {
        // The subscription is kept in disposables so onDestroy can end it; findTelcoByLanguage
        // must not return null, or !! throws before subscribing.
        disposables.add(viewModel.findTelcoByLanguage(s)!!.subscribe {
            bindTelcoToViews(it)
        })
    }

    /**
     * Replaces the first telco's texts with those of the chosen language.
     */
    private fun bindTelcoToViews(telco: ConsentNonTelco) {
        requireView().findViewById<DtacFontTextView>(ViewIds.tv_consent_title).text = telco.title
        requireView().findViewById<DtacFontTextView>(ViewIds.tv_consent_detail).text = telco.detail
        requireView().findViewById<DtacFontButton>(ViewIds.btn_allow).text = telco.buttonText
        requireView().findViewById<DtacFontButton>(ViewIds.btn_not_allow).text = telco.notAllowButtonText

        // Read later by submitConsent, which sends its consentVersion.
        viewModel.selectedTelco.value = telco

    }

    private fun onRetryNoOp() {

    }

    private fun onDismissNoOp() {

    }

    override fun getScreenName(): String {
        return "Prepaid : Consent Non Telco"

    }

    companion object {
        // Extras
        private const val EXTRA_CARD = "EXTRA_CARD"
        private const val EXTRA_CARD_INFO = "EXTRA_CARD_INFO"
        private const val EXTRA_NATIONWIDE = "EXTRA_NATIONWIDE"
        private const val EXTRA_REGISTER_TYPE = "EXTRA_REGISTER_TYPE"
        private const val EXTRA_COMPARE_RESPONSE = "EXTRA_COMPARE_RESPONSE"
        private const val EXTRA_MIXPANEL_DATA = "EXTRA_MIXPANEL_DATA"

        /**
         * postcodeSequence is stored under EXTRA_CARD_INFO. A null responseData or mixpanelData is
         * stored as null and read back as null by its getter.
         */
        fun newInstance(card: CardCollection,
                        postcodeSequence: CardInformationCollection,
                        nationWide: PrepaidConfig,
                        registerType: String?,
                        responseData: FaceCompareResponse?,
                        mixpanelData: PrepaidMixpanelData?): PrepaidDialogFragment {
            val fragment = PrepaidDialogFragment()
            val bundle = Bundle()
            bundle.putParcelable(EXTRA_CARD, card)
            bundle.putParcelable(EXTRA_CARD_INFO, postcodeSequence)
            bundle.putParcelable(EXTRA_MIXPANEL_DATA, mixpanelData)
            bundle.putParcelable(EXTRA_NATIONWIDE, nationWide)
            bundle.putParcelable(EXTRA_COMPARE_RESPONSE, responseData)
            bundle.putString(EXTRA_REGISTER_TYPE, registerType)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
