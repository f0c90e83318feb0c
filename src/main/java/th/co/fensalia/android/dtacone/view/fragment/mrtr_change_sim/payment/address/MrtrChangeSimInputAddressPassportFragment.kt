/*
 * Collects a passport holder's billing address for the change-SIM payment flow and hands it to the
 * parent receipt fragment. Free text comes from edit texts, while province, district, sub-district
 * and postcode are picked in MrtrAddressDialogFragment and returned through onAddressesChosen,
 * which stores each picked item in the matching view's tag. The tag getters read those items back
 * for validation, dialog pre-filling and postcode lookup. Tapping the postcode field asks
 * QueryAddressPresenter for addresses of the chosen district, and the presenter's view callbacks
 * either fill the postcode or open the dialog at the postcode step. Next runs the validator chain
 * and, on success, saves the receipt and advances to payment.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_change_sim.payment.address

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
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.AddressPaymentReceipt
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.PaymentAddress
import th.co.fensalia.android.dtacone.model.postpaid.PostcodeRequestCollection
import th.co.fensalia.android.dtacone.model.self_update.RtrAddressTag
import th.co.fensalia.android.dtacone.presenter.address.QueryAddressPresenter
import th.co.fensalia.android.dtacone.view.fragment.mrtr_change_sim.payment.MrtrChangeSimAddressRecieptFragment
import th.co.fensalia.android.dtacone.widget.dialog.address.MrtrAddressDialogFragment
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

import unnamed.AddressTagValidator
import unnamed.BaseFragment
import unnamed.CompositeDisposable2
import unnamed.DependencyInjector
import unnamed.MrtrChangeSimView
import unnamed.NonBlankStringValidator
import unnamed.NonEmptyStringValidator3
import unnamed.RequiredTextRule
import unnamed.RxTransformers
import com.jakewharton.rxbinding2.view.RxView
import unnamed.SureNameValidator
import unnamed.ViewUtils

/**
 * Acts both as the presenter's view and as the address dialog's callback, so the postcode lookup
 * and dialog selections both land in this class.
 */
class MrtrChangeSimInputAddressPassportFragment : BaseFragment(),
    QueryAddressPresenter.QueryAddressView,
    MrtrAddressDialogFragment.AddressCallback {

    @Inject
    lateinit var queryAddressPresenter: QueryAddressPresenter

    /**
     * Created lazily on first use, which happens when the click streams are bound in
     * onActivityCreated.
     */
    private val subscription by lazy { CompositeDisposable2() }

    /**
     * Keeps only the first list that showAddresses receives while no search is pending; later
     * lists do not replace it.
     */
    private var addressItems: List<AddressItemData>? = null

    private lateinit var otherCardEditText: DtacClearableEditText
    private lateinit var nameEditText: DtacClearableEditText
    private lateinit var sureNameEditText: DtacClearableEditText
    private lateinit var addressEditText: DtacClearableEditText
    private lateinit var provinceView: DtacFontTextView
    private lateinit var districtView: DtacFontTextView
    private lateinit var subDistrictView: DtacFontTextView
    private lateinit var postcodeView: DtacFontTextView
    private lateinit var nextButton: DtacFontButton

    /**
     * Switches the presenter callbacks between refreshing the form and finishing a submit.
     */
    private var addressSearchPending = false
    /**
     * Set once Next is pressed, so a pending lookup result can re-run submitAddress.
     */
    private var submitRequested = false
    private var selectedSubDistrictCode = ""

    override fun getScreenName(): String {
        return ""
    }

    /**
     * Each tag getter uses a safe cast, so an unset tag or one holding another type yields null,
     * which the address tag validator then sees.
     */
    private val subDistrictData: AddressItemData?
        get() = subDistrictView.tag as? AddressItemData

    private val districtData: AddressItemData?
        get() = districtView.tag as? AddressItemData

    private val postcodeData: AddressItemData?
        get() = postcodeView.tag as? AddressItemData

    private val provinceData: AddressItemData?
        get() = provinceView.tag as? AddressItemData

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_mrtr_change_sim_input_address_passport, container, false)
        bindViews(view)
        return view
    }

    /**
     * The presenter field is lateinit and not assigned here, so it must be set by the preceding
     * call or attachView throws UninitializedPropertyAccessException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        DependencyInjector.get(requireActivity(), MrtrChangeSimView::class.java).showInputAddressPassport(this)
        queryAddressPresenter.attachView(this)
    }

    private fun bindViews(view: View) {
        otherCardEditText = view.findViewById(R.id.edtOtherCard)
        // Caps the other-card number at 50 characters.
        ViewUtils.setMaxLength(otherCardEditText, 50)
        nameEditText = view.findViewById(R.id.edtName)
        sureNameEditText = view.findViewById(R.id.edtSureName)
        addressEditText = view.findViewById(R.id.edtAddress)
        provinceView = view.findViewById(R.id.mnp_tv_province)
        districtView = view.findViewById(R.id.mnp_tv_district)
        subDistrictView = view.findViewById(R.id.mnp_tv_sub_district)
        postcodeView = view.findViewById(R.id.mnp_tv_post_code)
        nextButton = view.findViewById(R.id.btnNext)
        ViewUtils.setupEditText(nameEditText)
        ViewUtils.setupEditText(sureNameEditText)
    }

    /**
     * Each address field's clicks go through the shared scheduler transformer and into a
     * disposable kept in the composite.
     */
    private fun bindSubscriptions() {
        subscription.add(
            RxView.clicks(provinceView)
                .compose(RxTransformers.applySchedulers())
                .subscribe { o -> onProvinceClicked(o) }
        )
        subscription.add(
            RxView.clicks(districtView)
                .compose(RxTransformers.applySchedulers())
                .subscribe { o -> onDistrictClicked(o) }
        )
        subscription.add(
            RxView.clicks(subDistrictView)
                .compose(RxTransformers.applySchedulers())
                .subscribe { o -> onSubDistrictClicked(o) }
        )
        subscription.add(
            RxView.clicks(postcodeView)
                .compose(RxTransformers.applySchedulers())
                .subscribe { o -> onPostcodeClicked(o) }
        )
    }

    private fun setupNextButton() {
        nextButton.setOnClickListener { view -> onNextClicked(view) }
    }

    private fun onNextClicked(view: View) {
        submitRequested = true
        submitAddress()
    }

    /**
     * Each validator throws ValidatedRuleException at the first rule that fails, so only that
     * rule's message is shown and the later checks and navigation are skipped. The address is
     * saved before the payment step opens, so that step can use it; both casts assume this
     * fragment is hosted by MrtrChangeSimAddressRecieptFragment.
     */
    private fun submitAddress() {
        try {
            RequiredTextRule().validate(otherCardEditText.text.toString())
            NonEmptyStringValidator3().validate(nameEditText.text.toString())
            SureNameValidator().validate(sureNameEditText.text.toString())
            val tag = RtrAddressTag(subDistrictData, districtData, provinceData, postcodeData)
            NonBlankStringValidator().validate(addressEditText.text.toString())
            AddressTagValidator().validate(tag)
            (parentFragment as MrtrChangeSimAddressRecieptFragment).saveAddress(buildAddressReceipt())
            (parentFragment as MrtrChangeSimAddressRecieptFragment).openPaymentStep()
        } catch (e: ValidatedRuleException) {
            showMessageRes(e.resId)
        }
    }

    /**
     * Takes the shown text of the address views, not their tags, so the receipt holds the labels
     * the user saw.
     */
    private fun buildAddressReceipt(): AddressPaymentReceipt {
        val address = PaymentAddress.PASSPORT
        return AddressPaymentReceipt(
            otherCardEditText.text.toString(),
            nameEditText.text.toString(),
            sureNameEditText.text.toString(),
            addressEditText.text.toString(),
            provinceView.text.toString(),
            districtView.text.toString(),
            subDistrictView.text.toString(),
            postcodeView.text.toString(),
            address,
            null,
            null,
            "15"
        )
    }

    // step: 0 province, 1 district, 2 sub-district, 3 postcode
    private fun openAddressDialog(step: Int) {
        // Passes the current selections so the dialog can start from what is already chosen.
        val addressDialogFragmentCustomer = MrtrAddressDialogFragment.newInstance(step, provinceData, districtData, subDistrictData)
        addressDialogFragmentCustomer.setCallback(this)
        val fragManager = fragmentManager
        // With no fragment manager, for example when the fragment is detached, the dialog is
        // silently not shown.
        if (fragManager != null) {
            addressDialogFragmentCustomer.show(fragManager, null)
        }
    }

    private fun onProvinceClicked(o: Any?) {
        openAddressDialog(0)
    }

    private fun onDistrictClicked(o: Any?) {
        openAddressDialog(1)
    }

    private fun onSubDistrictClicked(o: Any?) {
        openAddressDialog(2)
    }

    private fun onPostcodeClicked(o: Any?) {
        requestPostcodeLookup()
    }

    /**
     * Runs only after a sub-district has been chosen. onAddressesChosen is the only place that
     * sets the tags and it sets district and sub-district together, so the district tag is set
     * here and the unchecked cast holds.
     */
    private fun requestPostcodeLookup() {
        addressSearchPending = false
        if (subDistrictView.tag != null) {
            val collection = PostcodeRequestCollection(districtView.text.toString(), provinceView.text.toString())
            val districtItemData = districtView.tag as AddressItemData
            // Queries by the district's id and sends the district and province labels alongside.
            queryAddressPresenter.loadAddressesRx(districtItemData.id, collection)
        }
    }

    /**
     * While a search is pending, only the first item's value is kept, or an empty string for an
     * empty list, and a submit already asked for is retried.
     */
    override fun showAddresses(addressItems: List<AddressItemData>) {
        if (addressSearchPending) {
            selectedSubDistrictCode = addressItems?.firstOrNull()?.value.orEmpty()
            if (submitRequested) {
                submitAddress()
            }
            return
        }
        if (this.addressItems == null && addressItems != null) {
            this.addressItems = addressItems
        }
    }

    /**
     * Outside a pending search the first result becomes the postcode text; an empty list clears
     * the field to null.
     */
    override fun showSingleAddress(addressItems: List<AddressItemData>) {
        if (addressSearchPending) {
            selectedSubDistrictCode = addressItems?.firstOrNull()?.value.orEmpty()
            if (submitRequested) {
                submitAddress()
            }
        } else {
            postcodeView.text = addressItems?.firstOrNull()?.value
        }
    }

    /**
     * A forbidden error during a pending search still retries a requested submit, so validation
     * reports what is missing.
     */
    override fun showForbiddenError(exception: ServerErrorException) {
        if (addressSearchPending) {
            if (submitRequested) {
                submitAddress()
            }
            return
        }
    }

    override fun showLoadError() {}

    /**
     * The presenter calling this outside a pending search opens the dialog straight at the
     * postcode step.
     */
    override fun clearAddresses() {
        if (!addressSearchPending) {
            openAddressDialog(3)
        }
    }

    /**
     * Ignores the choice unless province, district and sub-district are all present, which keeps
     * the earlier selection intact. The postcode may be null, and then both its tag and its text
     * are cleared.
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

    override fun showErrorMessage(message: String) {}

    /**
     * Binding here runs after onCreateView has assigned the lateinit views, which the click
     * streams and the button need.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        bindSubscriptions()
        setupNextButton()
    }

    companion object {

        /**
         * Attaches an empty arguments bundle; no values are read back from it.
         */
        fun newInstance(): MrtrChangeSimInputAddressPassportFragment {
            val fragment = MrtrChangeSimInputAddressPassportFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
