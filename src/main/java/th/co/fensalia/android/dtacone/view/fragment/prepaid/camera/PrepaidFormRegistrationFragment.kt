/*
 * A prepaid registration form screen that shows the subscriber or SIM number from its
 * PrepaidConfig argument and hosts two tabs in a view pager: an ID card form and a manual card
 * form. The arguments stored by newInstance are read back through getters on every access, and the
 * injected presenters are attached in onAttach. On submit, the selected tab decides which edit
 * text is read and which document code and flag are passed to presenter.submitRegistration. The
 * View callbacks showSummary and showServerError then move on to the summary screen or to an error
 * dialog.
 */
package th.co.fensalia.android.dtacone.view.fragment.prepaid.camera

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.Fragment

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import javax.inject.Inject

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.face_recognition.FaceCompareResponse
import th.co.fensalia.android.dtacone.model.mixpanel.prepaid.PrepaidMixpanelData
import th.co.fensalia.android.dtacone.model.prepaid.CardCollection
import th.co.fensalia.android.dtacone.model.prepaid.CardInformationCollection
import th.co.fensalia.android.dtacone.model.prepaid.PrepaidConfig
import th.co.fensalia.android.dtacone.view.activity.prepaid.PrepaidActivity
import th.co.fensalia.android.dtacone.view.fragment.prepaid.PrepaidSummaryFragment
import th.co.fensalia.android.dtacone.widget.view.DtacTabLayout
import th.co.fensalia.android.dtacone.widget.view.WrapContentViewPager

import unnamed.BaseFragment
import unnamed.CardPagerAdapter
import unnamed.ErrorDialog2
import unnamed.Injector
import unnamed.PhoneNumberFormatter
import unnamed.PrepaidManualCardFragment
import unnamed.PrepaidMixpanelTrackerPresenter
import unnamed.PrepaidRegistrationPresenter
import unnamed.PrepaidView
import unnamed.ReferenceNumberValidator
import unnamed.RtrRepository
import unnamed.StringValidator
import unnamed.getTrimmedText

class PrepaidFormRegistrationFragment : BaseFragment(), PrepaidRegistrationPresenter.View,
    PrepaidMixpanelTrackerPresenter.View2 {
    @Inject
    lateinit var presenter: PrepaidRegistrationPresenter

    @Inject
    lateinit var secondaryPresenter: RtrRepository

    @Inject
    lateinit var mixpanelTrackerPresenter: PrepaidMixpanelTrackerPresenter

    @Inject
    lateinit var inputMethodManager: InputMethodManager

    @BindView(R.id.prepaidViewpager)
    lateinit  var viewPager: WrapContentViewPager
    /**
     * Stays null until setupViewPager runs from onCreateView, and findEditTextInTab reads it to
     * reach the tab pages.
     */
    var pagerAdapter: CardPagerAdapter? = null

    @BindView(R.id.prepaidTabLayout)
    lateinit  var tabLayout: DtacTabLayout

    @BindView(R.id.prepaidTvCardType)
    lateinit  var tvCardType: TextView

    @BindView(R.id.prepaidTvPhoneNumber)
    lateinit var tvPhoneNumber: TextView

    val prepaidActivity: PrepaidActivity
        get() = activity as PrepaidActivity

    /**
     * newInstance always stores a non-null PrepaidConfig under this key, so the !! holds for
     * fragments built through it.
     */
    val prepaidConfig: PrepaidConfig
        get() = requireArguments().getParcelable<PrepaidConfig>(EXTRA_NATION_WIDE_DATA)!!
    val mixpanelData: PrepaidMixpanelData?
        get() = requireArguments().getParcelable(EXTRA_MIXPANEL)
    val compareResponse: FaceCompareResponse?
        get() = requireArguments().getParcelable(EXTRA_COMPARE_RESPONSE)
    val cardId: String?
        get() = requireArguments().getString(EXTRA_CARD_ID)

    /**
     * Sends the "Input ID no" event labelled "Take Photo" with the sim type, subscriber number and
     * msisdnPower, each null when mixpanelData is null.
     */
    fun trackTakePhotoClick() {
        mixpanelTrackerPresenter.trackEvent(
            "Input ID no",
            mixpanelData?.simType,
            mixpanelData?.subscribeNumber,
            "Take Photo",
            mixpanelData?.msisdnPower
        )
    }

    override fun getScreenName(): String =
            "Prepaid : Registration : Form"

    override fun onStop() {
        presenter.stop()
        super.onStop()
    }

    override fun showSummary(data: CardCollection, informationData: CardInformationCollection) {
        // Read before the summary fragment is built, so the laser ID typed on the ID card tab is
        // written into the response that gets passed on.
        val response = compareResponseWithLaserId
        val fragment = PrepaidSummaryFragment.newInstance(
            data,
            informationData,
            prepaidConfig,
            response,
            mixpanelData
        )
        prepaidActivity.replaceFragment(fragment)
        trackTakePhotoClick()
    }

    override fun showServerError(serverError: ServerErrorException) {
        // The dialog's close callback finishes the whole activity, so dismissing a server error
        // leaves the prepaid screens.
        val errorDialog =
            ErrorDialog2(prepaidActivity) { // Close activity
                prepaidActivity.finish()
            }
        errorDialog.setTitle(serverError.error().title)
        errorDialog.setMessage(serverError.error().message)
        errorDialog.show()
    }

    override fun showLoading() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before the attachView calls, which read the lateinit presenter fields; reading them
        // while unset would throw UninitializedPropertyAccessException.
        Injector.getComponent(activity, PrepaidView::class.java).showFormRegistration(this)
        presenter.attachView(this)
        mixpanelTrackerPresenter.attachView(this)
    }

    /**
     * The laser ID is copied only when the first tab is selected, the face compare matched and
     * laser ID is enabled; dashes are stripped, so "ME1-2345678-90" becomes "ME1234567890". In
     * every other case the response is returned as it is.
     */
    val compareResponseWithLaserId: FaceCompareResponse?
         get() {
            if (isFirstTabSelected) {
                if (isFaceCompareMatched) {
                    if (prepaidActivity.config.isLaserIdEnabled) {
                        val edLaserId = findEditTextInTab(
                            tabLayout.selectedTabPosition,
                            R.id.prepaidEdtLaserId
                        )
                        val response = compareResponse
                        response?.laserId =
                            edLaserId.getTrimmedText().replace("-", "")
                    }
                }
            }
            return compareResponse
        }

    /**
     * A null response gives false, as does a knowYourCustomer of false or null.
     */
    val isFaceCompareMatched: Boolean
        get() {
            val response = compareResponse
            return response?.knowYourCustomer == true
        }
    val isFirstTabSelected: Boolean
        get() = tabLayout.selectedTabPosition == 0

    /**
     * Gets the page fragment for the tab position from the adapter and finds the view by id in it;
     * if that fragment has no view yet, the cast to EditText throws.
     */
    fun findEditTextInTab(tabPosition: Int, editTextId: Int): EditText {
        val fragment = pagerAdapter?.instantiateItem(viewPager, tabPosition) as Fragment
        return fragment.view?.findViewById<View>(editTextId) as EditText
    }

    /**
     * The tab layout's first child is the tab strip, whose children 0 and 1 are the ID card and
     * manual tabs in the order setupViewPager adds them. It must run after setupWithViewPager has
     * created the tabs.
     */
    fun setTabIconBackgrounds() {
        val tabStrip = tabLayout.getChildAt(0) as ViewGroup
        val idCardTab = tabStrip.getChildAt(0)
        val manualTabStrip = tabLayout.getChildAt(0) as ViewGroup
        val manualCardTab = manualTabStrip.getChildAt(1)
        idCardTab.setBackgroundResource(R.drawable.selector_prepaid_card_tab_color)
        manualCardTab.setBackgroundResource(R.drawable.selector_prepaid_manual_card_tab_color)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.prepaid_fragment_form_registration, container, false)
        ButterKnife.bind(this, view)
        setupViewPager()
        setTabIconBackgrounds()
        val config = prepaidConfig
        val cardNumber = config.nationWideCollection
        val subscriberNo = cardNumber?.subscriberNumber
        // With a valid subscriber number the formatted phone number is shown; otherwise the label
        // switches to the change_sim text and the SIM card number is shown instead.
        if (StringValidator.isValid(subscriberNo)) {
            tvPhoneNumber.text = cardNumber?.subscriberNumber?.let { PhoneNumberFormatter.format(it) }
        } else {
            tvCardType.setText(R.string.change_sim)
            tvPhoneNumber.text = cardNumber?.simCardNumber
        }

        if (cardNumber != null) {
            // The number is passed to the activity only when the config carries one.
            prepaidActivity.setNationWideNumber(cardNumber)
        }
        return view
    }

    fun setupViewPager() {
        val response = compareResponse
        // This flag controls whether the laser ID field is visible, and it is the same condition
        // that compareResponseWithLaserId and onClickSubmit check before they read that field.
        val kycFlag = response?.knowYourCustomer == true && prepaidActivity.config
            .isLaserIdEnabled
        val manualCardFragment = PrepaidIdCardFormFragment.createInstance(kycFlag, cardId)
        // The child fragment manager nests the tab pages under this fragment. The order of
        // addFragment sets the positions: 0 is the ID card tab and 1 is the manual tab, which
        // isFirstTabSelected relies on.
        pagerAdapter = CardPagerAdapter(childFragmentManager)
        pagerAdapter?.addFragment(manualCardFragment, getString(R.string.prepaid_id_card))
        pagerAdapter?.addFragment(
            PrepaidManualCardFragment(),
            getString(R.string.prepaid_manual_card)
        )
        viewPager.adapter = pagerAdapter
        tabLayout.setupWithViewPager(viewPager)
    }

    override fun onDetach() {
        mixpanelTrackerPresenter.detachView()
        super.onDetach()
    }

    @OnClick(R.id.prepaidCancel)
    fun onClickCancel() {
        prepaidActivity.showConfirmDialog()
    }

    @OnClick(R.id.layoutRoot)
    fun onClickRootView(view: View) {
        // A tap anywhere on the root layout hides the keyboard.
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @OnClick(R.id.prepaidSubmit)
    fun onClickSubmit() {
        // The ID card tab submits document code "01" with flag true, and the manual tab submits
        // "15" with false and no validation.
        val config = prepaidConfig
        val cardNumber = config.nationWideCollection
        val position = tabLayout.selectedTabPosition
        val isIdCard = isFirstTabSelected
        if (isIdCard) { // Card ID
            try {
                val edIdCardNumber =
                    findEditTextInTab(position, R.id.prepaidIdCardInput)
                if (isFaceCompareMatched) {
                    if (prepaidActivity.config.isLaserIdEnabled) {
                        val edLaserId = findEditTextInTab(
                            tabLayout.selectedTabPosition,
                            R.id.prepaidEdtLaserId
                        )
                        // If this throws ValidatedRuleException, submitRegistration is skipped and
                        // the exception's message resource is shown instead.
                        ReferenceNumberValidator().validate(edLaserId.getTrimmedText())
                    }
                }

                // Calling submit API.
                presenter.submitRegistration(
                    cardNumber?.subscriberNumber,
                    cardNumber?.simCardNumber,
                    "01",
                    edIdCardNumber.getTrimmedText(),
                    cardId,
                    true
                )
            } catch (e: ValidatedRuleException) {
                showMessageRes(e.resId)
            }
        } else {
            val edCardNumber =
                findEditTextInTab(position, R.id.prepaidIdManualCardInput)
            val referenceNo = edCardNumber.getTrimmedText()
            // Calling submit API.
            presenter.submitRegistration(
                cardNumber?.subscriberNumber,
                cardNumber?.simCardNumber,
                "15",
                referenceNo,
                cardId,
                false
            )
        }
    }

    companion object {
        private const val EXTRA_NATION_WIDE_DATA = "EXTRA_NATION_WIDE_DATA"
        private const val EXTRA_MIXPANEL = "EXTRA_MIXPANEL"
        private const val EXTRA_COMPARE_RESPONSE = "EXTRA_COMPARE_RESPONSE"
        private const val EXTRA_CARD_ID = "EXTRA_CARD_ID"
        /**
         * Nullable values may be stored as null, and their getters then return null.
         */
        fun newInstance(
            nationwide: PrepaidConfig, response: FaceCompareResponse?,
            mixpanelData: PrepaidMixpanelData?, cardId: String?
        ): PrepaidFormRegistrationFragment {
            val fragment = PrepaidFormRegistrationFragment()
            val args = Bundle()
            args.putParcelable(EXTRA_NATION_WIDE_DATA, nationwide)
            args.putParcelable(EXTRA_MIXPANEL, mixpanelData)
            args.putParcelable(EXTRA_COMPARE_RESPONSE, response)
            args.putString(EXTRA_CARD_ID, cardId)
            fragment.arguments = args
            return fragment
        }
    }
}
