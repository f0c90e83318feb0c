/*
 * Collects a passport holder's billing address and hands it to the parent
 * MrtrMultiSimAddressReceiptFragment. Views are found in onCreateView, the presenter is injected
 * and attached in onAttach, and the click streams and Next button are wired in onActivityCreated.
 * Province, district and sub-district clicks open an address dialog whose choice is stored as each
 * view's text and tag. A postcode click asks the presenter for addresses by district id, and its
 * callbacks either fill the postcode view or, with postcodeMode set, store the postcode and
 * resubmit when a submit is pending. Submission validates the fields in order and shows the first
 * failure's message.
 */
package th.co.fensalia.android.dtacone.view.fragment.multi_sim.payment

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
import unnamed.Injector
import unnamed.AddressTagValidator
import unnamed.NonBlankStringValidator
import unnamed.NonEmptyStringValidator3
import unnamed.RequiredTextRule
import unnamed.RxTransformers
import unnamed.MrtrPrepaidMultiSimView
import unnamed.SurnameValidator
import unnamed.rxClicks
import io.reactivex.rxkotlin.plusAssign
import unnamed.setMaxLength
import unnamed.setupNameInput

class MrtrMultiSimInputAddressPassportFragment : BaseFragment(),
        QueryAddressPresenter.QueryAddressView,
        MrtrAddressDialogFragment.AddressCallback {

    companion object FACTORY{
        fun newInstance() = MrtrMultiSimInputAddressPassportFragment().apply { arguments = Bundle() }
    }

    @Inject lateinit var queryAddressPresenter: QueryAddressPresenter

    private lateinit var edtOtherCard: DtacClearableEditText
    private lateinit var edtName: DtacClearableEditText
    private lateinit var edtSureName: DtacClearableEditText
    private lateinit var edtAddress: DtacClearableEditText
    private lateinit var tvProvince: DtacFontTextView
    private lateinit var tvDistrict: DtacFontTextView
    private lateinit var tvSubDistrict: DtacFontTextView
    private lateinit var tvPostcode: DtacFontTextView
    private lateinit var btnNext: DtacFontButton


    /**
     * Keeps only the first non-null list the presenter delivers; later lists are ignored.
     */
    private var cachedAddresses: List<AddressItemData>? = null
    /**
     * Routes presenter callbacks: when true, results feed postcode and may trigger submitForm;
     * when false, they update the postcode view or cache.
     */
    private var postcodeMode = false
    /**
     * Becomes "" when a postcode-mode result list is empty.
     */
    private var postcode = ""
    /**
     * Set once Next is pressed and never reset, so later postcode-mode callbacks resubmit the
     * form.
     */
    private var submitRequested = false

    /**
     * Lazy, so it is created on first use by subscribeToFields and cleared when the view is
     * destroyed.
     */
    private val subscriptions by lazy { CompositeDisposable2() }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val mainView = inflater.inflate(R.layout.fragment_input_address_passport_k18, container, false)
        bindViews(mainView)
        return mainView
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The component injects queryAddressPresenter here, so attachView must come after this
        // call.
        Injector.getComponent(requireActivity(), MrtrPrepaidMultiSimView::class.java).showInputAddressPassport(this)
        queryAddressPresenter.attachView(this)
    }

    private fun bindViews(view: View) {
        edtOtherCard = view.findViewById(R.id.edtOtherCard)
        edtOtherCard.setMaxLength(50)
        edtName = view.findViewById(R.id.edtName)
        edtSureName = view.findViewById(R.id.edtSureName)
        edtAddress = view.findViewById(R.id.edtAddress)
        tvProvince = view.findViewById(R.id.mnp_tv_province)
        tvDistrict = view.findViewById(R.id.mnp_tv_district)
        tvSubDistrict = view.findViewById(R.id.mnp_tv_sub_district)
        tvPostcode = view.findViewById(R.id.mnp_tv_post_code)
        btnNext = view.findViewById(R.id.btnNext)

        edtName.setupNameInput()
        edtSureName.setupNameInput()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView, so every lateinit view is already assigned when subscribed to.
        subscribeToFields()
        setupNextButton()
    }

    /* Address */
    private fun subscribeToFields() {
        // Dialog types 0, 1 and 2 open the province, district and sub-district steps;
        // clearAddresses uses type 3.
        subscriptions += tvProvince.rxClicks().compose(RxTransformers.clickTransformer()).subscribe {
            showAddressDialog(0)
        }
        subscriptions += tvDistrict.rxClicks().compose(RxTransformers.clickTransformer()).subscribe {
            showAddressDialog(1)
        }
        subscriptions += tvSubDistrict.rxClicks().compose(RxTransformers.clickTransformer()).subscribe {
            showAddressDialog(2)
        }
        subscriptions += tvPostcode.rxClicks().compose(RxTransformers.clickTransformer()).subscribe {
            requestPostcode()
        }
    }

    /**
     * Tags hold the AddressItemData chosen in onAddressesChosen; a missing or different tag gives
     * null.
     */
    private fun getSelectedProvince(): AddressItemData? {
        return tvProvince.tag as? AddressItemData
    }

    private fun getSelectedDistrict(): AddressItemData? {
        return tvDistrict.tag as? AddressItemData
    }

    private fun getSelectedSubDistrict(): AddressItemData? {
        return tvSubDistrict.tag as? AddressItemData
    }

    private fun getSelectedPostcode(): AddressItemData? {
        return tvPostcode.tag as? AddressItemData
    }

    private fun setupNextButton() {
        btnNext.setOnClickListener {
            // Marking the request first lets presenter callbacks retry submitForm.
            submitRequested = true
            submitForm()
        }
    }

    override fun showLoadError() {

    }

    /**
     * Outside postcode mode this opens the address dialog with type 3.
     */
    override fun clearAddresses() {
        if (!postcodeMode) {
            showAddressDialog(3)
        }
    }

    /**
     * In postcode mode with a pending submit, a forbidden error still retries submission.
     */
    override fun showForbiddenError(exception: ServerErrorException) {
        if (postcodeMode && submitRequested) {
            submitForm()
        }
    }

    override fun showErrorMessage(message: String) {
    }

    /**
     * Only the first item is used; an empty list gives "" in postcode mode and a null postcode
     * text otherwise.
     */
    override fun showSingleAddress(list: List<AddressItemData>) {
        if (postcodeMode) {
            postcode = list?.firstOrNull()?.value ?: ""
            if (submitRequested) {
                submitForm()
            }
        } else {
            tvPostcode.text = list?.firstOrNull()?.value
        }
    }

    override fun showAddresses(addresses: List<AddressItemData>) {
        if (postcodeMode) {
            postcode = addresses?.firstOrNull()?.value ?: ""
            if (submitRequested) {
                submitForm()
            }
        } else {
            // Caches only the first non-null list.
            if (cachedAddresses == null && addresses != null) {
                cachedAddresses = addresses
            }
        }
    }

    /**
     * Passes the current selections so the dialog can start from them.
     */
    private fun showAddressDialog(type: Int) {
        val dialog = MrtrAddressDialogFragment.newInstance(
                type,
                getSelectedProvince(),
                getSelectedDistrict(),
                getSelectedSubDistrict()
        )
        dialog.setCallback(this)
        fragmentManager?.let { dialog.show(it, null) }
    }

    override fun onAddressesChosen(
            province: AddressItemData?,
            district: AddressItemData?,
            sub_district: AddressItemData?,
            postcode: AddressItemData?
    ) {
        // Nothing is stored unless province, district and sub-district are all chosen; postcode
        // may be null, leaving the postcode tag and text empty.
        if (province != null && district != null && sub_district != null) {
            tvProvince.tag = province
            tvProvince.text = province.value

            tvDistrict.tag = district
            tvDistrict.text = district.value

            tvSubDistrict.tag = sub_district
            tvSubDistrict.text = sub_district.value

            tvPostcode.tag = postcode
            tvPostcode.text = postcode?.value
        }
    }

    private fun requestPostcode() {
        // Resetting the mode sends the results to the postcode view and the cache instead of the
        // submit path.
        postcodeMode = false
        // A sub-district tag is only set alongside a district tag in onAddressesChosen, so the
        // district cast below finds an AddressItemData.
        if (tvSubDistrict.tag != null) {
            val data = PostcodeRequestCollection(
                    tvDistrict.text.toString(),
                    tvProvince.text.toString()
            )
            val id = (tvDistrict.tag as AddressItemData).id
            queryAddressPresenter.loadAddressesRx(id, data)

        }
    }

    override fun getScreenName(): String {
        return ""
    }

    override fun onDestroyView() {
        // Disposes the click subscriptions so they do not outlive the destroyed views.
        subscriptions.clear()
        super.onDestroyView()
    }

    /**
     * Each validator throws ValidatedRuleException on failure, so later checks and the save are
     * skipped and only the first error's message is shown.
     */
    private fun submitForm() {
        try {
            RequiredTextRule().validate(edtOtherCard.text.toString())
            NonEmptyStringValidator3().validate(edtName.text.toString())
            SurnameValidator().validate(edtSureName.text.toString())
            NonBlankStringValidator().validate(edtAddress.text.toString())
            AddressTagValidator().validate(getSelectedAddressTag())

            // The parent must be a MrtrMultiSimAddressReceiptFragment or this cast throws. The
            // address is saved before the summary screen opens.
            val parentFragment = this.parentFragment as MrtrMultiSimAddressReceiptFragment
            parentFragment.saveAddress(buildPaymentReceipt())
            parentFragment.openSummaryScreen()

        } catch (e: ValidatedRuleException) {
            showMessageRes(e.resId)
        }
    }

    /**
     * Built from the displayed texts, not the tags, so the postcode comes from tvPostcode's text.
     */
    private fun buildPaymentReceipt(): AddressPaymentReceipt {
        return AddressPaymentReceipt(
                edtOtherCard.text.toString(),
                edtName.text.toString(),
                edtSureName.text.toString(),
                edtAddress.text.toString(),
                tvProvince.text.toString(),
                tvDistrict.text.toString(),
                tvSubDistrict.text.toString(),
                tvPostcode.text.toString(),
                PaymentAddress.PASSPORT,
                null,
                null,
                "15"
        )
    }

    /**
     * Arguments run sub-district, district, province, postcode; any of them may be null.
     */
    private fun getSelectedAddressTag(): RtrAddressTag {
        return RtrAddressTag(
                getSelectedSubDistrict(),
                getSelectedDistrict(),
                getSelectedProvince(),
                getSelectedPostcode()
        )
    }

}
