/*
 * Collects a juristic payer's card number, branch code, name and address for a multi-SIM payment
 * receipt, then hands the result to its parent fragment. Views are bound in onCreateView. Click
 * streams on the province, district and sub-district fields open MrtrAddressDialogFragment, whose
 * onAddressesChosen callback stores each chosen AddressItemData both as the view's text and as its
 * tag. Tapping the postcode field asks QueryAddressPresenter for postcodes, which come back
 * through the QueryAddressView methods. The next button runs the validators and, if all pass,
 * saves an AddressPaymentReceipt on the parent and opens the summary.
 */
package th.co.fensalia.android.dtacone.view.fragment.multi_sim.payment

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
import unnamed.EditTextHelper
import unnamed.Injector
import unnamed.MrtrPrepaidMultiSimView
import unnamed.NameValidator
import unnamed.NonBlankStringValidator
import unnamed.NonEmptyStringValidator
import unnamed.NonEmptyValidator
import unnamed.RxTransformers
import io.reactivex.disposables.CompositeDisposable
import com.jakewharton.rxbinding2.view.RxView

class MrtrMultiSimInputAddressPersonFragment : BaseFragment(), MrtrAddressDialogFragment.AddressCallback, QueryAddressPresenter.QueryAddressView {

    lateinit var personCardIdEditText: DtacClearableEditText

    lateinit var branchCodeEditText: DtacClearableEditText

    lateinit var nameEditText: DtacClearableEditText

    lateinit var addressEditText: DtacClearableEditText

    lateinit var provinceTextView: DtacFontTextView

    /**
     * Reads the item stored by onAddressesChosen; the safe cast yields null while nothing has been
     * chosen yet.
     */
    val provinceItem: AddressItemData?
        get() = provinceTextView.tag as? AddressItemData

    lateinit var districtTextView: DtacFontTextView

    val districtItem: AddressItemData?
        get() = districtTextView.tag as? AddressItemData

    lateinit var subDistrictTextView: DtacFontTextView

    val subDistrictItem: AddressItemData?
        get() = subDistrictTextView.tag as? AddressItemData

    lateinit var postcodeTextView: DtacFontTextView

    /**
     * Becomes null again when a dialog choice arrives without a postcode.
     */
    val postcodeItem: AddressItemData?
        get() = postcodeTextView.tag as? AddressItemData

    lateinit var nextButton: DtacFontButton

    @Inject
    lateinit var queryAddressPresenter: QueryAddressPresenter

    /**
     * Keeps only the first non-null list passed to showAddresses; later lists do not replace it.
     */
    private var addressItems: List<AddressItemData>? = null
    /**
     * Lives as long as the fragment rather than the view, so the same container collects the click
     * streams each time the view is created.
     */
    private val subscription by lazy { CompositeDisposable() }

    private var awaitingPostcode = false
    private var submitRequested = false
    private var selectedSubDistrict = ""

    override fun getScreenName() = MrtrMultiSimInputAddressPersonFragment::class.java.name

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeFieldChanges()
        bindListeners()
    }

    private fun bindListeners() {
        nextButton.setOnClickListener {
            // Read by the postcode callbacks; nothing in this class resets it after the first tap.
            submitRequested = true
            submitForm()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_mrtr_add_more_postpaid_address_person, container, false)
        // Must run before onActivityCreated, whose click observers read these lateinit views.
        bindViews(rootView)
        return rootView
    }

    override fun onDestroyView() {
        // Calling clear rather than dispose leaves the container usable, so observeFieldChanges
        // can add new streams when the view is recreated.
        subscription.clear()
        super.onDestroyView()
    }

    /**
     * Casts parentFragment to MrtrMultiSimAddressReceiptFragment, which throws if the parent is
     * any other type; the address is saved before the summary screen is opened.
     */
    private fun submitForm() {
        try {
            // The rules run in this order and the first failure throws, so only one message
            // appears, for the earliest failing field.
            NonEmptyValidator().validate(personCardIdEditText.text.toString())
            NonEmptyStringValidator().validate(branchCodeEditText.text.toString())
            NameValidator().validate(nameEditText.text.toString())
            // Built from the tags, so the address check looks at the items the dialog chose, not
            // at the displayed text.
            val rtrAddressTag = RtrAddressTag(subDistrictItem, districtItem, provinceItem, postcodeItem)
            NonBlankStringValidator().validate(addressEditText.text.toString())
            AddressTagValidator().validate(rtrAddressTag)

            (parentFragment as MrtrMultiSimAddressReceiptFragment).saveAddress(buildPaymentReceipt())
            (parentFragment as MrtrMultiSimAddressReceiptFragment).openSummaryScreen()
        } catch (ex: ValidatedRuleException) {
            // resId is the string resource carried by whichever rule failed.
            showMessageRes(ex.resId)
        }
    }

    /**
     * Arguments are positional: the card number fills both the first and tenth slots, the third is
     * left empty, and the address parts come from the views' displayed text rather than their
     * tags.
     */
    private fun buildPaymentReceipt() = AddressPaymentReceipt(
            personCardIdEditText.text.toString(),
            nameEditText.text.toString(),
            "",
            addressEditText.text.toString(),
            provinceTextView.text.toString(),
            districtTextView.text.toString(),
            subDistrictTextView.text.toString(),
            postcodeTextView.text.toString(),
            PaymentAddress.JURISTIC,
            personCardIdEditText.text.toString(),
            branchCodeEditText.text.toString(),
            "03")

    override fun onAddressesChosen(province: AddressItemData?, district: AddressItemData?, subDistrict: AddressItemData?, postcode: AddressItemData?) {
        // A choice missing any of the first three levels is dropped whole, leaving the views as
        // they were; a null postcode is accepted and blanks that field's text and tag.
        if (province == null || district == null || subDistrict == null) return

        provinceTextView.tag = province
        provinceTextView.text = province.value

        districtTextView.tag = district
        districtTextView.text = district.value

        subDistrictTextView.tag = subDistrict
        subDistrictTextView.text = subDistrict.value

        postcodeTextView.tag = postcode
        postcodeTextView.text = postcode?.value
    }

    fun openAddressDialog(type: Int) {
        // Passes the current selections in; the result returns through onAddressesChosen because
        // this fragment registers itself as the callback. With no fragmentManager the dialog is
        // not shown and nothing is reported.
        val dialog = MrtrAddressDialogFragment.newInstance(type,
                provinceItem, districtItem, subDistrictItem)
        dialog.setCallback(this)
        fragmentManager?.let { dialog.show(it, null) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // queryAddressPresenter is lateinit and is read on the next line, so it must already be
        // set by this point or the access throws.
        Injector.get(requireActivity(), MrtrPrepaidMultiSimView::class.java).showInputAddressPerson(this)

        queryAddressPresenter.attachView(this)
    }

    private fun bindViews(rootView: View) {
        personCardIdEditText = rootView.findViewById(R.id.edtPersonCardID)
        branchCodeEditText = rootView.findViewById(R.id.edtBranchCode)
        nameEditText = rootView.findViewById(R.id.edtName)
        addressEditText = rootView.findViewById(R.id.edtAddress)
        provinceTextView = rootView.findViewById(R.id.mnp_tv_province)
        districtTextView = rootView.findViewById(R.id.mnp_tv_district)
        subDistrictTextView = rootView.findViewById(R.id.mnp_tv_sub_district)
        postcodeTextView = rootView.findViewById(R.id.mnp_tv_post_code)
        nextButton = rootView.findViewById(R.id.btnNext)

        // 13 digits plus 4 separators from the mask
        personCardIdEditText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(17))
        EditTextHelper.applyMask(personCardIdEditText, "9 9999 99999 99 9")
    }

    private fun observeFieldChanges() {
        // Each click stream is added to subscription so that onDestroyView can stop it.
        subscription.add(
                RxView.clicks(provinceTextView)
                        .compose(RxTransformers.threadSchedulers())
                        .subscribe { onProvinceChanged(it) }
        )

        subscription.add(
                RxView.clicks(districtTextView)
                        .compose(RxTransformers.threadSchedulers())
                        .subscribe { onDistrictChanged(it) }
        )

        subscription.add(
                RxView.clicks(subDistrictTextView)
                        .compose(RxTransformers.threadSchedulers())
                        .subscribe { onSubDistrictChanged(it) }
        )

        subscription.add(
                RxView.clicks(postcodeTextView)
                        .compose(RxTransformers.threadSchedulers())
                        .subscribe { onPostcodeChanged(it) }
        )
    }

    private fun onProvinceChanged(any: Any?) {
        // Province clicks use dialog type 0, district clicks 1 and sub-district clicks 2.
        openAddressDialog(0)
    }

    private fun onDistrictChanged(any: Any?) {
        openAddressDialog(1)
    }

    private fun onSubDistrictChanged(any: Any?) {
        openAddressDialog(2)
    }

    private fun onPostcodeChanged(any: Any?) {
        requestPostcodeForDistrict()
    }

    // Loads the postcodes of the chosen district once a sub-district is set
    private fun requestPostcodeForDistrict() {
        awaitingPostcode = false
        if (subDistrictTextView.tag != null) {
            // The request carries the displayed district and province names, while the id sent
            // alongside it comes from the district's tag.
            val postcodeRequest = PostcodeRequestCollection(districtTextView.text.toString(), provinceTextView.text.toString())
            // Tags are only assigned in onAddressesChosen, which sets district and sub-district
            // together, so a non-null sub-district tag means the district tag is also set.
            val subDistrict = districtTextView.tag as AddressItemData
            queryAddressPresenter.loadAddressesRx(subDistrict.id, postcodeRequest)
        }
    }

    override fun showAddresses(addresses: List<AddressItemData>) {
        if (awaitingPostcode) {
            selectedSubDistrict = addresses?.firstOrNull()?.value ?: ""
            if (submitRequested) submitForm()
        } else {
            // Example: if a list of five items arrives and then one of three, addressItems keeps
            // the five.
            if (addressItems == null && addresses != null) {
                addressItems = addresses
            }
        }
    }

    override fun showSingleAddress(addresses: List<AddressItemData>) {
        if (awaitingPostcode) {
            selectedSubDistrict = addresses?.firstOrNull()?.value ?: ""
            if (submitRequested) submitForm()
        } else {
            // Only the text changes here; the postcode tag, which postcodeItem and the submit
            // check read, keeps its earlier value.
            postcodeTextView.text = addresses?.firstOrNull()?.value
        }
    }

    override fun showLoadError() {

    }

    override fun showErrorMessage(message: String) {

    }

    override fun showForbiddenError(exception: ServerErrorException) {
        if (awaitingPostcode && submitRequested) {
            submitForm()
        }
    }

    override fun clearAddresses() {
        if (!awaitingPostcode) {
            // Opens the dialog with type 3, a value that none of the field click handlers pass.
            openAddressDialog(3)
        }
    }

    companion object {

        fun newInstance(): MrtrMultiSimInputAddressPersonFragment {
            val fragment = MrtrMultiSimInputAddressPersonFragment()
            // Supplies an empty arguments bundle, since the fragment takes no parameters.
            fragment.arguments = Bundle()
            return fragment
        }
    }

}
