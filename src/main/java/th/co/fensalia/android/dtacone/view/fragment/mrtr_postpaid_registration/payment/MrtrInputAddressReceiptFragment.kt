/*
 * Collects the name, ID number and address to print on a payment receipt during postpaid
 * registration, then stores the result in the shared view model and opens the summary screen. The
 * form is prefilled either from smart-card data or from the view model's mailing address.
 * Province, district and subdistrict are picked in an address dialog. The dialog returns its
 * choices through onAddressesChosen, and each choice is kept as AddressItemData in the tag of its
 * text view. Postcodes and address lookups go through the query-address presenter, which answers
 * via showAddresses, showSingleAddress and clearAddresses. A radio group switches between the
 * registrant and other-address layouts. The smart-card buttons stay enabled only while the
 * other-address layout shows pager page 0 and the card reader reports availability.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.payment

import th.co.fensalia.android.dtacone.R
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import th.co.fensalia.android.dtacone.model.address.AddressItemData
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.mailing.AddressMailingData
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.AddressPaymentReceipt
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.PaymentAddress
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.PaymentReceiptData
import th.co.fensalia.android.dtacone.model.postpaid.PostcodeRequestCollection
import th.co.fensalia.android.dtacone.presenter.address.QueryAddressPresenter
import th.co.fensalia.android.dtacone.view.activity.mrtr_postpaid_registration.MrtrPostpaidRegistrationActivity
import th.co.fensalia.android.dtacone.view.activity.mrtr_smart_card.MrtrPureSmartCardActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.review.MrtrPostpaidSummaryFragment
import th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration.MrtrPostpaidRegistrationViewModel
import th.co.fensalia.android.dtacone.widget.dialog.address.MrtrAddressDialogFragment
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import th.co.fensalia.android.dtacone.widget.view.DtacRadioButton
import th.co.fensalia.android.dtacone.widget.view.DtacTabLayout
import unnamed.AddressFormat
import unnamed.AddressFormatter
import unnamed.BaseFragment
import unnamed.BusPresenter
import unnamed.CardPagerAdapter
import unnamed.CardReaderService
import unnamed.CompositeDisposable2
import unnamed.EditTextHelper
import unnamed.Injector
import unnamed.MrtrPostpaidRegistrationView
import unnamed.NonBlankStringValidator
import unnamed.NonEmptyStringValidator3
import unnamed.PostcodeValidator as PostCodeValidator
import unnamed.RxTransformers
import unnamed.StringUtil
import unnamed.StringUtils
import unnamed.SurnameValidator
import com.jakewharton.rxbinding2.view.RxView

class MrtrInputAddressReceiptFragment : BaseFragment(),
        RadioGroup.OnCheckedChangeListener, View.OnClickListener, BusPresenter.BusView,
        ViewPager.OnPageChangeListener, MrtrAddressDialogFragment.AddressCallback, QueryAddressPresenter.QueryAddressView {

    private lateinit var btnOpenSmartCard: FrameLayout
    private lateinit var btnSwitchMode: DtacFontButton
    private lateinit var rdbGroupAddress: RadioGroup
    private lateinit var rbAddressRegistrants: DtacRadioButton
    private lateinit var rbAddressOther: DtacRadioButton
    private lateinit var layoutAddressRegistrant: LinearLayout
    private lateinit var layoutAddressOther: ConstraintLayout

    private lateinit var tabLayout: DtacTabLayout
    private lateinit var viewPager: ViewPager

    private lateinit var cardAdapter: CardPagerAdapter

    private lateinit var edtIdCard: DtacClearableEditText
    private lateinit var edtName: DtacClearableEditText
    private lateinit var edtSureName: DtacClearableEditText
    private lateinit var edtAddress: DtacClearableEditText
    private lateinit var tvProvince: DtacFontTextView
    private lateinit var tvDistrict: DtacFontTextView
    private lateinit var tvSubDistrict: DtacFontTextView
    private lateinit var tvPostCode: DtacFontTextView

    lateinit var btnNext: DtacFontButton

    /**
     * True only while the other-address layout is visible and the pager is on page 0. onSuccess
     * checks it before re-enabling the smart-card buttons.
     */
    private var isSmartCardEnabled = false
    /**
     * Holds the first non-null list that showAddresses receives while not searching by postcode,
     * and is never replaced afterwards. During auto-fill, items 0, 1 and 2 are passed as province,
     * district and subdistrict.
     */
    private var keepAddress: List<AddressItemData>? = null
    /**
     * When true, incoming address results are written into the postcode field. refreshPostCode
     * resets it to false before each query.
     */
    private var isSearchByPostCode = false
    /**
     * Last postcode taken from a result, or an empty string when the result list is empty.
     */
    private var postCode = ""
    /**
     * Collects every click subscription that this fragment creates.
     */
    val subscription: CompositeDisposable2 by lazy { CompositeDisposable2() }
    lateinit var smartCardEventPresenter: BusPresenter
    lateinit var cardReaderService: CardReaderService
    lateinit var queryAddressPresenter: QueryAddressPresenter

    /**
     * The cast fails if the fragment is detached or hosted by any other activity, so the view
     * model is only reachable while attached to the registration activity.
     */
    val registrationActivity: MrtrPostpaidRegistrationActivity
        get() {
            return activity as MrtrPostpaidRegistrationActivity
        }
    val viewModel: MrtrPostpaidRegistrationViewModel
        get() {
            return registrationActivity.viewModel
        }

    /**
     * These three getters return null until a selection or the smart-card prefill sets the tag.
     * The safe cast also yields null for any other tag type.
     */
    val provinceData: AddressItemData?
        get() {
            return tvProvince.tag as? AddressItemData
        }

    val districtData: AddressItemData?
        get() {
            return tvDistrict.tag as? AddressItemData
        }

    val subDistrictData: AddressItemData?
        get() {
            return tvSubDistrict.tag as? AddressItemData
        }

    /**
     * The !! operators throw unless the fragment was built through newInstance, which stores both
     * parcelables under these keys.
     */
    val mailingAddressArg: AddressMailingData
        get() {
            return arguments!!.getParcelable("EXTRA_MAILING_ADDRESS")!!
        }

    val paymentDataArg: PaymentReceiptData
        get() {
            return arguments!!.getParcelable("EXTRA_PAYMENT_DATA")!!
        }

    override fun getScreenName(): String = ""

    /**
     * Listeners are wired here because the views were already bound in onCreateView, which runs
     * before this callback.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        this.setupListeners()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val inflate: View = inflater.inflate(R.layout.fragment_mrtr_input_address_receipt, container, false)
        this.bindViews(inflate)
        this.initAddressViews()
        return inflate
    }

    /**
     * The smart-card event presenter runs only while the fragment is started. onStop shuts it down
     * again.
     */
    override fun onStart() {
        super.onStart()
        this.smartCardEventPresenter.start()
    }

    override fun onStop() {
        super.onStop()
        this.smartCardEventPresenter.onDestroy()
    }

    /**
     * Request code 109 matches openSmartCard. Only the view model is updated here. The form fields
     * pick up the card data when initAddressViews next runs during view creation.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 109 && resultCode == Activity.RESULT_OK && data != null) {
            viewModel.isSmartCardRead = true
            val info = data.getParcelableExtra<IdCardInformationCollection>("EXTRA_MRTR_CARD_INFO")
            viewModel.idCardInformation = info
        }
    }

    /**
     * This bus callback re-enables the buttons only if the current layout and tab allow it.
     * onFailure disables them unconditionally.
     */
    override fun onSuccess() {
        if (isSmartCardEnabled) {
            this.setSmartCardButtonsEnabled(true)
        }
    }

    override fun onFailure() {
        this.setSmartCardButtonsEnabled(false)
    }

    /**
     * showAddressReceiptFragment(this) runs before attachView, so both lateinit presenters must
     * already be set when it returns, or the attachView calls throw.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val mrtrPostpaidRegistrationView = Injector.getComponent(
                activity, MrtrPostpaidRegistrationView::class.java)
        mrtrPostpaidRegistrationView.showAddressReceiptFragment(this)
        this.smartCardEventPresenter.attachView(this)
        this.queryAddressPresenter.attachView(this)
    }

    fun setupListeners() {
        btnOpenSmartCard.setOnClickListener(this)
        btnSwitchMode.setOnClickListener(this)
        rdbGroupAddress.setOnCheckedChangeListener(this)
        btnNext.setOnClickListener { onNextClicked(it) }
    }

    /**
     * Opens the smart-card reader screen with the payment-page flag set. The card data comes back
     * through onActivityResult under request code 109.
     */
    fun openSmartCard() {
        val intent = Intent(registrationActivity, MrtrPureSmartCardActivity::class.java)
        intent.putExtra("EXTRA_TOOLBAR_TITLE", getString(2131887260))
        intent.putExtra("EXTRA_PAYMENT_PAGE", true)
        this.startActivityForResult(intent, 109)
    }

    /**
     * For example, with the other-address layout visible: selecting page 0 enables the buttons if
     * the reader is available, and selecting page 1 or 2 disables them.
     */
    override fun onPageSelected(position: Int) {
        if (layoutAddressOther.visibility == View.VISIBLE && position == 0) {
            isSmartCardEnabled = true
            this.setSmartCardButtonsEnabled(cardReaderService.isReaderAvailable())
        } else {
            isSmartCardEnabled = false
            this.setSmartCardButtonsEnabled(false)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    /**
     * Both the open-card button and the switch-mode button start the smart-card flow.
     */
    override fun onClick(v: View?) {
        if (v != null && (v.id == R.id.btnOpenSmartCard || v.id == 2131362058)) {
            this.openSmartCard()
        }
    }

    /**
     * Choosing the registrant option always disables the smart-card buttons. Choosing the other
     * option enables them only on page 0 and otherwise leaves isSmartCardEnabled as it was.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.rbAddressRegistrants -> {
                layoutAddressRegistrant.visibility = View.VISIBLE
                layoutAddressOther.visibility = View.GONE
                isSmartCardEnabled = false
                this.setSmartCardButtonsEnabled(false)
            }
            R.id.rbAddressOther -> {
                layoutAddressRegistrant.visibility = View.GONE
                layoutAddressOther.visibility = View.VISIBLE
                if (viewPager.currentItem == 0) {
                    isSmartCardEnabled = true
                    this.setSmartCardButtonsEnabled(cardReaderService.isReaderAvailable())
                }
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    /**
     * Stays true until the first auto-fill from smart-card data finishes in showAddresses. While
     * it is true and a card has been read, clearAddresses does not open the dialog.
     */
    private var isAutoFillPending = true
    /**
     * Subscribes the throttled address-field clicks, prefills the form, builds the three-page
     * pager with its tabs, and finally registers for page changes.
     */
    private fun initAddressViews() {
        // Throttling keeps a double tap from opening two dialogs. Province opens dialog mode 0,
        // district mode 1 and subdistrict mode 2, while a postcode tap re-queries the postcode.
        this.subscription.add(RxView.clicks(tvProvince).compose(RxTransformers.throttleClicks()).subscribe({ onProvinceChanged(it) }))
        this.subscription.add(RxView.clicks(tvDistrict).compose(RxTransformers.throttleClicks()).subscribe({ onDistrictEvent(it) }))
        this.subscription.add(RxView.clicks(tvSubDistrict).compose(RxTransformers.throttleClicks()).subscribe({ onSubDistrictEvent(it) }))
        this.subscription.add(RxView.clicks(tvPostCode).compose(RxTransformers.throttleClicks()).subscribe({ onPostCodeChanged(it) }))
        val viewModel: MrtrPostpaidRegistrationViewModel = this.viewModel
        val cardNumber = viewModel.cardNumber
        val cardTypeCode = viewModel.cardTypeCode
        // The card number is formatted with the card type code first, and the result is then
        // formatted again as an ID card string.
        edtIdCard.setText(StringUtils.formatIdCard(StringUtils.formatCardNumber(cardNumber, cardTypeCode)))

        // Tags get id 0 and normalized names because the real items are still unknown.
        // requestAddressLookup starts the chain: the first showAddresses call caches keepAddress
        // and requests the postcode. A later showAddresses call, with keepAddress set, applies the
        // cached items through onAddressesChosen.
        if (viewModel.isSmartCardRead) {
            val idCardInformation = viewModel.idCardInformation
            if (idCardInformation != null) {
                edtName.setText(idCardInformation.firstName)
                edtSureName.setText(idCardInformation.issueDate)
                edtAddress.setText(AddressFormatter.formatAddress(idCardInformation))
                tvProvince.setText(idCardInformation.province)
                tvProvince.tag = AddressItemData(0L, StringUtils.normalizeAddress(idCardInformation.province))
                tvDistrict.setText(idCardInformation.district)
                tvDistrict.tag = AddressItemData(0L, StringUtils.normalizeAddress(idCardInformation.district))
                tvSubDistrict.setText(idCardInformation.postcode)
                tvSubDistrict.tag = AddressItemData(0L, StringUtils.normalizeAddress(idCardInformation.postcode))
                this.requestAddressLookup()
                // RxView.clicks works by setting the view's click listener, so these calls replace
                // the throttled dialog handlers. District and subdistrict taps then only show a
                // message until onAddressesChosen subscribes again.
                tvDistrict.setOnClickListener { onDistrictViewClicked(it) }
                tvSubDistrict.setOnClickListener { onSubDistrictViewClicked(it) }
            }
        } else {
            // On this path no tags are set, so the dialog opens with null selections and
            // refreshPostCode does nothing until a subdistrict has been chosen.
            val mailingAddress = viewModel.mailingAddress
            if (mailingAddress != null)  {
                edtName.setText(mailingAddress.firstName)
                edtSureName.setText(mailingAddress.lastName)
                edtAddress.setText(mailingAddress.address)
                tvProvince.setText(mailingAddress.province)
                tvDistrict.setText(mailingAddress.district)
                tvSubDistrict.setText(mailingAddress.subDistrict)
                tvPostCode.setText(mailingAddress.postcode)
            }
        }

        // Page order matters: only page 0 can enable the smart-card buttons, as checked in
        // onPageSelected and onCheckedChanged.
        val title1: String = getString(  2131886940)
        val title2: String = getString(  2131886941)
        val title3: String = getString(  2131886942)
        val fragment1 = MrtrInputAddressIdCardFragment.newInstance(mailingAddressArg, paymentDataArg)
        val fragment2 = MrtrInputAddressPassportFragment.newInstance(mailingAddressArg, paymentDataArg)
        val fragment3 = MrtrInputAddressPersonFragment.newInstance(mailingAddressArg, paymentDataArg)
        val cardPagerAdapter = CardPagerAdapter(this.childFragmentManager)
        cardPagerAdapter.addFragment(fragment1, title1)
        cardPagerAdapter.addFragment(fragment2, title2)
        cardPagerAdapter.addFragment(fragment3, title3)
        this.cardAdapter = cardPagerAdapter

        viewPager.adapter = cardAdapter
        tabLayout.setupWithViewPager(viewPager)

        // Each tab view gets its own background
        val tab0 = (tabLayout.getChildAt(0) as ViewGroup).getChildAt(0)
        // The tab layout's first child is the strip that holds one view per tab. Indices 0 to 2
        // exist only because the adapter above has exactly three pages.
        val tab = (tabLayout.getChildAt(0) as ViewGroup).getChildAt(1)
        val tab2 = (tabLayout.getChildAt(0) as ViewGroup).getChildAt(2)

        tab0.setBackgroundResource(2131231697)
        tab.setBackgroundResource(2131231693)
        tab2.setBackgroundResource(2131231700)

        // The listener is added after the adapter is set, so building the pager does not run
        // onPageSelected.
        viewPager.addOnPageChangeListener(this)
    }

    /**
     * The integer passed to showAddressDialog is the mode handed to
     * MrtrAddressDialogFragment.newInstance.
     */
    fun onDistrictChanged(obj: Any?) {
        this.showAddressDialog(1)
    }

    fun onSubDistrictChanged(obj: Any?) {
        this.showAddressDialog(2)
    }

    fun onProvinceChanged(obj: Any?) {
        this.showAddressDialog(0)
    }

    fun onDistrictEvent(obj: Any?) {
        this.showAddressDialog(1)
    }

    fun onSubDistrictEvent(obj: Any?) {
        this.showAddressDialog(2)
    }

    /**
     * A click on the postcode re-queries the postcode from the current district and province
     * instead of opening the dialog.
     */
    fun onPostCodeChanged(obj: Any?) {
        this.refreshPostCode()
    }

    /**
     * Used only after a smart-card prefill, where district and subdistrict taps show a message
     * instead of the picker.
     */
    fun onDistrictViewClicked(view: View) {
        this.showMessageRes(2131886931)
    }

    fun onSubDistrictViewClicked(view: View) {
        this.showMessageRes(2131886931)
    }

    /**
     * This only runs once the subdistrict tag is set. The district tag must then hold
     * AddressItemData, which both onAddressesChosen and the smart-card branch set together with
     * the subdistrict tag. Its id and the displayed district and province names go to the
     * presenter.
     */
    fun refreshPostCode() {
        isSearchByPostCode = false
        if (tvSubDistrict.tag != null) {
            val district = tvDistrict.text.toString()
            val province = tvProvince.text.toString()
            val postcodeRequestCollection = PostcodeRequestCollection(district, province)
            queryAddressPresenter.loadAddressesRx((tvDistrict.tag as AddressItemData).id, postcodeRequestCollection)
        }
    }

    /**
     * The presenter reports that nothing was found, and the dialog opens in mode 3. It is skipped
     * during a postcode search, and also while a smart-card auto-fill is still pending.
     */
    override fun clearAddresses() {
        if (!isSearchByPostCode) {
            if (viewModel.isSmartCardRead) {
                if (!isAutoFillPending) {
                    showAddressDialog(3)
                }
            } else {
                showAddressDialog(3)
            }
        }
    }

    /**
     * The auto-fill step runs only on a call after keepAddress has been cached. It applies the
     * cached province, district and subdistrict together with the first new item as the postcode,
     * then clears isAutoFillPending so it happens only once.
     */
    override fun showAddresses(addresses: List<AddressItemData>) {
        val smartCardRead = viewModel.isSmartCardRead
        if (smartCardRead && isAutoFillPending && viewModel.idCardInformation != null
                && keepAddress != null && keepAddress!!.isNotEmpty()) {
            this.onAddressesChosen(keepAddress?.get(0), keepAddress?.get(1), keepAddress?.get(2), addresses?.first())
            // This overwrites the postcode tag set just above with the normalized toString of the
            // first item, using id 0.
            tvPostCode.tag = AddressItemData(0L, StringUtils.normalizeAddress(addresses?.first().toString()))
            isAutoFillPending = false
        }
        if (isSearchByPostCode) {
            val addressItemData = addresses?.firstOrNull()
            postCode = addressItemData?.value ?: ""
            tvPostCode.setText(postCode)
        } else if (this.keepAddress == null && addresses != null) {
            this.keepAddress = addresses
            if (viewModel.isSmartCardRead && isAutoFillPending) {
                val idCardInformation = viewModel.idCardInformation
                if (idCardInformation != null) {
                    val district = idCardInformation.district
                    val province = idCardInformation.province
                    requestPostCode(district, province)
                }
            }
        }
    }

    /**
     * Both branches show the first item's value as the postcode. Only the postcode-search branch
     * also stores it in postCode, which becomes an empty string if the list is empty.
     */
    override fun showSingleAddress(addresses: List<AddressItemData>) {
        if (isSearchByPostCode) {
            val addressItemData = addresses?.firstOrNull()
            postCode = addressItemData?.value ?: ""
            tvPostCode.setText(postCode)
        } else {
            val addressItemData = addresses?.firstOrNull()
            tvPostCode.setText(addressItemData?.value)
        }
    }

    /**
     * The card's province and district names, plus the postcode field used as the subdistrict, are
     * reformatted before the presenter searches for matching items.
     */
    fun requestAddressLookup() {
        val idCardInformation = viewModel.idCardInformation
        if (idCardInformation != null) {
            val province = AddressFormat.formatProvince(idCardInformation.province)
            val district = AddressFormat.formatDistrict(idCardInformation.district)

            queryAddressPresenter.findAddress(province, district, AddressFormat.formatSubDistrict(idCardInformation.postcode))
        }
    }

    /**
     * Both smart-card entry buttons always share one enabled state.
     */
    fun setSmartCardButtonsEnabled(z: Boolean) {
        btnOpenSmartCard.isEnabled = z
        btnSwitchMode.isEnabled = z
    }

    fun requestPostCode(district: String, province: String) {
        queryAddressPresenter.fetchPostcodeInfoRx(PostcodeRequestCollection(district, province))
    }

    /**
     * The tags and texts change only when province, district and subdistrict are all present. A
     * null postcode item then clears the postcode tag and text.
     */
    override fun onAddressesChosen(provinceItem: AddressItemData?, districtItem: AddressItemData?, subDistrictItem: AddressItemData?, postCodeItem: AddressItemData?) {
        if (provinceItem != null && districtItem != null && subDistrictItem != null) {
            tvProvince.tag = provinceItem
            tvProvince.setText(provinceItem.value)
            tvDistrict.tag = districtItem
            tvDistrict.setText(districtItem.value)
            tvSubDistrict.tag = subDistrictItem
            tvSubDistrict.setText(subDistrictItem.value)
            tvPostCode.tag = postCodeItem
            tvPostCode.setText(postCodeItem?.value)
        }

        // This restores the dialog-opening click handling for district and subdistrict that the
        // smart-card prefill replaced with a message. Each call adds two more subscriptions to the
        // composite.
        if (provinceItem != null) {
            this.subscription.add(RxView.clicks(tvDistrict).compose(RxTransformers.throttleClicks()).subscribe({ onDistrictChanged(it) }))
            this.subscription.add(RxView.clicks(tvSubDistrict).compose(RxTransformers.throttleClicks()).subscribe({ onSubDistrictChanged(it) }))
        }
    }

    /**
     * The validators run in field order, and the first failure throws ValidatedRuleException,
     * whose resId is shown. Nothing is stored and there is no navigation until all four pass.
     */
    fun onNextClicked(view: View) {
        try {
            NonEmptyStringValidator3().validate(edtName.text.toString())
            SurnameValidator().validate(edtSureName.text.toString())
            NonBlankStringValidator().validate(edtAddress.text.toString())
            PostCodeValidator().validate(tvPostCode.text.toString())

            // The receipt is stored in the view model before navigation, so it is already
            // available when the summary fragment receives its copy.
            val addressPaymentReceipt = buildPaymentReceipt()
            viewModel.addressPaymentReceipt = addressPaymentReceipt
            registrationActivity.replaceFragmentWithBackStack(MrtrPostpaidSummaryFragment.newInstance(
                    addressPaymentReceipt, paymentDataArg, mailingAddressArg), null)
        } catch (e: ValidatedRuleException) {
            showMessageRes(e.resId)
        }
    }

    /**
     * Spaces are removed from the formatted ID, so "1 2345 67890 12 3" becomes "1234567890123".
     * The payment address is always set to REGISTRANT, whichever radio option is checked.
     */
    fun buildPaymentReceipt() : AddressPaymentReceipt {
        val idCard = edtIdCard.text.toString().replace(" ", "")
        val firstName = edtName.text.toString()
        val surName = edtSureName.text.toString()
        val address = edtAddress.text.toString()
        val province = tvProvince.text.toString()
        val district = tvDistrict.text.toString()
        val subDistrict = tvSubDistrict.text.toString()
        val postCode = tvPostCode.text.toString()
        val addressPayment = PaymentAddress.REGISTRANT
        return AddressPaymentReceipt(idCard, firstName, surName, address, province,
                district, subDistrict, postCode, addressPayment)
    }

    /**
     * These three error callbacks do nothing, so load and server errors from the address presenter
     * leave the form unchanged with no message.
     */
    override fun showLoadError() {

    }

    override fun showForbiddenError(exception: ServerErrorException) {

    }

    override fun showErrorMessage(s: String) {

    }

    /**
     * Every lateinit view field is assigned here. It must run before initAddressViews and
     * setupListeners touch any of them.
     */
    fun bindViews(view: View) {
        btnOpenSmartCard = view.findViewById<View>(R.id.btnOpenSmartCard) as FrameLayout
        btnSwitchMode = view.findViewById(2131362058)
        rdbGroupAddress = view.findViewById(R.id.rdbGroupAddress)
        rbAddressRegistrants = view.findViewById(R.id.rbAddressRegistrants)
        rbAddressOther = view.findViewById(R.id.rbAddressOther)
        layoutAddressRegistrant = view.findViewById(R.id.layoutAddressRegistrant)
        layoutAddressOther = view.findViewById(R.id.layoutAddressOther)
        tabLayout = view.findViewById(R.id.tabLayout)
        viewPager = view.findViewById(R.id.viewPager)
        edtIdCard = view.findViewById(2131364352)
        edtName = view.findViewById(2131364415)
        edtSureName = view.findViewById(2131364611)
        edtAddress = view.findViewById(R.id.edtAddress)
        tvProvince = view.findViewById(R.id.tvProvince)
        tvDistrict = view.findViewById(R.id.tvDistrict)
        tvSubDistrict = view.findViewById(R.id.tvSubDistrict)
        tvPostCode = view.findViewById(R.id.tvPostCode)
        btnNext = view.findViewById(R.id.btnNext)

        // The first-name and surname fields get the name input filter.
        EditTextHelper.applyNameFilter(edtName)
        EditTextHelper.applyNameFilter(edtSureName)
    }

    /**
     * The dialog starts from the current selections, or null where a tag is unset. It is shown
     * only when a fragment manager is available, so the call does nothing when the fragment is
     * detached.
     */
    fun showAddressDialog(i: Int) {
        val addressForm = provinceData
        val provinceItem: AddressItemData? = if (addressForm != null) { addressForm } else { null }

        val addressForm2 = districtData
        val districtItem: AddressItemData? = if (addressForm2 != null) { addressForm2 } else { null }

        val addressForm3 = subDistrictData
        val subDistrictItem: AddressItemData? = if (addressForm3 != null) { addressForm3 } else { null }
        val newInstance = MrtrAddressDialogFragment.newInstance(i, provinceItem, districtItem, subDistrictItem)
        newInstance.setCallback(this)
        val manager = this.fragmentManager
        if (manager != null) {
            newInstance.show(manager, null)
        }
    }

    companion object Factory {

        /**
         * The argument keys stored here are the same keys that mailingAddressArg and
         * paymentDataArg read back with !!, so creating the fragment any other way makes those
         * getters throw.
         */
        fun newInstance(paymentReceiptData: PaymentReceiptData, addressMailingData: AddressMailingData): MrtrInputAddressReceiptFragment {
            val mrtrInputAddressReceiptFragment = MrtrInputAddressReceiptFragment()
            val bundle = Bundle()
            bundle.putParcelable("EXTRA_PAYMENT_DATA", paymentReceiptData)
            bundle.putParcelable("EXTRA_MAILING_ADDRESS", addressMailingData)
            mrtrInputAddressReceiptFragment.arguments = bundle
            return mrtrInputAddressReceiptFragment
        }

    }
}
