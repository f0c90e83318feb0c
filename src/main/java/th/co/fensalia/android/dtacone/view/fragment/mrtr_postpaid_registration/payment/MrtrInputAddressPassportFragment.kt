/*
 * Collects a passport holder's payment-receipt details: card number, names, a free-text address,
 * and a province, district, sub-district and postcode chosen through MrtrAddressDialogFragment.
 * When these pass validation, it stores an AddressPaymentReceipt in the registration view model
 * and opens the summary screen. Each location field keeps its chosen AddressItemData in the view's
 * tag and shows that item's value as its text. QueryAddressPresenter replies through the
 * QueryAddressView callbacks. The postcodeRequested and nextClicked flags decide whether a reply
 * only updates the form or carries the Next flow on into submit.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.payment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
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
import unnamed.AddressTagValidator
import unnamed.BaseFragment
import unnamed.CompositeDisposable2
import unnamed.Injector
import unnamed.MrtrPostpaidRegistrationView
import unnamed.NonBlankStringValidator
import unnamed.NonEmptyStringValidator3
import unnamed.RequiredTextRule
import unnamed.RxTransformers
import unnamed.LastNameValidator
import unnamed.setMaxLength
import unnamed.setupInput
import com.jakewharton.rxbinding2.view.RxView

class MrtrInputAddressPassportFragment : BaseFragment(), MrtrAddressDialogFragment.AddressCallback, QueryAddressPresenter.QueryAddressView {

    /**
     * Used in onAttach right after the registration view's showPassportAddressFragment call; being
     * lateinit, it must be set by then or attachView throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var queryAddressPresenter: QueryAddressPresenter

    lateinit var edtOtherCard: DtacClearableEditText
    lateinit var edtName: DtacClearableEditText
    lateinit var edtSureName: DtacClearableEditText
    lateinit var edtAddress: DtacClearableEditText
    lateinit var tvProvince: DtacFontTextView
    lateinit var tvDistrict: DtacFontTextView
    lateinit var tvSubDistrict: DtacFontTextView
    lateinit var tvPostcode: DtacFontTextView
    lateinit var btnNext: DtacFontButton

    /**
     * Keeps the first non-null list given to showAddresses while no postcode lookup is pending;
     * later lists do not replace it.
     */
    private var addressItems: List<AddressItemData>? = null
    /**
     * True from fetchPostcodes until the next requestPostcode; while set, presenter replies are
     * read as the Next flow's postcode lookup rather than as form updates.
     */
    private var postcodeRequested = false
    /**
     * Set on the first Next press and not reset here, so every later lookup reply or load error
     * while postcodeRequested is set also calls submit.
     */
    private var nextClicked = false

    private val subscription by lazy { CompositeDisposable2() }

    /**
     * Filled from the first item of a lookup reply, or empty when the reply is empty; the receipt
     * itself reads its postcode from tvPostcode.
     */
    private var postcode: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_mrtr_input_address_passport, container, false)

        bindViews(view)

        return view
    }

    override fun getScreenName(): String {
        return ""
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        Injector.get(activity, MrtrPostpaidRegistrationView::class.java).showPassportAddressFragment(this)

        // Registers this fragment as the presenter's view so its replies reach showAddresses,
        // showSingleAddress and the error callbacks below.
        queryAddressPresenter.attachView(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Runs after the view exists; each new view gets fresh subscriptions, and onDestroyView
        // clears the old ones.
        subscribeFieldClicks()
        setupNextButton()
    }

    private fun setupNextButton() {
        btnNext.setOnClickListener { onNextClick() }
    }

    /**
     * Province, district and sub-district taps open the address dialog on page 0, 1 or 2; a
     * postcode tap instead asks the presenter for the chosen district's postcode.
     */
    private fun subscribeFieldClicks() {
        subscription.add(RxView.clicks(tvProvince)
                .compose(RxTransformers.applySchedulers())
                .subscribe(this::onProvinceClick))

        subscription.add(RxView.clicks(tvDistrict)
                .compose(RxTransformers.applySchedulers())
                .subscribe(this::onDistrictClick))

        subscription.add(RxView.clicks(tvSubDistrict)
                .compose(RxTransformers.applySchedulers())
                .subscribe(this::onSubDistrictClick))

        subscription.add(RxView.clicks(tvPostcode)
                .compose(RxTransformers.applySchedulers())
                .subscribe(this::onPostcodeClick))
    }

    private fun onProvinceClick(@Suppress("UNUSED_PARAMETER") any: Any?) {
        showAddressDialog(0)
    }

    private fun onDistrictClick(any: Any?) {
        showAddressDialog(1)
    }

    private fun onSubDistrictClick(any: Any?) {
        showAddressDialog(2)
    }

    private fun onPostcodeClick(@Suppress("UNUSED_PARAMETER") any: Any?) {
        requestPostcode()
    }

    /**
     * Called by the presenter; outside a pending Next-flow lookup it opens the address dialog on
     * page 3.
     */
    override fun clearAddresses() {
        if (!postcodeRequested) {
            showAddressDialog(3)
        }
    }

    /**
     * During a Next-flow lookup the first item becomes postcode and, once Next was pressed, submit
     * continues; otherwise the list is cached in addressItems.
     */
    override fun showAddresses(addresses: List<AddressItemData>) {
        if (postcodeRequested) {
            this.postcode = addresses?.firstOrNull()?.value.orEmpty()

            if (nextClicked) {
                submit()
            }
        } else {
            if (addressItems == null && addresses != null) {
                addressItems = addresses
            }
        }
    }

    /**
     * Same lookup branch as showAddresses; otherwise the first item's value is shown in
     * tvPostcode, or the text is cleared when the list is empty.
     */
    override fun showSingleAddress(addresses: List<AddressItemData>) {
        if (postcodeRequested) {
            this.postcode = addresses?.firstOrNull()?.value.orEmpty()

            if (nextClicked) {
                submit()
            }
        } else {
            tvPostcode.text = addresses?.firstOrNull()?.value
        }
    }

    /**
     * Resetting postcodeRequested sends the reply down the form-update branch. Nothing is sent
     * until a sub-district is chosen; onAddressesChosen sets province, district and sub-district
     * tags together, so the district cast below then holds.
     */
    private fun requestPostcode() {
        postcodeRequested = false

        if (tvSubDistrict.tag != null) {
            val districtValue = tvDistrict.text.toString()
            val provinceValue = tvProvince.text.toString()

            val postcodeRequestCollection = PostcodeRequestCollection(districtValue, provinceValue)

            val districtId = (tvDistrict.tag as AddressItemData).id

            queryAddressPresenter.loadAddressesRx(districtId, postcodeRequestCollection)
        }
    }

    /**
     * Passes the current selections so the dialog opens on the given page with earlier choices
     * filled in; results come back through onAddressesChosen.
     */
    private fun showAddressDialog(id: Int) {
        val dialog = MrtrAddressDialogFragment.newInstance(
                showPage = id,
                province = getProvinceItem(),
                district = getDistrictItem(),
                subDistrict = getSubDistrictItem()
        )

        dialog.setCallback(this)
        // Skipped silently when the fragment has no fragment manager.
        fragmentManager?.let { dialog.show(it, null) }
    }

    /**
     * If the view model's id-card information has both district and province, a postcode lookup
     * runs first and its reply or error leads to submit; otherwise submit runs at once.
     */
    private fun onNextClick() {
        nextClicked = true

        val item = getIdCardInformation()

        if (item != null) {
            val district = item.district
            val province = item.province

            if (district != null && province != null) {
                fetchPostcodes(district, province)
            } else {
                submit()
            }
        } else {
            submit()
        }
    }

    private fun getIdCardInformation(): IdCardInformationCollection? {
        return getViewModel().idCardInformation
    }

    private fun fetchPostcodes(district: String, province: String) {
        postcodeRequested = true
        queryAddressPresenter.fetchPostcodeInfoRx(PostcodeRequestCollection(district, province))
    }

    /**
     * Checks run in order: card number, first name, surname, address text, then the four location
     * tags. A ValidatedRuleException from any check stops there and shows its message resource, so
     * no receipt is stored and no navigation happens.
     */
    private fun submit() {
        try {
            val otherCard = edtOtherCard.text.toString()
            val rule0 = RequiredTextRule()
            rule0.validate(otherCard)

            val name = edtName.text.toString()
            val rule1 = NonEmptyStringValidator3()
            rule1.validate(name)

            val surname = edtSureName.text.toString()
            val rule2 = LastNameValidator()
            rule2.validate(surname)

            val address = edtAddress.text.toString()
            val rule3 = NonBlankStringValidator()
            rule3.validate(address)

            val addressTag = RtrAddressTag(
                    subDistrict = getSubDistrictItem(),
                    district = getDistrictItem(),
                    province = getProvinceItem(),
                    postcode = getPostcodeItem()
            )

            val tagValidator = AddressTagValidator()
            tagValidator.validate(addressTag)

            val receipt = buildReceipt()

            // Stored in the view model before navigating, and the same receipt is passed to the
            // summary fragment along with the argument data.
            getViewModel().addressPaymentReceipt = receipt

            val fragment = MrtrPostpaidSummaryFragment.newInstance(receipt, getPaymentData(), getMailingData())
            getRegistrationActivity().addFragmentWithBackStack(fragment, null)
        } catch (e: ValidatedRuleException) {
            showMessageRes(e.resId)
        }
    }

    /**
     * Load failures during a Next-flow lookup still go on to submit, which validates whatever the
     * form holds.
     */
    override fun showLoadError() {
        if (postcodeRequested && nextClicked) {
            submit()
        }
    }

    override fun showForbiddenError(exception: ServerErrorException) {
        if (postcodeRequested && nextClicked) {
            submit()
        }
    }

    override fun showErrorMessage(message: String) {
    }

    /**
     * Removes all spaces from the card number, so "AB 12 34" becomes "AB1234". Location and
     * postcode come from the displayed texts, and the address type is always PASSPORT.
     */
    private fun buildReceipt(): AddressPaymentReceipt {
        val otherCardNumber = edtOtherCard.text.toString().replace(" ", "")
        val paymentName = edtName.text.toString()
        val paymentSureName = edtSureName.text.toString()
        val paymentAddress = edtAddress.text.toString()
        val provinceName = tvProvince.text.toString()
        val districtName = tvDistrict.text.toString()
        val subDistrictName = tvSubDistrict.text.toString()
        val postcode = tvPostcode.text.toString()
        val paymentAddressType = PaymentAddress.PASSPORT

        return AddressPaymentReceipt(otherCardNumber, paymentName, paymentSureName, paymentAddress, provinceName,
                districtName, subDistrictName, postcode, paymentAddressType)
    }

    /**
     * Applied only when province, district and sub-district are all non-null; otherwise the
     * previous choice stays. The postcode may be null, which clears its tag and text.
     */
    override fun onAddressesChosen(pvc: AddressItemData?, dt: AddressItemData?, stdt: AddressItemData?, psc: AddressItemData?) {
        if (pvc != null && dt != null && stdt != null) {
            tvProvince.tag = pvc
            tvProvince.text = pvc.value

            tvDistrict.tag = dt
            tvDistrict.text = dt.value

            tvSubDistrict.tag = stdt
            tvSubDistrict.text = stdt.value

            tvPostcode.tag = psc
            tvPostcode.text = psc?.value
        }
    }

    private fun getRegistrationActivity(): MrtrPostpaidRegistrationActivity {
        // Throws ClassCastException if the fragment is hosted by any other activity.
        return activity as MrtrPostpaidRegistrationActivity
    }

    private fun getViewModel(): MrtrPostpaidRegistrationViewModel {
        return getRegistrationActivity().viewModel
    }

    /**
     * Both argument getters rely on newInstance having stored the parcelables; without them the !!
     * throws NullPointerException.
     */
    private fun getMailingData(): AddressMailingData {
        return arguments?.getParcelable<AddressMailingData>("EXTRA_MAILING_ADDRESS")!!
    }

    private fun getPaymentData(): PaymentReceiptData {
        return arguments?.getParcelable<PaymentReceiptData>("EXTRA_PAYMENT_DATA")!!
    }

    private fun bindViews(view: View) {
        edtOtherCard = view.findViewById<DtacClearableEditText>(R.id.edtOtherCard)
        // Limits the card number to 50 characters, spaces included.
        edtOtherCard.setMaxLength(50)

        edtName = view.findViewById<DtacClearableEditText>(R.id.edtName)
        edtSureName = view.findViewById<DtacClearableEditText>(R.id.edtSureName)

        edtName.setupInput()
        edtSureName.setupInput()

        edtAddress = view.findViewById<DtacClearableEditText>(R.id.edtAddress)

        tvProvince = view.findViewById<DtacFontTextView>(R.id.mnp_tv_province)
        tvDistrict = view.findViewById<DtacFontTextView>(R.id.mnp_tv_district)
        tvSubDistrict = view.findViewById<DtacFontTextView>(R.id.mnp_tv_sub_district)
        tvPostcode = view.findViewById<DtacFontTextView>(R.id.mnp_tv_post_code)

        btnNext = view.findViewById<DtacFontButton>(R.id.btnNext)
    }

    override fun onDestroyView() {
        // Clears the click subscriptions before the view is released so they stop delivering taps
        // from the old views.
        subscription.clear()
        super.onDestroyView()
    }

    /**
     * Each of these four getters returns the AddressItemData tagged on its field by
     * onAddressesChosen, or null when nothing was chosen.
     */
    fun getSubDistrictItem(): AddressItemData? {
        val tag = tvSubDistrict.tag

        return if (tag is AddressItemData) {
            tag
        } else {
            null
        }
    }

    fun getDistrictItem(): AddressItemData? {
        val tag = tvDistrict.tag

        return if (tag is AddressItemData) {
            tag
        } else {
            null
        }
    }

    fun getProvinceItem(): AddressItemData? {
        val tag = tvProvince.tag

        return if (tag is AddressItemData) {
            tag
        } else {
            null
        }
    }

    fun getPostcodeItem(): AddressItemData? {
        val tag = tvPostcode.tag

        return if (tag is AddressItemData) {
            tag
        } else {
            null
        }
    }

    companion object {
        /**
         * Use this instead of the constructor, because submit and the argument getters need both
         * parcelables under these keys.
         */
        fun newInstance(mailingData: AddressMailingData, paymentData: PaymentReceiptData): MrtrInputAddressPassportFragment {
            val fragment = MrtrInputAddressPassportFragment()

            val bundle = Bundle()
            bundle.putParcelable("EXTRA_PAYMENT_DATA", paymentData)
            bundle.putParcelable("EXTRA_MAILING_ADDRESS", mailingData)
            fragment.arguments = bundle

            return fragment
        }
    }
}
