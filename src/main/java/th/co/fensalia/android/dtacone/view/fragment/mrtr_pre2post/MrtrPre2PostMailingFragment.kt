/*
 * Collects a customer's mailing details (name, birthday, address, postcode, phone, email, language
 * and e-invoice type), validates them, saves them to the parent activity's view model and replaces
 * itself with MrtrPre2PostSummaryFragment. Address data comes from an injected
 * QueryAddressPresenter whose results arrive through the QueryAddressView callbacks, and from
 * MrtrAddressDialogFragment through onAddressesChosen. The flags idCardPending,
 * awaitingDistrictQuery and nextPending decide which request a shared callback result belongs to:
 * the ID-card prefill, the district lookup before submitting, or an ordinary postcode query.
 * Confirm either fetches postcode info through the view model, whose observed SUCCESS re-enters
 * onClickNext, or calls onClickNext directly. The host must be MrtrPre2PostActivity, because
 * viewModel is read through a cast to it.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post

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
import javax.inject.Inject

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
import th.co.fensalia.android.dtacone.view.activity.mrtr_pre2post.MrtrPre2PostActivity
import th.co.fensalia.android.dtacone.viewmodel.mrtr_pre2post.MrtrPre2PostViewModel
import th.co.fensalia.android.dtacone.widget.dialog.address.MrtrAddressDialogFragment
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

import unnamed.ActivityHelper
import unnamed.AddressFormat
import unnamed.AddressFormatter
import unnamed.AppLanguage
import unnamed.BaseFragment
import unnamed.BirthDayFormatter
import unnamed.BirthDayValidator
import unnamed.CompositeDisposable2
import unnamed.DatePickerFactory
import unnamed.EditTextHelper
import unnamed.Injector
import unnamed.LoadingHelper
import unnamed.AddressValidator as MailingDataValidator
import unnamed.MrtrPre2PostComponent
import unnamed.PhoneNumberFormatter
import unnamed.RxTransformers
import com.jakewharton.rxbinding2.view.RxView
import unnamed.clearText
import unnamed.disableView
import unnamed.enableView
import unnamed.getTrimmedText
import unnamed.makeGone

class MrtrPre2PostMailingFragment : BaseFragment(), MrtrAddressDialogFragment.AddressCallback,
    DatePickerDialog.OnDateSetListener, QueryAddressPresenter.QueryAddressView {

    /**
     * Every view field below is assigned in bindViews from onViewCreated, so reading one before
     * then throws UninitializedPropertyAccessException.
     */
    lateinit var tvMsisdn: TextView

    lateinit var edtName: EditText

    lateinit var edtSureName: EditText

    lateinit var edtBirthDay: EditText

    lateinit var rbLocationIdCard: RadioButton

    lateinit var rbCustomLocation: RadioButton

    lateinit var rbOnlySMS: RadioButton

    lateinit var rbSMSAndEmail: RadioButton

    lateinit var rbSMSAndThaiPost: RadioButton

    lateinit var edtAddress: DtacClearableEditText

    lateinit var tvProvince: DtacFontTextView

    lateinit var tvDistrict: DtacFontTextView

    lateinit var tvSubDistrict: DtacFontTextView

    lateinit var tvPostcode: DtacFontTextView

    lateinit var edtPhoneNumber: EditText

    lateinit var edtEmail: EditText

    lateinit var tgLanguageSelect: ToggleButton

    lateinit var btnConfirm: DtacFontButton

    /**
     * Stays null when there is no context at view creation; every use goes through ?. so loading
     * calls are then skipped.
     */
    private var loadingHelper: LoadingHelper? = null
    /**
     * Set in setupViewsAndListeners when an ID card is used and cleared in showAddresses once the
     * prefill reply has been handled; while it is true, clearAddresses opens no dialog.
     */
    private var idCardPending = false
    /**
     * The first non-null list that showAddresses receives outside a district lookup;
     * fillAddressFromIdCard reads entries 0 to 2 from it.
     */
    private var addressList: List<AddressItemData>? = null
    /**
     * True only from queryAddressFromIdCard until the next queryPostcodes; while set, presenter
     * results fill districtCode instead of the postcode view.
     */
    private var awaitingDistrictQuery = false
    /**
     * Set by onClickNext and cleared first thing in submitMailingInfo, so when several callbacks
     * arrive for one Next press, only the first of them submits.
     */
    private var nextPending = false
    /**
     * Holds the throttled click subscriptions, which onDestroy clears.
     */
    private val subscriptions by lazy { CompositeDisposable2() }
    /**
     * Passed to setRegistrationValue on submit. onClickNext seeds it with the postcode text, and a
     * district lookup reply replaces it with its first value, or "" when that reply is empty.
     */
    private var districtCode = ""

    @Inject
    lateinit var queryAddressPresenter: QueryAddressPresenter

    /**
     * Re-read on every access; the cast fails when the fragment is detached or hosted by another
     * activity.
     */
    private val viewModel: MrtrPre2PostViewModel
        get() = parentActivity.viewModel

    private val parentActivity: MrtrPre2PostActivity
        get() = activity as MrtrPre2PostActivity

    private val idCardInfo: IdCardInformationCollection?
        get() = viewModel.getIdCardInformation()

    private val hasIdCard: Boolean
        get() = viewModel.isIdCardUsed()

    /**
     * A checked toggle selects the English code, an unchecked one the Thai code.
     */
    private val languageCode: String
        get() = if (tgLanguageSelect.isChecked) AppLanguage.getEnglishCode() else AppLanguage.getThaiCode()

    private val locationType: String
        get() = if (rbLocationIdCard.isChecked) "ID_CARD" else "OTHER"

    /**
     * Email is tested before paper, so if both were checked the result would be SMS_WITH_EMAIL; no
     * checked button gives SMS_ONLY.
     */
    private val mailingType: String
        get() = when {
            rbSMSAndEmail.isChecked -> "SMS_WITH_EMAIL"
            rbSMSAndThaiPost.isChecked -> "SMS_WITH_PAPER"
            else -> "SMS_ONLY"
        }

    /**
     * These read the tags set in onAddressesChosen; as? yields null when no item has been chosen,
     * and showAddressDialog passes these values to the dialog.
     */
    private val provinceItem: AddressItemData?
        get() = tvProvince.tag as? AddressItemData

    private val districtItem: AddressItemData?
        get() = tvDistrict.tag as? AddressItemData

    private val subDistrictItem: AddressItemData?
        get() = tvSubDistrict.tag as? AddressItemData

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must come before attachView, because queryAddressPresenter is a lateinit that
        // the injection fills.
        Injector.getComponent(activity, MrtrPre2PostComponent::class.java).inject(this)
        queryAddressPresenter.attachView(this)
    }

    override fun getScreenName(): String {
        return ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_mailing, container, false)
    }

    /**
     * Views are bound before anything touches them. Prefill runs last, so setupViewsAndListeners
     * has already set idCardPending, which showAddresses reads.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        context?.let { loadingHelper = LoadingHelper(it, view) }
        setupFieldStates()
        setupFieldValidators()
        setupViewsAndListeners()
        prefillAddressFromIdCard()
    }

    private fun bindViews(view: View) {
        tvMsisdn = view.findViewById(R.id.tvMsisdn)
        edtName = view.findViewById(R.id.edtName)
        edtSureName = view.findViewById(R.id.edtSureName)
        edtBirthDay = view.findViewById(R.id.edtBirthDay)
        rbLocationIdCard = view.findViewById(R.id.mnp_rb_location_id_card)
        rbCustomLocation = view.findViewById(R.id.mnp_rb_custom_location)
        rbOnlySMS = view.findViewById(R.id.rbOnlySMS)
        rbSMSAndEmail = view.findViewById(R.id.rbSMSAndEmail)
        rbSMSAndThaiPost = view.findViewById(R.id.rbSMSAndThaiPost)
        edtAddress = view.findViewById(R.id.edtAddress)
        tvProvince = view.findViewById(R.id.mnp_tv_province)
        tvDistrict = view.findViewById(R.id.mnp_tv_district)
        tvSubDistrict = view.findViewById(R.id.mnp_tv_sub_district)
        tvPostcode = view.findViewById(R.id.mnp_tv_post_code)
        edtPhoneNumber = view.findViewById(R.id.edtPhoneNumber)
        edtEmail = view.findViewById(R.id.edtEmail)
        tgLanguageSelect = view.findViewById(R.id.languageSelect)
        btnConfirm = view.findViewById(R.id.btnConfirm)
    }

    /**
     * DatePicker reports month zero-based and it is passed into BirthDayCollection unchanged;
     * focus is cleared before the formatted date is written.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val birthDate = BirthDayCollection(dayOfMonth, month, year)
        edtBirthDay.run {
            clearFocus()
            clearText()
            setText(BirthDayFormatter.formatDate(birthDate))
        }
        loadingHelper?.hide()
    }

    override fun onAddressesChosen(province: AddressItemData?, district: AddressItemData?,
                                   subDistrict: AddressItemData?, postcode: AddressItemData?) {
        // Nothing is applied unless province, district and sub-district are all non-null. The
        // postcode may be null; it then clears the postcode tag and text.
        if (province != null && district != null && subDistrict != null) {
            tvProvince.run {
                tag = province
                text = province.value
            }
            tvDistrict.run {
                tag = district
                text = district.value
            }
            tvSubDistrict.run {
                tag = subDistrict
                text = subDistrict.value
            }
            tvPostcode.run {
                tag = postcode
                text = postcode?.value
            }
            // Only with the ID-card location are the postcode value and id sent to the view model;
            // the id is parsed with toInt, which throws on a non-numeric id. fillAddressFromIdCard
            // passes a null postcode, so all three calls then receive null.
            if (rbLocationIdCard.isChecked) {
                viewModel.setPostCode(postcode?.value)
                viewModel.setRegistrationNumber(postcode?.value)
                viewModel.selectSimCount(postcode?.id?.toInt())
            }
        }
    }

    override fun clearAddresses() {
        // Type 3 opens the dialog only when neither a district lookup nor the ID-card prefill is
        // waiting for results.
        if (!awaitingDistrictQuery && !idCardPending) showAddressDialog(3)
    }

    override fun showSingleAddress(addresses: List<AddressItemData>) {
        // During a district lookup the first value becomes districtCode and triggers the pending
        // submit. Otherwise it is shown as the postcode and is stored in the view model only when
        // no mobile number is selected yet.
        if (awaitingDistrictQuery) {
            districtCode = addresses?.firstOrNull()?.value ?: ""
            if (nextPending) submitMailingInfo()
        } else {
            if (viewModel.getSelectedMobileNumber().isNullOrEmpty()) {
                viewModel.setPostCode(addresses?.firstOrNull()?.value ?: "")
            }
            tvPostcode.text = addresses?.firstOrNull()?.value
        }
    }

    override fun showForbiddenError(e: ServerErrorException) {
        // A forbidden reply to the district lookup still submits, keeping the postcode-based
        // districtCode set in onClickNext.
        if (awaitingDistrictQuery && nextPending) submitMailingInfo()
    }

    override fun showLoadError() {
        // no-op
    }

    override fun showAddresses(addresses: List<AddressItemData>) {
        // Prefill handling: with more than one entry and addressList already filled, the list is
        // shown as a single address and the flag clears. With one entry or none, postcodes are
        // requested for the card's district and province, and the flag clears only if card data
        // exists. With more than one entry and addressList still empty, the flag stays set.
        if (idCardPending) {
            if (addresses != null) {
                if (addresses.size > 1) {
                    if (!addressList.isNullOrEmpty()) {
                        showSingleAddress(addresses)
                        viewModel.setPostCode(addresses.firstOrNull()?.value ?: "")
                        idCardPending = false
                    }
                } else {
                    idCardInfo?.let {
                        requestPostcodes(it.district, it.province)
                        idCardPending = false
                    }
                }
            } else {
                idCardPending = false
            }
        }
        // Example: the first prefill reply has three entries. addressList is null, so the flag
        // stays set, the list is stored, and performClick runs confirmAddress through the listener
        // that setupViewsAndListeners registered.
        if (awaitingDistrictQuery) {
            districtCode = addresses?.firstOrNull()?.value ?: ""
            if (nextPending) submitMailingInfo()
        } else if (addressList == null && addresses != null) {
            addressList = addresses
            if (idCardPending) rbLocationIdCard.performClick()
        }
    }

    override fun showErrorMessage(message: String) {
        // no-op
    }

    override fun onDestroy() {
        subscriptions.clear()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Each Resource is acted on only once, because handleResource takes its content through
        // getContentIfNotHandled.
        viewModel.getPostCodeInfoResponse.observe(viewLifecycleOwner) { handleResource(it) }
    }

    private fun prefillAddressFromIdCard() {
        idCardInfo?.let {
            // The card's district and province are normalized before the query; the reply arrives
            // in showAddresses while idCardPending is set.
            queryAddressPresenter.loadAddressesRx(
                null,
                PostcodeRequestCollection(
                    AddressFormat.normalizeDistrict(it.district),
                    AddressFormat.normalizeProvince(it.province)
                )
            )
        }
    }

    private fun confirmAddress() {
        // Locks and fills the address from the card, then queries postcodes for the chosen
        // district.
        resetAddressFields(true)
        queryPostcodes()
    }

    private fun setupViewsAndListeners() {
        ActivityHelper.observeLoading(activity) { loading -> toggleLoading(loading) }
        // With a card, the name and birthday fields are locked and filled from it. Without one,
        // both location radios are hidden, leaving the address fields as setupFieldStates left
        // them.
        if (hasIdCard) {
            validateNameFieldsAll()
            edtName.setText(idCardInfo?.firstName)
            edtSureName.setText(idCardInfo?.issueDate)
            edtBirthDay.setText(idCardInfo?.birthDate?.let { BirthDayFormatter.formatIdCardDate(it) })
            // The click listeners are registered only at the end of this method, so checking the
            // radio here does not run confirmAddress.
            rbLocationIdCard.isChecked = true
            idCardPending = true
        } else {
            rbLocationIdCard.makeGone()
            rbCustomLocation.makeGone()
        }
        // The saved e-invoice type is restored through performClick so the radio buttons update as
        // for a user click; a missing mailing address selects SMS only.
        when (viewModel.getMailingAddress()?.eInvoiceType) {
            "SMS_WITH_EMAIL" -> rbSMSAndEmail.performClick()
            "SMS_WITH_PAPER" -> rbSMSAndThaiPost.performClick()
            else -> rbOnlySMS.performClick()
        }
        tvMsisdn.text = PhoneNumberFormatter.format(viewModel.getMobileNumber())
        tgLanguageSelect.isChecked = viewModel.getIdCardType() == "15"
        // Address taps are throttled through RxTransformers before the dialog opens or postcodes
        // are queried.
        subscriptions.add(RxView.clicks(tvProvince).compose(RxTransformers.throttleClicks()).subscribe { onProvinceClick(it) })
        subscriptions.add(RxView.clicks(tvDistrict).compose(RxTransformers.throttleClicks()).subscribe { onDistrictClick(it) })
        subscriptions.add(RxView.clicks(tvSubDistrict).compose(RxTransformers.throttleClicks()).subscribe { onSubDistrictClick(it) })
        subscriptions.add(RxView.clicks(tvPostcode).compose(RxTransformers.throttleClicks()).subscribe { onPostcodeClick(it) })
        setupBirthDayTouch()
        btnConfirm.setOnClickListener { onConfirmClick(it) }
        rbLocationIdCard.setOnClickListener { onIdCardLocationClick(it) }
        rbCustomLocation.setOnClickListener { onCustomLocationClick(it) }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupBirthDayTouch() {
        edtBirthDay.setOnTouchListener { view, event ->
            loadingHelper?.hide()
            // The picker opens on touch down or on a button press, and returning false lets the
            // EditText handle the event as well.
            if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_BUTTON_PRESS) {
                showBirthDayPicker()
            }
            false
        }
    }

    private fun handleResource(resource: Resource<*>?) {
        resource?.getContentIfNotHandled()?.let {
            when (it.status) {
                // Only SUCCESS continues to onClickNext, which is how a confirm that first needed
                // postcode info resumes.
                StatusResource.SUCCESS -> {
                    onAction()
                    onClickNext()
                }
                StatusResource.LOADING -> onDismiss()
                StatusResource.ERROR -> onAction()
                else -> onAction()
            }
        }
    }

    private fun showAddressDialog(type: Int) {
        // Type codes come from the callers: 0 province, 1 district and 2 sub-district from the
        // click handlers, 3 from clearAddresses. The current selections are passed in.
        val dialog = MrtrAddressDialogFragment.newInstance(type, provinceItem, districtItem, subDistrictItem)
        dialog.setCallback(this)
        fragmentManager?.let { dialog.show(it, null) }
    }

    private fun validateNameFieldsAll() = listOf(edtName, edtSureName, edtBirthDay).forEach { it.disableView() }

    private fun showBirthDayPicker() {
        DatePickerFactory.createDatePicker(context, this).let {
            // Cancel only clears focus; a chosen date reaches onDateSet because this fragment is
            // the listener.
            it.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel)) { _, i ->
                if (i == DialogInterface.BUTTON_NEGATIVE) edtBirthDay.clearFocus()
            }
            it.show()
        }
    }

    private fun queryAddressFromIdCard(district: String, province: String) {
        // The flag must be set before fetching, so the reply goes to districtCode and the pending
        // submit rather than to the postcode view.
        awaitingDistrictQuery = true
        queryAddressPresenter.fetchPostcodeInfoRx(PostcodeRequestCollection(district, province))
    }

    /**
     * Same fetch without the flag, so the reply is shown as the postcode.
     */
    private fun requestPostcodes(district: String, province: String) {
        queryAddressPresenter.fetchPostcodeInfoRx(PostcodeRequestCollection(district, province))
    }

    private fun queryPostcodes() {
        awaitingDistrictQuery = false
        // Runs only after a sub-district has been chosen. The district tag, set together with the
        // sub-district in onAddressesChosen, supplies the id; the displayed texts supply the
        // names.
        if (tvSubDistrict.tag != null) {
            val request = PostcodeRequestCollection(tvDistrict.text.toString(), tvProvince.text.toString())
            val district = tvDistrict.tag as AddressItemData
            queryAddressPresenter.loadAddressesRx(district.id, request)
        }
    }

    private fun setupFieldStates() {
        EditTextHelper.disableField(edtName)
        EditTextHelper.disableField(edtSureName)
        EditTextHelper.enableField(edtAddress)
        EditTextHelper.enableField(edtBirthDay)
        EditTextHelper.enableField(edtEmail)
    }

    private fun setupFieldValidators() {
        EditTextHelper.validateField(edtName)
        EditTextHelper.validateField(edtSureName)
        EditTextHelper.validateField(edtAddress)
        EditTextHelper.validateField(edtBirthDay)
        EditTextHelper.validateField(edtEmail)
    }

    private fun resetAddressFields(reset: Boolean) {
        val addressViews = listOf<TextView>(edtAddress, tvProvince, tvDistrict, tvSubDistrict)
        // true locks and refills the fields from the card (ID-card location). false empties and
        // unlocks them together with the postcode (custom location). The tags are not cleared, so
        // the dialog still opens on the earlier selection.
        if (reset) {
            addressViews.forEach { it.disableView() }
            fillAddressFromIdCard()
        } else {
            tvPostcode.text = ""
            addressViews.forEach {
                it.enableView()
                it.text = ""
            }
        }
    }

    private fun fillAddressFromIdCard() {
        // addressList holds, in order: province, district, sub-district; a missing entry is null.
        // A null postcode clears the postcode tag.
        onAddressesChosen(
            addressList?.getOrNull(0),
            addressList?.getOrNull(1),
            addressList?.getOrNull(2),
            null
        )
        // After onAddressesChosen has set the tags, these lines overwrite the visible texts with
        // names formatted from the card data. With fewer than three list entries, the tags keep
        // their previous values.
        val province = idCardInfo?.province ?: ""
        edtAddress.setText(idCardInfo?.let { AddressFormatter.fullAddress(it) })
        tvProvince.text = AddressFormatter.provinceName(province)
        tvDistrict.text = idCardInfo?.district?.let { AddressFormatter.districtName(it) }
        tvSubDistrict.text = idCardInfo?.postcode?.let { AddressFormatter.subDistrictName(it) }
    }

    /**
     * Example: with card district and province present, awaitingDistrictQuery is set and
     * submission waits for the presenter callback. Otherwise it submits at once, and districtCode
     * stays the current postcode text.
     */
    fun onClickNext() {
        nextPending = true
        districtCode = buildMailingData().postcode ?: ""
        idCardInfo?.let {
            if (it.district != null && it.province != null)
                queryAddressFromIdCard(it.district, it.province)
            else submitMailingInfo()
        } ?: submitMailingInfo()
    }

    private fun submitMailingInfo() {
        nextPending = false
        // The birthday is validated first, then the mailing data; the first failing rule shows its
        // message resource, and nothing is saved or navigated.
        try {
            BirthDayValidator().validate(edtBirthDay.text.toString())

            MailingDataValidator().validatePostpaid(buildMailingData())
            val mailingData = buildMailingData()
            viewModel.saveMailingAddress(mailingData)
            viewModel.setRegistrationValue(districtCode)
            parentActivity.replaceFragment(
                MrtrPre2PostSummaryFragment.newInstance(mailingData = mailingData),
                MrtrPre2PostSummaryFragment::class.simpleName)
        } catch (ex: ValidatedRuleException) {
            showMessageRes(ex.resId)
        }
    }

    private fun buildMailingData(): AddressMailingData {
        // Snapshots the current screen state: trimmed text from edit fields, raw text from the
        // address views, and the radio and toggle choices.
        val locationId = locationType
        val mailingTypeValue = mailingType
        val firstName = edtName.getTrimmedText()
        val lastName = edtSureName.getTrimmedText()
        val birthday = edtBirthDay.getTrimmedText()
        val address = edtAddress.getTrimmedText()
        val province = tvProvince.text.toString()
        val district = tvDistrict.text.toString()
        val subDistrict = tvSubDistrict.text.toString()
        val postcode = tvPostcode.text.toString()
        val email = edtEmail.getTrimmedText()
        val phoneNumber = edtPhoneNumber.getTrimmedText()
        return AddressMailingData(
            firstName,
            lastName,
            birthday,
            address,
            province,
            district,
            subDistrict,
            postcode,
            email,
            phoneNumber,
            languageCode, locationId, mailingTypeValue, true
        )
    }

    /**
     * These map taps to dialog type codes 0 to 2 and to the postcode query.
     */
    fun onProvinceClick(view: Any?) = showAddressDialog(0)

    fun onDistrictClick(view: Any?) = showAddressDialog(1)

    fun onSubDistrictClick(view: Any?) = showAddressDialog(2)

    fun onPostcodeClick(view: Any?) = queryPostcodes()

    fun onConfirmClick(view: View) {
        // With no SIM count yet, postcode info is fetched for the displayed district, province and
        // postcode, and handleResource continues on SUCCESS; otherwise it proceeds straight to
        // onClickNext.
        if (viewModel.getSimCount() == null) {
            viewModel.getPostcCodeInfo(
                amphur = tvDistrict.text.toString(),
                province = tvProvince.text.toString(),
                postCode = tvPostcode.text.toString()
            )
        } else onClickNext()
    }

    fun onIdCardLocationClick(view: View) = confirmAddress()

    fun onCustomLocationClick(view: View) = resetAddressFields(false)

    private fun toggleLoading(loading: Boolean) {
        loadingHelper?.setLoading(loading)
    }

    companion object {
        /**
         * Created with an empty arguments Bundle.
         */
        fun newInstance() = MrtrPre2PostMailingFragment().apply { arguments = Bundle() }
    }
}
