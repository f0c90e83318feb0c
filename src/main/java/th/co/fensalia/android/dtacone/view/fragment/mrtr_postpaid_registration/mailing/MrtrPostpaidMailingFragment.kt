/*
 * Collects the mailing details for a postpaid registration (name, surname, birthday, address,
 * email, phone, bill language and delivery method) and prefills them from the ID card data held by
 * the registration view model when that card is verified. The fragment is the view of
 * QueryAddressPresenter: it starts an address lookup for the card's province, district and
 * sub-district, and the presenter's callbacks then fill the form, open the address dialog or
 * supply a postcode. Three flags, isAutoFillPending, isPostcodeRequested and isNextPressed, carry
 * state between user actions and those callbacks. Pressing Next may first fetch a postcode; the
 * callback then calls submitForm, which validates the form, stores the data in the view model and
 * moves on to the payment or summary screen.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.mailing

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

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import javax.inject.Inject

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.address.AddressItemData
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.mailing.AddressMailingData
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.p2post.validate.BirthDayCollection
import th.co.fensalia.android.dtacone.model.postpaid.PostcodeRequestCollection
import th.co.fensalia.android.dtacone.presenter.address.QueryAddressPresenter
import th.co.fensalia.android.dtacone.view.activity.mrtr_postpaid_registration.MrtrPostpaidRegistrationActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.review.MrtrPostpaidSummaryFragment
import th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration.MrtrPostpaidRegistrationViewModel
import th.co.fensalia.android.dtacone.widget.dialog.address.MrtrAddressDialogFragment
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

import unnamed.AddressFormat
import unnamed.AddressFormatter
import unnamed.AppLanguage
import unnamed.ArrayUtils
import unnamed.BaseFragment
import unnamed.BirthDayFormatter
import unnamed.BirthDayValidator
import unnamed.CompositeDisposable2
import unnamed.ConstantCodes
import unnamed.DatePickerFactory
import unnamed.EditTextHelper
import unnamed.Injector
import unnamed.ActivityHelper as KeyboardVisibilityHelper
import unnamed.LoadingHelper
import unnamed.MailingAddressValidator as MailingValidator
import unnamed.MrtrPaymentFragment
import unnamed.MrtrPostpaidRegistrationView
import unnamed.PhoneNumberFormatter
import unnamed.RxTransformers
import unnamed.StringUtil
import com.jakewharton.rxbinding2.view.RxView
import unnamed.clearText
import unnamed.disableView
import unnamed.enableView
import unnamed.getTrimmedText
import unnamed.makeGone

/**
 * Receives results from three sources: the address picker dialog, the birthday date picker and the
 * address presenter.
 */
class MrtrPostpaidMailingFragment : BaseFragment(), MrtrAddressDialogFragment
    .AddressCallback, DatePickerDialog.OnDateSetListener, QueryAddressPresenter.QueryAddressView {

    // Set in setupForm when the ID card is verified. Cleared by showAddresses once the presenter's
    // results have filled the address or led to a postcode request.
    var isAutoFillPending = false
    @Inject
    lateinit var queryAddressPresenter: QueryAddressPresenter
    // Holds the click subscriptions created in setupForm and is disposed in onDestroy.
    private val subscription by lazy { CompositeDisposable2() }
    // Set in onClickNext from the built mailing data. Replaced by the first presenter value when a
    // postcode was requested, then stored in the view model by submitForm.
    private var addressText: String = ""
    // True after requestPostcode and false after lookupPostcodeForAddress. Decides whether
    // presenter results count as a submission step or as form filling.
    private var isPostcodeRequested: Boolean = false
    // Lets a postcode callback know that it should go on to submitForm.
    private var isNextPressed: Boolean = false
    // Keeps only the first address list the presenter returns, because it is assigned only while
    // null. fillAddressFields reads items 0, 1 and 2 as province, district and sub-district.
    private var addressItems: List<AddressItemData>? = null

    @BindView(R.id.edtName)
    lateinit var edtName: EditText
    @BindView(R.id.edtSureName)
    lateinit var edtSureName: EditText
    @BindView(R.id.edtBirthDay)
    lateinit var edtBirthDay: EditText
    @BindView(R.id.edtAddress)
    lateinit var edtAddress: DtacClearableEditText
    @BindView(R.id.edtEmail)
    lateinit var edtEmail: EditText
    @BindView(R.id.edtPhoneNumber)
    lateinit var edtPhoneNumber: EditText
    @BindView(R.id.tvProvince)
    lateinit var tvProvince: DtacFontTextView
    @BindView(R.id.tvDistrict)
    lateinit var tvDistrict: DtacFontTextView
    @BindView(R.id.tvSubDistrict)
    lateinit var tvSubDistrict: DtacFontTextView
    @BindView(R.id.tvPostcode)
    lateinit var tvPostcode: DtacFontTextView
    @BindView(R.id.rbLocationIdCard)
    lateinit var rbLocationIdCard: RadioButton
    @BindView(R.id.rbCustomLocation)
    lateinit var rbCustomLocation: RadioButton
    @BindView(R.id.rbOnlySMS)
    lateinit var rbOnlySMS: RadioButton
    @BindView(R.id.rbSMSAndEmail)
    lateinit var rbSMSAndEmail: RadioButton
    @BindView(R.id.rbSMSAndThaiPost)
    lateinit var rbSMSAndThaiPost: RadioButton
    @BindView(R.id.tgLanguageSelect)
    lateinit var tgLanguageSelect: ToggleButton
    @BindView(R.id.tvMsisdn)
    lateinit var tvMsisdn: TextView

    private var progressOverlay: LoadingHelper? = null

    private val idCardInformation: IdCardInformationCollection?
        get() = registrationViewModel.idCardInformation
    // Each address text view stores its chosen AddressItemData as its tag. The safe cast gives
    // null when nothing has been chosen.
    private val provinceItem: AddressItemData?
        get() = tvProvince.tag as? AddressItemData
    private val districtItem: AddressItemData?
        get() = tvDistrict.tag as? AddressItemData
    private val subDistrictItem: AddressItemData?
        get() = tvSubDistrict.tag as? AddressItemData
    private val registrationViewModel: MrtrPostpaidRegistrationViewModel
        get() = registrationActivity.viewModel
    // The cast throws if the fragment is hosted by any other activity.
    private val registrationActivity: MrtrPostpaidRegistrationActivity
        get() = activity as MrtrPostpaidRegistrationActivity
    private val isIdCardAvailable: Boolean
        get() = registrationViewModel.isIdCardVerified
    private val isThaiLanguage: Boolean
        get() = registrationViewModel.selectedLanguage() == ConstantCodes.SECOND_CODE

    public override fun getScreenName(): String = ""

    // The presenter is lateinit, so it must be set by the time attachView runs; the injector call
    // comes first for that reason.
    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.get(activity, MrtrPostpaidRegistrationView::class.java)
                .showMailingFragment(this)
        queryAddressPresenter.attachView(this)
    }

    // Does nothing unless province, district and sub-district are all present. A null postcode
    // empties tvPostcode. The postcode goes into the view model only when the ID card location is
    // selected.
    override fun onAddressesChosen(province: AddressItemData?, district: AddressItemData?, subDistrict: AddressItemData?, postcode: AddressItemData?) {
        if (province != null && district != null && subDistrict != null) {
            tvProvince.tag = province
            tvProvince.text = province.value
            tvDistrict.tag = district
            tvDistrict.text = district.value
            tvSubDistrict.tag = subDistrict
            tvSubDistrict.text = subDistrict.value
            tvPostcode.tag = postcode
            tvPostcode.text = postcode?.value
            if (rbLocationIdCard.isChecked) {
                registrationViewModel.setPostcode(postcode?.value)
            }
        }
    }

    // The month is passed on exactly as DatePicker reports it, which is zero-based.
    // BirthDayFormatter turns the collection into the field text.
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val collection = BirthDayCollection(dayOfMonth, month, year)
        edtBirthDay.clearFocus()
        edtBirthDay.clearText()
        edtBirthDay.setText(BirthDayFormatter.format(collection))
        progressOverlay?.reset()
    }

    // While auto-fill is pending: with more than one address and a list already stored, the first
    // value becomes the postcode. With one address or none, a postcode is requested by the card's
    // district and province instead. Example: the first reply to provinceDistrictLookup has 3
    // items and addressItems is still null, so the first block changes nothing. The list is then
    // stored and the ID card radio is clicked, which fills the fields.
    override fun showAddresses(addresses: List<AddressItemData>) {
        if (isAutoFillPending) {
            if (addresses != null) {
                if (addresses.size > 1) {
                    if (!addressItems.isNullOrEmpty()) {
                        showSingleAddress(addresses)
                        registrationViewModel.setPostcode(addresses.firstOrNull()?.value ?: "")
                        isAutoFillPending = false
                    }
                } else {
                    idCardInformation?.let {
                        requestPostcodeByProvinceDistrict(it.district, it.province)
                        isAutoFillPending = false
                    }
                }
            } else {
                isAutoFillPending = false
            }
        }
        // During a Next-triggered request, the first value becomes the address text and the form
        // is submitted.
        if (isPostcodeRequested) {
            addressText = addresses?.firstOrNull()?.value ?: ""
            if (isNextPressed) {
                submitForm()
            }
        } else if (addressItems == null && addresses != null) {
            addressItems = addresses
            if (isAutoFillPending) {
                rbLocationIdCard.performClick()
            }
        }
    }

    // Outside a postcode request, the postcode reaches the view model only if no address input was
    // saved there. The label is updated every time.
    override fun showSingleAddress(addresses: List<AddressItemData>) {
        if (isPostcodeRequested) {
            addressText = addresses?.firstOrNull()?.value ?: ""
            if (isNextPressed) {
                submitForm()
            }
        } else {
            if (registrationViewModel.savedAddressInput().isNullOrEmpty()) {
                registrationViewModel.setPostcode(addresses?.firstOrNull()?.value ?: "")
            }
            tvPostcode.text = addresses?.firstOrNull()?.value
        }
    }

    // Presenter errors show nothing on this screen.
    override fun showErrorMessage(message: String) {}

    override fun showLoadError() {}

    // A forbidden error during a Next-triggered postcode request still submits, keeping the
    // address text built in onClickNext.
    override fun showForbiddenError(exception: ServerErrorException) {
        if (isPostcodeRequested && isNextPressed) {
            submitForm()
        }
    }

    // Opens the dialog on the postcode page, but only when no postcode request or auto-fill is in
    // progress.
    override fun clearAddresses() {
        if (!isPostcodeRequested && !isAutoFillPending) {
            showAddressDialog(3)
        }
    }

    override fun onDestroy() {
        subscription.dispose()
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_mrtr_postpaid_mailing, container, false)
        ButterKnife.bind(this, view)
        return view
    }

    // Runs provinceDistrictLookup last, so setupForm has already set isAutoFillPending, which the
    // presenter callbacks read.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let {
            progressOverlay = LoadingHelper(it, view)
        }
        setupEditTextValidators()
        setupEditTextWatchers()
        setupForm()
        provinceDistrictLookup()
    }

    // Clears isNextPressed first, so later callbacks do not submit again.
    private fun submitForm() {
        isNextPressed = false
        try {
            // A ValidatedRuleException from either validator shows its message and keeps the user
            // on this screen.
            BirthDayValidator()
                    .validate(edtBirthDay.text.toString())
            MailingValidator().validate(buildMailingData())
            val data = buildMailingData()
            registrationViewModel.setMailingData(data)
            registrationViewModel.setAddressText(addressText)

            // In a SIM sale that has stored SIM sale data, that data is cleared and the payment
            // screen replaces this one. Otherwise the summary screen is added on the back stack.
            if (registrationViewModel.isSimSale && registrationViewModel.simSaleData() != null) {
                registrationViewModel.setSimSaleData(null)
                registrationActivity.replaceFragmentWithBackStack(
                        MrtrPaymentFragment.newInstance(data), null)
            } else {
                registrationActivity.addFragmentWithBackStack(
                        MrtrPostpaidSummaryFragment.newInstance(null, null, data), null)
            }
        } catch (e: ValidatedRuleException) {
            showMessageRes(e.resId)
        }
    }

    // Disables the name, surname and birthday fields; their text stays.
    private fun clearPersonalFields() {
        for (view in ArrayUtils.asList(edtName, edtSureName, edtBirthDay))
            view.disableView()
    }

    // Both radios share this handler. The ID card choice disables and fills the address fields,
    // then looks up the postcode. The custom choice enables the fields and empties them.
    @OnClick(R.id.rbLocationIdCard, R.id.rbCustomLocation)
    fun onClickLocationChange(rbItem: RadioButton) {
        setAddressFieldsEnabled(rbItem.id == R.id.rbLocationIdCard)
        if (rbItem.id == R.id.rbLocationIdCard) {
            lookupPostcodeForAddress()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupTouchListener() {
        // Every touch resets the overlay, and a press opens the date picker.
        edtBirthDay.setOnTouchListener { _, event: MotionEvent ->
            progressOverlay?.reset()
            when (event.action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_BUTTON_PRESS -> showDatePicker()
            }
            // Returning false leaves the event to the EditText's own handling.
            false
        }
    }

    private fun showDatePicker() {
        // Cancel only drops focus from the birthday field. A chosen date arrives in onDateSet,
        // because this fragment is the date listener.
        val delegate = DialogInterface.OnClickListener { _, which ->
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                edtBirthDay.clearFocus()
            }
        }
        val dialog = DatePickerFactory.createDatePicker(context, this)
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel),
                delegate)
        dialog.show()
    }

    // Without ID card data no lookup starts, so none of the auto-fill callbacks follow from here.
    private fun provinceDistrictLookup() {
        val collection = idCardInformation
        if (collection != null) {
            val province = AddressFormat.formatProvince(collection.province)
            val district = AddressFormat.formatDistrict(collection.district)
            val subDistrict = AddressFormat.formatSubDistrict(collection.subDistrict)
            queryAddressPresenter.findAddress(province, district, subDistrict)
        }
    }

    // Unlike requestPostcode, this leaves isPostcodeRequested unchanged, so the result is treated
    // as form filling. The district goes first, then the province.
    private fun requestPostcodeByProvinceDistrict(amphur: String, province: String) {
        val collection =
                PostcodeRequestCollection(amphur, province)
        queryAddressPresenter.fetchPostcodeInfoRx(collection)
    }

    // With ID card data holding both district and province, submission waits for the postcode
    // callback. In every other case it happens at once.
    @OnClick(R.id.btnNext)
    fun onClickNext() {
        isNextPressed = true
        addressText = buildMailingData().getAddressText() ?: ""

        val collection = idCardInformation
        if (collection != null) {
            if (collection.district != null && collection.province != null) {
                requestPostcode(collection.district, collection.province)
            } else {
                submitForm()
            }
            return
        }
        submitForm()
    }

    // The flag is set before the fetch so the result is routed to submission. Only
    // lookupPostcodeForAddress resets it.
    private fun requestPostcode(amphur: String, province: String) {
        isPostcodeRequested = true
        val collection =
                PostcodeRequestCollection(amphur, province)
        queryAddressPresenter.fetchPostcodeInfoRx(collection)
    }

    // Runs only when a sub-district is chosen. It expects the district tag to hold an
    // AddressItemData as well, which onAddressesChosen sets together with it.
    private fun lookupPostcodeForAddress() {
        isPostcodeRequested = false
        if (tvSubDistrict.tag != null) {
            val collection =
                    PostcodeRequestCollection(tvDistrict.text.toString(), tvProvince.text.toString())
            queryAddressPresenter.loadAddressesRx((tvDistrict.tag as AddressItemData).id, collection)
        }
    }

    // page: 0 province, 1 district, 2 sub-district, 3 postcode
    private fun showAddressDialog(page: Int) {
        // Passes the current selections into the dialog. Nothing is shown if there is no fragment
        // manager.
        val fragment = MrtrAddressDialogFragment.newInstance(page, provinceItem,
                districtItem, subDistrictItem)
        fragment.setCallback(this)
        fragmentManager?.let {
            fragment.show(it, null)
        }
    }

    // True means the ID card location: the fields are locked and filled from the card. False
    // empties the fields, makes them editable and clears the postcode.
    private fun setAddressFieldsEnabled(isEnabled: Boolean) {
        val views = ArrayUtils.asList<TextView>(edtAddress, tvProvince, tvDistrict, tvSubDistrict)
        if (isEnabled) {
            for (view in views)
                view.disableView()
            fillAddressFields()
        } else {
            tvPostcode.text = ""
            for (view in views) {
                view.enableView()
                view.text = ""
            }
        }
    }

    private fun setupForm() {
        // Passes keyboard visibility changes to the loading overlay.
        KeyboardVisibilityHelper.observeLoading(activity) { isVisible ->
            progressOverlay?.onKeyboardVisibilityChanged(isVisible)
        }
        // Without a verified card, both location radios are hidden.
        if (isIdCardAvailable) {
            clearPersonalFields()
            val collection = idCardInformation
            edtName.setText(collection?.firstName)
            edtSureName.setText(collection?.lastName)
            edtBirthDay.setText(collection?.birthDate?.let { BirthDayFormatter.normalizeDate(it) })
            rbLocationIdCard.isChecked = true
            isAutoFillPending = true
        } else {
            rbLocationIdCard.makeGone()
            rbCustomLocation.makeGone()
        }

        // A saved method other than email or paper selects SMS only.
        val method = registrationViewModel.savedSubscriptionMethod()
        when (method) {
            "SMS_WITH_EMAIL" -> rbSMSAndEmail.performClick()
            "SMS_WITH_PAPER" -> rbSMSAndThaiPost.performClick()
            else -> rbOnlySMS.performClick()
        }

        registrationViewModel.getValidateSimBarcodeResponse()?.let {
            // The MSISDN is decrypted with the configured key and formatted before display.
            tvMsisdn.text = PhoneNumberFormatter.format(StringUtil.decrypt(it.msisdn,
                    registrationViewModel.getConfig().getEncryptKey()))
        }

        tgLanguageSelect.isChecked = isThaiLanguage
        // The province, district and sub-district clicks open the dialog on pages 0, 1 and 2. A
        // postcode click repeats the postcode lookup.
        subscription.add(
                RxView.clicks(tvProvince)
                        .compose(RxTransformers.schedulers())
                        .subscribe { showAddressDialog(0) })
        subscription.add(
                RxView.clicks(tvDistrict)
                        .compose(RxTransformers.schedulers())
                        .subscribe { showAddressDialog(1) })
        subscription.add(
                RxView.clicks(tvSubDistrict)
                        .compose(RxTransformers.schedulers())
                        .subscribe { showAddressDialog(2) })
        subscription.add(
                RxView.clicks(tvPostcode)
                        .compose(RxTransformers.schedulers())
                        .subscribe { lookupPostcodeForAddress() })
        setupTouchListener()
    }

    private fun setupEditTextValidators() {
        // Name and surname are required. Address, birthday and email are optional.
        EditTextHelper.addRequiredValidator(edtName)
        EditTextHelper.addRequiredValidator(edtSureName)
        EditTextHelper.addOptionalValidator(edtAddress)
        EditTextHelper.addOptionalValidator(edtBirthDay)
        EditTextHelper.addOptionalValidator(edtEmail)
    }

    private fun setupEditTextWatchers() {
        EditTextHelper.addChangeWatcher(edtName)
        EditTextHelper.addChangeWatcher(edtSureName)
        EditTextHelper.addChangeWatcher(edtAddress)
        EditTextHelper.addChangeWatcher(edtBirthDay)
        EditTextHelper.addChangeWatcher(edtEmail)
    }

    // Fills the address fields from the ID card information
    private fun fillAddressFields() {
        // The stored presenter items set the tags and are ignored if any of the three is missing.
        // Passing null as the postcode clears it. The text is then overwritten with the card's
        // formatted values, while the tags stay as the presenter items.
        onAddressesChosen(addressItems?.getOrNull(0),
                addressItems?.getOrNull(1),
                addressItems?.getOrNull(2), null)
        val collection = idCardInformation
        val province = collection?.province ?: ""
        edtAddress.setText(collection?.let { AddressFormatter.formatAddress(it) })
        tvProvince.text = AddressFormatter.formatProvince(province)
        tvDistrict.text = collection?.district?.let { AddressFormatter.formatDistrict(it) }
        tvSubDistrict.text = collection?.subDistrict?.let { AddressFormatter.formatSubDistrict(it) }
    }

    // Reads the widgets as they stand at the moment of the call, so every call reflects the latest
    // edits.
    private fun buildMailingData(): AddressMailingData {
        val type = selectedLocationType
        val method = selectedSubscription
        val name = edtName.getTrimmedText()
        val sureName = edtSureName.getTrimmedText()
        val birthDay = edtBirthDay.getTrimmedText()
        val address = edtAddress.getTrimmedText()
        val province = tvProvince.text.toString()
        val amphur = tvDistrict.text.toString()
        val tambon = tvSubDistrict.text.toString()
        val postcode = tvPostcode.text.toString()
        val email = edtEmail.getTrimmedText()
        val mobileNumber = edtPhoneNumber.getTrimmedText()
        return AddressMailingData(name, sureName, birthDay,
                address, province, amphur, tambon, postcode, email, mobileNumber,
                selectedLanguage, type, method, true)
    }

    private val selectedLocationType: String
        get() = if (rbLocationIdCard.isChecked) "ID_CARD" else "OTHER"

    // A checked toggle means English; unchecked means Thai.
    private val selectedLanguage: String
        get() {
            return if (tgLanguageSelect.isChecked) {
                AppLanguage.getEnglishCode()
            } else {
                AppLanguage.getThaiCode()
            }
        }

    // Email takes priority over paper if both radios are somehow checked.
    private val selectedSubscription: String
        get() = when {
            rbSMSAndEmail.isChecked -> "SMS_WITH_EMAIL"
            rbSMSAndThaiPost.isChecked -> "SMS_WITH_PAPER"
            else -> "SMS_ONLY"
        }

    companion object {
        fun newInstance(): MrtrPostpaidMailingFragment {
            val fragment = MrtrPostpaidMailingFragment()
            // The fragment takes no arguments, so the bundle stays empty.
            fragment.arguments = Bundle()
            return fragment
        }
    }

}
