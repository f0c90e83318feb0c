/*
 * Shows a three-tab form for entering an identity or travel-document number, checks the number on
 * the selected tab locally, and passes it to the activity's shared view model for further
 * checking. The tabs come from a CardPagerAdapter over child fragments, and submit reads the
 * EditText of the visible tab, runs a validator, sets a card type string and calls
 * validateIdCardNumber. The view model answers through two streams observed with the view
 * lifecycle: a navigation event that pushes the next fragment onto the activity's back stack, and
 * a status that drives handleStatus. Presenters are attached in onAttach and onStart and released
 * in onStop and onDestroy. The smart-card buttons follow the card reader's connection state and
 * the onSuccess and onFailure callbacks.
 */
package th.co.fensalia.android.dtacone.view.fragment.multi_sim

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import javax.inject.Inject

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.EventObserver
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.prepaid.CardCollection
import th.co.fensalia.android.dtacone.model.prepaid.CardInformationCollection
import th.co.fensalia.android.dtacone.view.activity.multi_sim.MrtrPrepaidMultiSimActivity
import th.co.fensalia.android.dtacone.view.fragment.multi_sim.from.MrtrMultiSimPrepaidIdCardFormFragment
import th.co.fensalia.android.dtacone.viewmodel.mrtr_prepaid_multi_sim.MrtrPrepaidMultiSimViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacTabLayout
import th.co.fensalia.android.dtacone.widget.view.WrapContentViewPager

import unnamed.BaseFragment
import unnamed.BusPresenter
import unnamed.CardPagerAdapter
import unnamed.CardReaderService
import unnamed.ErrorDialog2
import unnamed.PrepaidCardValidationPresenter as FormPresenter
import unnamed.Injector
import unnamed.MrtrOtherCardFragment2
import unnamed.MrtrPrepaidMultiSimView
import unnamed.PassportValidator
import unnamed.PrepaidMixpanelTrackerPresenter
import unnamed.RtrRepository
import unnamed.IdCardValidator as ThaiIdCardValidator
import unnamed.getTrimmedText

class MrtrMultiSimPrepaidFormFragment :
    BaseFragment(), FormPresenter.PrepaidCardValidationView, PrepaidMixpanelTrackerPresenter.View2, BusPresenter.BusView {
    @Inject
    lateinit var formHelper: RtrRepository

    /**
     * Attached both in onAttach and again in onStart, and detached in onStop, so after a stop and
     * restart it is attached once more when the fragment becomes visible.
     */
    @Inject
    lateinit var presenter: FormPresenter

    @Inject
    lateinit var mixpanelTrackerPresenter: PrepaidMixpanelTrackerPresenter

    @Inject
    lateinit var inputMethodManager: InputMethodManager

    @Inject
    lateinit var cardReaderService: CardReaderService

    /**
     * Attached in onAttach, then started in onStart and torn down through onDestroy in onStop, so
     * one start and stop pair runs per visible period.
     */
    @Inject
    lateinit var smartCardEventPresenter: BusPresenter

    @BindView(R.id.viewPager)
    lateinit var viewPager: WrapContentViewPager

    @BindView(R.id.tabLayout)
    lateinit var tabLayout: DtacTabLayout

    @BindView(R.id.btnOpenSmartCard)
    lateinit var btnOpenSmartCard: FrameLayout

    @BindView(R.id.btnSwitchMode)
    lateinit var btnSwitchMode: DtacFontButton

    /**
     * Stays null until setUpViewPager runs, so getTabEditText must not be called before
     * onCreateView.
     */
    private var pagerAdapter: CardPagerAdapter? = null

    /**
     * requireActivity throws if the fragment is detached, and the cast throws if the fragment is
     * hosted by any other activity.
     */
    private val multiSimActivity: MrtrPrepaidMultiSimActivity
        get() = requireActivity() as MrtrPrepaidMultiSimActivity

    /**
     * The view model is owned by the activity, so its state is shared with the other fragments and
     * survives this fragment being replaced.
     */
    val prepaidViewModel: MrtrPrepaidMultiSimViewModel
        get() = multiSimActivity.viewModel

    /**
     * ButterKnife must bind first because the setup methods use the bound views. setTabBackgrounds
     * must run after setUpViewPager because the tab views exist only once setupWithViewPager has
     * created them.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.mrtr_multi_sim_prepaid_form_fragment, container, false)
        ButterKnife.bind(this, view)
        setUpViewPager()
        setTabBackgrounds()
        setUpViewModel()

        return view
    }

    override fun onStart() {
        super.onStart()
        presenter.attachView(this)
        smartCardEventPresenter.start()
    }

    override fun onStop() {
        presenter.detachView()
        smartCardEventPresenter.onDestroy()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        btnSwitchMode.setOnClickListener {
            onSwitchReader()
        }

        // Sets the starting state from the current reader connection. Later changes arrive through
        // onSuccess and onFailure.
        setButtonsEnabled(cardReaderService.isConnected())
    }

    /**
     * Observing with viewLifecycleOwner removes the observers when the view is destroyed, so a
     * recreated view does not register them twice.
     */
    fun setUpViewModel() {
        prepaidViewModel.apply {
            validateNavigateNext.observe(viewLifecycleOwner, EventObserver {
                // The event is cleared before navigating, so the same result does not push the
                // next fragment again.
                clearNavigationEvent()
                multiSimActivity.addFragmentToBackStack(it.createFragment(), it.tag)
            })

            statusResource.observe(viewLifecycleOwner) { handleStatus(it) }
        }
    }

    /**
     * Child 0 of the tab layout is the strip that holds one view per tab. Indexes 0 to 2 match the
     * three pages added in setUpViewPager, and fewer tabs would make getChildAt return null and
     * crash here.
     */
    fun setTabBackgrounds() {
        // set the color of first tab
        val tabHeader1 = (tabLayout.getChildAt(0) as ViewGroup).getChildAt(0)

        // set the color of second tab
        val tabHeader2 = (tabLayout.getChildAt(0) as ViewGroup).getChildAt(1)

        // set the color of third tab
        val tabHeader3 = (tabLayout.getChildAt(0) as ViewGroup).getChildAt(2)

        tabHeader1.setBackgroundResource(R.drawable.tab_background_active_left)
        tabHeader2.setBackgroundResource(2131231574)
        tabHeader3.setBackgroundResource(R.drawable.tab_background_light_gray)
    }

    fun setUpViewPager() {
        pagerAdapter = CardPagerAdapter(childFragmentManager)
        // Page order matters: position 0 is read by isFirstTabSelected, position 1 by
        // isSecondTabSelected, and any other position falls to the else branch of onClickSubmit.
        pagerAdapter?.addFragment(MrtrMultiSimPrepaidIdCardFormFragment.newInstance(), getString(R.string.mrtr_prepaid_registration_tab_title_thai_id_card_or_other_id_card))
        pagerAdapter?.addFragment(MrtrOtherCardFragment2.newInstance(getString(R.string.postpaid_registration_manual_passport_card)), getString(R.string.msim_tab_title_driver_license))
        pagerAdapter?.addFragment(MrtrOtherCardFragment2.newInstance(getString(R.string.postpaid_registration_manual_id_card)), getString(R.string.msim_tab_title_other_nationality))

        viewPager.adapter = pagerAdapter
        tabLayout.setupWithViewPager(viewPager)
    }

    override fun onDestroy() {
        mixpanelTrackerPresenter.detachView()
        super.onDestroy()
    }

    // Finds an input field inside the fragment shown on the given tab.
    fun getTabEditText(tabPosition: Int, rid: Int): EditText {
        // instantiateItem returns the fragment already created for that position, or creates one.
        // If that fragment has no view yet, the null result is cast to EditText and throws.
        return (pagerAdapter?.instantiateItem(viewPager, tabPosition) as Fragment).getView()
                ?.findViewById<View>(rid) as EditText
    }

    /**
     * Tapping anywhere on the root view hides the keyboard.
     */
    @OnClick(R.id.idRootView)
    fun onClickRootView(view: View) {
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @OnClick(R.id.btnSubmit)
    fun onClickSubmit(view: View) {
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)

        val selectedTab = tabLayout.selectedTabPosition

        // Spaces are removed after trimming, so an input of " 1 2345 " is checked and sent as
        // "12345".
        if (isFirstTabSelected) {
            try {
                val thaiID = getTabEditText(selectedTab, R.id.edtidIdEditText)
                ThaiIdCardValidator().validate(thaiID.getTrimmedText().replace(" ", ""))

                prepaidViewModel.setCardType("THAI_ID_CARD")
                prepaidViewModel.validateIdCardNumber(null, thaiID.getTrimmedText().replace(" ", ""), "01", false, false, 0)
            } catch (e: ValidatedRuleException) {
                // When validation fails, the message is shown and the view model is not called.
                showMessageRes(e.resId)
            }
        } else if (isSecondTabSelected) {
            try {
                val passportNo = getTabEditText(selectedTab, R.id.pre_register_other_card_number)
                PassportValidator().validate(passportNo.getTrimmedText())

                prepaidViewModel.setCardType("PASSPORT")
                prepaidViewModel.validateIdCardNumber(null, passportNo.getTrimmedText(), "15", false, false, 0)
            } catch (e: ValidatedRuleException) {
                // On the second tab, the generic required-field message is replaced with the
                // passport-specific one.
                if (e.resId == R.string.input_error_required) {
                    showMessageRes(R.string.input_error_required_passport)
                } else {
                    showMessageRes(e.resId)
                }
            }
        } else {
            try {
                val passportNo = getTabEditText(selectedTab, R.id.pre_register_other_card_number)
                PassportValidator().validate(passportNo.getTrimmedText())

                prepaidViewModel.setCardType("OTHER")
                prepaidViewModel.validateIdCardNumber(null, passportNo.getTrimmedText(), "15", false, false, 0)
            } catch (e: ValidatedRuleException) {
                showMessageRes(e.resId)
            }
        }
    }

    /**
     * Replaces this form with the smart-card fragment in the activity.
     */
    fun onSwitchReader() {
        multiSimActivity
            .replaceFragment(MrtrMultiSimPrepaidSmartCardFragment.newInstance())
    }

    /**
     * LOADING maps to onDismiss, while DISMISS, any other status and null all map to onAction.
     */
    fun handleStatus(status: StatusResource?) {
        when (status) {
            StatusResource.LOADING -> onDismiss()
            StatusResource.DISMISS -> onAction()
            else -> onAction()
        }
    }

    override fun onSuccess() {
        setButtonsEnabled(true)
    }

    override fun onFailure() {
        setButtonsEnabled(false)
    }

    fun setButtonsEnabled(enabled: Boolean) {
        btnOpenSmartCard.isEnabled = enabled
        btnSwitchMode.isEnabled = enabled
    }

    /**
     * The lambda passed to ErrorDialog2 finishes the whole activity rather than only closing the
     * dialog.
     */
    override fun showServerError(exceptions: ServerErrorException) {
        ErrorDialog2(multiSimActivity) {
            multiSimActivity.finish()
        }.run {
            setErrorTitle(exceptions.error().title)
            setErrorMessage(exceptions.error().message)
            show()
        }
    }

    /**
     * Read live from the tab layout on each access, so the value always reflects the tab currently
     * shown.
     */
    val isFirstTabSelected: Boolean
        get() = tabLayout.selectedTabPosition == 0

    val isSecondTabSelected: Boolean
        get() = tabLayout.selectedTabPosition == 1

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must come before the attachView calls below, because the lateinit presenters
        // would otherwise throw on first access.
        Injector.getComponent(requireActivity(), MrtrPrepaidMultiSimView::class.java)
            .showPrepaidForm(this)

        presenter.attachView(this)
        mixpanelTrackerPresenter.attachView(this)
        smartCardEventPresenter.attachView(this)
    }

    override fun showError() {}

    override fun onCardLoaded(card: CardCollection, cardInformation: CardInformationCollection) {

    }

    /**
     * The qualified call selects BaseFragment's implementation, which Kotlin requires when more
     * than one supertype provides hideLoading.
     */
    override fun hideLoading() = super<BaseFragment>.hideLoading()

    override fun getScreenName()
: String {
        return "Mrtr Prepaid Registration : Form"
    }

    companion object {
        /**
         * Builds the fragment with an empty arguments bundle, so it needs no input from the
         * caller.
         */
        fun create(): MrtrMultiSimPrepaidFormFragment {
            return MrtrMultiSimPrepaidFormFragment().apply {
                setArguments(Bundle())
            }
        }
    }
}
