/*
 * Shows the summary screen of a postpaid registration and sends the final submission. Everything
 * it displays or submits is read from the fragment's arguments bundle, which newInstance fills
 * once. Apart from the consent dialog and view helpers, the fragment stores no state of its own.
 * When ID card information is present, the card data drives both the display and the submission;
 * otherwise the manually entered form does. Confirming loads consent through the injected
 * presenter, and buildSubmitCollection then combines package, SIM, identity, mailing address and
 * optional face data into one object.
 */
package th.co.fensalia.android.dtacone.view.fragment.postpaid_registration

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.pixelcan.inkpageindicator.InkPageIndicator
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.face_recognition.FaceCompareResponse
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.p2post.CustomAddressCollection
import th.co.fensalia.android.dtacone.model.p2post.FormCollection
import th.co.fensalia.android.dtacone.model.p2post.Pre2PostConsentCollection
import th.co.fensalia.android.dtacone.model.p2post.submit.Pre2PostIdCardCollection
import th.co.fensalia.android.dtacone.model.p2post.submit.Pre2PostMailingAddressCollection
import th.co.fensalia.android.dtacone.model.p2post.validate.BirthDayCollection
import th.co.fensalia.android.dtacone.model.postpaid.PackageSet
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidFaceRecognition
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidScanSimResponse
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidSubmitCollection
import th.co.fensalia.android.dtacone.model.prepaid.config.FaceRecognitionByPass
import th.co.fensalia.android.dtacone.util.date.DateUtil
import th.co.fensalia.android.dtacone.view.activity.postpaid_registration.PostpaidRegistrationActivity
import th.co.fensalia.android.dtacone.widget.dialog.ConsentDialogFragment
import unnamed.BaseFragment
import unnamed.BitmapConverter
import unnamed.BitmapUtil
import unnamed.BirthDayFormatter
import unnamed.ConstantCodes.FIRST_CODE
import unnamed.CoursePresenter2 as CoursePresenter
import unnamed.DatePresenter
import unnamed.ErrorDialog
import unnamed.ResultConstants.FLAG_NO
import unnamed.ResultConstants.FLAG_YES
import unnamed.ImagePagerAdapter
import unnamed.Injector
import unnamed.PostpaidFragmentComponent
import unnamed.UdidService
import unnamed.RtrRepository
import unnamed.AddressFormat
import unnamed.SummaryPresenter
import unnamed.appendDotDash
import unnamed.setVisibilityByText
import unnamed.toDisplayFormat
import unnamed.toIdCardFormat
import unnamed.toSimFormat

/**
 * Acts as the view for two presenters and as the consent dialog's listener. Presenter results come
 * back through the SummaryPresenter.View and ConsentView2 callbacks below.
 */
class PostpaidRegisSummaryFragment() : BaseFragment(), SummaryPresenter.View, ConsentDialogFragment.ConsentListener, CoursePresenter.ConsentView2 {
    /**
     * Stays null until showConsent runs. The null-safe dismiss calls therefore do nothing when
     * submission went straight through showConsentUnavailable.
     */
    private var consentDialog: ConsentDialogFragment? = null

    @BindView(R.id.tv_package_name)
    lateinit var tvPackageName: TextView

    @BindView(R.id.tv_price)
    lateinit var tvPrice: TextView

    @BindView(R.id.tv_voice)
    lateinit var tvVoice: TextView

    @BindView(R.id.tv_voice_unit)
    lateinit var tvVoiceUnit: TextView

    @BindView(R.id.tv_wifi)
    lateinit var tvWifi: TextView

    @BindView(R.id.tv_wifi_unit)
    lateinit var tvWifiUnit: TextView

    @BindView(R.id.tv_data)
    lateinit var tvData: TextView

    @BindView(R.id.tv_data_unit)
    lateinit var tvDataUnit: TextView

    @BindView(R.id.tv_storage)
    lateinit var tvStorage: TextView

    @BindView(R.id.tv_storage_unit)
    lateinit var tvStorageUnit: TextView

    @BindView(R.id.tv_bill_cycle_unit)
    lateinit var tvBillCycleUnit: TextView

    @BindView(R.id.tv_bill_cycle)
    lateinit var tvBillCycle: TextView

    @BindView(R.id.view_pager)
    lateinit var viewPager: ViewPager

    @BindView(R.id.indicator)
    lateinit var indicator: InkPageIndicator

    @BindView(R.id.tv_first_name)
    lateinit var tvFirstName: TextView

    @BindView(R.id.tv_last_name)
    lateinit var tvLastName: TextView

    @BindView(R.id.tv_birth_day)
    lateinit var tvBirthDay: TextView

    @BindView(R.id.tv_id_card)
    lateinit var tvIdCard: TextView

    @BindView(R.id.tv_phone_number)
    lateinit var tvPhoneNumber: TextView

    @BindView(R.id.tv_invoice_email)
    lateinit var tvInvoiceEmail: TextView

    @BindView(R.id.voice_box)
    lateinit var voiceBox: LinearLayout

    @BindView(R.id.wifi_box)
    lateinit var wifiBox: LinearLayout

    @BindView(R.id.call_box)
    lateinit var callBox: LinearLayout

    @BindView(R.id.bill_box)
    lateinit var billBox: LinearLayout

    @BindView(R.id.store_box)
    lateinit var storeBox: LinearLayout

    @BindView(R.id.tv_card_type)
    lateinit var tvCardType: TextView

    @BindView(R.id.tv_invoice)
    lateinit var tvInvoice: TextView

    @BindView(R.id.relative_layout_package_box)
    lateinit var relativeLayoutPackageBox: RelativeLayout

    @BindView(R.id.tv_description)
    lateinit var tvDescription: TextView

    @BindView(R.id.package_info_box)
    lateinit var packageInfoBox: LinearLayout

    @BindView(R.id.tv_sent_invoice)
    lateinit var tvSentInvoice: TextView

    @BindView(R.id.tv_helper_title)
    lateinit var tvHelperTitle: TextView

    @BindView(R.id.card_view_packages)
    lateinit var packagesBox: CardView

    /**
     * Filled by the Injector call in onAttach, so these fields can be used only after that call
     * has run.
     */
    @Inject
    lateinit var presenter: SummaryPresenter

    @Inject
    lateinit var postpaidRegisPresenter: CoursePresenter

    @Inject
    lateinit var summaryHelper: UdidService

    @Inject
    lateinit var faceHelper: RtrRepository

    @Inject
    lateinit var bitmapUtil: BitmapUtil

    /**
     * Created in setupViewPager, which runs on every onCreateView.
     */
    private lateinit var pagerAdapter: ImagePagerAdapter
    /**
     * Created in onCreateView before bindSummary, because bindFormInfo formats the birthday with
     * it.
     */
    private lateinit var datePresenter: DatePresenter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must come before the attachView calls below, since both presenters are
        // lateinit fields that only injection fills.
        Injector
            .getComponent(activity, PostpaidFragmentComponent::class.java)
            .inject(this)
        presenter.attachView(this)
        postpaidRegisPresenter.attachView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_postpaid_summary, container, false)
        // Binding has to happen before bindSummary and setupViewPager, which write into the bound
        // views.
        ButterKnife.bind(this, root)
        datePresenter = DatePresenter()
        bindSummary()
        setupViewPager()
        return root
    }

    override fun onDestroy() {
        // The two presenters detach at different lifecycle points: this one in onDestroy, the
        // summary presenter in onDetach.
        postpaidRegisPresenter.detachView()
        super.onDestroy()
    }

    override fun onDetach() {
        presenter.detachView()
        super.onDetach()
    }

    /**
     * With face recognition bypassed the pager shows one page, "idcard.jpg" or "idcard_crop.jpg".
     * Otherwise it shows two, the card image followed by "compare.jpg".
     */
    private val pagerImageNames: ArrayList<String>
        get() = if (faceByPass.isBypassed)
            arrayListOf(idCardImageFileName)
        else
            arrayListOf(idCardImageFileName, "compare.jpg")

    /**
     * These argument getters re-read the bundle on every access and cache nothing.
     * requireArguments throws IllegalStateException if the fragment has no arguments.
     */
    private val packageSet: PackageSet?
        get() = requireArguments().getParcelable(EXTRA_PACKAGE)

    private val formCollection: FormCollection?
        get() = requireArguments().getParcelable(EXTRA_PERSON)

    private val idType: String?
        get() = requireArguments().getString(EXTRA_ID_TYPE)

    /**
     * Any idType other than FIRST_CODE, including null, gets the other-card label.
     */
    private val idCardTypeLabel: String
        get() = if (idType == FIRST_CODE)
            getString(R.string.id_card_widget_id_type_first_card)
        else
            getString(R.string.id_card_widget_id_type_other_card)

    private val simSerialNumber: String?
        get() = simCardResponse?.simSerialNumber?.toDisplayFormat()

    private val simCardResponse: PostpaidScanSimResponse?
        get() = requireArguments().getParcelable(EXTRA_SIM_CARD)

    /**
     * Throws on the !! if the key is absent. newInstance always stores a non-null value here,
     * because its faceByPass parameter is non-null.
     */
    private val faceByPass: FaceRecognitionByPass
        get() = requireArguments().getParcelable(EXTRA_FACE_BY_PASS)!!

    private val idCardInformation: IdCardInformationCollection?
        get() = requireArguments().getParcelable(EXTRA_ID_CARD)

    private val faceCompareResponse: FaceCompareResponse?
        get() = requireArguments().getParcelable(EXTRA_COMPARE_FACE_RECOGNITION)

    /**
     * Sent as isSmartCardData: FLAG_YES when card information was supplied, FLAG_NO when the form
     * path is used.
     */
    private val submitIdType: String
        get() {
            return if (hasIdCard()) FLAG_YES else FLAG_NO
        }

    /**
     * The same name is used for the pager and for the bitmap loaded into the form-path submission,
     * so the two always show and send the same file.
     */
    private val idCardImageFileName: String
        get() {
            return if (hasIdCard()) "idcard.jpg" else "idcard_crop.jpg"
        }

    private val addressType: String?
        get() = addressCollection?.addressType

    private val addressCollection: CustomAddressCollection?
        get() = requireArguments().getParcelable(EXTRA_ADDRESS)

    private fun setupViewPager() {
        // The adapter receives the child fragment manager, and the indicator is attached only
        // after the pager has its adapter.
        pagerAdapter = ImagePagerAdapter(childFragmentManager, pagerImageNames)
        viewPager.adapter = pagerAdapter
        indicator.setViewPager(viewPager)
        pagerAdapter.notifyDataSetChanged()
    }

    private fun bindSummary() {
        // The phone number field shows the SIM serial in display format. The submission uses
        // toSimFormat on the same value instead.
        tvHelperTitle.text = getString(R.string.postpaid_helper_title_summary)
        tvPhoneNumber.text = simSerialNumber
        tvCardType.text = idCardTypeLabel

        bindIdCardInfo()
        bindInvoiceInfo()
        bindPackageInfo(packageSet)
    }

    @OnClick(R.id.icon_home)
    fun onClickCancel() {
        (activity as PostpaidRegistrationActivity).showConfirmDialog()
    }

    /**
     * The same hasIdCard test picks the source in buildIdCardCollection, so the screen and the
     * submission always agree on which identity data they use.
     */
    private fun bindIdCardInfo() {
        if (hasIdCard())
            bindIdCardFields()
        else
            bindFormInfo()
    }

    private fun hasIdCard(): Boolean {
        return idCardInformation != null
    }

    private fun bindInvoiceInfo() {
        val invoiceTypeText = getInvoiceTypeText(addressCollection?.sentInvoiceType)
        tvInvoice.text = invoiceTypeText
        tvInvoiceEmail.text = addressCollection?.email
        tvInvoiceEmail.setVisibilityByText(addressCollection?.email)
    }

    /**
     * Only the exact strings "EMAIL" and "SMS" are matched. Any other value, including null, shows
     * the post label.
     */
    private fun getInvoiceTypeText(type: String?): String {
        return when (type) {
            "EMAIL" -> getString(R.string.advance_profile_column_invoice_type_email)
            "SMS" -> getString(R.string.advance_profile_column_invoice_type_sms)
            else -> getString(R.string.advance_profile_column_invoice_type_post)
        }
    }

    private fun bindFormInfo() {
        // Requires form data. If neither card information nor a form was passed, this throws
        // NullPointerException.
        val form = formCollection!!
        val birthDay = form.birthDay
            ?: BirthDayCollection(1, 1, 1)
        // The stored month is decreased by one before formatting: a month of 3 is passed to
        // formatDate as 2. buildFormIdCardCollection applies the same shift.
        val convertMonth = birthDay.month - 1
        val birthDate = datePresenter.formatDate(birthDay.year, convertMonth, birthDay.day)

        // Only FIRST_CODE ids go through toIdCardFormat; any other id type is shown as entered.
        val idNumber = if (idType == FIRST_CODE) {
            formCollection?.idNumber.toIdCardFormat()
        } else {
            formCollection?.idNumber
        }

        tvIdCard.text = idNumber
        tvFirstName.text = formCollection?.firstName
        tvLastName.text = formCollection?.lastName
        tvBirthDay.text = birthDate
        tvSentInvoice.text = buildAddressText()
    }

    private fun bindIdCardFields() {
        var idNumber = if (idType == FIRST_CODE) {
            idCardInformation?.idNumber?.toIdCardFormat()
        } else {
            idCardInformation?.idNumber
        }
        tvIdCard.text = idNumber

        tvFirstName.text = idCardInformation?.firstName
        tvLastName.text = idCardInformation?.lastName
        tvBirthDay.text = DateUtil.formatBirthDate(idCardInformation?.birthDate)
        tvSentInvoice.text = buildAddressText()
    }

    /**
     * Builds the identity block from the form. The image is the saved idcard_crop.jpg bitmap,
     * because hasIdCard is false on this path.
     */
    private fun buildFormIdCardCollection(): Pre2PostIdCardCollection {
        val idCardImage = BitmapUtil
            .bitmapToString(bitmapUtil.loadInternalBitmap(idCardImageFileName))
        val birthDay = formCollection?.birthDay
        // Unlike bindFormInfo, there is no fallback here: a form without a birthday throws
        // NullPointerException on the !! when submitting.
        val formattedBirthDate = datePresenter.formatDate(
            birthDay?.year!!, birthDay.month!! - 1,
            birthDay.day!!
        )
        // The arguments are positional, so their order must match the Pre2PostIdCardCollection
        // constructor. The province, amphur, subDistrict and houseNo from the address fill the
        // same positions that village, tambon, postcode and address take in
        // buildIdCardCollectionFromInfo.
        val collection = Pre2PostIdCardCollection(
            formCollection?.idNumber,
            idCardImage,
            "",
            "",
            "",
            BirthDayFormatter.format(formattedBirthDate),
            "",
            formCollection?.firstName,
            formCollection?.lastName,
            "",
            "",
            "",
            "",
            "66",
            "",
            addressCollection?.province,
            addressCollection?.amphur,
            addressCollection?.subDistrict,
            addressCollection?.houseNo,
            "",
            "",
            "",
            "",
            ""
        )
        return collection
    }

    private fun buildIdCardCollectionFromInfo(): Pre2PostIdCardCollection {
        // The card photo bytes are decoded to a bitmap and encoded, so the submitted image goes
        // through the same bitmapToString path as the form branch.
        val idCardImage = BitmapUtil.bitmapToString(
            idCardInformation?.photo?.let { BitmapUtil.decodeBytes(it) }
        )

        // The card's village, tambon and postcode pass through AddressFormat before submission,
        // while the other card fields are sent unchanged.
        val village = AddressFormat.formatVillage(idCardInformation?.village)
        val tambon = AddressFormat.formatTambon(idCardInformation?.tambon)
        val postCode = AddressFormat.formatPostcode(idCardInformation?.postcode)

        val collection = Pre2PostIdCardCollection(
            idCardInformation?.idNumber,
            idCardImage,
            idCardInformation?.laserCode,
            idCardInformation?.startDate,
            idCardInformation?.endDate,
            idCardInformation?.birthDate,
            idCardInformation?.issuePlace,
            idCardInformation?.firstName,
            idCardInformation?.lastName,
            idCardInformation?.moo,
            idCardInformation?.subDistrict,
            idCardInformation?.houseNumber,
            idCardInformation?.street,
            "66",
            "",
            village,
            tambon,
            postCode,
            idCardInformation?.address,
            idCardInformation?.nameTitle,
            if (addressType == "OTHER") "" else addressCollection?.postCode,
            "",
            idCardInformation?.fullNameTh,
            idCardInformation?.fullNameEn
        )

        return collection
    }

    private fun buildIdCardCollection(): Pre2PostIdCardCollection {
        return if (hasIdCard())
            buildIdCardCollectionFromInfo()
        else
            buildFormIdCardCollection()
    }

    /**
     * Builds "houseNo subDistrict amphur province postCode" with the abbreviation prefixes added.
     * For example, houseNo "12", subDistrict "A", amphur "B", province "C" and postCode "50000"
     * give "12 ต.A อ.B จ.C 50000".
     */
    private fun buildAddressText(): String? {
        var province = "จ." + addressCollection?.province

        var amphur = "อ." + addressCollection?.amphur
        var subDistrict = "ต." + addressCollection?.subDistrict

        val provinceName = addressCollection?.province ?: ""

        // Bangkok uses khet/khwaeng and its name without the province prefix
        if (provinceName.contains("กรุงเทพ")) {
            amphur = "เขต" + addressCollection?.amphur
            subDistrict = "แขวง" + addressCollection?.subDistrict
            province = provinceName
        }

        val addressText = (
            addressCollection?.houseNo + " " + subDistrict + " "
                + amphur + " " + province + " " + addressCollection?.postCode
            )

        return addressText
    }

    /**
     * Each box's visibility follows its value field, not its unit. For instance, callBox depends
     * on data, and tvVoiceUnit depends on voice.
     */
    private fun bindPackageInfo(packageSet: PackageSet?) {
        val price = packageSet?.packagePrice?.appendDotDash()

        tvPackageName.text = packageSet?.packageName
        voiceBox.setVisibilityByText(packageSet?.voice)
        tvPackageName.setVisibilityByText(packageSet?.packageName)
        tvPrice.text = price
        tvVoice.text = packageSet?.voice
        tvVoiceUnit.text = packageSet?.voiceUnit
        tvVoiceUnit.setVisibilityByText(packageSet?.voice)
        tvWifi.text = packageSet?.wifi
        tvWifiUnit.text = packageSet?.wifiUnit
        wifiBox.setVisibilityByText(packageSet?.wifi)
        tvData.text = packageSet?.data
        tvDataUnit.text = packageSet?.dataUnit
        callBox.setVisibilityByText(packageSet?.data)
        tvStorage.text = packageSet?.storage
        tvStorageUnit.text = packageSet?.storageUnit
        storeBox.setVisibilityByText(packageSet?.storage)
        tvBillCycle.text = packageSet?.billCycle
        tvBillCycleUnit.text = packageSet?.billCycleUnit
        billBox.setVisibilityByText(packageSet?.billCycle)
        // Each description gets its own line with the column label and a space in front. For
        // example, ["A", "B"] becomes "<label> A\n<label> B". Null descriptions leave the text
        // null.
        tvDescription.text = packageSet?.descriptions?.joinToString("\n") {
            getString(R.string.postpaid_details_package_description_column) + " " + it
        }
    }

    private fun buildMailingAddressCollection(): Pre2PostMailingAddressCollection {
        // Sends the address fields as stored, along with addressType and the raw sentInvoiceType
        // string that getInvoiceTypeText also reads.
        return Pre2PostMailingAddressCollection(
            addressCollection?.houseNo,
            addressCollection?.province,
            addressCollection?.amphur,
            addressCollection?.subDistrict,
            addressCollection?.postCode,
            "",
            addressCollection?.email,
            addressType,
            addressCollection?.sentInvoiceType
        )
    }

    /**
     * Returns null in two cases: when face recognition was bypassed, or when no comparison
     * response was passed. Otherwise it packs the comparison results together with the encoded
     * "compare.jpg" photo.
     */
    private fun buildFaceRecognition(): PostpaidFaceRecognition? {
        val faceCompareResponse = faceCompareResponse
        val isFacePassed = faceByPass.isBypassed

        var faceRecognition: PostpaidFaceRecognition? = null

        if (!isFacePassed) {
            // All dashes are removed from the laser id, so "AB1-2345678-90" becomes
            // "AB1234567890".
            val laserId = faceCompareResponse?.laserId?.replace("-", "")

            if (faceCompareResponse != null) {
                faceRecognition = PostpaidFaceRecognition(
                    confidence = faceCompareResponse.confidence,
                    threshold = faceCompareResponse.threshold,
                    nbtcStatusCode = faceCompareResponse.nbtcStatusCode,
                    nbtcResponseMessage = faceCompareResponse.nbtcResponseMessage,
                    attempted = faceCompareResponse.attempted,
                    customerPhoto = BitmapConverter.encode(bitmapUtil.loadInternalBitmap("compare.jpg")),
                    knowYourCustomer = faceCompareResponse.knowYourCustomer,
                    laserId = laserId
                )
            }
        }

        return faceRecognition
    }

    @OnClick(R.id.button_confirm)
    fun onSubmit() {
        // Submission starts by loading consent. The presenter then calls showConsent, or
        // showConsentUnavailable, which submits directly. Both paths build the same submit
        // collection.
        postpaidRegisPresenter.loadConsent()
    }

    override fun showConsent(consent: Pre2PostConsentCollection) {
        // Setting isCancelable to true lets the user dismiss the dialog without accepting. In that
        // case nothing is submitted until confirm is pressed again.
        consentDialog = ConsentDialogFragment.newInstance(consent.consent)
        consentDialog?.isCancelable = true
        // The target fragment and listener let the dialog call back into onConsentAccepted.
        consentDialog?.setTargetFragment(this, 0)
        consentDialog?.setDialogListener(this)
        // If the fragment has no fragment manager, the dialog is not shown and submission does not
        // proceed.
        fragmentManager?.let { consentDialog?.show(it, null) }
    }

    /**
     * Called when there is no consent to show; the same submit collection is sent without a
     * dialog.
     */
    override fun showConsentUnavailable() {
        postpaidRegisPresenter.submitConsent(buildSubmitCollection())
    }

    /**
     * On error, only the dialog is closed, so the user stays on this screen and can confirm again.
     */
    override fun showSubmitError() {
        consentDialog?.dismiss()
    }

    override fun showSubmitSuccess() {
        consentDialog?.dismiss()

        // The dialog cannot be cancelled, so its callback is the only way out. That callback
        // finishes the host activity.
        val dialog = ErrorDialog(context) {
            finishHostActivity(this)
        }
        dialog.setNotCancelable()
        dialog.setMessageRes(R.string.success_confirm_page_message)
        dialog.show()
    }

    override fun onConsentAccepted() {
        postpaidRegisPresenter.submitConsent(buildSubmitCollection())
    }

    /**
     * Assembles the submission from the argument getters and builder methods at call time, so it
     * always reflects the current arguments bundle.
     */
    private fun buildSubmitCollection(): PostpaidSubmitCollection {
        val arguments = requireArguments()
        return PostpaidSubmitCollection(
            otp = arguments.getString(EXTRA_OTP, null),
            packageSetId = packageSet?.packageId,
            subscriberNumber = simCardResponse?.simSerialNumber?.toSimFormat(),
            isSmartCardData = submitIdType,
            idCard = buildIdCardCollection(),
            mailingAddress = buildMailingAddressCollection(),
            idDocumentType = idType,
            mrtrConsentId = 0,
            faceRecognition = buildFaceRecognition(),
            simCardNumber = simCardResponse?.simCardId ?: ""
        )
    }

    /**
     * The screen name reported through BaseFragment.
     */
    override fun getScreenName(): String =
            "Pre2Post : Summary"

    companion object {
        private const val EXTRA_ID_CARD = "EXTRA_ID_CARD"
        private const val EXTRA_PACKAGE = "EXTRA_PACKAGE"
        private const val EXTRA_ADDRESS = "EXTRA_ADDRESS"
        private const val EXTRA_PERSON = "EXTRA_PERSON"
        private const val EXTRA_ID_TYPE = "EXTRA_ID_TYPE"
        private const val EXTRA_SIM_CARD = "EXTRA_SIM_CARD"
        private const val EXTRA_FACE_BY_PASS = "EXTRA_FACE_BY_PASS"
        private const val EXTRA_COMPARE_FACE_RECOGNITION = "EXTRA_COMPARE_FACE_RECOGNITION"
        private const val EXTRA_OTP = "EXTRA_OTP"

        /**
         * Each parameter is stored under its matching EXTRA key. The getters above read them back;
         * idType and faceByPass are never null.
         */
        fun newInstance(
            idCardInformation: IdCardInformationCollection?,
            addressCollection: CustomAddressCollection?,
            packageSet: PackageSet?,
            formCollection: FormCollection?,
            simCard: PostpaidScanSimResponse?,
            idType: String,
            faceByPass: FaceRecognitionByPass,
            faceCompareResponse: FaceCompareResponse?
        ): PostpaidRegisSummaryFragment {
            val fragment = PostpaidRegisSummaryFragment()
            val arguments = Bundle()

            arguments.putParcelable(EXTRA_ID_CARD, idCardInformation)
            arguments.putParcelable(EXTRA_PACKAGE, packageSet)
            arguments.putParcelable(EXTRA_ADDRESS, addressCollection)
            arguments.putParcelable(EXTRA_PERSON, formCollection)
            arguments.putString(EXTRA_ID_TYPE, idType)
            arguments.putParcelable(EXTRA_SIM_CARD, simCard)
            arguments.putParcelable(EXTRA_FACE_BY_PASS, faceByPass)
            arguments.putParcelable(EXTRA_COMPARE_FACE_RECOGNITION, faceCompareResponse)

            fragment.arguments = arguments

            return fragment
        }

        /**
         * Takes the fragment explicitly so that the companion can reach its activity.
         * requireActivity throws IllegalStateException if the fragment is no longer attached.
         */
        private fun finishHostActivity(summaryFragment: PostpaidRegisSummaryFragment) {
            summaryFragment.requireActivity().finish()
        }
    }
}
