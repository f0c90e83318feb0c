/*
 * Collects a payer's ID, branch code, name and address for a postpaid registration payment
 * receipt, then opens the summary screen. Province, district and sub-district come from an address
 * dialog, and the chosen items are stored as tags on their text views. Tapping the postcode view
 * asks the presenter for the chosen district's addresses. Pressing Next either submits at once or
 * first requests postcodes for the ID card's district and province. The postcodeRequested flag
 * tells the shared presenter callbacks which of these two flows a reply belongs to.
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
import unnamed.NonEmptyStringValidator2
import unnamed.NonEmptyStringValidator3
import unnamed.NonEmptyValidator
import unnamed.RxTransformers
import com.jakewharton.rxbinding2.view.RxView

/**
 * Serves both as the address dialog's callback and as the view of QueryAddressPresenter, so
 * replies from both arrive here.
 */
class MrtrInputAddressPersonFragment : BaseFragment(), MrtrAddressDialogFragment.AddressCallback, QueryAddressPresenter.QueryAddressView {

    lateinit var edtPersonCardID: DtacClearableEditText
    lateinit var edtBranchCode: DtacClearableEditText
    lateinit var edtName: DtacClearableEditText
    lateinit var edtAddress: DtacClearableEditText

    lateinit var tvProvince: DtacFontTextView
    lateinit var tvDistrict: DtacFontTextView
    lateinit var tvSubDistrict: DtacFontTextView
    lateinit var tvPostcode: DtacFontTextView

    lateinit var btnNext: DtacFontButton
    @Inject
    lateinit var queryAddressPresenter: QueryAddressPresenter

    /**
     * Created lazily so that every click subscription goes into one container, which onDestroyView
     * clears.
     */
    private val subscription: CompositeDisposable2 by lazy { CompositeDisposable2() }
    /**
     * Keeps only the first non-null list received outside postcode-request mode; later lists are
     * ignored.
     */
    private var addressItems: List<AddressItemData>? = null
    /**
     * Set true by requestPostcodes and false by queryPostcode; presenter callbacks read it to
     * route results to the postcode setter or to the manual postcode lookup.
     */
    private var postcodeRequested: Boolean = false

    /**
     * Never reset to false here, so once Next is pressed, every later postcode assignment or
     * failed Next-triggered request runs submitForm again.
     */
    private var nextClicked: Boolean = false

    /**
     * Any assignment after Next, even an empty or unchanged value, triggers submitForm; the
     * receipt itself takes its postcode from tvPostcode's text.
     */
    private var postcode = ""
        set(value) {
            field = value

            if (nextClicked) {
                submitForm()
            }
        }

    /**
     * These getters read the view tags set in onAddressesChosen; the as? cast yields null when a
     * tag is unset or of another type.
     */
    private val postcodeItem: AddressItemData?
        get() = tvPostcode.tag as? AddressItemData

    private val provinceItem: AddressItemData?
        get() = tvProvince.tag as? AddressItemData

    private val subDistrictItem: AddressItemData?
        get() = tvSubDistrict.tag as? AddressItemData

    private val districtItem: AddressItemData?
        get() = tvDistrict.tag as? AddressItemData

    /**
     * The cast throws if the fragment is hosted by any other activity.
     */
    private val registrationActivity: MrtrPostpaidRegistrationActivity
        get() = activity as MrtrPostpaidRegistrationActivity
    private val viewModel
        get() = registrationActivity.viewModel

    private val idCardInformation: IdCardInformationCollection?
        get() = viewModel.idCardInformation

    override fun getScreenName(): String = ""

    /**
     * newInstance accepts nulls, but these getters throw on read when null was stored.
     */
    private val mailingAddress: AddressMailingData
        get() = arguments!!.getParcelable<AddressMailingData>("EXTRA_MAILING_ADDRESS")!!

    private val paymentData: PaymentReceiptData
        get() = arguments!!.getParcelable<PaymentReceiptData>("EXTRA_PAYMENT_DATA")!!


    companion object {
        /**
         * The keys must match the ones read by the mailingAddress and paymentData getters.
         */
        fun newInstance(addressMailingData: AddressMailingData?, paymentData: PaymentReceiptData?) =
            MrtrInputAddressPersonFragment()
                .apply {
                    arguments = Bundle().apply {
                        putParcelable("EXTRA_PAYMENT_DATA", paymentData)

                        putParcelable("EXTRA_MAILING_ADDRESS", addressMailingData)
                    }
                }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // queryAddressPresenter is an @Inject lateinit field, so it must be set by the time
        // attachView runs below, or access throws.
        Injector.get(activity, MrtrPostpaidRegistrationView::class.java).showAddressPersonFragment(this)

        queryAddressPresenter.attachView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_mrtr_address_input_person, container, false)
        bindViews(view)
        return view
    }

    /**
     * Clicks are subscribed only after onCreateView has bound the views.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        subscribeTextViews()
        setupNextButton()
    }

    /**
     * Selection types 0, 1 and 2 open the dialog at province, district and sub-district; a
     * postcode tap starts a lookup instead.
     */
    private fun subscribeTextViews() {
        subscription.add(RxView.clicks(tvProvince)
                .compose(RxTransformers.applySchedulers())
                .subscribe { openAddressDialog(0) })
        subscription.add(RxView.clicks(tvDistrict)
                .compose(RxTransformers.applySchedulers())
                .subscribe { openAddressDialog(1) })
        subscription.add(RxView.clicks(tvSubDistrict)
                .compose(RxTransformers.applySchedulers())
                .subscribe { openAddressDialog(2) })
        subscription.add(RxView.clicks(tvPostcode)
                .compose(RxTransformers.applySchedulers())
                .subscribe { queryPostcode() })
    }

    /**
     * If the ID card has both district and province, postcodes are requested and the reply
     * (showAddresses, showSingleAddress, showLoadError or showForbiddenError) triggers submission.
     * Otherwise the form is submitted directly.
     */
    private fun setupNextButton() {
        btnNext.setOnClickListener{

            nextClicked = true
            // The local copy makes the null check and the field reads apply to one value from the
            // getter.
            val idCardInformation = idCardInformation

            val district = idCardInformation?.district
            val province = idCardInformation?.province

            if (idCardInformation == null || district == null || province == null) {
                submitForm()
            } else {
                requestPostcodes(district, province)
            }
        }
    }

    private fun bindViews(view: View) {
        edtPersonCardID = view.findViewById(R.id.edtPersonCardID)
        edtBranchCode = view.findViewById(R.id.edtBranchCode)

        edtName = view.findViewById(R.id.edtName)
        edtAddress = view.findViewById(R.id.edtAddress)

        tvProvince = view.findViewById(R.id.mnp_tv_province)
        tvDistrict = view.findViewById(R.id.mnp_tv_district)
        tvSubDistrict = view.findViewById(R.id.mnp_tv_sub_district)
        tvPostcode = view.findViewById(R.id.mnp_tv_post_code)

        btnNext = view.findViewById(R.id.btnNext)
    }

    /**
     * The current selections are passed so the dialog can start from them; nothing is shown if
     * fragmentManager is null.
     */
    private fun openAddressDialog(selectionType: Int) {
        val addressDialog = MrtrAddressDialogFragment
                .newInstance(selectionType, provinceItem, districtItem, subDistrictItem)
        addressDialog.setCallback(this)

        fragmentManager?.let { addressDialog.show(it, null) }
    }

    /**
     * Views change only when province, district and sub-district are all non-null. A null postcode
     * then clears the postcode tag and text.
     */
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
        }
    }

    /**
     * Uses the ID card's district and province strings, not the dialog selections.
     */
    private fun requestPostcodes(district: String, province: String) {
        postcodeRequested = true
        val requestPostCode = PostcodeRequestCollection(district, province)
        queryAddressPresenter.fetchPostcodeInfoRx(requestPostCode)
    }

    /**
     * Does nothing until a sub-district is chosen. onAddressesChosen sets the district tag
     * together with it, so the hard cast on tvDistrict.tag has a value.
     */
    private fun queryPostcode() {
        postcodeRequested = false
        tvSubDistrict.tag?.let {
            val district = tvDistrict.text.toString()
            val province = tvProvince.text.toString()
            val postcodeRequestCollection = PostcodeRequestCollection(district, province)
            val addressItemData = tvDistrict.tag as AddressItemData
            queryAddressPresenter.loadAddressesRx(addressItemData.id,
                    postcodeRequestCollection)
        }
    }

    /**
     * In postcode mode the first item's value, or an empty string for an empty list, goes through
     * the postcode setter. Otherwise the list is cached once.
     */
    override fun showAddresses(items: List<AddressItemData>) {
        if (postcodeRequested) {
            postcode = items?.firstOrNull()?.value ?: ""
        } else {
            if (addressItems == null && items != null) {
                addressItems = items
            }
        }
    }

    /**
     * In manual mode only the postcode text changes, not its tag, so postcodeItem and the tag
     * validation still use the dialog's choice.
     */
    override fun showSingleAddress(items: List<AddressItemData>) {
        if (postcodeRequested) {
            postcode = items?.firstOrNull()?.value ?: ""
        } else {
            tvPostcode.text = items?.firstOrNull()?.value
        }

    }

    /**
     * When a manual lookup returns nothing, the dialog opens with selection type 3.
     */
    override fun clearAddresses() {
        if (!postcodeRequested) {
            openAddressDialog(3)
        }
    }

    /**
     * A failed Next-triggered lookup still submits, so validation runs with whatever postcode the
     * form holds.
     */
    override fun showForbiddenError(serverErrorException: ServerErrorException) {
        if (postcodeRequested && nextClicked) {
            submitForm()
        }
    }

    /**
     * The validators run in order, and the first one that fails throws ValidatedRuleException; its
     * resId is shown and no later check runs. On success, the receipt is stored in the view model
     * before the summary fragment is pushed.
     */
    private fun submitForm() {
        try {
            NonEmptyValidator().validate(edtPersonCardID.text.toString())
            NonEmptyStringValidator2().validate(edtBranchCode.text.toString())

            NonEmptyStringValidator3().validate(edtName.text.toString())
            // Built from the view tags, so it reflects dialog selections only.
            val addressTagData = RtrAddressTag(subDistrictItem, districtItem, provinceItem, postcodeItem)
            NonBlankStringValidator().validate(edtAddress.text.toString())
            AddressTagValidator().validate(addressTagData)

            val paymentReceipt = buildPaymentReceipt()

            viewModel.addressPaymentReceipt = paymentReceipt

            registrationActivity.addFragmentWithBackStack(MrtrPostpaidSummaryFragment
                    .newInstance(paymentReceipt, paymentData, mailingAddress), null)

        } catch (e: ValidatedRuleException) {
            showMessageRes(e.resId)
        }
    }

    /**
     * Errors reported as strings are not shown to the user.
     */
    override fun showErrorMessage(errorMessage: String) {
    }

    override fun showLoadError() {
        if (postcodeRequested && nextClicked) {
            submitForm()
        }
    }

    private fun buildPaymentReceipt(): AddressPaymentReceipt {
        // Spaces are stripped, e.g. "1 2345 67890 12 3" becomes "1234567890123".
        val idCard = edtPersonCardID.text.toString().replace(" ", "")
        val name = edtName.text.toString()
        val branchCode = edtBranchCode.text.toString()
        val address = edtAddress.text.toString()
        val province = tvProvince.text.toString()
        val district = tvDistrict.text.toString()
        val subDistrict = tvSubDistrict.text.toString()
        val postcode = tvPostcode.text.toString()

        // Always marked JURISTIC, with the whole name in firstName, an empty surname and
        // idPersonCardID "0".
        return AddressPaymentReceipt(
                idCard = idCard,
                firstName = name,
                sureName = "",
                address = address,
                province = province,
                district = district,
                subdistrict = subDistrict,
                postCode = postcode,
                addressType = PaymentAddress.JURISTIC,
                idPersonCardID = "0",
                branchCode = branchCode)

    }

    /**
     * onActivityCreated adds new subscriptions for recreated views, so the old ones are cleared
     * here to drop their references to the destroyed views.
     */
    override fun onDestroyView() {
        subscription.clear()
        super.onDestroyView()
    }
}
