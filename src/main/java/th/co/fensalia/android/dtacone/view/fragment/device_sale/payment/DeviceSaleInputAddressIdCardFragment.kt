/*
 * Collects a buyer's ID card number, name and address for a device-sale receipt, either typed by
 * hand with address parts picked from a dialog, or filled and locked from smart-card data.
 * onAttach injects dependencies and gets the activity-scoped DeviceSaleViewModel. onCreateView
 * binds the views, and onActivityCreated wires the clicks, so the views exist before any listener
 * or observer uses them. Each address text view keeps its chosen AddressItemData in its tag, which
 * the four private getters read back. Pressing next sets isSubmitRequested and asks the view model
 * to save; the saveIdentityReceipt event observed in onStart then validates the fields and submits
 * a SubmitAddressRequest.
 */
package th.co.fensalia.android.dtacone.view.fragment.device_sale.payment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.EventObserver
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.address.AddressItemData
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.postpaid.PostcodeRequestCollection
import th.co.fensalia.android.dtacone.model.self_update.RtrAddressTag
import th.co.fensalia.android.dtacone.presenter.address.QueryAddressPresenter
import th.co.fensalia.android.dtacone.view.activity.mrtr_postpaid_registration.MrtrPostpaidRegistrationActivity
import th.co.fensalia.android.dtacone.viewmodel.device_sale.DeviceSaleViewModel
import th.co.fensalia.android.dtacone.widget.dialog.address.MrtrAddressDialogFragment
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import unnamed.AddressTagValidator
import unnamed.BaseFragment
import unnamed.CompositeDisposable2
import unnamed.DependencyInjector
import unnamed.DeviceSaleComponent
import unnamed.DeviceSaleViewModelFactory
import unnamed.IdCardUtil
import unnamed.IdCardValidator
import unnamed.NonBlankStringValidator
import unnamed.NonEmptyStringValidator3
import unnamed.RxTransformers
import com.jakewharton.rxbinding2.view.RxView
import unnamed.SubmitAddressRequest
import unnamed.SureNameValidator
import androidx.lifecycle.ViewModelProviders
import unnamed.ViewUtils

class DeviceSaleInputAddressIdCardFragment : BaseFragment(), MrtrAddressDialogFragment.AddressCallback,
    QueryAddressPresenter.QueryAddressView {
    lateinit var queryAddressPresenter: QueryAddressPresenter
    lateinit var deviceSaleViewModelFactory: DeviceSaleViewModelFactory
    /**
     * Filled only by showAddresses, and only by the first non-null list it receives while
     * isPostcodeQuery is false; later lists are ignored.
     */
    private var addressItems: List<AddressItemData>? = null
    /**
     * Selects which branch of showAddresses, showSingleAddress, clearAddresses and
     * showForbiddenError runs; requestPostcode resets it to false before each query.
     */
    private var isPostcodeQuery = false
    /**
     * Set by the next button and read by the presenter callbacks, which call fetchAddressDetails
     * again only when a postcode query answers after a submit was asked for.
     */
    private var isSubmitRequested = false
    private lateinit var edtIdCard: DtacClearableEditText
    private lateinit var edtName: DtacClearableEditText
    private lateinit var edtSureName: DtacClearableEditText
    private lateinit var edtAddress: DtacClearableEditText
    private lateinit var tvProvince: DtacFontTextView
    private lateinit var tvDistrict: DtacFontTextView
    private lateinit var tvSubDistrict: DtacFontTextView
    private lateinit var tvPostcode: DtacFontTextView
    private lateinit var btnNext: DtacFontButton
    private lateinit var deviceSaleViewModel: DeviceSaleViewModel
    private var viewCache: MutableMap<Int, View?> = LinkedHashMap()
    /**
     * Holds the first value of a postcode-query result, or "" when that result is empty.
     */
    private var selectedPostcodeName: String = ""
    private val subscriptions: CompositeDisposable2 by lazy { CompositeDisposable2() }

    /**
     * Undoes populateIdCardFields after a failed card read: it empties the text, drops the tags
     * and re-enables every field. With the tags null, the getters return null, and requestPostcode
     * does nothing until a sub-district is chosen again.
     */
    fun clearFields() {
        edtIdCard.setText("")
        edtIdCard.isEnabled = true
        edtName.setText("")
        edtName.isEnabled = true
        edtSureName.setText("")
        edtSureName.isEnabled = true
        edtAddress.setText("")
        edtAddress.isEnabled = true
        tvProvince.text = ""
        tvProvince.tag = null
        tvProvince.isEnabled = true
        tvDistrict.text = ""
        tvDistrict.tag = null
        tvDistrict.isEnabled = true
        tvSubDistrict.text = ""
        tvSubDistrict.tag = null
        tvSubDistrict.isEnabled = true
        tvPostcode.text = ""
        tvPostcode.tag = null
        tvPostcode.isEnabled = true
    }

    override fun onStart() {
        super.onStart()

        // The fields are checked in order: ID card, first name, surname, address text, then the
        // address tag. The first failed rule throws a ValidatedRuleException, whose resId becomes
        // the only message shown, and nothing is submitted.
        deviceSaleViewModel.saveIdentityReceipt.observe(viewLifecycleOwner, EventObserver {
            try {
                IdCardValidator().validate(edtIdCard.text.toString())
                NonEmptyStringValidator3().validate(edtName.text.toString())
                SureNameValidator().validate(edtSureName.text.toString())

                // Built from the view tags, not the visible text, so a field whose tag was cleared
                // fails validation even if its text is still shown.
                val rtrAddressTag = RtrAddressTag(
                    subDistrict = subDistrictItem,
                    district = districtItem,
                    province = provinceItem,
                    postcode = postcodeItem
                )

                NonBlankStringValidator().validate(edtAddress.text.toString())
                AddressTagValidator().validate(rtrAddressTag)
                // The request takes the visible text of each address view rather than the tag
                // values, with populationType "01" and isForeigner false on every submission.
                val submitAddressRequest = SubmitAddressRequest(
                    address = edtAddress.text.toString(),
                    subDistrict = tvSubDistrict.text.toString(),
                    province = tvProvince.text.toString(),
                    district = tvDistrict.text.toString(),
                    postalCode = tvPostcode.text.toString(),
                    populationType = "01",
                    idNumber = edtIdCard.text.toString(),
                    name = edtName.text.toString(),
                    surname = edtSureName.text.toString(),
                    isForeigner = false
                )

                deviceSaleViewModel.submitReceiptInfo(submitAddressRequest)


            } catch (e: ValidatedRuleException) {
                showMessageRes(e.resId)
            }
        })
    }

    companion object {
        fun newInstance(): DeviceSaleInputAddressIdCardFragment {
            // No arguments are put in the bundle; the fragment reads its state from the shared
            // view model and the host activity.
            val args = Bundle()

            val fragment = DeviceSaleInputAddressIdCardFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Only asks the view model to save with null and 0; checks and submission run later, in the
     * saveIdentityReceipt observer set up in onStart.
     */
    private fun fetchAddressDetails() {
        deviceSaleViewModel.saveReceipt(null, 0)
    }

    /**
     * Null when the fragment is hosted by any other activity, in which case onResume fills
     * nothing.
     */
    private val postpaidActivity: MrtrPostpaidRegistrationActivity? get() = activity as? MrtrPostpaidRegistrationActivity


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null resource, or SUCCESS with null data, is ignored; ERROR wipes and unlocks the
        // fields, and any other status leaves them unchanged.
        deviceSaleViewModel.readSmartCardInfo.observe(viewLifecycleOwner) {
            val data = it ?: return@observe


            when (data.status) {
                StatusResource.SUCCESS -> {
                    val information =
                        data.data ?: return@observe
                    populateIdCardFields(information)
                }

                StatusResource.ERROR -> {
                    clearFields()
                }

                else -> {

                }
            }
        }
    }

    /**
     * Locks every field after filling it, so values read from the card can't be edited. Name
     * fields fall back to "" on null. District text comes from tambon and sub-district text from
     * village, and each tag is an AddressItemData with a null id.
     */
    private fun populateIdCardFields(information: IdCardInformationCollection) {
        edtIdCard.setText(information.idNumber ?: "")
        edtIdCard.isEnabled = false
        edtName.setText(information.firstName ?: "")
        edtName.isEnabled = false
        edtSureName.setText(information.lastName ?: "")
        edtSureName.isEnabled = false
        edtAddress.setText(information.addressDetail)
        edtAddress.isEnabled = false
        tvProvince.text = information.issuePlace
        tvProvince.tag = AddressItemData(null, information.issuePlace)
        tvProvince.isEnabled = false
        tvDistrict.text = information.tambon
        tvDistrict.tag = AddressItemData(null, information.tambon)
        tvDistrict.isEnabled = false
        tvSubDistrict.text = information.village
        tvSubDistrict.tag = AddressItemData(null, information.village)
        tvSubDistrict.isEnabled = false
        tvPostcode.text = information.postcode
        tvPostcode.tag = AddressItemData(null, information.postcode)
        tvPostcode.isEnabled = false
    }

    /**
     * Each click opens the address dialog on the page for that field (0 province, 1 district, 2
     * sub-district), while a postcode click runs a presenter query instead.
     */
    private fun subscribeToFieldChanges() {
        subscriptions.apply {
            add(
                RxView.clicks(tvProvince)
                    .compose(RxTransformers.defaultSchedulers())
                    .subscribe { openAddressDialog(0) })
            add(
                RxView.clicks(tvDistrict)
                    .compose(RxTransformers.defaultSchedulers())
                    .subscribe { openAddressDialog(1) })
            add(
                RxView.clicks(tvSubDistrict)
                    .compose(RxTransformers.defaultSchedulers())
                    .subscribe { openAddressDialog(2) })
            add(
                RxView.clicks(tvPostcode)
                    .compose(RxTransformers.defaultSchedulers())
                    .subscribe { requestPostcode() })
        }
    }

    /**
     * Does nothing until a sub-district is chosen. Every path in this class that sets the
     * sub-district tag also sets the district tag, so the cast of tvDistrict.tag holds here. When
     * the fields came from card data, that id is null.
     */
    private fun requestPostcode() {
        isPostcodeQuery = false
        if (tvSubDistrict.tag != null) {
            val request: PostcodeRequestCollection = PostcodeRequestCollection(
                tvDistrict.text.toString(), tvProvince.text.toString()
            )
            queryAddressPresenter.loadAddressesRx(districtIdKey = (tvDistrict.tag as AddressItemData).id, addressPostcode = request)
        }
    }

    /**
     * In the non-postcode branch, a list arriving after addressItems is set is dropped, so the
     * first result wins.
     */
    override fun showAddresses(addresses: List<AddressItemData>) {
        if (isPostcodeQuery) {
            selectedPostcodeName = addresses?.firstOrNull()?.value ?: ""
            if (isSubmitRequested) {
                fetchAddressDetails()
            }
        } else if (addressItems == null && addresses != null) {
            addressItems = addresses
        }
    }

    /**
     * In the non-postcode branch only the postcode text changes, not its tag; an empty list sets
     * the text to null, which clears it.
     */
    override fun showSingleAddress(addresses: List<AddressItemData>) {
        if (isPostcodeQuery) {
            selectedPostcodeName = addresses?.firstOrNull()?.value ?: ""
            if (isSubmitRequested) {
                fetchAddressDetails()
            }
        } else {
            tvPostcode.text = addresses?.firstOrNull()?.value
        }
    }

    private fun bindViews(view: View) {
        edtIdCard = view.findViewById(R.id.edtIdCard)
        edtName = view.findViewById(R.id.edtName)
        edtSureName = view.findViewById(R.id.edtSureName)
        edtAddress = view.findViewById(R.id.edtAddress)
        tvProvince = view.findViewById(R.id.mnp_tv_province)
        tvDistrict = view.findViewById(R.id.mnp_tv_district)
        tvSubDistrict = view.findViewById(R.id.mnp_tv_sub_district)
        tvPostcode = view.findViewById(R.id.mnp_tv_post_code)
        btnNext = view.findViewById(R.id.btnNext)

        // The mask lays out 13 digits in groups of 1, 4, 5, 2 and 1.
        ViewUtils.applyInputMask(edtIdCard, "9 9999 99999 99 9")
        ViewUtils.applyDefaults(edtName)
        ViewUtils.applyDefaults(edtSureName)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Must run before subscribeToFieldChanges: RxView.clicks sets its own OnClickListener on
        // each view it watches, so for province, district, sub-district and postcode the Rx
        // subscription's listener is the one that stays.
        bindClickListeners()
        subscribeToFieldChanges()
    }

    private fun bindClickListeners() {


        tvDistrict.setOnClickListener {
            showMessageRes(R.string.error_choose_province_first)
        }
        tvSubDistrict.setOnClickListener {
            showMessageRes(R.string.error_choose_province_first)
        }
        tvPostcode.setOnClickListener {
            showMessageRes(R.string.error_choose_province_first)
        }
        // Marks that a submit was asked for, so a later postcode-query callback can call
        // fetchAddressDetails again.
        btnNext.setOnClickListener {
            isSubmitRequested = true
            fetchAddressDetails()
        }
    }

    /**
     * Passes the current tag selections into the dialog; if fragmentManager is null the dialog is
     * built but never shown, and results come back through onAddressesChosen.
     */
    private fun openAddressDialog(field: Int) {
        val dialog: MrtrAddressDialogFragment = MrtrAddressDialogFragment.newInstance(
            showPage = field,
            province = provinceItem,
            district = districtItem,
            subDistrict = subDistrictItem
        )
        dialog.setCallback(this@DeviceSaleInputAddressIdCardFragment)
        fragmentManager?.let { dialog.show(it, null) }
    }

    /**
     * These getters read the selection stored in each view's tag, giving null when no tag is set
     * or the tag is of another type.
     */
    private val districtItem: AddressItemData?
        get() = tvDistrict.tag as? AddressItemData

    private val provinceItem: AddressItemData?
        get() = tvProvince.tag as? AddressItemData

    private val subDistrictItem: AddressItemData?
        get() = tvSubDistrict.tag as? AddressItemData
    private val postcodeItem: AddressItemData?
        get() = tvPostcode.tag as? AddressItemData


    override fun getScreenName(): String {
        return ""
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must fill queryAddressPresenter and deviceSaleViewModelFactory before either
        // lateinit is read on the next lines.
        DependencyInjector.get(activity, DeviceSaleComponent::class.java).showAddressIdCard(this)
        queryAddressPresenter.attachView(this)
        // Scoped to the activity, so this fragment shares card-read and receipt state with the
        // other fragments of the same activity.
        deviceSaleViewModel = ViewModelProviders.of(requireActivity(), deviceSaleViewModelFactory)
            .get(DeviceSaleViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_device_sale_input_address, container, false)
        bindViews(view)
        return view
    }

    override fun onAddressesChosen(
        province: AddressItemData?,
        district: AddressItemData?,
        subDistrict: AddressItemData?,
        postcode: AddressItemData?
    ) {
        // A choice is applied only when province, district and sub-district are all present; a
        // null postcode then clears both postcode text and tag.
        if (province != null && district != null && subDistrict != null) {
            tvProvince.tag = province
            tvProvince.text = province.value
            tvDistrict.tag = district
            tvDistrict.text = district.value
            tvSubDistrict.tag = subDistrict
            tvSubDistrict.text = subDistrict.value
            tvPostcode.tag = postcode
            tvPostcode.text = postcode?.value
        }
    }

    /**
     * Opens the dialog on page 3 unless a postcode query is running.
     */
    override fun clearAddresses() {
        if (!isPostcodeQuery) {
            openAddressDialog(3)
        }
    }

    /**
     * Only continues a pending submit after a postcode query; other forbidden errors are dropped.
     */
    override fun showForbiddenError(exception: ServerErrorException) {
        if (isPostcodeQuery && isSubmitRequested) {
            fetchAddressDetails()
        }
    }

    override fun showLoadError() {
        // no-op
    }

    override fun showErrorMessage(errorMessage: String) {
        // no-op
    }

    /**
     * Runs on every resume, so it overwrites what the user typed with the activity's stored card
     * data. Unlike populateIdCardFields, the fields stay editable, the address comes from
     * houseNumber, and null parts become "".
     */
    override fun onResume() {
        super.onResume()
        postpaidActivity?.idCardInformation?.let { information ->
            edtIdCard.setText(information.idNumber)
            edtName.setText(information.firstName.orEmpty())
            edtSureName.setText(information.lastName.orEmpty())
            edtAddress.setText(information.houseNumber.orEmpty())
            tvProvince.text = information.issuePlace.orEmpty()
            tvProvince.tag = AddressItemData(null, information.issuePlace.orEmpty())
            tvDistrict.text = information.tambon.orEmpty()
            tvDistrict.tag = AddressItemData(null, information.tambon.orEmpty())
            tvSubDistrict.text = information.village.orEmpty()
            tvSubDistrict.tag = AddressItemData(null, information.village.orEmpty())
            tvPostcode.text = information.postcode.orEmpty()
            tvPostcode.tag = AddressItemData(null, information.postcode.orEmpty())
        }
    }

    /**
     * Only empties viewCache; the bound view fields stay set until onCreateView binds them again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    fun clearViewCache() {
        viewCache.clear()
    }
}
