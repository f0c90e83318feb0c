/*
 * Collects the ID-card address that goes on a postpaid payment receipt, validates it and opens the
 * summary screen. The fragment attaches itself to QueryAddressPresenter in onAttach, binds views
 * in onCreateView and wires clicks in onActivityCreated. When ID-card mode is on, onResume
 * prefills the form from the view model's ID card data. Lookup answers come back through
 * showAddresses, showSingleAddress and the error callbacks. The shared flags lookupPending and
 * submitPending decide whether an answer fills the postcode field or completes a press of the next
 * button by calling submitForm.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.payment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.address.AddressItemData
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.mailing.AddressMailingData
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.AddressPaymentReceipt
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.PaymentAddress
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.PaymentReceiptData
import th.co.fensalia.android.dtacone.model.postpaid.PostcodeRequestCollection
import th.co.fensalia.android.dtacone.model.self_update.RtrAddressTag
import th.co.fensalia.android.dtacone.presenter.address.QueryAddressPresenter
import th.co.fensalia.android.dtacone.view.activity.mrtr_postpaid_registration.MrtrPostpaidRegistrationActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.review.MrtrPostpaidSummaryFragment
import th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration.MrtrPostpaidRegistrationViewModel
import th.co.fensalia.android.dtacone.widget.dialog.address.MrtrAddressDialogFragment
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import unnamed.AddressFormat
import unnamed.AddressFormatter
import unnamed.AddressTagValidator
import unnamed.BaseFragment
import unnamed.CompositeDisposable2
import unnamed.IdCardValidator
import unnamed.Injector
import unnamed.MaskTextWatcher
import unnamed.MrtrPostpaidRegistrationView
import unnamed.NonBlankStringValidator
import unnamed.NonEmptyStringValidator
import unnamed.PostcodeValidator
import unnamed.SureNameValidator
import unnamed.applySchedulers
import unnamed.clicks
import unnamed.enableClear
import unnamed.orEmptyString

/**
 * Serves as the address dialog's callback through onAddressesChosen and as the presenter's view,
 * so every address and postcode answer ends up in this class.
 */
class MrtrInputAddressIdCardFragment : BaseFragment(), MrtrAddressDialogFragment.AddressCallback,
    QueryAddressPresenter.QueryAddressView {
    override fun getScreenName(): String {
        return ""
    }

    companion object {
        /**
         * Handed with the space separator to MaskTextWatcher in bindViews; buildPaymentReceipt
         * removes every space, so an entry shown as "1 2345 67890 12 3" is sent as
         * "1234567890123".
         */
        private var idCardMask = "X XXXX XXXXX XX X"
        private var maskSeparator = ' '
        private const val EXTRA_PAYMENT_DATA: String = "EXTRA_PAYMENT_DATA"
        private const val EXTRA_MAILING_ADDRESS: String = "EXTRA_MAILING_ADDRESS"
        /**
         * Stores both parcelables in the arguments bundle, where getPaymentReceiptData and
         * getMailingAddress read them back with !!, so an instance made without this factory
         * throws once submitForm reaches the summary step.
         */
        fun newInstance(
            mailingAddress: AddressMailingData,
            paymentReceiptData: PaymentReceiptData
        ): MrtrInputAddressIdCardFragment {
            val mrtrInputAddressFragment = MrtrInputAddressIdCardFragment()
            Bundle().apply {
                putParcelable(EXTRA_PAYMENT_DATA, paymentReceiptData)
                putParcelable(EXTRA_MAILING_ADDRESS, mailingAddress)
            }.also {
                mrtrInputAddressFragment.arguments = it
            }
            return mrtrInputAddressFragment
        }
    }

    /**
     * All view fields are assigned in bindViews from onCreateView; reading any of them earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var edtIdCard: DtacClearableEditText
    lateinit var edtName: DtacClearableEditText
    lateinit var edtSureName: DtacClearableEditText
    lateinit var edtAddress: DtacClearableEditText
    lateinit var tvProvince: DtacFontTextView
    lateinit var tvDistrict: DtacFontTextView
    lateinit var tvSubDistrict: DtacFontTextView
    lateinit var tvPostcode: DtacFontTextView
    lateinit var btnNext: DtacFontButton
    /**
     * Never assigned in this class; it must be set by the time onAttach calls attachView, or that
     * access throws.
     */
    lateinit var queryAddressPresenter: QueryAddressPresenter
    /**
     * Holds the first answer of the ID-card fill; null means that answer has not arrived yet,
     * which is how showAddresses tells the first answer from the second.
     */
    var addressItems: List<AddressItemData>? = null
    // Set while a postcode lookup was started for submitting the form
    var lookupPending = false
    // Set once the user pressed next and the form still has to be submitted
    var submitPending = false
    /**
     * Written from the first item of an answer while lookupPending is set, and empty when that
     * answer has no items.
     */
    var postcode: String = ""
    /**
     * The cast throws if the fragment is hosted by another activity or is detached.
     */
    val registrationActivity: MrtrPostpaidRegistrationActivity get() {
        return activity as MrtrPostpaidRegistrationActivity
    }

    /**
     * Starts the two-step ID-card fill. Resetting addressItems to null makes showAddresses store
     * the next answer and ask for postcodes. Clearing lookupPending keeps that answer from being
     * treated as a submit lookup. Does nothing when there is no ID card data.
     */
    fun loadAddressesFromIdCard() {
        val idCard = registrationViewModel.idCardInformation
        if (idCard != null) {
            val province = AddressFormat.formatProvince(idCard.province)
            val district = AddressFormat.formatDistrict(idCard.district)
            val subDistrict = AddressFormat.formatSubDistrict(idCard.postcode)
            addressItems = null
            lookupPending = false
            queryAddressPresenter.findAddress(province, district, subDistrict)
        }
    }


    /**
     * Each address text view carries its chosen AddressItemData in its tag; the safe cast gives
     * null when nothing is set, and submitForm passes that null on to AddressTagValidator.
     */
    fun getProvinceTag(): AddressItemData? {
        return tvProvince.tag as? AddressItemData
    }

    fun getPostcodeTag(): AddressItemData? {
        return tvPostcode.tag as? AddressItemData
    }

    fun getDistrictTag(): AddressItemData? {
        return tvDistrict.tag as? AddressItemData
    }

    /**
     * In ID-card mode these fields come from the card, so onResume routes taps here and only a
     * message is shown.
     */
    private fun onDistrictFieldClick(it: View) {
        showMessageRes(R.string.must_edit_id_card_info)
    }

    private fun onSubDistrictFieldClick(it: View) {
        showMessageRes(R.string.must_edit_id_card_info)
    }

    fun getSubDistrictTag(): AddressItemData? {
        return tvSubDistrict.tag as? AddressItemData
    }


    /**
     * Every field opens the same dialog, and the position tells it which field was tapped: 0 for
     * province, 1 for district, 2 for sub-district.
     */
    private fun onProvinceChanged(it: Any) {
        showAddressDialog(0)
    }

    private fun onDistrictChanged(it: Any) {
        showAddressDialog(1)
    }

    private fun onSubDistrictChanged(it: Any) {
        showAddressDialog(2)
    }

    private fun onPostcodeChanged(it: Any) {
        lookupPostcodeForDistrict()
    }

    /**
     * Each click stream goes through applySchedulers and is added to subscription, which
     * onDestroyView clears; onActivityCreated runs this again for each new view.
     */
    fun subscribeToFieldChanges() {
        subscription.add(
            tvProvince
                .clicks()
                .compose(applySchedulers())
                .subscribe(::onProvinceChanged)
        )
        subscription.add(
            tvDistrict
                .clicks()
                .compose(applySchedulers())
                .subscribe(::onDistrictChanged)
        )
        subscription.add(
            tvSubDistrict
                .clicks()
                .compose(applySchedulers())
                .subscribe(::onSubDistrictChanged)
        )
        subscription.add(
            tvPostcode
                .clicks()
                .compose(applySchedulers())
                .subscribe(::onPostcodeChanged)
        )
    }

    /**
     * Handles a tap on the postcode field. Clearing lookupPending sends the answer down the
     * display path of showSingleAddress or showAddresses rather than into a submit. It needs a
     * sub-district tag, and it assumes the district tag is also set, because the plain as cast
     * throws on null.
     */
    fun lookupPostcodeForDistrict() {
        lookupPending = false
        val subDistrict = tvSubDistrict.tag
        if (!(subDistrict == null)) {
            val district = tvDistrict.text.toString()
            val amphur = tvProvince.text.toString()
            val postcodeParams = PostcodeRequestCollection(district, amphur)
            queryAddressPresenter.loadAddressesRx((tvDistrict.tag as AddressItemData).id, postcodeParams)
        }
    }
    /**
     * Created on first use and shared by all click subscriptions, so a single clear drops them
     * together.
     */
    val subscription by lazy {
        CompositeDisposable2()
    }

    /**
     * Passes the current tags so the dialog starts from the existing selection. Nothing is shown
     * when fragmentManager is null. Chosen items come back through onAddressesChosen.
     */
    fun showAddressDialog(initialPosition: Int) {
        val addressDialogFragment = MrtrAddressDialogFragment.newInstance(
            initialPosition,
            getProvinceTag(),
            getDistrictTag(),
            getSubDistrictTag()
        )
        addressDialogFragment.setCallback(this)
        fragmentManager?.let { addressDialogFragment.show(it, null) }
    }


    /**
     * During a next-button lookup, only the postcode value is kept and the pending submit is
     * finished; otherwise the first item's value is shown, or null text when the list is empty.
     */
    override fun showSingleAddress(it: List<AddressItemData>) {
        if (lookupPending) {
            postcode = it?.firstOrNull()?.value ?: ""
            if (submitPending) submitForm()
            return
        }
        tvPostcode.text = it?.firstOrNull()?.value
    }

    /**
     * Views were already bound in onCreateView, so the click streams and the next button attach to
     * the current view.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        subscribeToFieldChanges()
        bindNextButton()
    }

    /**
     * Clears the click subscriptions before the view goes away, so no handler touches views from a
     * destroyed layout.
     */
    override fun onDestroyView() {
        subscription.clear()
        super.onDestroyView()
    }

    /**
     * Attaching here, before any view exists, means presenter answers can arrive before
     * onCreateView; the handlers read lateinit views when they run.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.get(activity, MrtrPostpaidRegistrationView::class.java).showAddressIdCardFragment(this)
        queryAddressPresenter.attachView(this)
    }

    fun bindNextButton() {
        btnNext.setOnClickListener {
            onNextClick(it)
        }
    }

    /**
     * A failed submit lookup does not block the next button: the form is still validated and
     * submitted with the postcode already on screen.
     */
    override fun showForbiddenError(exception: ServerErrorException) {
        if (lookupPending) {
            if (submitPending) return submitForm()
        }
        return
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.mrtr_postpaid_registration_input_address_id_card_fragment, container, false)
        bindViews(view)
        return view
    }

    /**
     * Second step of the ID-card fill; the answer returns to showAddresses with addressItems
     * already set.
     */
    fun requestPostcodes(district: String, amphur: String) {
        val postcodeRequestCollection = PostcodeRequestCollection(district, amphur)
        queryAddressPresenter.fetchPostcodeInfoRx(postcodeRequestCollection)
    }

    /**
     * First answer after loadAddressesFromIdCard: addressItems is null, so the list is stored and
     * postcodes are requested for the card's district and province. Second answer: addressItems is
     * set and ID-card mode is still on, so the form is filled. During a next-button lookup, the
     * first item only sets postcode.
     */
    override fun showAddresses(inputList: List<AddressItemData>) {
        // Fill in the ID card address once both the address items and the postcodes are known
        if (registrationViewModel.isIdCardMode() && addressItems != null && addressItems?.isNotEmpty() == true) {
            // Items 0, 1 and 2 of the stored list become province, district and sub-district, and
            // the last postcode entry becomes the postcode. Switching ID-card mode off afterwards
            // makes later answers skip this block.
            registrationViewModel.idCardInformation?.run {
                onAddressesChosen(
                    addressItems?.getOrNull(0),
                    addressItems?.getOrNull(1),
                    addressItems?.getOrNull(2),
                    inputList?.lastOrNull()
                )
            }
            registrationViewModel.setIdCardMode(false)
        }
        if (lookupPending) {
            postcode = inputList?.firstOrNull()?.value ?: ""
            if (submitPending) submitForm()
            return
        }
        if (addressItems == null && inputList != null) {
            addressItems = inputList
            // Without ID card data, the list stays stored and no postcode request follows.
            val idCardInformation = registrationViewModel.idCardInformation ?: return
            requestPostcodes(idCardInformation.district, idCardInformation.province)
            return
        }
    }

    /**
     * Validators run in order and the first failure throws, so only that field's message is shown.
     * For example, with an empty name and a bad postcode, the user sees only the name message.
     */
    fun submitForm() {
        try {
            IdCardValidator().validate(edtIdCard.text.toString())
            NonEmptyStringValidator().validate(edtName.text.toString())
            SureNameValidator().validate(edtSureName.text.toString())
            // Built from all four tags, so a missing postcode tag fails AddressTagValidator even
            // if postcode text is shown.
            val addressTag = RtrAddressTag(getSubDistrictTag(), getDistrictTag(), getProvinceTag(), getPostcodeTag())
            NonBlankStringValidator().validate(edtAddress.text.toString())
            AddressTagValidator().validate(addressTag)
            PostcodeValidator().validate(tvPostcode.text.toString())
            // The receipt is kept in the view model and sent, with both arguments, to the summary
            // screen, which is added on the back stack so that back returns here.
            buildPaymentReceipt().also {
                registrationViewModel.addressPaymentReceipt = it
                registrationActivity.addFragmentWithBackStack(
                    MrtrPostpaidSummaryFragment.newInstance(
                        it,
                        getPaymentReceiptData(),
                        getMailingAddress()
                    ), null
                )
            }
            // Cleared only on success; after a validation error it stays set, so a later answer
            // that arrives while lookupPending is set calls submitForm again.
            submitPending = false
        } catch (ex: ValidatedRuleException) {
            showMessageRes(ex.resId)
        }
    }

    fun getPaymentReceiptData(): PaymentReceiptData {
        return arguments!!.getParcelable(EXTRA_PAYMENT_DATA)!!
    }

    fun getMailingAddress(): AddressMailingData {
        return arguments!!.getParcelable(EXTRA_MAILING_ADDRESS)!!
    }

    /**
     * Leaves the form unchanged unless province, district and sub-district are all given. A null
     * postcode clears both the postcode tag and its text.
     */
    override fun onAddressesChosen(
        province: AddressItemData?,
        district: AddressItemData?,
        subDistrict: AddressItemData?,
        postcode: AddressItemData?,
    ) {
        if (province == null || district == null || subDistrict == null) {
            return
        }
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
    }

    /**
     * Decides from the cached ID card data, not from the form: with a district and province it
     * looks up postcodes first and submits from the callback; otherwise it submits at once.
     */
    private fun onNextClick(view: View) {
        submitPending = true
        getIdCardInformation()
            .run {
                val district = this?.district
                val province = this?.province
                if (this == null || district == null || province == null) {
                    submitForm()
                    return
                }
                // The form is submitted once the postcode lookup answers
                requestPostcodesAndSubmit(district, province)
            }
    }

    /**
     * lookupPending must be set before the fetch so that the answer, or a failure, is routed into
     * the submit path.
     */
    fun requestPostcodesAndSubmit(district: String, amphur: String) {
        lookupPending = true
        val postcodeParams = PostcodeRequestCollection(district, amphur)
        queryAddressPresenter.fetchPostcodeInfoRx(
            postcodeParams
        )
    }

    fun getIdCardInformation(): IdCardInformationCollection? {
        return registrationViewModel.getCachedIdCardInformation()
    }

    /**
     * Uses the displayed text, not the tags, for every address part, and always marks the receipt
     * as PaymentAddress.IDCARD.
     */
    fun buildPaymentReceipt(): AddressPaymentReceipt {
        val idCard = edtIdCard.text.toString().replace(" ", "")
        val name = edtName.text.toString()
        val sureName = edtSureName.text.toString()
        val address = edtAddress.text.toString()
        val province = tvProvince.text.toString()
        val district = tvDistrict.text.toString()
        val subDistrict = tvSubDistrict.text.toString()
        val postCode = tvPostcode.text.toString()
        return AddressPaymentReceipt(
            idCard,
            name,
            sureName,
            address,
            province,
            district,
            subDistrict,
            postCode,
            PaymentAddress.IDCARD
        )
    }

    /**
     * Errors that come with a message are ignored, so no submit is resumed from here.
     */
    override fun showErrorMessage(message: String) {}

    /**
     * Like showForbiddenError, a failed submit lookup still leads to validation and submit.
     */
    override fun showLoadError() {
        if (lookupPending && submitPending) submitForm()
        return
    }

    /**
     * Skipped during a submit lookup and in ID-card mode; otherwise the address dialog opens at
     * position 3.
     */
    override fun clearAddresses() {
        if (lookupPending || registrationViewModel.isIdCardMode()) return
        showAddressDialog(3)
    }

    /**
     * The mask watcher is attached once per view. Only the name fields get a clear control here.
     */
    fun bindViews(view: View) {
        edtIdCard = view.findViewById(R.id.edtIdCard)
        edtIdCard.addTextChangedListener(MaskTextWatcher(idCardMask, edtIdCard, maskSeparator))
        edtName = view.findViewById(R.id.edtName)
        edtSureName = view.findViewById(R.id.edtSureName)
        edtAddress = view.findViewById(R.id.edtAddress)
        tvProvince = view.findViewById(R.id.mnp_tv_province)
        tvDistrict = view.findViewById(R.id.mnp_tv_district)
        tvSubDistrict = view.findViewById(R.id.mnp_tv_sub_district)
        tvPostcode = view.findViewById(R.id.mnp_tv_post_code)
        btnNext = view.findViewById(R.id.btnNext)
        edtName.enableClear()
        edtSureName.enableClear()
    }

    /**
     * Read through the host activity on every access, so it is only valid while the fragment is
     * attached to a MrtrPostpaidRegistrationActivity.
     */
    val registrationViewModel: MrtrPostpaidRegistrationViewModel
        get() {
            return registrationActivity.viewModel
        }

    /**
     * Runs on every resume, so while ID-card mode is still on, coming back refills the fields and
     * restarts the lookup; showAddresses turns the mode off once the fill completes.
     */
    override fun onResume() {
        super.onResume()
        if (registrationViewModel.isIdCardMode()) {
            val idCard = registrationViewModel.idCardInformation
            if (idCard != null) {
                edtIdCard.setText(idCard.idNumber)
                edtIdCard.isEnabled = false
                edtName.setText(idCard.firstName.orEmptyString())
                edtSureName.setText(idCard.issueDate.orEmptyString())
                edtAddress.setText(AddressFormatter.formatAddress(idCard))
                tvProvince.setText(idCard.province.orEmptyString())
                // Tags with id 0 and the card's text keep the tag getters non-null until
                // onAddressesChosen replaces them with lookup results.
                tvProvince.tag = AddressItemData(0, idCard.province.orEmptyString())
                tvDistrict.setText(idCard.district.orEmptyString())
                tvDistrict.tag = AddressItemData(0, idCard.district.orEmptyString())
                tvSubDistrict.setText(idCard.postcode.orEmptyString())
                tvSubDistrict.tag = AddressItemData(0, idCard.postcode.orEmptyString())
                tvPostcode.setText(idCard.note.orEmptyString())
                tvPostcode.tag = AddressItemData(0, idCard.note.orEmptyString())
                loadAddressesFromIdCard()
                // Address fields taken from the ID card cannot be edited here
                tvDistrict.setOnClickListener {
                    onDistrictFieldClick(it)
                }
                tvSubDistrict.setOnClickListener {
                    onSubDistrictFieldClick(it)
                }
            }
        }
        else {
            // Re-enables the ID number field, which ID-card mode had disabled.
            edtIdCard.isEnabled = true

        }
    }
}
