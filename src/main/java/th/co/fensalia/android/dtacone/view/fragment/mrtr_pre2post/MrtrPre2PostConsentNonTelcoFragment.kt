package th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView

import com.google.android.material.tabs.TabLayout

import javax.inject.Inject

import kotlin.Pair

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.consent.ConsentNonTelco
import th.co.fensalia.android.dtacone.model.consent.ConsentNonTelcoResponse
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.livedata.EventObserver
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.MrtrNavigateDeviceSales
import th.co.fensalia.android.dtacone.view.activity.device_sale.DeviceSaleActivity
import th.co.fensalia.android.dtacone.view.activity.mrtr_pre2post.MrtrPre2PostActivity
import th.co.fensalia.android.dtacone.viewmodel.mrtr_pre2post.MrtrPre2PostViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import th.co.fensalia.android.dtacone.widget.view.DtacTabLayout

import unnamed.BaseFragment
import unnamed.ConsentNonTelcoViewModel
import unnamed.ConsentNonTelcoViewModelFactory
import unnamed.PostpaidRegistrationFragment
import unnamed.DependencyInjector
import unnamed.ComponentInterface
import unnamed.ErrorDialog
import unnamed.ErrorDialog2
import unnamed.MvpView
import unnamed.PrePostViewModelFactory
import androidx.lifecycle.ViewModelProviders
import rx.functions.Action1
import rx.subscriptions.CompositeSubscription
import unnamed.makeVisible

class MrtrPre2PostConsentNonTelcoFragment : BaseFragment(), MvpView,
    ConsentNonTelcoViewModel.ConsentNonTelcoViewModelListener,
    View.OnClickListener {

    @Inject
    lateinit var consentNonTelcoFactory: ConsentNonTelcoViewModelFactory
    private lateinit var viewModel: ConsentNonTelcoViewModel
    @Inject
    lateinit var mrtrPre2PostViewModelFactory: PrePostViewModelFactory
    private lateinit var mrtrPre2PostViewModel: MrtrPre2PostViewModel
    companion object {
        fun newInstance(mrtrConsentId: String): MrtrPre2PostConsentNonTelcoFragment {
            val fragment = MrtrPre2PostConsentNonTelcoFragment()
            val args = Bundle()
            // The consent id is stored under this key in the fragment arguments.
            args.putString("EXTRA_MRTR_CONSENT_ID", mrtrConsentId)
            fragment.setArguments(args)
            return fragment
        }
    }

    private val disposables = CompositeSubscription()

    override fun onStart() {
        super.onStart()
        mrtrPre2PostViewModel.uploadDocumentImage.observe(this.viewLifecycleOwner) { resource ->
            this.onResourceChanged(resource)
            return@observe
        }
        mrtrPre2PostViewModel.navigateSubmitToDeviceSale.observe(this.viewLifecycleOwner, EventObserver { it: Pair<Boolean, MrtrNavigateDeviceSales?> ->
            if (it.first) {
                val intent = Intent(requireActivity(), DeviceSaleActivity::class.java)
                intent.putExtra("bundlePostpaidRegist", it.second)
                requireActivity().startActivity(intent)
                requireActivity().finish()
            } else {
                (requireActivity() as MrtrPre2PostActivity)
                    .replaceFragment(
                        PostpaidRegistrationFragment.newInstance(),
                        PostpaidRegistrationFragment::class.java.simpleName
                    )
            }
        })

    }

    override fun showErrors(error: ErrorCollection) {
        val dialog = ErrorDialog(requireActivity()) { onErrorDialogDismissed() }

        try {
            dialog.setDescription(error.desc)
            dialog.setCode(error.code)
            if(error.responseDateTime != null) {
                dialog.setResponseDateTime(error.responseDateTime)
            }
            if(error.additionalInfo != null) {
                dialog.setAdditionalInfo(error.additionalInfo!!)
            }
            if(error.systemMessage != null) {
                dialog.setSystemMessage(error.systemMessage)
            }
        } catch (e: Exception) {
            val message = "ServerErrorException class cast error : " + e.message
        }

        dialog.show()
    }

    override fun showError(errorMsg: String) {
        val dialog = ErrorDialog2(requireActivity()) { onMessageDialogDismissed() }

        dialog.prepare()
        dialog.setMessage(errorMsg)
        dialog.show()
    }

    private fun onMessageDialogDismissed() {
        this.fragmentManager?.popBackStack()
    }

    private fun onErrorDialogDismissed() {
        this.fragmentManager?.popBackStack()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        setupViews(view)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        DependencyInjector.getComponent(requireActivity(), ComponentInterface::class.java)
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mrtrPre2PostViewModel =
            ViewModelProviders.of(requireActivity(), mrtrPre2PostViewModelFactory)
                .get(MrtrPre2PostViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_mrtr_form_consent_telco, container, false)
    }

    override fun getScreenName(): String {
        return "Postpaid Regis : CONSENT NONTELCO"
    }

    override fun onDestroy() {
        // Clearing happens before super, so telco subscriptions stop before the rest of the
        // teardown runs.
        disposables.clear()
        super.onDestroy()
    }

    /**
     * This cast throws unless the host is MrtrPre2PostActivity.
     */
    private val mrtrActivity: MrtrPre2PostActivity
        get() = requireActivity() as MrtrPre2PostActivity

    private fun onResourceChanged(resource: Resource<*>?) {
        // A null resource or null content is ignored. Only SUCCESS goes on to the device-sale
        // check.
        resource?.getContentIfNotHandled()?.let { response ->
            when (response.status) {
                StatusResource.LOADING -> onDismiss()
                StatusResource.SUCCESS -> {
                    onAction()
                    refreshRegistration()
                }
                StatusResource.ERROR -> onAction()
                else -> {}
            }
        }
    }

    private fun refreshRegistration() {
        mrtrPre2PostViewModel
            .submitPre2Post()
    }

    private fun setupViews(view: View) {
        view.findViewById<DtacFontButton>(R.id.DbBtnPositive).setOnClickListener(this)
        view.findViewById<DtacFontButton>(R.id.btn_not_allow).setOnClickListener(this)

        (view.findViewById<DtacFontButton>(R.id.DbBtnPositive) as Button).apply {
            transformationMethod = null
        }
        view.findViewById<DtacFontButton>(R.id.btn_not_allow).apply {
            transformationMethod = null
        }

        // The consent is loaded for the domain value set here, together with the host's subscriber
        // number.
        viewModel.consentDomainData.value = "NONTELCO"
        viewModel.consentDomainData.observe(viewLifecycleOwner) { submitConsentRequest(it) }
        viewModel.consentResponse.observe(viewLifecycleOwner) { bindConsentResponse(view, it) }
        viewModel.consentTypeData.observe(viewLifecycleOwner) { bindTelcoSelection(view, it) }
        view.findViewById<ScrollView>(R.id.dtacScrollView)?.let { scrollView ->
            scrollView.viewTreeObserver.addOnScrollChangedListener {
                checkScrollEnd(scrollView, view)
            }
        }
    }

    /**
     * Tabs are built only once. Later consent responses still update the texts, but they must not
     * add duplicate tabs or register the selection listener a second time.
     */
    private fun setupTabs(view: View, list: List<ConsentNonTelco>) {
        if (view.findViewById<DtacTabLayout>(R.id.DtLayoutTab).tabCount > 0) {
            return
        }
        list.forEach {
            val contentDescription =
                view.findViewById<DtacTabLayout>(R.id.DtLayoutTab).newTab()
                    .setText(it.language).setContentDescription(it.language)
            view.findViewById<DtacTabLayout>(R.id.DtLayoutTab).addTab(contentDescription)
        }
        view.findViewById<DtacTabLayout>(R.id.DtLayoutTab)
            .addOnTabSelectedListener(tabSelectedListener)
        val tabs =
            view.findViewById<DtacTabLayout>(R.id.DtLayoutTab).getChildAt(0) as ViewGroup
        val tabsCount =
            view.findViewById<DtacTabLayout>(R.id.DtLayoutTab).tabCount
        // Tab backgrounds depend on position. The first tab gets the contact shape, the last gets
        // the end shape, and the ones between get the center shape. With a single tab only the
        // first branch matches. With three tabs, indexes 0, 1 and 2 get contact, center and end.
        for (j in 0 until tabsCount) {
            val tab = tabs.getChildAt(j)
            if (tab != null) {
                when (j) {
                    0 -> {
                        tab.setBackgroundResource(R.drawable.bg_tab_consent_contact)
                    }
                    view.findViewById<DtacTabLayout>(R.id.DtLayoutTab).tabCount - 1 -> {
                        tab.setBackgroundResource(R.drawable.bg_tab_consent)
                    }
                    else -> {
                        tab.setBackgroundResource(R.drawable.bg_tab_consent_center)
                    }
                }
            }
        }
    }

    private fun bindConsentResponse(view: View, response: ConsentNonTelcoResponse) {
        // The first consent entry supplies the initial texts. The consents list must be non-null
        // and non-empty, or this throws.
        view.findViewById<DtacFontTextView>(R.id.DtvTitle).text = response.consents!![0].title
        view.findViewById<DtacFontTextView>(R.id.DtvBody).text = response.consents!![0].description
        view.findViewById<DtacFontButton>(R.id.DbBtnPositive).text = response.consents!![0].allowButtonText
        view.findViewById<DtacFontButton>(R.id.btn_not_allow).text = response.consents!![0].notAllowButtonText
        // Tabs are set up from the same list, so tab positions follow the order of the consents
        // list.
        setupTabs(view, response.consents!!)
        scheduleScrollCheck(view)
    }

    private fun bindTelcoSelection(view: View, language: String) {
        // Every language change adds a new subscription. They are all cleared together in ja.
        // findTelcoByLanguage must not return null here.
        disposables.add(
            viewModel.findTelcoByLanguage(language)!!
                .subscribe(Action1<ConsentNonTelco> { telco ->
                    applyConsentNonTelco(view, telco)
                })
        )
    }

    private fun applyConsentNonTelco(view: View, consentByLanguage: ConsentNonTelco) {
        view.findViewById<DtacFontTextView>(R.id.DtvTitle).text = consentByLanguage.title
        view.findViewById<DtacFontTextView>(R.id.DtvBody).text = consentByLanguage.description
        view.findViewById<DtacFontButton>(R.id.DbBtnPositive).text = consentByLanguage.allowButtonText
        view.findViewById<DtacFontButton>(R.id.btn_not_allow).text = consentByLanguage.notAllowButtonText
        // Storing the shown consent makes its id and version the ones that submitAnswer sends.
        viewModel.selectedTelco.value = consentByLanguage
        scheduleScrollCheck(view)
    }

    /**
     * Heights are compared 500 ms after the texts change, so the check sees the layout that
     * follows the new text.
     */
    private fun scheduleScrollCheck(view: View) {
        Handler().postDelayed({
            checkScrollableContent(view)
        }, 500)
    }

    private fun checkScrollableContent(view: View) {
        val scrollView = view.findViewById<ScrollView>(R.id.dtacScrollView)

        // When the bottom content is no taller than the scroll view, there is nothing to scroll.
        // In that case the not-allow button is shown at once instead of waiting for the end of the
        // scroll.
        if (scrollView != null && view.findViewById<LinearLayout>(R.id.DllBottom).height <= scrollView.height) {
            // Content fits within the screen, no scrollable content
            showNotAllowButton(view)
        }
    }


    private fun initViewModel() {
        viewModel = ViewModelProviders.of(this, consentNonTelcoFactory).get(ConsentNonTelcoViewModel::class.java)
        viewModel.attachView(this)
    }

    private fun submitConsentRequest(domainData: String) {
        viewModel
            .loadConsent(domainData)
    }

    override fun onClick(v: View?) {
        // The positive button answers "Y" and the not-allow button answers "N".
        when (v!!.id) {
            R.id.DbBtnPositive -> {
                submitAnswer("Y")
            }
            R.id.btn_not_allow -> {
                submitAnswer("N")
            }
        }
    }

    private fun submitAnswer(answerData: String) {
        // Nothing is submitted until a consent has been selected through applyConsentNonTelco.
        // Taps before that are ignored.
        viewModel.selectedTelco.value?.let {
            mrtrPre2PostViewModel.uploadImage(answerData, it.consentVersion.orEmpty(), it.consentId.orEmpty())
        }
    }

    private fun showNotAllowButton(view: View) {

        // The scroll listener calls this on every scroll change. The GONE check makes the
        // one-second decelerating fade-in run only the first time.
        if (view.findViewById<DtacFontButton>(R.id.btn_not_allow).visibility == View.GONE) {
            AlphaAnimation(0.0f, 1.0f).also { avLogoAnim ->
                avLogoAnim.interpolator = DecelerateInterpolator()
                avLogoAnim.duration = 1000

                AnimationSet(false).also { animationSet ->
                    animationSet.addAnimation(avLogoAnim)
                    view.findViewById<DtacFontButton>(R.id.btn_not_allow).animation = animationSet
                }

                view.findViewById<DtacFontButton>(R.id.btn_not_allow).let { makeVisible(it) }
            }
        }
    }

    private val tabSelectedListener: TabLayout.OnTabSelectedListener = object : TabLayout.OnTabSelectedListener{
        override fun onTabSelected(tab: TabLayout.Tab?) {
            // The tab position goes out as a string, for example "1" for the second tab.
            // bindTelcoSelection receives it as its language argument.
            viewModel.consentTypeData.value = tab!!.position.toString()
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {}

        override fun onTabReselected(tab: TabLayout.Tab?) {}
    }

    private fun checkScrollEnd(scrollView: ScrollView, view: View) {
        // Reaching the bottom reveals the not-allow button.
        if (!scrollView.canScrollVertically(1)) { // 1 means down direction
            // At the end of the scroll view
            showNotAllowButton(view)
        }
    }
}
