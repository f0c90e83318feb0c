/*
 * Shows the review step of a prepaid registration: captured photos in a pager, the subscriber's
 * number and ID, payment and receipt details, and the buttons that start registration.
 * onCreateView inflates and binds the views, then reads the payment snapshot from the host
 * activity's view model. It sets which payment rows are visible and fills them from that snapshot.
 * Photos are listed from the prepaid config and the files on disk, and extra photos go through
 * CameraActivity and a preview fragment. Register buttons store the chosen type in the
 * activity-scoped view model, fetch consent once if it is missing, then move on to the telco
 * consent fragment.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager

import com.pixelcan.inkpageindicator.InkPageIndicator

import javax.inject.Inject

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.AddressPaymentReceipt
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.PaymentAddress
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.PaymentChanel.CASH
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.PaymentChanel.CASHANDCREDIT
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.PaymentChanel.CREDIT
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.PaymentReceiptData
import th.co.fensalia.android.dtacone.view.activity.CameraActivity
import th.co.fensalia.android.dtacone.view.activity.mrtr_prepaid_registration.MrtrPrepaidRegistrationActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.telco.MrtrPrepaidTelcoFragment
import th.co.fensalia.android.dtacone.viewmodel.mrtr_prepaid_registration.MrtrPrepaidRegistrationViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

import unnamed.AddressFormatter
import unnamed.AmountFormatter
import unnamed.BaseFragment
import unnamed.ConsentNonTelcoPresenter
import unnamed.ConsentNonTelcoViewModel
import unnamed.DatabaseFiles
import unnamed.ErrorDialog
import unnamed.ImagePagerAdapter
import unnamed.Injector
import unnamed.MessageDialog
import unnamed.MrtrPrepaidRegistrationView
import unnamed.MrtrPrepaidRegistrationViewModelFactory
import unnamed.PhoneNumberFormatter
import unnamed.ViewModelFactory
import unnamed.makeGone
import unnamed.makeVisible
import unnamed.maskBy
import unnamed.normalize
import unnamed.setOnClickAction

/**
 * Also acts as the view of a ConsentNonTelcoPresenter, so presenter errors come back through
 * showError and showErrors.
 */
class MrtrPrepaidSummaryFragment : BaseFragment(), ConsentNonTelcoViewModel.View {


    private lateinit var viewPager: ViewPager
    private lateinit var indicator: InkPageIndicator
    private lateinit var imgTackMorePhoto: ImageView
    private lateinit var tvPhotoCount: DtacFontTextView
    private lateinit var tvPhoneNumber: DtacFontTextView
    private lateinit var tvCardType: DtacFontTextView
    private lateinit var tvCardNumber: DtacFontTextView
    private lateinit var tvPaymentChannel: DtacFontTextView
    private lateinit var tvPaymentCash: DtacFontTextView
    private lateinit var tvPaymentCreditCard: DtacFontTextView
    private lateinit var tvPaymentBackCard: DtacFontTextView
    private lateinit var tvPaymentReceipt: DtacFontTextView
    private lateinit var tvPaymentDataType: DtacFontTextView
    private lateinit var tvPaymentCardNumber: DtacFontTextView
    private lateinit var tvPaymentBranchCode: DtacFontTextView
    private lateinit var tvPaymentBillAddress: DtacFontTextView
    private lateinit var tvPaymentChannelLabel: DtacFontTextView
    private lateinit var tvPaymentCashLabel: DtacFontTextView
    private lateinit var tvPaymentCreditCardLabel: DtacFontTextView
    private lateinit var tvPaymentBackCardLabel: DtacFontTextView
    private lateinit var tvPaymentReceiptLabel: DtacFontTextView
    private lateinit var tvPaymentDataTypeLabel: DtacFontTextView
    private lateinit var tvPaymentCardNumberLabel: DtacFontTextView
    private lateinit var tvPaymentBranchCodeLabel: DtacFontTextView
    private lateinit var tvPaymentBillAddressLabel: DtacFontTextView
    private lateinit var layoutPayment: ConstraintLayout
    private lateinit var layoutReceipt: ConstraintLayout
    private lateinit var btnRegister: TextView
    private lateinit var btnRegisterWithActivate: TextView
    private lateinit var layoutPrepaidSubmit: LinearLayoutCompat
    private lateinit var layoutFamilySimSubmit: LinearLayoutCompat
    private lateinit var btnRegisterFamilySim: DtacFontTextView

    /**
     * Null when the fragment is detached or hosted by another activity; every use goes through ?.
     * so those calls do nothing instead of throwing.
     */
    private val registrationActivity: MrtrPrepaidRegistrationActivity? get() = activity as? MrtrPrepaidRegistrationActivity

    @Inject
    lateinit var mrtrPrepaidRegistrationViewModelFactory: MrtrPrepaidRegistrationViewModelFactory

    /**
     * Scoped to the host activity through ViewModelProviders.of(activity), so the register type
     * set here is seen by the activity and the other fragments of the flow. It is assigned only if
     * activity is non-null in onCreate.
     */
    private lateinit var mrtrPrepaidRegistrationViewModel: MrtrPrepaidRegistrationViewModel

    @Inject
    lateinit var viewModelConsentNonTelcoFactory: ViewModelFactory

    /**
     * Scoped to this fragment, so its consentResponse survives configuration changes of this
     * screen only.
     */
    private lateinit var viewModel: ConsentNonTelcoPresenter

    private lateinit var pagerAdapter: ImagePagerAdapter

    /**
     * Assigned only by the register button handlers, just before it is saved to the shared view
     * model.
     */
    private lateinit var registerType: String

    @Inject
    lateinit var fileUtil: DatabaseFiles

    /**
     * Both receipt fields are read once by loadPaymentData and are not refreshed while the view
     * lives; null means the activity had no data, and each null-safe branch then leaves its rows
     * as inflated.
     */
    private var paymentReceiptData: PaymentReceiptData? = null
    private var addressPaymentReceipt: AddressPaymentReceipt? = null


    override fun getScreenName(): String {
        return "Mrtr Prepaid Registration : Review"
    }

    companion object {
        /**
         * Takes no arguments; everything it shows is read from the host activity.
         */
        fun newInstance(): MrtrPrepaidSummaryFragment {
            val bundle = Bundle()
            val fragment = MrtrPrepaidSummaryFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onCreate, which reads the injected factory; this is the only point where the
        // fragment hands itself to the injector.
        Injector.get(activity, MrtrPrepaidRegistrationView::class.java).showSummary(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            mrtrPrepaidRegistrationViewModel =
                ViewModelProviders.of(it, mrtrPrepaidRegistrationViewModelFactory).get(MrtrPrepaidRegistrationViewModel::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The order matters: views must be bound before any lateinit view is touched, the receipt
        // data must be loaded before updatePaymentChannel and bindData read it, and bindData runs
        // last so its layoutReceipt visibility overrides the VISIBLE set in updatePaymentChannel.
        val view = inflater.inflate(R.layout.fragment_prepay_register_summary, container, false)
        bindViews(view)
        initViewModel()
        loadPaymentData()
        updatePaymentChannel()
        bindData()
        return view
    }

    private fun initViewModel() {
        viewModel = ViewModelProviders
            .of(this, viewModelConsentNonTelcoFactory)
            .get(ConsentNonTelcoPresenter::class.java)

        // Registers this fragment to receive the presenter's error callbacks.
        viewModel.attachView(this)

    }

    private fun bindViews(view: View) {
        // Image
        viewPager = view.findViewById(R.id.viewPager)
        indicator = view.findViewById(R.id.indicator)
        imgTackMorePhoto = view.findViewById(R.id.imgTackMorePhoto)
        tvPhotoCount = view.findViewById(R.id.tvPhotoCount)

        //Telco
        tvPhoneNumber = view.findViewById(R.id.tvPhoneNumber)
        tvCardType = view.findViewById(R.id.tvCardType)
        tvCardNumber = view.findViewById(R.id.tvCardNumber)

        //Payment
        tvPaymentChannel = view.findViewById(R.id.tvPaymentChannel)
        tvPaymentCash = view.findViewById(R.id.tvPaymentCash)
        tvPaymentCreditCard = view.findViewById(R.id.tvPaymentCreditCard)
        tvPaymentBackCard = view.findViewById(R.id.tvPaymentBackCard)
        tvPaymentReceipt = view.findViewById(R.id.tvPaymentReceipt)
        tvPaymentDataType = view.findViewById(R.id.tvPaymentDataType)
        tvPaymentCardNumber = view.findViewById(R.id.tvPaymentCardNumber)
        tvPaymentBranchCode = view.findViewById(R.id.tvPaymentBranchCode)
        tvPaymentBillAddress = view.findViewById(R.id.tvPaymentBillAddress)
        tvPaymentChannelLabel = view.findViewById(R.id.tvPaymentChannelLabel)
        tvPaymentCashLabel = view.findViewById(R.id.tvPaymentCashLabel)
        tvPaymentCreditCardLabel = view.findViewById(R.id.tvPaymentCreditCardLabel)
        tvPaymentBackCardLabel = view.findViewById(R.id.tvPaymentBackCardLabel)
        tvPaymentReceiptLabel = view.findViewById(R.id.tvPaymentReceiptLabel)
        tvPaymentDataTypeLabel = view.findViewById(R.id.tvPaymentDataTypeLabel)
        tvPaymentCardNumberLabel = view.findViewById(R.id.tvPaymentCardNumberLabel)
        tvPaymentBranchCodeLabel = view.findViewById(R.id.tvPaymentBranchCodeLabel)
        tvPaymentBillAddressLabel = view.findViewById(R.id.tvPaymentBillAddressLabel)
        layoutPayment = view.findViewById(R.id.layoutPayment)

        layoutReceipt = view.findViewById(R.id.layoutReceipt)

        //Register
        btnRegister = view.findViewById(R.id.btnRegister)
        btnRegisterWithActivate = view.findViewById(R.id.btnRegisterWithActivate)
        layoutPrepaidSubmit = view.findViewById(R.id.layoutPrepaidSubmit)
        layoutFamilySimSubmit = view.findViewById(R.id.layoutFamilySimSubmit)

        btnRegisterFamilySim = view.findViewById(R.id.btnRegisterFamilySim)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Runs after the view exists, since building the image list writes tvPhotoCount and binds
        // the pager.
        reloadViewPager()
        setupTakeMorePhoto()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the camera request started in openCamera is handled; a cancelled result or a
        // missing image name leaves the screen as it is.
        when (requestCode) {
            123 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {

                        data?.getStringExtra("EXTRA_IMAGE_NAME")?.let { previewImage ->
                            registrationActivity?.replaceFragment(MrtrPrepaidPreviewOptionalImageForSummaryFragment.newInstance(previewImage))
                        }
                    }
                }
            }
        }
    }

    private fun reloadViewPager() {
        setupViewPager()
    }

    private fun setupViewPager() {
        val fragmentManager = childFragmentManager
        val list = buildImageNames()
        // A new adapter is built on each call, so the pages always match the files currently on
        // disk. childFragmentManager ties the adapter to this fragment rather than the activity.
        pagerAdapter = ImagePagerAdapter(fragmentManager, list)
        viewPager.adapter = pagerAdapter
        // The indicator is bound after the adapter is set so it counts the new pages.
        indicator.setViewPager(viewPager)
        pagerAdapter.notifyDataSetChanged()
    }

    private fun setupTakeMorePhoto() {
        imgTackMorePhoto.setOnClickListener {
            openCamera()
        }
    }

    private fun bindData() {
        registrationActivity?.viewModel?.let { viewModel ->
            tvPhoneNumber.text = viewModel.getMobileNumber() ?: PhoneNumberFormatter.format("-")
            // A missing card collection or identity number sets the text to null, which shows as
            // empty.
            tvCardNumber.text = viewModel.getCardCollection()?.identityNumber?.normalize()

            // The id type (setIdType) is compared against "PASSPORT" and "OTHER". Any other value,
            // including null, gets the ID card label.
            tvCardType.text = if (viewModel.getIdType() == "PASSPORT") {
                getString(R.string.mrtr_telco_passport_number)
            } else if (viewModel.getIdType() == "OTHER") {
                getString(R.string.mrtr_telco_id_number)
            } else {
                getString(R.string.mrtr_telco_id_card_number)
            }

            // The whole payment section is shown only when a payment is required, whatever the
            // receipt data holds.
            layoutPayment.visibility = if (viewModel.isPaymentRequired)
                View.VISIBLE
            else
                View.GONE

            // Only "M_FAMI_SIM" shows the family SIM button; every other register type, including
            // null, shows the two prepaid buttons.
            if (viewModel.registerType == "M_FAMI_SIM") {
                layoutFamilySimSubmit.makeVisible()
                layoutPrepaidSubmit.makeGone()
            } else {
                layoutFamilySimSubmit.makeGone()
                layoutPrepaidSubmit.makeVisible()
            }

        }

        // The receipt section follows isAvailable. A null receipt object hides it.
        if (paymentReceiptData?.isAvailable == true) {
            layoutReceipt.visibility = View.VISIBLE
        } else {
            layoutReceipt.visibility = View.GONE
        }


        paymentReceiptData?.let {
            tvPaymentChannel.text = getPaymentChannelText()
            tvPaymentDataType.text = getPaymentTypeText()
            tvPaymentReceipt.text = getReceiptStatusText()

            // CASH writes none of these rows because updatePaymentChannel has already hidden them.
            // For a card ending "1234", the card row reads "XXXX XXXX XXXX 1234".
            if (it.paymentChanel == CREDIT) {
                tvPaymentBackCard.text = "XXXX XXXX XXXX ${it.creditCardNumber}"
            } else {
                if (it.paymentChanel == CASHANDCREDIT) {
                    tvPaymentCash.text = "${AmountFormatter.format(it.cashAmount)} บาท"
                    tvPaymentCreditCard.text = "${AmountFormatter.format(it.creditAmount)} บาท"
                    tvPaymentBackCard.text = "XXXX XXXX XXXX ${it.creditCardNumber}"
                }
            }
        }

        // A null address leaves the card number row with its inflated text.
        addressPaymentReceipt?.let {
            tvPaymentCardNumber.text = getPaymentCardNumberText()
        }

        addressPaymentReceipt?.let {
            // Only a juristic address shows the branch code and swaps the card number label to the
            // juristic wording; every other type hides both branch code views.
            if (it.addressType != PaymentAddress.JURISTIC) {
                tvPaymentBranchCodeLabel.visibility = View.GONE
                tvPaymentBranchCode.visibility = View.GONE
            } else {
                tvPaymentBranchCodeLabel.visibility = View.VISIBLE
                tvPaymentBranchCode.visibility = View.VISIBLE
                tvPaymentBranchCode.text = it.branchCode
                tvPaymentCardNumberLabel.text = getString(R.string.mrtr_prepaid_payment_card_number_label_juristic)
            }


            // Null parts are dropped and the rest joined with single spaces, so each "\n" becomes
            // a line break with a space on each side. For example, name "A", surname "B", address
            // "1 Road" gives "A B \n 1 Road ..." before the formatted subdistrict, district,
            // province and post code. Empty strings are kept and still add a space.
            tvPaymentBillAddress.text = listOf(
                it.firstName,
                it.sureName,
                "\n",
                it.address,
                AddressFormatter.formatSubdistrict(it.subdistrict, it.province),
                "\n",
                AddressFormatter.formatDistrict(it.district, it.province),
                AddressFormatter.formatProvince(it.province),
                it.postCode
            ).filterNotNull().joinToString(" ")
        }

        // Saves the type to the shared view model before moving on, so the later screens read
        // "REGISTER_ONLY".
        btnRegister.setOnClickListener {
            registerType = "REGISTER_ONLY"
            mrtrPrepaidRegistrationViewModel.setRegisterType(registerType)
            proceedWithRegister(registerType)
        }



        btnRegisterWithActivate.setOnClickListener {
            registerType = "REGISTER_ACTIVATION"
            mrtrPrepaidRegistrationViewModel.setRegisterType(registerType)
            // The saved registerType is "REGISTER_ACTIVATION", but this call passes the SIM type,
            // or "" when nationWideCollection is missing.
            proceedWithRegister(registrationActivity?.viewModel?.getNationWideCollection()?.simType ?: "")
        }

        // Reuses the activation button's handler, so a family SIM submit stores
        // "REGISTER_ACTIVATION" and follows the same consent path.
        btnRegisterFamilySim.setOnClickAction {
            btnRegisterWithActivate.performClick()
        }

    }

    /**
     * Simple message errors get a dialog with the error icon.
     */
    override fun showError(errorMessage: String) {
        val dialog = MessageDialog(activity)
        dialog.showErrorIcon()
        dialog.setMessage(errorMessage)
        dialog.show()
    }

    /**
     * Description and code are always set; the optional fields are set only when non-null.
     */
    override fun showErrors(errorCollection: ErrorCollection) {
        val errorDialog = ErrorDialog(activity, null)

        try {

            errorDialog.setDescription(errorCollection.desc)
            errorDialog.setCode(errorCollection.code)

            if (errorCollection.responseDateTime != null) {
                errorDialog.setResponseDateTime(errorCollection.responseDateTime)
            }
            if (errorCollection.additionalInfo != null) {
                errorDialog.setAdditionalInfo(errorCollection.additionalInfo)
            }
            if (errorCollection.systemMessage != null) {
                errorDialog.setSystemMessage(errorCollection.systemMessage)
            }

        } catch (e: Exception) {
            // Any exception while filling the dialog is caught here, and the dialog is still shown
            // with whatever was set before it.
            val logMessage = "ServerErrorException class cast error : " + e.message
        }
        errorDialog.show()
    }

    private fun openCamera() {
        // When every optional photo is already on disk, a limit message is shown and the camera is
        // not opened.
        if (showImageLimitIfReached()) {
            return
        }

        registrationActivity?.let {
            // Without a config or image list nothing happens on tap.
            it.viewModel?.getPrepaidConfig()?.updatePrepaidOptionalImage?.images?.let { imageTypes ->
                val intent = Intent(context, CameraActivity::class.java)
                // the first optional image that has not been taken yet
                val type = imageTypes.filterNot { fileName ->
                    fileUtil.hasFile(fileName)
                }.firstOrNull()
                intent.putExtra("EXTRA_IMAGE_NAME", type)
                // The request code must match the one checked in onActivityResult, or the preview
                // step never runs.
                startActivityForResult(intent, 123)
            }
        }
    }

    /**
     * Called from outside this fragment when a photo is removed; the activity updates its image
     * names, then the pager is rebuilt from the files still on disk.
     */
    fun removeImage(imageName: String) {
        registrationActivity?.replaceImageName(imageName)
        buildImageNames().remove(imageName)
        setupViewPager()
    }

    /**
     * Returns the pager's image list and, as a side effect, updates the photo counter. The
     * watermarked ID card is always first.
     */
    private fun buildImageNames(): ArrayList<String> {
        val images: ArrayList<String> = arrayListOf("idcard_with_watermark.jpg")
        registrationActivity?.let {
            it.viewModel?.let { viewModel ->

                val config = viewModel.getPrepaidConfig()
                // Added only when isBypass is exactly false; a missing config or bypass value
                // leaves it out.
                if (config?.faceRecognitionByPass?.isBypass == false) {
                    images.add("compare_watermark.jpg")
                }

                // Keeps only the optional images that exist on disk, in config order.
                val imageName = config?.updatePrepaidOptionalImage?.images?.asSequence()?.filter { type ->
                    fileUtil.hasFile(type)
                }?.toList()

                // Writes "0/total" when none of the optional images exist; the let below writes
                // the same text again for a non-null empty list.
                if (imageName.isNullOrEmpty()) tvPhotoCount.text =
                    "0/${viewModel.getPrepaidConfig()?.updatePrepaidOptionalImage?.images?.size}"

                imageName?.let {
                    images.addAll(imageName)
                    // For example, with 3 configured images of which 2 are on disk, the counter
                    // reads "2/3" and the list gets those 2 names after the fixed images.
                    tvPhotoCount.text = "${imageName.size}/${viewModel.getPrepaidConfig()?.updatePrepaidOptionalImage?.images?.size}"
                }
            }
        }
        return images
    }

    /**
     * Returns true, after showing the limit dialog, when the count of optional images on disk
     * equals the configured count. With 3 configured and 3 on disk the dialog names the limit of
     * 3. When the config or its list is missing, both counts are null and compare equal, so true
     * is returned as well.
     */
    private fun showImageLimitIfReached(): Boolean {
        registrationActivity?.let { viewModel ->
            viewModel.viewModel?.let {

                val successCount = it.getPrepaidConfig()?.updatePrepaidOptionalImage?.images?.filter { fileName ->
                    fileUtil.hasFile(fileName)
                }?.size

                val totalCount = it.getPrepaidConfig()?.updatePrepaidOptionalImage?.images?.size

                if (successCount == totalCount) {

                    val message = """ขออภัยค่ะ คุณสามารถถ่ายรูปเพิ่มเติม
ได้จำนวนสูงสุด${it.getPrepaidConfig()?.updatePrepaidOptionalImage?.images?.size}รูป""".trimIndent()

                    showMessageDialog(message)
                    return true
                }
            }
        }
        return false
    }

    /**
     * Plain message dialog without the error icon, used for the photo limit.
     */
    private fun showMessageDialog(message: String) {
        MessageDialog(context).apply {
            setMessage(message)
            show()
        }
    }

    private fun updatePaymentChannel() {

        // Made visible first so the channel rows below can be adjusted; bindData sets the final
        // visibility from isAvailable.
        layoutReceipt.visibility = View.VISIBLE

        // A null payment channel leaves every payment row as inflated. CASH hides cash, credit and
        // card rows. CREDIT keeps only the card row. CASHANDCREDIT keeps all three.
        when (paymentReceiptData?.paymentChanel) {
            CASH -> {
                hidePaymentCash()
                hidePaymentCreditCard()
                hidePaymentBackCard()

                updatePaymentVisibility()
            }
            CREDIT -> {
                hidePaymentCash()
                hidePaymentCreditCard()

                updatePaymentVisibility()
            }
            CASHANDCREDIT -> {
                updatePaymentVisibility()
            }
            null -> {}
        }

    }

    private fun hidePaymentCash() {
        tvPaymentCashLabel.visibility = View.GONE
        tvPaymentCash.visibility = View.GONE
    }

    private fun hidePaymentCreditCard() {
        tvPaymentCreditCardLabel.visibility = View.GONE
        tvPaymentCreditCard.visibility = View.GONE
    }

    private fun hidePaymentBackCard() {
        tvPaymentBackCardLabel.visibility = View.GONE
        tvPaymentBackCard.visibility = View.GONE
    }

    private fun hidePaymentDataType() {
        tvPaymentDataTypeLabel.visibility = View.GONE
        tvPaymentDataType.visibility = View.GONE
    }

    private fun hidePaymentBillAddress() {
        tvPaymentBillAddressLabel.visibility = View.GONE
        tvPaymentBillAddress.visibility = View.GONE
    }

    /**
     * When a receipt is wanted, only the branch code depends on the address type, with a null
     * address treated as REGISTRANT and so hidden. Otherwise the branch code, card number, bill
     * address and data type rows are all hidden.
     */
    private fun updatePaymentVisibility() {

        if (paymentReceiptData?.isAvailable == true) {
            val addressType = addressPaymentReceipt?.addressType ?: PaymentAddress.REGISTRANT

            when (addressType) {
                PaymentAddress.JURISTIC -> showPaymentBranchCode()
                else -> hidePaymentBranchCode()
            }
        } else {
            if (paymentReceiptData?.isAvailable != true) {
                hidePaymentBranchCode()
                hidePaymentCardNumber()
                hidePaymentBillAddress()
                hidePaymentDataType()
            }
        }
    }

    private fun showPaymentBranchCode() {
        tvPaymentBranchCodeLabel.visibility = View.VISIBLE
        tvPaymentBranchCode.visibility = View.VISIBLE
    }

    private fun hidePaymentBranchCode() {
        tvPaymentBranchCodeLabel.visibility = View.GONE
        tvPaymentBranchCode.visibility = View.GONE
    }

    private fun hidePaymentCardNumber() {
        tvPaymentCardNumberLabel.visibility = View.GONE
        tvPaymentCardNumber.visibility = View.GONE
    }

    private fun getPaymentChannelText(): String {
        // A null receipt or channel is shown as cash.
        return when (paymentReceiptData?.paymentChanel ?: CASH) {
            CASH -> getString(R.string.mrtr_prepaid_registration_review_payment_cash)
            CREDIT -> getString(R.string.mrtr_prepaid_registration_review_payment_credit_card)
            CASHANDCREDIT -> getString(R.string.mrtr_prepaid_payment_cash_and_credit)
        }
    }

    private fun getReceiptStatusText(): String {
        // Picks one of two fixed texts from isAvailable; a null receipt gets the second.
        return if (paymentReceiptData?.isAvailable == true) "รับ" else "ไม่รับ"
    }

    private fun getPaymentTypeText(): String {
        // A null address type is treated as REGISTRANT.
        return when (addressPaymentReceipt?.addressType ?: PaymentAddress.REGISTRANT) {
            PaymentAddress.JURISTIC -> getString(R.string.mrtr_prepaid_payment_address_form_person)
            PaymentAddress.REGISTRANT -> getString(R.string.mrtr_prepaid_payment_address_form_id_card)
            PaymentAddress.IDCARD -> getString(R.string.mrtr_prepaid_payment_address_form_id_card)
            PaymentAddress.PASSPORT -> getString(R.string.mrtr_prepaid_payment_address_form_passport)
        }
    }

    /**
     * Juristic addresses show idPersonCardID as stored; REGISTRANT and IDCARD show idCard through
     * maskBy; any other type, such as PASSPORT, shows idCard unmasked. A null address gives "".
     */
    private fun getPaymentCardNumberText(): String {
        return addressPaymentReceipt?.let {
            when (it.addressType) {
                PaymentAddress.JURISTIC -> it.idPersonCardID
                PaymentAddress.REGISTRANT -> it.idCard.maskBy()
                PaymentAddress.IDCARD -> it.idCard.maskBy()
                else -> it.idCard.toString()
            }
        } ?: ""
    }

    private fun loadPaymentData() {
        // Must run before updatePaymentChannel and bindData, which read only these fields.
        paymentReceiptData = registrationActivity?.viewModel?.getPaymentReceiptData()
        addressPaymentReceipt = registrationActivity?.viewModel?.getAddressPaymentReceipt()
    }


    /**
     * Consent is fetched only when this fragment's presenter has no response yet. The observer
     * removes itself on the first emission, stores that response on the activity's view model and
     * opens the telco consent screen. A cached response skips straight to that screen.
     */
    private fun proceedWithRegister(registerType: String) {
        if (viewModel.consentResponse.value == null) {
            viewModel.loadConsent("PREPAID_REGISTRATION")
            viewModel.consentResponse.observe(this, Observer {
                viewModel.consentResponse.removeObservers(this)
                registrationActivity?.viewModel?.setConsentNonTelcoResponse(it)
                registrationActivity?.showFragmentWithBackStack(
                    MrtrPrepaidTelcoFragment.newInstance(),
                    "Prepaid : Consent Telco"
                )
            })
        } else {
            registrationActivity?.showFragmentWithBackStack(
                MrtrPrepaidTelcoFragment.newInstance(),
                "Prepaid : Consent Telco"
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // The consent screens go on from SUCCESS; here it only calls onAction. LOADING calls
        // onDismiss; every other status calls onAction. Observing viewLifecycleOwner stops
        // delivery once the view is destroyed.
        mrtrPrepaidRegistrationViewModel.statusResource.removeObservers(viewLifecycleOwner)
        mrtrPrepaidRegistrationViewModel.statusResource.observe(viewLifecycleOwner, Observer {
            when (it) {
                StatusResource.SUCCESS -> {
                    onAction()
                }
                StatusResource.LOADING -> {
                    onDismiss()
                }
                StatusResource.DISMISS -> {
                    onAction()
                }
                else -> {
                    onAction()
                }
            }
        })
    }
}
