/*
 * Collects a passport holder's receipt details (card number, name, surname, street address and a
 * province, district, sub-district and postcode chain) and submits them through the
 * activity-scoped DeviceSaleViewModel. Address parts are picked in MrtrAddressDialogFragment,
 * which reports back through onAddressesChosen. Each chosen AddressItemData is kept in the
 * matching text view's tag and read back through the typed tag helpers at the bottom. Postcode
 * lookups go through QueryAddressPresenter, whose results return through the QueryAddressView
 * callbacks. Next calls saveReceipt, and validation plus submission run when savePassportReceipt
 * delivers an event.
 */
package th.co.fensalia.android.dtacone.view.fragment.device_sale.payment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.EventObserver
import th.co.fensalia.android.dtacone.model.address.AddressItemData
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.postpaid.PostcodeRequestCollection
import th.co.fensalia.android.dtacone.model.self_update.RtrAddressTag
import th.co.fensalia.android.dtacone.presenter.address.QueryAddressPresenter
import th.co.fensalia.android.dtacone.viewmodel.device_sale.DeviceSaleViewModel
import th.co.fensalia.android.dtacone.widget.dialog.address.MrtrAddressDialogFragment
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import unnamed.AddressTagValidator
import unnamed.BaseFragment
import unnamed.CompositeDisposable2
import unnamed.DeviceSaleComponent
import unnamed.DeviceSaleViewModelFactory
import unnamed.EditTextHelper
import unnamed.Injector
import unnamed.NonBlankStringValidator
import unnamed.NonEmptyStringValidator3
import unnamed.RequiredTextRule
import unnamed.RxTransformers
import com.jakewharton.rxbinding2.view.RxView
import unnamed.SubmitAddressRequest
import unnamed.SureNameValidator
import androidx.lifecycle.ViewModelProviders

class DeviceSaleInputAddressPassportFragment : BaseFragment(),
    MrtrAddressDialogFragment.AddressCallback, QueryAddressPresenter.QueryAddressView {

    /**
     * Both injected fields are filled by showAddressPassport in onAttach, so they are usable from
     * onCreate onward.
     */
    @Inject lateinit var queryAddressPresenter : QueryAddressPresenter
    @Inject lateinit var deviceSaleViewModelFactory: DeviceSaleViewModelFactory
    private lateinit var edtOtherCard : DtacClearableEditText
    private lateinit var edtName : DtacClearableEditText
    private lateinit var edtSureName : DtacClearableEditText
    private lateinit var edtAddress : DtacClearableEditText
    private lateinit var tvProvince : DtacFontTextView
    private lateinit var tvDistrict : DtacFontTextView
    private lateinit var tvSubDistrict : DtacFontTextView
    private lateinit var tvPostcode : DtacFontTextView
    private lateinit var btnNext : DtacFontButton

    lateinit var deviceSaleViewModel : DeviceSaleViewModel

    /**
     * Holds the first address list received while not waiting for a postcode; later lists never
     * replace it.
     */
    private var lastResults: MutableList<AddressItemData>? = null

    /**
     * Read by the presenter callbacks to decide whether a result updates the postcode value and
     * navigation or the postcode view; requestPostcode resets it to false.
     */
    private var waitingForPostcode = false
    /**
     * Set once Next is tapped and not reset here, so any later postcode callback that sees
     * waitingForPostcode also calls navigateNext again.
     */
    private var isNextClicked = false

    protected val subscription: CompositeDisposable2 by lazy { CompositeDisposable2() }

    /**
     * Filled from the first lookup result, or "" when the list is empty, only while
     * waitingForPostcode is true.
     */
    var postcode : String = ""

    override fun onStart() {
        super.onStart()
        // Bound to viewLifecycleOwner so the observer is removed with the view and re-added on
        // each onStart.
        deviceSaleViewModel.savePassportReceipt.observe(viewLifecycleOwner, EventObserver {
            try {
                // Checks run in order card, name, surname, address text, address tag; the first
                // failure throws and skips the submit.
                RequiredTextRule().validate(edtOtherCard.text.toString())
                NonEmptyStringValidator3().validate(edtName.text.toString())
                SureNameValidator().validate(edtSureName.text.toString())
                // Built from the view tags, not the displayed text, so a selection is only valid
                // if it came through onAddressesChosen.
                val addressTag = RtrAddressTag(subDistrictItem(), districtItem(),
                    provinceItem(), postcodeItem())
                NonBlankStringValidator().validate(edtAddress.text.toString())
                AddressTagValidator().validate(addressTag)
                // The request takes display text, not tags, and is positional: address,
                // sub-district, province, district, postcode, then the fixed "15" and the card
                // number.
                deviceSaleViewModel.submitReceiptInfo(
                    SubmitAddressRequest(
                        edtAddress.text.toString(),
                        tvSubDistrict.text.toString(),
                        tvProvince.text.toString(),
                        tvDistrict.text.toString(),
                        tvPostcode.text.toString(),
                        "15",
                        edtOtherCard.text.toString(),
                        name = edtName.text.toString(),
                        surname = edtSureName.text.toString(),
                        addressDiffFromId = false
                    )
                )
            }
            catch (e: ValidatedRuleException){
                // The exception's resId is shown as the user message; no request is sent.
                showMessageRes(e.resId)
            }
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView, so every view bound in bindViews exists here.
        setupClickListeners()
        // Order matters: RxView.clicks installs its own click listener when subscribed, so for the
        // district, sub-district and postcode views it replaces the listeners set just before.
        subscribeClicks()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must come before attachView, since queryAddressPresenter is a lateinit set by
        // this call.
        Injector.get(requireActivity(), DeviceSaleComponent::class.java).showAddressPassport(this)
        queryAddressPresenter.attachView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so other fragments of the same activity get this same view model
        // instance.
        deviceSaleViewModel = ViewModelProviders.of(requireActivity(), deviceSaleViewModelFactory)
            .get(DeviceSaleViewModel::class.java)
    }

    override fun showErrorMessage(message: String) {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_submit_case_form_input_address_passport, container, false)
        bindViews(view)
        return view
    }

    override fun onAddressesChosen(
        province: AddressItemData?,
        district: AddressItemData?,
        subDistrict: AddressItemData?,
        postcodeItem: AddressItemData?
    ) {
        // A selection lacking province, district or sub-district is ignored and earlier values
        // stay; a null postcode clears both tag and text.
        if (province != null && district != null && subDistrict != null) {
            tvProvince.tag = province
            tvProvince.text = province.value

            tvDistrict.tag = district
            tvDistrict.text = district.value

            tvSubDistrict.tag = subDistrict
            tvSubDistrict.text = subDistrict.value

            tvPostcode.tag = postcodeItem
            tvPostcode.text = postcodeItem?.value
        }
    }

    /**
     * Province, district and sub-district open the dialog at steps 0, 1 and 2; the postcode view
     * starts a lookup instead.
     */
    private fun subscribeClicks() {
        subscription.add(
            RxView.clicks(tvProvince)
                .compose(RxTransformers.applySchedulers())
                .subscribe { showAddressPage(0) })
        subscription.add(
            RxView.clicks(tvDistrict)
                .compose(RxTransformers.applySchedulers())
                .subscribe { showAddressPage(1) })
        subscription.add(
            RxView.clicks(tvSubDistrict)
                .compose(RxTransformers.applySchedulers())
                .subscribe {
                    showAddressPage(
                        2
                    )
                })
        subscription.add(
            RxView.clicks(tvPostcode)
                .compose(RxTransformers.applySchedulers())
                .subscribe { requestPostcode() })
    }

    private fun setupClickListeners() {
        tvDistrict.setOnClickListener {
            showMessageRes(R.string.please_fill_up_address_step_by_step_dashed)
        }
        tvSubDistrict.setOnClickListener{
            showMessageRes(R.string.please_fill_up_address_step_by_step_dashed)
        }
        tvPostcode.setOnClickListener {
            showMessageRes(R.string.please_fill_up_address_step_by_step_dashed)
        }
        btnNext.setOnClickListener {
            isNextClicked = true
            navigateNext()
        }
    }

    private fun bindViews(view: View) {
        edtOtherCard = view.findViewById(R.id.edtOtherCard)
        edtName = view.findViewById(R.id.edtName)
        edtSureName = view.findViewById(R.id.edtSureName)
        edtAddress = view.findViewById(R.id.edtAddress)
        tvProvince = view.findViewById(R.id.mnp_tv_province)
        tvDistrict = view.findViewById(R.id.mnp_tv_district)
        tvSubDistrict = view.findViewById(R.id.mnp_tv_sub_district)
        tvPostcode = view.findViewById(R.id.mnp_tv_post_code)
        btnNext = view.findViewById(R.id.btnNext)
        EditTextHelper.setupEditText(edtName)
        EditTextHelper.setupEditText(edtSureName)
    }

    override fun showAddresses(addresses: List<AddressItemData>) {
        // Example: waiting with results [A, B] sets postcode to A's value; an empty list sets "".
        if (waitingForPostcode) {
            val data = addresses?.firstOrNull()
            postcode = data?.value ?: ""
            if (isNextClicked) navigateNext()
        } else {
            if (lastResults == null) lastResults = addresses.toMutableList()
        }
    }

    /**
     * Not waiting: only the postcode text changes, so postcodeItem() still returns whatever tag
     * was set earlier.
     */
    override fun showSingleAddress(list: List<AddressItemData>) {
        if (waitingForPostcode) {
            val data = list?.firstOrNull()
            postcode = data?.value ?: ""

            if (isNextClicked) navigateNext()
        } else {
            val data = list?.firstOrNull()
            tvPostcode.text = data?.value
        }
    }

    override fun showForbiddenError(exception: ServerErrorException) {
        // A forbidden response still moves on when Next was tapped, leaving postcode as it was.
        if (waitingForPostcode && isNextClicked) navigateNext()
    }

    override fun clearAddresses() {
        // An empty result while not waiting opens the dialog at step 3.
        if (!waitingForPostcode) showAddressPage(3)
    }

    override fun showLoadError() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // page: index of the address step the dialog opens on
    private fun showAddressPage(page: Int) {
        // The current selections are passed so the dialog opens with the earlier steps already
        // filled.
        val addressDialog = MrtrAddressDialogFragment.newInstance(
            page, provinceItem(),
            districtItem(),
            subDistrictItem()
        )
        addressDialog.setCallback(this)
        // With no fragmentManager, as when detached, no dialog is shown.
        fragmentManager?.let { addressDialog.show(it, null) }
    }

    override fun getScreenName(): String {
        return ""
    }

    private fun requestPostcode() {
        waitingForPostcode = false
        // The lookup needs a chosen sub-district and uses the district's id plus the district and
        // province names.
        if (tvSubDistrict.tag != null) {
            val collection = PostcodeRequestCollection(
                tvDistrict.text.toString(),
                tvProvince.text.toString()
            )
            queryAddressPresenter.loadAddressesRx(
                (tvDistrict.tag as AddressItemData).id, collection
            )
        }
    }

    private fun navigateNext() {
        deviceSaleViewModel.saveReceipt(null, 1)
    }

    /**
     * as? yields null when the tag is unset or not an AddressItemData, which AddressTagValidator
     * then receives.
     */
    private fun postcodeItem() : AddressItemData? {
        return (tvPostcode.tag as? AddressItemData)
    }

    private fun provinceItem() : AddressItemData? {
        return (tvProvince.tag as? AddressItemData)
    }

    private fun subDistrictItem() : AddressItemData? {
        return (tvSubDistrict.tag as? AddressItemData)
    }

    private fun districtItem() : AddressItemData? {
        return (tvDistrict.tag as? AddressItemData)
    }

    companion object {

        /**
         * Arguments are an empty Bundle; the fragment reads nothing from them.
         */
        fun newInstance(): DeviceSaleInputAddressPassportFragment{
            val fragment = DeviceSaleInputAddressPassportFragment()
            fragment.arguments = Bundle()

            return fragment
        }
    }
}
