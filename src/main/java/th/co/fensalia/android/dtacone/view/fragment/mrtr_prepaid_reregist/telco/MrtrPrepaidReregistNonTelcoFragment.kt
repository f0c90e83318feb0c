/*
 * Shows a non-telco consent screen during prepaid re-registration. It loads the consent texts,
 * shows them with one tab per language, and records the user's allow or deny choice on the host
 * activity's view model before opening a success screen. Injection runs in onAttach, then
 * onViewCreated builds the view model before wiring the views, because initView reads it. Setting
 * consentDomainData starts the load, and consentResponse fills the texts and builds the tabs.
 * Picking a tab sets consentTypeData, whose subscription swaps the texts and selectedTelco.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist.telco

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.ScrollView

import androidx.lifecycle.ViewModelProvider

import com.google.android.material.tabs.TabLayout

import javax.inject.Inject

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.consent.ConsentNonTelco
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.view.activity.mrtr_prepaid_reregist.MrtrPrepaidReRegistActivity
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import th.co.fensalia.android.dtacone.widget.view.DtacTabLayout

import unnamed.BaseFragment
import unnamed.ConsentNonTelcoComponent
import unnamed.ConsentNonTelcoViewModel
import unnamed.ConsentNonTelcoViewModelFactory
import unnamed.DependencyInjector
import unnamed.DisposableBag
import unnamed.ErrorDialog
import unnamed.ErrorDialog2
import unnamed.MrtrPrepaidSuccessFragment
import unnamed.MvpView
import unnamed.makeVisible
import unnamed.setDebouncedClickListener
import rx.subscriptions.CompositeSubscription

class MrtrPrepaidReregistNonTelcoFragment : BaseFragment(), MvpView,
    ConsentNonTelcoViewModel.ConsentNonTelcoViewModelListener {

    /**
     * Assigned in initViewModel, so any access before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: ConsentNonTelcoViewModel

    /**
     * Filled in onAttach, which runs before initViewModel needs it.
     */
    @Inject
    lateinit var viewModelConsentNonTelcoFactory: ConsentNonTelcoViewModelFactory

    /**
     * Gains one subscription per consentTypeData emission and is cleared only in onDestroy, not in
     * onDestroyView.
     */
    private val compositeDisposable = CompositeSubscription()
    /**
     * Throws if the fragment is detached or hosted by any other activity type.
     */
    private val mrtrActivity get() = requireActivity() as MrtrPrepaidReRegistActivity

    companion object {
        fun newInstance() = MrtrPrepaidReregistNonTelcoFragment().apply {
            arguments = Bundle()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        DependencyInjector.getComponent(
            requireActivity(),
            ConsentNonTelcoComponent::class.java
        )
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.mrtr_prepaid_reregist_fragment_consents, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        initView(view)
    }

    private fun initViewModel() {
        // Scoped to this fragment's ViewModelStore, so the same instance comes back while that
        // store survives.
        viewModel = ViewModelProvider(this, viewModelConsentNonTelcoFactory)[ConsentNonTelcoViewModel::class.java]
        viewModel.attachView(this)
    }

    private fun initView(view: View) {
        // Runs on every scroll change. canScrollVertically(1) is false once the bottom is reached,
        // and the GONE check stops the fade from restarting after the button has left that state.
        view.findViewById<ScrollView>(R.id.scroll_view_consent).viewTreeObserver.addOnScrollChangedListener {
            if (!view.findViewById<ScrollView>(R.id.scroll_view_consent).canScrollVertically(1)) {
                if (view.findViewById<DtacFontButton>(R.id.btn_not_allow).visibility == View.GONE) {
                    // Fades the deny button from transparent to opaque over 1000 ms, slowing
                    // toward the end.
                    val alphaAnimation = AlphaAnimation(0.0f, 1.0f)
                    alphaAnimation.interpolator = DecelerateInterpolator()
                    alphaAnimation.duration = 1000
                    val animationSet = AnimationSet(false)
                    animationSet.addAnimation(alphaAnimation)
                    view.findViewById<DtacFontButton>(R.id.btn_not_allow).animation = animationSet
                    view.findViewById<DtacFontButton>(R.id.btn_not_allow).makeVisible()
                }
            }
        }

        // Allow sends "Y" and deny sends "N"; both go through onConsentSelected.
        view.findViewById<DtacFontButton>(R.id.btn_allow).setDebouncedClickListener {
            onConsentSelected("Y")
        }

        view.findViewById<DtacFontButton>(R.id.btn_not_allow).setDebouncedClickListener {
            onConsentSelected("N")
        }

        // Clearing transformationMethod drops the default all-caps button styling, so server texts
        // show as written.
        view.findViewById<Button>(R.id.btn_allow).apply {
            transformationMethod = null
        }

        view.findViewById<DtacFontButton>(R.id.btn_not_allow).apply {
            transformationMethod = null
        }

        // Initial load
        viewModel.consentDomainData.value = "NONTELCO"

        // The "NONTELCO" value set just above is still delivered, because LiveData hands its
        // latest value to an observer when the observer becomes active. A null or empty access
        // token selects loadConsent; otherwise the token goes to loadConsentType.
        viewModel.consentDomainData.observe(viewLifecycleOwner) { consentType ->
            val accessToken: String? = mrtrActivity.viewModel.accessToken
            if (accessToken.isNullOrEmpty()) {
                viewModel.loadConsent(consentType)
            } else {
                viewModel.loadConsentType(consentType, accessToken)
            }
        }

        // The first entry is the default language. If telcos is null or empty, null goes to
        // setConsentNonTelco and every text becomes an empty string.
        viewModel.consentResponse.observe(viewLifecycleOwner) { response ->
            mrtrActivity.viewModel.setConsentNonTelco(
                response.telcos?.firstOrNull()
            )
            requireView().findViewById<DtacFontTextView>(R.id.tv_consent_title)
                .text = response.telcos?.firstOrNull()?.title ?: ""

            requireView().findViewById<DtacFontTextView>(R.id.tv_consent_description)
                .text = response.telcos?.firstOrNull()?.description ?: ""

            requireView().findViewById<DtacFontButton>(R.id.btn_allow)
                .text = response.telcos?.firstOrNull()?.allowText ?: ""

            requireView().findViewById<DtacFontButton>(R.id.btn_not_allow)
                .text = response.telcos?.firstOrNull()?.notAllowText ?: ""

            // orEmpty turns a null list into an empty one, so no tabs are built.
            setupTabs(view, response.telcos.orEmpty())
        }

        // Each emission subscribes again and adds to compositeDisposable. The !! throws if
        // findTelcoByLanguage returns null.
        viewModel.consentTypeData.observe(viewLifecycleOwner) { languageId ->
            val disposable = viewModel.findTelcoByLanguage(
                languageId
            )!!.subscribe { telco ->

                requireView().findViewById<DtacFontTextView>(R.id.tv_consent_title)
                    .text = telco.title

                requireView().findViewById<DtacFontTextView>(R.id.tv_consent_description)
                    .text = telco.description

                requireView().findViewById<DtacFontButton>(R.id.btn_allow)
                    .text = telco.allowText

                requireView().findViewById<DtacFontButton>(R.id.btn_not_allow)
                    .text = telco.notAllowText

                // Keeps selectedTelco in step with the texts just shown.
                viewModel.selectedTelco.value = telco
            }
            compositeDisposable.add(disposable)
        }
    }

    private fun setupTabs(view: View, telcos: List<ConsentNonTelco>) {
        // Tabs are built once per view, so a later consentResponse emission adds no duplicate tabs
        // or second listener.
        if (view.findViewById<DtacTabLayout>(R.id.tab_layout_language).tabCount > 0) return

        telcos.forEachIndexed { _, telco ->
            view.findViewById<DtacTabLayout>(R.id.tab_layout_language).apply {
                addTab(
                    view.findViewById<DtacTabLayout>(R.id.tab_layout_language).newTab()
                        .setText(telco.language)
                        .setContentDescription(telco.language)
                )
            }
        }

        // Attached after the tabs are added. TabLayout auto-selects the first tab added, but that
        // selection fires no callback here, so the first language's texts come from the
        // consentResponse observer instead.
        view.findViewById<DtacTabLayout>(R.id.tab_layout_language).addOnTabSelectedListener(tabSelectedListener)

        for (i in 0 until view.findViewById<DtacTabLayout>(R.id.tab_layout_language).tabCount) {
            // Child 0 of the TabLayout is its tab strip, and child i of the strip is tab i. With
            // three tabs, tab 0 gets the left background, tab 1 the center and tab 2 the right. A
            // single tab matches index 0 and gets the left one.
            val tabStrip = view.findViewById<DtacTabLayout>(R.id.tab_layout_language).getChildAt(0) as ViewGroup
            val tab = tabStrip.getChildAt(i)

            if (tab != null) {
                when (i) {
                    0 -> tab.setBackgroundResource(R.drawable.bg_consent_non_telco_tab_left)
                    view.findViewById<DtacTabLayout>(R.id.tab_layout_language).tabCount - 1 ->
                        tab.setBackgroundResource(R.drawable.bg_consent_non_telco_tab_right)
                    else -> tab.setBackgroundResource(R.drawable.bg_consent_non_telco_tab_center)
                }
            }
        }
    }

    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            // The tab position is sent as a string, so the second tab becomes "1". The
            // consentTypeData observer passes this string on as the language label.
            viewModel.consentTypeData.value = tab!!.position.toString()
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
        override fun onTabReselected(tab: TabLayout.Tab?) = Unit
    }

    /**
     * Stores the choice on the activity's view model before leaving the screen.
     */
    private fun onConsentSelected(consentValue: String) {
        mrtrActivity.viewModel.updateConsentNonTelco(consentValue)
        navigateToSuccess()
    }

    private fun navigateToSuccess() {
        with(mrtrActivity.viewModel) {
            // Card info and authorization are cleared before the success screen is pushed onto the
            // back stack under the name "success_screen".
            clearCardInfo()
            clearAuthorization()
        }
        mrtrActivity.replaceFragmentWithBackStack(
            fragment = MrtrPrepaidSuccessFragment.newInstance(),
            name = "success_screen"
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unsubscribes every language subscription. CompositeSubscription.clear leaves the
        // container reusable.
        compositeDisposable.clear()
    }

    override fun getScreenName(): String {
        // Reports the fully qualified class name.
        return MrtrPrepaidReregistNonTelcoFragment::class.java.name
    }

    override fun showErrors(errorCollection: ErrorCollection) {
        // Closing the dialog pops the back stack. Nothing happens when fragmentManager is null.
        val serverErrorDialog = ErrorDialog(requireActivity()) {
            fragmentManager?.popBackStack()
        }

        // Optional fields are set only when non-null. Any exception from the setters is caught, so
        // the dialog is still shown with whatever was set.
        try {
            serverErrorDialog.setDesc(errorCollection.desc)
            serverErrorDialog.setCode(errorCollection.code)
            if (errorCollection.responseDateTime != null) {
                serverErrorDialog.setResponseDateTime(errorCollection.responseDateTime)
            }
            if (errorCollection.additionalInfo != null) {
                serverErrorDialog.setAdditionalInfo(errorCollection.additionalInfo)
            }
            if (errorCollection.systemMessage != null) {
                serverErrorDialog.setSystemMessage(errorCollection.systemMessage)
            }
        } catch (e: Exception) {
            val errorMessage = "ServerErrorException class cast error : ${e.message}"
        }

        serverErrorDialog.show()
    }

    override fun showError(errorMessage: String) {
        // Shows a one-button dialog with the plain message. Closing it pops the back stack, the
        // same as in showErrors.
        val errorDialog = ErrorDialog2(requireActivity()) {
            fragmentManager?.popBackStack()
        }
        errorDialog.setSingleButton()
        errorDialog.setMessage(errorMessage)
        errorDialog.show()
    }
}
