/*
 * Collects a person's payment-receipt details: card ID, branch code, name, street address, and a
 * province, district, sub-district and postcode. Clicking any of the three area views opens
 * MrtrAddressDialogFragment, and its callback stores each chosen AddressItemData as that view's
 * tag and text. Tapping the postcode view asks QueryAddressPresenter for data on the chosen
 * district, and its replies arrive through the QueryAddressView callbacks, which branch on
 * postcodeLookup and nextPressed. Next runs a chain of validators and passes the built receipt to
 * an ESimAddressReceiptFragment parent.
 */
package th.co.fensalia.android.dtacone.view.fragment.eSIM.payment

import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.address.AddressItemData
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.AddressPaymentReceipt
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.PaymentAddress
import th.co.fensalia.android.dtacone.model.postpaid.PostcodeRequestCollection
import th.co.fensalia.android.dtacone.model.self_update.RtrAddressTag
import th.co.fensalia.android.dtacone.presenter.address.QueryAddressPresenter
import th.co.fensalia.android.dtacone.widget.dialog.address.MrtrAddressDialogFragment
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import unnamed.AddressTagValidator
import unnamed.BaseFragment
import unnamed.CompositeDisposable2
import unnamed.EditTextHelper
import unnamed.ESimNavigator
import unnamed.Injector
import unnamed.NonBlankStringValidator
import unnamed.NonEmptyPhoneValidator
import unnamed.NonEmptyStringValidator
import unnamed.NonEmptyValidator
import unnamed.RxTransformers
import com.jakewharton.rxbinding2.view.RxView

class ESimInputAddressPersonFragment : BaseFragment(), MrtrAddressDialogFragment.AddressCallback, QueryAddressPresenter.QueryAddressView {
    companion object {
        /**
         * Arguments are an empty Bundle; nothing in this fragment reads them.
         */
        fun newInstance(): ESimInputAddressPersonFragment {
            val args = Bundle()
            val fragment = ESimInputAddressPersonFragment()
            fragment.arguments = args
            return fragment
        }
    }
    /**
     * Must be injected before onAttach reaches attachView, since reading an unset lateinit
     * property throws.
     */
    @Inject
    lateinit var queryAddressPresenter: QueryAddressPresenter
    private lateinit var personCardIdInput: DtacClearableEditText
    private lateinit var branchCodeInput: DtacClearableEditText
    private lateinit var nameInput: DtacClearableEditText
    private lateinit var addressInput: DtacClearableEditText
    private lateinit var provinceView: DtacFontTextView
    private lateinit var districtView: DtacFontTextView
    private lateinit var subDistrictView: DtacFontTextView
    private lateinit var postcodeView: DtacFontTextView
    private lateinit var nextButton: DtacFontButton

    /**
     * Holds the four click subscriptions created in bindSubscriptions.
     */
    private val subscription: CompositeDisposable2 by lazy { CompositeDisposable2() }
    /**
     * Set only from the first non-null list that showAddresses gets outside postcode lookup; later
     * lists do not replace it.
     */
    private var addressItems: List<AddressItemData>? = null
    /**
     * When true, presenter results fill postcode instead of the views; requestPostcode sets it to
     * false before each query.
     */
    private var postcodeLookup = false
    /**
     * First result's value from a postcode lookup, or "" when the list is empty.
     */
    private var postcode = ""
    /**
     * Once Next has been pressed, lookup results and forbidden errors run submitAddress again.
     */
    private var nextPressed = false
    /**
     * Runs after onCreateView, so the lateinit views used by the bindings already exist.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        bindSubscriptions()
        bindClickListeners()
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The navigator comes from the host activity and is told this screen is now shown.
        val navigator = Injector.get(requireActivity(), ESimNavigator::class.java)
        navigator.showInputAddressPerson(this)
        queryAddressPresenter.attachView(this )
    }
    override fun getScreenName(): String = ESimInputAddressPersonFragment::class.java.name
    private fun bindClickListeners() {
        nextButton.setOnClickListener(this::onNextClicked)
    }
    /**
     * During lookup, a reply [A, B] sets postcode to A.value and an empty reply sets it to "".
     * Otherwise only the first non-null list is kept.
     */
    override fun showAddresses(addresses: List<AddressItemData>) {
        if (postcodeLookup) {
            postcode = addresses?.firstOrNull()?.value ?: ""
            if (nextPressed) {
                submitAddress()
            }
        } else if (addressItems == null && addresses != null) {
            addressItems = addresses
        }
    }

    /**
     * Outside lookup, this writes the first item's value into postcodeView's text but not its tag,
     * so getPostcodeAddress still returns the dialog's choice.
     */
    override fun showSingleAddress(addresses: List<AddressItemData>) {
        if (postcodeLookup) {
            postcode = addresses?.firstOrNull()?.value ?: ""
            if (nextPressed) {
                submitAddress()
            }
        } else {
            postcodeView.text = addresses?.firstOrNull()?.value
        }
    }
    /**
     * Message errors are ignored, and the user sees nothing.
     */
    override fun showErrorMessage(message: String) {
        Unit
    }
    /**
     * A forbidden error during a lookup after Next still submits, using whatever the views hold.
     */
    override fun showForbiddenError(exception: ServerErrorException) {
        if (postcodeLookup && nextPressed) {
            submitAddress()
        }
    }
    /**
     * Load failures are ignored.
     */
    override fun showLoadError() {
        Unit
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_esim_input_address_person, container, false)
        bindViews(view)
        return view
    }
    /**
     * Passes the current selections so the dialog opens on them. If fragmentManager is null, the
     * dialog is silently not shown.
     */
    private fun showAddressDialog(requestCode: Int) {
        val dialog = MrtrAddressDialogFragment.newInstance(requestCode, getProvinceAddress(), getDistrictAddress(), getSubDistrictAddress())
        dialog.setCallback(this)
        val fm = fragmentManager
        if (fm != null) {
            dialog.show(fm, null)
        }
    }
    /**
     * Nothing changes unless province, district and sub-district are all non-null. A null postcode
     * clears both the tag and the text of postcodeView.
     */
    override fun onAddressesChosen(province: AddressItemData?, district: AddressItemData?, subDistrict: AddressItemData?, postcode: AddressItemData?) {
        if (province != null && district != null && subDistrict != null) {
            provinceView.tag = province
            provinceView.text = province.value
            districtView.tag = district
            districtView.text = district.value
            subDistrictView.tag = subDistrict
            subDistrictView.text = subDistrict.value
            postcodeView.tag = postcode
            postcodeView.text = postcode?.value
        }
    }
    /**
     * Does nothing until a sub-district is chosen. The district tag is cast with as, so it must be
     * an AddressItemData, which onAddressesChosen ensures because it sets all three tags together.
     * The query uses the district id plus the district and province texts.
     */
    private fun requestPostcode() {
        postcodeLookup = false
        if (subDistrictView.tag != null) {
            val collection = PostcodeRequestCollection(districtView.text.toString(), provinceView.text.toString())
            val districtData = districtView.tag as AddressItemData
            queryAddressPresenter.loadAddressesRx(districtData.id, collection)
        }
    }
    /**
     * Reopens the address dialog with request code 3 unless a postcode lookup is running.
     */
    override fun clearAddresses() {
        if (!postcodeLookup) {
            showAddressDialog(3)
        }
    }
    /**
     * These safe casts return null when a tag is unset or not an AddressItemData, which
     * AddressTagValidator then sees.
     */
    private fun getDistrictAddress(): AddressItemData? {
        return districtView.tag as? AddressItemData
    }
    private fun getSubDistrictAddress(): AddressItemData? {
        return subDistrictView.tag as? AddressItemData
    }
    private fun getProvinceAddress(): AddressItemData? {
        return provinceView.tag as? AddressItemData
    }
    private fun getPostcodeAddress(): AddressItemData? {
        return postcodeView.tag as? AddressItemData
    }
    private fun bindViews(view: View) {
        personCardIdInput = view.findViewById(R.id.edtPersonCardID)
        branchCodeInput = view.findViewById(R.id.edtBranchCode)
        nameInput = view.findViewById(R.id.edtName)
        addressInput = view.findViewById(R.id.edtAddress)
        provinceView = view.findViewById(R.id.mnp_tv_province)
        districtView = view.findViewById(R.id.mnp_tv_district)
        subDistrictView = view.findViewById(R.id.mnp_tv_sub_district)
        postcodeView = view.findViewById(R.id.mnp_tv_post_code)
        nextButton = view.findViewById(R.id.btnNext)

        // The length of 17 fits the mask below: 13 digits (1+4+5+2+1) plus 4 spaces.
        personCardIdInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(17))
        EditTextHelper.setMask(personCardIdInput, "9 9999 99999 99 9")
    }

    private fun bindSubscriptions() {
        // Each click is moved onto the schedulers from RxTransformers. Province, district and
        // sub-district open the dialog with codes 0, 1 and 2.
        subscription.add(RxView.clicks(provinceView)
            .compose(RxTransformers.schedulers())
            .subscribe(this::onProvinceChanged))
        subscription.add(RxView.clicks(districtView)
            .compose(RxTransformers.schedulers())
            .subscribe(this::onDistrictChanged))
        subscription.add(RxView.clicks(subDistrictView)
            .compose(RxTransformers.schedulers())
            .subscribe(this::onSubDistrictChanged))
        subscription.add(RxView.clicks(postcodeView)
            .compose(RxTransformers.schedulers())
            .subscribe(this::onPostcodeChanged))
    }
    private fun onProvinceChanged(any: Any) {
        showAddressDialog(0)
    }
    private fun onDistrictChanged(any: Any) {
        showAddressDialog(1)
    }
    private fun onSubDistrictChanged(any: Any) {
        showAddressDialog(2)
    }
    private fun onPostcodeChanged(any: Any) {
        requestPostcode()
    }
    /**
     * The flag is set before submitting so that later asynchronous postcode results submit again.
     */
    private fun onNextClicked(view: View) {
        nextPressed = true
        submitAddress()
    }
    /**
     * Validators run in order, and the first failure throws ValidatedRuleException, whose resId is
     * shown while the later checks are skipped. The tag is built before the street address is
     * checked but validated after it, so an address error appears before an area error.
     */
    private fun submitAddress() {
        try {
            NonEmptyValidator().validate(personCardIdInput.text.toString())
            NonEmptyPhoneValidator().validate(branchCodeInput.text.toString())
            NonEmptyStringValidator().validate(nameInput.text.toString())
            val tag = RtrAddressTag(getSubDistrictAddress(), getDistrictAddress(), getProvinceAddress(), getPostcodeAddress())
            NonBlankStringValidator().validate(addressInput.text.toString())
            AddressTagValidator().validate(tag)
            // If the parent is not an ESimAddressReceiptFragment, valid input leads nowhere.
            // Otherwise the receipt is saved before navigation.
            if (parentFragment is ESimAddressReceiptFragment) {
                (parentFragment as ESimAddressReceiptFragment).saveAddress(buildPaymentReceipt())
                (parentFragment as ESimAddressReceiptFragment).navigateToSummary()
            }

        } catch (e : ValidatedRuleException ){
            showMessageRes(e.resId)
        }
    }
    /**
     * Area fields come from the views' displayed text, not their tags. The card ID fills both the
     * first and tenth arguments, the third is empty, and the type is always JURISTIC.
     */
    private fun buildPaymentReceipt() : AddressPaymentReceipt {
        return AddressPaymentReceipt(
            personCardIdInput.text.toString(),
            nameInput.text.toString(), "",
            addressInput.text.toString(),
            provinceView.text.toString(),
            districtView.text.toString(),
            subDistrictView.text.toString(),
            postcodeView.text.toString(),
            PaymentAddress.JURISTIC,
            personCardIdInput.text.toString(),
            branchCodeInput.text.toString(),
            "03"
        )
    }
}
