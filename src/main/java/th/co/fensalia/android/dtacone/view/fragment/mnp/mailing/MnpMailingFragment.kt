/*
 * Collects a mailing address, contact details, language and invoice notification choice for a
 * number-porting flow, then passes them with every received argument to the summary screen.
 * `newInstance` packs the inputs into the fragment arguments, and the getters near the end read
 * them back by the same keys. `onAttach` injects and attaches `QueryAddressPresenter`, and
 * `onViewCreated` sets up the views, asks the presenter for the ID card address and binds the
 * click handlers. The presenter answers through the view callbacks, and the address dialog answers
 * through `onAddressSelected`. The chosen `AddressItemData` objects live in the address views'
 * tags. Confirm runs the validators and, if none throws, replaces this screen with the summary.
 */
package th.co.fensalia.android.dtacone.view.fragment.mnp.mailing

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import javax.inject.Inject

import kotlinx.android.synthetic.main.layout_mnp_mailing_form.*

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.address.AddressItemData
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.mailing.AddressMailingData
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.mnp.MailingAddressCollection
import th.co.fensalia.android.dtacone.model.mnp.MnpAllowCollection
import th.co.fensalia.android.dtacone.model.mnp.OtpMnpResponseCollection
import th.co.fensalia.android.dtacone.model.mnp.PackageSetCollection
import th.co.fensalia.android.dtacone.model.mnp.PostcodeDataCollection
import th.co.fensalia.android.dtacone.model.mnp.SimCardADMCollection
import th.co.fensalia.android.dtacone.model.p2post.FormCollection
import th.co.fensalia.android.dtacone.model.postpaid.PostcodeRequestCollection
import th.co.fensalia.android.dtacone.presenter.address.QueryAddressPresenter
import th.co.fensalia.android.dtacone.view.activity.mnp.MnpActivity
import th.co.fensalia.android.dtacone.view.fragment.mnp.MnpSummaryFragment
import th.co.fensalia.android.dtacone.widget.dialog.address.AddressDialogFragment

import unnamed.AddressFormat
import unnamed.AddressFormatter
import unnamed.AddressValidator
import unnamed.BaseFragment
import unnamed.ConstantCodes
import th.co.fensalia.android.dtacone.di.DependencyInjector
import unnamed.DisposableBag
import unnamed.DistrictValidator
import unnamed.EmailValidator
import unnamed.MnpSubcomponent
import unnamed.PhoneNumberValidator
import unnamed.PostcodeValidator
import unnamed.ProvinceValidator
import unnamed.RxTransformers
import unnamed.SubDistrictValidator
import com.jakewharton.rxbinding2.view.RxView
import unnamed.disableView
import unnamed.enableView
import unnamed.getTrimmedText
import unnamed.makeGone
import unnamed.makeVisible

/**
 * Serves both as the address dialog's listener and as the view that `QueryAddressPresenter`
 * reports to.
 */
class MnpMailingFragment : BaseFragment(),
        AddressDialogFragment.Listener,
        QueryAddressPresenter.QueryAddressView {

    companion object {
        /**
         * Each key written here must match the getter that reads it; the getters for phone number,
         * OTP, OTP response, allow package, register type, smart card flag and document type use
         * `!!`, so those must be present. ID card, postcode, packages, form and SIM card may be
         * null.
         */
        fun newInstance(
                phoneNumber: String,
                otpMnpResponse: OtpMnpResponseCollection,
                otp: String,
                idCardInfo: IdCardInformationCollection?,
                allowPackage: MnpAllowCollection,
                postCode: PostcodeDataCollection?,
                packages: PackageSetCollection.Packages?,
                registerType: String,
                isSmartCardData: String,
                form: FormCollection?,
                documentType: String,
                simCard: SimCardADMCollection?
        ) = MnpMailingFragment().apply {
            arguments = Bundle().apply {
                putString("EXTRA_PHONE_NUMBER", phoneNumber)
                putString("EXTRA_OTP", otp)
                putParcelable("EXTRA_OTP_EXTRA_OTP_RESPONSE", otpMnpResponse)
                putParcelable("EXTRA_ID_CARD_DATA", idCardInfo)
                putParcelable("EXTRA_MNP_ALLOW", allowPackage)
                putParcelable("EXTRA_POST_CODE", postCode)
                putString("EXTRA_REGISTER_TYPE", registerType)
                putParcelable("EXTRA_PACKAGES", packages)
                putString("EXTRA_SMART_CARD_DATA", isSmartCardData)
                putParcelable("EXTRA_FORM", form)
                putString("EXTRA_DOCUMENT_TYPE", documentType)
                putParcelable("EXTRA_SIMCARD", simCard)
            }
        }
    }

    /**
     * Set in `onAttach`, which runs before `onViewCreated`, where `requestDefaultAddress` first
     * uses it.
     */
    @Inject
    lateinit var queryAddressPresenter: QueryAddressPresenter

    /**
     * Holds the first list the presenter delivers; `enableAndFillAddress` reads it by index. It
     * stays null if no ID card query ran.
     */
    private var addressList: List<AddressItemData>? = null
    /**
     * Collects the four click subscriptions made in `bindSubscriptions`.
     */
    private val subscription: DisposableBag by lazy {
        DisposableBag()
    }

    override fun getScreenName(): String = "MNP: Mailing"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_mnp_mailing_form, container, false)
    }

    /**
     * Views are set up before the presenter query and before the click handlers are bound, so the
     * `performClick` calls in `initViews` happen first.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        requestDefaultAddress()
        bindSubscriptions()
    }

    /**
     * Forwards the dialog's choice; nothing changes unless province, district and sub-district are
     * all non-null.
     */
    override fun onAddressSelected(
            province: AddressItemData?,
            district: AddressItemData?,
            subDistrict: AddressItemData?,
            postcode: AddressItemData?
    ) {
        fillAddressViews(province, district, subDistrict, postcode)
    }

    /**
     * Opens the dialog at screen index 3, past the 0–2 used by the province, district and
     * sub-district fields.
     */
    override fun clearAddresses() {
        showAddressDialog(3)
    }

    /**
     * Only the first delivered list is kept; later calls leave `addressList` unchanged.
     */
    override fun showAddresses(addresses: List<AddressItemData>) {
        if (addressList == null && addresses != null) {
            addressList = addresses
        }
    }

    /**
     * Sets only the text, from the first item's value; an empty list leaves the text null. The
     * post code tag is not touched.
     */
    override fun showSingleAddress(addresses: List<AddressItemData>) {
        mnp_tv_post_code.text = addresses?.firstOrNull()?.value
    }

    override fun showLoadError() {
    }

    override fun showErrorMessage(message: String) {
    }

    override fun showForbiddenError(exception: ServerErrorException) {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must come before `attachView`, because `queryAddressPresenter` is lateinit.
        DependencyInjector.getComponent(activity, MnpSubcomponent::class.java).inject(this)
        queryAddressPresenter.attachView(this)
    }

    /**
     * These handlers open the dialog at index 0, 1 or 2 for the field tapped; the post code field
     * instead starts a lookup.
     */
    private fun onProvinceClick(u: Any) {
        showAddressDialog(0)
    }

    private fun onDistrictClick(u: Any) {
        showAddressDialog(1)
    }

    private fun onSubDistrictClick(u: Any) {
        showAddressDialog(2)
    }

    private fun onPostCodeClick(u: Any) {
        requestPostcode()
    }

    private fun onConfirmClick(v: View) {
        onConfirm()
    }

    /**
     * Fills the fields from `addressList` and the ID card, then looks up the post code. That
     * lookup only fires if `fillAddressViews` set the sub-district tag, which needs three items in
     * `addressList`.
     */
    private fun onIdCardLocationClick(v: View) {
        enableAndFillAddress()
        requestPostcode()
    }

    /**
     * Disabling blanks every address text, and re-enabling leaves them blank and editable; the
     * tags are not reset.
     */
    private fun onCustomLocationClick(v: View) {
        disableAddressFields()
        setAddressFieldsEnabled(true)
    }

    private fun initViews() {
        tvPageTitle.text = getString(R.string.page_mnp_mailing_title)
        // Both location radios exist only for smart card data. Otherwise they are hidden and
        // `getAddressSource` falls back to "OTHER".
        if (!isSmartCardData()) {
            mnp_rb_location_id_card.makeGone()
            mnp_rb_custom_location.makeGone()
        } else {
            mnp_rb_location_id_card.makeVisible()
            mnp_rb_custom_location.makeVisible()
        }
        // A checked toggle makes `getLanguage` return "EN".
        tbThOrEn.isChecked = (getDocumentType() == ConstantCodes.THIRD_CODE)
        val notificationType = getMnpActivity().config.invoiceAlertMethod
        // Picks the notification radio from the activity config. Any value other than the two
        // named ones selects `rbSendNorSms`, which `getNotificationType` reports as "SMS_ONLY".
        when (notificationType) {
        // SMS + EMAIL
            "SMS_WITH_EMAIL" -> {
                rbSeniEmail.performClick()
            }
            "SMS_WITH_PAPER" -> {
                rbSendKer.performClick()
            }
            else -> rbSendNorSms.performClick()
        }
    }

    /**
     * Maps `village` to province, `tambon` to district and `postcode` to sub-district, with null
     * results sent as empty strings. With no ID card, no query is made.
     */
    private fun requestDefaultAddress() {
        val idCardInfo = getIdCardInfo()
        idCardInfo?.let {
            val province = AddressFormat.toProvince(it.village)
            val district = AddressFormat.toDistrict(it.tambon)
            val subDistrict = AddressFormat.toSubDistrict(it.postcode)

            queryAddressPresenter.findAddress(province ?: "", district ?: "", subDistrict ?: "")
        }
    }

    /**
     * Each click stream passes through `RxTransformers.clickTransformer()` before reaching its
     * handler.
     */
    private fun bindSubscriptions() {
        subscription.add(RxView.clicks(mnp_tv_province)
                .compose(RxTransformers.clickTransformer())
                .subscribe(this::onProvinceClick)
        )
        subscription.add(RxView.clicks(mnp_tv_district)
                .compose(RxTransformers.clickTransformer())
                .subscribe(this::onDistrictClick)
        )
        subscription.add(RxView.clicks(mnp_tv_sub_district)
                .compose(RxTransformers.clickTransformer())
                .subscribe(this::onSubDistrictClick)
        )
        subscription.add(RxView.clicks(mnp_tv_post_code)
                .compose(RxTransformers.clickTransformer())
                .subscribe(this::onPostCodeClick)
        )

        btnConfirm.setOnClickListener(this::onConfirmClick)
        mnp_rb_location_id_card.setOnClickListener(this::onIdCardLocationClick)
        mnp_rb_custom_location.setOnClickListener(this::onCustomLocationClick)
    }

    private fun isSmartCardData(): Boolean {
        // Case-insensitive, so "y" also counts; any other value is false.
        return getSmartCardData().equals("Y", true)
    }

    /**
     * The first validator that throws stops the rest, and `onConfirm` shows its message. Checks
     * run in order: address, province, district, sub-district, post code, then email and mobile.
     */
    private fun validateInput() {
        val email = etEmail.getTrimmedText()
        val mobileNo = etMobileNo.getTrimmedText()

        AddressValidator().validate(edtAddress.getTrimmedText())
        ProvinceValidator().validate(mnp_tv_province.text.toString())
        DistrictValidator().validate(mnp_tv_district.text.toString())
        SubDistrictValidator().validate(mnp_tv_sub_district.text.toString())
        PostcodeValidator().validate(mnp_tv_post_code.text.toString())

        // Email is checked when it is not blank, or always when the email notification is chosen.
        // In that case a blank email still goes to `EmailValidator`.
        if ((email.isNotEmpty() && !email.isBlank()) || (getNotificationType() == "SMS_WITH_EMAIL")) {
            EmailValidator().validate(email)
        }

        // Mobile number is optional; it is checked only when not blank.
        if (mobileNo.isNotEmpty() && !mobileNo.isBlank()) {
            PhoneNumberValidator().validate(mobileNo)
        }
    }

    private fun requestPostcode() {
        // The request uses the district's id from its tag and the district and province texts.
        // `fillAddressViews` sets the district and sub-district tags together.
        if (mnp_tv_sub_district.tag != null) {
            val req = PostcodeRequestCollection(
                    mnp_tv_district.text.toString(), mnp_tv_province.text.toString()
            )

            queryAddressPresenter.loadAddressesRx(
                    (mnp_tv_district.tag as AddressItemData).id, req
            )
        }
    }

    private fun showAddressDialog(moveToScreen: Int) {
        // The dialog starts from the current selections held in the tags.
        val dialog = AddressDialogFragment.newInstance(
                moveToScreen,
                getSelectedProvince(),
                getSelectedDistrict(),
                getSelectedSubDistrict()
        )
        dialog.setListener(this)
        // Not shown if the fragment has no fragment manager.
        fragmentManager?.let { dialog.show(it, null) }
    }

    private fun getSelectedProvince(): AddressItemData? {
        // The safe cast yields null when no selection has been stored.
        return mnp_tv_province.tag as? AddressItemData
    }

    private fun getSelectedDistrict(): AddressItemData? {
        return mnp_tv_district.tag as? AddressItemData
    }

    private fun getSelectedSubDistrict(): AddressItemData? {
        return mnp_tv_sub_district.tag as? AddressItemData
    }

    private fun fillAddressViews(
            province: AddressItemData?,
            district: AddressItemData?,
            subDistrict: AddressItemData?,
            postcode: AddressItemData?
    ) {
        // All-or-nothing for the three levels. The post code may be null, which clears its text
        // and tag.
        if (province != null && district != null && subDistrict != null) {
            mnp_tv_province.tag = province
            mnp_tv_province.text = province.value

            mnp_tv_district.tag = district
            mnp_tv_district.text = district.value

            mnp_tv_sub_district.tag = subDistrict
            mnp_tv_sub_district.text = subDistrict.value

            mnp_tv_post_code.tag = postcode
            mnp_tv_post_code.text = postcode?.value
        }
    }

    private fun disableAddressFields() {
        setAddressFieldsEnabled(false)
    }

    private fun enableAndFillAddress() {
        setAddressFieldsEnabled(true)
        // The stored list holds province, district and sub-district in that order; a shorter or
        // null list leaves the fields untouched because fillAddressViews needs all three.
        val province = addressList?.getOrNull(0)
        val district = addressList?.getOrNull(1)
        val subDistrict = addressList?.getOrNull(2)
        fillAddressViews(province, district, subDistrict, null)

        // The texts below overwrite those just filled from `addressList` with formatted ID card
        // values, while the tags keep the list items. With no ID card, the district and
        // sub-district texts become null.
        val no = getIdCardInfo()?.village ?: ""

        edtAddress.setText(getIdCardInfo()?.let { AddressFormatter.formatAddress(it) })
        mnp_tv_province.text = AddressFormatter.formatProvince(no)
        mnp_tv_district.text = getIdCardInfo()?.tambon?.let { AddressFormatter.formatDistrict(it) }
        mnp_tv_sub_district.text = getIdCardInfo()?.postcode?.let { AddressFormatter.formatSubDistrict(it) }
    }

    private fun setAddressFieldsEnabled(isEnabled: Boolean) {
        val addressViews = listOf<TextView>(
                edtAddress,
                mnp_tv_province,
                mnp_tv_district,
                mnp_tv_sub_district,
                mnp_tv_post_code
        )

        // Enabling keeps the current text; disabling also empties every field.
        if (isEnabled) {
            addressViews.forEach {
                it.enableView()
            }
        } else {
            addressViews.forEach {
                it.disableView()
                it.text = ""
            }
        }
    }

    /**
     * The cast throws `ClassCastException` if the host is not `MnpActivity`.
     */
    private fun getMnpActivity() = (activity as MnpActivity)

    /**
     * On a validation failure the message resource is shown and the user stays here; navigation
     * only follows a full pass.
     */
    fun onConfirm() {
        try {
            validateInput()
            navigateToSummary()
        } catch (ex: ValidatedRuleException) {
            showMessageRes(ex.resId)
        }
    }

    /**
     * Forwards every received argument unchanged, plus the two objects built from the form.
     */
    private fun navigateToSummary() {
        getMnpActivity().replaceFragment(
                MnpSummaryFragment.newInstance(
                        getPhoneNumber(),
                        getOtpResponse(),
                        getOtp(),
                        getIdCardInfo(),
                        getAllowPackage(),
                        getPostCode(),
                        getPackages(),
                        getRegisterType(),
                        buildMailingAddressCollection(),
                        getSmartCardData(),
                        getForm(),
                        getDocumentType(),
                        getSimCard(),
                        buildAddressMailingData()
                )
        )
    }

    /**
     * Name and birth date come from the ID card, with empty strings when there is none. The rest
     * comes from the form's current texts and selections.
     */
    private fun buildAddressMailingData(): AddressMailingData = AddressMailingData(
            getIdCardInfo()?.firstName ?: "",
            getIdCardInfo()?.birthDate ?: "",
            getIdCardInfo()?.lastName ?: "",
            edtAddress.getTrimmedText(),
            mnp_tv_province.text.toString(),
            mnp_tv_district.text.toString(),
            mnp_tv_sub_district.text.toString(),
            mnp_tv_post_code.text.toString(),
            etEmail.getTrimmedText(),
            etMobileNo.getTrimmedText(),
            getLanguage(),
            getAddressSource(),
            getNotificationType(),
            true)

    private fun buildMailingAddressCollection() = MailingAddressCollection(
            edtAddress.getTrimmedText(),
            mnp_tv_province.text.toString(),
            mnp_tv_district.text.toString(),
            mnp_tv_sub_district.text.toString(),
            mnp_tv_post_code.text.toString(),
            getAddressSource(),
            etEmail.getTrimmedText(),
            etMobileNo.getTrimmedText(),
            getLanguage(),
            null,
            true)

    /**
     * `arguments!!` throws if the fragment was not created with arguments.
     */
    private fun getIdCardInfo() =
            arguments!!.getParcelable<IdCardInformationCollection>("EXTRA_ID_CARD_DATA")

    private fun getSmartCardData(): String = arguments!!.getString("EXTRA_SMART_CARD_DATA")!!

    private fun getPhoneNumber(): String = arguments!!.getString("EXTRA_PHONE_NUMBER")!!

    private fun getOtpResponse(): OtpMnpResponseCollection =
            arguments!!.getParcelable<OtpMnpResponseCollection>("EXTRA_OTP_EXTRA_OTP_RESPONSE")!!

    private fun getOtp(): String = arguments!!.getString("EXTRA_OTP")!!

    private fun getAllowPackage(): MnpAllowCollection =
            arguments!!.getParcelable<MnpAllowCollection>("EXTRA_MNP_ALLOW")!!

    private fun getPostCode(): PostcodeDataCollection? =
            arguments!!.getParcelable<PostcodeDataCollection>("EXTRA_POST_CODE")

    private fun getRegisterType(): String = arguments!!.getString("EXTRA_REGISTER_TYPE")!!

    private fun getPackages() = arguments!!.getParcelable<PackageSetCollection.Packages>("EXTRA_PACKAGES")

    private fun getForm(): FormCollection? = arguments!!.getParcelable<FormCollection>("EXTRA_FORM")

    private fun getDocumentType(): String = arguments!!.getString("EXTRA_DOCUMENT_TYPE")!!

    private fun getSimCard() = arguments!!.getParcelable<SimCardADMCollection>("EXTRA_SIMCARD")

    /**
     * Defaults to "OTHER" when neither radio is checked, for example when both are hidden.
     */
    private fun getAddressSource(): String {
        var addressSource = "OTHER"
        if (mnp_rb_location_id_card.isChecked) {
            addressSource = "ID_CARD"
        } else if (mnp_rb_custom_location.isChecked) {
            addressSource = "OTHER"
        }

        return addressSource
    }

    private fun getLanguage(): String {
        return if (tbThOrEn.isChecked) {
            "EN"
        } else {
            "TH"
        }
    }

    /**
     * Email wins over paper, and paper over SMS only. These strings match the config values
     * handled in `initViews`.
     */
    private fun getNotificationType(): String {
        return if (rbSeniEmail.isChecked) {
            "SMS_WITH_EMAIL"
        } else if (rbSendKer.isChecked) {
            "SMS_WITH_PAPER"
        } else {
            "SMS_ONLY"
        }
    }
}
