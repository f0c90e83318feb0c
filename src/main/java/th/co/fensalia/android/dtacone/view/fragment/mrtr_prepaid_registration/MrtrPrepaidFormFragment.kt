/*
 * Shows the manual identity-entry form of the prepaid registration flow, with one tab page per
 * document type and the customer's mobile number above them. Dependencies are injected in
 * onAttach, the shared validation view model is fetched in onCreate, and onCreateView builds the
 * pager and tabs and then subscribes to that view model. On submit, the selected tab decides which
 * edit text is read, which validator checks it and which id type is stored on the registration
 * activity's view model before the number is sent for validation. When the view model posts a
 * navigation event, the fragment records a tracking event and pushes the next fragment onto the
 * activity's back stack.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.face_recognition.FaceCompareResponse
import th.co.fensalia.android.dtacone.model.livedata.EventObserver
import th.co.fensalia.android.dtacone.model.prepaid.CardCollection
import th.co.fensalia.android.dtacone.model.prepaid.CardInformationCollection
import th.co.fensalia.android.dtacone.view.activity.mrtr_prepaid_registration.MrtrPrepaidRegistrationActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.form.MrtrPrepaidIdCardFormFragment
import th.co.fensalia.android.dtacone.viewmodel.mrtr_prepaid_registration.MrtrPrepaidValidateIdCardNumberViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import th.co.fensalia.android.dtacone.widget.view.DtacTabLayout
import th.co.fensalia.android.dtacone.widget.view.WrapContentViewPager
import unnamed.AlphanumericValidator
import unnamed.BaseFragment
import unnamed.CardAdapter
import unnamed.PrepaidCardValidationPresenter as CardInformationPresenter
import unnamed.DependencyInjector
import unnamed.ErrorDialog
import unnamed.PrepaidMixpanelTrackerPresenter as MixpanelTrackerPresenter
import unnamed.MrtrOtherCardFragment
import unnamed.MrtrPrepaidValidateIdCardNumberViewModelFactory
import unnamed.PaymentComponent
import unnamed.RtrRepository
import unnamed.IdCardValidator as ThaiIdCardNumberValidator
import androidx.lifecycle.ViewModelProviders
import unnamed.getTrimmedText
import unnamed.ifNullOrEmptyFormatter

/**
 * Every call that reaches the host goes through registrationActivity(), so this fragment can only
 * be hosted by MrtrPrepaidRegistrationActivity.
 */
class MrtrPrepaidFormFragment : BaseFragment(), CardInformationPresenter.PrepaidCardValidationView, MixpanelTrackerPresenter.View2 {
    override fun hideLoading() = super<BaseFragment>.hideLoading()

    override fun getScreenName()
: String =
            "Mrtr Prepaid Registration : Form"

    /**
     * These lateinit fields are not set anywhere in this class, so the injection in onAttach has
     * to fill them before they are first read; otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: CardInformationPresenter
    lateinit var rtrRepository: RtrRepository
    lateinit var mixpanelTrackerPresenter: MixpanelTrackerPresenter
    lateinit var inputMethodManager: InputMethodManager
    lateinit var mrtrPrepaidValidateIdCardNumberViewModelFactory: MrtrPrepaidValidateIdCardNumberViewModelFactory
    /**
     * Obtained from the activity's ViewModelProviders scope rather than the fragment's, so the
     * same instance is shared with anything else in the activity that asks for this type.
     */
    private lateinit var mrtrPrepaidValidateIdCardNumberViewModel: MrtrPrepaidValidateIdCardNumberViewModel
    /**
     * Holds the three tab pages in order: Thai ID at position 0, passport at 1 and other card at
     * 2; the tab checks and findEditText rely on this order.
     */
    private var cardAdapter: CardAdapter? = null

    @BindView(R.id.tab_layout)
    lateinit var tabLayout: DtacTabLayout

    @BindView(R.id.tv_phone_number)
    lateinit var tvPhoneNumber: DtacFontTextView

    @BindView(R.id.view_pager)
    lateinit var viewPager: WrapContentViewPager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Binding must run first because the setup calls below read the @BindView fields;
        // setupViewPager must also run before setupTabBackgrounds, since the tab views exist only
        // after the pager is attached.
        val view = inflater.inflate(R.layout.fragment_mrtr_prepaid_registration_form, container, false)
        ButterKnife.bind(this, view)
        setupViewPager()
        setupTabBackgrounds()
        // Needs the view model assigned in onCreate, which runs before onCreateView.
        setUpViewModel()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The elvis fallback is used only when getMobileNumber() returns null; an empty string is
        // shown as it is.
        tvPhoneNumber.text = registrationActivity().viewModel.getMobileNumber() ?: "-".ifNullOrEmptyFormatter()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onCreate, which needs the injected view model factory, and before the
        // presenters below are attached.
        DependencyInjector
            .get(activity, PaymentComponent::class.java)
            .showForm(this)

        presenter.attachView(this)
        mixpanelTrackerPresenter.attachView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If activity is null here, the view model stays unassigned and setUpViewModel will later
        // throw.
        activity?.let {
            mrtrPrepaidValidateIdCardNumberViewModel = ViewModelProviders
                .of(it, mrtrPrepaidValidateIdCardNumberViewModelFactory)
                .get(MrtrPrepaidValidateIdCardNumberViewModel::class.java)
        }
    }

    override fun showError() {}

    override fun onDestroy() {
        mixpanelTrackerPresenter.start()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        // Stops the presenter's work while the fragment is not visible.
        presenter.stop()
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCardLoaded(
        card: CardCollection,
        cardInformation: CardInformationCollection
    ) {
    }

    override fun showServerError(exception: ServerErrorException) {
        // Dismissing the dialog finishes the whole registration activity, not just this screen.
        ErrorDialog(
            registrationActivity(),
            {
                registrationActivity().finish()
            }
        ).apply {
            setTitle(exception.error().title)
            setMessage(exception.error().message)
        }.show()
    }

    private fun currentFaceCompareResponse(): FaceCompareResponse? = faceCompareResponse()

    private fun setupTabBackgrounds() {
        // The tab layout's first child is the strip that holds one view per tab; indexes 0 to 2
        // match the three pages added in setupViewPager, and fewer tabs would make getChildAt
        // return null and throw.
        val thaiIdView = (tabLayout.getChildAt(0) as ViewGroup).getChildAt(0)
        val passportView = (tabLayout.getChildAt(0) as ViewGroup).getChildAt(1)
        val otherView = (tabLayout.getChildAt(0) as ViewGroup).getChildAt(2)
        thaiIdView.setBackgroundResource(R.drawable.background_tablayout_left)
        passportView.setBackgroundResource(R.drawable.background_tablayout_center)
        otherView.setBackgroundResource(R.drawable.background_tablayout_right)
    }

    private fun setupViewPager() {
        // The Thai ID page is pre-filled with the laser code of any card already read, or an empty
        // string if there is none.
        val fragmentThaiId = MrtrPrepaidIdCardFormFragment.newInstance(
            kyc = false,
            cardId = laserId()
        )
        cardAdapter = CardAdapter(
            childFragmentManager
        )
        cardAdapter?.addFragment(fragmentThaiId, getString(R.string.idcard_type_th))
        cardAdapter?.addFragment(
            MrtrOtherCardFragment.newInstance(
                getString(R.string.postpaid_registration_manual_passport_card)
            ),
            getString(R.string.tab_text_passport)
        )
        cardAdapter?.addFragment(
            MrtrOtherCardFragment.newInstance(
                getString(R.string.postpaid_registration_manual_id_card)
            ),
            getString(R.string.tab_text_other)
        )
        viewPager.adapter = cardAdapter
        tabLayout.setupWithViewPager(viewPager)
    }

    /**
     * Returns an empty string when the activity has no id card information or its laser code is
     * null.
     */
    private fun laserId() = registrationActivity().viewModel.getIdCardInformation()?.laserCode ?: ""

    private fun faceCompareResponse() = registrationActivity().viewModel.getFaceCompareResponse()

    @OnClick(R.id.root_view)
    fun onClickRootView(view: View) {
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @OnClick(R.id.button_submit)
    fun onClickSubmit(view: View) {
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        // The tab position is read once and used to fetch the edit text, and the branch below is
        // chosen by the same position.
        val selectedTabPosition = tabLayout.selectedTabPosition
        if (isThaiIdTab()) {
            try {
                // Spaces are removed before both validation and sending, so an entry such as "1
                // 2345 67890 12 3" is checked and sent as "1234567890123".
                val etThaiId = findEditText(selectedTabPosition, R.id.et_thai_id_card_number)
                ThaiIdCardNumberValidator().validate(etThaiId.getTrimmedText()
                    .replace(" ", "")
                )
                // The id type is stored only after validation passes; a ValidatedRuleException
                // skips it and the request, and only shows the message.
                registrationActivity().viewModel.setIdType("THAI_ID_CARD")
                mrtrPrepaidValidateIdCardNumberViewModel.validateIdCardNumber(
                    idCardInformation = null,
                    idCardNumber = etThaiId.getTrimmedText()
                        .replace(" ", ""),
                    identityType = "01",
                    isFromSmartCard = false
                )
            } catch (e: ValidatedRuleException) {
                showMessageRes(e.resId)
            }
        } else if (isPassportTab()){
            try {
                // Passport and other-card pages share one layout, so both look up the same edit
                // text id.
                val etOtherId = findEditText(selectedTabPosition, R.id.et_other_id_card_number)
                AlphanumericValidator().validate(etOtherId.getTrimmedText())
                registrationActivity().viewModel.setIdType("PASSPORT")
                mrtrPrepaidValidateIdCardNumberViewModel.validateIdCardNumber(
                    idCardInformation = null,
                    idCardNumber = etOtherId.getTrimmedText(),
                    identityType = "15",
                    isFromSmartCard = false
                )
            } catch (e: ValidatedRuleException) {
                // For passports the idcard_not_legal message is replaced by idcard_number_invalid;
                // any other rule failure shows its own message.
                if (e.resId == R.string.idcard_not_legal) {
                    showMessageRes(R.string.idcard_number_invalid)
                } else {
                    showMessageRes(e.resId)
                }
            }
        } else {
            try {
                val etOtherId = findEditText(selectedTabPosition, R.id.et_other_id_card_number)
                // The hint is set before validation, so it changes even when validation then
                // fails.
                etOtherId.hint = getString(R.string.postpaid_registration_manual_id_card)
                AlphanumericValidator().validate(etOtherId.getTrimmedText())
                registrationActivity().viewModel.setIdType("OTHER")
                mrtrPrepaidValidateIdCardNumberViewModel.validateIdCardNumber(
                    idCardInformation = null,
                    idCardNumber = etOtherId.getTrimmedText(),
                    identityType = "15",
                    isFromSmartCard = false
                )
            } catch (e: ValidatedRuleException) {
                showMessageRes(e.resId)
            }
        }
    }

    /**
     * Asks the adapter for the page at the given position and searches that page's view for the
     * id; the !! throws a NullPointerException if the page has no view yet or the id is missing
     * from it.
     */
    private fun findEditText(tabPosition: Int, editTextId: Int): DtacClearableEditText {
        return (cardAdapter?.instantiateItem(
            viewPager, tabPosition
        ) as Fragment).view?.findViewById(editTextId)!!
    }

    private fun isThaiIdTab(): Boolean {
        // Any position other than 0 or 1 falls through to the other-card branch in onClickSubmit.
        return tabLayout.selectedTabPosition == 0
    }

    private fun isPassportTab(): Boolean {
        return tabLayout.selectedTabPosition == 1
    }

    private fun setUpViewModel() {
        // The two navigation events are handled the same way: store the face compare response,
        // record a tracking event, then show the fragment carried by the event under its tag.
        mrtrPrepaidValidateIdCardNumberViewModel.navigateNext
            .observe(viewLifecycleOwner, EventObserver {
                // Reads the activity view model's face compare response and writes it back to the
                // same view model, only when it is not null.
                currentFaceCompareResponse()?.let { faceCompareResponse ->
                    registrationActivity().viewModel.setFaceCompareResponse(faceCompareResponse)
                }
                trackInputIdNo()
                return@EventObserver (registrationActivity()
                    .showFragmentWithBackStack(it.createFragment(), it.tag))
            })
        mrtrPrepaidValidateIdCardNumberViewModel.navigateNextGoToConsentXSim
            .observe(viewLifecycleOwner, EventObserver {
                currentFaceCompareResponse()?.let { faceCompareResponse ->
                    registrationActivity().viewModel.setFaceCompareResponse(faceCompareResponse)
                }
                trackInputIdNo()
                return@EventObserver (registrationActivity().showFragmentWithBackStack(
                    it.createFragment(),
                    it.tag
                ))
            })
        // Observes with the view lifecycle, so updates stop when the view is destroyed and start
        // again with the next view.
        mrtrPrepaidValidateIdCardNumberViewModel.statusResource
            .observe(viewLifecycleOwner, Observer {
                handleStatus(it)
            })
    }

    private fun handleStatus(resources: StatusResource?) {
        // LOADING calls onDismiss() and DISMISS calls onAction(); null and any other status do
        // nothing.
        when (resources) {
            StatusResource.LOADING -> {
                onDismiss()
            }
            StatusResource.DISMISS -> {
                onAction()
            }
            else -> {}
        }
    }

    private fun prepaidMixpanelData() = registrationActivity().viewModel.getPrepaidMixpanelData()

    /**
     * Throws if the fragment is detached, because activity is then null, or if it is hosted by a
     * different activity type.
     */
    private fun registrationActivity() = activity as MrtrPrepaidRegistrationActivity

    private fun trackInputIdNo() {
        // prepaidMixpanelData() is fetched once for each field, and each field is null when the
        // activity has no tracking data.
        mixpanelTrackerPresenter.trackEvent(
            action = "Input ID no",
            label = prepaidMixpanelData()?.subscribeNumber,
            subject = prepaidMixpanelData()?.simType,
            detail = "Take Photo",
            detailType = prepaidMixpanelData()?.msisdnPower

        )
    }

    companion object {
        /**
         * No arguments are put into the bundle; all input comes from the host activity's view
         * model.
         */
        fun newInstance(): MrtrPrepaidFormFragment {
            val args = Bundle()
            val fragment = MrtrPrepaidFormFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
