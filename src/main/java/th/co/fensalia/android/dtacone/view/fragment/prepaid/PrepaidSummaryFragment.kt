/*
 * Shows the summary step of a prepaid registration: the subscriber or SIM number, the identity
 * type and number, a pager of captured images and a set of action buttons. newInstance stores the
 * card, card info, config, an optional face-compare response and analytics data as arguments, and
 * the private getters read them back. onCreateView binds views and creates the consent view model,
 * passes nationwide data to the hosting PrepaidActivity, fills the texts, builds the pager and
 * adds the buttons. Register or transfer clicks load consent once through the view model and then
 * open ConsentNonTelcoFragment with the same arguments plus a transfer mode.
 */
package th.co.fensalia.android.dtacone.view.fragment.prepaid

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import butterknife.ButterKnife
import com.pixelcan.inkpageindicator.InkPageIndicator
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.face_recognition.FaceCompareResponse
import th.co.fensalia.android.dtacone.model.mixpanel.prepaid.PrepaidMixpanelData
import th.co.fensalia.android.dtacone.model.prepaid.CardCollection
import th.co.fensalia.android.dtacone.model.prepaid.CardInformationCollection
import th.co.fensalia.android.dtacone.model.prepaid.PrepaidConfig
import th.co.fensalia.android.dtacone.view.activity.prepaid.PrepaidActivity
import unnamed.BaseFragment
import unnamed.ConsentNonTelcoFragment
import unnamed.ConsentNonTelcoViewModel
import unnamed.ConsentNonTelcoViewModelFactory
import unnamed.DependencyInjector
import unnamed.ErrorDialog
import unnamed.ImagePagerAdapter
import unnamed.MvpView
import unnamed.PrepaidView
import unnamed.mask
import unnamed.format
import unnamed.isValid

/**
 * Acts as the click listener for every action button and is handed to the consent view model
 * through attachView, which gives it showErrors and showError.
 */
class PrepaidSummaryFragment : BaseFragment(),
    View.OnClickListener,
    MvpView,
    ConsentNonTelcoViewModel.ConsentNonTelcoViewModelListener {

    override fun getScreenName(): String {
        return "Prepaid : Summary"
    }

    companion object {
        private const val EXTRA_CARD = "EXTRA_CARD"
        private const val EXTRA_CARD_INFO = "EXTRA_CARD_INFO"
        private const val EXTRA_MIXPANEL_DATA = "EXTRA_MIXPANEL_DATA"
        private const val EXTRA_NATIONWIDE = "EXTRA_NATIONWIDE"
        private const val EXTRA_COMPARE_RESPONSE = "EXTRA_COMPARE_RESPONSE"

        /**
         * The whole PrepaidConfig is stored under EXTRA_NATIONWIDE. compareResponse and data may
         * be null, and their getters then return null, while the other three getters force
         * non-null with !!.
         */
        fun newInstance(
            card: CardCollection,
            cardInformation: CardInformationCollection,
            nationWide: PrepaidConfig,
            compareResponse: FaceCompareResponse? = null,
            data: PrepaidMixpanelData?
        ): PrepaidSummaryFragment {
            val fragment = PrepaidSummaryFragment()
            val args = Bundle()
            args.putParcelable(EXTRA_CARD, card)
            args.putParcelable(EXTRA_CARD_INFO, cardInformation)
            args.putParcelable(EXTRA_MIXPANEL_DATA, data)
            args.putParcelable(EXTRA_NATIONWIDE, nationWide)
            args.putParcelable(EXTRA_COMPARE_RESPONSE, compareResponse)
            fragment.arguments = args
            return fragment
        }
    }

    private val viewCache = mutableMapOf<Int, View?>()

    /**
     * Must be assigned before onCreateView runs, otherwise initViewModel throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelConsentNonTelcoFactory : ConsentNonTelcoViewModelFactory

    @BindView(R.id.vpImage)
    protected lateinit var viewPager: ViewPager

    @BindView(R.id.indicator)
    protected lateinit var indicator: InkPageIndicator

    @BindView(R.id.flAction)
    protected lateinit var frameLayout: FrameLayout

    @BindView(R.id.tvSubscriberNumberLabel)
    protected lateinit var tvSubscriberNumberLable: TextView

    @BindView(R.id.tvSubscriberNumber)
    protected lateinit var tvSubscriberNumber: TextView

    @BindView(R.id.tvIdentityType)
    protected lateinit var tvIdentityType: TextView

    @BindView(R.id.tvIdentityNumber)
    protected lateinit var tvIdentityNumber: TextView

    private lateinit var pagerAdapter : ImagePagerAdapter

    private lateinit var viewModel: ConsentNonTelcoViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_prepaid_summary, container, false)
        // Binding has to come before the calls below, because they all read the @BindView fields.
        ButterKnife.bind(this, rootView)
        initViewModel()
        dispatchNationWide()
        bindCardInfo()
        setupPager()
        setupActionButtons()
        return rootView
    }

    private fun initViewModel() {
        // The provider is scoped to this fragment, so the same view model instance, and the
        // consent it has cached, is reused across view recreation.
        viewModel = ViewModelProviders.of(this, viewModelConsentNonTelcoFactory)
            .get(ConsentNonTelcoViewModel::class.java)

        viewModel.attachView(this)
    }

    private fun dispatchNationWide() {

        // Hand the nationwide data to the activity when the card is flagged with "Y".
        val smartCardData = getCard().smartCardData

        // Any other value, including null, skips the hand-off, and so does a config with no
        // nationWide.
        if (smartCardData == "Y") {
            val nationWide = getPrepaidConfig().nationWide
            if (nationWide != null) {
                getPrepaidActivity().setNationWideNumber(nationWide)
            }
        }
    }

    private fun addImageNames(
        imageNames: ArrayList<String>,
        optionalImages: List<String>
    ) {
        // Insertion order is page order. With bypass null or false and two optional images found,
        // the list becomes [merge.jpg, compare.jpg, a, b]. With bypass true it becomes [merge.jpg,
        // a, b].
        var mergeFilename = "merge.jpg"
        imageNames.add(mergeFilename)

        if (getPrepaidConfig().faceRecognitionByPass?.isBypass != true) {
            imageNames.add("compare.jpg")
        }

        // This tests the configured list, not the filtered one, so if images are configured but
        // none exist, addAll adds nothing.
        if (!getPrepaidConfig().optionalImage?.images.isNullOrEmpty()) {
            imageNames.addAll(optionalImages)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // onAttach runs before onCreateView, so the activity learns of this summary fragment
        // before its view is built.
        DependencyInjector.get(
            activity,
            PrepaidView::class.java
        ).showSummary(this)
    }

    private fun bindCardInfo() {


        //subscriber no
        if (getCard().subscriberNumber.isValid()) {

            tvSubscriberNumber.text = getCard().subscriberNumber.format()
        } else {
            //ถ้าไม่มีเบอร์ให้เปลี่ยนจาก เบอร์ ให้เป็น simcard number
            tvSubscriberNumberLable.setText(R.string.title_simcard_no)
            tvSubscriberNumber.text = getCard().simcardNumber

        }
        //Identity Number
        tvIdentityType.text = getIdentityTypeLabel()
        tvIdentityNumber.text = getIdentityNumber()


    }

    private fun getIdentityNumber(): String {
        // Type "01" is a national ID and is shown masked. Any other type is treated as a
        // passport and shown as stored.
        return if ("01" == getCard().identityType) getCard().identityNumber.mask() else getCard().identityNumber
    }

    private fun getIdentityTypeLabel(): String {
        // This uses the same "01" rule as getIdentityNumber, so the label and the masking always
        // agree.
        return if ("01" == getCard().identityType) getString(R.string.title_national_id) else getString(R.string.title_passport_id)
    }

    fun setupPager() {
        val fm = childFragmentManager

        val imageNames = getImageNames()

        // childFragmentManager keeps the page fragments nested in this fragment.
        pagerAdapter = ImagePagerAdapter(fm, imageNames)
        viewPager.adapter = pagerAdapter
        // The indicator is attached after the adapter is set, so it can read the page count.
        indicator.setViewPager(viewPager)
        pagerAdapter.notifyDataSetChanged()
    }

    private fun getImageNames(): ArrayList<String> {
        val imageNames = arrayListOf<String>()
        // A missing optionalImage config becomes an empty list, and the activity returns the
        // subset it reports as existing.
        val optionalImages =
            getPrepaidActivity().getExistingImageNames(getPrepaidConfig().optionalImage?.images.orEmpty())

        addImageNames(imageNames, optionalImages)

        return imageNames
    }


    private fun setupActionButtons() {
        val modeView = inflateModeView()
        frameLayout.addView(modeView)

        // Only some of the action layouts have this button.
        val btnRegister = modeView.findViewById<View>(R.id.btnSendIssue) as? Button
        // Transfer and reset use hard casts, so both layouts must contain these ids or the cast
        // throws.
        val btnTransfer = modeView.findViewById<View>(R.id.btnTransfer) as Button
        val btnReset = modeView.findViewById<View>(R.id.btnReset) as Button

        btnRegister?.setOnClickListener(this)
        btnReset.setOnClickListener(this)
        btnTransfer.setOnClickListener(this)
    }

    private fun inflateModeView(): View {
        // A sim type of "PULL_MODE" gets the register-only layout. Any other value, null included,
        // gets the full button set.
        return if (getTransferMode() == "PULL_MODE") {
            LayoutInflater.from(context).inflate(R.layout.view_action_buttons_register_only, frameLayout, false)
        } else {
            LayoutInflater.from(context).inflate(R.layout.view_action_buttons, frameLayout, false)
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Both ids submit with the fixed mode "REGISTER_ONLY".
            R.id.btnSendIssue, R.id.btnSendOTP -> submitConsent("REGISTER_ONLY")
            // The transfer mode is the config's sim type; when it is null, the click does nothing.
            R.id.btnTransfer -> getTransferMode()?.let { submitConsent(it) }
            R.id.btnReset -> getPrepaidActivity().showConfirmDialog()
        }
    }

    private fun submitConsent(transferMode: String) {
        // On the first click consent is not cached yet, so it is loaded and the result is
        // observed. Old observers are removed first so that repeated clicks during loading leave
        // only one observer, holding the latest transferMode, instead of opening several consent
        // fragments for one emission. Later emissions still reopen the fragment, since the
        // observer stays attached to this fragment's lifecycle.
        if (viewModel.consentResponse.value == null) {
            viewModel.loadConsent("PREPAID_REGISTRATION")
            viewModel.consentResponse.removeObservers(this)
            viewModel.consentResponse.observe(this, { response ->
                getPrepaidActivity().showFragment(
                    ConsentNonTelcoFragment.newInstance(response,
                        getCard(),
                        getCardInformation(),
                        getPrepaidConfig(),
                        transferMode,
                        compareResponse = getCompareResponse(),
                        mixpanelData = getMixpanelData()
                    ),
                    "Prepaid : Consent Telco"
                )
            })
        } else {
            // Once consent is cached, later clicks skip loading and open the consent step at once.
            getPrepaidActivity().showFragment(
                ConsentNonTelcoFragment.newInstance(viewModel.consentResponse.value!!,
                    getCard(),
                    getCardInformation(),
                    getPrepaidConfig(),
                    transferMode,
                    compareResponse = getCompareResponse(),
                    mixpanelData = getMixpanelData()
                ),
                "Prepaid : Consent Telco"
            )
        }

    }

    private fun getPrepaidActivity(): PrepaidActivity {
        // This throws if the fragment is detached or hosted by a different activity type.
        return activity as PrepaidActivity
    }

    private fun getCard(): CardCollection {
        // A missing argument throws a NullPointerException here instead of returning null.
        return requireArguments().getParcelable<CardCollection>(EXTRA_CARD)!!
    }

    private fun getCardInformation(): CardInformationCollection {
        return requireArguments().getParcelable(EXTRA_CARD_INFO)!!
    }
    fun getMixpanelData(): PrepaidMixpanelData? {
        return requireArguments().getParcelable(EXTRA_MIXPANEL_DATA)
    }

    private fun getPrepaidConfig(): PrepaidConfig {
        return requireArguments().getParcelable<PrepaidConfig>(EXTRA_NATIONWIDE)!!
    }

    private fun getCompareResponse(): FaceCompareResponse? {
        return requireArguments().getParcelable(EXTRA_COMPARE_RESPONSE)
    }

    private fun getTransferMode(): String? {
        // The transfer mode is the nationwide sim type, and it is null when the config has no
        // nationWide data.
        return getPrepaidConfig().nationWide?.simType
    }

    private fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun showErrors(errorCollection: ErrorCollection) {

        // The description becomes the title and the code becomes the message.
        val builder = ErrorDialog(activity)
        builder.reset()
        builder.setTitle(errorCollection.desc)
        builder.setMessage(errorCollection.code)
        builder.show()
    }

    override fun showError(errorMessage: String) {

        // A plain message becomes the title only, with no body text.
        val builder = ErrorDialog(activity)
        builder.reset()
        builder.setTitle(errorMessage)
        builder.show()
    }

}
