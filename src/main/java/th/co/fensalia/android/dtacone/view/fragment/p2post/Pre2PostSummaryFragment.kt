/*
 * Shows a final review screen for a Pre2Post registration and builds the registration request from
 * data that earlier screens supplied. Every input is read from the arguments bundle filled by one
 * of the two companion factories, and the getters read the bundle again on each call.
 * onViewCreated fills the customer, contact and package views and an image pager. The customer
 * fields come from the id card when one was passed, and from the typed form otherwise. On submit,
 * onSubmit assembles a Pre2postRegistrationRequest, and submitRegistration loads consent text
 * through the view model and opens the consent screen with that request instead of sending it from
 * here.
 */
package th.co.fensalia.android.dtacone.view.fragment.p2post

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.pixelcan.inkpageindicator.InkPageIndicator

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.face_recognition.FaceCompareResponse
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.p2post.FormCollection
import th.co.fensalia.android.dtacone.model.p2post.MailingAddressCollection
import th.co.fensalia.android.dtacone.model.p2post.config.Pre2PostConfigResponse
import th.co.fensalia.android.dtacone.model.p2post.submit.omr.request.FaceRecognition
import th.co.fensalia.android.dtacone.model.p2post.submit.omr.request.PackageItem
import th.co.fensalia.android.dtacone.model.p2post.submit.omr.request.Pre2postRegistrationRequest
import th.co.fensalia.android.dtacone.model.p2post.submit.omr.request.RegisteredInformation
import th.co.fensalia.android.dtacone.model.postpaid.PackageSet
import th.co.fensalia.android.dtacone.model.postpaid.recommend_package.PackagesItem
import th.co.fensalia.android.dtacone.model.withDevice.comfirm.LegalAddress
import th.co.fensalia.android.dtacone.util.date.DateUtil
import th.co.fensalia.android.dtacone.view.activity.p2post.Pre2PostActivity

import unnamed.AddressFormat
import unnamed.BaseFragment
import unnamed.ConsentNonTelcoViewModel
import unnamed.ConsentNonTelcoViewModelFactory
import unnamed.ConsentTelcoFragment2
import unnamed.ConstantCodes
import unnamed.DatePresenter
import unnamed.DependencyInjector
import unnamed.ErrorDialog
import unnamed.FileUtil
import unnamed.ImagePagerAdapter
import unnamed.ImageSource
import unnamed.ImageUploadCollector
import unnamed.IdCardWatermarker
import unnamed.MvpView
import unnamed.UdidService
import unnamed.PreviewComponent
import unnamed.RtrRepository
import unnamed.StringValidator
import unnamed.TransactionStatus
import unnamed.ViewIds
import unnamed.appendDotDash
import unnamed.formatPhoneNumber
import unnamed.leftPad
import unnamed.normalizePhoneNumber
import unnamed.setVisibilityByText

class Pre2PostSummaryFragment : BaseFragment(), ImagePagerAdapter.ImagePagerListener, MvpView,
    ConsentNonTelcoViewModel.ConsentNonTelcoViewModelListener {
    /**
     * Replaced with a new adapter on every setupPager call, so it always matches the latest
     * buildImageList result.
     */
    private lateinit var pagerAdapter: ImagePagerAdapter

    @BindView(R.id.packagesBox)
    lateinit var packagesBox: CardView

    @BindView(R.id.relativeLayoutPackageBox)
    lateinit var relativeLayoutPackageBox: RelativeLayout

    @BindView(R.id.packageInfoBox)
    lateinit var packageInfoBox: LinearLayout

    @BindView(R.id.tvPackageName)
    lateinit var tvPackageName: TextView

    @BindView(R.id.tvPrice)
    lateinit var tvPrice: TextView

    @BindView(R.id.voiceBox)
    lateinit var voiceBox: LinearLayout

    @BindView(R.id.wifiBox)
    lateinit var wifiBox: LinearLayout

    @BindView(R.id.callBox)
    lateinit var callBox: LinearLayout

    @BindView(R.id.storeBox)
    lateinit var storeBox: LinearLayout

    @BindView(R.id.billBox)
    lateinit var billBox: LinearLayout

    @BindView(R.id.tvVoice)
    lateinit var tvVoice: TextView

    @BindView(R.id.tvVoiceUnit)
    lateinit var tvVoiceUnit: TextView

    @BindView(R.id.tvWifi)
    lateinit var tvWifi: TextView

    @BindView(R.id.tvWifiUnit)
    lateinit var tvWifiUnit: TextView

    @BindView(R.id.tvData)
    lateinit var tvData: TextView

    @BindView(R.id.tvDataUnit)
    lateinit var tvDataUnit: TextView

    @BindView(R.id.tvStorage)
    lateinit var tvStorage: TextView

    @BindView(R.id.tvStorageUnit)
    lateinit var tvStorageUnit: TextView

    @BindView(R.id.tvBillCycle)
    lateinit var tvBillCycle: TextView

    @BindView(R.id.tvBillCycleUnit)
    lateinit var tvBillCycleUnit: TextView

    @BindView(R.id.tvDescription)
    lateinit var tvDescription: TextView

    @BindView(R.id.tvPhoneNumber)
    lateinit var tvPhoneNumber: TextView

    @BindView(R.id.tvIdCard)
    lateinit var tvIdCard: TextView

    @BindView(R.id.tvFirstName)
    lateinit var tvFirstName: TextView

    @BindView(R.id.tvLastName)
    lateinit var tvLastName: TextView

    @BindView(R.id.tvBirthDay)
    lateinit var tvBirthDay: TextView

    @BindView(R.id.tvCardType)
    lateinit var tvCardType: TextView

    @BindView(R.id.tvEmail)
    lateinit var tvEmail: TextView

    @BindView(R.id.tvAddress)
    lateinit var tvAddress: TextView

    @BindView(R.id.tvPhoneNumberContact)
    lateinit var tvPhoneNumberContact: TextView

    @BindView(R.id.tvInvoiceLang)
    lateinit var tvInvoiceLang: TextView

    /**
     * Set by component.inject in onAttach. It must be ready by then, because handleEvent is called
     * on it right after injection.
     */
    lateinit var presenter: ImageUploadCollector

    private lateinit var datePresenter: DatePresenter

    /**
     * Stays null until onSubmit builds it. submitRegistration then passes it to the consent
     * screen.
     */
    var registrationRequest: Pre2postRegistrationRequest? = null

    lateinit var sessionStore: IdCardWatermarker

    lateinit var viewModelConsentNonTelcoFactory: ConsentNonTelcoViewModelFactory

    lateinit var viewModel: ConsentNonTelcoViewModel

    lateinit var rtrRepository: RtrRepository

    lateinit var packageRepository: UdidService

    /**
     * Set only in onSubmit, and only when no id card was passed. It becomes identityPhotoName in
     * the form-based RegisteredInformation, so onSubmit sets it before calling
     * buildRegisteredInformation.
     */
    private var firstImageName: String? = null

    /**
     * The cast throws ClassCastException if the fragment is hosted by any other activity, so the
     * image, dialog and navigation calls here all require Pre2PostActivity as host.
     */
    val pre2PostActivity: Pre2PostActivity
        get() = activity as Pre2PostActivity

    /**
     * Rebuilt on every submit from the current mailing address, with mailingOption forced to true.
     */
    private var submittedMailingAddress: MailingAddressCollection? = null
    lateinit var fileUtil: FileUtil

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs before anything else touches the injected fields, and onViewCreated
        // relies on them later.
        val component = DependencyInjector.getComponent(activity, PreviewComponent::class.java)
        component.inject(this)
        this.presenter.handleEvent(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_pre2post_summary, container, false)
        ButterKnife.bind(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created here, before fillSummaryFields, because fillFormFields formats the birthday with
        // it.
        datePresenter = DatePresenter()
        tvPhoneNumber.text = getFormattedPhoneNumber()
        initViewModel()
        initPager()
        fillCardType()
        fillSummaryFields()
        fillContactInfo()
        // Recommended packages use the PackagesItem argument. Otherwise the PackageSet argument is
        // used, and only newInstanceWithRecommendPackage can set the flag that selects the first.
        if (isRecommendPackage()) fillRecommendPackageInfo()
        else fillPackageInfo()
    }

    override fun onDestroy() {
        // Releases the presenter that onAttach attached through handleEvent.
        this.presenter.detach()
        super.onDestroy()
    }

    override fun getScreenName(): String {
        return "Pre2Post : Summary"
    }

    /**
     * Turns the invoice language code into its Thai display word, "TH" into the word for Thai and
     * "EN" into the word for English. Any other value, null included, shows "-".
     */
    private fun formatLanguage(language: String?): String {
        return when (language) {
            "TH" -> "ไทย"
            "EN" -> "อังกฤษ"
            else -> "-"
        }
    }

    private fun fillContactInfo() {
        // An email, phone or language that fails StringValidator.isValid shows "-" instead.
        if (StringValidator.isValid(getMailingAddress().email)) tvEmail.text = getMailingAddress().email
        else tvEmail.text = "-"

        tvAddress.text = buildAddressSummary()
        if (StringValidator.isValid(getMailingAddress().phone)) tvPhoneNumberContact.text =
            getMailingAddress().phone
        else tvPhoneNumberContact.text = "-"

        if (StringValidator.isValid(getMailingAddress().language)) tvInvoiceLang.text =
            formatLanguage(getMailingAddress().language)
        else tvInvoiceLang.text = "-"
    }

    override fun showError(errorMessage: String) {
        // Each call builds a new dialog, so a description or code from an earlier error is not
        // shown again.
        ErrorDialog(activity).apply {
            reset()
            setDesc(errorMessage)
        }.also {
            it.show()
        }
    }

    override fun showErrors(errorCollection: ErrorCollection) {
        ErrorDialog(activity).apply {
            reset()
            setDesc(errorCollection.desc)
            setCode(errorCollection.code)
        }.also {
            it.show()
        }
    }
    private fun initPager() {
        setupPager()
    }

    private fun setupPager() {
        // Child fragment manager, because the pages belong to this fragment.
        val fragmentManager = childFragmentManager
        val paths: ArrayList<String> = this.buildImageList()
        pagerAdapter = ImagePagerAdapter(fragmentManager, paths)
        pagerAdapter.setListener(this)

        // The view already exists at this point because setupPager runs from onViewCreated. The
        // safe calls only skip wiring when the view is gone.
        val viewPager: ViewPager? = view?.findViewById(ViewIds.viewPager)
        viewPager?.adapter = pagerAdapter
        // The indicator is bound to the same pager, so its dots follow the adapter's page count.
        view?.findViewById<InkPageIndicator>(ViewIds.indicator)?.setViewPager(
            view?.findViewById<ViewPager>(ViewIds.viewPager)
        )
        pagerAdapter.notifyDataSetChanged()
    }

    override fun onImageSelected(image: String) {
        pre2PostActivity.addFragmentWithBackStack(ImageSource.fromPath(image), null)
    }

    /**
     * Removes the image in the activity, then rebuilds the pager. buildImageList checks again
     * which optional files still exist, so an optional image whose file is gone drops out of the
     * pages.
     */
    fun removeImage(imageName: String) {
        pre2PostActivity.removeImage(imageName)
        buildImageList().remove(imageName)
        setupPager()
    }

    private fun getPre2PostConfig(): Pre2PostConfigResponse {
        // The config is required; a missing entry throws NullPointerException here.
        return requireArguments().getParcelable(EXTRA_PRE2POST_CONFIG)!!
    }

    private fun getIdCard(): IdCardInformationCollection? {
        return requireArguments().getParcelable(EXTRA_ID_CARD)
    }

    private fun getIdType(): String? {
        return requireArguments().getString(EXTRA_ID_TYPE)
    }

    private fun getPackageSet(): PackageSet? {
        return requireArguments().getParcelable(EXTRA_PACKAGE)
    }

    private fun getRecommendPackage(): PackagesItem? {
        return requireArguments().getParcelable(EXTRA_RECOMMEND_PACKAGE)
    }

    private fun getFormCollection(): FormCollection? {
        return requireArguments().getParcelable(EXTRA_PERSON)
    }

    private fun getMailingAddress(): MailingAddressCollection {
        // The mailing address is required, even though both factories accept null for it. A null
        // entry throws on the first read, which happens in fillContactInfo during onViewCreated.
        return requireArguments().getParcelable(EXTRA_ADDRESS)!!
    }

    private fun getFaceResponse(): FaceCompareResponse? {
        return requireArguments().getParcelable(EXTRA_FACE_RESPONSE)
    }

    private fun getFormattedPhoneNumber(): String {
        // The phone number must be present. formatPhoneNumber builds the text shown at the top of
        // the summary.
        val phoneNumber = requireArguments().getString(EXTRA_PHONE_NUMBER)!!
        return formatPhoneNumber(phoneNumber)
    }

    private fun getLegalAddressPostCode(): String {
        // Read only when the mailing addressLine is "OTHER". The value is then used as the legal
        // postcode for id-card registrations.
        return requireArguments().getString(EXTRA_LEGAL_ADDRESS_POSTCODE)!!
    }

    /**
     * Deciding rule for the screen: an id card argument switches display, RegisteredInformation,
     * registration type and upload file handling to the id-card path.
     */
    private fun hasIdCard(): Boolean {
        return getIdCard() != null
    }

    /**
     * The id card image always comes first. The compare image is added only when
     * faceRecognition.byPass is exactly false, so a missing faceRecognition or a null byPass
     * leaves it out. Optional names are kept only if fileUtil finds the file. For example, byPass
     * false and optionals ["a.jpg","b.jpg"] with only b.jpg on disk give [idcard.jpg, compare.jpg,
     * b.jpg].
     */
    private fun buildImageList(): ArrayList<String> {
        val paths = arrayListOf(ID_CARD_IMAGE_NAME)
        if (getPre2PostConfig().faceRecognition?.byPass == false) {
            paths.add(COMPARE_IMAGE_NAME)
        }
        getPre2PostConfig().imageOptionalsName
            ?.filter { fileUtil.hasFile(it) }
            ?.let { paths.addAll(it) }

        return paths
    }

    private fun fillSummaryFields() {
        if (hasIdCard()) fillIdCardFields()
        else fillFormFields()
    }

    /**
     * FIRST_CODE shows one card type label. Any other id type, null included, shows the other
     * label.
     */
    private fun fillCardType() {
        tvCardType.text =
            if (ConstantCodes.FIRST_CODE == getIdType()) getString(R.string.cardtype_th) else getString(
                R.string.cardtype_pass
            )
    }

    private fun fillFormFields() {
        // The form path requires a birthday with day, month and year; the !! operators throw if
        // any is missing. formatDate gets the stored month minus one, so a stored 3 is passed as
        // 2.
        val month = getFormCollection()?.birthDay?.month!! - 1
        val year = getFormCollection()?.birthDay?.year
        val day = getFormCollection()?.birthDay?.day
        val dob = datePresenter.formatDate(year!!, month, day!!)
        // leftPad is applied to the raw id number before display, and the id card path does the
        // same.
        tvIdCard.text = getFormCollection()?.idCard.leftPad()
        tvFirstName.text = getFormCollection()?.firstName
        tvLastName.text = getFormCollection()?.lastName
        tvBirthDay.text = dob
    }

    private fun fillIdCardFields() {
        tvIdCard.text = getIdCard()?.idNumber.leftPad()
        tvFirstName.text = getIdCard()?.firstName
        tvLastName.text = getIdCard()?.issueDate
        // DateUtil formats the card's birthDate string directly. The form path builds its date
        // from separate parts instead.
        tvBirthDay.text = DateUtil.formatDate(getIdCard()?.birthDate)
    }

    private fun fillPackageInfo() {
        // The market price gets appendDotDash before display. A null package or price leaves the
        // price text null.
        val price = getPackageSet()?.marketPrice?.appendDotDash()
        tvPackageName.text = getPackageSet()?.packageName
        tvPrice.text = price

        tvVoice.text = getPackageSet()?.voice
        tvVoiceUnit.text = getPackageSet()?.voiceUnit
        // setVisibilityByText hides or shows each box based on the value text, not the unit text.
        voiceBox.setVisibilityByText(getPackageSet()?.voice)

        tvWifi.text = getPackageSet()?.wifi
        tvWifiUnit.text = getPackageSet()?.wifiUnit
        wifiBox.setVisibilityByText(getPackageSet()?.wifi)

        tvData.text = getPackageSet()?.data
        tvDataUnit.text = getPackageSet()?.dataUnit
        // callBox is the box toggled by the data value.
        callBox.setVisibilityByText(getPackageSet()?.data)

        tvStorage.text = getPackageSet()?.storage
        tvStorageUnit.text = getPackageSet()?.storageUnit
        storeBox.setVisibilityByText(getPackageSet()?.storage)

        tvBillCycle.text = getPackageSet()?.billCycle
        tvBillCycleUnit.text = getPackageSet()?.billCycleUnit
        billBox.setVisibilityByText(getPackageSet()?.billCycle)

        // Empty strings are dropped, and each remaining line gets the bullet string in front,
        // joined with newlines. For example, ["Free calls", "", "5G"] becomes two bulleted lines.
        // A null list leaves the description text null.
        val descriptions = getPackageSet()?.descriptionList
            ?.filter { it != "" }
            ?.joinToString(separator = "\n") { "${getString(R.string.bullet)} $it" }

        tvDescription.text = descriptions
    }

    /**
     * Same layout as fillPackageInfo, but units fall back to "" when null. The description text is
     * never set on this path.
     */
    private fun fillRecommendPackageInfo() {
        val item: PackagesItem? = getRecommendPackage()
        val price = item?.marketPrice?.appendDotDash()
        tvPackageName.text = item?.packageName
        tvPrice.text = price

        tvVoice.text = item?.voice
        tvVoiceUnit.text = item?.voiceUnit ?: ""
        voiceBox.setVisibilityByText(item?.voice)

        tvWifi.text = item?.wifi
        tvWifiUnit.text = item?.wifiUnit ?: ""
        wifiBox.setVisibilityByText(item?.wifi)

        tvData.text = item?.data
        tvDataUnit.text = item?.dataUnit ?: ""
        callBox.setVisibilityByText(item?.data)

        tvStorage.text = item?.storage
        tvStorageUnit.text = item?.storageUnit ?: ""
        storeBox.setVisibilityByText(item?.storage)

        tvBillCycle.text = item?.billCycle
        tvBillCycleUnit.text = item?.billCycleUnit ?: ""
        billBox.setVisibilityByText(item?.billCycle)
    }

    private fun isRecommendPackage(): Boolean {
        // Defaults to false, and newInstance never writes this key, so fragments made by
        // newInstance always show and submit the PackageSet path.
        return requireArguments().getBoolean(EXTRA_ISPACKAGE_RECOMMEND, false)
    }

    private fun getTransactionId(): String {
        // Only newInstanceWithRecommendPackage stores this. It defaults to "" and is sent as
        // productId for recommended packages.
        return requireArguments().getString(EXTRA_TRANSACTIONID, "")
    }

    private fun getAddressLine() : String? = getMailingAddress().addressLine

    private fun getRegistrationType(): String {
        // The id-card path sends flagYes as isSmartCard, and the form path sends flagNo.
        return if (hasIdCard()) TransactionStatus.flagYes else TransactionStatus.flagNo
    }

    private fun buildIdCardRegisteredInformation(): RegisteredInformation {
        // Each argument is named after RegisteredInformation's parameter in the same position.
        val info = getIdCard().let {
            // Built from the id card argument. getIdCard() may still be null here only if called
            // directly, because buildRegisteredInformation reaches this method only when hasIdCard
            // is true.
            RegisteredInformation(
                gender = it?.issuePlace,
                titleThai = it?.nameTitle,
                identityPhotoName = null,
                photoId = it?.laserCode,
                firstNameEng = it?.moo,
                invoiceAlertMethod = getMailingAddress().firstName,
                isSmartCard = getRegistrationType(),
                birthDate = it?.birthDate,
                lastNameEng = it?.subDistrict,
                legalAddress = buildIdCardLegalAddress(),
                firstNameThai = it?.firstName,
                titleEng = it?.houseNumber,
                idDocumentType = getIdType(),
                lastNameThai = it?.issueDate,
                idCardNumber = it?.idNumber,
                expireDate = it?.endDate,
                issueDate = it?.startDate
            )
        }
        return info
    }

    private fun buildIdCardLegalAddress(): LegalAddress {
        // Village, tambon and card postcode go through AddressFormat before use. The card's
        // province, amphur and fullNameTh are passed as read.
        val village = AddressFormat.formatVillage(getIdCard()?.village)
        val tambon = AddressFormat.formatTambon(getIdCard()?.tambon)
        val postcode = AddressFormat.formatPostcode(getIdCard()?.postcode)

        // When the mailing addressLine is "OTHER", the legal postcode comes from the separate
        // factory argument. Otherwise the mailing postcode is reused.
        val postcodeValue = if (getAddressLine() == "OTHER") getLegalAddressPostCode() else getMailingAddress().postcode
        val countryCode = "66"

        val legalAddress = LegalAddress(
            countryCode,
            "",
            village,
            tambon,
            postcode,
            postcodeValue,
            "",
            getMailingAddress().houseNumber,
            getIdCard()?.fullNameTh,
            getIdCard()?.province,
            getIdCard()?.amphur
        )
        return legalAddress
    }

    private fun buildFormRegisteredInformation(): RegisteredInformation {
        // Same birthday handling as fillFormFields: missing parts throw, and the month is passed
        // minus one.
        val month = getFormCollection()?.birthDay?.month!! - 1
        val year = getFormCollection()?.birthDay?.year
        val day = getFormCollection()?.birthDay?.day
        val dob = datePresenter.formatDate(year!!, month, day!!)

        // Unset card-only fields are sent as empty strings. identityPhotoName comes from
        // firstImageName, which onSubmit sets before this runs, and birthDate is the formatted
        // date passed through toBuddhistDate.
        val resInfo = RegisteredInformation(
            gender = "",
            titleThai = "",
            identityPhotoName = firstImageName,
            photoId = "",
            firstNameEng = "",
            invoiceAlertMethod = getMailingAddress().firstName,
            isSmartCard = getRegistrationType(),
            birthDate = datePresenter.toBuddhistDate(dob),
            lastNameEng = "",
            legalAddress = buildLegalAddress(),
            firstNameThai = getFormCollection()?.firstName,
            titleEng = "",
            idDocumentType = getIdType(),
            lastNameThai = getFormCollection()?.lastName,
            idCardNumber = getFormCollection()?.idCard,
            expireDate = "",
            issueDate = ""
        )
        return resInfo
    }

    private fun buildRegisteredInformation(): RegisteredInformation {
        return if (hasIdCard()) buildIdCardRegisteredInformation()
        else buildFormRegisteredInformation()
    }

    private fun buildFaceRecognition(response: FaceCompareResponse?): FaceRecognition? {
        // A missing faceRecognition config counts as bypassed. The result is null when bypassed or
        // when no face response was passed, and then no face data is sent.
        val byPass = getPre2PostConfig().faceRecognition?.byPass ?: true
        return if (byPass || response == null) null
        else FaceRecognition(
            nbtcStatusCode = response.nbtcStatusCode,
            photoName = pre2PostActivity.imageUploadSubjects["compare.jpg"]?.let {
                it.value?.filename
            },
            confident = response.confidence,
            threshold = response.threshold,
            attempt = response.attempted,
            laserCode = response.laserId?.replace("-", ""),
            responseMessage = response.nbtcResponseMessage,
            customerPassFlag = response.knowYourCustomer
        )
    }

    private fun buildLegalAddress(): LegalAddress {
        // Built from the mailing address alone, with no id card fields. The form-based
        // registration uses it.
        return LegalAddress(
            "66",
            "",
            getMailingAddress().provinceName,
            getMailingAddress().district,
            getMailingAddress().subDistrict,
            getMailingAddress().postcode,
            "",
            getMailingAddress().houseNumber,
            "",
            "",
            ""
        )
    }

    private fun buildAddressSummary() : String {
        // The default format puts the province, district and subdistrict prefixes in front of each
        // name. If the province name contains the Bangkok name, the province is shown bare and the
        // district and subdistrict take the Bangkok-style prefixes. The parts are joined with
        // spaces as house, subdistrict, district, province, postcode. A null part prints as
        // "null", because %s formats null that way and string concatenation does the same.
        var provs = String.format("จ.%s", getMailingAddress().provinceName)
        var ampus = String.format("อ.%s", getMailingAddress().district)
        var tambons = String.format("ต.%s", getMailingAddress().subDistrict)
        if(getMailingAddress().provinceName?.contains("กรุงเทพ") == true){
            provs = String.format("%s", getMailingAddress().provinceName)
            ampus = String.format("เขต%s", getMailingAddress().district)
            tambons = String.format("แขวง%s", getMailingAddress().subDistrict)

        }
        return getMailingAddress().houseNumber + " " +
                tambons + " " +
                ampus + " " +
                provs + " " +
                getMailingAddress().postcode
    }

    @OnClick(R.id.cancelButton)
    fun onClickCancel() {
        // Cancelling does not leave directly; the activity's confirm dialog decides.
        pre2PostActivity.showConfirmDialog()
    }

    @OnClick(R.id.submitButton)
    fun onSubmit() {
        submittedMailingAddress = MailingAddressCollection(
            houseNumber = getMailingAddress().houseNumber,
            provinceName = getMailingAddress().provinceName,
            district = getMailingAddress().district,
            subDistrict = getMailingAddress().subDistrict,
            postcode = getMailingAddress().postcode,
            addressLine = getAddressLine(),
            email = getMailingAddress().email,
            phone = getMailingAddress().phone,
            language = getMailingAddress().language,
            lastName = getMailingAddress().lastName,
            firstName = getMailingAddress().firstName,
            mailingOption = true
        )
        // The OTP may be absent and is then sent as null.
        val otp = requireArguments().getString(EXTRA_OTP, null)
        // The submitted mobile number is the normalized raw argument, not the formatted text shown
        // on screen.
        val phoneNumber = requireArguments().getString(EXTRA_PHONE_NUMBER).normalizePhoneNumber()
        // When no id card is present, the first collected file is taken out of the list and sent
        // as identityPhotoName. For example, [a.jpg, b.jpg, c.jpg] gives firstImageName a.jpg and
        // fileNames [b.jpg, c.jpg]. A single-file list leaves fileNames empty. With an id card,
        // all files stay in fileNames.
        var uploadFiles =
            this.presenter.collectUploadFiles(pre2PostActivity.imageUploadSubjects, getPre2PostConfig())

        // Without an id card, the first uploaded file is sent as the icon file instead of in the file list
        if (!hasIdCard() && uploadFiles is MutableList<String>) {
            this.firstImageName = uploadFiles[0]
            if (uploadFiles.size <= 1) {
                uploadFiles = ArrayList()
            } else {
                uploadFiles.removeAt(0)
            }
        }

        // Recommended packages send packagePageFlag true, the item's flowId as ratePlanId and the
        // transaction id as productId. The other branch sends false and empty strings for those.
        if (isRecommendPackage()) {
            val item: PackagesItem? = getRecommendPackage()
            val packageItem = PackageItem(
                packagePageFlag = true,
                packageCode = item?.packageCode,
                packageOfferName = item?.packageName,
                packageOffer = "",
                ratePlanId = item?.flowId,
                productId = getTransactionId()
            )
            this.registrationRequest = Pre2postRegistrationRequest(
                packageItem = packageItem,
                mailingAddress = submittedMailingAddress,
                coordinateNumber = null,
                registeredInformation = buildRegisteredInformation(),
                mobileNumber = phoneNumber,
                sendPendingResult = pre2PostActivity.isUploadPending(),
                otp = otp,
                faceRecognition = buildFaceRecognition(getFaceResponse()),
                fileNames = uploadFiles
            )
        } else {
            val packageItem = PackageItem(
                packagePageFlag = false,
                packageCode = getPackageSet()?.packageCode,
                packageOfferName = getPackageSet()?.packageName,
                packageOffer = "",
                ratePlanId = "",
                productId = ""
            )

            this.registrationRequest = Pre2postRegistrationRequest(
                packageItem = packageItem,
                mailingAddress = submittedMailingAddress,
                coordinateNumber = null,
                registeredInformation = buildRegisteredInformation(),
                mobileNumber = phoneNumber,
                sendPendingResult = pre2PostActivity.isUploadPending(),
                otp = otp,
                faceRecognition = buildFaceRecognition(getFaceResponse()),
                fileNames = uploadFiles
            )
        }

        // Runs only after registrationRequest is assigned, because the consent screen receives the
        // request built above.
        submitRegistration()
    }

    fun submitRegistration() {
        // Consent is loaded with the fixed "PRE2POST" key. Observers are cleared before observing
        // again, so repeated submits do not stack observers that would each open the consent
        // screen. Every emission opens or replaces the consent screen with the current request and
        // id card.
        viewModel.loadConsent("PRE2POST")
        viewModel.consentResponse.removeObservers(this)
        viewModel.consentResponse.observe(this) {
            val consentFragment = ConsentTelcoFragment2.newInstance(
                it,
                registrationRequest,
                getIdCard()
            )
            pre2PostActivity.showOrReplaceFragment(consentFragment, "Pre2Post : Consent Telco")
        }
    }

    fun initViewModel() {
        // Uses the factory set during injection. The view model is scoped to this fragment, and
        // attachView registers the fragment as its listener.
        this.viewModel = ViewModelProviders.of(this, viewModelConsentNonTelcoFactory).get(ConsentNonTelcoViewModel::class.java)
        this.viewModel.attachView(this)
    }

    companion object {
        private const val EXTRA_PRE2POST_CONFIG = "EXTRA_PRE2POST_CONFIG"
        private const val EXTRA_PHONE_NUMBER = "EXTRA_PHONE_NUMBER"
        private const val EXTRA_ID_CARD = "EXTRA_ID_CARD"
        private const val EXTRA_PACKAGE = "EXTRA_PACKAGE"
        private const val EXTRA_RECOMMEND_PACKAGE = "EXTRA_RECOMMEND_PACKAGE"
        private const val EXTRA_TRANSACTIONID = "EXTRA_TRANSACTIONID"
        private const val EXTRA_ISPACKAGE_RECOMMEND = "EXTRA_ISPACKAGE_RECOMMEND"
        private const val EXTRA_ADDRESS = "EXTRA_ADDRESS"
        private const val EXTRA_FACE_RESPONSE = "EXTRA_FACE_RESPONSE"
        private const val EXTRA_PERSON = "EXTRA_PERSON"
        private const val EXTRA_ID_TYPE = "EXTRA_ID_TYPE"
        private const val EXTRA_OTP = "EXTRA_OTP"
        private const val EXTRA_LEGAL_ADDRESS_POSTCODE = "EXTRA_LEGAL_ADDRESS_POSTCODE"
        private const val ID_CARD_IMAGE_NAME = "idcard.jpg"
        private const val COMPARE_IMAGE_NAME = "compare.jpg"

        /**
         * Stores the plain package and leaves the recommend flag and transaction id unset, so the
         * screen follows the PackageSet path. Only these two factories fill the private argument
         * keys the getters read.
         */
        fun newInstance(
            pre2PostConfigResponse: Pre2PostConfigResponse,
            phoneNumber: String,
            idCard: IdCardInformationCollection?,
            mailingAddress: MailingAddressCollection?,
            packageSet: PackageSet,
            faceCompareResponse: FaceCompareResponse?,
            formCollection: FormCollection?,
            otp: String,
            idDocumentType: String,
            legalAddressPostCode: String
        ): Pre2PostSummaryFragment {
            val bundle = Bundle()
            val fragment = Pre2PostSummaryFragment()
            bundle.putParcelable(EXTRA_PRE2POST_CONFIG, pre2PostConfigResponse)
            bundle.putString(EXTRA_PHONE_NUMBER, phoneNumber)
            bundle.putParcelable(EXTRA_ID_CARD, idCard)
            bundle.putParcelable(EXTRA_PACKAGE, packageSet)
            bundle.putParcelable(EXTRA_ADDRESS, mailingAddress)
            bundle.putParcelable(EXTRA_FACE_RESPONSE, faceCompareResponse)
            bundle.putParcelable(EXTRA_PERSON, formCollection)
            bundle.putString(EXTRA_ID_TYPE, idDocumentType)
            bundle.putString(EXTRA_OTP, otp)
            bundle.putString(EXTRA_LEGAL_ADDRESS_POSTCODE, legalAddressPostCode)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Stores the PackagesItem plus the transaction id and recommend flag. If
         * isPackageRecommend is false, the screen reads EXTRA_PACKAGE, which this factory does not
         * store, so the package fields come out null.
         */
        fun newInstanceWithRecommendPackage(
            pre2PostConfigResponse: Pre2PostConfigResponse,
            phoneNumber: String,
            idCard: IdCardInformationCollection?,
            mailingAddress: MailingAddressCollection?,
            recommendPackage: PackagesItem?,
            faceCompareResponse: FaceCompareResponse?,
            formCollection: FormCollection?,
            otp: String,
            idDocumentType: String,
            transactionId: String,
            isPackageRecommend: Boolean,
            legalAddressPostCode: String
        ): Pre2PostSummaryFragment {
            val bundle = Bundle()
            val fragment = Pre2PostSummaryFragment()
            bundle.putParcelable(EXTRA_PRE2POST_CONFIG, pre2PostConfigResponse)
            bundle.putString(EXTRA_PHONE_NUMBER, phoneNumber)
            bundle.putParcelable(EXTRA_ID_CARD, idCard)
            bundle.putParcelable(EXTRA_RECOMMEND_PACKAGE, recommendPackage)
            bundle.putString(EXTRA_TRANSACTIONID, transactionId)
            bundle.putBoolean(EXTRA_ISPACKAGE_RECOMMEND, isPackageRecommend)
            bundle.putParcelable(EXTRA_ADDRESS, mailingAddress)
            bundle.putParcelable(EXTRA_FACE_RESPONSE, faceCompareResponse)
            bundle.putParcelable(EXTRA_PERSON, formCollection)
            bundle.putString(EXTRA_ID_TYPE, idDocumentType)
            bundle.putString(EXTRA_OTP, otp)
            bundle.putString(EXTRA_LEGAL_ADDRESS_POSTCODE, legalAddressPostCode)
            fragment.arguments = bundle
            return fragment
        }
    }
}
