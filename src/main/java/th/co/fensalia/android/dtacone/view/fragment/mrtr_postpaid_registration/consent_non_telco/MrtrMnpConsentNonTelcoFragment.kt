/*
 * Shows the non-telco consent screen of the postpaid registration flow and records the user's
 * allow or not-allow choice. After the view is created, the fragment's own view model is built,
 * the consent domain "NONTELCO" is set, and its observer triggers loadConsent. The first entry of
 * the response fills the title, detail and button texts and builds one tab per entry. Picking a
 * tab writes its position to consentTypeData, which loads and binds that entry and stores it as
 * selectedTelco. A button tap sends that entry to the activity's view model, while onStart
 * observes that view model's navigation events and status.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.consent_non_telco

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import android.widget.ScrollView

import com.google.android.material.tabs.TabLayout

import javax.inject.Inject

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.consent.ConsentNonTelco
import th.co.fensalia.android.dtacone.model.consent.ConsentNonTelcoResponse
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.livedata.EventObserver
import th.co.fensalia.android.dtacone.view.activity.mrtr_mnp.MrtrMnpActivity
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import th.co.fensalia.android.dtacone.widget.view.DtacTabLayout

import unnamed.BaseFragment
import rx.subscriptions.CompositeSubscription
import unnamed.ConsentNonTelcoViewModel
import unnamed.ConsentNonTelcoViewModelFactory
import unnamed.ErrorDialog
import unnamed.ErrorDialog2
import unnamed.Injector
import unnamed.MrtrMnpActivityInjector
import unnamed.MvpView
import androidx.lifecycle.ViewModelProviders
import unnamed.makeVisible

/**
 * Acts as the click listener for both consent buttons and attaches itself to the view model as its
 * listener in initViewModel.
 */
class MrtrMnpConsentNonTelcoFragment : BaseFragment(), MvpView,
    ConsentNonTelcoViewModel.ConsentNonTelcoViewModelListener, View.OnClickListener {

    /**
     * Filled lazily by view(id) and emptied in onDestroyView, so a recreated view never gets views
     * from the old hierarchy.
     */
    private var viewCache: MutableMap<Int, View> = mutableMapOf()
    /**
     * Holds the subscriptions made in loadConsentForTab; they are cleared only in onDestroy, not
     * when the view is destroyed.
     */
    private var disposables = CompositeSubscription()

    @Inject
    lateinit var viewModelConsentNonTelcoFactory: ConsentNonTelcoViewModelFactory
    lateinit var viewModel: ConsentNonTelcoViewModel

    companion object {
        fun newInstance(mrtrConsentId: String): MrtrMnpConsentNonTelcoFragment {
            val args = Bundle()
            // The consent id is passed through the fragment arguments under this key.
            args.putString("EXTRA_MRTR_CONSENT_ID", mrtrConsentId)
            val fragment = MrtrMnpConsentNonTelcoFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs in onAttach so the factory is set before initViewModel uses it in
        // onViewCreated.
        Injector.get(activity, MrtrMnpActivityInjector::class.java).injectMrtrMnpConsentNonTelcoFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_mrtr_postpaid_consent_non_telco, container, false)
    }

    override fun onStart() {
        super.onStart()
        with(getActivityViewModel()) {
            // Each navigation event replaces the current fragment on the activity, adding a back
            // stack entry under the event's tag.
            fragmentNavEvents.observe(viewLifecycleOwner, EventObserver {
                requireMrtrActivity().replaceFragmentWithBackStack(it.createFragment(), it.tag)
            })
            // handleStatus calls onDismiss for LOADING and onAction for every other value,
            // including null.
            status.observe(viewLifecycleOwner) { handleStatus(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViewModel must run first because setupListeners reads and observes the viewModel
        // fields.
        initViewModel()
        setupListeners(view)
    }

    private fun submitConsent(allowed: String) {
        // When no entry is selected, the tap does nothing; here selectedTelco is set in
        // bindConsentNonTelco.
        viewModel.selectedTelco.value?.let {
            // The flag ("Y" or "N") is saved with the selected entry's consent id and version
            // before the image upload starts.
            getActivityViewModel().saveConsent(allowed, it.consentId, it.version)
            getActivityViewModel().uploadImages()
        }
    }

    private fun initViewModel() {
        // Scoped to this fragment, so the same view model is returned when the view is recreated.
        viewModel = ViewModelProviders.of(this, viewModelConsentNonTelcoFactory).get(ConsentNonTelcoViewModel::class.java)
        viewModel.attachView(this)
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    override fun showErrors(errorCollection: ErrorCollection) {
        val errorDialog = ErrorDialog(activity) {
            // Closing the dialog pops the back stack, leaving this screen.
            fragmentManager?.popBackStack()
        }

        errorDialog.run {

            // An exception from any setter is caught, so the dialog is still shown with whatever
            // fields were set.
            try {

                setDesc(errorCollection.desc)
                setCode(errorCollection.code)
                // Optional fields are set only when present.
                errorCollection.responseDateTime?.let { setResponseDateTime(errorCollection.responseDateTime) }
                errorCollection.additionalInfo?.let { setAdditionalInfo(errorCollection.additionalInfo) }
                errorCollection.systemMessage?.let { setSystemMessage(errorCollection.systemMessage) }
            } catch (e: Exception) {
                val message = "ServerErrorException class cast error : " + e.message
            }

            show()
        }
    }

    override fun showError(errorMessage: String) {
        val errorDialog = ErrorDialog2(activity) {
            fragmentManager!!.popBackStack()
        }

        errorDialog.run {
            setup()
            setMessage(errorMessage)
            show()
        }
    }

    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab?) {

        }

        override fun onTabSelected(tab: TabLayout.Tab?) {
            // The tab position becomes the consent type string, e.g. the second tab gives "1",
            // which the consentTypeData observer passes to loadConsentForTab.
            viewModel.consentTypeData.setValue(tab!!.position.toString())
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {

        }
    }

    private fun showNotAllowButton(view: View) {
        // Acts only while the button is GONE, so repeated scroll events do not restart the fade.
        if (view.findViewById<DtacFontButton>(R.id.btn_not_allow).visibility == View.GONE) {
            val fadeIn = AlphaAnimation(0.0f, 1.0f)
            fadeIn.interpolator = DecelerateInterpolator()
            // Fades from fully transparent to opaque over 1000 ms, slowing toward the end.
            fadeIn.duration = 1000

            val animation = AnimationSet(false)
            animation.addAnimation(fadeIn)
            view.findViewById<DtacFontButton>(R.id.btn_not_allow).animation = animation

            view.findViewById<DtacFontButton>(R.id.btn_not_allow).makeVisible()
        }
    }

    // Shows the not-allow button when the whole consent text already fits without scrolling
    private fun checkScrollAfterLayout(view: View) {
        // The 500 ms delay lets the new text be laid out before heights are compared; e.g. content
        // of 800 px in a 1000 px scroll view shows the button at once.
        Handler().postDelayed({
            view.findViewById<ScrollView>(R.id.scroll_view_consent)?.let { consentScrollView ->
                val scrollViewContentHeight = view.findViewById<LinearLayout>(R.id.layout_consent_content).height
                if (scrollViewContentHeight <= consentScrollView.height) {
                    showNotAllowButton(view)
                }
            }
        }, 500)
    }

    /**
     * Goes through requireMrtrActivity, so it fails if the fragment is detached or hosted by
     * another activity type.
     */
    fun getActivityViewModel() = requireMrtrActivity().getMrtrMnpViewModel()

    private fun setupTabs(view: View, consents: List<ConsentNonTelco>) {

        // Tabs are built only once; later responses update the texts without adding duplicate tabs
        // or listeners.
        if (view.findViewById<DtacTabLayout>(R.id.tab_layout_consent).tabCount <= 0) {
            consents.forEach { it ->
                view.findViewById<DtacTabLayout>(R.id.tab_layout_consent)
                    .addTab(view.findViewById<DtacTabLayout>(R.id.tab_layout_consent).newTab().setText(it.name)
                        .setContentDescription(it.name)
                    )
            }

            // Added after the tabs, so the automatic selection of the first tab does not fire
            // onTabSelected; the first entry is shown by bindConsentResponse instead.
            view.findViewById<DtacTabLayout>(R.id.tab_layout_consent).addOnTabSelectedListener(tabSelectedListener)

            for (i in 0 until view.findViewById<DtacTabLayout>(R.id.tab_layout_consent).tabCount) {
                // Child 0 of the tab layout is the strip holding the tab views; with three tabs
                // they get left, center and right backgrounds, and a single tab gets the left one.
                val tabLayout = view.findViewById<DtacTabLayout>(R.id.tab_layout_consent).getChildAt(0) as ViewGroup
                val tabView = tabLayout.getChildAt(i)
                if (tabView != null) {
                    when (i) {
                        0 -> {
                            tabView.setBackgroundResource(R.drawable.bg_tab_range_left_white)
                        }
                        view.findViewById<DtacTabLayout>(R.id.tab_layout_consent).tabCount - 1 -> {
                            tabView.setBackgroundResource(R.drawable.bg_tab_range_right_white)
                        }
                        else -> {
                            tabView.setBackgroundResource(R.drawable.bg_tab_range_center_white)
                        }
                    }
                }
            }
        }
    }

    fun requireMrtrActivity() = activity as MrtrMnpActivity

    override fun getScreenName(): String = "Postpaid Regis : CONSENT NONTELCO"

    override fun onClick(v: View?) {
        // Only the two consent buttons are registered with this listener; other ids are ignored.
        when (v!!.id) {
            R.id.btn_allow -> submitConsent("Y")
            R.id.btn_not_allow -> submitConsent("N")
            else -> {}
        }
    }

    private fun setupListeners(view: View) {

        view.findViewById<DtacFontButton>(R.id.btn_allow).setOnClickListener(this)
        view.findViewById<DtacFontButton>(R.id.btn_not_allow).setOnClickListener(this)

        // Disable all caps
        view.findViewById<DtacFontButton>(R.id.btn_allow).transformationMethod = null
        view.findViewById<DtacFontButton>(R.id.btn_not_allow).transformationMethod = null

        // Set before observing, so the observer receives "NONTELCO" once it becomes active and
        // loads the consent.
        viewModel.consentDomainData.setValue("NONTELCO")
        viewModel.consentDomainData.observe(viewLifecycleOwner) {
            viewModel.loadConsent(it)
        }

        viewModel.consentResponse.observe(viewLifecycleOwner) {
            bindConsentResponse(view, it)
        }

        viewModel.consentTypeData.observe(viewLifecycleOwner) {
            loadConsentForTab(view, it)
        }

        // Checked on every scroll so reaching the end of the text reveals the not-allow button.
        view.findViewById<ScrollView>(R.id.scroll_view_consent)?.let { scrollView ->
            scrollView.viewTreeObserver.addOnScrollChangedListener { onScrollToBottom(scrollView, view) }
        }
    }

    fun handleStatus(status: StatusResource?) {
        when (status) {
            StatusResource.LOADING -> onDismiss()
            else -> onAction()
        }
    }

    private fun view(id: Int): View? {
        // A view that is found gets cached; a missing view is not cached and is looked up again on
        // the next call.
        return viewCache[id] ?: getView()?.findViewById<View>(id)?.also {
            viewCache[id] = it
        }
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()

    }

    private fun bindConsentResponse(view: View, consentResponse: ConsentNonTelcoResponse) {
        // Expects a non-null data list with at least one entry; the first entry supplies the
        // initial texts.
        val data = consentResponse.data!!
        view(R.id.tv_consent_title)!!.let { (it as DtacFontTextView).text = data[0].title }
        view(R.id.tv_consent_detail)!!.let { (it as DtacFontTextView).text = data[0].description }
        view(R.id.btn_allow)!!.let { (it as DtacFontButton).text = data[0].allowText }
        view(R.id.btn_not_allow)!!.let { (it as DtacFontButton).text = data[0].notAllowText }

        setupTabs(view, data)
        // Repeated after binding because the new text can change whether the content fits without
        // scrolling.
        checkScrollAfterLayout(view)
    }

    private fun loadConsentForTab(view: View, consentType: String) {
        // Each emission for the chosen type rebinds the screen; the subscription is kept so
        // onDestroy can clear it.
        val disposable = viewModel.findTelcoByLanguage(consentType)!!.subscribe {
            bindConsentNonTelco(view, it)
        }

        disposables.add(disposable)
    }

    private fun bindConsentNonTelco(view: View, data: ConsentNonTelco) {
        view(R.id.tv_consent_title)!!.let { (it as DtacFontTextView).text = data.title }
        view(R.id.tv_consent_detail)!!.let { (it as DtacFontTextView).text = data.description }
        view(R.id.btn_allow)!!.let { (it as DtacFontButton).text = data.allowText }
        view(R.id.btn_not_allow)!!.let { (it as DtacFontButton).text = data.notAllowText }

        /**
         * Set for current consent
         */
        viewModel.selectedTelco.setValue(data)
        // Rechecks the fit, since the newly bound entry can be shorter than the last one.
        checkScrollAfterLayout(view)
    }

    private fun onScrollToBottom(scrollView: ScrollView, view: View) {
        // False when the view is at its bottom or cannot scroll down at all.
        if (!scrollView.canScrollVertically(1)) {
            showNotAllowButton(view)
        }
    }

}
