/*
 * Collects the buyer's ID card number, name, surname and Thai-style address for an eSIM payment
 * receipt, then hands the result to the parent receipt fragment. Province, district, sub-district
 * and postcode are picked through MrtrAddressDialogFragment, and each pick is kept both as the
 * label text and as an AddressItemData in the label's tag. On resume, data read from an ID card
 * can prefill every field and trigger a postcode lookup through QueryAddressPresenter, whose
 * replies come back through the view callbacks. The postcodeRequested and submitRequested flags
 * link those replies to a pending submit, so pressing next before the lookup finishes submits
 * again when it answers.
 */
package th.co.fensalia.android.dtacone.view.fragment.eSIM.payment

import unnamed.AddressUtil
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
import th.co.fensalia.android.dtacone.view.activity.eSIM.ESimActivity
import th.co.fensalia.android.dtacone.widget.dialog.address.MrtrAddressDialogFragment
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

import unnamed.AddressTagValidator
import unnamed.BaseFragment
import io.reactivex.disposables.CompositeDisposable
import unnamed.EditTextHelper
import unnamed.ESimNavigator
import unnamed.IdCardUtil
import unnamed.IdCardValidator
import unnamed.Injector
import unnamed.NonBlankStringValidator
import unnamed.NonEmptyStringValidator3
import unnamed.RxTransformers
import com.jakewharton.rxbinding2.view.RxView
import unnamed.SureNameValidator
import unnamed.StringUtils

class ESimInputAddressIdCardFragment : BaseFragment(), MrtrAddressDialogFragment.AddressCallback,
        QueryAddressPresenter.QueryAddressView {

    /**
     * Read in onAttach right after the navigator call, so it has to be assigned by then; a
     * lateinit read before assignment throws.
     */
    @Inject
    lateinit var queryAddressPresenter: QueryAddressPresenter
    lateinit var edtIdCard: DtacClearableEditText
    lateinit var edtName: DtacClearableEditText
    lateinit var edtSureName: DtacClearableEditText
    lateinit var edtAddress: DtacClearableEditText
    lateinit var tvProvince: DtacFontTextView
    lateinit var tvDistrict: DtacFontTextView
    lateinit var tvSubDistrict: DtacFontTextView
    lateinit var tvPostcode: DtacFontTextView
    lateinit var btnNext: DtacFontButton

    /**
     * Filled only by the first non-empty address list that arrives while no postcode lookup is
     * pending; later lists do not replace it.
     */
    private var cachedAddresses: List<AddressItemData>? = null
    /**
     * Set only by requestPostcode and never cleared in this class, so after one ID card prefill
     * every later postcode or address reply is treated as a postcode answer.
     */
    private var postcodeRequested = false
    /**
     * True from a next-button press until a submit passes validation, so a failed submit is
     * retried when a postcode reply or forbidden error arrives.
     */
    private var submitRequested = false
    private var postcode = ""
    private val subscription by lazy { CompositeDisposable() }
    private val addressSubscription by lazy { CompositeDisposable() }

    /**
     * The four address getters read the label tags set by onAddressesChosen or onResume; an unset
     * tag or a tag of another type gives null, which AddressTagValidator then sees.
     */
    private val postcodeAddress: AddressItemData?
        get() = tvPostcode.tag as? AddressItemData

    private val provinceAddress: AddressItemData?
        get() = tvProvince.tag as? AddressItemData

    private val districtAddress: AddressItemData?
        get() = tvDistrict.tag as? AddressItemData

    private val subDistrictAddress: AddressItemData?
        get() = tvSubDistrict.tag as? AddressItemData

    private val esimActivity: ESimActivity?
        get() = activity as? ESimActivity

    override fun showLoadError() {

    }

    override fun showErrorMessage(message: String) {

    }

    /**
     * With a lookup pending, the first item's value becomes the postcode, or "" for an empty list,
     * and a waiting submit is re-run with it; otherwise the list is only cached.
     */
    override fun showAddresses(addresses: List<AddressItemData>) {
        if (postcodeRequested) {
            postcode = addresses?.firstOrNull()?.value ?: ""
            tvPostcode.text = postcode
            if (submitRequested) {
                submitForm()
            }
        } else {
            if (cachedAddresses == null) {
                addresses?.let {
                    cachedAddresses = addresses
                }
            }
        }
    }

    /**
     * Same postcode handling as showAddresses. Without a pending lookup the label shows the first
     * value, or is emptied for a null or empty list, and the tag is left unchanged.
     */
    override fun showPostcode(postcodes: List<AddressItemData>?) {
        if (postcodeRequested) {
            postcode = postcodes?.firstOrNull()?.value ?: ""
            tvPostcode.text = postcode
            if (submitRequested) {
                submitForm()
            }
        } else {
            tvPostcode.text = postcodes?.firstOrNull()?.value
        }
    }

    /**
     * Each address label opens the dialog at its own level; applySchedulers is applied to every
     * click stream before the dialog is shown.
     */
    private fun subscribeToClicks() {
        subscription.add(RxView.clicks(tvProvince)
                .compose(RxTransformers.applySchedulers())
                .subscribe {
                    openAddressDialog(0)
                })

        subscription.add(RxView.clicks(tvDistrict)
                .compose(RxTransformers.applySchedulers())
                .subscribe {
                    openAddressDialog(1)
                })

        subscription.add(RxView.clicks(tvSubDistrict)
                .compose(RxTransformers.applySchedulers())
                .subscribe {
                    openAddressDialog(2)
                })

        subscription.add(RxView.clicks(tvPostcode)
                .compose(RxTransformers.applySchedulers())
                .subscribe {
                    openAddressDialog(3)
                })
    }

    override fun getScreenName(): String {
        return ESimInputAddressIdCardFragment::class.java.name
    }

    // addressType: 0 province, 1 district, 2 sub-district, 3 postcode
    private fun openAddressDialog(addressType: Int) {
        // The current province, district and sub-district are passed so the dialog can start from
        // what is already chosen.
        val addressDialog = MrtrAddressDialogFragment.newInstance(addressType,
                provinceAddress, districtAddress, subDistrictAddress)
        addressDialog.setCallback(this)
        // With no FragmentManager, as when the fragment is detached, the dialog is silently not
        // shown.
        fragmentManager?.let {
            addressDialog.show(it, null)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Views are bound in onCreateView, which runs before this, so the labels and button exist
        // here.
        subscribeToClicks()
        setupNextButton()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val navigator = Injector.get(activity, ESimNavigator::class.java)
        navigator.showInputAddressIdCard(this)
        queryAddressPresenter.attachView(this)
    }

    private fun setupNextButton() {
        btnNext.setOnClickListener {
            submitRequested = true
            submitForm()
        }
    }

    /**
     * With a lookup pending and a submit waiting, the submit is retried with whatever postcode is
     * already shown, so a refused lookup does not block the form.
     */
    override fun showForbiddenError(exception: ServerErrorException) {
        if (postcodeRequested) {
            if (submitRequested) {
                submitForm()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_esim_input_address_id_card, container, false)
        bindViews(view)
        return view
    }

    /**
     * clear() disposes the click streams but keeps both composites usable, so a recreated view can
     * subscribe again.
     */
    override fun onDestroyView() {
        subscription.clear()
        addressSubscription.clear()
        super.onDestroyView()
    }

    /**
     * Validators run in screen order, and the first failure throws; its message resource is shown
     * and submitRequested stays true. Spaces are stripped before the ID check, so the formatted "1
     * 2345 67890 12 3" is validated as 13 digits.
     */
    private fun submitForm() {
        try {
            IdCardValidator().validate(edtIdCard.text.toString().replace(" ", ""))
            NonEmptyStringValidator3().validate(edtName.text.toString())
            SureNameValidator().validate(edtSureName.text.toString())
            val addressTag = RtrAddressTag(subDistrictAddress, districtAddress, provinceAddress, postcodeAddress)
            NonBlankStringValidator().validate(edtAddress.text.toString())
            AddressTagValidator().validate(addressTag)
            // Saving and navigation happen only when the parent is ESimAddressReceiptFragment;
            // otherwise a valid form just clears the pending flag.
            if (parentFragment is ESimAddressReceiptFragment) {
                (parentFragment as ESimAddressReceiptFragment).saveAddress(buildPaymentReceipt())
                (parentFragment as ESimAddressReceiptFragment).navigateToSummary()
            }
            submitRequested = false
        } catch (exception: ValidatedRuleException) {
            showMessageRes(exception.resId)
        }
    }

    /**
     * Address parts are taken from the label text, not the tags, so prefilled ID card values and
     * dialog picks are both sent as shown on screen.
     */
    private fun buildPaymentReceipt(): AddressPaymentReceipt {
        return AddressPaymentReceipt(
                edtIdCard.text.toString().replace(" ", ""),
                edtName.text.toString(),
                edtSureName.text.toString(),
                edtAddress.text.toString(),
                tvProvince.text.toString(),
                tvDistrict.text.toString(),
                tvSubDistrict.text.toString(),
                tvPostcode.text.toString(),
                PaymentAddress.IDCARD,
                null,
                null,
                "01")
    }

    override fun onAddressesChosen(province: AddressItemData?,
                                   district: AddressItemData?,
                                   subDistrict: AddressItemData?,
                                   postcode: AddressItemData?) {
        // Labels and tags change only when province, district and sub-district are all present;
        // the postcode may be null, which empties its label and tag.
        if (!(province == null || district == null || subDistrict == null)) {
            tvProvince.tag = province
            tvProvince.text = province.value
            tvDistrict.tag = district
            tvDistrict.text = district.value
            tvSubDistrict.tag = subDistrict
            tvSubDistrict.text = subDistrict.value
            tvPostcode.tag = postcode
            tvPostcode.text = postcode?.value
        }

        // Re-subscribing after clearing addressSubscription avoids stacking streams. It also puts
        // dialog opening back on labels whose click listener onResume replaced with the disabled
        // message.
        if (province != null) {
            addressSubscription.clear()
            addressSubscription.add(RxView.clicks(tvDistrict)
                    .compose(RxTransformers.applySchedulers())
                    .subscribe {
                        openAddressDialog(1)
                    })

            addressSubscription.add(RxView.clicks(tvSubDistrict)
                    .compose(RxTransformers.applySchedulers())
                    .subscribe {
                        openAddressDialog(2)
                    })

            addressSubscription.add(RxView.clicks(tvPostcode)
                    .compose(RxTransformers.applySchedulers())
                    .subscribe {
                        openAddressDialog(3)
                    })

        }
    }

    /**
     * The reply arrives later through showPostcode, showAddresses or showForbiddenError, which see
     * the flag set here.
     */
    private fun requestPostcode(amphur: String, province: String) {
        postcodeRequested = true
        queryAddressPresenter.fetchPostcodeInfoRx(PostcodeRequestCollection(amphur, province))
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
        // The pattern "9 9999 99999 99 9" is 13 digits plus 4 spaces, 17 characters, which the
        // length filter matches.
        edtIdCard.filters = arrayOf(InputFilter.LengthFilter(17))
        EditTextHelper.applyPattern(edtIdCard, "9 9999 99999 99 9")
        EditTextHelper.restrictInput(edtName)
        EditTextHelper.restrictInput(edtSureName)
    }

    /**
     * Opens the postcode picker unless a postcode lookup is pending, when the reply fills the
     * postcode instead.
     */
    override fun clearAddresses() {
        if (!postcodeRequested) {
            openAddressDialog(3)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs only inside ESimActivity and only when its view model holds ID card data;
        // idCardRead is reset afterwards.
        esimActivity?.let { activity ->
            with(activity) {
                eSimViewModel.let {

                    if (it.hasIdCardCollection()) {
                        it.readIdCardInformation()?.let { idCardTrackerCollection ->
                            edtIdCard.setText("")
                            edtIdCard.append(idCardTrackerCollection.idNumber)

                            edtName.setText(StringUtils.nullToEmpty(idCardTrackerCollection.firstName))
                            edtSureName.setText(StringUtils.nullToEmpty(idCardTrackerCollection.lastName))
                            edtAddress.setText(StringUtils.nullToEmpty(AddressUtil.getFullAddress(idCardTrackerCollection)))

                            tvProvince.text = StringUtils.nullToEmpty(idCardTrackerCollection.province)
                            // Each prefilled label also gets an AddressItemData tag with 0 and the
                            // same text, so the tag-based getters and AddressTagValidator see a
                            // value for fields that did not come from the dialog.
                            tvProvince.tag = AddressItemData(0, StringUtils.nullToEmpty(idCardTrackerCollection.province))

                            tvDistrict.text = StringUtils.nullToEmpty(idCardTrackerCollection.district)
                            tvDistrict.tag = AddressItemData(0, StringUtils.nullToEmpty(idCardTrackerCollection.district))

                            tvSubDistrict.text = StringUtils.nullToEmpty(idCardTrackerCollection.subDistrict)
                            tvSubDistrict.tag = AddressItemData(0, StringUtils.nullToEmpty(idCardTrackerCollection.subDistrict))

                            tvPostcode.text = StringUtils.nullToEmpty(idCardTrackerCollection.postcode)
                            tvPostcode.tag = AddressItemData(0, StringUtils.nullToEmpty(idCardTrackerCollection.postcode))

                            val district = idCardTrackerCollection.district
                            val province = idCardTrackerCollection.province

                            // A postcode lookup runs only when both district and province were
                            // read; otherwise the card's own postcode stays.
                            if (!district.isNullOrEmpty() && !province.isNullOrEmpty()) {
                                requestPostcode(district, province)
                            }

                            // These listeners replace the one RxView.clicks installed, so
                            // district, sub-district and postcode cannot be changed through the
                            // dialog; they only show a message until onAddressesChosen subscribes
                            // again.
                            tvDistrict.setOnClickListener {
                                showMessageRes(R.string.esim_payment_address_input_postcode_disable)
                            }
                            tvSubDistrict.setOnClickListener {
                                showMessageRes(R.string.esim_payment_address_input_postcode_disable)
                            }
                            tvPostcode.setOnClickListener {
                                showMessageRes(R.string.esim_payment_address_input_postcode_disable)
                            }
                        }

                        eSimViewModel.idCardRead = false
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Arguments are set to an empty Bundle; the fragment reads nothing from them.
         */
        fun newInstance(): ESimInputAddressIdCardFragment {
            val fragment = ESimInputAddressIdCardFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

}
