/*
 * Shows a list of non-telco consents as tabs and leads on to the next prepaid step when the user
 * confirms. The arguments written by newInstance are read back through getters; onViewCreated gets
 * the view model, seeds its consentResponse with the arguments' response and observes it. That
 * observer fills the texts from the first consent and builds the tabs. Selecting a tab writes its
 * position into consentTypeData, whose observer looks up a consent and rebinds the texts. Views
 * are looked up through a per-id cache that is emptied when the view is destroyed.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.tabs.TabLayout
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

class ConsentNonTelcoFragment: BaseFragment(), MvpView,
        ConsentNonTelcoViewModel.ConsentNonTelcoViewModelListener {

    companion object {
        /**
         * Card, card info, nation-wide config and consent response are later read with !!, so they
         * must not be null; register type, face compare response and mixpanel data may be null and
         * are read back as nullable.
         */
        fun newInstance(
                consentNonTelcoResponse: ConsentNonTelcoResponse,
                card: CardCollection,
                postcodeSequence: CardInformationCollection,
                nationWide: PrepaidConfig,
                registerType: String?,
                compareResponse: FaceCompareResponse?,
                mixpanelData: PrepaidMixpanelData?
        ): ConsentNonTelcoFragment {
            val fragment =
                    ConsentNonTelcoFragment()
            val arguments = Bundle()
            arguments.putParcelable("EXTRA_CONSENT_TELCO_DATA", consentNonTelcoResponse)
            arguments.putParcelable("EXTRA_CARD", card)
            arguments.putParcelable("EXTRA_CARD_INFO", postcodeSequence)
            arguments.putParcelable("EXTRA_MIXPANEL_DATA", mixpanelData)
            arguments.putParcelable("EXTRA_NATIONWIDE", nationWide)
            arguments.putParcelable("EXTRA_COMPARE_RESPONSE", compareResponse)
            arguments.putString("EXTRA_REGISTER_TYPE", registerType)
            fragment.setArguments(arguments)
            return fragment
        }
    }

    /**
     * Maps a view id to the view found for it; created in init and emptied in onDestroyView, so a
     * new view hierarchy never gets views from the old one.
     */
    private var viewCache: MutableMap<Int, View?>? = null
    /**
     * Holds the subscriptions started on each tab change; they are cleared in onDestroyView so
     * they stop writing into a destroyed view.
     */
    private var disposables = CompositeSubscription()

    /**
     * Must be assigned before onViewCreated, or setupViewModel fails with
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelConsentNonTelcoFactory: ConsentNonTelcoViewModelFactory
    private lateinit var viewModel: ConsentNonTelcoViewModel

    private fun setupViewModel() {
        // The view model is scoped to this fragment, so it and its LiveData values outlive a
        // recreated view.
        viewModel = ViewModelProviders.of(this, viewModelConsentNonTelcoFactory).get(ConsentNonTelcoViewModel::class.java)
        viewModel.attachView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model must exist before observeViewModel, which reads its LiveData fields.
        setupViewModel()
        observeViewModel()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        DependencyInjector.get(activity, PrepaidView::class.java).showPrepaidPage(this)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container; findViewCached later searches this view by
        // id.
        return inflater.inflate(R.layout.prepaid_activity_consent_non_telco, container, false)
    }

    val prepaidActivity: PrepaidActivity
        get() = getActivity() as PrepaidActivity

    /**
     * Set in init; a selected tab's position goes to consentTypeData as text, so the third tab
     * gives "2".
     */
    val tabSelectedListener: TabLayout.OnTabSelectedListener

    private fun setupTabs(consentNonTelco: List<ConsentNonTelco>) {
        // Zero serves both as the tab-count threshold and as the index of the first tab and of the
        // tab strip child.
        val pos = 0
        // Any existing tab ends the method, so a second emission for the same view adds neither
        // duplicate tabs nor a second listener.
        if ((findViewCached(R.id.consentTab) as DtacTabLayout).tabCount > pos) {
            return
        }
        //to provide content description for each tabs
        for (consent in consentNonTelco) {
            (findViewCached(R.id.consentTab) as DtacTabLayout).addTab((findViewCached(R.id.consentTab) as DtacTabLayout).newTab().setText(consent.tabTitle)
                    .setContentDescription(consent.tabTitle))
        }
        (findViewCached(R.id.consentTab) as DtacTabLayout).addOnTabSelectedListener(tabSelectedListener)

        var index = 0
        while (index < (findViewCached(R.id.consentTab) as DtacTabLayout).tabCount) {
            // The tab layout's first child is treated as the strip holding the tab views, and its
            // child at index is the tab view being shaped.
            val tab = ((findViewCached(R.id.consentTab) as DtacTabLayout).getChildAt(pos) as ViewGroup).getChildAt(index)
            if (tab != null) {
                // With three tabs, index 0 gets the left shape, 1 the middle and 2 the right; a
                // single tab only gets the left shape because the first check wins.
                if (index == pos) {
                    tab.setBackgroundResource(R.drawable.prepaid_shape_tab_left)
                } else if (index == (findViewCached(R.id.consentTab) as DtacTabLayout).tabCount - 1) {
                    tab.setBackgroundResource(R.drawable.prepaid_shape_tab_right)
                } else {
                    tab.setBackgroundResource(R.drawable.prepaid_shape_tab_mid)
                }
            }
            ++index
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
        clearViewCache()
    }

    /**
     * Each getter reads the arguments on every call; the !! ones throw if the fragment was not
     * created through newInstance.
     */
    val card: CardCollection
        get() = getArguments()!!.getParcelable<CardCollection>("EXTRA_CARD")!!

    val compareResponse: FaceCompareResponse?
        get() = getArguments()!!.getParcelable("EXTRA_COMPARE_RESPONSE")

    val consentResponse: ConsentNonTelcoResponse
        get() = getArguments()!!.getParcelable<ConsentNonTelcoResponse>("EXTRA_CONSENT_TELCO_DATA")!!

    val mixpanelData: PrepaidMixpanelData?
        get() = getArguments()!!.getParcelable("EXTRA_MIXPANEL_DATA")

    val nationWide: PrepaidConfig
        get() = getArguments()!!.getParcelable<PrepaidConfig>("EXTRA_NATIONWIDE")!!

    val cardInfo: CardInformationCollection
        get() = getArguments()!!.getParcelable<CardInformationCollection>("EXTRA_CARD_INFO")!!

    /**
     * True only for the exact text "REGISTER_ONLY", which also means registerType is non-null
     * whenever this is true.
     */
    val isRegisterOnly: Boolean
        get() = ("REGISTER_ONLY" == registerType)

    val registerType: String?
        get() = getArguments()!!.getString("EXTRA_REGISTER_TYPE")

    private fun observeViewModel() {
        // Setting the value before observing means the observer gets it as soon as the view
        // lifecycle is active, so the arguments' response is bound each time the view is created.
        viewModel.consentResponse.setValue(consentResponse)
        viewModel.consentResponse.observe(viewLifecycleOwner, Observer { consentNonTelcoResponse ->
            bindConsentResponse(consentNonTelcoResponse)
        })

        // Completes the tab path: a tab selection writes consentTypeData and this observer rebinds
        // the texts through onSelectedTabChanged.
        viewModel.consentTypeData.observe(viewLifecycleOwner, Observer { consentType ->
            onSelectedTabChanged(consentType)
        })

        (findViewCached(R.id.btnConfirmConsent) as DtacFontButton).setTransformationMethod(null)
        (findViewCached(R.id.btnConfirmConsent) as DtacFontButton).setOnClickListener { v ->
            onConfirmClick(v)
        }
    }

    override fun showErrors(errorCollection: ErrorCollection) {

    }

    /**
     * The first consent fills the title, content and button before any tab is chosen.
     */
    private fun bindConsentResponse(consentNonTelcoResponse: ConsentNonTelcoResponse) {
        (findViewCached(R.id.tvConsentTitle) as DtacFontTextView).setText(consentNonTelcoResponse.consents?.get(0)?.title ?: "")
        (findViewCached(R.id.tvConsentContent) as DtacFontTextView).setText(consentNonTelcoResponse.consents?.get(0)?.detail ?: "")
        (findViewCached(R.id.btnConfirmConsent) as DtacFontButton).setText(consentNonTelcoResponse.consents?.get(0)?.buttonText ?: "")

        // Records the consent on screen in the view model so it matches the texts just set.
        viewModel.selectedTelco.setValue(consentNonTelcoResponse.consents?.get(0))
        // Tabs are built after the texts so the first tab starts in line with what is shown.
        setupTabs(consentNonTelcoResponse.consents!!)
    }

    private fun onSelectedTabChanged(consentType: String) {
        // The tab position text is passed to the view model; each consent it emits rebinds the
        // screen, and the subscription is kept so onDestroyView can clear it.
        val disposable = viewModel.findTelcoByLanguage(consentType)!!
                .subscribe { consent -> bindTelco(consent) }

        disposables.add(disposable)
    }

    private fun bindTelco(consentNonTelco: ConsentNonTelco) {
        (findViewCached(R.id.tvConsentTitle) as DtacFontTextView).setText(consentNonTelco.title)
        (findViewCached(R.id.tvConsentContent) as DtacFontTextView).setText(consentNonTelco.detail)
        (findViewCached(R.id.btnConfirmConsent) as DtacFontButton).setText(consentNonTelco.buttonText)
        // Keeps the view model's selected consent equal to the one whose texts are now visible.
        viewModel.selectedTelco.setValue(consentNonTelco)
    }

    private fun onConfirmClick(view: View) {
        // Register-only flows submit straight through the activity; every other type opens the
        // dialog fragment with the same data.
        if (isRegisterOnly) {
            val activity = prepaidActivity
            val card = this.card
            val cardInfo = this.cardInfo
            val nationwide = nationWide
            val registerType = this.registerType

            // The !! cannot fail here because isRegisterOnly already required a non-null register
            // type.
            activity.submitRegisterData(card, cardInfo, nationwide, registerType!!,
                    compareResponse, mixpanelData)
        } else {
            prepaidActivity.showFragment(
                    PrepaidDialogFragment.newInstance(card, cardInfo, nationWide, registerType,
                            compareResponse, mixpanelData),
                    "Prepaid : Consent Non Telco"
            )
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        clearViewCache()
    }

    override fun getScreenName(): String =
            "Prepaid : Consent Telco"

    override fun showError(errorMessage: String) {

    }

    private fun clearViewCache() {
        viewCache!!.clear()
    }

    /**
     * Find view and cache it.
     * @param viewId id of view.
     */
    private fun findViewCached(viewId: Int): View? {
        // A cached view is returned without searching the hierarchy again.
        var v: View? = viewCache!![Integer.valueOf(viewId)]
        if (v != null) {
            return v
        }

        // The fragment's view is null before onCreateView and after onDestroyView, and in that
        // case the method returns null.
        v = view
        if (v != null) {
            v = v.findViewById(viewId)
            if (v != null) {
                viewCache!!.put(Integer.valueOf(viewId), v)
                return v
            }
        }

        // Misses are not cached, so a later call searches again once the view exists.
        return null
    }

    init {
        this.viewCache = LinkedHashMap<Int, View?>()
        // The listener only reaches viewModel when a tab is selected, which happens after
        // setupTabs adds it, and setupTabs runs only after setupViewModel.
        this.tabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                viewModel.consentTypeData.setValue(
                        Integer.toString(tab!!.getPosition()))
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        }
    }
} /* Fragment used to display consent Non-Telco */
