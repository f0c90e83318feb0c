/*
 * Collects an eSIM postpaid customer's name, birthday, mailing address, contact method and
 * language, stores them in the shared ESimPostpaidViewModel, and then moves on to payment or
 * summary. When the view model holds ID-card data, the form is prefilled and locked, and the
 * card's address is searched through QueryAddressPresenter. The presenter reports back into this
 * fragment through showAddresses, showSingleAddress, clearAddresses and the error methods. The
 * flags idCardAddressPending, isPostcodeRequested and isNextPressed decide what each reply does:
 * fill the address on start-up, show a postcode, or finish a pending Next press. Picks from
 * MrtrAddressDialogFragment arrive in onAddressesChosen and are kept as view tags, which later
 * dialogs read back as their preselection.
 */
package th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.customer_info

import unnamed.NumberUtil
import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import android.widget.ToggleButton

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.address.AddressItemData
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.mailing.AddressMailingData
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.p2post.validate.BirthDayCollection
import th.co.fensalia.android.dtacone.model.postpaid.PostcodeRequestCollection
import th.co.fensalia.android.dtacone.presenter.address.QueryAddressPresenter
import th.co.fensalia.android.dtacone.view.activity.eSIM.ESimActivity
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.summary.ESimPostpaidSummaryFragment
import th.co.fensalia.android.dtacone.viewmodel.esim.ESimPostpaidViewModel
import th.co.fensalia.android.dtacone.widget.dialog.address.MrtrAddressDialogFragment
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

import unnamed.AddressFormat
import unnamed.AddressFormatter
import unnamed.AppLanguage
import unnamed.BaseFragment
import unnamed.BirthDayFormatter
import unnamed.BirthDayValidator
import unnamed.CompositeDisposable2
import unnamed.ConstantCodes
import unnamed.DatePickerFactory
import unnamed.EditTextHelper
import unnamed.ESimNavigator
import unnamed.ESimPostpaidPaymentFragment
import unnamed.Injector
import unnamed.KeyboardVisibility
import unnamed.LoadingHelper
import unnamed.MailingAddressValidator
import unnamed.RxTransformers
import unnamed.clearText
import unnamed.disableView
import unnamed.enableView
import unnamed.getTrimmedText
import unnamed.makeGone
import com.jakewharton.rxbinding2.view.RxView

/**
 * Acts as the address dialog callback, the date listener and the presenter view at once, so the
 * dialogs, the picker and the presenter all report into the same fields and flags.
 */
class ESimPostpaidMailingFragment : BaseFragment(), MrtrAddressDialogFragment.AddressCallback, DatePickerDialog.OnDateSetListener, QueryAddressPresenter.QueryAddressView {

    @BindView(R.id.edt_customer_first_name)
    lateinit var edtName: EditText

    @BindView(R.id.edt_customer_sure_name)
    lateinit var edtSureName: EditText

    @BindView(R.id.tv_sim_msisdn)
    lateinit var tvMsisdn: TextView

    @BindView(R.id.edt_birth_day)
    lateinit var edtBirthDay: EditText

    @BindView(R.id.rb_location_id_card)
    lateinit var rbLocationIdCard: RadioButton

    @BindView(R.id.rb_custom_location)
    lateinit var rbCustomLocation: RadioButton

    @BindView(R.id.edt_address)
    lateinit var edtAddress: DtacClearableEditText

    @BindView(R.id.tv_province)
    lateinit var tvProvince: DtacFontTextView

    @BindView(R.id.tv_district)
    lateinit var tvDistrict: DtacFontTextView

    @BindView(R.id.tv_sub_district)
    lateinit var tvSubDistrict: DtacFontTextView

    @BindView(R.id.tv_postcode)
    lateinit var tvPostcode: DtacFontTextView

    @BindView(R.id.edt_email)
    lateinit var edtEmail: EditText

    @BindView(R.id.edt_phone)
    lateinit var edtPhoneNumber: EditText

    @BindView(R.id.tog_language_select)
    lateinit var tgLanguageSelect: ToggleButton

    @BindView(R.id.rb_only_sms)
    lateinit var rbOnlySMS: RadioButton

    @BindView(R.id.rb_send_sms_with_email)
    lateinit var rbSMSAndEmail: RadioButton

    @BindView(R.id.rb_send_sms_with_thai_post)
    lateinit var rbSMSAndThaiPost: RadioButton

    /**
     * First read in onAttach, right after the injector call; because it is lateinit, reading it
     * while still unset throws.
     */
    lateinit var queryAddressPresenter: QueryAddressPresenter

    private val subscription by lazy { CompositeDisposable2() }

    private var progressHelper: LoadingHelper? = null
    /**
     * Set by onClickNext and cleared at the start of submitMailingInfo, so a postcode reply
     * submits only while a Next press is waiting.
     */
    private var isNextPressed = false
    /**
     * Set by setupViews in the ID-card flow and cleared once the start-up address reply is
     * handled; while it is set, clearAddresses does not open the postcode dialog.
     */
    private var idCardAddressPending = false
    /**
     * Set only by requestPostcodeWithFlag and cleared only by fetchPostcodeForSelection; while it
     * is set, lookup results go to selectedPostcode instead of the postcode view.
     */
    private var isPostcodeRequested = false
    /**
     * Holds the first non-null address list from the presenter; applyIdCardAddress reads indices 0
     * to 2 of it as province, district and sub-district.
     */
    private var addressItems: List<AddressItemData>? = null
    /**
     * Passed to setIdentityNumber on submit; onClickNext seeds it from the postcode field, and a
     * flagged lookup reply replaces it with the first returned value.
     */
    private var selectedPostcode = ""

    private val eSimActivity: ESimActivity get() = activity as ESimActivity
    private val viewModel: ESimPostpaidViewModel get() = eSimActivity.eSimPostpaidViewModel
    private val idCardInfo: IdCardInformationCollection? get() = viewModel.idCardInformation

    /**
     * Any state other than the ID-card radio being checked gives OTHER, including the non-ID-card
     * flow, where both radios are hidden.
     */
    private val customerType: String
        get() = if (rbLocationIdCard.isChecked) "ID_CARD" else "OTHER"

    /**
     * The options are checked in this order; if neither the email option nor the post option is
     * checked, the result is SMS_ONLY.
     */
    private val contactMethod: String
        get() = when {
            rbSMSAndEmail.isChecked -> "SMS_WITH_EMAIL"
            rbSMSAndThaiPost.isChecked -> "SMS_WITH_PAPER"
            else -> "SMS_ONLY"
        }

    private val languageValue: String
        get() = if (tgLanguageSelect.isChecked) AppLanguage.getEnglishCode() else AppLanguage.getThaiCode()

    /**
     * These read the tags set in onAddressesChosen and are null when nothing has been picked or
     * the tag holds another type.
     */
    private val provinceItem get() = tvProvince.tag as? AddressItemData
    private val districtItem get() = tvDistrict.tag as? AddressItemData
    private val subDistrictItem get() = tvSubDistrict.tag as? AddressItemData

    private fun isIdCardFlow(): Boolean = viewModel.isEsimBarcodeFlow()

    private fun isEnglishLanguage(): Boolean = viewModel.getSalesChannel() == ConstantCodes.SECOND_CODE

    private fun handleFocusChange(hasFocus: Boolean) {
        progressHelper?.onKeyboardVisibilityChanged(hasFocus)
    }

    // Dialog types: 0 province, 1 district, 2 sub-district, 3 postcode
    fun openProvinceDialog(v: Any?) = openAddressDialog(0)

    fun openDistrictDialog(v: Any?) = openAddressDialog(1)

    fun openSubDistrictDialog(v: Any?) = openAddressDialog(2)

    @Suppress("UNUSED_PARAMETER")
    fun onBirthDayTouch(view: View, event: MotionEvent): Boolean {
        progressHelper?.hideKeyboard()
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_BUTTON_PRESS -> showBirthDayPicker()
        }
        return false
    }

    fun onPostcodeClick(v: Any?) = fetchPostcodeForSelection()

    companion object {
        // Attaches an empty arguments Bundle; nothing is read from it in this class.
        fun create(): ESimPostpaidMailingFragment = ESimPostpaidMailingFragment().apply { arguments = Bundle() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_esim_postpaid_mailing, container, false)
        ButterKnife.bind(this, view)
        return view
    }

    /**
     * Order matters here. Input setup runs before setupViews writes card data into the fields, and
     * setupViews sets idCardAddressPending before loadAddressFromIdCard starts the search whose
     * reply checks that flag.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let { progressHelper = LoadingHelper(it, view) }
        configureInputFields()
        resetInputFields()
        setupViews()
        loadAddressFromIdCard()
    }

    override fun getScreenName(): String = ""

    /**
     * Attaches the presenter's view here, before onViewCreated starts any search.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.getComponent(activity, ESimNavigator::class.java).showPostpaidMailing(this)
        queryAddressPresenter.attachView(this)
    }

    /**
     * Disposing ends the click streams that setupViews added.
     */
    override fun onDestroy() {
        subscription.dispose()
        super.onDestroy()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupTouchListener() {
        edtBirthDay.setOnTouchListener(::onBirthDayTouch)
    }

    override fun clearAddresses() {
        // Opens the postcode dialog (type 3) on the presenter's clear signal, unless a flagged
        // lookup or the start-up card search has its flag set.
        if (!isPostcodeRequested && !idCardAddressPending) openAddressDialog(3)
    }

    /**
     * If a flagged lookup is pending, the first value becomes selectedPostcode and a waiting Next
     * press is submitted. Otherwise the first value is shown as the postcode and, when the view
     * model has no customer code, is also passed to setCardNumber.
     */
    override fun showSingleAddress(addresses: List<AddressItemData>) {
        if (isPostcodeRequested) {
            selectedPostcode = addresses?.firstOrNull()?.value ?: ""
            if (isNextPressed) submitMailingInfo()
        } else {
            if (viewModel.getCustomerCode().isNullOrEmpty()) viewModel.setCardNumber(addresses?.firstOrNull()?.value.orEmpty())
            tvPostcode.setText(addresses?.firstOrNull()?.value)
        }
    }

    /**
     * Start-up example in the ID-card flow: a first reply of three items finds the flag pending
     * and addressItems null, so the size > 1 branch does nothing. The list is then stored and the
     * ID-card radio is clicked, which fills the fields and queries the postcode. A one-item reply
     * instead calls requestPostcode and clears the flag, so no click follows.
     */
    override fun showAddresses(addresses: List<AddressItemData>) {
        if (idCardAddressPending) {
            when {
                addresses == null -> idCardAddressPending = false
                addresses.size > 1 -> if (!addressItems.isNullOrEmpty()) {
                    showSingleAddress(addresses)
                    viewModel.setCardNumber(addresses.firstOrNull()?.value.orEmpty())
                    idCardAddressPending = false
                }
                else -> idCardInfo?.let { card ->
                    requestPostcode(card.tambon, card.village)
                    idCardAddressPending = false
                }
            }
        }
        // After the pending block, the same reply may also complete a waiting Next press.
        if (isPostcodeRequested) {
            selectedPostcode = addresses?.firstOrNull()?.value ?: ""
            if (isNextPressed) submitMailingInfo()
        } else if (addressItems == null && addresses != null) {
            addressItems = addresses
            if (idCardAddressPending) rbLocationIdCard.performClick()
        }
    }

    /**
     * A forbidden reply to a flagged lookup still submits, using the postcode-field value that
     * onClickNext seeded.
     */
    override fun showForbiddenError(e: ServerErrorException) {
        if (isPostcodeRequested && isNextPressed) submitMailingInfo()
    }

    /**
     * Other errors on a postcode lookup still let a pending Next submit, using whatever
     * selectedPostcode holds.
     */
    override fun showErrorMessage(message: String) {
        if (isPostcodeRequested && isNextPressed) submitMailingInfo()
    }
    override fun showLoadError() {
        if (isPostcodeRequested && isNextPressed) submitMailingInfo()
    }

    @OnClick(R.id.rb_location_id_card, R.id.rb_custom_location)
    fun onClickLocationChange(rbItem: RadioButton) {
        val isIdCard = rbItem.id == R.id.rb_location_id_card
        setAddressFieldsEnabled(isIdCard)
        if (isIdCard) fetchPostcodeForSelection()
    }

    /**
     * Clears isPostcodeRequested so the reply updates the postcode view. Does nothing until a
     * sub-district has been chosen, then queries by the district tag's id together with the
     * district and province text.
     */
    private fun fetchPostcodeForSelection() {
        isPostcodeRequested = false
        tvSubDistrict.tag?.let {
            val data = PostcodeRequestCollection(tvDistrict.text.toString(), tvProvince.text.toString())
            queryAddressPresenter.loadAddressesRx((tvDistrict.tag as AddressItemData).id, data)
        }
    }

    @OnClick(R.id.btn_next)
    fun onClickNext() {
        isNextPressed = true
        val addr = buildMailingData()
        selectedPostcode = addr.postcode.orEmpty()
        idCardInfo?.let {
            val tambon = it.tambon
            val village = it.village
            if (tambon != null && village != null) requestPostcodeWithFlag(tambon, village) else submitMailingInfo()
        } ?: submitMailingInfo()
    }

    /**
     * The month comes from DatePickerDialog unchanged, so it is zero-based (January is 0) when
     * stored in BirthDayCollection.
     */
    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        val birthday = BirthDayCollection(dayOfMonth, month, year)
        edtBirthDay.clearFocus()
        clearText(edtBirthDay)
        edtBirthDay.setText(BirthDayFormatter.format(birthday))
        progressHelper?.hideKeyboard()
    }

    /**
     * Province, district and sub-district must all be non-null, or nothing changes. The postcode
     * may be null, which blanks the postcode view. The items go into view tags so the getters
     * above can preselect them in the next dialog.
     */
    override fun onAddressesChosen(province: AddressItemData?, district: AddressItemData?, subDistrict: AddressItemData?, postCode: AddressItemData?) {
        if (province == null || district == null || subDistrict == null) return
        tvProvince.apply { tag = province; text = province.value }
        tvDistrict.apply { tag = district; text = district.value }
        tvSubDistrict.apply { tag = subDistrict; text = subDistrict.value }
        tvPostcode.apply { tag = postCode; text = postCode?.value }
        if (rbLocationIdCard.isChecked) viewModel.setCardNumber(postCode?.value)
    }

    /**
     * isNextPressed is cleared first so later lookup callbacks cannot submit again. The birthday
     * is validated before the address; the first failing rule's message resource is shown and
     * nothing is stored. The device-sale flow with a SIM stock response clears the receipt and
     * replaces to payment; every other case adds the summary.
     */
    private fun submitMailingInfo() {
        isNextPressed = false
        try {
            BirthDayValidator().validate(edtBirthDay.text.toString())
            MailingAddressValidator().validate(buildMailingData())
            val info = buildMailingData()
            viewModel.setMailingAddress(info)
            viewModel.setIdentityNumber(selectedPostcode)
            if (viewModel.isDeviceSaleFlow() && viewModel.getSimStockResponse() != null) {
                viewModel.setPaymentReceipt(null)
                eSimActivity.replaceFragmentWithBackStack(ESimPostpaidPaymentFragment.newInstance(), null)
            } else eSimActivity.addFragment(ESimPostpaidSummaryFragment.newInstance(), null)
        } catch (e: ValidatedRuleException) {
            showMessageRes(e.resId)
        }
    }

    /**
     * Passes the current tags as the preselection; nothing is shown when the fragment has no
     * fragment manager.
     */
    private fun openAddressDialog(dialogType: Int) {
        val dialog = MrtrAddressDialogFragment.newInstance(dialogType, provinceItem, districtItem, subDistrictItem)
        dialog.setCallback(this)
        fragmentManager?.let { dialog.show(it, null) }
    }

    private fun resetInputFields() {
        listOf(edtName, edtSureName, edtAddress, edtBirthDay, edtEmail).forEach(EditTextHelper::setupInputListener)
    }

    /**
     * True locks the four address views and fills them from the ID card. False clears their text
     * and the postcode and unlocks them, but keeps the tags, so the getters still return earlier
     * picks.
     */
    private fun setAddressFieldsEnabled(isEnabled: Boolean) {
        val addressFields = listOf<TextView>(edtAddress, tvProvince, tvDistrict, tvSubDistrict)
        if (isEnabled) {
            addressFields.forEach(::disableView)
            applyIdCardAddress()
        } else {
            tvPostcode.text = ""
            addressFields.forEach {
                enableView(it)
                it.text = ""
            }
        }
    }

    /**
     * addressItems holds province, district and sub-district when complete. A missing entry or a
     * null list passes nulls, which onAddressesChosen ignores.
     */
    private fun applyIdCardAddress() {
        // onAddressesChosen runs first to set the tags. The texts are then overwritten with the
        // card's formatted values: province from village, district from tambon, sub-district from
        // postcode.
        val info = idCardInfo
        onAddressesChosen(
            addressItems?.getOrNull(0), addressItems?.getOrNull(1), addressItems?.getOrNull(2), null
        )
        edtAddress.setText(info?.let { AddressFormatter.formatAddress(it) })
        tvProvince.setText(AddressFormatter.formatProvince(info?.village.orEmpty()))
        tvDistrict.setText(info?.tambon?.let { AddressFormatter.formatDistrict(it) })
        tvSubDistrict.setText(info?.postcode?.let { AddressFormatter.formatSubDistrict(it) })
    }

    /**
     * Only disables the name, surname and birthday fields; their text is left untouched and is
     * filled next by setupViews.
     */
    private fun clearInputFields() {
        listOf(edtName, edtSureName, edtBirthDay).forEach(::disableView)
    }

    /**
     * Without ID-card data no search starts, and no presenter reply will reach showAddresses from
     * start-up.
     */
    private fun loadAddressFromIdCard() {
        idCardInfo?.let {
            val province = AddressFormat.normalizeProvince(it.village)
            val district = AddressFormat.normalizeDistrict(it.tambon)
            val subDistrict = AddressFormat.normalizeSubDistrict(it.postcode)
            queryAddressPresenter.searchAddress(province, district, subDistrict)
        }
    }

    /**
     * This lookup is unflagged, so its reply lands in the postcode view.
     */
    private fun requestPostcode(tambon: String, postcode: String) {
        queryAddressPresenter.fetchPostcodeInfoRx(PostcodeRequestCollection(tambon, postcode))
    }

    /**
     * This lookup is flagged, so its reply goes to selectedPostcode and may submit a waiting Next
     * press.
     */
    private fun requestPostcodeWithFlag(tambon: String, postcode: String) {
        isPostcodeRequested = true
        queryAddressPresenter.fetchPostcodeInfoRx(PostcodeRequestCollection(tambon, postcode))
    }

    private fun configureInputFields() {
        EditTextHelper.setupNameInput(edtName)
        EditTextHelper.setupNameInput(edtSureName)
        listOf(edtAddress, edtBirthDay, edtEmail).forEach(EditTextHelper::setupTextInput)
    }

    private fun setupViews() {
        KeyboardVisibility.setListener(activity, ::handleFocusChange)
        // In the ID-card flow, the fields are locked, filled from the card, and the ID-card radio
        // is checked without running its click handler; in other flows, both address-source radios
        // are hidden.
        if (isIdCardFlow()) {
            clearInputFields()
            edtName.setText(idCardInfo?.firstName)
            edtSureName.setText(idCardInfo?.issueDate)
            edtBirthDay.setText(idCardInfo?.birthDate?.let { BirthDayFormatter.convertIdCardDate(it) })
            rbLocationIdCard.isChecked = true
            idCardAddressPending = true
        } else {
            rbLocationIdCard.makeGone()
            rbCustomLocation.makeGone()
        }

        // Uses performClick rather than isChecked so the radio's click handling runs; any stored
        // value other than the two codes selects SMS only.
        when (viewModel.customerLastName) {
            "SMS_WITH_EMAIL" -> rbSMSAndEmail.performClick()
            "SMS_WITH_PAPER" -> rbSMSAndThaiPost.performClick()
            else -> rbOnlySMS.performClick()
        }

        viewModel
        tvMsisdn.text = NumberUtil.addDash(viewModel.getSimBarcodeResponse()?.mobileNumber)
        tgLanguageSelect.isChecked = isEnglishLanguage()

        subscription.apply {
            add(RxView.clicks(tvProvince).compose(RxTransformers.throttleClicks()).subscribe { v -> openProvinceDialog(v) })
            add(RxView.clicks(tvDistrict).compose(RxTransformers.throttleClicks()).subscribe { v -> openDistrictDialog(v) })
            add(RxView.clicks(tvSubDistrict).compose(RxTransformers.throttleClicks()).subscribe { v -> openSubDistrictDialog(v) })
            add(RxView.clicks(tvPostcode).compose(RxTransformers.throttleClicks()).subscribe { v -> onPostcodeClick(v) })
        }

        setupTouchListener()
    }

    /**
     * Reads the views afresh on every call, so values typed after onClickNext are what
     * submitMailingInfo validates and stores; the last argument is always true.
     */
    private fun buildMailingData(): AddressMailingData {
        return AddressMailingData(
            edtName.getTrimmedText(),
            edtSureName.getTrimmedText(),
            edtBirthDay.getTrimmedText(),
            edtAddress.getTrimmedText(),
            tvProvince.text.toString(),
            tvDistrict.text.toString(),
            tvSubDistrict.text.toString(),
            tvPostcode.text.toString(),
            edtEmail.getTrimmedText(),
            edtPhoneNumber.getTrimmedText(),
            languageValue,
            customerType,
            contactMethod,
            true
        )
    }

    private fun showBirthDayPicker() {
        // The negative button is relabelled as clear, but it only drops focus from the birthday
        // field and leaves its text in place.
        val dialog = DatePickerFactory.create(context, this)
        dialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, getString(R.string.common_clear)) { _, which ->
            if (which == DatePickerDialog.BUTTON_NEGATIVE) edtBirthDay.clearFocus()
        }
        dialog.show()
    }
}
