/*
 * Hosts the eSIM prepaid identity form, a ViewPager with ID-card, passport and other tabs, and
 * shows the card type and the phone number taken from the activity's ESimViewModel. Dependencies
 * are injected in onAttach and an activity-scoped ESimViewModel is obtained in onCreate.
 * onCreateView then builds the pager, tab backgrounds and LiveData observers in that order.
 * Submitting validates the selected tab's field locally, stores an identity type on the activity's
 * view model and asks the fragment's view model to validate the number. That view model's
 * navigation events push the next fragment onto the activity, and its status stream is passed to
 * handleStatus.
 */
package th.co.fensalia.android.dtacone.view.fragment.eSIM.form

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import javax.inject.Inject

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.face_recognition.FaceCompareResponse
import th.co.fensalia.android.dtacone.model.livedata.EventObserver
import th.co.fensalia.android.dtacone.model.mixpanel.prepaid.PrepaidMixpanelData
import th.co.fensalia.android.dtacone.model.prepaid.CardCollection
import th.co.fensalia.android.dtacone.model.prepaid.CardInformationCollection
import th.co.fensalia.android.dtacone.view.activity.eSIM.ESimActivity
import th.co.fensalia.android.dtacone.viewmodel.esim.ESimViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacTabLayout
import th.co.fensalia.android.dtacone.widget.view.WrapContentViewPager

import unnamed.BaseFragment
import unnamed.CardPagerAdapter
import unnamed.ESimNavigator
import unnamed.ESimViewModelFactory
import unnamed.ErrorDialog2
import unnamed.EsimCardNumberFragment
import unnamed.IdCardNumberValidator
import unnamed.Injector
import unnamed.PassportValidator
import unnamed.PrepaidFormPresenter
import unnamed.PrepaidMixpanelTrackerPresenter
import unnamed.RtrRepository
import unnamed.getTrimmedText

class ESimPrepaidFormFragment : BaseFragment(), PrepaidFormPresenter.View, PrepaidMixpanelTrackerPresenter.View2 {

    /**
     * Created in setupViewPager; findEditText reaches the tab pages through it, so it must be set
     * before any submit.
     */
    var pagerAdapter: CardPagerAdapter? = null
    @BindView(R.id.viewPager)
    lateinit var viewPager:WrapContentViewPager
    @BindView(R.id.tabsCard)
    lateinit var tabLayout: DtacTabLayout
    @BindView(R.id.tvCardType)
    lateinit var tvCardType: TextView
    @BindView(R.id.tvPhoneNumber)
    lateinit var tvPhoneNumber: TextView

    @Inject
    lateinit var presenter: PrepaidFormPresenter

    @Inject
    lateinit var formValidator: RtrRepository

    @Inject
    lateinit var mixpanelTrackerPresenter: PrepaidMixpanelTrackerPresenter

    @Inject
    lateinit var inputMethodManager: InputMethodManager

    @Inject
    internal lateinit var eSimViewModelFactory: ESimViewModelFactory

    /**
     * Assigned in onCreate only when activity is non-null; setUpViewModel and onClickSubmit throw
     * if it was never assigned.
     */
    private lateinit var eSimViewModel: ESimViewModel

    /**
     * Tab indices follow the order pages are added in setupViewPager: 0 is the ID card, 1 is the
     * passport, and any other index is treated as other.
     */
    private fun isFirstTabSelected() = tabLayout.selectedTabPosition == 0
    private fun isSecondTabSelected() = tabLayout.selectedTabPosition == 1

    override fun getScreenName(): String {
        return ESimPrepaidFormFragment::class.java.name
    }

    /**
     * A server error ends the flow, because closing this dialog finishes the whole activity
     * through closeActivity.
     */
    override fun showServerError(exceptions: ServerErrorException) {
        ErrorDialog2(getESimActivity()) { closeActivity() }.apply {
            setTitle(exceptions.error().title)
            setMessage(exceptions.error().message)
            show()
        }
    }

    override fun onLoad() { }

    override fun onCardInfoLoaded(card: CardCollection, cardInformation: CardInformationCollection) {
        // Do nothing
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
         // presenter and mixpanelTrackerPresenter are @Inject lateinit fields, so they must be
         // populated before the attachView calls below or those calls throw.
         Injector.getComponent(activity, ESimNavigator::class.java).showPrepaidForm(this)
        presenter.attachView(this)
        mixpanelTrackerPresenter.attachView(this)
    }

    override fun onStop() {
        // The presenter is stopped before the superclass call, while the tracker stays attached
        // until onDetach.
        presenter.stop()
        super.onStop()
    }

    override fun onDetach() {
        mixpanelTrackerPresenter.detachView()
        super.onDetach()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity?.let {
            // Using the activity as owner makes this ESimViewModel shared with other fragments of
            // the same activity that request it with the same factory.
            eSimViewModel = ViewModelProviders.of(
                    it, eSimViewModelFactory)[ESimViewModel::class.java]
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val root = inflater.inflate(R.layout.fragment_prepaid_esim_form, container, false)
        ButterKnife.bind(this, root)
        // Order matters: the tabs must exist before setupTabIcons looks up their views, and the
        // field from onCreate must be set before setUpViewModel observes it.
        setupViewPager()
        setupTabIcons()
        setUpViewModel()

        // This local shadows the field and is the activity's own eSimViewModel property, which
        // supplies the phone number.
        val eSimViewModel = getESimActivity().eSimViewModel
        tvCardType.setText(R.string.activate_prepaid_prepaid)
        tvPhoneNumber.text = eSimViewModel.getPhoneNumber()

        return root
    }

    /**
     * Assumes the tab layout's first child is the strip of tab views holding exactly the three
     * tabs from setupViewPager; a missing tab yields null and the non-null View declaration
     * throws.
     */
    fun setupTabIcons(){
        val idCard: View = (tabLayout
                .getChildAt(0) as ViewGroup).getChildAt(0)
        val passport: View = (tabLayout
                .getChildAt(0) as ViewGroup).getChildAt(1)
        val other: View = (tabLayout
                .getChildAt(0) as ViewGroup).getChildAt(2)

        idCard.setBackgroundResource(R.drawable.tab_layout_idcard_selector)
        passport.setBackgroundResource(R.drawable.tab_layout_passport_selector)
        other.setBackgroundResource(R.drawable.tab_layout_other_selector)
    }

    private fun setupViewPager(){
        // kycFlag is false, so the ID tab hides its laser-ID field, and the card number is empty
        // when the activity view model holds none.
        val fgmIdentifyCard = ESimIdCardFormFragment.newInstance( kycFlag = false, cardId = getCardNumber())

        pagerAdapter =
            CardPagerAdapter(
                childFragmentManager
            )
        pagerAdapter?.addFragment(fgmIdentifyCard, getString(R.string.text_identity_card))
        // The passport and other tabs both use EsimCardNumberFragment, which is why submit reads
        // edt_passport_number for both.
        pagerAdapter?.addFragment(EsimCardNumberFragment(), getString(R.string.text_passport))
        pagerAdapter?.addFragment(EsimCardNumberFragment(), getString(R.string.esim_other))
        viewPager.adapter = pagerAdapter
        // Tabs are created from the adapter's page titles, so setupTabIcons must run after this.
        tabLayout.setupWithViewPager(viewPager)
    }

    @OnClick(R.id.viewRoot)
    fun onClickRootView(v: View) {
        inputMethodManager.hideSoftInputFromWindow(v.windowToken, 0)
    }

    @OnClick(R.id.viewSubmitButton)
    fun onClickSubmit(v: View) {
        inputMethodManager.hideSoftInputFromWindow(v.windowToken, 0)
        val position = tabLayout.selectedTabPosition
        if (isFirstTabSelected()) {
            try {
                val idCardNumberEditText =
                    findEditText(
                        position,
                        R.id.edt_id_number
                    )
                // Mask spaces are stripped before validation, e.g. "1 2345 67890 12 3" becomes
                // "1234567890123"; a failed rule throws ValidatedRuleException and skips both view
                // model calls.
                IdCardNumberValidator().validate(
                    idCardNumberEditText.getTrimmedText().replace(" ", "")
                )
                val eSimViewModel = getESimActivity().eSimViewModel
                // The identity type goes to the activity's view model, while the validation
                // request goes to the field obtained in onCreate.
                eSimViewModel.setIdentityType("THAI_ID_CARD")
                this.eSimViewModel.validateIdCardNumber(
                    customerCardInfo = null,
                    idCardNumber = idCardNumberEditText.getTrimmedText().replace(" ", ""),
                    identityType = "01",
                    isFromSmartCard = false
                )
            } catch (e: ValidatedRuleException) {
                showMessageRes(e.resId)
            }
        } else if (isSecondTabSelected()) {
            try {
                val passPortNumberEditText =
                    findEditText(
                        position,
                        R.id.edt_passport_number
                    )
                PassportValidator().validate(passPortNumberEditText.getTrimmedText())
                val eSimViewModel = getESimActivity().eSimViewModel
                eSimViewModel.setIdentityType("PASSPORT")
                this.eSimViewModel.validateIdCardNumber(
                    customerCardInfo = null,
                    idCardNumber = passPortNumberEditText.getTrimmedText(),
                    identityType = "15",
                    isFromSmartCard = false
                )
            } catch (e: ValidatedRuleException) {
                // The generic passport length message is replaced with an eSIM-specific one, and
                // all other rule messages pass through unchanged.
                if(e.resId == R.string.error_message_validate_passport_length){
                    showMessageRes(R.string.error_message_esim_passport_length)
                }else{
                    showMessageRes(e.resId)
                }
            }

        }else{
            // Reached for any tab index other than 0 and 1. It uses the passport rules and sends
            // the same "15" type as the passport tab, and differs only in the identity type stored
            // on the activity view model.
            try {
                val passPortNumberEditText =
                    findEditText(
                        position,
                        R.id.edt_passport_number
                    )
                PassportValidator().validate(passPortNumberEditText.getTrimmedText())
                val eSimViewModel = getESimActivity().eSimViewModel
                eSimViewModel.setIdentityType("OTHER")
                this.eSimViewModel.validateIdCardNumber(
                    customerCardInfo = null,
                    idCardNumber = passPortNumberEditText.getTrimmedText(),
                    identityType = "15",
                    isFromSmartCard = false
                )
            } catch (e: ValidatedRuleException) {
                showMessageRes(e.resId)
            }
        }
    }


    private fun setUpViewModel(){
        // Both navigation observers first copy any face compare response to the activity view
        // model and track a photo event. This one calls addFragment, while the validation observer
        // below calls replaceFragmentWithBackStack.
        eSimViewModel.navigateNextForFaceRecog.observe(viewLifecycleOwner, EventObserver { item ->
            getFaceCompareResponse()?.let {
                getESimActivity().eSimViewModel.faceCompareResponse = it
            }
            trackTakePhotoEvent()
            getESimActivity().addFragment(
                fragment = item.createFragment(),
                tag = item.tag
            )
        })

        eSimViewModel.navigateNextForValidate.observe(viewLifecycleOwner, EventObserver { item ->
            getFaceCompareResponse()?.let {
                getESimActivity().eSimViewModel.faceCompareResponse = it
            }
            trackTakePhotoEvent()
            getESimActivity().replaceFragmentWithBackStack(
                fragment = item.createFragment(),
                tag = item.tag
            )
        })

        // Bound to viewLifecycleOwner, so status updates stop reaching handleStatus after
        // onDestroyView.
        eSimViewModel.getStatus().observe(viewLifecycleOwner, Observer{
            handleStatus(it)
        })
    }

    private fun closeActivity() {
        getESimActivity().finish()
    }

    private fun trackTakePhotoEvent(){
        // Each mixpanelData access re-reads the activity view model; when it returns null, the
        // subscriber, card type and branch values are all sent as null.
        this.mixpanelTrackerPresenter.trackEvent(
            "Input ID no",
            mixpanelData?.subscriberNumber,
            mixpanelData?.cardType,
            "Take Photo",
            mixpanelData?.branchCode
        )
    }

    private fun getESimActivity(): ESimActivity {
        // Throws if the fragment is detached or hosted by an activity other than ESimActivity.
        return activity as ESimActivity
    }

    private fun getFaceResponse(): FaceCompareResponse?{
        return getESimActivity().eSimViewModel.getFaceCompareResponse()
    }

    private fun getCardNumber(): String{
        // Falls back to an empty string, which leaves the ID tab's OCR panel hidden and its field
        // empty.
        return getESimActivity().eSimViewModel.cardNumber?: ""
    }

    private fun getFaceCompareResponse(): FaceCompareResponse? {
        return getFaceResponse()
    }

    private fun findEditText(position: Int, id: Int): EditText {
        // Fetches the page for the selected position through the adapter. The final cast throws
        // when the page has no view or no view with that id, and that exception is not a
        // ValidatedRuleException, so onClickSubmit does not catch it.
        val fragment = pagerAdapter?.instantiateItem(viewPager, position) as Fragment
        val view = fragment.view
        return view?.findViewById<EditText>(id) as EditText
    }

    private val mixpanelData: PrepaidMixpanelData?
        get() = getESimActivity().eSimViewModel.getPrepaidMixpanelData()

    private fun handleStatus(status: StatusResource?) {
        // Only LOADING and DISMISS trigger a call; any other status, including null, is ignored.
        when (status) {
            StatusResource.LOADING -> onDismiss()
            StatusResource.DISMISS -> onAction()
            else -> {
                return
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory {
        fun newInstance(): ESimPrepaidFormFragment {
            val fragment = ESimPrepaidFormFragment()
            // The arguments bundle stays empty, and nothing in this class reads from it.
            val bundle = Bundle()

            fragment.arguments = bundle
            return fragment
        }
    }

}
