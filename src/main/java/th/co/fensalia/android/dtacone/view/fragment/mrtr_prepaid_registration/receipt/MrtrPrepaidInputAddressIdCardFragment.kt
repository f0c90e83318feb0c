/*
 * Collects a prepaid registration's ID card number, name, surname and address, either typed and
 * picked through address dialogs or filled from a card read, and hands a validated
 * AddressPaymentReceipt to the parent receipt fragment. Chosen province, district, sub-district
 * and postcode are held as AddressItemData in each view's tag, while the visible text is what goes
 * into the receipt. A card read in onResume fills the fields and asks QueryAddressPresenter for a
 * postcode, and its callbacks write that postcode and resubmit if Next was already pressed. Views
 * are bound in onCreateView before onActivityCreated wires their click handlers.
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
import th.co.fensalia.android.dtacone.view.activity.mrtr_prepaid_registration.MrtrPrepaidRegistrationActivity
import th.co.fensalia.android.dtacone.widget.dialog.address.MrtrAddressDialogFragment
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

import unnamed.AddressTagValidator
import unnamed.BaseFragment
import unnamed.IdCardNumberValidator
import unnamed.Injector
import unnamed.MrtrPrepaidRegistrationView
import unnamed.NonBlankStringValidator
import unnamed.NonEmptyStringValidator3
import unnamed.RxTransformers
import unnamed.StringUtils
import unnamed.IdCardUtil
import unnamed.SurnameValidator
import unnamed.applyInputMask
import unnamed.applyNameFilter
import io.reactivex.disposables.CompositeDisposable
import com.jakewharton.rxbinding2.view.RxView

class MrtrPrepaidInputAddressIdCardFragment : BaseFragment(), MrtrAddressDialogFragment.AddressCallback, QueryAddressPresenter.QueryAddressView {
    companion object {
        /**
         * The arguments bundle stays empty, and nothing in this class reads it.
         */
        fun newInstance(): MrtrPrepaidInputAddressIdCardFragment {
            return MrtrPrepaidInputAddressIdCardFragment().apply {
                arguments = Bundle()
            }
        }
    }
    /**
     * Assigned in bindViews, so touching any of these views before onCreateView throws.
     */
    private lateinit var idCardInput: DtacClearableEditText
    private lateinit var nameInput: DtacClearableEditText
    private lateinit var sureNameInput: DtacClearableEditText
    private lateinit var addressInput: DtacClearableEditText
    private lateinit var provinceView: DtacFontTextView
    private lateinit var districtView: DtacFontTextView
    private lateinit var subDistrictView: DtacFontTextView
    private lateinit var postcodeView: DtacFontTextView
    private lateinit var nextButton: DtacFontButton

    /**
     * During a card-read postcode lookup, the first item's value becomes the postcode, or an empty
     * string for an empty list, and a pending Next is retried with it. Otherwise only the first
     * non-null list is kept.
     */
    override fun showAddresses(addresses: List<AddressItemData>) {
        if (postcodeRequested) {
            postcode = addresses?.firstOrNull()?.value ?: ""
            postcodeView.text = postcode
            if (nextPending) {
                submitAddressForm()
            }
        } else if (addressItems == null && addresses != null) {
            addressItems = addresses
        }

    }
    /**
     * Same postcode handling as showAddresses. Outside a lookup it only changes the postcode
     * field's text and leaves its tag alone, so validation still sees the old tag.
     */
    override fun showSingleAddress(addressItems: List<AddressItemData>) {
        if (postcodeRequested) {
            postcode = addressItems?.firstOrNull()?.value ?: ""
            postcodeView.text = postcode
            if (nextPending) {
                submitAddressForm()
            }
        } else {
            postcodeView.text = addressItems?.firstOrNull()?.value
        }
    }

    /**
     * Once requestPostcodes sets this, it stays set for the fragment's life and steers every later
     * presenter callback into the postcode branch.
     */
    var postcodeRequested = false
    /**
     * Cleared only after a successful submit. If validation fails it stays true, so the next
     * postcode callback retries the submit.
     */
    var nextPending = false

    var postcode = ""

    var addressItems: List<AddressItemData>? = null

    /**
     * Each address field opens the dialog at its own index: 0 province, 1 district, 2
     * sub-district, 3 postcode.
     */
    private fun subscribeAddressFields() {
        subscription.add(
            RxView
                .clicks(provinceView)
                .compose(RxTransformers.rxUiSchedulerTransformer())
                .subscribe { openAddressDialog(0) }
        )
        subscription.add(
            RxView
                .clicks(districtView)
                .compose(RxTransformers.rxUiSchedulerTransformer())
                .subscribe { openAddressDialog(1) }
        )
        subscription.add(
            RxView
                .clicks(subDistrictView)
                .compose(RxTransformers.rxUiSchedulerTransformer())
                .subscribe { openAddressDialog(2) }
        )
        subscription.add(
            RxView
                .clicks(postcodeView)
                .compose(RxTransformers.rxUiSchedulerTransformer())
                .subscribe { openAddressDialog(3) }
        )
    }

    /**
     * Hands the dialog the items currently in the tags, with null where nothing is chosen. When
     * fragmentManager is null, the fragment is not attached and no dialog is shown.
     */
    private fun openAddressDialog(index: Int) {
        val dialog = MrtrAddressDialogFragment.newInstance(
            index,
            provinceItem,
            districtItem,
            subDistrictItem
        ).apply {
            setCallback(this@MrtrPrepaidInputAddressIdCardFragment)
        }
        fragmentManager?.let {
            dialog.show(
                it,
                null
            )
        }
    }

    /**
     * Runs after onCreateView, so the lateinit views used by the subscriptions and the Next
     * listener are already bound.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        subscribeAddressFields()
        setNextButtonListener()

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // attachView below reads the lateinit presenter, so this component call must already have
        // set it, or that access throws.
        Injector.getComponent(activity, MrtrPrepaidRegistrationView::class.java)
            .showInputAddressIdCard(this)

        queryAddressPresenter.attachView(this)
    }
    /**
     * The flag is raised before submitting so that later postcode callbacks can retry a submit
     * that failed validation.
     */
    fun setNextButtonListener() {
        nextButton.setOnClickListener {
            nextPending = true
            submitAddressForm()
        }
    }

    override fun showErrorMessage(s: String) {

    }

    override fun showLoadError() {

    }

    /**
     * Outside a postcode lookup, a cleared address list reopens the postcode dialog. During a
     * lookup it is ignored.
     */
    override fun clearAddresses() {
        if (!postcodeRequested) {
            openAddressDialog(3)
        }
    }

    /**
     * A forbidden error during a lookup still lets a pending Next proceed, validating with
     * whatever postcode tag is present.
     */
    override fun showForbiddenError(serverErrorException: ServerErrorException) {
        if (postcodeRequested && nextPending ) {
            submitAddressForm()
        }
    }

    /**
     * Shared by every RxView click subscription and cleared in onDestroyView.
     */
    val subscription by lazy { CompositeDisposable() }

    /**
     * Each getter returns null when its view has no tag or holds something other than
     * AddressItemData.
     */
    val districtItem: AddressItemData?
        get() = districtView.tag as? AddressItemData
    val provinceItem: AddressItemData?
        get() = provinceView.tag as? AddressItemData

    val subDistrictItem: AddressItemData?
        get() = subDistrictView.tag as? AddressItemData
    val postcodeItem: AddressItemData?
        get() = postcodeView.tag as? AddressItemData
    val registrationActivity: MrtrPrepaidRegistrationActivity?
        get() = activity as? MrtrPrepaidRegistrationActivity
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.mrtr_prepaid_input_address_id_card_fragment, container, false)
        bindViews(view)
        return view;
    }
    private fun bindViews(view: View) {
        idCardInput = view.findViewById(R.id.edtIdCard)
        nameInput = view.findViewById(R.id.edtName)
        sureNameInput = view.findViewById(R.id.edtSureName)
        addressInput = view.findViewById(R.id.edtAddress)
        provinceView = view.findViewById(R.id.mnp_tv_province)
        districtView = view.findViewById(R.id.mnp_tv_district)
        subDistrictView = view.findViewById(R.id.mnp_tv_sub_district)
        postcodeView = view.findViewById(R.id.mnp_tv_post_code)
        nextButton = view.findViewById(R.id.btnNext)
        // The mask's 13 digits plus 4 spaces make 17 characters, which matches this length limit.
        idCardInput.filters = arrayOf(InputFilter.LengthFilter(17))
        idCardInput.applyInputMask("9 9999 99999 99 9")
        nameInput.applyNameFilter()
        sureNameInput.applyNameFilter()

    }


    /**
     * The validators run in order: ID card, name, surname, address text, then tags. The first
     * ValidatedRuleException shows its resId, and nothing is saved. For example, "1 2345 67890 12
     * 3" is checked as "1234567890123".
     */
    private fun submitAddressForm() {
        try {
            IdCardNumberValidator()
                .validate(idCardInput.text.toString().replace(" ",""))
            NonEmptyStringValidator3().validate(nameInput.text.toString())
            SurnameValidator().validate(sureNameInput.text.toString())

            // Built from the view tags, so a field whose text was set without a tag can fail here.
            RtrAddressTag(
                subDistrictItem,
                districtItem,
                provinceItem,
                postcodeItem
            ).also {
                NonBlankStringValidator().validate(addressInput.text.toString())
                AddressTagValidator().validate(it)
            }
            (parentFragment as MrtrPrepaidAddressReceiptFragment).saveAddress(buildPaymentReceipt())
            (parentFragment as MrtrPrepaidAddressReceiptFragment).openSummary()
            nextPending = false
        } catch(e: ValidatedRuleException) {
            showMessageRes(e.resId)
        }
    }
    /**
     * Reads the visible texts, not the tags, and strips spaces from the masked ID card number.
     */
    private fun buildPaymentReceipt(): AddressPaymentReceipt {
        return AddressPaymentReceipt(
            idCardInput.text.toString().replace(" ",""),
            nameInput.text.toString(),
            sureNameInput.text.toString(),
            addressInput.text.toString(),
            provinceView.text.toString(),
            districtView.text.toString(),
            subDistrictView.text.toString(),
            postcodeView.text.toString(),
            PaymentAddress.IDCARD,
            null,
            null,
            "01"
        )
    }
    override fun getScreenName(): String = "Mrtr Prepaid Registration : Address"

    override fun onAddressesChosen(
        provinceItem: AddressItemData?,
        districtItem: AddressItemData?,
        subDistrictItem: AddressItemData?,
        postcodeItem: AddressItemData?
    ) {
        // Views change only when province, district and sub-district are all present. A null
        // postcode item leaves the postcode field empty.
        if (provinceItem != null && districtItem != null && subDistrictItem != null) {
            provinceView.tag = provinceItem
            provinceView.text = provinceItem.value
            districtView.tag = districtItem
            districtView.text = districtItem.value
            subDistrictView.tag = subDistrictItem
            subDistrictView.text = subDistrictItem.value
            postcodeView.tag = postcodeItem
            postcodeView.text = postcodeItem?.value
        }
        // RxView.clicks installs the view's single OnClickListener. These subscriptions therefore
        // replace the block-message listeners set in onResume and bring back the dialogs for
        // district, sub-district and postcode.
        if (provinceItem != null) {
            subscription.add(
                RxView
                    .clicks(districtView)
                    .compose(RxTransformers.rxUiSchedulerTransformer())
                    .subscribe { openAddressDialog(1) }
            )
            subscription.add(
                RxView
                    .clicks(subDistrictView)
                    .compose(RxTransformers.rxUiSchedulerTransformer())
                    .subscribe { openAddressDialog(2) }
            )
            subscription.add(
                RxView
                    .clicks(postcodeView)
                    .compose(RxTransformers.rxUiSchedulerTransformer())
                    .subscribe { openAddressDialog(3) }
            )
        }
    }



    override fun onResume() {
        super.onResume()
        val viewModel = registrationActivity?.viewModel
        if (viewModel != null) {
            // The card-read flag is used once and reset below, so later resumes keep the user's
            // edits.
            if (viewModel.isReadCardInAddress) {
                val info =  registrationActivity?.viewModel?.getIdCardInformationPrimary();
                if (info != null) {
                    // The field is emptied first so that append leaves only the card number in it.
                    idCardInput.setText("");
                    idCardInput.append(info.idNumber)
                    nameInput.setText(StringUtils.normalize(info.firstName))
                    sureNameInput.setText(StringUtils.normalize(info.issueDate))
                    addressInput.setText(StringUtils.normalize(info.addressSummary))
                    provinceView.setText(StringUtils.normalize(info.province))
                    // Tags are built with id 0L so the item getters return non-null values for
                    // validation, even though the data came from the card and not the dialog.
                    provinceView.tag = AddressItemData(0L, StringUtils.normalize(info.province))
                    districtView.setText(StringUtils.normalize(info.district))
                    districtView.tag = AddressItemData(0L, StringUtils.normalize(info.district))
                    subDistrictView.setText(StringUtils.normalize(info.postcode))
                    subDistrictView.tag =  AddressItemData(0L, StringUtils.normalize(info.postcode))
                    postcodeView.setText(StringUtils.normalize(info.note))
                    postcodeView.tag = AddressItemData(0L, StringUtils.normalize(info.note))

                    val district = info.district
                    val province = info.province

                    // A lookup runs only when both district and province are present. Otherwise
                    // postcodeRequested stays false.
                    if (!district.isNullOrEmpty() && !province.isNullOrEmpty()) {
                        requestPostcodes(district, province)
                    }
                    // While card data is shown, these three fields show a message instead of a
                    // dialog. The province field keeps its dialog.
                    districtView.setOnClickListener { showMessageRes(R.string.mnp_address_block_message) }
                    subDistrictView.setOnClickListener {showMessageRes(R.string.mnp_address_block_message)  }
                    postcodeView.setOnClickListener { showMessageRes(R.string.mnp_address_block_message)  }
                }
                registrationActivity?.viewModel?.isReadCardInAddress = false
            }
        }
    }

    /**
     * clear disposes the subscriptions but leaves the lazy composite usable, so
     * subscribeAddressFields can add to it again for a new view.
     */
    override fun onDestroyView() {
        subscription.clear()
        super.onDestroyView()

    }

    private fun requestPostcodes(district: String, province: String) {
        // Set before the request so that presenter callbacks take the postcode branch.
        postcodeRequested = true
        val postcodeRequest = PostcodeRequestCollection(
            district,
            province
        )
        queryAddressPresenter.fetchPostcodeInfoRx(postcodeRequest)
    }

    /**
     * Must be injected before onAttach calls attachView on it.
     */
    @Inject
    lateinit var queryAddressPresenter: QueryAddressPresenter
}
