/*
 * Shows a non-telco consent text in one language tab per entry and sends the user's allow or
 * not-allow answer through the hosting registration activity's view model. In onViewCreated the
 * view model is built first. Then consentDomainData is set to "NONTELCO", which triggers
 * loadConsent. The response fills the texts from the first entry and builds the tabs. Picking a
 * tab sets consentTypeData, whose lookup stores the matching entry in selectedTelco, which the
 * buttons read. Activity-level observers are added in onStart and removed in onStop. Rx
 * subscriptions build up in disposables until onDestroy.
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

import kotlinx.android.synthetic.main.fragment_mrtr_postpaid_consent_non_telco.*
import kotlinx.android.synthetic.main.fragment_mrtr_postpaid_consent_non_telco.view.*

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.consent.ConsentNonTelco
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.livedata.EventObserver
import th.co.fensalia.android.dtacone.view.activity.mrtr_postpaid_registration.MrtrPostpaidRegistrationActivity
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton

import unnamed.MrtrPostpaidRegistrationView
import unnamed.BaseFragment
import rx.subscriptions.CompositeSubscription
import unnamed.ConsentNonTelcoViewModel
import unnamed.ConsentNonTelcoViewModelFactory
import unnamed.DependencyInjector
import unnamed.ErrorDialog
import unnamed.ErrorDialog2
import unnamed.FragmentInjectable
import unnamed.MvpView
import androidx.lifecycle.ViewModelProviders
import unnamed.makeVisible
import unnamed.setClickListener

class MrtrPostpaidConsentNonTelcoFragment : BaseFragment(), MvpView,
    ConsentNonTelcoViewModel.ConsentNonTelcoViewModelListener {

    /**
     * Not assigned anywhere in this class, yet initViewModel reads it, so it must be set before
     * onViewCreated or the read throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelConsentNonTelcoFactory: ConsentNonTelcoViewModelFactory
    private lateinit var viewModel: ConsentNonTelcoViewModel

    /**
     * Gets one subscription per tab selection and is cleared only in onDestroy.
     */
    private val disposables = CompositeSubscription()
    override fun getScreenName() = "Postpaid Regis : CONSENT NONTELCO"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        DependencyInjector.fragmentComponent(requireActivity(), MrtrPostpaidRegistrationView::class.java)
            .showConsentNonTelcoFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_mrtr_postpaid_consent_non_telco, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        initView(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    override fun onStop() {
        // Removes exactly the three observers added in onStart, so a stop and start cycle does not
        // register each of them twice on the same viewLifecycleOwner.
        registration.viewModel.navigateFragmentEvent.removeObservers(viewLifecycleOwner)
        registration.viewModel.addConsentStatus().removeObservers(viewLifecycleOwner)
        registration.viewModel.status().removeObservers(viewLifecycleOwner)
        super.onStop()
    }

    override fun onStart() {
        super.onStart()
        registration.viewModel.navigateFragmentEvent.observe(viewLifecycleOwner, EventObserver { event ->
            registration.addFragmentWithBackStack(event.createFragment(), event.tag)
        })
        // A SUCCESS status carrying non-null data is shown in an ErrorDialog. Any other status
        // shows nothing. The chain also stops when getContentIfNotHandled returns null.
        registration.viewModel.addConsentStatus().observe(viewLifecycleOwner) { addConsentStatus ->
            addConsentStatus?.getContentIfNotHandled()?.run {
                if (status == StatusResource.SUCCESS) {
                    data?.let { errorData ->
                        ErrorDialog(requireActivity(), null).apply {
                            try {
                                message = errorData.desc
                                code = errorData.code
                                // Optional fields are copied only when non-null, so the dialog
                                // keeps its own values for missing ones.
                                if (errorData.responseDateTime != null) {
                                    dateTime = errorData.responseDateTime
                                }
                                if (errorData.additionalInfo != null) {
                                    additionalInfo = errorData.additionalInfo
                                }
                                if (errorData.systemMessage != null) {
                                    systemMessage = errorData.systemMessage
                                }
                            } catch (e: Exception) {
                                val error = "ServerErrorException class cast error : " + e.message
                            }
                        }.show()
                    }
                }
            }
        }
        // Every value other than LOADING, null included, goes to onAction.
        registration.viewModel.status().observe(viewLifecycleOwner) { status ->
            when (status) {
                StatusResource.LOADING -> onDismiss()
                else -> onAction()
            }
        }
    }

    override fun showErrors(errorCollection: ErrorCollection) {
        // The callback given to the dialog pops the fragment back stack. Because of the safe call,
        // nothing is popped if fragmentManager is null by then.
        ErrorDialog(requireActivity()) {
            fragmentManager?.popBackStack()
        }.apply {
            try {
                message = errorCollection.desc
                code = errorCollection.code
                if (errorCollection.responseDateTime != null) {
                    dateTime = errorCollection.responseDateTime
                }
                if (errorCollection.additionalInfo != null) {
                    additionalInfo = errorCollection.additionalInfo
                }
                if (errorCollection.systemMessage != null) {
                    systemMessage = errorCollection.systemMessage
                }
            } catch (e: Exception) {
                val error = "ServerErrorException class cast error : " + e.message
            }
        }.show()
    }

    override fun showError(errorMessage: String) {
        ErrorDialog2(requireActivity()) {
            // Unlike showErrors, this uses !!, so it throws NullPointerException if
            // fragmentManager is null when the callback runs.
            fragmentManager!!.popBackStack()
        }.apply {
            hideTitle()
            message = errorMessage
        }.show()
    }

    private fun initViewModel() {
        val consentNonTelcoViewModelFactory = viewModelConsentNonTelcoFactory
        // The view model is scoped to this fragment, so a later onViewCreated on the same instance
        // gets the same view model back.
        viewModel = ViewModelProviders
            .of(this, consentNonTelcoViewModelFactory)
            .get(ConsentNonTelcoViewModel::class.java)
        viewModel.attachView(this)
    }

    private fun initView(view: View) {
        // "Y" and "N" are the flag values passed on to addConsent.
        view.btn_allow.setOnClickListener {
            saveConsent("Y")
        }
        view.btn_not_allow.setOnClickListener {
            saveConsent("N")
        }

        // Clearing the transformation method shows the server-supplied button text exactly as
        // given, with no all-caps transformation.
        view.btn_allow.transformationMethod = null
        view.btn_not_allow.transformationMethod = null

        // The value is set before observing; LiveData delivers the current value to a new
        // observer, so loadConsent("NONTELCO") runs once the view lifecycle is started.
        viewModel.consentDomainData.value = "NONTELCO"
        viewModel.consentDomainData.observe(viewLifecycleOwner) { consentMethod ->
            viewModel.loadConsent(consentMethod)
        }
        // Reads the first entry only. A null consents list or an empty one throws here.
        viewModel.consentResponse.observe(viewLifecycleOwner) { response ->
            textView_Tab_Header_Title.text = response.consents!![0].title
            textView_Tab_Description.text = response.consents!![0].description
            btn_allow.text = response.consents!![0].allowButtonText
            btn_not_allow.text = response.consents!![0].notAllowButtonText
            setupTabs(view, response.consents!!)
            scheduleScrollCheck(view)
        }

        // Each selection starts a new lookup. Its result becomes selectedTelco, which saveConsent
        // depends on.
        viewModel.consentTypeData.observe(viewLifecycleOwner) { consentType ->
            viewModel.findTelcoByLanguage(consentType)!!
                .subscribe {
                    textView_Tab_Header_Title.text = it.title
                    textView_Tab_Description.text = it.description
                    btn_allow.text = it.allowButtonText
                    btn_not_allow.text = it.notAllowButtonText
                    viewModel.selectedTelco.value = it
                    scheduleScrollCheck(view)
                }.apply { disposables.add(this) }
        }
        val scrollView = view.findViewById<ScrollView>(R.id.scroll_view)
        // canScrollVertically(1) is false once the view is at the bottom, so reaching the end of
        // the text reveals the not-allow button.
        scrollView?.viewTreeObserver?.addOnScrollChangedListener {
            if (!scrollView.canScrollVertically(1)) {
                animateNotAllowButton(view)
            }
        }
    }

    private fun saveConsent(allow: String) {
        // Until a lookup has set selectedTelco, a click sends nothing.
        viewModel.selectedTelco.value?.run {
            registration.viewModel.addConsent(allow, consentId, consentVersion)
        }
    }

    // Shows the not-allow button when the content fits without scrolling
    private fun scheduleScrollCheck(view: View) {
        // The 500 ms delay gives the new text time to be laid out before heights are compared. For
        // example, a box 800 px tall in a scroll view 1200 px tall cannot scroll, so the button is
        // revealed without waiting for a scroll.
        Handler().postDelayed({
            val scrollView = view.findViewById<ScrollView>(R.id.scroll_view)
            val linearLayoutBoxScroll = view.findViewById<LinearLayout>(R.id.linearLayoutBoxScroll)
            if (scrollView != null && linearLayoutBoxScroll.height <= scrollView.height) {
                animateNotAllowButton(view)
            }
        }, 500)
    }

    private fun animateNotAllowButton(view: View) {
        // Acts only while the button is GONE, so repeated scroll callbacks do not restart the 1000
        // ms fade from alpha 0 to 1.
        if (view.findViewById<DtacFontButton>(R.id.btn_not_allow).visibility == View.GONE) {
            val fadeIn = AlphaAnimation(0.0f, 1.0f).apply {
                interpolator = DecelerateInterpolator()
                duration = 1000
            }
            val animationSet = AnimationSet(false).apply {
                addAnimation(fadeIn)
            }

            view.findViewById<DtacFontButton>(R.id.btn_not_allow).animation = animationSet
            view.findViewById<DtacFontButton>(R.id.btn_not_allow).makeVisible()
        }
    }

    /**
     * Throws ClassCastException if the fragment is hosted by any other activity.
     */
    private val registration: MrtrPostpaidRegistrationActivity
        get() = requireActivity() as MrtrPostpaidRegistrationActivity


    private val tabListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            // The tag holds the entry's language, which becomes the key for findTelcoByLanguage.
            viewModel.consentTypeData.value = tab!!.tag.toString()
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {}

        override fun onTabReselected(tab: TabLayout.Tab?) {}
    }

    private fun setupTabs(view: View, consentNonTelcoList: List<ConsentNonTelco>) {
        // Returns early once tabs exist, so a repeated consentResponse does not add duplicate tabs
        // or a second listener.
        if (view.tabLayout.tabCount > 0) return
        consentNonTelcoList.forEach { consentNonTelco ->
            view.tabLayout.addTab(
                view.tabLayout.newTab().setText(consentNonTelco.language).setTag(consentNonTelco.language)
            )
        }

        // The listener is added after the tabs, so it reacts only to selections made after this
        // point.
        view.tabLayout.addOnTabSelectedListener(tabListener)

        for (i in 0 until view.tabLayout.tabCount) {
            // The tab views are children of the TabLayout's first child. With one tab, index 0
            // matches the first branch and gets the left style. With three tabs, the styles are
            // left, middle and right.
            val vg = view.tabLayout.getChildAt(0) as ViewGroup
            val tab = vg.getChildAt(i)
            tab?.let {
                when (i) {
                    0 -> {
                        it.setBackgroundResource(R.drawable.tab_corner_left_selector)
                    }

                    view.tabLayout.tabCount - 1 -> {
                        it.setBackgroundResource(R.drawable.tab_corner_right_selector)
                    }

                    else -> {
                        it.setBackgroundResource(R.drawable.tab_corner_middle_selector)
                    }
                }
            }
        }
    }

    companion object {

        /**
         * Puts the consent id into the arguments under "EXTRA_MRTR_CONSENT_ID".
         */
        fun newInstance(mrtrConsentId: String): MrtrPostpaidConsentNonTelcoFragment {
            val fragment = MrtrPostpaidConsentNonTelcoFragment()
            val bundle = Bundle().apply {
                putString("EXTRA_MRTR_CONSENT_ID", mrtrConsentId)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
