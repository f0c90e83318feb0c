/*
 * Shows the non-telco consent step of the prepaid multi-SIM flow. It asks its view model to load
 * the "NONTELCO" consent domain, fills the text and buttons from the first consent in the
 * response, and builds one tab per consent language. Selecting a tab writes the tab's text to
 * consentTypeData, which loads that language's consent and records it as selectedTelco. Pressing
 * allow or not allow passes "Y" or "N" to the host activity's view model, advances its currentStep
 * and adds the in-progress fragment. The "not allow" button fades in once the consent text can no
 * longer scroll down, and the loading indicator follows the activity's statusResource.
 */
package th.co.fensalia.android.dtacone.view.fragment.multi_sim.consent

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.ScrollView

import androidx.lifecycle.ViewModelProviders

import com.google.android.material.tabs.TabLayout

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.consent.ConsentNonTelco
import th.co.fensalia.android.dtacone.model.consent.ConsentNonTelcoResponse
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.view.activity.multi_sim.MrtrPrepaidMultiSimActivity
import th.co.fensalia.android.dtacone.view.fragment.multi_sim.MrtrMultiSimInprogressFragment
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import th.co.fensalia.android.dtacone.widget.view.DtacTabLayout

import unnamed.BaseFragment
import unnamed.ConsentNonTelcoViewModel
import unnamed.ConsentNonTelcoViewModelFactory
import unnamed.DependencyInjector
import unnamed.ErrorDialog
import unnamed.ErrorDialog2
import unnamed.MrtrPrepaidMultiSimView
import unnamed.MvpView
import rx.subscriptions.CompositeSubscription
import unnamed.makeVisible
import unnamed.onClick

class MrtrMultiSimPrepaidNonTelcoFragment : BaseFragment(), MvpView, ConsentNonTelcoViewModel.Listener {

    companion object {
        fun newInstance(): MrtrMultiSimPrepaidNonTelcoFragment {
            val fragment = MrtrMultiSimPrepaidNonTelcoFragment()
            // The arguments bundle is empty, and nothing in this class reads it.
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * initViewModel reads this in onViewCreated, so it must be assigned before then or the
     * lateinit read throws.
     */
    lateinit var viewModelConsentNonTelcoFactory: ConsentNonTelcoViewModelFactory
    private lateinit var viewModel: ConsentNonTelcoViewModel

    override fun getScreenName(): String {
        return "Mrtr Prepaid Registration : Non telco"
    }

    /**
     * Holds the subscriptions made by loadConsentDetails. They are cleared in onDestroy rather
     * than onDestroyView, so they outlive each view.
     */
    private val disposables = CompositeSubscription()
    /**
     * Maps a view id to the view found under the current root. findCachedView fills it lazily, and
     * onDestroyView clears it so a recreated view is never given views from the old one.
     */
    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Kept so that onDestroyView can remove the same listener instance that initView added.
     */
    private var scrollChangedListener: ViewTreeObserver.OnScrollChangedListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Looks up the component for the host activity as MrtrPrepaidMultiSimView and hands it
        // this fragment through showNonTelcoConsent.
        DependencyInjector.getComponent(activity, MrtrPrepaidMultiSimView::class.java)
            .showNonTelcoConsent(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_mrtr_multi_sim_consent_nontelco, container, false)
    }

    override fun onStart() {
        super.onStart()

        getMultiSimActivity().viewModel.statusResource.observe(viewLifecycleOwner) {
            onStatusChanged(it)
        }
    }

    private fun onStatusChanged(statusResource: StatusResource?) {
        // Any status other than LOADING, including null, hides the loading indicator.
        if (statusResource == StatusResource.LOADING) showLoading() else hideLoading()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViewModel must run first, because initView reads fields of viewModel.
        initViewModel()
        initView(view)
    }

    private fun initView(view: View) {

        // Runs on every scroll change of the tree, so the end-of-text check repeats while the user
        // scrolls.
        val listener = ViewTreeObserver.OnScrollChangedListener {
            updateScrollButton(view)
        }
        scrollChangedListener = listener
        view.findViewById<ScrollView>(R.id.sv_consent)
            .viewTreeObserver.addOnScrollChangedListener(listener)

        view.findViewById<DtacFontButton>(R.id.btn_allow).onClick {
            submitConsent("Y")
        }

        view.findViewById<DtacFontButton>(R.id.btn_not_allow).onClick {
            submitConsent("N")
        }

        // Clearing the transformation method shows the labels exactly as set, for example without
        // being turned into capitals.
        view.findViewById<Button>(R.id.btn_allow).setTransformationMethod(null)
        view.findViewById<DtacFontButton>(R.id.btn_not_allow).transformationMethod = null

        // The domain is set before the observer is added. LiveData still delivers the current
        // value once the view lifecycle starts, so onConsentTypeChanged runs
        // loadConsent("NONTELCO").
        viewModel.consentDomainData.value = "NONTELCO"

        viewModel.consentDomainData.observe(viewLifecycleOwner) { domain ->
            onConsentTypeChanged(domain)
        }

        viewModel.consentResponse.observe(viewLifecycleOwner) { nonTelcoResponse ->
            showConsentResponse(view, nonTelcoResponse)
        }

        // tabSelectedListener sets consentTypeData to the selected tab's text, which is a consent
        // language, so each tab selection loads that language's details.
        viewModel.consentTypeData.observe(viewLifecycleOwner) {
            loadConsentDetails(it)
        }
    }

    // Fades in the "not allow" button once the consent text has been scrolled to the end
    private fun updateScrollButton(view: View) {
        // canScrollVertically(1) is false when there is no more content below, meaning the end of
        // the text is in view.
        if (!view.findViewById<ScrollView>(R.id.sv_consent).canScrollVertically(1)) {
            // The fade is started only while the button is GONE, so later scroll events at the
            // bottom do not restart it.
            if (view.findViewById<DtacFontButton>(R.id.btn_not_allow).visibility == View.GONE) {
                val alphaAni = AlphaAnimation(0.0f, 1.0f)
                alphaAni.interpolator = DecelerateInterpolator()
                // The alpha goes from 0 to 1 over 1000 ms and slows down as it nears the end.
                alphaAni.duration = 1000

                val animationSet = AnimationSet(false)
                animationSet.addAnimation(alphaAni)
                view.findViewById<DtacFontButton>(R.id.btn_not_allow).animation = animationSet
                view.findViewById<DtacFontButton>(R.id.btn_not_allow).makeVisible()
            }
        }
    }

    private fun getMultiSimActivity(): MrtrPrepaidMultiSimActivity {
        // The cast throws if the fragment is not attached to a MrtrPrepaidMultiSimActivity.
        return activity as MrtrPrepaidMultiSimActivity
    }

    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            viewModel.consentTypeData.value = tab!!.text.toString()
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }
    }

    private fun initViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelConsentNonTelcoFactory)
            .get(ConsentNonTelcoViewModel::class.java)
        viewModel.attachView(this)
    }

    private fun loadConsentDetails(language: String) {
        // A null from findTelcoByLanguage throws here. Each call adds another subscription, and
        // all of them are kept until onDestroy.
        disposables.add(viewModel.findTelcoByLanguage(language)!!.subscribe { telco ->
            bindConsentDetails(telco)
        }
        )
    }

    private fun bindConsentDetails(telco: ConsentNonTelco) {
        (findCachedView(R.id.tv_consent) as DtacFontTextView).text = telco.consent
        (findCachedView(R.id.tv_explain) as DtacFontTextView).text = telco.explain
        (findCachedView(R.id.btn_allow) as DtacFontButton).text = telco.allowLabel
        (findCachedView(R.id.btn_not_allow) as DtacFontButton).text = telco.notAllowLabel
        // Records the consent whose text is now on screen.
        viewModel.selectedTelco.value = telco
    }

    private fun findCachedView(resId: Int): View? {
        // Only found views are cached. A lookup with no view or an unknown id returns null and is
        // tried again on the next call.
        return viewCache[resId] ?: view?.findViewById<View>(resId)
            .also { it?.let { view -> viewCache[resId] = view } }

    }

    private fun submitConsent(choice: String) {
        val currentViewmodel = getMultiSimActivity().viewModel
        // The step counter is raised before the choice is recorded and the next fragment is added.
        getMultiSimActivity().currentStep = getMultiSimActivity().currentStep + 1
        currentViewmodel.setNonTelcoConsent(choice)
        getMultiSimActivity().addFragment(MrtrMultiSimInprogressFragment.newInstance())
    }

    override fun showErrors(errorCollection: ErrorCollection) {
        // Dismissing the dialog pops the back stack, leaving this step.
        val errorDialog = ErrorDialog(activity) {
            goBackAfterError()
        }

        // An exception from any setter is caught, and the dialog is still shown with the fields
        // set so far.
        try {
            errorDialog.setDesc(errorCollection.desc)
            errorDialog.setCode(errorCollection.code)
            if (errorCollection.responseDateTime != null) errorDialog.setResponseDateTime(errorCollection.responseDateTime)
            if (errorCollection.additionalInfo != null) errorDialog.setAdditionalInfo(errorCollection.additionalInfo)
            if (errorCollection.systemMessage != null) errorDialog.setSystemMessage(errorCollection.systemMessage)
        } catch (e: Exception) {
            val error = "ServerErrorException class cast error : " + e.message
        }

        errorDialog.show()
    }

    override fun showError(errorMessage: String) {
        val errorDialog2 = ErrorDialog2(activity) {
            goBackAfterMessage()
        }
        errorDialog2.prepare()
        errorDialog2.setMessage(errorMessage)
        errorDialog2.show()
    }

    private fun goBackAfterError() {
        // When the fragment is detached, fragmentManager is null and nothing is popped.
        fragmentManager?.popBackStack()
    }

    private fun goBackAfterMessage() {
        fragmentManager?.popBackStack()
    }

    private fun onConsentTypeChanged(domain: String) {
        viewModel.loadConsent(domain)
    }

    private fun showConsentResponse(view: View, nontelco: ConsentNonTelcoResponse) {

        val viewModel = getMultiSimActivity().viewModel
        // Only the first consent's id is recorded. A null or empty consents list records null.
        viewModel.setConsentDocument(nontelco.consents?.getOrNull(0)?.consentId)

        // Each field comes from the first consent only. A missing list, an empty list or a null
        // field shows an empty string.
        val consent = nontelco.consents?.getOrNull(0)?.consent ?: ""
        consent.let {
            (findCachedView(R.id.tv_consent) as DtacFontTextView).text = it
        }

        val explain = nontelco.consents?.getOrNull(0)?.explain ?: ""
        explain.let {
            (findCachedView(R.id.tv_explain) as DtacFontTextView).text = it
        }

        val allowLabel = nontelco.consents?.getOrNull(0)?.allowLabel ?: ""
        allowLabel.let {
            (findCachedView(R.id.btn_allow) as DtacFontButton).text = it
        }

        val notAllowlabel = nontelco.consents?.getOrNull(0)?.notAllowLabel ?: ""
        notAllowlabel.let {
            (findCachedView(R.id.btn_not_allow) as DtacFontButton).text = it
        }

        // The text fields above fall back to an empty string, and a null consents list builds
        // no tabs.
        bindConsentTabs(view, nontelco.consents.orEmpty())
    }

    private fun bindConsentTabs(
        view: View,
        consents: List<ConsentNonTelco>
    ) {

        // Tabs are built only once. A later response updates the text but leaves the existing tabs
        // untouched and does not add a second listener.
        if (view.findViewById<DtacTabLayout>(R.id.tab_consent).tabCount > 0) {
            return
        }

        consents.forEach { item ->
            view.findViewById<DtacTabLayout>(R.id.tab_consent)
                .addTab(
                    view.findViewById<DtacTabLayout>(R.id.tab_consent).newTab()
                        .setText(item.language)
                        .setTag(item.language)
                )
        }
        // The listener is added after the tabs. TabLayout selects the first tab added to an empty
        // layout, so that initial selection does not reach consentTypeData.
        view.findViewById<DtacTabLayout>(R.id.tab_consent).addOnTabSelectedListener(tabSelectedListener)

        for (i in 0 until view.findViewById<DtacTabLayout>(R.id.tab_consent).tabCount) {
            // Child 0 of the TabLayout is its strip, which holds one view per tab, so index i
            // matches tab i.
            val vg = view.findViewById<DtacTabLayout>(R.id.tab_consent).getChildAt(0) as ViewGroup
            val tabView = vg.getChildAt(i)
            tabView?.let { child ->
                if (i == 0) {
                    child.setBackgroundResource(R.drawable.ic_tab_left)
                } else if (i == view.findViewById<DtacTabLayout>(R.id.tab_consent).tabCount - 1) {
                    child.setBackgroundResource(R.drawable.ic_tab_right)
                } else {
                    child.setBackgroundResource(R.drawable.ic_tab_middle)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the subscriptions here stops later consent results from binding to views.
        disposables.clear()
    }

    override fun onDestroyView() {
        // Removing a listener from a ViewTreeObserver that is no longer alive throws, so the
        // removal is skipped in that case.
        scrollChangedListener?.let { listener ->
            view?.findViewById<ScrollView>(R.id.sv_consent)?.viewTreeObserver
                ?.takeIf { it.isAlive }?.removeOnScrollChangedListener(listener)
        }
        scrollChangedListener = null
        super.onDestroyView()
        // Cleared after super.onDestroyView, so no cached view from the destroyed hierarchy
        // survives into the next onCreateView.
        viewCache.clear()
    }
}
