/*
 * Shows a port-in summary from the values in the fragment's argument bundle and, on confirmation,
 * builds a PortInRequest and hands it to the presenter for submission. onAttach injects
 * dependencies and attaches the fragment as the presenter's view. onViewCreated creates the image
 * view model, fills the identity, address and package sections, and wires both buttons. Confirm
 * builds the request from smart-card or form data, depending on the smart-card flag, and asks the
 * presenter to check consent. The consent callbacks then submit that stored request, showing a
 * consent dialog first when consent is required.
 */
package th.co.fensalia.android.dtacone.view.fragment.mnp

import th.co.fensalia.android.dtacone.R
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import javax.inject.Inject

import kotlin.Pair

import kotlinx.android.synthetic.main.fragment_portin_summary.*

import th.co.fensalia.android.dtacone.model.mailing.AddressMailingData
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.mnp.MailingAddressCollection
import th.co.fensalia.android.dtacone.model.mnp.MnpAllowCollection
import th.co.fensalia.android.dtacone.model.mnp.OtpMnpResponseCollection
import th.co.fensalia.android.dtacone.model.mnp.PackageSetCollection
import th.co.fensalia.android.dtacone.model.mnp.PostcodeDataCollection
import th.co.fensalia.android.dtacone.model.mnp.SimCardADMCollection
import th.co.fensalia.android.dtacone.model.mnp.portin.LegalAddress
import th.co.fensalia.android.dtacone.model.mnp.portin.PortInRequest
import th.co.fensalia.android.dtacone.model.mnp.portin.RegisteredInformation
import th.co.fensalia.android.dtacone.model.p2post.FormCollection
import th.co.fensalia.android.dtacone.model.p2post.Pre2PostConsentCollection
import th.co.fensalia.android.dtacone.model.status.StatusResponse
import th.co.fensalia.android.dtacone.presenter.mnp.MnpPortinPresenter
import th.co.fensalia.android.dtacone.util.date.DateUtil
import th.co.fensalia.android.dtacone.view.activity.mnp.MnpActivity
import th.co.fensalia.android.dtacone.viewmodel.image.LoadPreviewImageViewModel
import th.co.fensalia.android.dtacone.widget.dialog.ConsentDialogFragment

import unnamed.AppLanguage
import unnamed.BaseFragment
import unnamed.ConstantCodes
import unnamed.DatePresenter as DateConverter
import unnamed.ErrorDialog
import unnamed.IdCardWatermarker
import unnamed.ImageLoader
import unnamed.Injector
import unnamed.RetailerApi
import unnamed.MnpSubcomponent
import unnamed.PortinTypeCodes
import unnamed.DrawableRequestOptions as PreviewImageOptions
import unnamed.LoadPreviewImageViewModelFactory
import unnamed.formatAmount
import unnamed.appendBaht
import unnamed.formatIdNumber
import unnamed.formatLine
import unnamed.formatPackageName
import unnamed.formatPhoneNumber
import unnamed.formatPostcode
import unnamed.formatProvince
import unnamed.formatSubDistrict
import unnamed.formatUnit
import unnamed.formatVillage
import unnamed.makeGone
import unnamed.makeVisible
import unnamed.setVisibilityByText

/**
 * Serves as the presenter's View2, the consent dialog's listener and the preview-image listener,
 * so results from all three come back through this one instance.
 */
class MnpSummaryFragment : BaseFragment(), MnpPortinPresenter.View2, ConsentDialogFragment.ConsentListener,
    LoadPreviewImageViewModel.Listener {

    @Inject lateinit var mnpRepository: RetailerApi
    @Inject lateinit var portinPresenter: MnpPortinPresenter
    /**
     * Renders the ID-card bitmap shown in iv_id_card when smart-card information is present.
     */
    @Inject lateinit var drawBitmap: IdCardWatermarker
    @Inject lateinit var loadImageFactory: LoadPreviewImageViewModelFactory

    /**
     * Must be assigned by initViewModels before observeImageLoad or applyInformation touch it, or
     * the lateinit access throws.
     */
    private lateinit var viewModelLoadImage: LoadPreviewImageViewModel
    /**
     * Assigned only in showConsentRequired; it is not read before that point.
     */
    private lateinit var consentDialog: ConsentDialogFragment

    /**
     * Each argument getter reads the bundle again on every access. requireArguments throws if no
     * bundle is set, and the getters using !! throw when their key is missing or holds null.
     */
    private val phoneNumber: String
        get() = requireArguments().getString(EXTRA_PHONE_NUMBER)!!

    private val otpRequest: OtpMnpResponseCollection
        get() = requireArguments().getParcelable<OtpMnpResponseCollection>(EXTRA_OTP_REQUEST)!!

    private val otp: String
        get() = requireArguments().getString(EXTRA_OTP)!!

    /**
     * The nullable getters return null when their value was passed as null, so every use of them
     * below is guarded with ?. or let.
     */
    private val idCardInformation: IdCardInformationCollection?
        get() = requireArguments().getParcelable(EXTRA_CARD_INFO)

    private val postcodeData: PostcodeDataCollection?
        get() = requireArguments().getParcelable(EXTRA_POSTCODE)

    private val packageData: PackageSetCollection.Packages?
        get() = requireArguments().getParcelable(EXTRA_PACKAGE)

    private val registerType: String
        get() = requireArguments().getString(EXTRA_REGISTER_TYPE)!!

    private val smartCardData: String
        get() = requireArguments().getString(EXTRA_SMART_CARD_DATA)!!

    private val mailingAddress: MailingAddressCollection?
        get() = requireArguments().getParcelable(EXTRA_MAILING_ADDRESS)

    private val form: FormCollection?
        get() = requireArguments().getParcelable(EXTRA_FORM)

    private val documentType: String
        get() = requireArguments().getString(EXTRA_DOCUMENT_TYPE)!!

    /**
     * newInstance accepts a null simCard, but this getter asserts non-null, so onConfirmClick
     * needs a real value stored under this key.
     */
    private val simCard: SimCardADMCollection
        get() = requireArguments().getParcelable<SimCardADMCollection>(EXTRA_SIMCARD)!!

    private val addressMailingData: AddressMailingData?
        get() = requireArguments().getParcelable(EXTRA_ADDRESS_MAILING)

    /**
     * The cast fails if the fragment is detached or hosted by another activity type.
     */
    private val mnpActivity: MnpActivity
        get() = activity as MnpActivity

    /**
     * Set in applyInformation and read later by buildRegisteredInformation and portinTypeCode.
     * Until the view is created it stays false, which selects the form path.
     */
    private var isSmartCard = false

    /**
     * Built in onConfirmClick. The consent callbacks copy the consent id into it, and both submit
     * paths assert it is non-null, so confirm must run before either of them.
     */
    private var portInRequest: PortInRequest? = null

    /**
     * Lets the presenter release its work before the fragment's own teardown runs.
     */
    override fun onDestroy() {
        portinPresenter.onDestroy()
        super.onDestroy()
    }

    /**
     * Scoping the view model to this fragment through the factory returns the same instance when
     * the view is recreated.
     */
    private fun initViewModels() {
        viewModelLoadImage = ViewModelProviders.of(this, loadImageFactory)
            .get(LoadPreviewImageViewModel::class.java)
        viewModelLoadImage.setListener(this)
    }

    /**
     * Observing with viewLifecycleOwner drops the observer when the view is destroyed, so it is
     * registered again on each onViewCreated.
     */
    private fun observeImageLoad() {
        viewModelLoadImage.getImageLiveData().observe(viewLifecycleOwner, Observer { pair ->
            this.onImageBytesLoaded(pair)
        })
    }

    /**
     * A null pair is ignored. Only the first element, the image bytes, is used.
     */
    private fun onImageBytesLoaded(pair: Pair<ByteArray?, *>?) {
        if (pair != null) {
            showPreviewImage(pair.first)
        }
    }

    /**
     * Replaces whatever is in iv_id_card, including a bitmap drawn from card information earlier.
     */
    private fun showPreviewImage(bytes: ByteArray?) {
        ImageLoader.with(requireContext())
            .load(bytes)
            .transition(PreviewImageOptions.createDefault())
            .into(iv_id_card)
    }

    private fun applyInformation() {
        // The comparison ignores case, so "Y" and "y" both mean smart card. Any other value
        // selects the form path.
        this.isSmartCard = smartCardData.equals("Y", true)

        // The address section stays hidden unless mailing data is present.
        vg_address.makeGone()

        val phoneNumber = this.phoneNumber
        val cardInfo = this.idCardInformation
        val formData = this.form
        val mailingData = this.addressMailingData
        val documentType = this.documentType

        tv_phone_number.text = formatPhoneNumber(phoneNumber)
        tv_document_type.text = getDocumentTypeLabel(documentType)

        // If both card and form data are present, the form block runs afterwards and overwrites
        // the ID number, names, birth date and gender.
        cardInfo?.let { info ->
            tv_id_number.text = info.idNumber.formatIdNumber()
            val fullName = "${info.lastName} ${info.issueDate}"
            tv_first_name.text = info.firstName
            tv_last_name.text = fullName
            iv_id_card.setImageBitmap(drawBitmap.drawIdCard(info))
            tv_birth_date.text = DateUtil.formatDisplayDate(info.birthDate)
            tv_gender.text = getGenderLabel(info.issuePlace)
        }

        formData?.let { fData ->
            tv_id_number.text = fData.idNumber.formatIdNumber()
            tv_first_name.text = fData.firstName
            tv_last_name.text = fData.lastName

            // The load is asynchronous; its bytes arrive through the observer set up in
            // observeImageLoad, which onViewCreated registers before this runs.
            viewModelLoadImage.loadImage("idcard.jpg")
            // The value and its label take their visibility from the same text, so they show or
            // hide together.
            tv_birth_date.setVisibilityByText(fData.birthDate)
            tv_birth_date_label.setVisibilityByText(fData.birthDate)
            tv_birth_date.text = fData.birthDate
            tv_gender.text = getGenderLabel(fData.gender)
        }

        mailingData?.let {
            // Area names are formatted against the province they belong to
            val addressLine1 = listOf(
                it.addressNo,
                it.province?.let { province -> it.subDistrict?.formatLine(province) },
                "\n",
                it.province?.let { province -> it.district?.formatLine(province) },
                it.province?.let { province -> formatProvince(province) },
                it.postcode
            ).filterNotNull().joinToString(" ")

            tv_address.text = addressLine1
            // orEmpty turns a null contact into "", so null or blank both show the default text
            // here.
            tv_mobile_number.text = formatValueOrDefault(it.phoneNumberContact.orEmpty())
            // A null invoice language leaves the view's text null.
            tv_language.text = it.invoiceLanguage?.let { type -> getTypeLabel(type) }
            // Unlike the line above, a null contact here leaves the view empty, while a blank one
            // gets the default text.
            tv_home_number.text = it.phoneNumberContact?.let { value -> formatValueOrDefault(value) }

            vg_address.makeVisible()
        }
    }

    private fun applyPackageUi() {
        // The package card is display-only here, and it is made visible only when package data
        // exists.
        cvPackageList.isClickable = false

        packageData?.let { pkg ->
            cvPackageList.makeVisible()
            cvPackageList.radius = 0.0f

            tv_package_name.text = formatPackageName(pkg.packageDescription)
            // Each row's visibility follows the raw amount string, while the shown amount and unit
            // go through the format helpers.
            voiceBox.setVisibilityByText(pkg.voice)
            tv_voice_amount.text = formatAmount(pkg.voice)
            tv_voice_unit.text = formatUnit(pkg.voiceUnit)

            voiceData.setVisibilityByText(pkg.data)
            tv_data_amount.text = formatAmount(pkg.data)
            tv_data_unit.text = formatUnit(pkg.dataUnit)

            wifiData.setVisibilityByText(pkg.wifi)
            tv_wifi_amount.text = formatAmount(pkg.wifi)
            tv_wifi_unit.text = formatUnit(pkg.wifiUnit)

            dtacBox.setVisibilityByText(pkg.dtac)
            tv_dtac_amount.text = formatAmount(pkg.dtac)
            tv_dtac_unit.text = formatUnit(pkg.dtacUnit)

            // A null price or exactly "0" hides the price row; "0.00" is not equal to "0" and
            // would still be shown.
            pkg.marketPrice?.takeIf { it != "0" }?.let { price ->
                tv_market_price.text = price.appendBaht()
            } ?: run {
                layout_market_price.visibility = View.GONE
            }

            // Empty entries are removed and each remaining one is prefixed with a resource string
            // and a space, one per line. A null list leaves the text null.
            tv_package_detail.text = pkg.packageDescriptions
                ?.filter { it != "" }
                ?.joinToString(separator = "\n") { "${getString(2131886595)} $it" }
        }
    }

    private fun formatValueOrDefault(value: String): String {
        // isBlank treats whitespace-only text as empty, so "  " also yields the default string.
        return if (value.isBlank()) resources.getString(2131886860) else value
    }

    private fun getDocumentTypeLabel(value: String): String {
        // Unknown or unmatched codes fall back to the same default string used by
        // formatValueOrDefault.
        return when (value) {
            ConstantCodes.FIRST_CODE -> resources.getString(2131886822)
            ConstantCodes.SECOND_CODE -> resources.getString(2131886826)
            ConstantCodes.THIRD_CODE -> resources.getString(2131886825)
            ConstantCodes.FOURTH_CODE -> resources.getString(2131886820)
            else -> resources.getString(2131886860)
        }
    }

    private fun getGenderLabel(gender: String?): String {
        // Only "1" and "2" map to labels; null or any other code gives the default string.
        return when (gender) {
            "1" -> resources.getString(2131886862)
            "2" -> resources.getString(2131886861)
            else -> resources.getString(2131886860)
        }
    }

    private fun getTypeLabel(theValue: String): String {
        // The value is compared against the codes that AppLanguage provides, with any mismatch
        // falling back to the default string.
        val languageCodes = AppLanguage
        return when (theValue) {
            languageCodes.getThaiCode() -> resources.getString(2131886867)
            languageCodes.getEnglishCode() -> resources.getString(2131886866)
            else -> resources.getString(2131886860)
        }
    }

    private fun onCancelClick(view: View) {
        // Cancelling is left to the activity's dialog; this fragment does not finish or pop itself
        // here.
        mnpActivity.showConfirmDialog()
    }

    private fun onConfirmClick(view: View) {
        // The OTP string is split on "#", for example "111#222" into ["111", "222"]. Part 0 is
        // always used. Part 1 is read only for port type "EXTERNAL", so that case needs a "#" in
        // the string or the index throws.
        val otpParts = this.otp.split("#")

        // A missing package turns its description, set id and set code into empty strings. The
        // literal is placed on the left of == so a null portType compares false without throwing.
        portInRequest = PortInRequest(
            otpRequest.donorOperCode,
            registerType,
            null,
            buildRegisteredInformation(),
            simCard,
            otpParts[0],
            simCard.mnpSimCardNumb,
            packageData?.packageDescription ?: "",
            mailingAddress,
            if ("EXTERNAL" == otpRequest.portType) otpParts[1] else "",
            otpRequest.donorOperName,
            packageData?.packageSetId ?: "",
            packageData?.packageSetCode ?: "",
            phoneNumber,
            otpRequest.ownerOperName,
            otpRequest.ownerOperCode
        )

        // The result comes back through showConsentRequired or showConsentNotRequired, which is
        // why the request is stored in a field first.
        portinPresenter.checkConsent()
    }

    private fun buildRegisteredInformation(): RegisteredInformation {
        // Relies on isSmartCard having been set by applyInformation when the view was created.
        return if (isSmartCard) buildIdCardRegisteredInformation() else buildFormRegisteredInformation()
    }

    private fun buildFormRegisteredInformation(): RegisteredInformation {
        // The form's display birth date is re-encoded before submission. The phone number comes
        // from the activity rather than from this fragment's arguments, and the card-only fields
        // are sent as empty strings.
        val information = DateConverter().encodeDate(form?.birthDate)

        return RegisteredInformation(
            mnpActivity.phoneNumber,
            form?.gender,
            "",
            "",
            "",
            addressMailingData?.email,
            portinTypeCode,
            information,
            "",
            buildPostpaidLegalAddress(),
            form?.firstName,
            "",
            documentType,
            form?.lastName,
            form?.idNumber,
            "",
            ""
        )
    }

    private fun buildPostpaidLegalAddress(): LegalAddress? {
        // The match on "POSTPAID" is exact and case-sensitive; any other register type sends no
        // legal address.
        if ("POSTPAID" == registerType) {
            val postcodeSeq = postcodeData?.postcodeSeq ?: ""

            val addressData = addressMailingData
            return LegalAddress(
                postcodeSeq,
                "",
                "",
                "",
                addressData?.district,
                addressData?.addressNo,
                addressData?.postcode,
                addressData?.province,
                "",
                "",
                addressData?.subDistrict
            )
        }

        return null
    }

    private fun buildIdCardRegisteredInformation(): RegisteredInformation {
        // Every identity field comes from the card information, so each one is null when that
        // information is absent. The leading phone field is null, whereas the form path fills it
        // in.
        val id = idCardInformation

        return RegisteredInformation(
            null,
            id?.issuePlace,
            id?.nameTitle,
            id?.laserCode,
            id?.moo,
            addressMailingData?.email,
            portinTypeCode,
            id?.birthDate,
            id?.endDate,
            buildIdCardLegalAddress(),
            id?.firstName,
            id?.houseNumber,
            documentType,
            id?.lastName,
            id?.idNumber,
            id?.startDate,
            id?.issueDate
        )
    }

    private fun buildIdCardLegalAddress(): LegalAddress {
        // Always returns a LegalAddress, even when the card information is null, with the
        // sub-district, village and postcode passed through their format helpers.
        val id = idCardInformation

        return LegalAddress(
            postcodeData?.postcodeSeq ?: "",
            id?.province,
            "66",
            "",
            formatSubDistrict(id?.tambon),
            id?.amphur,
            "",
            formatVillage(id?.village),
            id?.subDistrict,
            id?.soi,
            formatPostcode(id?.postcode)
        )
    }

    private fun finishActivity() {
        mnpActivity.finish()
    }

    override fun showStatus(status: StatusResponse) {
        // The status content is not inspected: a fixed single-button message is shown, and
        // dismissing it finishes the whole activity.
        val dialog = ErrorDialog(context) { onErrorDismissed() }
        dialog.setSingleButton(true)
        dialog.setMessageRes(2131886872)
        dialog.show()
    }

    private fun onErrorDismissed() {
        finishActivity()
    }

    override fun showConsentRequired(consent: Pre2PostConsentCollection) {
        // The consent id is copied into the request before the dialog opens, so accepting later
        // submits it. If no request is stored, the safe call skips the assignment.
        portInRequest?.mrtrConsentId = consent.mrtrConsentId

        // Setting this fragment as both target and listener routes acceptance back to
        // onConsentAccepted. When fragmentManager is null the dialog is not shown and nothing is
        // submitted.
        consentDialog = ConsentDialogFragment.newInstance(consent.consent)
            .apply {
                setCancelable(true)
                setTargetFragment(this@MnpSummaryFragment, 0)
                setDialogListener(this@MnpSummaryFragment)
            }

        fragmentManager?.let { manager ->
            consentDialog.show(manager, null)
        }
    }

    override fun showConsentNotRequired(consent: Pre2PostConsentCollection) {
        // With no consent needed, submission follows at once; the !! requires onConfirmClick to
        // have built the request.
        portInRequest?.mrtrConsentId = consent.mrtrConsentId

        // Submit PortIn
        portinPresenter.submitPortIn(portinPresenter.buildIdCardPart(idCardInformation), portinPresenter.buildRequestBody(portInRequest!!))
    }

    override fun onConsentAccepted() {
        // Sends the same request as the no-consent path; its consent id was already set in
        // showConsentRequired.
        portinPresenter.submitPortIn(portinPresenter.buildIdCardPart(idCardInformation), portinPresenter.buildRequestBody(portInRequest!!))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The order matters: the view model must exist and be observed before applyInformation may
        // call loadImage.
        initViewModels()
        observeImageLoad()

        applyInformation()
        applyPackageUi()

        btn_cancel.setOnClickListener { onCancelClick(it) }
        btn_confirm.setOnClickListener { onConfirmClick(it) }
    }

    override fun getScreenName(): String = "Portin : Summary"

    private val portinTypeCode: String
        get() = if (isSmartCard) PortinTypeCodes.smartCard() else PortinTypeCodes.manual()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_portin_summary, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to happen before attachView because the presenter is a lateinit field
        // filled by this call.
        Injector.getComponent(activity, MnpSubcomponent::class.java).inject(this)
        portinPresenter.attachView(this)
    }

    companion object Companion {
        private const val EXTRA_PHONE_NUMBER = "EXTRA_PHONE_NUMBER"
        private const val EXTRA_OTP_REQUEST = "EXTRA_OTP_REQUEST"
        private const val EXTRA_OTP = "EXTRA_OTP"
        private const val EXTRA_CARD_INFO = "EXTRA_CARD_INFO"
        private const val EXTRA_ALLOW_PACKAGE = "EXTRA_ALLOW_PACKAGE"
        private const val EXTRA_POSTCODE = "EXTRA_POSTCODE"
        private const val EXTRA_PACKAGE = "EXTRA_PACKAGE"
        private const val EXTRA_REGISTER_TYPE = "EXTRA_REGISTER_TYPE"
        private const val EXTRA_MAILING_ADDRESS = "EXTRA_MAILING_ADDRESS"
        private const val EXTRA_SMART_CARD_DATA = "EXTRA_SMART_CARD_DATA"
        private const val EXTRA_FORM = "EXTRA_FORM"
        private const val EXTRA_DOCUMENT_TYPE = "EXTRA_DOCUMENT_TYPE"
        private const val EXTRA_SIMCARD = "EXTRA_SIMCARD"
        private const val EXTRA_ADDRESS_MAILING = "EXTRA_ADDRESS_MAILING"

        /**
         * Each value is stored under the key that the matching getter above reads, so keys and
         * types must stay in step. The smart-card flag travels as a string and is tested against
         * "Y" later.
         */
        fun newInstance(
            phoneNumber: String,
            otpMnp: OtpMnpResponseCollection,
            otp: String,
            idCardInformation: IdCardInformationCollection?,
            allowPackage: MnpAllowCollection,
            postcodeData: PostcodeDataCollection?,
            packageData: PackageSetCollection.Packages?,
            registerType: String,
            mailingAddress: MailingAddressCollection?,
            isSmartCard: String,
            form: FormCollection?,
            documentType: String,
            simCard: SimCardADMCollection?,
            addressMailingData: AddressMailingData?
        ): MnpSummaryFragment {
            val args = Bundle()
            args.putString(EXTRA_PHONE_NUMBER, phoneNumber)
            args.putParcelable(EXTRA_OTP_REQUEST, otpMnp)
            args.putString(EXTRA_OTP, otp)
            args.putParcelable(EXTRA_CARD_INFO, idCardInformation)
            args.putParcelable(EXTRA_ALLOW_PACKAGE, allowPackage)
            args.putParcelable(EXTRA_POSTCODE, postcodeData)
            args.putParcelable(EXTRA_PACKAGE, packageData)
            args.putString(EXTRA_REGISTER_TYPE, registerType)
            args.putParcelable(EXTRA_MAILING_ADDRESS, mailingAddress)
            args.putString(EXTRA_SMART_CARD_DATA, isSmartCard)
            args.putParcelable(EXTRA_FORM, form)
            args.putString(EXTRA_DOCUMENT_TYPE, documentType)
            args.putParcelable(EXTRA_SIMCARD, simCard)
            args.putParcelable(EXTRA_ADDRESS_MAILING, addressMailingData)

            val fragment = MnpSummaryFragment()
            fragment.arguments = args

            return fragment
        }
    }
}
