/*
 * Shows the read-only summary of a postpaid eSIM registration and routes the user onward to
 * consent or signature. It reads state that the hosting ESimActivity keeps in its two shared view
 * models: the package, SIM barcode, ID card, mailing address and payment receipt. It then writes
 * that state into the views. onAttach injects dependencies, onCreateView finds views, creates the
 * consent view model, chooses the package and receipt layouts and fills the text, and
 * onActivityCreated builds the image pager. The confirm button goes straight to signing or first
 * loads consent, and the camera button captures the next missing photo and hands it to the
 * optional-image screen.
 */
package th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.summary

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.pixelcan.inkpageindicator.InkPageIndicator
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.consent.ConsentNonTelcoResponse
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.mailing.AddressMailingData
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.AddressPaymentReceipt
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.PaymentAddress
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.PaymentChanel
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.PaymentReceiptData
import th.co.fensalia.android.dtacone.view.activity.CameraActivity
import th.co.fensalia.android.dtacone.view.activity.eSIM.ESimActivity
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.consent_non_telco.ESimPostpaidConsentTelcoFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.multiple_photo.ESimOptionalImageFragment
import th.co.fensalia.android.dtacone.viewmodel.esim.ESimPostpaidViewModel
import th.co.fensalia.android.dtacone.viewmodel.esim.ESimViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacCardView
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import unnamed.AddressFormatter
import unnamed.AmountFormatter
import unnamed.BaseFragment
import unnamed.CipherUtils
import unnamed.ConsentNonTelcoViewModel
import unnamed.ConsentNonTelcoViewModelFactory
import unnamed.ConstantCodes
import unnamed.DependencyInjector
import unnamed.ErrorDialog
import unnamed.ErrorDialog2
import unnamed.ESimPostpaidSignatureFragment
import unnamed.FileNameUtils
import unnamed.FileUtil
import unnamed.StringUtils
import unnamed.ImagePagerAdapter
import unnamed.InjectionComponent
import unnamed.NumberFormatter
import unnamed.appendDotDash
import unnamed.makeGone
import unnamed.setTextOrHide
import unnamed.setVisibilityByText

/**
 * Implements ConsentNonTelcoViewModel.View so the consent view model, once attachView is called,
 * can report failures through showError and showErrors.
 */
class ESimPostpaidSummaryFragment : BaseFragment(),
    ConsentNonTelcoViewModel.View {

    companion object {
        /**
         * Tags the CameraActivity launch so onActivityResult handles only results from this
         * fragment's own camera request.
         */
        private const val REQUEST_IMAGE_CAPTURE = 123

        /**
         * The arguments bundle is always empty, because every value this screen shows comes from
         * the activity's view models rather than from arguments.
         */
        fun newInstance(): ESimPostpaidSummaryFragment {
            val fragment = ESimPostpaidSummaryFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    /**
     * Filled by the injector in onAttach, which runs before onCreateView calls initViewModel, so
     * the factory is ready when it is first read.
     */
    @Inject
    lateinit var viewModelConsentNonTelcoFactory: ConsentNonTelcoViewModelFactory
    /**
     * Assigned in initViewModel during onCreateView; onViewCreated relies on that order when it
     * registers the confirm click and the response observer.
     */
    lateinit var viewModelConsent: ConsentNonTelcoViewModel

    lateinit var viewPager: ViewPager
    lateinit var indicator: InkPageIndicator
    /**
     * Replaced by a new adapter every time setupViewPager runs, so it always reflects the image
     * list at the moment of the last rebuild.
     */
    lateinit var pagerAdapter: ImagePagerAdapter
    /**
     * Injected in onAttach; used to check whether an image file already exists on disk and to
     * delete stale files before they are captured again.
     */
    @Inject
    lateinit var fileUtil: FileUtil
    lateinit var imgTackMorePhoto: ImageView
    lateinit var tvPhotoCount: DtacFontTextView

    // package item
    lateinit var packageMainItemTextView: DtacFontTextView

    // package set
    lateinit var packages: DtacCardView
    lateinit var package_list_tv_package_set_title: DtacFontTextView
    lateinit var voiceBox: LinearLayout
    lateinit var tvVoice: DtacFontTextView
    lateinit var tvVoiceUnit: DtacFontTextView
    /**
     * Despite its name, this box is shown or hidden by the package set's data value in
     * bindPackageSet.
     */
    lateinit var callBox: LinearLayout
    lateinit var tvData: DtacFontTextView
    lateinit var tvDataUnit: DtacFontTextView
    lateinit var wifiBox: LinearLayout
    lateinit var tvWifi: DtacFontTextView
    lateinit var tvWifiUnit: DtacFontTextView
    lateinit var storeBox: LinearLayout
    lateinit var tvStorage: DtacFontTextView
    lateinit var tvStorageUnit: DtacFontTextView
    lateinit var billBox: LinearLayout
    lateinit var tvBillCycle: DtacFontTextView
    lateinit var tvBillCycleUnit: DtacFontTextView
    lateinit var tvDescription: DtacFontTextView
    lateinit var package_list_tv_price: DtacFontTextView

    // package DX
    lateinit var packgages_dx: LinearLayout

    // select image
    lateinit var buttonChoose: ImageView

    // card information section
    lateinit var tvPhoneNumber: DtacFontTextView
    lateinit var tvCardType: DtacFontTextView
    lateinit var tvCardNumber: DtacFontTextView

    // user information section
    lateinit var tvName: DtacFontTextView
    lateinit var tvLastName: DtacFontTextView
    lateinit var tvBirthDate: DtacFontTextView
    lateinit var tvAddress: DtacFontTextView
    lateinit var tvEmail: DtacFontTextView
    lateinit var tvInvoiceLang: DtacFontTextView
    lateinit var tvPhoneNumberContact: DtacFontTextView

    // payment information section
    lateinit var tvPaymentChannel: DtacFontTextView
    lateinit var tvPaymentCash: DtacFontTextView
    lateinit var tvPaymentCreditCard: DtacFontTextView
    lateinit var tvPaymentBackCard: DtacFontTextView
    lateinit var tvPaymentReceipt: DtacFontTextView
    lateinit var tvPaymentDataType: DtacFontTextView
    lateinit var tvPaymentCardNumber: DtacFontTextView
    lateinit var tvPaymentBillAddress: DtacFontTextView

    lateinit var btnConfirm: DtacFontButton

    // payment receipt section
    lateinit var layoutReceipt: ConstraintLayout
    lateinit var tvPaymentChannelLabel: DtacFontTextView
    lateinit var tvPaymentCashLabel: DtacFontTextView
    lateinit var tvPaymentCreditCardLabel: DtacFontTextView
    lateinit var tvPaymentBackCardLabel: DtacFontTextView
    lateinit var tvPaymentReceiptLabel: DtacFontTextView
    lateinit var tvPaymentDataTypeLabel: DtacFontTextView

    // tax card
    lateinit var tvPaymentTaxNumberLabel: DtacFontTextView
    lateinit var tvPaymentTaxNumber: DtacFontTextView

    // branch code
    lateinit var tvPaymentBranchCodeLabel: DtacFontTextView
    lateinit var tvPaymentBranchCode: DtacFontTextView

    // card number
    lateinit var tvPaymentCardNumberLabel: DtacFontTextView

    // bill address
    lateinit var tvPaymentBillAddressLabel: DtacFontTextView

    /**
     * Casts the host activity, so it throws if the fragment is detached or hosted by a different
     * activity; every getter below depends on it.
     */
    fun getESimActivity(): ESimActivity {
        return activity as ESimActivity
    }

    /**
     * The view model belongs to the activity, so values set on earlier eSIM screens are visible
     * here and changes made here reach later screens.
     */
    fun getESimViewModel(): ESimViewModel {
        return getESimActivity().eSimViewModel
    }

    fun getPostpaidViewModel(): ESimPostpaidViewModel {
        return getESimActivity().eSimPostpaidViewModel
    }

    /**
     * Payment channel, invoice flag and amounts come from the postpaid view model, while the
     * receipt address and identity come from the general eSIM view model.
     */
    fun getPaymentReceiptData(): PaymentReceiptData? {
        return getPostpaidViewModel().getPaymentReceipt()
    }

    fun getMailingData(): AddressMailingData? {
        return getPostpaidViewModel().getMailingAddress()
    }

    fun getPaymentReceipt(): AddressPaymentReceipt? {
        return getESimViewModel().getAddressPaymentReceipt()
    }

    /**
     * FIRST_CODE gives the staff label; any other sales channel, null included, gives the
     * e-document label.
     */
    fun getCardTypeText(): CharSequence {
        return when (getPostpaidViewModel().getSalesChannel()) {
            ConstantCodes.FIRST_CODE -> getString(R.string.esim_shop_staff)
            else -> getString(R.string.esim_shop_edocument)
        }
    }

    /**
     * A missing receipt counts as REGISTRANT. REGISTRANT itself depends on the sales channel:
     * FIRST_CODE gives the staff label, and any other channel reuses the passport label. The when
     * lists every PaymentAddress constant with no else branch, so adding a constant will not
     * compile until a label is chosen for it.
     */
    fun getPaymentAddressTitle(): String {
        val receipt = getPaymentReceipt()
        return when (receipt?.addressType ?: PaymentAddress.REGISTRANT) {
            PaymentAddress.PASSPORT -> getString(R.string.esim_payment_data_type_passport)
            PaymentAddress.IDCARD -> getString(R.string.esim_payment_data_type_id_card)
            PaymentAddress.REGISTRANT -> if (getPostpaidViewModel().getSalesChannel() == ConstantCodes.FIRST_CODE) {
                getString(R.string.esim_shop_staff)
            } else {
                getString(R.string.esim_payment_data_type_passport)
            }
            PaymentAddress.JURISTIC -> getString(R.string.esim_payment_data_type_company)
        }
    }

    /**
     * A missing receipt or channel falls back to CASH; the when covers every PaymentChanel
     * constant, so a new channel needs its own label here.
     */
    fun getPaymentChannelText(): String {
        val data = getPaymentReceiptData()

        return when(data?.paymentChanel ?: PaymentChanel.CASH) {
            PaymentChanel.CASH -> getString(R.string.esim_payment_cash)
            PaymentChanel.CREDIT -> getString(R.string.esim_payment_credit)
            PaymentChanel.CASHANDCREDIT -> getString(R.string.esim_payment_cash_and_credit)
        }
    }

    /**
     * Only an explicit withInvoice of true gives the receive label; false, null, or no receipt
     * data all give the not-receive label.
     */
    fun getReceiptStatusText(): String {
        return if (getPaymentReceiptData()?.withInvoice == true) {
            "รับ"
        } else {
            "ไม่รับ"
        }
    }

    /**
     * IDCARD and REGISTRANT identifiers are masked, JURISTIC shows idPersonCardID, and PASSPORT
     * falls into else and shows idCard unmasked. With no receipt the result is an empty string.
     */
    fun getPaymentIdentifier(): String {
        val receipt = getPaymentReceipt()
        receipt?.let {
            return when (it.addressType) {
                PaymentAddress.IDCARD,
                PaymentAddress.REGISTRANT -> FileNameUtils.maskValue(it.idCard)
                PaymentAddress.JURISTIC -> it.idPersonCardID.toString()
                else -> it.idCard.toString()
            }
        }
        return ""
    }

    /**
     * The match is exact and case-sensitive: "TH" maps to the Thai-language label, "EN" to the
     * English label, and anything else, lowercase or null included, shows "-".
     */
    fun getInvoiceLanguage(): CharSequence {
        val data = getMailingData()
        return when (data?.invoiceLanguage) {
            "TH" -> "ไทย"
            "EN" -> "อังกฤษ"
            else -> "-"
        }
    }

    @SuppressLint("ResourceType")
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // bindViews must run first because every later step writes to the lateinit view fields it
        // assigns. updatePackageLayout sets section visibility before bindData fills in the text.
        val view = inflater.inflate(R.layout.esim_postpaid_summary, container, false)

        bindViews(view)
        initViewModel()
        updatePackageLayout()
        bindData()

        return view
    }

    /**
     * Renders "[name]" followed by the description on the next line; with no selected package the
     * text view keeps whatever the layout gave it.
     */
    @SuppressLint("SetTextI18n")
    fun bindPackageMainItem() {
        val p = getPostpaidViewModel().getSelectedPackage()
        p?.let {
            packageMainItemTextView.text = "[${it.name}]\n${it.description}"
        }
    }

    /**
     * Each feature box is shown or hidden by its main value, and its value and unit views are set
     * or hidden separately. The package set may be null, in which case every value passed on is
     * null too.
     */
    @SuppressLint("ResourceType")
    fun bindPackageSet() {
        val set = getPostpaidViewModel().getPackageSet()

        package_list_tv_package_set_title.setTextOrHide(set?.title)

        voiceBox.setVisibilityByText(set?.voice)
        tvVoice.setTextOrHide(set?.voice)
        tvVoiceUnit.setTextOrHide(set?.voiceUnit)

        callBox.setVisibilityByText(set?.data)
        tvData.setTextOrHide(set?.data)
        tvDataUnit.setTextOrHide(set?.dataUnit)

        wifiBox.setVisibilityByText(set?.wifi)
        tvWifi.setTextOrHide(set?.wifi)
        tvWifiUnit.setTextOrHide(set?.wifiUnit)

        storeBox.setVisibilityByText(set?.storage)
        tvStorage.setTextOrHide(set?.storage)
        tvStorageUnit.setTextOrHide(set?.storageUnit)

        billBox.setVisibilityByText(set?.billCycle)
        tvBillCycle.setTextOrHide(set?.billCycle)
        tvBillCycleUnit.setTextOrHide(set?.billCycleUnit)

        // Only entries exactly equal to "" are dropped, so whitespace-only lines remain. For
        // example, ["A", "", "B"] becomes "<prefix> A" and "<prefix> B" on two lines. A null set
        // or null descriptions list leaves the text null.
        val description = set
                ?.descriptions
                ?.filter { it != "" }
                ?.joinToString("\n") { "${getString(R.string.esim_package_description_prefix)} $it" }

        tvDescription.text = description
        package_list_tv_price.text = set?.price?.appendDotDash()
    }

    /**
     * Each section is written only when its source data exists, so a missing source leaves those
     * views with their layout text rather than clearing them.
     */
    fun bindData() {
        // The image-choose button is always hidden on this screen; photos are added only through
        // imgTackMorePhoto.
        buttonChoose.makeGone()

        val vm = getPostpaidViewModel()

        val barcode = vm.getSimBarcodeResponse()
        barcode?.also {
            // The phone number in the barcode response is encrypted, so it is decrypted with the
            // AES key from the configuration repository before formatting.
            val phone = CipherUtils.decrypt(it.msisdn, vm.configurationRepository.getAESKey())
            tvPhoneNumber.text = NumberFormatter.format(phone)
        }

        // The ID card number is masked before display, as getPaymentIdentifier also does for ID
        // card and registrant receipts.
        tvCardNumber.text = FileNameUtils.maskValue(vm.getIdCardNumber())

        val data = getMailingData()
        data?.also {
            // Subdistrict and district are formatted only when province is present as well; null
            // parts are then dropped and the rest joined with single spaces. The "\n" element is
            // joined like any other part, so it is wrapped in spaces. With no province, only the
            // house number, the line break and the postcode remain.
            val address = listOf<String?>(
                    it.houseNumber,
                    it.province?.let { province ->
                        it.subDistrict?.let { subdistrict ->
                            AddressFormatter.formatSubdistrict(subdistrict, province)
                        }
                    },
                    "\n",
                    it.province?.let { province ->
                        it.district?.let { district ->
                            AddressFormatter.formatDistrict(district, province)
                        }
                    },
                    it.province?.let { province -> AddressFormatter.formatProvince(province) },
                    it.postcode
            )
                    .filterNotNull()
                    .joinToString(" ")
            tvAddress.text = address
        }

        // Mailing data is read again here; any missing field is left as the view's layout text.
        // Email and contact number use orDash for their missing case.
        getMailingData()?.also {
            tvCardType.text = getCardTypeText()
            tvName.text = it.firstName
            tvLastName.text = it.lastName
            tvBirthDate.text = it.birthDate
            tvEmail.text = FileNameUtils.orDash(it.email)
            tvInvoiceLang.text = getInvoiceLanguage()
            // The contact number is formatted only when it is non-null; a null number goes to
            // orDash unformatted.
            tvPhoneNumberContact.text = FileNameUtils.orDash(it.phoneNumberContact?.let { number -> NumberFormatter.format(number) })
        }

        getPaymentReceiptData()?.also{
            tvPaymentChannel.text = getPaymentChannelText()
            tvPaymentDataType.text = getPaymentAddressTitle()
            tvPaymentReceipt.text = getReceiptStatusText()

            // CREDIT shows only the masked card ending, built from the last four digits;
            // CASHANDCREDIT also shows both amounts in baht. CASH writes none of these views,
            // which updatePaymentReceipt has already hidden for that channel.
            if (it.paymentChanel == PaymentChanel.CREDIT) {
                tvPaymentBackCard.text = "XXXX XXXX XXXX ${it.creditCardLast4Digit}"
            } else if (it.paymentChanel == PaymentChanel.CASHANDCREDIT) {
                tvPaymentCash.text = "${AmountFormatter.format(it.cashAmount)} บาท"
                tvPaymentCreditCard.text = "${AmountFormatter.format(it.creditAmount)} บาท"
                tvPaymentBackCard.text = "XXXX XXXX XXXX ${it.creditCardLast4Digit}"
            }
        }

        // A JURISTIC receipt fills the tax number and branch code; every other address type puts
        // the identifier in the card-number view instead.
        getPaymentReceipt()?.also {
            when (it.addressType) {
                PaymentAddress.JURISTIC -> {
                    tvPaymentTaxNumber.text = getPaymentIdentifier()
                    tvPaymentBranchCode.text = it.branchCode
                }
                else -> tvPaymentCardNumber.text = getPaymentIdentifier()
            }
        }

        getPaymentReceipt()?.also {
            // Juristic receipts show only firstName; other types join firstName and sureName with
            // a space.
            val name = when (it.addressType) {
                PaymentAddress.JURISTIC -> it.firstName
                else -> "${it.firstName} ${it.sureName}"
            }
            // Unlike the mailing address, these formatter calls receive the receipt fields
            // directly, with no null guard on province. The "\n" part ends up wrapped in spaces
            // after joining.
            val address = listOf<String?>(
                    name,
                    "\n",
                    it.address,
                    AddressFormatter.formatSubdistrict(it.subdistrict, it.province),
                    AddressFormatter.formatDistrict(it.district, it.province),
                    AddressFormatter.formatProvince(it.province),
                    it.postCode
            )
                    .filterNotNull()
                    .joinToString(" ")
            tvPaymentBillAddress.text = address
        }
    }

    /**
     * Every other method writes to these lateinit fields, so this must run before any of them.
     * Each id must exist in esim_postpaid_summary.
     */
    fun bindViews(view: View) {
        viewPager = view.findViewById(R.id.viewPager)
        indicator = view.findViewById(R.id.indicator)
        imgTackMorePhoto = view.findViewById(R.id.imgTackMorePhoto)
        tvPhotoCount = view.findViewById(R.id.tvPhotoCount)

        tvPhoneNumber = view.findViewById(R.id.tvPhoneNumber)
        tvCardType = view.findViewById(R.id.tvCardType)
        tvCardNumber = view.findViewById(R.id.tvCardNumber)

        tvName = view.findViewById(R.id.tvName)
        tvLastName = view.findViewById(R.id.tvLastName)
        tvBirthDate = view.findViewById(R.id.tvBirthDate)
        tvAddress = view.findViewById(R.id.tvAddress)
        tvEmail = view.findViewById(R.id.tvEmail)
        tvInvoiceLang = view.findViewById(R.id.tvInvoiceLang)
        tvPhoneNumberContact = view.findViewById(R.id.tvPhoneNumberContact)

        tvPaymentChannel = view.findViewById(R.id.tvPaymentChannel)
        tvPaymentCash = view.findViewById(R.id.tvPaymentCash)
        tvPaymentCreditCard = view.findViewById(R.id.tvPaymentCreditCard)
        tvPaymentBackCard = view.findViewById(R.id.tvPaymentBackCard)
        tvPaymentReceipt = view.findViewById(R.id.tvPaymentReceipt)
        tvPaymentDataType = view.findViewById(R.id.tvPaymentDataType)
        tvPaymentCardNumber = view.findViewById(R.id.tvPaymentCardNumber)
        tvPaymentBillAddress = view.findViewById(R.id.tvPaymentBillAddress)
        tvPaymentChannelLabel = view.findViewById(R.id.tvPaymentChannelLabel)
        tvPaymentCashLabel = view.findViewById(R.id.tvPaymentCashLabel)
        tvPaymentCreditCardLabel = view.findViewById(R.id.tvPaymentCreditCardLabel)
        tvPaymentBackCardLabel = view.findViewById(R.id.tvPaymentBackCardLabel)
        tvPaymentReceiptLabel = view.findViewById(R.id.tvPaymentReceiptLabel)
        tvPaymentDataTypeLabel = view.findViewById(R.id.tvPaymentDataTypeLabel)

        tvPaymentTaxNumberLabel = view.findViewById(R.id.tvPaymentTaxNumberLabel)
        tvPaymentTaxNumber = view.findViewById(R.id.tvPaymentTaxNumber)

        tvPaymentBranchCodeLabel = view.findViewById(R.id.tvPaymentBranchCodeLabel)
        tvPaymentBranchCode = view.findViewById(R.id.tvPaymentBranchCode)

        tvPaymentCardNumberLabel = view.findViewById(R.id.tvPaymentCardNumberLabel)
        tvPaymentBillAddressLabel = view.findViewById(R.id.tvPaymentBillAddressLabel)

        // package
        packageMainItemTextView = view.findViewById(R.id.packageMainItemTextView)
        buttonChoose = view.findViewById(R.id.buttonChoose)
        layoutReceipt = view.findViewById(R.id.layoutReceipt)
        packages = view.findViewById(R.id.packages)
        packgages_dx = view.findViewById(R.id.packgages_dx)

        package_list_tv_package_set_title = view.findViewById(R.id.package_list_tv_package_set_title)
        voiceBox = view.findViewById(R.id.voiceBox)
        tvVoice = view.findViewById(R.id.tvVoice)
        tvVoiceUnit = view.findViewById(R.id.tvVoiceUnit)
        callBox = view.findViewById(R.id.callBox)
        tvData = view.findViewById(R.id.tvData)
        tvDataUnit = view.findViewById(R.id.tvDataUnit)
        wifiBox = view.findViewById(R.id.wifiBox)
        tvWifi = view.findViewById(R.id.tvWifi)
        tvWifiUnit = view.findViewById(R.id.tvWifiUnit)
        storeBox = view.findViewById(R.id.storeBox)
        tvStorage = view.findViewById(R.id.tvStorage)
        tvStorageUnit = view.findViewById(R.id.tvStorageUnit)
        billBox = view.findViewById(R.id.billBox)
        tvBillCycle = view.findViewById(R.id.tvBillCycle)
        tvBillCycleUnit = view.findViewById(R.id.tvBillCycleUnit)
        tvDescription = view.findViewById(R.id.tvDescription)
        package_list_tv_price = view.findViewById(R.id.package_list_tv_price)

        btnConfirm = view.findViewById(R.id.btnConfirm)
    }

    /**
     * The list always starts with idcard.jpg, adds compare.jpg when a face scan exists, then adds
     * only uploaded names whose files exist. It also updates the counter. For example, 3 uploaded
     * names with 2 files present and a package version of 5 give "2/5". A null or fully missing
     * list gives "0/5".
     */
    @SuppressLint("CheckResult")
    fun getImageNames(): ArrayList<String> {
        val imageNames = arrayListOf("idcard.jpg")

        if (getPostpaidViewModel().hasIdCardFaceScan()) {
            imageNames.add("compare.jpg")
        }

        val images = getPostpaidViewModel()
                .getUploadedImageNames()
                ?.filterTo(ArrayList<String>()) {
                    fileUtil.hasFile(it)
                }

        if (images.isNullOrEmpty()) {
            tvPhotoCount.text = "0/${getPostpaidViewModel().getPackageVersion()}"
        }

        images?.also {
            imageNames.addAll(it)
            tvPhotoCount.text = "${it.size}/${getPostpaidViewModel().getPackageVersion()}"
        }

        return imageNames
    }

    /**
     * Builds the pager and the camera listener after the view exists; a rebuild is needed to show
     * newly captured images.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        refreshViewPager()
        bindListeners()
    }

    fun bindListeners() {
        imgTackMorePhoto.setOnClickListener {
            openCamera()
        }
    }

    /**
     * A new adapter is created from the current image names each time, and the indicator is
     * re-attached so its dots match the new page count.
     */
    fun setupViewPager() {
        pagerAdapter = ImagePagerAdapter(childFragmentManager, getImageNames())
        viewPager.adapter = pagerAdapter
        indicator.setViewPager(viewPager)
        pagerAdapter.notifyDataSetChanged()
    }

    /**
     * Used to rebuild the pager; it only delegates to setupViewPager.
     */
    fun refreshViewPager() {
        setupViewPager()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must happen here, before onCreateView, because initViewModel reads the
        // injected factory and getImageNames reads fileUtil.
        DependencyInjector.get(activity, InjectionComponent::class.java)
                .showPostpaidSummary(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the barcode response sets isSkipConsent to true, the signature screen opens at
        // once. If the flag is false or there is no barcode response, consent for the postpaid
        // registration key is loaded first.
        btnConfirm.setOnClickListener {
            val barcode = getPostpaidViewModel().getSimBarcodeResponse()
            if (barcode?.isSkipConsent == true) {
                openNextScreen()
            } else {
                viewModelConsent.loadConsent("POSTPAID_REGISTRATION")
            }
        }

        // The observer is tied to the view lifecycle, so it stops when the view is destroyed;
        // every emitted response pushes a new consent screen.
        viewModelConsent.consentResponse.observe(viewLifecycleOwner, Observer {
            navigateToConsent(it)
        })
    }

    fun openNextScreen() {
        // Adds the signature screen on top through the activity, passing null as the second
        // argument.
        getESimActivity().addFragment(ESimPostpaidSignatureFragment.newInstance(), null)
    }

    fun initViewModel() {
        // Scoped to this fragment, so the same instance is returned after a configuration change.
        // attachView registers this fragment to receive its errors.
        viewModelConsent = ViewModelProvider(this, viewModelConsentNonTelcoFactory)
                .get(ConsentNonTelcoViewModel::class.java)
        viewModelConsent.attachView(this)
    }

    fun navigateToConsent(response: ConsentNonTelcoResponse) {
        getESimActivity().addFragment(ESimPostpaidConsentTelcoFragment.newInstance(response), null)
    }

    /**
     * Returns the activity's current image count, not a limit; isPhotoLimitReached compares it
     * against the package version.
     */
    fun getPhotoLimit(): Int {
        return getESimActivity().countImages()
    }

    fun isPhotoLimitReached(): Boolean {
        // Uses >=, so with a package version of 5, a count of 5 or more blocks the camera and
        // shows the maximum-photos message through an error dialog.
        if (getPhotoLimit() >= getPostpaidViewModel().getPackageVersion()) {
            showToast("ขออภัยค่ะ คุณสามารถถ่ายรูปเพิ่มเติม\nได้จำนวนสูงสุด ${getPostpaidViewModel().getPackageVersion()} รูป")
            return true
        }
        return false
    }

    /**
     * After the activity drops the image, the pager is rebuilt from getImageNames, which re-reads
     * the view model and the files on disk.
     */
    fun removeImage(imageName: String) {
        getESimActivity().removeImage(imageName)
        getImageNames().remove(imageName)
        setupViewPager()
    }

    /**
     * Stops early when the photo limit is reached. Otherwise it tops up the uploaded-name list to
     * the package version, then opens the camera for the first name that has no file yet.
     */
    fun openCamera() {
        if (isPhotoLimitReached()) {
            return
        }

        val filenames = getPostpaidViewModel().getUploadedImageNames()

        filenames?.also { it ->
            val newList = ArrayList<String>()

            // Fill the list with fresh image names up to the photo limit
            if (it.size != getPostpaidViewModel().getPackageVersion()) {
                // With a package version of 5, 2 names already listed and a SIM quantity of 1,
                // diff is 4 and count runs from 2 to 4. That adds three names, bringing the list
                // to 5.
                val diff =  getPostpaidViewModel().getPackageVersion()-it.size + getPostpaidViewModel().getSimQuantity()
                var count = getPostpaidViewModel().getSimQuantity() + 1

                newList.addAll(it)

                while (count <= diff) {
                    val fileName = StringUtils.formatImageName(count)

                    // An old file with a generated name is deleted so the new slot counts as not
                    // yet taken; otherwise the camera would skip it.
                    if (fileUtil.hasFile(fileName)) {
                        fileUtil.deleteFile(fileName)
                    }

                    newList.add(fileName)
                    // Records the slot index in the view model for each generated name.
                    getPostpaidViewModel().setCardType(count)

                    if (count == diff) {
                        break
                    }

                    count ++
                }

                // Written back even when the loop adds nothing, such as when the list is already
                // longer than the package version; a list of exactly that size skips the whole
                // block.
                getPostpaidViewModel().setUploadedImageNames(newList)
            }

        }

        getPostpaidViewModel().getUploadedImageNames()?.also {

            // images that have not been taken yet
            val newFilenames = ArrayList<String>()

            // A name counts as not taken unless hasFile returns exactly true.
            it.filterTo(newFilenames) { name ->
                fileUtil.hasFile(name) != true
            }

            // Every slot already has a file, so the camera is not opened.
            if (newFilenames.isEmpty()) {
                return
            }

            val intent = Intent(context, CameraActivity::class.java)
            // The camera receives the target file name and returns it in the result under the same
            // extra key.
            intent.putExtra("EXTRA_IMAGE_NAME", newFilenames.first())
            startActivityForResult(intent, REQUEST_IMAGE_CAPTURE)
        }
    }

    /**
     * The receipt block is shown only in the device-sale flow, with a SIM stock response present
     * and withInvoice true. A missing channel is treated as CASH. CASH hides the cash, credit and
     * card rows, CREDIT keeps only the card row, and CASHANDCREDIT keeps all three.
     */
    fun updatePaymentReceipt() {
        if (getPostpaidViewModel().isDeviceSaleFlow()) {
            if (getPostpaidViewModel().getSimStockResponse() == null) {
                layoutReceipt.visibility = View.GONE
            } else {
                if (getPaymentReceiptData()?.withInvoice == true) {
                    layoutReceipt.visibility = View.VISIBLE
                    when (getPaymentReceiptData()?.paymentChanel ?: PaymentChanel.CASH) {
                        PaymentChanel.CASH -> {
                            hideCashPayment()
                            hideCreditCardPayment()
                            hideBackCardPayment()
                            updatePaymentSection()
                        }
                        PaymentChanel.CREDIT -> {
                            hideCashPayment()
                            hideCreditCardPayment()
                            updatePaymentSection()
                        }
                        PaymentChanel.CASHANDCREDIT -> {
                            updatePaymentSection()
                        }
                    }
                } else {
                    layoutReceipt.visibility = View.GONE
                }
            }
        } else {
            layoutReceipt.visibility = View.GONE
        }
    }

    /**
     * Hides both the label and the value; nothing in the shown code makes them visible again.
     */
    fun hideCashPayment() {
        tvPaymentCashLabel.visibility = View.GONE
        tvPaymentCash.visibility = View.GONE
    }

    fun hideCreditCardPayment() {
        tvPaymentCreditCardLabel.visibility = View.GONE
        tvPaymentCreditCard.visibility = View.GONE
    }

    fun hideBackCardPayment() {
        tvPaymentBackCardLabel.visibility = View.GONE
        tvPaymentBackCard.visibility = View.GONE
    }

    /**
     * In the shown flow this runs only after withInvoice is true. Juristic receipts show the
     * branch code and hide the card number, while other types hide the tax number and branch code.
     * Without an invoice, every identity and address row is hidden.
     */
    fun updatePaymentSection() {
        val isReceipt = getPaymentReceiptData()?.withInvoice ?: false

        when {
            isReceipt -> {
                val address = getPaymentReceipt()?.addressType ?: PaymentAddress.REGISTRANT
                when (address) {
                    PaymentAddress.JURISTIC -> {
                        showBranchCodePayment()
                        hideCardNumberPayment()
                    }
                    else -> {
                        // registrant, idcard, passport
                        hideTaxNumberPayment()
                        hideBranchCodePayment()
                    }
                }
            }
            !isReceipt -> {
                hideTaxNumberPayment()
                hideBranchCodePayment()
                hideCardNumberPayment()
                hideBillAddressPayment()
                hideDataTypePayment()
            }
        }
    }

    fun hideDataTypePayment() {
        tvPaymentDataTypeLabel.visibility = View.GONE
        tvPaymentDataType.visibility = View.GONE
    }

    fun hideBillAddressPayment() {
        tvPaymentBillAddressLabel.visibility = View.GONE
        tvPaymentBillAddress.visibility = View.GONE
    }

    fun hideTaxNumberPayment() {
        tvPaymentTaxNumberLabel.visibility = View.GONE
        tvPaymentTaxNumber.visibility = View.GONE
    }

    /**
     * The only show helper here; every other row keeps its layout visibility unless a hide helper
     * runs.
     */
    fun showBranchCodePayment() {
        tvPaymentBranchCodeLabel.visibility = View.VISIBLE
        tvPaymentBranchCode.visibility = View.VISIBLE
    }

    fun hideBranchCodePayment() {
        tvPaymentBranchCodeLabel.visibility = View.GONE
        tvPaymentBranchCode.visibility = View.GONE
    }

    fun hideCardNumberPayment() {
        tvPaymentCardNumberLabel.visibility = View.GONE
        tvPaymentCardNumber.visibility = View.GONE
    }

    /**
     * Called by the consent view model with a plain message, shown in a single dialog.
     */
    override fun showError(errorMessage: String) {
        val dialog = ErrorDialog2(activity)
        dialog.setup()
        dialog.setMessage(errorMessage)
        dialog.show()
    }

    /**
     * Description and code are always set; the date, additional info and system message are set
     * only when present. If any setter throws, the dialog is still shown with whatever was set
     * before the failure.
     */
    override fun showErrors(error: ErrorCollection) {
        val dialog = ErrorDialog(activity, null)

        try {
            dialog.setDesc(error.desc)
            dialog.setCode(error.code)

            if (error.responseDateTime != null) {
                dialog.setResponseDateTime(error.responseDateTime)
            }

            if (error.additionalInfo != null) {
                dialog.setAdditionalInfo(error.additionalInfo)
            }

            if (error.systemMessage != null) {
                dialog.setSystemMessage(error.systemMessage)
            }
        } catch (e: Exception) {
            val message = "ServerErrorException class cast error : " + e.message
        }

        dialog.show()
    }

    /**
     * The two package layouts are mutually exclusive: showing one hides the other, and only the
     * visible one is filled.
     */
    fun showPackagesLayout() {
        packages.visibility = View.VISIBLE
        packgages_dx.visibility = View.GONE
        bindPackageSet()
    }

    fun showPackageDxLayout() {
        packgages_dx.visibility = View.VISIBLE
        packages.visibility = View.GONE
        bindPackageMainItem()
    }

    /**
     * Sales that use a SIM barcode get the main-item layout and all others get the package-set
     * layout; the receipt visibility is updated in both cases.
     */
    fun updatePackageLayout() {
        if (getPostpaidViewModel().isSaleWithSimBarcode()) {
            showPackageDxLayout()
            updatePaymentReceipt()
        } else {
            showPackagesLayout()
            updatePaymentReceipt()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled captures and other request codes are ignored. A successful capture replaces
        // this screen with the optional-image screen, passing this screen's name and the captured
        // file name.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {
            data?.also {
                it.getStringExtra("EXTRA_IMAGE_NAME")?.also {
                    getESimActivity().replaceFragment(
                            ESimOptionalImageFragment.newInstanceWithImage(
                                    "ESimPostpaidSummaryFragment",
                                    it
                            ))
                }
            }
        }
    }

    /**
     * Uses the error dialog to show the message, not an Android Toast.
     */
    fun showToast(message: String) {
        val dialog = ErrorDialog2(context)
        dialog.setMessage(message)
        dialog.show()
    }

    /**
     * Returns the same string that onActivityResult passes to the optional-image screen as its
     * origin.
     */
    override fun getScreenName(): String {
        return "ESimPostpaidSummaryFragment"
    }
}
