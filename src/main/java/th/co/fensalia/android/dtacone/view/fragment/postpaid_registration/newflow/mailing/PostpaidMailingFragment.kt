/*
 * Collects the mailing step of a postpaid registration: the document holder's name, birth date,
 * mailing address, notification channel, bill language and an at-home contact number. It then
 * checks the ID card and moves on to the summary screen. Every input from earlier steps arrives
 * through the argument bundle that newInstance writes, and getters read it back. The Next button
 * starts a postcode lookup when the ID card carries a district and a province; the presenter's
 * address callback, or its error callback, then calls submitRegistration, which validates the form
 * and asks validatePresenter to check the ID card. The flags postcodeRequested and nextPending are
 * shared by these callbacks so a Next-driven lookup can be told apart from the address loads made
 * while filling the form.
 */
package th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.mailing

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

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.address.AddressItemData
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.face_recognition.FaceCompareResponse
import th.co.fensalia.android.dtacone.model.mailing.AddressMailingData
import th.co.fensalia.android.dtacone.model.mixpanel.postpaid.PostpaidMixpanelData
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.p2post.validate.BirthDayCollection
import th.co.fensalia.android.dtacone.model.postpaid.PackageSet
import th.co.fensalia.android.dtacone.model.postpaid.PostcodeRequestCollection
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidConfigResponse
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidValidateIdCardRequest
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidValidateIdCardV2Request
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidVerifySimCardResponse
import th.co.fensalia.android.dtacone.presenter.address.QueryAddressPresenter
import th.co.fensalia.android.dtacone.view.activity.postpaid_registration.PostpaidRegistrationActivity
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.PostpaidSummaryFragment
import th.co.fensalia.android.dtacone.widget.dialog.address.AddressDialogFragment
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

import unnamed.AddressFormat
import unnamed.AddressFormatter
import unnamed.AddressValidator
import unnamed.AppLanguage
import unnamed.BaseFragment
import unnamed.BirthDayFormatter
import unnamed.CompositeDisposable2
import unnamed.ConstantCodes
import unnamed.DatePickerFactory
import unnamed.EditTextHelper
import unnamed.Injector
import unnamed.MixpanelPostpaidPresenter
import unnamed.PhoneNumberFormatter
import unnamed.PostpaidFragmentComponent
import unnamed.PostpaidValidateIdCardPresenter
import unnamed.RxTransformers
import unnamed.clearText
import unnamed.disableView
import unnamed.enableView
import unnamed.getTrimmedText
import unnamed.makeGone
import com.jakewharton.rxbinding2.view.RxView

/**
 * Acts as the view for three presenters and as the listener for the address dialog and the birth
 * date picker, so results of both user actions and network calls come back in through the
 * overridden methods below.
 */
@Suppress("DEPRECATION")
class PostpaidMailingFragment :
    BaseFragment(),
    AddressDialogFragment.Listener,
    DatePickerDialog.OnDateSetListener,
    PostpaidValidateIdCardPresenter.View,
    QueryAddressPresenter.QueryAddressView,
    MixpanelPostpaidPresenter.View {
    /**
     * Checked means English; the language getter turns this state into a language code, and
     * setupForm sets it from isAltIdType.
     */
    @BindView(R.id.tgLocation)
    lateinit var tgLanguageSelect: ToggleButton

    @BindView(R.id.btnThaiPost)
    lateinit var rbSMSAndThaiPost: RadioButton

    @BindView(R.id.btnEmail)
    lateinit var rbSMSAndEmail: RadioButton

    @BindView(R.id.btnSms)
    lateinit var rbOnlySMS: RadioButton

    @BindView(R.id.etDocName)
    lateinit var edtName: EditText

    @BindView(R.id.etDocSurName)
    lateinit var edtSureName: EditText

    @BindView(R.id.etDocBirthDay)
    lateinit var edtBirthDay: EditText

    @BindView(R.id.rbIDCard)
    lateinit var rbLocationIdCard: RadioButton

    @BindView(R.id.rbCustomLocation)
    lateinit var rbCustomLocation: RadioButton

    /**
     * Holds the free-text part of the address; buildMailingData sends it as addressNumber.
     */
    @BindView(R.id.etAddress)
    lateinit var edtAddress: DtacClearableEditText

    /**
     * Besides its text, the tag holds the selected AddressItemData, which onAddressSelected sets
     * and selectedProvince reads; tvDistrict and tvSubDistrict use their tags the same way.
     */
    @BindView(R.id.tvProvinces)
    lateinit var tvProvince: DtacFontTextView

    @BindView(R.id.tvDistrict)
    lateinit var tvDistrict: DtacFontTextView

    @BindView(R.id.tvSubDistrict)
    lateinit var tvSubDistrict: DtacFontTextView

    /**
     * The tag may be null because onAddressSelected accepts a null postcode.
     */
    @BindView(R.id.tvPostCode)
    lateinit var tvPostcode: DtacFontTextView

    @BindView(R.id.etEmail)
    lateinit var edtEmail: EditText

    /**
     * Set once in setupForm from the SIM card response's subscriber number.
     */
    @BindView(R.id.etContractNo)
    lateinit var tvMsisdn: TextView

    /**
     * Becomes prefilled and closed to keyboard input when the at-home option is enabled.
     */
    @BindView(R.id.etMobilePhone)
    lateinit var edtPhoneNumber: EditText
    /**
     * These presenters are lateinit and get their values from the injector in onAttach; reading
     * one before that throws UninitializedPropertyAccessException.
     */
    lateinit var validatePresenter: PostpaidValidateIdCardPresenter
    lateinit var queryAddressPresenter: QueryAddressPresenter
    lateinit var mixPanelPresenter: MixpanelPostpaidPresenter
    /**
     * Keeps the first non-null list delivered while no Next-driven lookup is pending;
     * fillFromIdCard reads indexes 0, 1 and 2 as province, district and sub-district.
     */
    private var addressItems: List<AddressItemData>? = null
    /**
     * Becomes true in requestPostcode, and only refreshPostcode sets it back to false; while it is
     * true, address callbacks are treated as answers for the Next button rather than as data for
     * the form.
     */
    private var postcodeRequested: Boolean = false
    /**
     * Set by onClickNext and cleared at the start of submitRegistration, so a callback that
     * arrives after submission has started does not submit again.
     */
    private var nextPending: Boolean = false
    /**
     * Starts from buildMailingData's address text when Next is pressed and is replaced by the
     * first value of the postcode lookup response, or "" when that response is empty; it is passed
     * on to the summary screen.
     */
    var addressText: String = ""

    /**
     * Nullable, unlike the getters below that end in !!; those throw NullPointerException when
     * their argument is missing, while a missing card here only turns off ID-card prefill.
     */
    private val idCardData: IdCardInformationCollection?
        get() = arguments!!.getParcelable(EXTRA_ID_CARD_DATA)

    /**
     * Raises postcodeRequested before calling the presenter, so whichever address callback answers
     * is handled as the Next-flow result.
     */
    private fun requestPostcode(district: String, province: String) {
        postcodeRequested = true
        val request = PostcodeRequestCollection(district, province)
        queryAddressPresenter.fetchPostcodeInfoRx(request)
    }

    /**
     * Reports ID_CARD only while the ID card radio button is checked; otherwise it reports OTHER.
     */
    val locationType: String
        get() = if (rbLocationIdCard.isChecked) "ID_CARD" else "OTHER"

    val mixpanelData: PostpaidMixpanelData
        get() = arguments!!.getParcelable(EXTRA_MIXPANEL_DATA)!!

    val packageSet: PackageSet
        get() = arguments!!.getParcelable(EXTRA_PACKAGES)!!

    /**
     * Clears postcodeRequested so the reply is treated as form data and not as the Next-flow
     * answer. Only onAddressSelected sets these tags, and it sets the province, district and
     * sub-district tags together, so a non-null sub-district tag means the hard cast of the
     * district tag has a value.
     */
    private fun refreshPostcode() {
        postcodeRequested = false
        if (tvSubDistrict.tag == null) {
            return
        }
        val request =
            PostcodeRequestCollection(
                tvDistrict.text.toString(),
                tvProvince.text.toString(),
            )
        val district = tvDistrict.tag as AddressItemData
        queryAddressPresenter.loadPostcodeInfoAddresses(district.id, request)
    }

    /**
     * Outside a Next-driven lookup, stores the list only when none is stored yet, so the first
     * result of the ID-card lookup is kept. Inside one, it takes the first item's value as
     * addressText and submits if Next is still pending; an empty list gives "" and still submits.
     */
    override fun showAddresses(addresses: List<AddressItemData>) {
        if (!postcodeRequested) {
            if (addressItems == null && addresses != null) {
                addressItems = addresses
            }
            return
        }
        addressText = addresses?.firstOrNull()?.value ?: ""
        if (nextPending) {
            submitRegistration()
        }
    }

    override fun showLoadError() {
    }

    val postpaidConfig: PostpaidConfigResponse
        get() = arguments!!.getParcelable(EXTRA_POSTPAID_CONFIG)!!

    val idNumberData: PostpaidValidateIdCardV2Request
        get() = arguments!!.getParcelable(EXTRA_ID_NUMBER_DATA)!!

    /**
     * A safe cast, so when the host is some other activity this is null and onIdCardValidated does
     * not navigate.
     */
    private val registrationActivity: PostpaidRegistrationActivity?
        get() = activity as? PostpaidRegistrationActivity

    override fun showErrorMessage(message: String) {
    }

    /**
     * Splits cases the same way as showAddresses, except that outside a Next-driven lookup the
     * first value goes straight into tvPostcode, which becomes null when the list is empty.
     */
    override fun showSingleAddress(addresses: List<AddressItemData>) {
        if (!postcodeRequested) {
            tvPostcode.text = addresses?.firstOrNull()?.value
            return
        }
        addressText = addresses?.firstOrNull()?.value ?: ""
        if (nextPending) {
            submitRegistration()
        }
    }

    val simCardResponse: PostpaidVerifySimCardResponse
        get() = arguments!!.getParcelable(EXTRA_SIM_CARD)!!

    /**
     * Read each time buildMailingData runs, so the toggle state at the moment of Next is what gets
     * sent.
     */
    private val language: String
        get() {
            return if (tgLanguageSelect.isChecked) AppLanguage.getEnglishCode() else AppLanguage.getThaiCode()
        }

    /**
     * When true, setupForm dereferences dtacAtHomeConfig with !!, so the config must then carry
     * it.
     */
    val isAtHomeEnabled: Boolean
        get() = postpaidConfig.isAtHomeEnabled

    public override fun getScreenName(): String? {
        return "Postpaid: Mailing"
    }

    /**
     * Injection has to run first because attachView is called on the lateinit presenters it fills.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.get(activity, PostpaidFragmentComponent::class.java).inject(this)
        validatePresenter.attachView(this)
        queryAddressPresenter.attachView(this)
        mixPanelPresenter.attachView(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // ButterKnife.bind must run before the helpers below because they all touch bound views.
        // Field states are set and reset, setupForm prefills the form, and loadAddressFromIdCard
        // starts the lookup whose result fillFromIdCard later reads from addressItems.
        val rootView = inflater.inflate(R.layout.fragment_add_mailing, container, false)
        ButterKnife.bind(this, rootView)
        initFieldStates()
        resetFieldStates()
        setupForm()
        loadAddressFromIdCard()
        return rootView
    }

    // --- OnDateSetListener Implementation ---
    override fun onDateSet(
        view: DatePicker?,
        year: Int,
        month: Int,
        dayOfMonth: Int,
    ) {
        // DatePicker reports the month zero-based, and it is passed to BirthDayCollection
        // unchanged; clearing focus and text before setText leaves only the formatted date in the
        // field.
        val date = BirthDayCollection(dayOfMonth, month, year)
        edtBirthDay.clearFocus()
        edtBirthDay.clearText()
        edtBirthDay.setText(BirthDayFormatter.formatDate(date))
    }

    // --- Dialog Handlers ---
    private fun showBirthDatePicker() {
        // The negative button is replaced so that cancelling also drops focus from the birth date
        // field through onDatePickerButton.
        val dialog = DatePickerFactory.createDatePicker(context, this)
        dialog.setButton(
            DialogInterface.BUTTON_NEGATIVE,
            getString(R.string.action_cancel),
        ) { d, w ->
            onDatePickerButton(
                d,
                w,
            )
        }
        dialog.show()
    }

    /**
     * Clearing subscription disposes the click streams that setupForm registered.
     */
    override fun onDestroy() {
        subscription.clear()
        super.onDestroy()
    }

    // --- View Setup ---
    private fun setupForm() {
        // Setup Name & Date
        if (isIdCardRegistration) {
            // With a card and the FIRST_CODE document type, the name and birth date come from the
            // card and are locked against editing.
            hideIdCardFields()
            edtName.setText(idCardData?.firstName)
            edtSureName.setText(idCardData?.issueDate)
            edtBirthDay.setText(idCardData?.birthDate?.let { BirthDayFormatter.toDisplayDate(it) })
        } else {
            // Without that, both address source choices are hidden.
            makeGone(rbLocationIdCard)
            makeGone(rbCustomLocation)
        }

        // Setup Notification
        when (postpaidConfig.notificationOption) {
            "SMS_WITH_EMAIL" -> rbSMSAndEmail.performClick()
            "SMS_WITH_PAPER" -> rbSMSAndThaiPost.performClick()
            else -> rbOnlySMS.performClick()
        }

        // MSISDN
        tvMsisdn.text =
            PhoneNumberFormatter.formatPhone(
                simCardResponse.subscriberNumber,
            )

        // Language / Alternative ID
        tgLanguageSelect.setChecked(isAltIdType)

        // Prefills the at-home phone from the config; a null keyListener stops keyboard input, so
        // the configured number is the one sent.
        if (isAtHomeEnabled) {
            edtPhoneNumber.setText(
                PhoneNumberFormatter.formatPhone(
                    postpaidConfig.dtacAtHomeConfig!!.phoneNumber,
                ),
            )
            edtPhoneNumber.keyListener = null
        }

        // Clicks on the province, district and sub-district views open the address dialog at the
        // matching level, while clicks on tvPostcode reload the postcode; every disposable goes
        // into subscription so onDestroy can dispose it.
        subscription.add(
            RxView.clicks(tvProvince).compose(RxTransformers.applySchedulers()).subscribe { this.onProvinceClick(it) },
        )
        subscription.add(
            RxView.clicks(tvDistrict).compose(RxTransformers.applySchedulers()).subscribe { this.onDistrictClick(it) },
        )
        subscription.add(
            RxView
                .clicks(tvSubDistrict)
                .compose(RxTransformers.applySchedulers())
                .subscribe { this.onSubDistrictClick(it) },
        )
        subscription.add(
            RxView
                .clicks(tvPostcode)
                .compose(RxTransformers.applySchedulers())
                .subscribe { this.onPostcodeClick(it) },
        )
        setupBirthDayTouch()
    }

    // --- UI Helpers ---
    private fun setLocationFieldsVisible(requireId: Boolean) {
        // With requireId true, the fields are disabled and filled from the card; with false, they
        // are re-enabled and their text and the postcode text are blanked. Tags are left as they
        // were, so the selected getters still return the earlier choice.
        val fields: List<TextView> =
            listOf(edtAddress, tvProvince, tvDistrict, tvSubDistrict)
        if (requireId) {
            fields
                .forEach { field: TextView -> disableView(field) }
            fillFromIdCard()
        } else {
            tvPostcode.text = ""
            fields.forEach { field: TextView ->
                enableView(
                    field,
                )
                field.text = ""
            }
        }
    }

    /**
     * The fields stay on screen and are only disabled.
     */
    private fun hideIdCardFields() {
        listOf<EditText>(edtName, edtSureName, edtBirthDay)
            .forEach { editText -> disableView(editText) }
    }

    /**
     * Needs both card data and the FIRST_CODE document type; card data with any other type still
     * takes the branch that hides the location buttons.
     */
    private val isIdCardRegistration: Boolean
        get() = idCardData != null && idNumberData.idDocType == ConstantCodes.FIRST_CODE

    /**
     * Only SECOND_CODE preselects English in setupForm.
     */
    private val isAltIdType: Boolean
        get() = idNumberData.idDocType == ConstantCodes.SECOND_CODE

    /**
     * Created on first access, which happens in setupForm.
     */
    private val subscription by lazy { CompositeDisposable2() }

    /**
     * Applies the looked-up items as tags through onAddressSelected, which does nothing unless
     * indexes 0 to 2 all exist; for example, a two-item list or no list leaves the tags untouched.
     * The texts are then overwritten with formatted card values, so the tags come from the lookup
     * and the text from the card. The null postcode clears the postcode text whenever the tags are
     * applied.
     */
    private fun fillFromIdCard() {
        val province =
            addressItems?.getOrNull(0)
        val district = addressItems?.getOrNull(1)
        val subDistrict = addressItems?.getOrNull(2)
        onAddressSelected(province, district, subDistrict, null)

        val provinceName: String = (idCardData?.province ?: "")

        edtAddress.setText(idCardData?.let { AddressFormatter.summarize(it) })
        tvProvince.text = AddressFormatter.formatProvince(provinceName)
        tvDistrict.text = idCardData?.district?.let { AddressFormatter.formatDistrict(it) }
        tvSubDistrict.text = idCardData?.subDistrict?.let { AddressFormatter.formatSubDistrict(it) }
    }

    /**
     * The summary is built from this fragment's arguments, a new buildMailingData snapshot and
     * addressText; the analytics event is tracked before the fragment is replaced.
     */
    override fun onIdCardValidated(
        postpaidValidate: PostpaidValidateIdCardRequest,
        data: IdCardInformationCollection?,
    ) {
        val summary =
            PostpaidSummaryFragment.newInstance(
                postpaidConfig,
                idNumberData,
                mixpanelData,
                faceResponse,
                idCardData,
                simCardResponse,
                packageSet,
                buildMailingData(),
                addressText,
            )
        mixPanelPresenter.trackEvent("Input Info", mixpanelData)
        registrationActivity?.replaceFragmentWithTag(summary, null)
    }

    /**
     * Acts only inside a Next-driven lookup; otherwise the error is dropped here.
     */
    override fun showForbiddenError(exception: ServerErrorException) {
        // Submission goes on even when the postcode lookup fails
        if (postcodeRequested && nextPending) {
            submitRegistration()
        }
    }

    // --- Data Loading ---
    private fun loadAddressFromIdCard() {
        // Normalizes the card's province, district and sub-district and searches for them, sending
        // any missing part as an empty string; with no card there is no lookup and addressItems
        // stays null.
        idCardData?.let { data ->
            val province = AddressFormat.normalizeProvince(data.province)
            val district = AddressFormat.normalizeDistrict(data.district)
            val subDistrict = AddressFormat.normalizeSubDistrict(data.subDistrict)
            queryAddressPresenter.findAddress(province.orEmpty(), district.orEmpty(), subDistrict.orEmpty())
        }
    }

    // --- OnClicks ---
    private fun onProvinceClick(o: Any?) {
        // Type 0 opens the dialog at province level; the district and sub-district handlers pass 1
        // and 2.
        showAddressDialog(0)
    }

    private fun onDistrictClick(o: Any?) {
        showAddressDialog(1)
    }

    private fun onSubDistrictClick(o: Any?) {
        showAddressDialog(2)
    }

    private fun onPostcodeClick(o: Any?) {
        refreshPostcode()
    }

    override fun onAddressSelected(
        province: AddressItemData?,
        district: AddressItemData?,
        subDistrict: AddressItemData?,
        postcode: AddressItemData?,
    ) {
        // Ignores the call unless province, district and sub-district are all non-null; a null
        // postcode then clears both the postcode tag and its text.
        if (province != null &&
            district != null &&
            subDistrict != null
        ) {
            tvProvince.tag = province
            tvProvince.text =
                province.value
            tvDistrict.tag = district
            tvDistrict.text =
                district.value
            tvSubDistrict.tag =
                subDistrict
            tvSubDistrict.text =
                subDistrict.value

            tvPostcode.tag = postcode
            tvPostcode.text =
                postcode?.value
        }
    }

    override fun clearAddresses() {
        // Outside a Next-driven lookup, opens the address dialog with type 3 and the current
        // selections; while one is pending it does nothing.
        if (!postcodeRequested) {
            showAddressDialog(3)
        }
    }

    @OnClick(R.id.rbIDCard, R.id.rbCustomLocation)
    fun onClickLocationChange(rbItem: RadioButton) {
        // For the ID card choice, refreshPostcode runs after fillFromIdCard has set the tags it
        // needs.
        val toggleIdCard = rbItem.id == rbLocationIdCard.id
        setLocationFieldsVisible(toggleIdCard)
        if (toggleIdCard) refreshPostcode()
    }

    @OnClick(R.id.fragmentNextButton)
    fun onClickNext() {
        // For example, a card with both district and province sends a postcode lookup and waits
        // for its callback; a card missing either, or no card at all, submits at once with
        // addressText taken from the form.
        nextPending = true
        addressText =
            buildMailingData().getAddressText() ?: ""
        if (idCardData?.district != null &&
            idCardData?.province != null
        ) {
            requestPostcode(idCardData!!.district!!, idCardData!!.province!!)
        } else {
            submitRegistration()
        }
    }

    private fun onDatePickerButton(
        picker: DialogInterface,
        action: Int,
    ) {
        // Only the cancel button needs handling; a chosen date arrives through onDateSet.
        if (action == DialogInterface.BUTTON_NEGATIVE) {
            edtBirthDay.clearFocus()
        }
    }

    /**
     * The safe cast returns null when nothing has been selected yet.
     */
    private val selectedProvince: AddressItemData?
        get() = tvProvince.tag as? AddressItemData

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun getSelectedDistrict(): AddressItemData? {
        return tvDistrict.tag as? AddressItemData
    }

    private val selectedSubDistrict: AddressItemData?
        get() = tvSubDistrict.tag as? AddressItemData

    @SuppressLint("ClickableViewAccessibility")
    private fun setupBirthDayTouch() {
        edtBirthDay.setOnTouchListener { view, event ->
            this.onBirthDayTouch(
                view,
                event,
            )
        }
    }

    /**
     * A press opens the picker; returning false still lets the EditText handle the event itself.
     */
    private fun onBirthDayTouch(
        view: View,
        event: MotionEvent,
    ): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN ||
            event.action == MotionEvent.ACTION_BUTTON_PRESS
        ) {
            showBirthDatePicker()
        }
        return false
    }

    private fun initFieldStates() {
        EditTextHelper.setRequired(edtName)
        EditTextHelper.setRequired(edtSureName)
        EditTextHelper.setOptional(edtAddress)
        EditTextHelper.setOptional(edtBirthDay)
        EditTextHelper.setOptional(edtEmail)
    }

    private fun resetFieldStates() {
        EditTextHelper.reset(edtName)
        EditTextHelper.reset(edtSureName)
        EditTextHelper.reset(edtAddress)
        EditTextHelper.reset(edtBirthDay)
        EditTextHelper.reset(edtEmail)
    }

    private fun showAddressDialog(type: Int) {
        // Passes the current selections so the dialog can start from them, and registers this
        // fragment as its listener; without a fragment manager nothing is shown.
        val dialog =
            AddressDialogFragment.newInstance(
                type,
                selectedProvince,
                getSelectedDistrict(),
                selectedSubDistrict,
            )
        dialog.setListener(this)
        val fm = fragmentManager
        fm?.let { dialog.show(it, null) }
    }

    private fun buildMailingData(): AddressMailingData {
        // Reads every field at call time, so onClickNext, submitRegistration and onIdCardValidated
        // each build their own snapshot, and an edit made between these calls shows up in the
        // later ones.
        val location = locationType
        val smsOption = smsOption
        val docName = edtName.getTrimmedText()
        val docSurName = edtSureName.getTrimmedText()
        val docBirthDay = edtBirthDay.getTrimmedText()
        val addressNumber = edtAddress.getTrimmedText()
        val province = tvProvince.text.toString()
        val district = tvDistrict.text.toString()
        val subDistrict = tvSubDistrict.text.toString()
        val postcode = tvPostcode.text.toString()
        val email = edtEmail.getTrimmedText()
        val atHomePhoneNumber = edtPhoneNumber.getTrimmedText()

        return AddressMailingData(
            docName,
            docSurName,
            docBirthDay,
            addressNumber,
            province,
            district,
            subDistrict,
            postcode,
            email,
            atHomePhoneNumber,
            language,
            location,
            smsOption,
            true,
        )
    }

    /**
     * Email is checked before paper, and any other state, including no button checked, yields
     * SMS_ONLY; setupForm selects the starting button from the same three codes with performClick.
     */
    private val smsOption: String
        get() = if (rbSMSAndEmail.isChecked) {
            "SMS_WITH_EMAIL"
        } else if (rbSMSAndThaiPost.isChecked) {
            "SMS_WITH_PAPER"
        } else {
            "SMS_ONLY"
        }

    /**
     * Nullable like idCardData; newInstance accepts a null value for it.
     */
    private val faceResponse: FaceCompareResponse?
        get() = arguments!!.getParcelable(EXTRA_FACE_RESPONSE)

    private fun submitRegistration() {
        // Clearing nextPending first keeps later address callbacks from submitting again; the ID
        // number comes from the card when one is present and from idNumberData otherwise.
        nextPending = false
        val idCard = this.idCardData
        val targetIdNumber: String = idCard?.idNumber ?: idNumberData.idCardNumber

        val validator = AddressValidator()
        try {
            val mailingDataRequest: AddressMailingData = buildMailingData()

            // A failing rule throws ValidatedRuleException, which skips the birth date conversion
            // and the ID check and shows the exception's message resource instead.
            validator.validate(mailingDataRequest)

            // Converts the birth date from the display format in the field to the format the API
            // takes.
            val birthDay: String = BirthDayFormatter.toApiDate(edtBirthDay.getTrimmedText())

            validatePresenter.validateIdCard(
                targetIdNumber,
                idNumberData.idDocType,
                postpaidConfig.isWithDevice,
                postpaidConfig.withContract,
                simCardResponse.subscriberNumber,
                birthDay,
            )
        } catch (exception: ValidatedRuleException) {
            this.showMessageRes(exception.getResId())
        }
    }

    companion object {
        private const val EXTRA_ID_NUMBER_DATA = "EXTRA_ID_NUMBER_DATA"
        private const val EXTRA_POSTPAID_CONFIG = "EXTRA_POSTPAID_CONFIG"
        private const val EXTRA_FACE_RESPONSE = "EXTRA_FACE_RESPONSE"
        private const val EXTRA_ID_CARD_DATA = "EXTRA_ID_CARD_DATA"
        private const val EXTRA_MIXPANEL_DATA = "EXTRA_MIXPANEL_DATA"
        private const val EXTRA_SIM_CARD = "EXTRA_SIM_CARD"
        private const val EXTRA_PACKAGES = "EXTRA_PACKAGES"

        /**
         * Stores all seven inputs under the keys above; the config, ID number data, mixpanel data,
         * SIM card response and package set must be non-null when read back, while idCardData and
         * faceResponse may be null.
         */
        fun newInstance(
            postpaidConfig: PostpaidConfigResponse,
            postpaidIdNumber: PostpaidValidateIdCardV2Request,
            mixpanelData: PostpaidMixpanelData,
            faceResponse: FaceCompareResponse?,
            idCardData: IdCardInformationCollection?,
            simCardResponse: PostpaidVerifySimCardResponse,
            packageSet: PackageSet,
        ): PostpaidMailingFragment {
            val fragment = PostpaidMailingFragment()
            val args = Bundle()
            args.putParcelable(EXTRA_POSTPAID_CONFIG, postpaidConfig)
            args.putParcelable(EXTRA_ID_CARD_DATA, idCardData)
            args.putParcelable(EXTRA_FACE_RESPONSE, faceResponse)
            args.putParcelable(EXTRA_ID_NUMBER_DATA, postpaidIdNumber)
            args.putParcelable(EXTRA_MIXPANEL_DATA, mixpanelData)
            args.putParcelable(EXTRA_PACKAGES, packageSet)
            args.putParcelable(EXTRA_SIM_CARD, simCardResponse)
            fragment.setArguments(args)
            return fragment
        }
    }
}
