/*
 * Collects a passport customer's receipt address: the other-card field, name, surname, a free-text
 * address, and a province, district, sub-district and postcode picked through
 * MrtrAddressDialogFragment. Tapping the province, district or sub-district field opens the dialog
 * at page 0, 1 or 2. Its onAddressesChosen callback stores each chosen AddressItemData in the
 * matching view's tag and shows its value as the text. Tapping the postcode field asks
 * QueryAddressPresenter for postcodes, which come back through the QueryAddressView callbacks. The
 * Next button validates the fields in turn and, if all pass, hands an AddressPaymentReceipt to the
 * parent MrtrPrepaidAddressReceiptFragment and opens its summary, while the awaitingPostcode and
 * submitRequested flags decide whether a presenter callback resubmits.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.receipt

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

import unnamed.AddressTagValidator
import unnamed.BaseFragment
import unnamed.DependencyInjector
import unnamed.DisposableBag
import unnamed.NonBlankStringValidator
import unnamed.NonEmptyStringValidator
import unnamed.PaymentComponent
import unnamed.RequiredTextRule
import unnamed.RxTransformers
import unnamed.SureNameValidator
import com.jakewharton.rxbinding2.view.RxView
import unnamed.ViewUtils

class MrtrPrepaidInputAddressPassportFragment : BaseFragment(),
    MrtrAddressDialogFragment.AddressCallback,
    QueryAddressPresenter.QueryAddressView {
    /**
     * Holds the first non-null list that showAddresses gets while no postcode lookup is pending;
     * later lists do not replace it.
     */
    private var addresses: List<AddressItemData>? = null
    /**
     * Only queryPostcode writes this flag, and it sets it to false; while it is true, presenter
     * results go to pendingPostcode and a possible resubmit instead of to the views.
     */
    private var awaitingPostcode: Boolean = false
    /**
     * Set by the Next button and not reset here, so after the first tap every callback that checks
     * it may call submit again.
     */
    private var submitRequested: Boolean = false
    /**
     * Takes the first postcode value from a result that arrives while awaitingPostcode is set, or
     * an empty string when that list is empty.
     */
    private var pendingPostcode: String = ""

    /**
     * These views are assigned in bindViews, called from onCreateView; reading any of them before
     * that throws UninitializedPropertyAccessException.
     */
    private lateinit var edtOtherCard: DtacClearableEditText
    private lateinit var edtName: DtacClearableEditText
    private lateinit var edtSureName: DtacClearableEditText
    private lateinit var edtAddress: DtacClearableEditText
    private lateinit var tvProvince: DtacFontTextView
    private lateinit var tvDistrict: DtacFontTextView
    private lateinit var tvSubDistrict: DtacFontTextView
    private lateinit var tvPostcode: DtacFontTextView
    private lateinit var btnNext: DtacFontButton

    private val viewCache = mutableMapOf<Int, View?>()

    /**
     * Created on first use in bindSubscriptions and holds the click subscriptions of the four
     * address views.
     */
    private val subscription: DisposableBag by lazy {
        DisposableBag()
    }

    @Inject
    lateinit var queryAddressPresenter: QueryAddressPresenter

    companion object {
        /**
         * Returns a fragment with an empty arguments Bundle.
         */
        fun newInstance(): MrtrPrepaidInputAddressPassportFragment {
            val fragment = MrtrPrepaidInputAddressPassportFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both calls use views bound in onCreateView, which the fragment lifecycle runs before
        // this callback.
        bindSubscriptions()
        setNextClickListener()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must come first: queryAddressPresenter is lateinit, so attachView below would
        // throw without it.
        DependencyInjector
                .getComponent(requireActivity(), PaymentComponent::class.java)
                .showInputAddressPassport(this)
        queryAddressPresenter.attachView(this)
    }

    override fun getScreenName(): String {
        return ""
    }

    private fun setNextClickListener() {
        btnNext.setOnClickListener { onNextClicked(it) }
    }

    /**
     * Retries submit only when both flags are set; otherwise the error is dropped.
     */
    override fun showForbiddenError(exception: ServerErrorException) {
        if (awaitingPostcode && submitRequested) {
            submit()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.mrtr_input_address_passport_fragment, container, false)
                .apply { bindViews(this) }
    }

    private fun submit() {
        try {

            // The validators run in this order, and the first failure throws
            // ValidatedRuleException, so the user sees one message, for the earliest bad field.
            RequiredTextRule().validate(edtOtherCard.text.toString())

            NonEmptyStringValidator().validate(edtName.text.toString())

            SureNameValidator().validate(edtSureName.text.toString())

            // Built from the view tags, not their text, so a field the dialog never filled gives
            // null here. The tag is checked only after the free-text address passes.
            val addressTag = RtrAddressTag(getSubDistrictData(), getDistrictData(), getProvinceData(), getPostcodeData())

            NonBlankStringValidator().validate(edtAddress.text.toString())

            // Only when every check passes is the receipt saved and the summary opened on the
            // parent, which must be a MrtrPrepaidAddressReceiptFragment or the cast throws
            // ClassCastException.
            AddressTagValidator().validate(addressTag)

            (parentFragment as MrtrPrepaidAddressReceiptFragment).saveAddress (buildPaymentReceipt())

            (parentFragment as MrtrPrepaidAddressReceiptFragment).openSummary ()

        } catch (e: ValidatedRuleException) {
            // The exception's resId chooses the message shown.
            showMessageRes(e.resId)
        }
    }

    /**
     * Any tag that is not an AddressItemData, null included, yields null; the three getters below
     * work the same way for their own views.
     */
    private fun getSubDistrictData(): AddressItemData? {
        return if (tvSubDistrict.tag is AddressItemData) {
            tvSubDistrict.tag as AddressItemData
        } else {
            null
        }
    }


    private fun getDistrictData(): AddressItemData? {
        return if (tvDistrict.tag is AddressItemData) {
            tvDistrict.tag as AddressItemData
        } else {
            null
        }
    }

    private fun getProvinceData(): AddressItemData? {
        return if (tvProvince.tag is AddressItemData) {
            tvProvince.tag as AddressItemData
        } else {
            null
        }
    }

    private fun getPostcodeData(): AddressItemData? {
        return if (tvPostcode.tag is AddressItemData) {
            tvPostcode.tag as AddressItemData
        } else {
            null
        }
    }

    /**
     * Reads the displayed text rather than the tags, so a postcode set by showSingleAddress is
     * included even though its tag did not change.
     */
    fun buildPaymentReceipt(): AddressPaymentReceipt {
        val otherCard = edtOtherCard.text.toString()
        val name = edtName.text.toString()
        val sureName = edtSureName.text.toString()
        val address = edtAddress.text.toString()
        val province = tvProvince.text.toString()
        val district = tvDistrict.text.toString()
        val subDistrict = tvSubDistrict.text.toString()
        val postcode = tvPostcode.text.toString()

        // The receipt type is always PaymentAddress.PASSPORT, and the trailing arguments are fixed
        // values.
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

    override fun onAddressesChosen(
        provinces: AddressItemData?,
        districts: AddressItemData?,
        subDistricts: AddressItemData?,
        postcodes: AddressItemData?
    ) {
        // A choice missing province, district or sub-district is ignored, and the earlier values
        // stay. The postcode may be null, which clears both its tag and its text.
        if (provinces != null && districts != null && subDistricts != null) {
            tvProvince.tag = provinces
            tvProvince.text = provinces.value

            tvDistrict.tag = districts
            tvDistrict.text = districts.value

            tvSubDistrict.tag = subDistricts
            tvSubDistrict.text = subDistricts.value

            tvPostcode.tag = postcodes
            tvPostcode.text = postcodes?.value
        }
    }

    private fun queryPostcode() {
        // Clears the flag before querying, so the results of this query update tvPostcode instead
        // of resubmitting.
        awaitingPostcode = false
        // In this class the sub-district tag is set only together with a non-null district in
        // onAddressesChosen, so the district cast below holds once this check passes.
        if (tvSubDistrict.tag != null) {
            // Sends the district id together with the district and province names shown on screen.
            queryAddressPresenter.loadAddressesRx(
                (tvDistrict.tag as AddressItemData).id,
                PostcodeRequestCollection(tvDistrict.text.toString(), tvProvince.text.toString())
            )
        }
    }

    override fun showAddresses(addresses: List<AddressItemData>) {
        if (awaitingPostcode) {
            // Keeps only the first value; an empty list gives an empty string.
            pendingPostcode = addresses?.firstOrNull()?.value ?: ""
            if (submitRequested) {
                submit()
            }
        } else {
            // Stores the first list received; later lists are ignored.
            if (this.addresses == null && addresses != null) {
                this.addresses = addresses
            }
        }
    }

    override fun showSingleAddress(addresses: List<AddressItemData>) {
        if (awaitingPostcode) {
            pendingPostcode = addresses?.firstOrNull()?.value ?: ""
            if (submitRequested) {
                submit()
            }
        } else {
            // Only the text changes here; tvPostcode.tag keeps the item the dialog chose.
            tvPostcode.text = addresses?.firstOrNull()?.value
        }
    }

    override fun showLoadError() {
    }

    private fun bindViews(view: View) {
        with(view) {
            edtOtherCard = findViewById(R.id.edtOtherCard)
            // Limits the other-card field to 50 characters.
            ViewUtils.setMaxLength(edtOtherCard, 50)
            edtName = findViewById(R.id.edtName)
            edtSureName = findViewById(R.id.edtSureName)
            edtAddress = findViewById(R.id.edtAddress)
            tvProvince = findViewById(R.id.mnp_tv_province)
            tvDistrict = findViewById(R.id.mnp_tv_district)
            tvSubDistrict = findViewById(R.id.mnp_tv_sub_district)
            tvPostcode = findViewById(R.id.mnp_tv_post_code)
            btnNext = findViewById(R.id.btnNext)
            // Both name fields get the same input filter.
            ViewUtils.applyNameInputFilter(edtName)
            ViewUtils.applyNameInputFilter(edtSureName)
        }
    }

    override fun clearAddresses() {
        // Opens the dialog at page 3 unless a postcode lookup is pending.
        if (!awaitingPostcode) {
            showAddressDialog(page = 3)
        }
    }

    override fun showErrorMessage(message: String) {
    }

    /**
     * The page picks the dialog's starting step, and the current province, district and
     * sub-district tags are passed along with it.
     */
    private fun showAddressDialog(page: Int) {
        val dialog = MrtrAddressDialogFragment.newInstance(
            page, getProvinceData(), getDistrictData(),
            getSubDistrictData()
        )
        dialog.setCallback(this)
        // Nothing is shown when the fragment has no FragmentManager.
        fragmentManager?.let { dialog.show(it, null) }
    }

    private fun bindSubscriptions() {
        // Each click passes through RxTransformers.viewEventTransformer before its handler runs.
        subscription.add(RxView
            .clicks(tvProvince)
            .compose(RxTransformers.viewEventTransformer())
            .subscribe { onProvinceTextChanged(it) }
        )
        subscription.add(RxView
            .clicks(tvDistrict)
            .compose(RxTransformers.viewEventTransformer())
            .subscribe { onDistrictTextChanged(it) }
        )
        subscription.add(RxView
            .clicks(tvSubDistrict)
            .compose(RxTransformers.viewEventTransformer())
            .subscribe { onSubDistrictTextChanged(it) }
        )
        subscription.add(RxView
            .clicks(tvPostcode)
            .compose(RxTransformers.viewEventTransformer())
            .subscribe { onPostcodeTextChanged(it) }
        )
    }

    /**
     * Despite the name, this handles a postcode click; the click value is not used.
     */
    private fun onPostcodeTextChanged(o: Any?) {
        queryPostcode()
    }

    private fun onProvinceTextChanged(o: Any?) {
        showAddressDialog(0)
    }

    private fun onDistrictTextChanged(o: Any?) {
        showAddressDialog(1)
    }

    private fun onSubDistrictTextChanged(o: Any?) {
        showAddressDialog(2)
    }

    private fun onNextClicked(view: View) {
        // The flag is set before submit so that later postcode callbacks can resubmit.
        submitRequested = true
        submit()
    }

    private fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Clears viewCache together with the view so that no cached View outlives it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
