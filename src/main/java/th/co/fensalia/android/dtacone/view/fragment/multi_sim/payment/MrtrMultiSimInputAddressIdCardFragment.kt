/*
 * A form screen that collects an ID card number, a name, a surname and a street address, plus a
 * province, district, sub-district and postcode chosen through MrtrAddressDialogFragment. Each
 * chosen address level is kept as an AddressItemData in the tag of its text view, and the picker
 * reads those tags back as its starting selection. On Next the fields are validated in order, and
 * the parent MrtrMultiSimAddressReceiptFragment receives an AddressPaymentReceipt. While a
 * postcode lookup through QueryAddressPresenter is pending, submitPending lets the presenter
 * callbacks retry the submit. onResume can prefill the whole form once from the activity's view
 * model.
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
import th.co.fensalia.android.dtacone.view.activity.multi_sim.MrtrPrepaidMultiSimActivity
import th.co.fensalia.android.dtacone.widget.dialog.address.MrtrAddressDialogFragment
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

import unnamed.BaseFragment
import unnamed.CompositeDisposable2
import unnamed.EditTextHelper
import unnamed.IdCardUtil
import unnamed.IdCardValidator
import unnamed.Injector
import unnamed.MrtrPrepaidMultiSimView
import unnamed.NonBlankStringValidator
import unnamed.NonEmptyStringValidator
import unnamed.AddressTagValidator
import unnamed.RxTransformers
import com.jakewharton.rxbinding2.view.RxView
import unnamed.StringUtils
import unnamed.SurnameValidator

class MrtrMultiSimInputAddressIdCardFragment : BaseFragment(),
    MrtrAddressDialogFragment.AddressCallback,
    QueryAddressPresenter.QueryAddressView {
    private lateinit var idCardInput: DtacClearableEditText
    private lateinit var nameInput: DtacClearableEditText
    private lateinit var surnameInput: DtacClearableEditText
    private lateinit var addressInput: DtacClearableEditText
    private lateinit var provinceView: DtacFontTextView
    private lateinit var districtView: DtacFontTextView
    private lateinit var subDistrictView: DtacFontTextView
    private lateinit var postcodeView: DtacFontTextView
    private lateinit var nextButton: DtacFontButton
    /**
     * Set only in showAddresses, outside postcode mode, and only the first time; later lists never
     * replace it.
     */
    private var addressList: List<AddressItemData>? = null
    @Inject
    lateinit var queryAddressPresenter: QueryAddressPresenter
    /**
     * Created on first use; its subscriptions are cleared in onDestroyView and again whenever
     * onProvinceChosen rebinds the address clicks.
     */
    private val disposables by lazy { CompositeDisposable2() }
    /**
     * Set to true by requestPostcode and never reset here. Once true, the presenter callbacks
     * treat every result as a postcode answer, and clearAddresses stops opening the picker.
     */
    private var postcodeRequested = false
    private var postcode = ""
    /**
     * Set by the Next button and cleared only after a successful submit. If a validation fails, it
     * stays true, so a later postcode answer runs submitForm again.
     */
    private var submitPending: Boolean = false

    private fun setupClicks() {
        subscribeAddressClicks()
        bindNextButton()
    }

    /**
     * Marks postcode mode before calling the presenter, so the callbacks that answer this lookup
     * take the postcode branch.
     */
    private fun requestPostcode(amphur: String, province: String) {
        postcodeRequested = true
        queryAddressPresenter.fetchPostcodeInfoRx(PostcodeRequestCollection(amphur, province))
    }

    private fun bindNextButton() {
        nextButton.setOnClickListener(this::onNextClicked)
    }

    private fun onNextClicked(v: View) {
        submitPending = true
        submitForm()
    }

    /**
     * The tag holds whatever was last stored by onAddressesChosen or onResume; as? gives null when
     * the tag is unset or holds another type.
     */
    private fun getDistrictData(): AddressItemData? {
        return districtView.tag as? AddressItemData
    }

    private fun getProvinceData(): AddressItemData? {
        return provinceView.tag as? AddressItemData
    }

    private fun getSubDistrictData(): AddressItemData? {
        return subDistrictView.tag as? AddressItemData
    }

    private fun getPostcodeData() = postcodeView.tag as? AddressItemData

    /**
     * In postcode mode, the first item's value becomes the postcode, and an empty list gives "".
     * If the user has already pressed Next, the submit is retried with the new value.
     */
    override fun showAddresses(addressList: List<AddressItemData>) {
        if (postcodeRequested) {
            postcode = addressList?.firstOrNull()?.value ?: ""
            postcodeView.text = postcode
            if (submitPending) {
                submitForm()
            }
        } else {
            // Keeps only the first list received; later calls leave the stored list unchanged.
            if (this.addressList == null) {
                if (addressList != null) {
                    this.addressList = addressList
                }
            }
        }
    }

    /**
     * Same postcode handling as showAddresses. Outside postcode mode, the first value is only
     * displayed, and the postcode tag is left unchanged.
     */
    override fun showSingleAddress(addressList: List<AddressItemData>) {
        if (postcodeRequested) {
            postcode = addressList?.firstOrNull()?.value ?: ""
            postcodeView.text = postcode
            if (submitPending) {
                submitForm()
            }
        } else {
            postcodeView.text = addressList?.firstOrNull()?.value
        }
    }

    /**
     * An empty address result opens the picker on its postcode tab (3), but only when no postcode
     * lookup has been made.
     */
    override fun clearAddresses() {
        if (!postcodeRequested) {
            showAddressPicker(3)
        }
    }

    private fun onProvinceTapped(o: Any?) {
        showAddressPicker(0)
    }

    /**
     * Clearing first drops every earlier click subscription, including the ones from
     * subscribeAddressClicks. RxView.clicks installs its own click listener, so this also replaces
     * the warning listeners set in onResume. The new handlers open the same tabs as before.
     */
    private fun onProvinceChosen() {
        getSubscriptions().clear()
        getSubscriptions().add(RxView.clicks(provinceView).compose(RxTransformers.applySchedulers())
            .subscribe(this::onProvinceTapped))
        getSubscriptions().add(RxView.clicks(districtView).compose(RxTransformers.applySchedulers())
            .subscribe(this::onDistrictSelectionTapped))
        getSubscriptions().add(RxView.clicks(subDistrictView).compose(RxTransformers.applySchedulers())
            .subscribe(this::onSubDistrictSelectionTapped))
        getSubscriptions().add(RxView.clicks(postcodeView).compose(RxTransformers.applySchedulers())
            .subscribe(this::onPostcodeSelectionTapped))
    }

    private fun onDistrictTapped(o: Any?) {
        showAddressPicker(1)
    }

    private fun onDistrictSelectionTapped(xo: Any?) {
        showAddressPicker(1)
    }

    private fun onSubDistrictTapped(o: Any?) {
        showAddressPicker(2)
    }

    private fun onSubDistrictSelectionTapped(o: Any?) {
        showAddressPicker(2)
    }

    private fun onPostcodeTapped(o: Any?) {
        showAddressPicker(3)
    }

    private fun onPostcodeSelectionTapped(xo: Any?) {
        showAddressPicker(3)
    }

    override fun getScreenName(): String {
        return MrtrMultiSimInputAddressIdCardFragment::class.java.name
    }

    /**
     * Tabs passed to the picker are 0 for province, 1 for district, 2 for sub-district and 3 for
     * postcode.
     */
    private fun subscribeAddressClicks() {
        getSubscriptions().add(
            RxView.clicks(provinceView).compose(RxTransformers.applySchedulers())
                .subscribe(this::onProvinceTapped)
        )
        getSubscriptions().add(RxView.clicks(districtView).compose(RxTransformers.applySchedulers())
            .subscribe(this::onDistrictTapped))
        getSubscriptions().add(
            RxView.clicks(
                subDistrictView
            ).compose(RxTransformers.applySchedulers()).subscribe(this::onSubDistrictTapped)
        )
        getSubscriptions().add(
            RxView.clicks(postcodeView).compose(RxTransformers.applySchedulers())
                .subscribe(this::onPostcodeTapped)
        )

    }

    /**
     * Runs after onCreateView has bound the views, which the click subscriptions need.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupClicks()
    }

    /**
     * The presenter field is lateinit, so attachView must come after the Injector call; reading
     * the field before it is set throws.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector
            .get(requireActivity(), MrtrPrepaidMultiSimView::class.java)
            .showInputAddressIdCard(this)
        queryAddressPresenter.attachView(this)
    }

    override fun showErrorMessage(message: String) {

    }

    /**
     * The dialog opens on the given tab and starts from the current province, district and
     * sub-district tags, any of which may be null. Nothing is shown when the fragment has no
     * fragmentManager.
     */
    private fun showAddressPicker(tab: Int) {
        val addressDialog = MrtrAddressDialogFragment.newInstance(
            tab,
            getProvinceData(),
            getDistrictData(),
            getSubDistrictData()
        )
        with(addressDialog) {
            setCallback(this@MrtrMultiSimInputAddressIdCardFragment)
        }
        fragmentManager?.let {
            addressDialog.show(it, null)
        }
    }

    override fun showLoadError() {

    }

    /**
     * Only a forbidden error during a pending submit retries the form. The form then proceeds with
     * whatever postcode the view already holds.
     */
    override fun showForbiddenError(ex: ServerErrorException) {
        if (postcodeRequested && submitPending) {
            submitForm()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.mrtr_multi_sim_input_address_id_card, container, false)
        bindViews(view)
        return view
    }

    /**
     * Disposes the click subscriptions before the views they reference are released.
     */
    override fun onDestroyView() {
        getSubscriptions().clear()
        super.onDestroyView()
    }

    private fun bindViews(view: View) {
        idCardInput = view.findViewById(R.id.edtIdCard)
        nameInput = view.findViewById(R.id.edtName)
        surnameInput = view.findViewById(R.id.edtSureName)
        addressInput = view.findViewById(R.id.edtAddress)
        provinceView = view.findViewById(R.id.mnp_tv_province)
        districtView = view.findViewById(R.id.mnp_tv_district)
        subDistrictView = view.findViewById(R.id.mnp_tv_sub_district)
        postcodeView = view.findViewById(R.id.mnp_tv_post_code)
        nextButton = view.findViewById(R.id.btnNext)
        // 17 is the length of the mask below: 13 digits plus 4 spaces.
        idCardInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(17))
        EditTextHelper.applyMask(idCardInput, "9 9999 99999 99 9")
        EditTextHelper.applyClearable(nameInput)
        EditTextHelper.applyClearable(surnameInput)
    }

    /**
     * The dialog reports what the user picked. The views change only when province, district and
     * sub-district are all non-null.
     */
    override fun onAddressesChosen(
        province: AddressItemData?,
        district: AddressItemData?,
        subDistrict: AddressItemData?,
        postcode: AddressItemData?
    ) {
        if (province != null && district != null && subDistrict != null) {
            provinceView.tag = province
            provinceView.text = province.value
            districtView.tag = district
            districtView.text = district.value
            subDistrictView.tag = subDistrict
            subDistrictView.text = subDistrict.value
            // The postcode may be null, which clears both its tag and its text.
            postcodeView.tag = postcode
            postcodeView.text = postcode?.value
        }

        // A province alone is enough to rebind the address clicks, even when the views above were
        // not updated.
        if (province != null) {
            onProvinceChosen()
        }
    }

    private fun getSubscriptions(): CompositeDisposable2 {
        return disposables
    }

    /**
     * requireActivity throws when the fragment is detached; the cast yields null under any other
     * activity type.
     */
    private fun getPrepaidActivity(): MrtrPrepaidMultiSimActivity? {
        return requireActivity() as? MrtrPrepaidMultiSimActivity
    }

    override fun onResume() {
        super.onResume()
        getPrepaidActivity()?.let {
            val model = it.viewModel
            // One-shot prefill: the flag is reset after the prefill, so later resumes keep the
            // user's edits.
            if (model?.isReadCardInAddress == true) {
                // Prefill the form from the ID card data held by the activity
                model.getSecondaryIdCardInformation()?.let { data ->
                    idCardInput.run {
                        setText("")
                        append(data.idNumber)
                    }
                    nameInput.setText(StringUtils.toDisplayText(data.firstName))
                    surnameInput.setText(StringUtils.toDisplayText(data.issueDate))
                    addressInput.setText(StringUtils.toDisplayText(data.addressSummary))
                    provinceView.setText(StringUtils.toDisplayText(data.province))
                    // Tags are built with id 0 so that the getters return data, and
                    // AddressTagValidator sees it, even though the picker was never used.
                    provinceView.tag =
                        AddressItemData(0, StringUtils.toDisplayText(data.province))
                    districtView.setText(StringUtils.toDisplayText(data.district))
                    districtView.tag =
                        AddressItemData(0, StringUtils.toDisplayText(data.district))
                    subDistrictView.setText(StringUtils.toDisplayText(data.postcode))
                    subDistrictView.tag =
                        AddressItemData(0, StringUtils.toDisplayText(data.postcode))
                    postcodeView.setText(StringUtils.toDisplayText(data.note))
                    postcodeView.tag = AddressItemData(0, StringUtils.toDisplayText(data.note))

                    val district = data.district
                    val province = data.province
                    // A postcode lookup is started only when both district and province are
                    // present.
                    if (!district.isNullOrEmpty() && !province.isNullOrEmpty()) {
                        requestPostcode(district, province)
                    }
                    // Until a province is picked again, these views only show the select-amphur
                    // message instead of opening the picker.
                    districtView.setOnClickListener(this::onDistrictClickWithoutProvince)
                    subDistrictView.setOnClickListener(this::onSubDistrictClickWithoutProvince)
                    postcodeView.setOnClickListener(this::onPostcodeClickWithoutProvince)
                }
                model.isReadCardInAddress = false
            }
        }
    }

    private fun onDistrictClickWithoutProvince(view: View) {
        showMessageRes(R.string.mrtr_error_select_amphur)
    }

    private fun onSubDistrictClickWithoutProvince(view: View) {
        showMessageRes(R.string.mrtr_error_select_amphur)
    }

    private fun onPostcodeClickWithoutProvince(view: View) {
        showMessageRes(R.string.mrtr_error_select_amphur)
    }

    /**
     * The validators run in field order, and the first one that fails throws
     * ValidatedRuleException, whose resId is shown. The parent is reached only when every check
     * passes.
     */
    private fun submitForm() {
        try {
            // Strips the mask spaces, so "1 2345 67890 12 3" is checked as "1234567890123".
            IdCardValidator().validate(idCardInput.text.toString().replace(" ", ""))
            NonEmptyStringValidator().validate(nameInput.text.toString())
            SurnameValidator().validate(surnameInput.text.toString())
            // Built from the view tags, not the displayed text, so AddressTagValidator checks the
            // stored selections.
            val addressTag = RtrAddressTag(
                getSubDistrictData(),
                getDistrictData(),
                getProvinceData(),
                getPostcodeData()
            )
            NonBlankStringValidator().validate(addressInput.text.toString())
            AddressTagValidator().validate(addressTag)
            (parentFragment as MrtrMultiSimAddressReceiptFragment).saveAddress(paymentReceipt)
            (parentFragment as MrtrMultiSimAddressReceiptFragment).openSummaryScreen()
            // Cleared only after the parent has saved the receipt and opened the summary.
            submitPending = false
        } catch (ex: ValidatedRuleException) {
            showMessageRes(ex.resId)
        }
    }

    /**
     * Recomputed on each read from the displayed text of every field, not from the tags, with the
     * ID number's mask spaces removed.
     */
    private val paymentReceipt: AddressPaymentReceipt
        get() {
            val como = idCardInput.text.toString().replace(" ", "")
            val name = nameInput.text.toString()
            val surname = surnameInput.text.toString()
            val address = addressInput.text.toString()
            val province = provinceView.text.toString()
            val district = districtView.text.toString()
            val subDistrict = subDistrictView.text.toString()
            val postcode = postcodeView.text.toString()

            // Marks the receipt as an ID card address and passes fixed values for the last three
            // arguments.
            return AddressPaymentReceipt(
                como,
                name,
                surname,
                address,
                province,
                district,
                subDistrict,
                postcode,
                PaymentAddress.IDCARD,
                null,
                null,
                "01"
            )
        }

    companion object {
        /**
         * Uses an empty argument bundle; all of the form's data comes from user input or from the
         * activity's view model.
         */
        fun newInstance(): MrtrMultiSimInputAddressIdCardFragment {
            val args = Bundle()
            val fragment = MrtrMultiSimInputAddressIdCardFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
