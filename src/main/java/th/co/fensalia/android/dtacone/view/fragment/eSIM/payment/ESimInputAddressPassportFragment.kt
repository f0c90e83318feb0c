/*
 * Collects a payment address for the passport case: four text fields plus province, district,
 * sub-district and postcode picked in MrtrAddressDialogFragment, with each pick stored as
 * AddressItemData in that text view's tag. Views are bound in onCreateView, and the click streams
 * and Next listener are wired later in onActivityCreated, so the views exist before anything
 * subscribes. Tapping the postcode field asks QueryAddressPresenter for postcodes, and the results
 * come back through the QueryAddressView callbacks. Next validates the fields, builds an
 * AddressPaymentReceipt from the shown text and passes it to the parent
 * ESimAddressReceiptFragment, which then moves to the summary.
 */
package th.co.fensalia.android.dtacone.view.fragment.eSIM.payment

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
import th.co.fensalia.android.dtacone.widget.dialog.address.MrtrAddressDialogFragment
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import unnamed.BaseFragment
import unnamed.CompositeDisposable2
import unnamed.EditTextHelper
import unnamed.AddressTagValidator
import unnamed.ESimNavigator
import unnamed.Injector
import unnamed.NonBlankStringValidator
import unnamed.NonEmptyStringValidator
import unnamed.RequiredTextRule
import unnamed.RxTransformers
import com.jakewharton.rxbinding2.view.RxView
import unnamed.SureNameValidator

/**
 * Implements AddressCallback to receive dialog picks and QueryAddressView to receive presenter
 * results.
 */
class ESimInputAddressPassportFragment : BaseFragment(), MrtrAddressDialogFragment.AddressCallback, QueryAddressPresenter.QueryAddressView {

    @Inject
    lateinit var queryAddressPresenter: QueryAddressPresenter

    private lateinit var otherCardEditText: DtacClearableEditText
    private lateinit var nameEditText: DtacClearableEditText
    private lateinit var sureNameEditText: DtacClearableEditText
    private lateinit var addressEditText: DtacClearableEditText

    private lateinit var provinceTextView: DtacFontTextView
    private lateinit var districtTextView: DtacFontTextView
    private lateinit var subDistrictTextView: DtacFontTextView
    private lateinit var postcodeTextView: DtacFontTextView

    private lateinit var nextButton: DtacFontButton

    /**
     * Only the first non-null list from showAddresses outside postcode mode is kept; later lists
     * never replace it.
     */
    private var addressItems: List<AddressItemData>? = null
    /**
     * Decides how presenter results are used; requestPostcode sets it false, so postcode results
     * then go to postcodeTextView and an empty result reopens the dialog.
     */
    private var postcodeMode = false
    /**
     * Set by Next and never reset here, so later postcode-mode results go on to submit again.
     */
    private var submitRequested = false

    override fun getScreenName() = ESimInputAddressPassportFragment::class.java.name

    private val subscription by lazy { CompositeDisposable2() }

    /**
     * Filled only in postcode mode with the first result's value, or "" when the list is empty.
     */
    private var postcodeText: String = ""

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeFieldClicks()
        bindNextButton()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_e_sim_input_address_passport, container, false)
        bindViews(v)
        return v
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val navigator = Injector.get(activity, ESimNavigator::class.java)

        navigator.showInputAddressPassport(this)

        // queryAddressPresenter is lateinit, so it must already be set by this point or this
        // access throws.
        queryAddressPresenter.attachView(this)
    }

    override fun showLoadError() {

    }

    override fun showErrorMessage(message: String) {

    }

    override fun showAddresses(addressItems: List<AddressItemData>) {
        if (postcodeMode) {
            // An empty list gives "" here, not null.
            postcodeText = addressItems?.firstOrNull()?.value ?: ""

            // When Next was already pressed, the submit is re-run with the new postcode.
            if (submitRequested) submitAddress()
        }
        else if (this.addressItems == null && addressItems != null) {
            this.addressItems = addressItems
        }

    }

    override fun showSingleAddress(addressItems: List<AddressItemData>) {
        if (postcodeMode) {
            postcodeText = addressItems?.firstOrNull()?.value ?: ""

            if (submitRequested) submitAddress()
        } else {
            // Only the text changes; the tag from the dialog stays, so the postcode getter and
            // AddressTagValidator still see the dialog's pick. An empty list sets the text to
            // null.
            postcodeTextView.text = addressItems?.firstOrNull()?.value
        }
    }

    override fun clearAddresses() {

        if (!postcodeMode) {
            // A query with no results reopens the dialog on page 3 with the current picks.
            showAddressDialog(3)
        }
    }

    override fun onAddressesChosen(
        province: AddressItemData?,
        district: AddressItemData?,
        subDistrict: AddressItemData?,
        postcode: AddressItemData?
    ) {
        // A partial pick is ignored as a whole, so the previous province, district and
        // sub-district stay as they were.
        if (province != null && district != null && subDistrict != null) {

            provinceTextView.tag = province
            provinceTextView.text = province.value

            districtTextView.tag = district
            districtTextView.text = district.value

            subDistrictTextView.tag = subDistrict
            subDistrictTextView.text = subDistrict.value

            // Postcode may be null, which clears both its tag and its text.
            this.postcodeTextView.tag = postcode
            this.postcodeTextView.text = postcode?.value
        }
    }

    override fun showForbiddenError(exception: ServerErrorException) {
        if (postcodeMode && submitRequested) {
            submitAddress()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun bindViews(view: View) {
        otherCardEditText = view.findViewById<DtacClearableEditText>(R.id.edtOtherCard).apply {
            // Caps this field at 50 characters.
            EditTextHelper.setMaxLength(this, 50)
        }

        nameEditText = view.findViewById(R.id.edtName)
        sureNameEditText = view.findViewById(R.id.edtSureName)
        addressEditText = view.findViewById(R.id.edtAddress)


        provinceTextView = view.findViewById(R.id.mnp_tv_province)
        districtTextView = view.findViewById(R.id.mnp_tv_district)
        subDistrictTextView = view.findViewById(R.id.mnp_tv_sub_district)
        postcodeTextView = view.findViewById(R.id.mnp_tv_post_code)

        nextButton = view.findViewById(R.id.btnNext)

        // Name and surname fields get the same input filter.
        EditTextHelper.applyNameFilter(nameEditText)
        EditTextHelper.applyNameFilter(sureNameEditText)
    }

    private fun observeFieldClicks() {
        // Each click runs through applySchedulers and opens the dialog on the page for that field:
        // province 0, district 1, sub-district 2; postcode clicks query instead.
        subscription.add(
            RxView.clicks(provinceTextView).compose(RxTransformers.applySchedulers()).subscribe(this::onProvinceChanged)
        )

        subscription.add(
            RxView.clicks(districtTextView).compose(RxTransformers.applySchedulers()).subscribe(this::onDistrictChanged)
        )

        subscription.add(
            RxView.clicks(subDistrictTextView).compose(RxTransformers.applySchedulers()).subscribe(this::onSubDistrictChanged)
        )

        subscription.add(
            RxView.clicks(postcodeTextView).compose(RxTransformers.applySchedulers()).subscribe(this::onPostcodeChanged)
        )
    }

    private fun onProvinceChanged(v: Any) {
        showAddressDialog(0)
    }

    private fun onDistrictChanged(v: Any) {
        showAddressDialog(1)
    }

    private fun onSubDistrictChanged(v: Any) {
        showAddressDialog(2)
    }

    private fun onPostcodeChanged(v: Any) {
        requestPostcode()
    }

    private fun onNextClicked(view: View) {
        // Recorded before submitting so later async results know a submit was asked for.
        submitRequested = true
        submitAddress()
    }

    /**
     * Passes the current tag picks so the dialog opens at the given page with earlier choices
     * filled in.
     */
    private fun showAddressDialog(addressCategory: Int) {
        val dialog =
            MrtrAddressDialogFragment.newInstance(
                showPage = addressCategory,
                province = province,
                district = district,
                subDistrict = subDistrict
            )
        dialog.setCallback(this)

        // With no fragmentManager the dialog is quietly not shown.
        dialog.show(fragmentManager ?: return, null)
    }

    private fun submitAddress() {

        // Validators run in this order; the first failing one throws, its resId message is shown,
        // and later checks and the save are skipped.
        try {
            RequiredTextRule().validate(otherCardEditText.text.toString())
            NonEmptyStringValidator().validate(nameEditText.text.toString())
            SureNameValidator().validate(sureNameEditText.text.toString())

            // Built from the tags, not the shown text, so a null postcode tag reaches
            // AddressTagValidator even when postcodeTextView shows text.
            val addressTag = RtrAddressTag(
                subDistrict,
                district,
                province,
                postcode
            )

            NonBlankStringValidator().validate(addressEditText.text.toString())
            AddressTagValidator().validate(addressTag)

            // If the parent is not ESimAddressReceiptFragment, nothing is saved and no message is
            // shown.
            val parent = parentFragment as? ESimAddressReceiptFragment ?: return
            parent.saveAddress(createPaymentReceipt())
            parent.navigateToSummary()

        } catch (e:ValidatedRuleException) {
            showMessageRes(e.resId)
        }
    }

    /**
     * Reads only the shown text, so the receipt carries whatever the views show, including a
     * postcode written by showSingleAddress.
     */
    private fun createPaymentReceipt(): AddressPaymentReceipt {
        val otherCard = otherCardEditText.text.toString()
        val name = nameEditText.text.toString()
        val sureName = sureNameEditText.text.toString()
        val address = addressEditText.text.toString()
        val province = provinceTextView.text.toString()
        val district = districtTextView.text.toString()
        val subDistrict = subDistrictTextView.text.toString()
        val postcode = postcodeTextView.text.toString()

        return AddressPaymentReceipt(
            otherCard,
            name,
            sureName,
            address,
            province,
            district,
            subDistrict,
            postcode,
            PaymentAddress.PASSPORT,
            null,
            null,
            "15"
        )
    }

    private fun requestPostcode() {

        // Postcode results are then routed to postcodeTextView rather than postcodeText.
        postcodeMode = false

        // onAddressesChosen sets the province, district and sub-district tags together, so a set
        // sub-district tag means the district tag below is set too.
        if (subDistrictTextView.tag != null) {

            val districtName = districtTextView.text.toString()
            val provinceName = provinceTextView.text.toString()

            val params = PostcodeRequestCollection(
                districtName,
                provinceName
            )

            // The query uses the district's id plus the district and province names as shown.
            queryAddressPresenter.loadAddressesRx((districtTextView.tag as AddressItemData).id, params)
        }
    }

    private fun bindNextButton() {
        nextButton.setOnClickListener(this::onNextClicked)
    }

    /**
     * Null when no pick has been made or the tag holds another type; the other three getters
     * follow the same rule.
     */
    private val province: AddressItemData?
        get() {
            return provinceTextView.tag as? AddressItemData
        }

    private val district: AddressItemData?
        get() {
            return districtTextView.tag as? AddressItemData
        }

    private val subDistrict: AddressItemData?
        get() {
            return subDistrictTextView.tag as? AddressItemData
        }

    private val postcode: AddressItemData?
        get() {
            return postcodeTextView.tag as? AddressItemData
        }

    companion object {
        /**
         * Attaches an empty arguments Bundle.
         */
        fun newInstance(): ESimInputAddressPassportFragment{
            with(ESimInputAddressPassportFragment()) {
                arguments = Bundle()
                return this
            }
        }
    }
}
