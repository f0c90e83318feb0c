/*
 * Shows the non-telco consent screen of the eSIM postpaid registration and sends the user's allow
 * or refuse answer. The fragment's own ConsentNonTelcoViewModel loads consent texts for the
 * "NONTELCO" domain; each consent becomes a tab, and selecting a tab looks up that consent, shows
 * its texts and stores it as the selected one. The allow and not-allow buttons pass "Y" or "N",
 * with the selected consent's id and version, to the activity's ESimPostpaidViewModel, whose
 * navigation, error and loading LiveData this fragment observes from onStart. The not-allow button
 * fades in only after the content is scrolled to its end or fits without scrolling.
 */
package th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.consent_non_telco

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.consent.ConsentNonTelco
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.livedata.EventObserver
import th.co.fensalia.android.dtacone.model.livedata.FragmentNavEvent
import th.co.fensalia.android.dtacone.view.activity.eSIM.ESimActivity
import th.co.fensalia.android.dtacone.viewmodel.esim.ESimPostpaidViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import th.co.fensalia.android.dtacone.widget.view.DtacTabLayout
import unnamed.BaseFragment
import unnamed.ConsentNonTelcoViewModel
import unnamed.ConsentNonTelcoViewModelFactory
import unnamed.DependencyInjector
import unnamed.ErrorDialog
import unnamed.InjectionComponent
import unnamed.MvpView
import th.co.fensalia.android.dtacone.R
import rx.subscriptions.CompositeSubscription
import unnamed.makeVisible

/**
 * Because it implements ConsentNonTelcoViewModel.View and is attached in initViewModel, that view
 * model reports its errors through showErrors and showError. onAttach must inject the factory
 * before onViewCreated reads it.
 */
class ESimPostpaidConsentNonTelcoFragment : BaseFragment(), MvpView,ConsentNonTelcoViewModel.View, View.OnClickListener {
    companion object {
        fun newInstance(): ESimPostpaidConsentNonTelcoFragment {
            // Arguments are an empty Bundle; the screen reads no arguments.
            return ESimPostpaidConsentNonTelcoFragment().apply { arguments = Bundle() }
        }
    }

    @Inject
    lateinit var viewModelConsentNonTelcoFactory: ConsentNonTelcoViewModelFactory
    /**
     * Assigned in initViewModel from onViewCreated; reading it earlier throws because it is
     * lateinit.
     */
    lateinit var viewModel: ConsentNonTelcoViewModel
    /**
     * Holds the findTelcoByLanguage subscriptions made on each tab change; cleared in onDestroy.
     */
    private val disposables = CompositeSubscription()
    /**
     * Kept so onDestroyView can unregister the scroll listener, which captures the old view.
     */
    private var scrollChangedListener: ViewTreeObserver.OnScrollChangedListener? = null
    /**
     * Throws ClassCastException if the host activity is not an ESimActivity.
     */
    private val eSimActivity: ESimActivity
        get() = activity as ESimActivity
    /**
     * Shared with the activity, so the outcome of submitConsentNonTelco comes back through the
     * LiveData observed in onStart.
     */
    private val postpaidViewModel: ESimPostpaidViewModel
        get() = eSimActivity.eSimPostpaidViewModel

    private val onTabSelectedListener: TabLayout.OnTabSelectedListener =
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    val position = tab!!.position
                    // The tab index becomes a string, e.g. the second tab sends "1", and the
                    // consentTypeData observer resolves it through findTelcoByLanguage.
                    viewModel.consentTypeData.value = position.toString()
                }
                override fun onTabUnselected(tab: TabLayout.Tab?) {}
                override fun onTabReselected(tab: TabLayout.Tab?) {}
            }
    override fun onStart() {
        super.onStart()
        // onStart can run again after the fragment is restarted; removing the old observers first
        // keeps each LiveData from gaining duplicate observers.
        postpaidViewModel.navigateNextDataOf.removeObservers(viewLifecycleOwner)
        postpaidViewModel.showErrorMessageLiveData.removeObservers(viewLifecycleOwner)
        postpaidViewModel.loadingStatus.removeObservers(viewLifecycleOwner)
        postpaidViewModel.navigateNextDataOf.observe(viewLifecycleOwner, EventObserver<FragmentNavEvent> {
            val fragment = it.createFragment()
            (eSimActivity).replaceFragmentWithBackStack(fragment, it.tag)
        })
        postpaidViewModel.showErrorMessageLiveData.observe(
                viewLifecycleOwner,
                Observer { resource ->
                    resource?.getContentIfNotHandled()?.takeIf {
                        // A dialog is shown only when the content has SUCCESS status and non-null
                        // data.
                        it.status == StatusResource.SUCCESS
                    }?.data?.let { errorCollection ->
                        showErrorDialog(errorCollection)
                    }
                }
        )
        postpaidViewModel.loadingStatus.observe(
            viewLifecycleOwner,
            Observer { status ->
                when (status) {
                    // Any other status leaves the loading indicator unchanged.
                    StatusResource.SUCCESS, StatusResource.DISMISS -> hideLoading()
                    StatusResource.LOADING -> showLoading()
                    else -> {}
                }
            }
        )
    }
    /**
     * Unlike showErrors, this dialog has no dismiss callback, so the user stays on this screen.
     */
    private fun showErrorDialog(errorCollection: ErrorCollection) {
        val dialog = ErrorDialog(requireContext())
        dialog.setMessage(errorCollection.desc)
        dialog.setErrorCode(errorCollection.code)
        dialog.show()
    }
    private fun submitConsent(status: String) {
        val selectedTelco = viewModel.selectedTelco.value
        // Does nothing while selectedTelco is null; it is set only when a tab selection is
        // resolved in the consentTypeData observer.
        selectedTelco?.let {
            postpaidViewModel.submitConsentNonTelco(status, it.consentId, it.consentVersion)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model must exist before setupListeners observes its LiveData.
        initViewModel()
        setupListeners(view)
    }

    override fun showErrors(errorCollection: ErrorCollection) {
        // Dismissing this dialog pops the back stack, leaving the consent screen.
        val dialog = ErrorDialog(activity) {
            parentFragmentManager.popBackStack()
        }
        dialog.setSingleButton()
        dialog.setMessage(errorCollection.desc)
        dialog.setErrorCode(errorCollection.code)
        dialog.show()
    }
    private fun initViewModel(){
        viewModel = ViewModelProvider(this, viewModelConsentNonTelcoFactory).get(ConsentNonTelcoViewModel::class.java)
        viewModel.attachView(this)
    }

    private fun checkScrollHeight(view: View) {
        val scrollView = view.findViewById<ScrollView>(R.id.scroll_view)
        scrollView?.let {
            val contentHeight = view.findViewById<LinearLayout>(R.id.layout_content).height
            // When the content fits, e.g. 800 px of content in a 1000 px scroll view, no scroll
            // event can reach the end, so the not-allow button is revealed directly.
            if (contentHeight <= it.height) showNotAllowButton(view)
        }
    }

    private fun showNotAllowButton(view: View) {
        val button = view.findViewById<DtacFontButton>(R.id.btn_not_allow)
        // Acts only while the button is GONE, so repeated scroll events at the bottom do not
        // restart the 1000 ms fade.
        if (button.visibility == View.GONE) {
            val fadeIn = AlphaAnimation(0f, 1f).apply {
                interpolator = DecelerateInterpolator()
                duration = 1000
            }
            val set = AnimationSet(false).apply { addAnimation(fadeIn) }
            view.findViewById<DtacFontButton>(R.id.btn_not_allow).animation = set
            makeVisible(view.findViewById(R.id.btn_not_allow))
        }
    }

    override fun showError(errorMessage: String) {
        val dialog = ErrorDialog(activity) {
            parentFragmentManager.popBackStack()
        }
        dialog.setSingleButton()
        dialog.setMessage(errorMessage)
        dialog.show()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fills viewModelConsentNonTelcoFactory, which initViewModel reads later in onViewCreated.
        DependencyInjector.get(activity, InjectionComponent::class.java)
                .showPostpaidConsentNonTelco(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_esim_postpaid_consent_nontelco, container, false)
    }

    override fun onDestroyView() {
        // Unregisters from the window's observer so the listener and the view it captures are not
        // kept after the view is gone.
        scrollChangedListener?.let {
            activity?.window?.decorView?.viewTreeObserver?.removeOnScrollChangedListener(it)
        }
        scrollChangedListener = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    private fun scheduleScrollCheck(view: View) {
        // The 500 ms delay gives the newly set texts time to be laid out before the heights are
        // compared.
        Handler().postDelayed({ checkScrollHeight(view) }, 500)
    }

    private fun setupTabs(view: View, list: List<ConsentNonTelco>) {
        // Tabs are built once per view; a later consentResponse emission keeps the existing tabs.
        if (view.findViewById<DtacTabLayout>(R.id.tab_layout).tabCount > 0) return
        val tabLayout = view.findViewById<DtacTabLayout>(R.id.tab_layout)
        for (data in list) {
            val tabText = data.tabName
            val tab = tabLayout.newTab().setText(tabText).setTag(tabText)
            view.findViewById<DtacTabLayout>(R.id.tab_layout).addTab(tab)
        }
        // The listener is registered only after the tabs are added, so adding them fires no
        // consentTypeData update.
        view.findViewById<DtacTabLayout>(R.id.tab_layout).addOnTabSelectedListener(onTabSelectedListener)
        val tabs = view.findViewById<DtacTabLayout>(R.id.tab_layout).tabCount
        for (i in 0 until tabs) {
            // The tab layout's first child is the container holding the tab views, indexed by tab
            // position.
            val tab = view.findViewById<DtacTabLayout>(R.id.tab_layout).getChildAt(0) as ViewGroup
            val tabView = tab.getChildAt(i)
            if (tabView != null) {
                val lastIndex = view.findViewById<DtacTabLayout>(R.id.tab_layout).tabCount - 1
                // With three tabs, index 0 gets the first-tab background, 1 the center one and 2
                // the last one; a single tab matches i == 0 and gets the first-tab background.
                when {
                    i == 0 -> { tabView.setBackgroundResource(R.drawable.tab_first_layout) }
                    i == lastIndex -> { tabView.setBackgroundResource(R.drawable.tab_last_layout) }
                    else -> { tabView.setBackgroundResource(R.drawable.tab_center) }
                }
            }
        }

    }


    private fun setupListeners(view: View) {
        view.findViewById<DtacFontButton>(R.id.btn_allow).setOnClickListener(this)
        view.findViewById<DtacFontButton>(R.id.btn_not_allow).setOnClickListener(this)
        view.findViewById<DtacFontButton>(R.id.btn_allow).transformationMethod = null
        view.findViewById<DtacFontButton>(R.id.btn_not_allow).transformationMethod = null
        // Set before observing; the value is delivered once the view lifecycle starts, triggering
        // loadConsent("NONTELCO").
        viewModel.consentDomainData.value = "NONTELCO"
        viewModel.consentDomainData.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            viewModel.loadConsent(it)
        })
        viewModel.consentResponse.observe(viewLifecycleOwner, Observer {
            with(view) {
                // Requires consents to be non-null and non-empty; the first consent fills the
                // texts until a tab is selected.
                findViewById<DtacFontTextView>(R.id.tv_title).text = it.consents!![0].title
                findViewById<DtacFontTextView>(R.id.tv_description).text = it.consents!![0].description

                // For buttons:
                findViewById<DtacFontButton>(R.id.btn_allow).text = it.consents!![0].allowButtonText
                findViewById<DtacFontButton>(R.id.btn_not_allow).text = it.consents!![0].notAllowButtonText
                //Setup tabs.
                setupTabs(view, it.consents!!)
                scheduleScrollCheck(view)
            }
        })
        viewModel.consentTypeData.observe(viewLifecycleOwner, Observer {
            // The lookup result replaces the texts and becomes selectedTelco, which the buttons
            // later submit.
            disposables.add(
                    viewModel.findTelcoByLanguage(it)!!.subscribe { selectedTelco ->
                        with(view) {
                            findViewById<DtacFontTextView>(R.id.tv_title).text = selectedTelco.title
                            findViewById<DtacFontTextView>(R.id.tv_description).text = selectedTelco.description
                            findViewById<DtacFontButton>(R.id.btn_allow).text = selectedTelco.allowButtonText
                            findViewById<DtacFontButton>(R.id.btn_not_allow).text = selectedTelco.notAllowButtonText
                            viewModel.selectedTelco.value = selectedTelco
                            scheduleScrollCheck(view)
                        }
                    }
            )
        })

        val scrollView: ScrollView? = view.findViewById(R.id.scroll_view)
        // Add a scroll listener to the ScrollView

        if (scrollView != null) {
            scrollView.viewTreeObserver.addOnScrollChangedListener(ViewTreeObserver.OnScrollChangedListener {
                // Check if the end of the ScrollView content has been reached
                if (!scrollView.canScrollVertically(1)) {
                    // User has reached the end of the ScrollView
                    showNotAllowButton(view)
                }
            }.also { scrollChangedListener = it })
        }
    }
    override fun onClick(v: View?) {
        // A null view throws here; clicks from other ids are ignored.
        when (v!!.id) {
            R.id.btn_allow -> {
                submitConsent("Y")
            }
            R.id.btn_not_allow -> {
                submitConsent("N")
            }
        }
    }
    /**
     * Fixed screen name returned to BaseFragment.
     */
    override fun getScreenName(): String = "Postpaid Regis : CONSENT NONTELCO"
}
