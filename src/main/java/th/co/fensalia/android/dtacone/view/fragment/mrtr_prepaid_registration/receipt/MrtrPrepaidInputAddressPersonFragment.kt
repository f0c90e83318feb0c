/*
 * Collects a receipt address from a form (ID card number, branch code, name, street address) plus
 * a province, district and sub-district picked through an address dialog, then hands the result to
 * the parent fragment. Clicks on the three address views open MrtrAddressDialogFragment, whose
 * onAddressesChosen callback stores each chosen AddressItemData in the view's tag and shows its
 * value. A postcode click asks QueryAddressPresenter to load addresses, and the presenter answers
 * through showAddresses, showSingleAddress or the error callbacks. Next runs submitAddress, which
 * validates the fields and, on success, saves the receipt in the parent and opens the summary.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.receipt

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
import unnamed.DependencyInjector
import unnamed.EditTextHelper
import unnamed.NonBlankStringValidator
import unnamed.NonEmptyStringValidator2
import unnamed.NonEmptyStringValidator3
import unnamed.NonEmptyValidator
import unnamed.PaymentComponent
import unnamed.RxTransformers
import com.jakewharton.rxbinding2.view.RxView

class MrtrPrepaidInputAddressPersonFragment :
    BaseFragment(),
    MrtrAddressDialogFragment.AddressCallback,
    QueryAddressPresenter.QueryAddressView {
    /**
     * Decides how presenter results are handled: when true they only fill selectedPostcode and may
     * trigger a submit; when false they fill addressList or the postcode view. requestPostcode
     * resets it to false before each load.
     */
    private var isPostcodeMode = false
    /**
     * Set by onNextClicked; in postcode mode it makes a later postcode result or a forbidden error
     * run submitAddress again.
     */
    private var isNextClicked: Boolean = false
    /**
     * Filled once, by the first non-null showAddresses result outside postcode mode; later lists
     * are ignored while it is non-null.
     */
    private var addressList: MutableList<AddressItemData?>? = null
    private var selectedPostcode = ""

    @Inject
    lateinit var queryAddressPresenter: QueryAddressPresenter

    lateinit var edtPersonCardID: DtacClearableEditText
    lateinit var edtBranchCode: DtacClearableEditText
    lateinit var edtName: DtacClearableEditText
    lateinit var edtAddress: DtacClearableEditText
    lateinit var tvProvince: DtacFontTextView
    lateinit var tvDistrict: DtacFontTextView
    lateinit var tvSubDistrict: DtacFontTextView
    lateinit var tvPostcode: DtacFontTextView
    lateinit var btnNext: DtacFontButton
    private val subscription by lazy { CompositeDisposable2() }

    companion object {
        /**
         * Arguments start as an empty Bundle, so nothing is read from them.
         */
        fun newInstance() = MrtrPrepaidInputAddressPersonFragment().apply {
            arguments = Bundle()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must happen before attachView because queryAddressPresenter is lateinit;
        // reading it earlier throws UninitializedPropertyAccessException.
        DependencyInjector
            .getComponent(requireActivity(), PaymentComponent::class.java)
            .showInputAddressPerson(this)
        queryAddressPresenter.attachView(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView, so bindViews has already set the lateinit views these
        // subscriptions use.
        subscribeToAddressChanges()
        setupNextButton()
    }

    override fun getScreenName() = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater
            .inflate(R.layout.fragment_mrtr_prepaid_input_address_person, container, false)
            .apply {
                bindViews(this)
            }

    /**
     * In postcode mode the first item's value becomes selectedPostcode, or an empty string if the
     * list is empty.
     */
    override fun showAddresses(addresses: List<AddressItemData>) {
        if (isPostcodeMode) {
            selectedPostcode = addresses?.firstOrNull()?.value ?: ""
            if (isNextClicked) {
                submitAddress()
            }
        } else if (addressList == null && addresses != null) {
            addressList = addresses.toMutableList()
        }
    }

    /**
     * Each handler opens the dialog at its own level index (0, 1 or 2), seeded with whatever
     * province, district and sub-district are already stored in the view tags.
     */
    private fun onProvinceChanged() {
        openAddressDialog(0)
    }

    private fun onDistrictChanged() {
        openAddressDialog(1)
    }

    private fun onSubDistrictChanged() {
        openAddressDialog(2)
    }

    private fun onPostcodeChanged() {
        requestPostcode()
    }

    /**
     * One click stream per address view, each passed through RxTransformers.clickTransformer and
     * held in subscription so onDestroyView can drop it.
     */
    private fun subscribeToAddressChanges() {
        subscription.add(
            RxView.clicks(tvProvince)
                .compose(RxTransformers.clickTransformer())
                .subscribe(
                    {
                        onProvinceChanged()
                    },
                ),
        )
        subscription.add(
            RxView.clicks(tvDistrict)
                .compose(RxTransformers.clickTransformer())
                .subscribe(
                    {
                        onDistrictChanged()
                    },
                ),
        )
        subscription.add(
            RxView.clicks(tvSubDistrict)
                .compose(RxTransformers.clickTransformer())
                .subscribe(
                    {
                        onSubDistrictChanged()
                    },
                ),
        )

        subscription.add(
            RxView.clicks(tvPostcode)
                .compose(RxTransformers.clickTransformer())
                .subscribe(
                    {
                        onPostcodeChanged()
                    },
                ),
        )
    }

    override fun clearAddresses() {
        // In postcode mode this does nothing; otherwise it reopens the address dialog at level 3.
        when (isPostcodeMode) {
            true -> {
            }
            false -> {
                openAddressDialog(3)
            }
        }
    }

    private fun openAddressDialog(level: Int) {
        MrtrAddressDialogFragment.newInstance(
            level,
            getProvinceData(),
            getDistrictData(),
            getSubDistrictData(),
        ).also {
            it.setCallback(this)
            // With no fragmentManager the method returns and no dialog is shown; the callback is
            // set before show so the choice comes back to this fragment.
            it.show(fragmentManager ?: return, null)
        }
    }

    /**
     * The tags are set only in onAddressesChosen; the safe cast yields null while a level has not
     * been chosen yet.
     */
    private fun getProvinceData() = tvProvince.tag as? AddressItemData

    private fun getDistrictData() = tvDistrict.tag as? AddressItemData

    private fun getSubDistrictData() = tvSubDistrict.tag as? AddressItemData

    private fun getPostcodeData() = tvPostcode.tag as? AddressItemData

    /**
     * Outside postcode mode only the first result is shown in tvPostcode; its tag is left
     * unchanged.
     */
    override fun showSingleAddress(addresses: List<AddressItemData>) {
        if (isPostcodeMode) {
            selectedPostcode = addresses?.firstOrNull()?.value ?: ""
            if (isNextClicked) {
                submitAddress()
            }
        } else {
            tvPostcode.text = addresses?.firstOrNull()?.value
        }
    }

    override fun onAddressesChosen(
        province: AddressItemData?,
        district: AddressItemData?,
        subDistrict: AddressItemData?,
        postcode: AddressItemData?,
    ) {
        // The selection is applied only when all three levels are present, so the views never show
        // a partial chain; postcode may be null, which clears its tag and text.
        if (province != null && district != null && subDistrict != null) {
            tvProvince.apply {
                tag = province
                text = province.value
            }

            tvDistrict.apply {
                tag = district
                text = district.value
            }

            tvSubDistrict.apply {
                tag = subDistrict
                text = subDistrict.value
            }

            tvPostcode.apply {
                tag = postcode
                text = postcode?.value
            }
        }
    }

    override fun showLoadError() {
    }

    override fun showErrorMessage(message: String) {
    }

    override fun showForbiddenError(exception: ServerErrorException) {
        // In postcode mode after Next, a forbidden error still lets the submit go ahead.
        if (isPostcodeMode && isNextClicked) {
            submitAddress()
        }
    }

    override fun onDestroyView() {
        // The view subscriptions are cleared here because the views they listen to are destroyed
        // with the view.
        subscription.clear()
        super.onDestroyView()
    }

    override fun onDetach() {
        queryAddressPresenter.detachView()
        super.onDetach()
    }

    private fun requestPostcode() {
        isPostcodeMode = false
        // A sub-district tag is set only together with the district tag, so the non-null cast of
        // tvDistrict.tag below holds. The request sends the district id plus the shown district
        // and province texts.
        if (tvSubDistrict.tag != null) {
            val postCodeRequestCollection =
                PostcodeRequestCollection(
                    tvDistrict.text.toString(),
                    tvProvince.text.toString(),
                )
            queryAddressPresenter.loadAddressesRx(
                (tvDistrict.tag as AddressItemData).id,
                postCodeRequestCollection,
            )
        }
    }

    private fun setupNextButton() {
        btnNext.setOnClickListener { onNextClicked() }
    }

    private fun onNextClicked() {
        isNextClicked = true
        submitAddress()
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

        // 17 fits the mask below: 13 digits in groups of 1, 4, 5, 2 and 1, plus 4 spaces.
        edtPersonCardID.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(17))
        EditTextHelper.applyMask(edtPersonCardID, "9 9999 99999 99 9")
    }

    /**
     * Validators run in order and the first failure throws ValidatedRuleException, whose resId is
     * shown as the message. For example, with an empty branch code, the error for that field is
     * shown and nothing is saved. The parent must be MrtrPrepaidAddressReceiptFragment or the cast
     * throws ClassCastException. saveAddress runs before openSummary.
     */
    private fun submitAddress() {
        try {
            NonEmptyValidator().validate(edtPersonCardID.text.toString())
            NonEmptyStringValidator2().validate(edtBranchCode.text.toString())
            NonEmptyStringValidator3().validate(edtName.text.toString())
            val address = RtrAddressTag(
                getSubDistrictData(),
                getDistrictData(),
                getProvinceData(),
                getPostcodeData(),
            )
            NonBlankStringValidator().validate(edtAddress.text.toString())
            AddressTagValidator().validate(address)
            (parentFragment as MrtrPrepaidAddressReceiptFragment).saveAddress(createPaymentReceipt())
            (parentFragment as MrtrPrepaidAddressReceiptFragment).openSummary()
        } catch (e: ValidatedRuleException) {
            showMessageRes(e.resId)
        }
    }

    /**
     * The masked ID text, spaces included, is used for both idCard and idPersonCardID. The single
     * name field goes to firstName and sureName stays empty. Province, district, sub-district and
     * postcode come from the shown texts, not the tags.
     */
    private fun createPaymentReceipt(): AddressPaymentReceipt =
        AddressPaymentReceipt(
            idCard = edtPersonCardID.text.toString(),
            firstName = edtName.text.toString(),
            sureName = "",
            address = edtAddress.text.toString(),
            province = tvProvince.text.toString(),
            district = tvDistrict.text.toString(),
            subdistrict = tvSubDistrict.text.toString(),
            postCode = tvPostcode.text.toString(),
            addressType = PaymentAddress.JURISTIC,
            idPersonCardID = edtPersonCardID.text.toString(),
            branchCode = edtBranchCode.text.toString(),
            cardType = "03",
        )
}
