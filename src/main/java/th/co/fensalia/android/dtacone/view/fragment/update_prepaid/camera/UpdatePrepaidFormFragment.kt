/*
 * Collects the customer's card type, card number, contact phone and name from one of two tab
 * pages, validates them, and asks the presenter for postcodes before moving to the camera step.
 * newInstance puts the phone number, OTP verification response and config into the arguments, and
 * the getters read them back from there. onAttach injects the collaborators and attaches this view
 * to both presenters. onCreateView then binds the views, reads the config and builds the tabs. On
 * confirm, validation runs first; loadPostcodes is called only if it passes, and its result comes
 * back through showPostcodeList, which opens the camera fragment.
 */
package th.co.fensalia.android.dtacone.view.fragment.update_prepaid.camera

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.google.android.material.tabs.TabLayout
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.prepaid.CardCollection
import th.co.fensalia.android.dtacone.model.prepaid.PrepaidPostcodeListCollection
import th.co.fensalia.android.dtacone.model.prepaid.UpdateProfileFormCollection
import th.co.fensalia.android.dtacone.model.updateprepaid.UpdatePrepaidVerifyOtpResponseCollection
import th.co.fensalia.android.dtacone.model.updateprepaid.config.UpdatePrepaidConfigResponse
import th.co.fensalia.android.dtacone.view.activity.update_prepaid.UpdatePrepaidActivity
import th.co.fensalia.android.dtacone.view.fragment.update_prepaid.smart_card.UpdatePrepaidReadIdCardFragment
import th.co.fensalia.android.dtacone.widget.view.WrapContentViewPager
import unnamed.BaseFragment
import unnamed.BusPresenter
import unnamed.CardAdapter
import unnamed.CardReader
import unnamed.DependencyInjector
import unnamed.NameValidator
import unnamed.OtherCardValidator
import unnamed.PhoneValidator
import unnamed.IdCardValidator as PidCardValidator
import unnamed.UpdatePrepaidFragmentInjector
import unnamed.UpdatePrepaidValidateFormPresenter as UpdatePrepaidPresenter

class UpdatePrepaidFormFragment:
    BaseFragment(),
    UpdatePrepaidPresenter.View,
    BusPresenter.BusView {
    /**
     * Injected in onAttach by injectFormFragment, so neither presenter may be touched before
     * onAttach has run.
     */
    lateinit var presenter : UpdatePrepaidPresenter
    lateinit var smartCardEventPresenter : BusPresenter
    /**
     * initViews reads isConnected from it once to set the starting enabled state of both buttons.
     */
    lateinit var cardReaderService : CardReader
    /**
     * Assigned only by loadUpdateConfig in onCreateView, so handleClick and showPostcodeList
     * depend on the view having been created first.
     */
    lateinit var updatePrepaidConfigResponse: UpdatePrepaidConfigResponse
    lateinit var inputMethod: InputMethodManager

    @BindView(R.id.btn_open_smart_card)
    lateinit var btnOpenSmartCard : FrameLayout

    @BindView(R.id.btn_switch_mode)
    lateinit var btnSwitchMode : Button

    @BindView(R.id.tv_phone_number)
    lateinit var tvPhoneNumber : TextView

    @BindView(R.id.tv_helper)
    lateinit var tvHelper : TextView

    @BindView(R.id.view_pager)
    lateinit var viewPager: WrapContentViewPager

    @BindView(R.id.tl_prepaid_form)
    lateinit var tabLayout: TabLayout

    @BindView(R.id.tv_helper_phone_number)
    lateinit var tvHelperPhoneNumber: TextView

    lateinit var adapter: CardAdapter

    /**
     * The cast throws ClassCastException if this fragment is hosted by any other activity.
     */
    private val updatePrepaidActivity get() = activity as UpdatePrepaidActivity
    /**
     * Each access re-reads the arguments, and the !! throws if the key is absent; newInstance
     * always sets both keys.
     */
    private val phoneNumber get() = requireArguments().getString(phoneNumberKey)!!
    private val verifyOtpResponse get() = requireArguments().getParcelable<UpdatePrepaidVerifyOtpResponseCollection>(nationWideKey)!!

    /**
     * One listener is shared by both buttons, and handleClick ignores the clicked view, so both
     * buttons lead to the same screen.
     */
    private val clickListener = View.OnClickListener { handleClick(it) }

    companion object {
        /**
         * The tab indices follow the order in which setupAdapter adds the pages: position 0 is the
         * ID card page and position 1 is the other card page.
         */
        val TAB_FIRST_INDEX = 0
        val FIRST_CHILD_INDEX = 0
        val TAB_SECOND_INDEX = 1
        val phoneNumberKey = "EXTRA_PHONE_NUMBER"
        var nationWideKey = "EXTRA_NATION_WIDE"
        /**
         * getCardType sends "01" when the first tab is selected and "15" for any other position.
         */
        val pidCardTypeCode = "01"
        val otherCardTypeCode =  "15"

        fun newInstance(
            phoneNumber: String,
            transaction: UpdatePrepaidVerifyOtpResponseCollection,
            updatePrepaidConfigResponse: UpdatePrepaidConfigResponse
        ) : UpdatePrepaidFormFragment {
            val args = Bundle()

            val fragment = UpdatePrepaidFormFragment()

            args.putString(phoneNumberKey, phoneNumber)
            args.putParcelable(nationWideKey, transaction)
            // This key is a literal that loadUpdateConfig reads back, so the two strings must stay
            // identical.
            args.putParcelable("EXTRA_UPDATE_PREPAID_CONFIG", updatePrepaidConfigResponse)

            fragment.arguments = args

            return fragment
        }
    }

    private fun handleClick(view: View) {
        updatePrepaidActivity.showOtpFragment(
            UpdatePrepaidReadIdCardFragment.newInstance(
                phoneNumber = phoneNumber,
                transaction = verifyOtpResponse,
                updatePrepaidConfigResponse = updatePrepaidConfigResponse
            )
        )
    }

    override fun onResume() {
        super.onResume()

        // The bus presenter is started on every resume and torn down on every pause, so its events
        // reach this view only while the fragment is resumed.
        smartCardEventPresenter.start()
    }

    override fun onPause() {
        super.onPause()
        smartCardEventPresenter.onDestroy()
    }

    /**
     * Both buttons are toggled together: this callback enables them and onFailure disables them.
     */
    override fun onSuccess() {
        setButtonsEnabled(true)
    }

    override fun onFailure() {
        setButtonsEnabled(false)
    }

    override fun showPostcodeError() {
        // Intentionally left empty
    }

    override fun showPostcodeList(postCode: PrepaidPostcodeListCollection) {
        // The form is built from the tab that is currently selected; its third and sixth fields
        // are passed as empty strings here.
        val form = UpdateProfileFormCollection(
            getCardType(),
            getCardNumber(),
            "",
            getInputText(R.id.et_input_phone),
            getInputText(R.id.et_customer_name),
            ""
        )
        updatePrepaidActivity.replaceFragment(
            UpdatePrepaidCameraFragment.newInstance(
                phoneNumber = phoneNumber,
                updateForm = form,
                transaction = verifyOtpResponse,
                postCode = postCode,
                updatePrepaidConfigResponse = updatePrepaidConfigResponse
            )
        )
    }

    fun setButtonsEnabled(enabled : Boolean) {
        btnOpenSmartCard.isEnabled = enabled
        btnSwitchMode.isEnabled = enabled
    }

    @OnClick(R.id.btn_confirm_form)
    fun onClickConfirmForm() {
        // The validators report the first bad field by throwing ValidatedRuleException, which
        // skips loadPostcodes and shows that exception's message resource. simSerial is null when
        // the response has no simCard.
        try {
            validateInputs()

            presenter.loadPostcodes(
                card = CardCollection(
                    getCardType(),
                    getCardNumber(),
                    phoneNumber,
                    verifyOtpResponse.simCard?.simSerial
                )
            )
        } catch (ex: ValidatedRuleException) {
            showMessageRes(ex.resId)
        }
    }

    fun validateInputs() {
        val cardNumber = getInputText(R.id.et_input_card_number)

        // A position other than 0 or 1, such as -1 when no tab is selected, skips the card number
        // check, but the phone and name checks still run.
        when (tabLayout.selectedTabPosition) {
            TAB_FIRST_INDEX -> PidCardValidator().validate(cardNumber)
            TAB_SECOND_INDEX -> OtherCardValidator().validate(input = cardNumber)
        }

        PhoneValidator().validate(getInputText(R.id.et_input_phone))
        NameValidator().validate(getInputText(R.id.et_customer_name))
    }

    @OnClick(R.id.btn_confirm_prepaid_form)
    fun onClickConfirm() {
        updatePrepaidActivity.showConfirmDialog()
    }

    @OnClick(R.id.ll_blank)
    fun onClickHideKeyboard() {
        // Any view attached to the window can supply the token, and flag 0 requests no special
        // hide behaviour.
        inputMethod.hideSoftInputFromWindow(
            tvHelper.windowToken,
            0)
    }

    fun loadUpdateConfig() {
        updatePrepaidConfigResponse = requireArguments().getParcelable("EXTRA_UPDATE_PREPAID_CONFIG")!!
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        DependencyInjector.getComponent(activity, UpdatePrepaidFragmentInjector::class.java).injectFormFragment(this)

        presenter.attachView(this)

        smartCardEventPresenter.attachView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view =  inflater.inflate(
            R.layout.fragment_update_prepaid_form_image,
            container,
            false
        )

        // Binding must come before initViews and the tab setup, because they use the bound fields.
        // initViews also reads cardReaderService, which is injected in onAttach.
        ButterKnife.bind(this, view)

        loadUpdateConfig()

        presenter.checkCameraAllowance(phoneNumber)

        initViews()

        setupAdapter()

        // This must run after setupAdapter, because setupWithViewPager is what creates the tab
        // views it styles.
        highlightTabs()

        return view
    }

    override fun onDestroyView() {
        presenter.onCleared()
        super.onDestroyView()
    }

    fun highlightTabs() {
        // The first child of the TabLayout holds one view per tab. Tab 0 gets the first-selected
        // background and tab 1 gets the other background.
        val slidingTabStrip = tabLayout.getChildAt(FIRST_CHILD_INDEX) as ViewGroup
        slidingTabStrip?.getChildAt(TAB_FIRST_INDEX)?.setBackgroundResource(R.drawable.custom_step_tab_first_selected)
        slidingTabStrip?.getChildAt(TAB_SECOND_INDEX)?.setBackgroundResource(R.drawable.custom_step_tab_vip)
    }

    fun setupAdapter() {
        val fragid1 = UpdatePrepaidTabsFragment.newInstance(getString(R.string.update_prepaid_id_card_number_placeholder))
        val fragid2 = UpdatePrepaidTabsFragment.newInstance(getString(R.string.update_prepaid_other_card_number_placeholder))
        val tabName1 = getString(R.string.prepaid_segment_id_card_type_pid)
        val tabName2 = getString(R.string.prepaid_segment_id_card_type_other)
        // Using childFragmentManager nests the tab pages inside this fragment, so they are created
        // and destroyed with it.
        adapter = CardAdapter(childFragmentManager)
        adapter.addFragment(fragid1, tabName1)
        adapter.addFragment(fragid2, tabName2)
        viewPager.adapter = adapter
        tabLayout.setupWithViewPager(viewPager)
    }

    fun initViews() {
        tvPhoneNumber.text = phoneNumber
        tvHelper.text = getString(R.string.update_profile_helper)
        tvHelperPhoneNumber.text = getString(R.string.update_contact_phone_number)

        btnOpenSmartCard.setOnClickListener(clickListener)
        btnSwitchMode.setOnClickListener(clickListener)

        // set initial button state depending on the card reader service state
        setButtonsEnabled(cardReaderService.isConnected())
    }

    fun getCardType(): String {
        return if (tabLayout.selectedTabPosition == TAB_FIRST_INDEX)
            pidCardTypeCode else otherCardTypeCode
    }

    fun getInputText(id: Int) : String {
        // Text is read only from the page at the selected tab position, so values typed on the
        // other tab are ignored. The cast throws if that page has no view yet or lacks the
        // requested id.
        val item = adapter.instantiateItem(viewPager, tabLayout.selectedTabPosition) as Fragment
        val view = item.view
        return (view?.findViewById<EditText>(id) as EditText).text.toString()
    }

    fun getCardNumber() : String {
        return getInputText(R.id.et_input_card_number)
    }

    override fun getScreenName(): String {
        return "Update Prepaid : FORM"
    }

    private val viewCache = mutableMapOf<Int, View>()

    fun clearViews() {
        viewCache.clear()
    }

    override fun onDestroy() {
        super.onDestroy()

        clearViews()
    }
}
