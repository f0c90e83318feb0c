/*
 * Collects an ID card holder's number, names and a street address with province, district,
 * sub-district and postcode, validates them, and passes an AddressPaymentReceipt to the parent
 * MrtrChangeSimAddressRecieptFragment. Picker dialogs report choices through onAddressesChosen,
 * which stores each AddressItemData as the tag of its text view, and validation later reads those
 * tags. In onResume, ID card data held by the activity's view model fills the form once and starts
 * a postcode lookup through QueryAddressPresenter. The presenter answers through the
 * QueryAddressView methods, where the awaitingPostcode and nextRequested flags decide whether a
 * reply fills the postcode and whether a waiting Next press is run again.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_change_sim.payment.address

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.address.AddressItemData
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.AddressPaymentReceipt
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.PaymentAddress
import th.co.fensalia.android.dtacone.model.postpaid.PostcodeRequestCollection
import th.co.fensalia.android.dtacone.model.self_update.RtrAddressTag
import th.co.fensalia.android.dtacone.presenter.address.QueryAddressPresenter
import th.co.fensalia.android.dtacone.view.activity.mrtr_changesim.MrtrChangeSimActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_change_sim.payment.MrtrChangeSimAddressRecieptFragment
import th.co.fensalia.android.dtacone.widget.dialog.address.MrtrAddressDialogFragment
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import unnamed.AddressTagValidator
import unnamed.BaseFragment
import unnamed.CompositeDisposable2
import unnamed.EditTextHelper
import unnamed.IdCardValidator
import unnamed.Injector
import unnamed.MrtrChangeSimView as MrtrChangeSimComponent
import unnamed.NonBlankStringValidator
import unnamed.NonEmptyStringValidator
import unnamed.RxTransformers
import com.jakewharton.rxbinding2.view.RxView
import unnamed.SureNameValidator
import unnamed.StringUtils

class MrtrChangeSimInputAddressIdCardFragment : BaseFragment(), MrtrAddressDialogFragment.AddressCallback,
    QueryAddressPresenter.QueryAddressView {
    /**
     * Never assigned in this class, so it must already be set when onAttach calls attachView, or
     * the lateinit access throws.
     */
    lateinit var queryAddressPresenter: QueryAddressPresenter
    private lateinit var edtIdCard: DtacClearableEditText
    private lateinit var edtName: DtacClearableEditText
    private lateinit var edtSureName: DtacClearableEditText
    private lateinit var edtAddress: DtacClearableEditText
    private lateinit var tvProvince: DtacFontTextView
    private lateinit var tvDistrict: DtacFontTextView
    private lateinit var tvSubDistrict: DtacFontTextView
    private lateinit var tvPostcode: DtacFontTextView
    private lateinit var btnNext: DtacFontButton
    /**
     * Null when the host is not a MrtrChangeSimActivity; requireActivity itself throws if the
     * fragment is detached.
     */
    private val mrtrActivity get() = (requireActivity() as? MrtrChangeSimActivity)
    private val postcodeItem get() = tvPostcode.tag as? AddressItemData
    private val provinceItem get() = tvProvince.tag as? AddressItemData
    /**
     * Keeps only the first non-null list delivered while no postcode lookup is pending; later
     * lists are ignored.
     */
    private var pendingAddresses: List<AddressItemData>? = null
    private val subscription by lazy { CompositeDisposable2() }
    /**
     * True from requestPostcode until loadSubDistricts resets it; it sends presenter replies to
     * the postcode branch.
     */
    private var awaitingPostcode = false
    /**
     * Set by the Next button and cleared only after a successful save, so a postcode reply that
     * arrives later can retry the submit.
     */
    private var nextRequested = false
    private val subDistrictItem get() = tvSubDistrict.tag as? AddressItemData
    private val districtItem get() = tvDistrict.tag as? AddressItemData
    /**
     * Holds the first value of the latest postcode reply, or an empty string when the reply is
     * empty.
     */
    var postcode = ""
    companion object {
        fun newInstance(): MrtrChangeSimInputAddressIdCardFragment =
            MrtrChangeSimInputAddressIdCardFragment().apply {
                arguments = Bundle()
            }
    }

    override fun getScreenName(): String = "Mrtr Change Sim : Address payment"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The injector call comes before attachView because attachView reads the presenter field.
        Injector.get(requireActivity(), MrtrChangeSimComponent::class.java).showInputAddressIdCard(this)
        queryAddressPresenter.attachView(this)
    }


    override fun showAddresses(addresses: List<AddressItemData>) {

        if (awaitingPostcode) {

            // An empty reply list gives an empty postcode rather than null.
            postcode = addresses?.firstOrNull()?.value ?: ""
            tvPostcode.text = postcode

            // The user pressed Next while the lookup was running, so the submit is retried now
            // that the postcode is known.
            if (nextRequested) {

                validateAndProceed()
            }


        } else if (pendingAddresses == null && addresses != null) {

            pendingAddresses = addresses
        }
    }


    override fun showSingleAddress(addresses: List<AddressItemData>) {

        if (awaitingPostcode) {

            postcode = addresses?.firstOrNull()?.value ?: ""
            tvPostcode.text = postcode

            if (nextRequested) {

                validateAndProceed()
            }


        } else {

            // Sets only the text, not the tag, so validation still sees the earlier postcode tag.
            tvPostcode.text = addresses?.firstOrNull()?.value
        }
    }


    /**
     * A failed lookup still lets a waiting Next press go ahead, using the tags already filled from
     * the ID card.
     */
    override fun showForbiddenError(exception: ServerErrorException) {
        if (awaitingPostcode && nextRequested) {
            validateAndProceed()

        }
    }

    override fun showLoadError() {}

    override fun showErrorMessage(message: String) {}


    /**
     * Opens picker type 3 only when no postcode lookup is pending.
     */
    override fun clearAddresses() {
        if (!awaitingPostcode) {
            openAddressPicker(3)
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_mrtr_change_sim_input_address_idcard, container, false).also { bindViews(it) }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        bindPickerClicks()
        setupListeners()
    }

    @SuppressLint("CheckResult")
    private fun bindPickerClicks() {
        // Types 0, 1 and 2 open the province, district and sub-district pickers, while a postcode
        // click starts a sub-district lookup instead.
        subscription.add(RxView.clicks(tvProvince).compose(RxTransformers.defaultTransformer()).subscribe { openProvincePicker(it) })
        subscription.add(RxView.clicks(tvDistrict).compose(RxTransformers.defaultTransformer()).subscribe { openDistrictPicker(it) })
        subscription.add(RxView.clicks(tvSubDistrict).compose(RxTransformers.defaultTransformer()).subscribe { openSubDistrictPicker(it) })
        subscription.add(RxView.clicks(tvPostcode).compose(RxTransformers.defaultTransformer()).subscribe { onPostcodeClicked(it) })
    }

    private fun openProvincePicker(o: Any?) = openAddressPicker(0)

    private fun openDistrictPicker(o: Any?) = openAddressPicker(1)

    private fun openSubDistrictPicker(o: Any?) = openAddressPicker(2)
    private fun onPostcodeClicked(o: Any?) = loadSubDistricts()

    /**
     * Passes the current selections so the dialog can start from them; a null selection is passed
     * as null.
     */
    private fun openAddressPicker(pickerType: Int) {
        MrtrAddressDialogFragment.newInstance(
            pickerType, provinceItem, districtItem, subDistrictItem
        ).also { fragment ->
            fragment.setCallback(this)
            // With no fragment manager (fragment not attached), the dialog is created but not
            // shown.
            fragmentManager?.let { fragment.show(it, null) }
        }
    }


    override fun onAddressesChosen(
        province: AddressItemData?,
        district: AddressItemData?,
        subDistrict: AddressItemData?,
        postcode: AddressItemData?
    ) {
        // All three levels are applied together; a null postcode clears both the postcode tag and
        // its text.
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


        // These subscriptions are added next to the ones from bindPickerClicks, one pair for each
        // province choice, and all are cleared together in onDestroyView.
        if (province != null) {
            subscription.add(
                RxView.clicks(tvDistrict).compose(RxTransformers.defaultTransformer()).subscribe {
                    openDistrictPickerFromAddress(
                        it
                    )
                })
            subscription.add(
                RxView.clicks(tvSubDistrict).compose(RxTransformers.defaultTransformer()).subscribe {
                    openSubDistrictPickerFromAddress(
                        it
                    )
                })
        }
    }

    private fun openSubDistrictPickerFromAddress(it: Any?) {
        openAddressPicker(2)
    }

    private fun openDistrictPickerFromAddress(it: Any?) {
        openAddressPicker(1)
    }


    private fun setupListeners() {
        btnNext.setOnClickListener { onNextClicked(it) }
    }

    private fun onNextClicked(view: View) {
        nextRequested = true


        validateAndProceed()
    }

    /**
     * Validators run in order, and the first failure throws ValidatedRuleException whose resId is
     * shown, so nothing is saved. An ID typed as "1 2345 67890 12 3" is checked as
     * "1234567890123".
     */
    private fun validateAndProceed() {
        try {
            val cleanIdCard = edtIdCard.text.toString().replace(" ", "")
            IdCardValidator().validate(cleanIdCard)

            NonEmptyStringValidator().validate(edtName.text.toString())
            SureNameValidator().validate(edtSureName.text.toString())


            // The tags, not the shown text, are checked here, so values typed in without a tag
            // fail AddressTagValidator.
            RtrAddressTag(subDistrictItem, districtItem, provinceItem, postcodeItem).also {

                NonBlankStringValidator().validate(edtAddress.text.toString())
                AddressTagValidator().validate(it)
            }

            (parentFragment as MrtrChangeSimAddressRecieptFragment).saveAddress(buildAddressReceipt())
            (parentFragment as MrtrChangeSimAddressRecieptFragment).openPaymentStep()
            // Reset only on success; after a failure a later postcode reply runs validation again.
            nextRequested = false

        } catch (error: ValidatedRuleException) {
            showMessageRes(error.resId)
        }
    }


    /**
     * Builds the receipt from the shown text rather than the tags; only the ID number has its mask
     * spaces removed.
     */
    private fun buildAddressReceipt(): AddressPaymentReceipt {
        val raw = edtIdCard.text.toString()
        val idCardNoSpace = raw.replace(" ", "")
        val firstName = edtName.text.toString()
        val fristSureName = edtSureName.text.toString()
        val address = edtAddress.text.toString()
        val province = tvProvince.text.toString()
        val district = tvDistrict.text.toString()
        val subDistrict = tvSubDistrict.text.toString()
        val postCode = tvPostcode.text.toString()
        val addressType = PaymentAddress.IDCARD
        return AddressPaymentReceipt(
            idCardNoSpace,
            firstName,
            fristSureName,
            address,
            province,
            district,
            subDistrict,
            postCode,
            addressType,
            null,
            null,
            "01"
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs once for each ready flag; the flag is cleared at the end so later resumes do not
        // overwrite the user's edits.
        if (mrtrActivity?.mrtrChangeSimViewModel?.idCardReady == true) {


                val data = mrtrActivity?.mrtrChangeSimViewModel?.idCardInformation
                data?.let {
                 // Cleared first so the appended number replaces any earlier input instead of
                 // adding to it.
                 edtIdCard.setText("")
                 edtIdCard.append(it.idNumber)
                edtName.setText(StringUtils.nullToEmpty(it.firstName))
                edtSureName.setText(StringUtils.nullToEmpty(it.lastName))
                edtAddress.setText(StringUtils.nullToEmpty(it.address))




                    tvProvince.text = StringUtils.nullToEmpty(it.province)
                    // The tags use id 0 and the ID card text, so AddressTagValidator sees items
                    // that are not null even though no lookup supplied them.
                    tvProvince.tag = AddressItemData(0,StringUtils.nullToEmpty(it.province) )


                    tvDistrict.text = StringUtils.nullToEmpty(it.district)
                    tvDistrict.tag = AddressItemData(0,StringUtils.nullToEmpty(it.district) )

                    tvSubDistrict.text = StringUtils.nullToEmpty(it.subDistrict)
                    tvSubDistrict.tag = AddressItemData(0,StringUtils.nullToEmpty(it.subDistrict) )

                    tvPostcode.text = StringUtils.nullToEmpty(it.postcode)
                    tvPostcode.tag = AddressItemData(0,StringUtils.nullToEmpty(it.postcode) )



                val district = it.district
                val province = it.province

                // The postcode is looked up only when the card gives both a district and a
                // province.
                if (!district.isNullOrEmpty() && !province.isNullOrEmpty()) {
                    requestPostcode(district, province)

                }


                    // Setting a plain click listener replaces the one installed by RxView.clicks,
                    // so these views now show a notice instead of opening pickers.
                    tvDistrict.setOnClickListener {
                        alertDistrictLocked(it)
                    }
                    tvSubDistrict.setOnClickListener {
                        alertSubDistrictLocked(it)
                    }

                }

            mrtrActivity?.mrtrChangeSimViewModel?.idCardReady = false

        }
    }

    fun alertDistrictLocked(view: View) {
        showMessageRes(R.string.tc_disable_change_sim)
    }
    fun alertSubDistrictLocked(view: View) {
        showMessageRes(R.string.tc_disable_change_sim)
    }


    private fun requestPostcode(district: String, province: String) {

        // Set before the request so the reply is handled as a postcode.
        awaitingPostcode = true


        val collection = PostcodeRequestCollection(district, province)
        queryAddressPresenter.fetchPostcodeInfoRx(collection)

    }

    private fun loadSubDistricts() {
        awaitingPostcode = false
        // Requires a chosen sub-district, and casts the district tag without a null check, so it
        // assumes a district tag is always set alongside it.
        if (tvSubDistrict.tag != null) {
            val district = tvDistrict.text.toString()
            val province = tvProvince.text.toString()
            val collection =
                PostcodeRequestCollection(district, province)

            val daedata = tvDistrict.tag as AddressItemData
            queryAddressPresenter.loadAddressesRx(daedata.id, collection)
        }
    }

    private fun bindViews(root: View) {
        edtIdCard = root.findViewById(R.id.edtIdCard)
        edtName = root.findViewById(R.id.edtName)
        edtSureName = root.findViewById(R.id.edtSureName)
        edtAddress = root.findViewById(R.id.edtAddress)
        tvProvince = root.findViewById(R.id.mnp_tv_province)
        tvDistrict = root.findViewById(R.id.mnp_tv_district)
        tvSubDistrict = root.findViewById(R.id.mnp_tv_sub_district)
        tvPostcode = root.findViewById(R.id.mnp_tv_post_code)
        btnNext = root.findViewById(R.id.btnNext)

        // 17 characters fit the 13 digits of the mask plus its 4 spaces.
        edtIdCard.filters = arrayOf(InputFilter.LengthFilter(17))
        EditTextHelper.applyMask(edtIdCard, "9 9999 99999 99 9")

        EditTextHelper.setupClearable(edtName)

        EditTextHelper.setupClearable(edtSureName)

    }

    override fun onDestroyView() {
        // Disposes every picker click subscription, including those added in onAddressesChosen,
        // before the views go away.
        subscription.clear()
        super.onDestroyView()
    }
}
