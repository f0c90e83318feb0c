package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.widget.ScrollView

import com.google.android.material.tabs.TabLayout

import javax.inject.Inject

import th.co.fensalia.android.dtacone.model.consent.ConsentNonTelco
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.p2post.submit.omr.request.Pre2postRegistrationRequest
import th.co.fensalia.android.dtacone.model.withDevice.comfirm.LegalAddress
import th.co.fensalia.android.dtacone.presenter.p2post.Pre2postSubmitPresenter
import th.co.fensalia.android.dtacone.view.activity.p2post.Pre2PostActivity
import th.co.fensalia.android.dtacone.view.activity.withDevice.WithDeviceActivity
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import th.co.fensalia.android.dtacone.widget.view.DtacTabLayout
import th.co.fensalia.android.dtacone.R
import androidx.lifecycle.ViewModelProviders
import rx.subscriptions.CompositeSubscription

class ConsentNonTelcoFragment3 : BaseFragment(), MvpView,
    ConsentNonTelcoViewModel.ConsentNonTelcoViewModelListener,
    View.OnClickListener, Pre2postSubmitPresenter.View {

    companion object {

        /**
         * Arguments go into a Bundle so they survive fragment recreation. The getters below read
         * the same keys, so each key must match exactly.
         */
        fun newInstance(
            request: Pre2postRegistrationRequest?,
            idCard: IdCardInformationCollection?,
            mrtrConsentId: String?
        ): ConsentNonTelcoFragment3 {
            return ConsentNonTelcoFragment3().apply {
                arguments = Bundle().apply {
                    putParcelable("EXTRA_REGISTRATION_REQUEST", request)
                    putParcelable("EXTRA_ID_CARD", idCard)
                    putString("EXTRA_MRTR_CONSENT_ID", mrtrConsentId)
                }
            }
        }
    }

    override fun getScreenName() = "Pre2Post : Consent Non Telco"

    @Inject
    lateinit var presenter: Pre2postSubmitPresenter

    @Inject
    lateinit var viewModelConsentNonTelcoFactory: ConsentNonTelcoViewModelFactory

    private lateinit var viewModel: ConsentNonTelcoViewModel
    private val disposables = CompositeSubscription()
    /**
     * setupViewModel must run before bindViews, because bindViews reads the lateinit viewModel and
     * would throw if it were not yet assigned.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewModel()
        bindViews(view)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // inject component
        val previewComponent = DependencyInjector
            .get(activity, PreviewComponent::class.java)
        // Injection has to happen before presenter.attachView, or reading the lateinit presenter
        // throws UninitializedPropertyAccessException.
        previewComponent.inject(this)

        presenter.attachView(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.p2p_fragment_preview_consent_non_telco, container, false)
    }

    override fun onDestroy() {
        // Releases the presenter attached in onAttach and the subscriptions collected in
        // bindViews.
        presenter.dispose()
        disposables.clear()
        super.onDestroy()
    }

    fun setupTabs(view: View, data: List<ConsentNonTelco>) {
        val tabLayout = view.findViewById<DtacTabLayout>(R.id.tlLanguage)
        // consentResponse can deliver more than once. This guard keeps a second delivery from
        // adding a duplicate set of tabs.
        if (tabLayout.tabCount > 0) return
        data.forEach {
            tabLayout.addTab(tabLayout.newTab().setText(it.language).setTag(it.language))
        }
        tabLayout.addOnTabSelectedListener(tabListener)
        // Tab views sit under the layout's first child. With one tab, i is 0, so it gets the left
        // background.
        for (i in 0 until tabLayout.tabCount) {
            val tab = (tabLayout.getChildAt(0) as ViewGroup).getChildAt(i)
            tab?.apply {
                if (i == 0) {
                    setBackgroundResource(R.drawable.tab_bg_selected_left)
                } else if (i == tabLayout.tabCount - 1) {
                    setBackgroundResource(R.drawable.tab_bg_selected_right)
                } else {
                    setBackgroundResource(R.drawable.tab_bg_selected_center)
                }
            }
        }
    }

    private val tabListener: TabLayout.OnTabSelectedListener =
        object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                viewModel.consentTypeData.setValue(tab!!.tag.toString())
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        }

    fun getIdCard(): IdCardInformationCollection? {
        // Throws if the fragment was created without newInstance, because arguments is then null.
        return arguments!!.getParcelable("EXTRA_ID_CARD")
    }

    fun getMrtrConsentId(): String {
        // Both !! throw if the arguments or the consent id are missing.
        return arguments!!.getString("EXTRA_MRTR_CONSENT_ID")!!
    }

    fun getParentActivity() = (activity as Pre2PostActivity)

    fun getRegistrationRequest(): Pre2postRegistrationRequest? {
        return arguments!!.getParcelable("EXTRA_REGISTRATION_REQUEST")
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btn_allow -> {
                submitRegistration("Y")
            }
            R.id.btn_not_allow -> {
                submitRegistration("N")
            }
        }
    }

    fun submitRegistration(answer: String) {
        // toInt throws NumberFormatException for a non-numeric id. If the request is null these
        // assignments are skipped, but the !! below then throws.
        getRegistrationRequest()?.mrtrConsentId = getMrtrConsentId().toInt()
        // selectedTelco is only set in the consentTypeData observer in bindViews. The !! throws if
        // no value is there yet.
        getRegistrationRequest()?.consentId = viewModel.selectedTelco.value!!.consentId
        getRegistrationRequest()?.answer = answer

        val data = presenter.createRequestBody(getRegistrationRequest()!!)
        val imagePart = presenter.createImagePart(getIdCard())

        presenter.submit(data, imagePart, getRegistrationRequest()!!)
    }

    fun setupViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelConsentNonTelcoFactory)
            .get(ConsentNonTelcoViewModel::class.java)
        viewModel.attachView(this)
    }

    override fun showErrors(errorCollection: ErrorCollection) {
        ErrorDialog(activity) {

        }.apply {
            hideTitle()
            setMessage(errorCollection.desc)
            setCode(errorCollection.code)
        }.show()
    }

    override fun showRegistrationSuccess(
        subscriberNumber: String,
        transactionId: String?,
        legalAddress: LegalAddress
    ) {
        ErrorDialog(context) {
            // The activity finishes either way. When an upload is pending, the subscriber,
            // transaction, address and session are first handed to WithDeviceActivity.
            if (getParentActivity().isUploadPending()) {
                val intent = Intent(activity, WithDeviceActivity::class.java)
                intent.putExtra("EXTRA_SUBSCRIBER_NUMBER", subscriberNumber)
                intent.putExtra("EXTRA_SUCCESS_TRANSACION_ID", transactionId)
                intent.putExtra("EXTRA_FLOW", "pre2post-with-devic")
                intent.putExtra("LEGAL_ADDRESS", legalAddress)
                intent.putExtra("EXTRA_PREV_SESSION_ID", getParentActivity().getSessionId())
                startActivity(intent)
                activity!!.finish()
            } else {
                activity!!.finish()
            }

        }.apply {
            setSingleButton()
            setMessageRes(R.string.consent_success)
        }.show()
    }

    override fun showError(errorMessage: String) {
        ErrorDialog(activity) {

        }.apply {
            hideTitle()
            setMessage(errorMessage)
        }.show()
    }

    fun bindViews(view: View) {
        // When the view cannot scroll further down, a hidden decline button fades in over 1000 ms.
        // The GONE check limits the fade to while the button is still hidden.
        view.findViewById<ScrollView>(R.id.sScroll).viewTreeObserver.addOnScrollChangedListener {
            if (!view.findViewById<ScrollView>(R.id.sScroll).canScrollVertically(1)) {
                // bottom of scroll view

                if (view.findViewById<DtacFontButton>(R.id.btn_not_allow).visibility == View.GONE) {
                    val alphaAnimation = AlphaAnimation(0f, 1f).apply {
                        interpolator = DecelerateInterpolator()
                        duration = 1000L
                    }
                    val animation = AnimationSet(false).apply {
                        addAnimation(alphaAnimation)
                    }
                    view.findViewById<DtacFontButton>(R.id.btn_not_allow).animation = animation
                    view.findViewById<DtacFontButton>(R.id.btn_not_allow).makeVisible()
                }

            }
        }
        val btnAccept = view.findViewById<DtacFontButton>(R.id.btn_allow)
        btnAccept.setOnClickListener(this)
        val btnDecline = view.findViewById<DtacFontButton>(R.id.btn_not_allow)
        btnDecline.setOnClickListener(this)

        // Labels show exactly as set, instead of through the button's default text transformation
        // such as all caps.
        btnAccept.transformationMethod = null
        btnDecline.transformationMethod = null

        // The domain is seeded before its observer is registered.
        viewModel.consentDomainData.setValue("NONTELCO")

        viewModel.consentDomainData.observe(viewLifecycleOwner) {
            viewModel.loadConsent(it)
        }

        viewModel.consentResponse.observe(viewLifecycleOwner) {
            // The first consent fills the initial text. The !! throws on null consents, and [0]
            // throws on an empty list.
            requireView().findViewById<DtacFontTextView>(R.id.tvTitle).text = it.consents!![0].title
            requireView().findViewById<DtacFontTextView>(R.id.tvDescription).text =
                it.consents!![0].description
            requireView().findViewById<DtacFontButton>(R.id.btn_allow).text = it.consents!![0].acceptText
            requireView().findViewById<DtacFontButton>(R.id.btn_not_allow).text = it.consents!![0].declineText
            setupTabs(view, it.consents!!)
        }

        viewModel.consentTypeData.observe(viewLifecycleOwner) {
            // The !! throws if no consent matches the selected language.
            val telco = viewModel.findTelcoByLanguage(it)!!
            // Adding the subscription here ties its release to disposables in onDestroy.
            disposables.add(
                telco.subscribe {
                    requireView().findViewById<DtacFontTextView>(R.id.tvTitle).text = it.title
                    requireView().findViewById<DtacFontTextView>(R.id.tvDescription).text = it.description
                    requireView().findViewById<DtacFontButton>(R.id.btn_allow).text = it.acceptText
                    requireView().findViewById<DtacFontButton>(R.id.btn_not_allow).text = it.declineText
                    // This value is the one submitRegistration reads for consentId.
                    viewModel.selectedTelco.value = it
                }
            )

        }
    }

    override fun showFailure() {
        ErrorDialog(context).apply {
            hideTitle()
            setMessageRes(R.string.unknown_error)
        }.show()
    }

    override fun showError(errorMessage: ServerErrorException) {
        ErrorDialog(context).apply {
            hideTitle()
            setMessage(errorMessage.error().desc)
            setCode(errorMessage.error().code)
        }.show()
    }
}
