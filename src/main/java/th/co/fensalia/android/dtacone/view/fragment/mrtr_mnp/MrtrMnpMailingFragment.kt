/*
 * Collects a customer's name, birth date, address, email, phone and invoice-alert choice, checks
 * them and stores them on the activity's shared MrtrMnpViewModel before moving to
 * MrtrMnpReviewFragment. onAttach injects dependencies and attaches this fragment to
 * QueryAddressPresenter. onViewCreated observes the validate view model, fills the form from the
 * shared view model and starts an address search from the ID card data. The presenter answers
 * through showAddresses, showSingleAddress and showForbiddenError, and the flags isAddressPending,
 * isPostcodeRequested and isSubmitPending decide what each reply does. Pressing next asks for a
 * postcode, and the reply ends in submitMailingInfo, which validates and then navigates or waits
 * for the validate view model's result.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_mnp

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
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

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.ViewModelProviders

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.address.AddressItemData
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.mailing.AddressMailingData
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.p2post.validate.BirthDayCollection
import th.co.fensalia.android.dtacone.model.postpaid.PostcodeRequestCollection
import th.co.fensalia.android.dtacone.presenter.address.QueryAddressPresenter
import th.co.fensalia.android.dtacone.view.activity.mrtr_mnp.MrtrMnpActivity
import th.co.fensalia.android.dtacone.viewmodel.mrtr_mnp.MrtrMnpValidateViewModel
import th.co.fensalia.android.dtacone.viewmodel.mrtr_mnp.MrtrMnpViewModel
import th.co.fensalia.android.dtacone.widget.dialog.address.MrtrAddressDialogFragment
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

import unnamed.ActivityHelper
import unnamed.AddressFormat
import unnamed.AddressFormatter
import unnamed.AddressValidator
import unnamed.AppLanguage
import unnamed.BaseFragment
import unnamed.BirthDayFormatter
import unnamed.BirthDayValidator
import unnamed.CompositeDisposable2
import unnamed.DatePickerFactory
import unnamed.EditTextHelper
import unnamed.Injector
import unnamed.LoadingHelper
import unnamed.MrtrMnpActivityInjector
import unnamed.MrtrMnpValidateViewModelFactory
import unnamed.PhoneNumberFormatter
import unnamed.RxTransformers
import com.jakewharton.rxbinding2.view.RxView
import unnamed.clearText
import unnamed.disableView
import unnamed.enableView
import unnamed.getTrimmedText
import unnamed.makeGone

/**
 * Acts as the address dialog's callback, the date picker's listener and the presenter's view, so
 * all three report back into this fragment.
 */
class MrtrMnpMailingFragment : BaseFragment(), MrtrAddressDialogFragment.AddressCallback,
    DatePickerDialog.OnDateSetListener, QueryAddressPresenter.QueryAddressView {

    companion object {
        fun newInstance(): MrtrMnpMailingFragment {
            val fragment = MrtrMnpMailingFragment()
            // Always given an empty argument Bundle; all form data comes from the activity's view
            // model instead.
            fragment.setArguments(Bundle())
            return fragment
        }
    }

    /**
     * The cast fails when the fragment is not attached to an MrtrMnpActivity, so these getters may
     * only be used while attached.
     */
    private val mnpActivity: MrtrMnpActivity
        get() = activity as MrtrMnpActivity

    /**
     * Read from the activity on each access, so this fragment shares the view model with the
     * activity's other steps.
     */
    private val mrtrMnpViewModel: MrtrMnpViewModel
        get() = mnpActivity.mrtrMnpViewModel

    private val idCardInformation: IdCardInformationCollection?
        get() = mrtrMnpViewModel.idCardInfo

    /**
     * A checked toggle maps to "F" and an unchecked one to "M"; the code is stored only on a
     * successful submit.
     */
    private fun getGenderCode(): String {
        return if (tbGender.isChecked) "F" else "M"
    }

    private val locationType: String
        get() = if (rbLocationIdCard.isChecked) "ID_CARD" else "OTHER"

    private val languageCode: String
        get() = if (tgLanguageSelect.isChecked) AppLanguage.getEnglishCode() else AppLanguage.getThaiCode()

    /**
     * The email radio is checked first, then paper; when neither is checked, including when no
     * radio is checked, the result is "SMS_ONLY".
     */
    private val contactType: String
        get() = if (rbSMSAndEmail.isChecked) "SMS_WITH_EMAIL" else if (rbSMSAndThaiPost.isChecked) "SMS_WITH_PAPER" else "SMS_ONLY"

    /**
     * Each tag holds the AddressItemData set in onAddressesChosen; the as? cast gives null while
     * no item has been chosen.
     */
    private val provinceItem: AddressItemData?
        get() = tvProvince.getTag() as? AddressItemData

    private val districtItem: AddressItemData?
        get() = tvDistrict.getTag() as? AddressItemData

    private val subDistrictItem: AddressItemData?
        get() = tvSubDistrict.getTag() as? AddressItemData


    @BindView(R.id.ll_mailing_address)
    lateinit var layoutMailingAddress: LinearLayoutCompat

    @BindView(R.id.tb_gender)
    lateinit var tbGender: ToggleButton

    @BindView(R.id.tg_language_select)
    lateinit var tgLanguageSelect: ToggleButton

    @BindView(R.id.edt_name)
    lateinit var edtName: EditText

    @BindView(R.id.edt_sure_name)
    lateinit var edtSureName: EditText

    @BindView(R.id.edt_id_card)
    lateinit var edtIdCard: EditText

    @BindView(R.id.rb_location_id_card)
    lateinit var rbLocationIdCard: RadioButton

    @BindView(R.id.rb_custom_location)
    lateinit var rbCustomLocation: RadioButton

    @BindView(R.id.rb_sms_only)
    lateinit var rbOnlySMS: RadioButton

    @BindView(R.id.rb_sms_and_email)
    lateinit var rbSMSAndEmail: RadioButton

    @BindView(R.id.rb_sms_and_thai_post)
    lateinit var rbSMSAndThaiPost: RadioButton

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

    @BindView(R.id.edt_birth_day)
    lateinit var edtBirthDay: EditText

    @BindView(R.id.tv_msisdn)
    lateinit var tvMsisdn: TextView

    @BindView(R.id.edt_phone_number)
    lateinit var edtPhoneNumber: EditText

    /**
     * Injected in onAttach; must be set before attachView is called there.
     */
    lateinit var queryAddressPresenter: QueryAddressPresenter

    lateinit var mrtrMnpValidateViewModelFactory: MrtrMnpValidateViewModelFactory
    lateinit var mrtrMnpValidateViewModel: MrtrMnpValidateViewModel
    /**
     * Holds the click subscriptions from setupViews until onDestroy disposes them.
     */
    private val subscription by lazy { CompositeDisposable2() }

    /**
     * Set only once, from the first non-null showAddresses reply that arrives while no form
     * postcode request is active; fillIdCardFields reads its items 0, 1 and 2.
     */
    var addressList: List<AddressItemData>? = null
    var loadingHelper: LoadingHelper? = null
    /**
     * Seeded from the form's postcode text in onClickNext, then replaced by the first value of a
     * postcode reply; handed to setOtpReference on submit.
     */
    var selectedAddressId: String = ""

    /**
     * True while an ID-card-filled form still waits for its address lookup; showAddresses clears
     * it once the reply is resolved.
     */
    private var isAddressPending: Boolean = false
    /**
     * True only after requestPostcodeFromForm and cleared by refreshPostcode; it decides whether a
     * reply feeds selectedAddressId or the postcode field.
     */
    private var isPostcodeRequested = false
    /**
     * True between onClickNext and submitMailingInfo, so a postcode reply knows it must finish the
     * submit.
     */
    private var isSubmitPending = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_mnp_mailing_address, container, false)
        // Must run before any bound field is touched, because every setup step below reads the
        // bound views.
        ButterKnife.bind(this, view)
        return view
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a context loadingHelper stays null, which is why every use checks it first.
        context?.let {
            loadingHelper = LoadingHelper(it, view)
        }

        // The factory used here is injected in onAttach, so this step depends on attach having run
        // first.
        initViewModels()
        removeTextWatchers()
        setupTextWatchers()
        setupViews()

        // Runs after setupViews has set isAddressPending, so the search replies see the ID card
        // state.
        loadAddressFromIdCard()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to come first, because attachView is called on the injected presenter.
        Injector.get(
            activity,
            MrtrMnpActivityInjector::class.java
        ).injectMrtrMnpMailingFragment(this)
        queryAddressPresenter.attachView(this)
    }

    private fun initViewModels() {
        // Scoped to the activity, so the instance and its LiveData are shared with the activity
        // rather than owned by this fragment.
        mrtrMnpValidateViewModel = ViewModelProviders.of(mnpActivity, mrtrMnpValidateViewModelFactory)
            .get(MrtrMnpValidateViewModel::class.java)

        // Both observers are bound to the view lifecycle and stop with the view.
        mrtrMnpValidateViewModel.mailingPostCodeResultLiveData
            .observe(getViewLifecycleOwner()) { resource ->
                this.onValidateResult(
                    resource
                )
            }

        mrtrMnpValidateViewModel.statusLiveData
            .observe(getViewLifecycleOwner()) { resource: StatusResource? ->
                this.onStatusChanged(
                    resource
                )
            }
    }

    fun onValidateResult(resource: Resource<*>?) {
        if (resource == null) return

        val loadValidateData = resource.getContentIfNotHandled() ?: return

        // Only a SUCCESS with non-null data navigates to review; any other status or null data
        // leaves the screen as it is.
        when(loadValidateData.status) {
            StatusResource.SUCCESS -> if (loadValidateData.data != null) {
                mnpActivity.replaceFragmentWithBackStack(MrtrMnpReviewFragment.newInstance(), null)
            }
            else -> {}
        }
    }

    fun onStatusChanged(resource: StatusResource?) {
        handleStatus(resource)
    }

    private fun handleStatus(resource: StatusResource?) {
        // Only LOADING and DISMISS change the loading state; null and other values are ignored.
        when (resource) {
            StatusResource.LOADING -> showLoading()
            StatusResource.DISMISS -> hideLoading()
            else -> {}
        }
    }

    private fun setupTextWatchers() {
        EditTextHelper.addNameTextWatcher(edtName)
        EditTextHelper.addNameTextWatcher(edtSureName)
        EditTextHelper.addTextWatcher(edtAddress)
        EditTextHelper.addTextWatcher(edtBirthDay)
        EditTextHelper.addTextWatcher(edtEmail)
    }

    private fun removeTextWatchers() {
        EditTextHelper.removeTextWatcher(edtName)
        EditTextHelper.removeTextWatcher(edtSureName)
        EditTextHelper.removeTextWatcher(edtAddress)
        EditTextHelper.removeTextWatcher(edtBirthDay)
        EditTextHelper.removeTextWatcher(edtEmail)
    }

    private fun setupViews() {
        // Prepaid customers never see the mailing address block.
        layoutMailingAddress.setVisibility(if (mrtrMnpViewModel.isPrepaid) View.GONE else View.VISIBLE)

        // Title code "01" gets the masked ID format; any other code shows the raw number. The
        // field is disabled in both cases.
        if (mrtrMnpViewModel.getTitleCode() == "01") {
            EditTextHelper.setMask(edtIdCard, "9 9999 99999 99 9")
            edtIdCard.append(mrtrMnpViewModel.getSimNumber())
        } else {
            edtIdCard.setText("")
            edtIdCard.setText(mrtrMnpViewModel.getSimNumber())
        }
        edtIdCard.setEnabled(false)
        ActivityHelper.observeLoading(activity) { isLoading: Boolean -> this.onLoadingChanged(isLoading) }
        // In the ID card flow, name, surname and birth date are filled, gender is locked and the
        // ID-card location is chosen. Otherwise both location radios are hidden.
        if (this.isPrefilledFromIdCard()) {
            clearTextFields()
            edtName.setText(idCardInformation?.firstName)
            edtSureName.setText(idCardInformation?.issueDate)
            edtBirthDay.setText(idCardInformation?.birthDate?.let { BirthDayFormatter.formatIdCardDate(it) })
            rbLocationIdCard.isChecked = true
            isAddressPending = true
            // The toggle is checked, meaning "F", unless issuePlace equals "1".
            tbGender.isChecked = idCardInformation?.issuePlace != "1"
            tbGender.isEnabled = false
        } else {
            makeGone(rbLocationIdCard)
            makeGone(rbCustomLocation)
        }

        // performClick selects the stored choice as a tap would. Any value other than the two
        // matched strings, null included, selects SMS only.
        val donorNumber = mrtrMnpViewModel.invoiceAlertMethod
        if (donorNumber == "SMS_WITH_EMAIL") {
            rbSMSAndEmail.performClick()
        } else if (donorNumber == "SMS_WITH_PAPER") {
            rbSMSAndThaiPost.performClick()
        } else {
            rbOnlySMS.performClick()
        }
        val phoneNumber = mrtrMnpViewModel.getPhoneNumber()
        if (phoneNumber != null) {
            tvMsisdn.setText(PhoneNumberFormatter.format(phoneNumber))
        }

        // The language toggle starts checked, meaning English, only for title code "15".
        tgLanguageSelect.setChecked(this.isSpecialCustomerType())

        // Each address field's clicks go through clickTransformer and are kept in subscription
        // until onDestroy.
        subscription.add(RxView.clicks(tvProvince).compose(RxTransformers.clickTransformer()).subscribe({ o: Any? ->
            this.onProvinceClicked(
                o
            )
        }))
        subscription.add(RxView.clicks(tvDistrict).compose(RxTransformers.clickTransformer()).subscribe({ o: Any? ->
            this.onDistrictClicked(
                o
            )
        }))
        subscription.add(RxView.clicks(tvSubDistrict).compose(RxTransformers.clickTransformer()).subscribe({ o: Any? ->
            this.onSubDistrictClicked(
                o
            )
        }))
        subscription.add(RxView.clicks(tvPostcode).compose(RxTransformers.clickTransformer()).subscribe({ o: Any? ->
            this.onPostcodeClicked(
                o
            )
        }))

        this.bindTouchListener()
    }

    fun onProvinceClicked(o: Any?) {
        // Dialog types 0, 1 and 2 open province, district and sub-district; type 3 is used only by
        // clearAddresses.
        showAddressDialog(0)
    }

    fun onDistrictClicked(o: Any?) {
        showAddressDialog(1)
    }

    fun onSubDistrictClicked(o: Any?) {
        showAddressDialog(2)
    }

    fun onPostcodeClicked(o: Any?) {
        this.refreshPostcode()
    }

    /**
     * Sets isPostcodeRequested, so the reply fills selectedAddressId and may finish a pending
     * submit instead of changing the postcode field.
     */
    fun requestPostcodeFromForm(amphur: String, province: String) {
        isPostcodeRequested = true
        val postcodeRequestCollection = PostcodeRequestCollection(amphur, province)
        queryAddressPresenter.fetchPostcodeInfoRx(postcodeRequestCollection)
    }

    /**
     * Leaves isPostcodeRequested alone, so the reply goes to the postcode field and the receipt
     * number.
     */
    fun requestPostcodeByLocation(amphur: String, province: String) {
        val postcodeRequestCollection = PostcodeRequestCollection(amphur, province)
        queryAddressPresenter.fetchPostcodeInfoRx(postcodeRequestCollection)
    }

    /**
     * Does nothing until a sub-district is tagged; the lookup uses the district tag's id plus the
     * displayed district and province text.
     */
    private fun refreshPostcode() {
        isPostcodeRequested = false
        if (tvSubDistrict.getTag() != null) {
            val postcodeRequestCollection = PostcodeRequestCollection(tvDistrict.getText().toString(), tvProvince.getText().toString())
            queryAddressPresenter.loadAddressesRx((tvDistrict.getTag() as AddressItemData).id, postcodeRequestCollection)
        }
    }

    /**
     * Example: after the ID card search, the first reply with three items finds addressList null,
     * so it is stored and the ID-card radio is clicked, which fills the fields. A later reply with
     * more than one item then calls showSingleAddress and sets the receipt number, while a
     * one-item reply asks for a postcode by the ID card district and province.
     */
    override fun showAddresses(addressItemData: List<AddressItemData>) {
        if (this.isAddressPending) {
            if (addressItemData != null) {
                if (addressItemData.size > 1) {
                    if (addressList != null && !addressList!!.isEmpty()) {
                        showSingleAddress(addressItemData)
                        mrtrMnpViewModel.receiptNumber = addressItemData.firstOrNull()?.value ?: ""
                        this.isAddressPending = false
                    }
                } else {
                    val id = idCardInformation
                    if (id != null) {
                        this.requestPostcodeByLocation(id.district, id.province)
                        this.isAddressPending = false
                    }
                }
            } else {
                // An ID-card-filled form stops waiting when no address items come back.
                this.isAddressPending = false
            }
        }

        // During a form postcode request, the first reply value becomes selectedAddressId, and a
        // pending submit is finished here.
        if (isPostcodeRequested) {
            selectedAddressId = addressItemData?.firstOrNull()?.value ?: ""
            if (isSubmitPending) {
                this.submitMailingInfo()
            }
        } else if (addressList == null && addressItemData != null) {
            addressList = addressItemData
            if (this.isAddressPending) {
                rbLocationIdCard.performClick()
            }
        }
    }

    /**
     * Even a forbidden error finishes a pending submit; selectedAddressId then keeps the form's
     * postcode text.
     */
    override fun showForbiddenError(exception: ServerErrorException) {
        if (isPostcodeRequested && isSubmitPending) {
            this.submitMailingInfo()
        }
    }

    /**
     * Expects addressList to hold at least three items, taken as province, district and
     * sub-district; the postcode is passed as null.
     */
    fun fillIdCardFields() {
        val addressItemData = addressList
        val provinceAddress = addressItemData?.get(0)
        val districtAddress = addressItemData?.get(1)
        val subDistrictAddress = addressItemData?.get(2)

        // Sets the tags and clears the postcode. While the ID-card radio is checked, this also
        // sets the receipt number to null.
        this.onAddressesChosen(provinceAddress, districtAddress, subDistrictAddress, null)

        // houseNo holds the ID card province and is formatted into tvProvince below, replacing the
        // text set by onAddressesChosen while the tags stay.
        val houseNo = idCardInformation?.province ?: ""
        edtAddress.setText(idCardInformation?.let { AddressFormatter.formatAddress(it) })
        tvProvince.setText(AddressFormatter.formatProvince(houseNo))
        tvDistrict.setText(idCardInformation?.district?.let { AddressFormatter.formatDistrict(it) })
        tvSubDistrict.setText(idCardInformation?.subDistrict?.let { AddressFormatter.formatSubDistrict(it) })
    }


    /**
     * Without ID card data no search is made, and isAddressPending is never cleared by a reply.
     */
    private fun loadAddressFromIdCard() {
        val id = idCardInformation
        if (id != null) {
            val province = AddressFormat.normalizeProvince(id.province)
            val district = AddressFormat.normalizeDistrict(id.district)
            val subDistrict = AddressFormat.normalizeSubDistrict(id.subDistrict)
            queryAddressPresenter.searchAddress(province, district, subDistrict)
        }
    }

    /**
     * Outside a form postcode request, the first reply value fills the postcode field, and the
     * receipt number too when it is still unset.
     */
    override fun showSingleAddress(addressItemData: List<AddressItemData>) {
        if (isPostcodeRequested) {
            selectedAddressId = addressItemData?.firstOrNull()?.value ?: ""
            if (isSubmitPending) {
                this.submitMailingInfo()
            }
        } else {
            // The receipt number is filled from the lookup only when none is set yet.
            if (mrtrMnpViewModel.receiptNumber.isNullOrEmpty()) {
                mrtrMnpViewModel.receiptNumber = addressItemData?.firstOrNull()?.value ?: ""
            }
            tvPostcode.setText(addressItemData?.firstOrNull()?.value)
        }
    }

    /**
     * Load and message errors are ignored, so a failed lookup leaves the form as it is.
     */
    override fun showLoadError() {
    }

    override fun showErrorMessage(message: String) {
    }

    private fun clearTextFields() {
        // Passes the three ID-card-filled fields to disableView; their text stays.
        for (view: EditText in listOf<EditText>(edtName, edtSureName, edtBirthDay)) {
            disableView(view)
        }
    }

    private fun isPrefilledFromIdCard(): Boolean {
        return mrtrMnpViewModel.isIdCardFlow
    }

    private fun isSpecialCustomerType(): Boolean {
        return mrtrMnpViewModel.getTitleCode() == "15"
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindTouchListener() {
        // Touching the birth date field opens the date picker instead of the keyboard flow.
        edtBirthDay.setOnTouchListener { view, event ->
            this.onFieldTouch(
                view,
                event
            )
        }
    }

    fun onFieldTouch(view: View?, event: MotionEvent): Boolean {
        // The loading helper is hidden on every touch event, not only on the one that opens the
        // picker.
        if (loadingHelper != null) {
            loadingHelper!!.hide()
        }
        // One tap opens the picker once, on ACTION_DOWN; returning false lets the EditText still
        // handle the touch.
        if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_BUTTON_PRESS) {
            showDatePicker()
        }
        return false
    }

    private fun showDatePicker() {
        val datePickerDialog = DatePickerFactory.createDatePicker(context, this)
        // Replaces the negative button so that cancelling goes through onDatePickerCancel.
        datePickerDialog.setButton(
            DialogInterface.BUTTON_NEGATIVE,
            getString(R.string.action_cancel)
        ) { dialog, which ->
            this.onDatePickerCancel(
                dialog,
                which
            )
        }
        datePickerDialog.show()
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // month is passed on as the picker reports it, unchanged; BirthDayFormatter gets the
        // collection.
        val birthDayCollection = BirthDayCollection(dayOfMonth, month, year)
        edtBirthDay.clearFocus()
        edtBirthDay.clearText()
        edtBirthDay.setText(BirthDayFormatter.format(birthDayCollection))
        if (loadingHelper != null) {
            loadingHelper!!.hide()
        }
        edtIdCard.clearFocus()
    }

    override fun onDestroy() {
        // Disposes the click subscriptions before the base class tears down.
        subscription.dispose()
        super.onDestroy()
    }

    override fun getScreenName(): String? {
        return ""
    }

    /**
     * Only the negative button clears focus; other dismissals leave the field focused.
     */
    fun onDatePickerCancel(dialog: DialogInterface?, which: Int) {
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            edtBirthDay.clearFocus()
        }
    }

    @OnClick(R.id.rb_location_id_card, R.id.rb_custom_location)
    fun onClickLocationChange(rbItem: RadioButton) {
        // The binding (MrtrMnpMailingFragment_ViewBinding) clicks the radios under their camel-case ids.
        this.setAddressEditable(rbItem.id == R.id.rbLocationIdCard)
        // Choosing the ID-card location also asks again for the postcode of the tagged district.
        if (rbItem.id == R.id.rbLocationIdCard) {
            this.refreshPostcode()
        }
    }

    /**
     * When true, for the ID-card location, the four fields are disabled and filled from the ID
     * card. When false, the postcode and the four fields are emptied and enabled for manual entry.
     */
    private fun setAddressEditable(editable: Boolean) {
        val addressFields: List<TextView> = listOf<TextView>(edtAddress, tvProvince, tvDistrict, tvSubDistrict)
        if (editable) {
            for (addressField: TextView in addressFields) {
                disableView(addressField)
            }
            fillIdCardFields()
        } else {
            tvPostcode.setText("")
            for (addressField: TextView in addressFields) {
                enableView(addressField)
                addressField.setText("")
            }
        }
    }

    /**
     * The current tags are passed, so the dialog can start from the existing choice; it is shown
     * only while fragmentManager is available.
     */
    fun showAddressDialog(addressType: Int) {
        val addressDialog = MrtrAddressDialogFragment.newInstance(
            addressType, this.provinceItem,
            this.districtItem, this.subDistrictItem
        )
        addressDialog.setCallback(this)
        if (fragmentManager != null) {
            addressDialog.show(fragmentManager!!, null)
        }
    }

    public override fun clearAddresses() {
        // Opens the type 3 dialog only when neither a form postcode request nor the ID card
        // address load is in progress.
        if (!isPostcodeRequested && !isAddressPending) {
            showAddressDialog(3)
        }
    }

    override fun onAddressesChosen(province: AddressItemData?, district: AddressItemData?, subDistrict: AddressItemData?, postcode: AddressItemData?) {
        // All three of province, district and sub-district are required, or nothing changes; the
        // postcode may be null and then clears the field.
        if (province != null && district != null && subDistrict != null) {
            tvProvince.setTag(province)
            tvProvince.setText(province.value)

            tvDistrict.setTag(district)
            tvDistrict.setText(district.value)

            tvSubDistrict.setTag(subDistrict)
            tvSubDistrict.setText(subDistrict.value)

            tvPostcode.setTag(postcode)
            tvPostcode.setText(postcode?.value)

            val isIdCardLocation = rbLocationIdCard.isChecked
            // The receipt number follows the chosen postcode only for the ID-card location.
            if (isIdCardLocation) {
                mrtrMnpViewModel.receiptNumber = postcode?.value
            }
        }
    }

    @OnClick(R.id.btn_next)
    fun onClickNext() {
        // Set before the lookup so that showAddresses, showSingleAddress or showForbiddenError can
        // finish the submit when the postcode reply arrives.
        isSubmitPending = true
        // Built here only to seed selectedAddressId from the postcode text; submitMailingInfo
        // builds the data again from the fields.
        val mailingData = buildMailingData()
        selectedAddressId = mailingData.postcode ?: ""

        // With an ID card district and province, the submit waits for the postcode reply;
        // otherwise it runs at once.
        idCardInformation?.let { id ->
            if (id.district != null && id.province != null) {
                this.requestPostcodeFromForm(id.district, id.province)
            } else {
                this.submitMailingInfo()
            }
        } ?: submitMailingInfo()
    }

    private fun submitMailingInfo() {
        // Cleared first, so that a later postcode reply cannot submit a second time.
        isSubmitPending = false

        // Each validator throws ValidatedRuleException; the first failure shows its message and
        // nothing is stored or sent.
        try {
            if (mrtrMnpViewModel.isPrepaid) {
                AddressValidator().validatePrepaid(buildMailingData())
            } else {
                AddressValidator().validatePostpaid(buildMailingData())
            }

            // The birth date is checked only for postpaid customers.
            if (!mnpActivity.mrtrMnpViewModel.isPrepaid) {
                BirthDayValidator().validate(edtBirthDay.getText().toString())
            }

            // Built again after validation, so the stored data matches what passed the checks.
            val mailingData = buildMailingData()

            mrtrMnpViewModel.mailingAddress = mailingData
            mrtrMnpViewModel.gender = getGenderCode()
            // selectedAddressId, from the postcode reply or the form postcode, is handed on as the
            // OTP reference.
            mrtrMnpViewModel.setOtpReference(selectedAddressId)

            // Prepaid goes straight to review. Postpaid waits for getMailingPostCodeInfo to succeed,
            // and onValidateResult then navigates.
            if (mrtrMnpViewModel.isPrepaid) {
                mnpActivity.replaceFragmentWithBackStack(MrtrMnpReviewFragment.newInstance(), null)
            } else {
                // The ID-card location radio decides the isReceiptByMail flag sent with the
                // postcode check.
                val isReceiptByMail = rbLocationIdCard.isChecked
                mrtrMnpValidateViewModel.getMailingPostCodeInfo(isReceiptByMail)
            }
        } catch (e: ValidatedRuleException) {
            this.showMessageRes(e.resId)
        }
    }

    private fun buildMailingData(): AddressMailingData {
        // The values are read from the fields when called, so the data always matches the current
        // form.
        return AddressMailingData(
            edtName.getTrimmedText(),
            edtSureName.getTrimmedText(),
            edtBirthDay.getTrimmedText(),
            edtAddress.getTrimmedText(),
            tvProvince.getText().toString(),
            tvDistrict.getText().toString(),
            tvSubDistrict.getText().toString(),
            tvPostcode.getText().toString(),
            edtEmail.getTrimmedText(),
            edtPhoneNumber.getTrimmedText(),
            languageCode,
            locationType,
            contactType,
            true
        )
    }

    private fun onLoadingChanged(isLoading: Boolean) {
        // Receives the activity-wide loading state registered in setupViews; it is ignored while
        // loadingHelper is null.
        if (loadingHelper != null) {
            loadingHelper!!.setLoading(isLoading)
        }
    }
}
