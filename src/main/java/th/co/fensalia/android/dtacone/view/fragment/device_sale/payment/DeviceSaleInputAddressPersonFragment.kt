/*
 * Collects a person's ID card number, branch code, name and street address, plus a province,
 * district, sub-district and postcode, and sends them to the activity-scoped DeviceSaleViewModel
 * as a SubmitAddressRequest. Province, district and sub-district are picked in
 * MrtrAddressDialogFragment, which reports back through onAddressesChosen. The chosen
 * AddressItemData objects are kept as view tags and read back from there. Tapping the postcode
 * field asks QueryAddressPresenter for addresses, and the results come back through the
 * QueryAddressView callbacks. Next only calls saveReceipt. Validation and the submit call run in
 * the saveCorporateReceipt observer registered in onStart.
 */
package th.co.fensalia.android.dtacone.view.fragment.device_sale.payment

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
import th.co.fensalia.android.dtacone.model.livedata.EventObserver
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
import io.reactivex.disposables.CompositeDisposable
import unnamed.DeviceSaleComponent
import unnamed.DeviceSaleViewModelFactory
import unnamed.Injector
import unnamed.NameValidator
import unnamed.NonBlankStringValidator
import unnamed.NonEmptyStringValidator
import unnamed.NonEmptyValidator
import unnamed.RxTransformers
import com.jakewharton.rxbinding2.view.RxView
import unnamed.SubmitAddressRequest
import androidx.lifecycle.ViewModelProviders

class DeviceSaleInputAddressPersonFragment : BaseFragment(),
    MrtrAddressDialogFragment.AddressCallback,
    QueryAddressPresenter.QueryAddressView {

    @Inject
    lateinit var queryAddressPresenter: QueryAddressPresenter

    @Inject
    lateinit var deviceSaleViewModelFactory: DeviceSaleViewModelFactory

    private lateinit var edtPersonCardID : DtacClearableEditText
    private lateinit var edtBranchCode : DtacClearableEditText
    private lateinit var edtName : DtacClearableEditText
    private lateinit var edtAddress : DtacClearableEditText
    private lateinit var tvProvince : DtacFontTextView
    private lateinit var tvDistrict : DtacFontTextView
    private lateinit var tvSubDistrict : DtacFontTextView
    private lateinit var tvPostcode : DtacFontTextView
    private lateinit var btnNext : DtacFontButton

    /**
     * Cleared, not disposed, in onDestroyView, so the same container can still take new click
     * subscriptions afterwards.
     */
    private val subscription by lazy { CompositeDisposable() }
    /**
     * Holds only the first list passed to showAddresses while awaitingAddress is false; later
     * lists don't replace it.
     */
    private var addressList: List<AddressItemData>? = null
    /**
     * Chooses how presenter results are used. When true, they fill postcode and may resume a
     * submission. When false, they update the screen. requestPostcode resets it to false.
     */
    private var awaitingAddress: Boolean = false
    private var postcode: String = ""
    /**
     * Set by Next, so presenter callbacks that arrive while awaitingAddress is true can call
     * submitAddress again.
     */
    private var submitRequested: Boolean = false
    companion object {
        /**
         * The arguments bundle is empty, because the fragment takes no parameters.
         */
        fun newInstance(): DeviceSaleInputAddressPersonFragment {
            val frag = DeviceSaleInputAddressPersonFragment()
            val bundle = Bundle()
            frag.arguments = bundle
            return frag
        }
    }

    override fun getScreenName(): String {
        return ""
    }

    lateinit var deviceSaleViewModel: DeviceSaleViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setListeners()
        bindRxEvents()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must happen here, before onCreate, because onCreate reads
        // deviceSaleViewModelFactory and the presenter is attached right below; reading either
        // lateinit before this would throw.
        Injector.getComponent(activity, DeviceSaleComponent::class.java).showAddressPerson(this)
        queryAddressPresenter.attachView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so any fragment of the same activity that asks for
        // DeviceSaleViewModel this way gets this same instance and its state.
        deviceSaleViewModel =
            ViewModelProviders.of(requireActivity(), deviceSaleViewModelFactory).get(DeviceSaleViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_device_sale_person_address, container, false)
        bindViews(view)
        return view
    }

    override fun onDestroyView() {
        // Drops the click subscriptions tied to the views being destroyed, so they don't keep
        // those views alive.
        subscription.clear()
        super.onDestroyView()
    }

    private fun bindRxEvents() {
        // Each picker click passes through RxTransformers.clickTransformer before its handler.
        // Province, district and sub-district open the dialog at pages 0, 1 and 2, and postcode
        // starts a presenter lookup.
        subscription.add(RxView.clicks(tvProvince)
                .compose(RxTransformers.clickTransformer())
                .subscribe { onProvinceChanged(it) })

        subscription.add(RxView.clicks(tvDistrict)
                .compose(RxTransformers.clickTransformer())
                .subscribe { onDistrictChanged(it) })

        subscription.add(RxView.clicks(tvSubDistrict)
                .compose(RxTransformers.clickTransformer())
                .subscribe { onSubDistrictChanged(it) })

        subscription.add(RxView.clicks(tvPostcode)
                .compose(RxTransformers.clickTransformer())
                .subscribe { onPostcodeChanged(it) })
    }

    /* START BIND VIEW */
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
    }
    /* END BIND VIEW */

    /* ON CLICK */
    private fun onProvinceChanged(event: Any) {
        openAddressDialog(0)
    }

    private fun onDistrictClick(generalClick: View) {
        showMessageRes(R.string.dtac_shop_device_sale_id_card_scan_alert_missing_fields_content)
    }

    private fun onDistrictChanged(event: Any) {
        openAddressDialog(1)
    }

    private fun onSubDistrictClick(generalClick: View) {
        showMessageRes(R.string.dtac_shop_device_sale_id_card_scan_alert_missing_fields_content)
    }

    private fun onSubDistrictChanged(event: Any) {
        openAddressDialog(2)
    }

    private fun onPostcodeClick(generalClick: View) {
        showMessageRes(R.string.dtac_shop_device_sale_id_card_scan_alert_missing_fields_content)
    }

    private fun onPostcodeChanged(event: Any) {
        requestPostcode()
    }

    private fun onNextClick(generalClick: View) {
        submitRequested = true
        submitAddress()
    }

    private fun requestPostcode() {
        awaitingAddress = false
        // The sub-district tag is only set by onAddressesChosen, which sets the district and
        // province tags in the same call. A non-null value here therefore means the district tag
        // cast below has a value.
        val subDistrict = tvSubDistrict.tag
        if (subDistrict != null) {
            val district = tvDistrict.text.toString()
            val province = tvProvince.text.toString()
            // The query uses the displayed names, while the district id comes from the district's
            // tag.
            val requestData = PostcodeRequestCollection(district, province)

            val districtItem = tvDistrict.tag as AddressItemData
            queryAddressPresenter.loadAddressesRx(districtItem.id,requestData)
        }
    }

    override fun showSingleAddress(addressList: List<AddressItemData>) {
        // Example: with awaitingAddress false and a list whose first item has value X, tvPostcode
        // shows X. With an empty list, firstOrNull gives null and the postcode text is cleared.
        if (awaitingAddress) {
            postcode = addressList?.firstOrNull()?.value ?: ""
            if (submitRequested) {
                submitAddress()
            }
        } else {
            tvPostcode.text = addressList?.firstOrNull()?.value
        }
    }

    override fun showForbiddenError(exception: ServerErrorException) {
        // A forbidden error still lets a pending submission go on, without any postcode from this
        // lookup.
        if (awaitingAddress && submitRequested) {
            submitAddress()
        }
    }

    override fun showAddresses(addressList: List<AddressItemData>) {
        if (awaitingAddress) {
            postcode = addressList?.firstOrNull()?.value ?: ""
            if (submitRequested) {
                submitAddress()
            }
        } else if (this.addressList == null && addressList != null) {
            this.addressList = addressList
        }
    }

    override fun clearAddresses() {
        // When the presenter clears addresses and no submit lookup is pending, the dialog opens at
        // page 3.
        if (!awaitingAddress) {
            openAddressDialog(3)
        }
    }

    override fun showErrorMessage(message: String) {
    }

    override fun showLoadError() {
    }

    /* START MRTR ADDRESS DIALOG */
    private fun openAddressDialog(page: Int) {
        // The current selections are read back from the view tags, and each one is null until
        // onAddressesChosen has run.
        val dialog = MrtrAddressDialogFragment.newInstance(page,
            getProvinceItem(),
            getDistrictItem(),
            getSubDistrictItem())
        dialog.setCallback(this)
        // fragmentManager is null while the fragment isn't attached, and then no dialog is shown.
        val manager = fragmentManager
        manager?.let {
            dialog.show(it, null)
        }
    }

    override fun onAddressesChosen(province: AddressItemData?, district: AddressItemData?, subDistrict: AddressItemData?, postcode: AddressItemData?) {
        // A partial choice changes nothing, so the three location tags are set together. Only the
        // postcode may be null, which clears its tag and text.
        if (province == null || district == null || subDistrict == null) {
            return
        }

        tvProvince.tag = province
        tvProvince.text = province.value

        tvDistrict.tag = district
        tvDistrict.text = district.value

        tvSubDistrict.tag = subDistrict
        tvSubDistrict.text = subDistrict.value

        tvPostcode.tag = postcode
        tvPostcode.text = postcode?.value
    }
    /* END MRTR ADDRESS DIALOG */

    /* GET SELECTED ITEMS */
    private fun getProvinceItem(): AddressItemData? {
        // The safe cast returns null while nothing has been chosen yet.
        return tvProvince.tag as? AddressItemData
    }

    private fun getDistrictItem(): AddressItemData? {
        return tvDistrict.tag as? AddressItemData
    }

    private fun getSubDistrictItem(): AddressItemData? {
        return tvSubDistrict.tag as? AddressItemData
    }

    private fun getPostcodeItem(): AddressItemData? {
        return tvPostcode.tag as? AddressItemData
    }
    /* END GET SELECTED ITEMS */

    private fun submitAddress() {
        // Doesn't build the request; the request is validated and built in the
        // saveCorporateReceipt observer set up in onStart.
        deviceSaleViewModel.saveReceipt(null, 2)
    }

    /* SET LISTENER */
    // bindRxEvents() runs after this, and its clicks replace the first three on the same views.
    private fun setListeners() {
        tvDistrict.setOnClickListener { onDistrictClick(it) }
        tvSubDistrict.setOnClickListener { onSubDistrictClick(it) }
        tvPostcode.setOnClickListener { onPostcodeClick(it) }
        btnNext.setOnClickListener { onNextClick(it) }
    }
    /* END SET LISTENER */

    override fun onStart() {
        super.onStart()
        // Removing old observers first keeps a single observer, even though onStart runs each time
        // the fragment becomes visible again.
        deviceSaleViewModel.saveCorporateReceipt.removeObservers(viewLifecycleOwner)
        deviceSaleViewModel.saveCorporateReceipt.observe(viewLifecycleOwner, EventObserver<Boolean> {

            // The validators run in order, and the first one that throws ValidatedRuleException
            // stops the rest. Only its message is shown and submitReceiptInfo isn't called.
            // Example: with an empty ID card and an empty name, only the ID card message appears.
            try{
                //Step 1
                NonEmptyValidator().validate(edtPersonCardID.text.toString())
                NonEmptyStringValidator().validate(edtBranchCode.text.toString())
                //Step 2
                NameValidator().validate(edtName.text.toString())
                //Step 3
                val tagAddress = RtrAddressTag(getSubDistrictItem(),getDistrictItem(),getProvinceItem(),getPostcodeItem())
                NonBlankStringValidator().validate(edtAddress.text.toString())
                AddressTagValidator().validate(tagAddress)
                //Step success
                deviceSaleViewModel.submitReceiptInfo(SubmitAddressRequest(
                    edtAddress.text.toString(),
                    tvSubDistrict.text.toString(),
                    tvProvince.text.toString(),
                    tvDistrict.text.toString(),
                    tvPostcode.text.toString(),
                    "03",
                    edtPersonCardID.text.toString(),
                    edtBranchCode.text.toString(),
                    null,
                    edtName.text.toString(),
                    null,
                    false
                ))
            }catch ( ex: ValidatedRuleException){
                showMessageRes(ex.resId)
            }
        })
    }
}
