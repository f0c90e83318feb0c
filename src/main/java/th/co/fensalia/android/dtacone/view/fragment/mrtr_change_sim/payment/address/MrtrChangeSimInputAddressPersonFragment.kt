/*
 * Collects a person's card ID, branch code, name and street address, plus a province, district,
 * sub-district and postcode picked in a dialog, then validates them and hands a receipt address to
 * the parent fragment. Each picked AddressItemData is kept in its view's tag and its value in the
 * view's text, and the getters read the tags back. Clicks wired in onActivityCreated open the
 * picker or ask QueryAddressPresenter for postcodes, whose results return through the
 * QueryAddressView callbacks. Next sets nextRequested and runs submitAddress, which those
 * callbacks may rerun while awaitingAddressList is set.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_change_sim.payment.address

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
import th.co.fensalia.android.dtacone.view.fragment.mrtr_change_sim.payment.MrtrChangeSimAddressRecieptFragment
import th.co.fensalia.android.dtacone.widget.dialog.address.MrtrAddressDialogFragment
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

import unnamed.AddressTagValidator
import unnamed.BaseFragment
import unnamed.EditTextHelper
import unnamed.Injector
import unnamed.MrtrChangeSimView
import unnamed.NameValidator
import unnamed.NonBlankStringValidator
import unnamed.NonEmptyStringValidator
import unnamed.NonEmptyValidator
import unnamed.RxTransformers
import io.reactivex.disposables.CompositeDisposable
import com.jakewharton.rxbinding2.view.RxView

class MrtrChangeSimInputAddressPersonFragment : BaseFragment(), MrtrAddressDialogFragment.AddressCallback,
    QueryAddressPresenter.QueryAddressView {

    companion object {
        fun newInstance(): MrtrChangeSimInputAddressPersonFragment {
            return MrtrChangeSimInputAddressPersonFragment().apply {
                arguments = Bundle()
            }
        }
    }

    /**
     * Read in onAttach right after the injector call, so it must be assigned by then or the
     * lateinit access throws.
     */
    @Inject
    lateinit var queryAddressPresenter: QueryAddressPresenter

    /**
     * These views are assigned in bindViews during onCreateView, which runs before
     * onActivityCreated wires their listeners.
     */
    lateinit var personCardIdInput: DtacClearableEditText
    lateinit var branchCodeInput: DtacClearableEditText
    lateinit var nameInput: DtacClearableEditText
    lateinit var addressInput: DtacClearableEditText
    lateinit var provinceText: DtacFontTextView
    lateinit var districtText: DtacFontTextView
    lateinit var subDistrictText: DtacFontTextView
    lateinit var postcodeText: DtacFontTextView
    lateinit var nextButton: DtacFontButton

    /**
     * Cleared rather than disposed in onDestroyView, so a recreated view can add new subscriptions
     * to the same container.
     */
    val subscription by lazy { CompositeDisposable() }
    var addressItems: List<AddressItemData>? = null

    /**
     * While true, presenter results go to pendingPostcode instead of the screen; requestPostcode
     * resets it to false.
     */
    var awaitingAddressList = false
    /**
     * Set only by the Next button and not reset here, so the callbacks that check it can retry
     * submission.
     */
    var nextRequested = false
    var pendingPostcode: String = ""

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        bindSubscriptions()
        setupNextButton()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.get(requireActivity(), MrtrChangeSimView::class.java).showInputAddressPerson(this)
        queryAddressPresenter.attachView(this)
    }

    fun setupNextButton() {
        nextButton.setOnClickListener {
            nextRequested = true
            submitAddress()
        }
    }

    /**
     * Shows nothing; only reruns submitAddress when a lookup is awaited and Next was already
     * pressed.
     */
    override fun showForbiddenError(exception: ServerErrorException) {
        if (awaitingAddressList && nextRequested) {
            submitAddress()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_mrtr_change_sim_input_address_person, container, false)
            .also { bindViews(it) }
    }

    fun bindViews(view: View) {
        personCardIdInput = view.findViewById(R.id.edtPersonCardID)
        branchCodeInput = view.findViewById(R.id.edtBranchCode)
        nameInput = view.findViewById(R.id.edtName)

        addressInput = view.findViewById(R.id.edtAddress)
        provinceText = view.findViewById(R.id.mnp_tv_province)
        districtText = view.findViewById(R.id.mnp_tv_district)
        subDistrictText = view.findViewById(R.id.mnp_tv_sub_district)
        postcodeText = view.findViewById(R.id.mnp_tv_post_code)

        nextButton = view.findViewById(R.id.btnNext)

        // The mask holds 13 digits (1+4+5+2+1) and 4 spaces, so 17 characters fits exactly one
        // fully masked value.
        personCardIdInput.filters = arrayOf(InputFilter.LengthFilter(17))
        EditTextHelper.applyMask(personCardIdInput, "9 9999 99999 99 9")
    }

    override fun onDestroyView() {
        subscription.clear()
        super.onDestroyView()
    }

    /**
     * Province, district and sub-district clicks open the picker with 0, 1 and 2; a postcode click
     * queries the presenter instead.
     */
    fun bindSubscriptions() {
        subscription.add(
            RxView.clicks(provinceText)
                .compose(RxTransformers.applySchedulers())
                .subscribe { showAddressPicker(0) }
        )

        subscription.add(
            RxView.clicks(districtText)
                .compose(RxTransformers.applySchedulers())
                .subscribe { showAddressPicker(1) }
        )

        subscription.add(
            RxView.clicks(subDistrictText)
                .compose(RxTransformers.applySchedulers())
                .subscribe { showAddressPicker(2) }
        )

        subscription.add(
            RxView.clicks(postcodeText)
                .compose(RxTransformers.applySchedulers())
                .subscribe { requestPostcode() }
        )
    }

    /**
     * Checks run in a fixed order and stop at the first ValidatedRuleException, whose message
     * resource is shown; only when all pass is the address saved on the parent, before the payment
     * step is opened.
     */
    fun submitAddress() {
        // The parent is cast with as and only ValidatedRuleException is caught, so hosting this
        // fragment under any other parent throws.
        try {
            NonEmptyValidator().validate(personCardIdInput.text.toString())
            NonEmptyStringValidator().validate(branchCodeInput.text.toString())
            NameValidator().validate(nameInput.text.toString())
            // Any of the four tags may be null if nothing was picked; AddressTagValidator checks
            // the built tag after the street address.
            val tag = RtrAddressTag(getSelectedSubDistrict(), getSelectedDistrict(),
                    getSelectedProvince(), getSelectedPostcode())

            NonBlankStringValidator().validate(addressInput.text.toString())
            AddressTagValidator().validate(tag)

            (parentFragment as MrtrChangeSimAddressRecieptFragment)
                .saveAddress(buildPaymentAddress())

            (parentFragment as MrtrChangeSimAddressRecieptFragment)
                .openPaymentStep()
        }
        catch (ex: ValidatedRuleException) {
            showMessageRes(ex.resId)
        }
    }

    /**
     * Returns null when nothing is picked or the tag holds another type, since as? does not throw.
     */
    fun getSelectedProvince(): AddressItemData? =
        provinceText.tag as? AddressItemData

    fun getSelectedDistrict(): AddressItemData? =
        districtText.tag as? AddressItemData

    fun getSelectedSubDistrict(): AddressItemData? =
        subDistrictText.tag as? AddressItemData

    fun getSelectedPostcode(): AddressItemData? =
        postcodeText.tag as? AddressItemData

    /**
     * Location fields take the displayed text of the four views, not the AddressItemData in their
     * tags.
     */
    fun buildPaymentAddress(): AddressPaymentReceipt {
        // The card ID is sent twice: once as the first field and again as the tax ID
        return AddressPaymentReceipt(
            personCardIdInput.text.toString(),
            nameInput.text.toString(),
            "",
            addressInput.text.toString(),
            provinceText.text.toString(),
            districtText.text.toString(),
            subDistrictText.text.toString(),
            postcodeText.text.toString(),
            PaymentAddress.JURISTIC,
            personCardIdInput.text.toString(),
            branchCodeInput.text.toString(),
            "03"
        )
    }

    /**
     * While awaiting, the first item's value becomes pendingPostcode and submission retries if
     * Next was pressed; otherwise a list is cached only if none was before.
     */
    override fun showAddresses(addressItems: List<AddressItemData>) {
        if (awaitingAddressList) {
            pendingPostcode = addressItems?.firstOrNull()?.value ?: ""
            if (nextRequested) submitAddress()
            return
        }
        if (this.addressItems == null && addressItems != null) {
            this.addressItems = addressItems
        }
    }

    /**
     * Only the postcode text changes here, not the tag that getSelectedPostcode reads; an empty
     * list sets the text to null.
     */
    override fun showSingleAddress(addressItems: List<AddressItemData>) {
        if (awaitingAddressList) {
            pendingPostcode = addressItems?.firstOrNull()?.value ?: ""
            if (nextRequested) submitAddress()
            return
        }
        postcodeText.text = addressItems?.firstOrNull()?.value
    }

    override fun showLoadError() {
    }

    fun requestPostcode() {
        awaitingAddressList = false
        // The sub-district tag is only set together with non-null district and province tags in
        // onAddressesChosen, so the hard cast of the district tag below is expected to hold.
        if (subDistrictText.tag != null) {
            queryAddressPresenter.loadAddressesRx(
                (districtText.tag as AddressItemData).id,
                PostcodeRequestCollection(districtText.text.toString(), provinceText.text.toString())
            )
        }
    }

    /**
     * Passes the three current picks, any of which may be null; when fragmentManager is null the
     * dialog is built but not shown.
     */
    fun showAddressPicker(addressType: Int) {
        MrtrAddressDialogFragment.newInstance(
            addressType,
            getSelectedProvince(), getSelectedDistrict(), getSelectedSubDistrict()
        ).also { it.setCallback(this) }
            .also { dialog -> fragmentManager?.let { dialog.show(it, null) } }
    }

    override fun showErrorMessage(error: String) {
    }

    /**
     * Applies a pick only when province, district and sub-district are all non-null, so those
     * three tags change together; a null postcode clears its tag and text.
     */
    override fun onAddressesChosen(
        province: AddressItemData?,
        district: AddressItemData?,
        subDistrict: AddressItemData?,
        postcode: AddressItemData?
    ) {
        if (province != null && district != null && subDistrict != null) {
            provinceText.tag = province
            provinceText.text = province.value

            districtText.tag = district
            districtText.text = district.value

            subDistrictText.tag = subDistrict
            subDistrictText.text = subDistrict.value

            postcodeText.tag = postcode
            postcodeText.text = postcode?.value
        }
    }

    /**
     * Reopens the picker with type 3 unless a postcode lookup is awaited.
     */
    override fun clearAddresses() {
        if (!awaitingAddressList) showAddressPicker(3)
    }

    override fun getScreenName(): String {
        return ""
    }
}
