/*
 * Shows the summary step of a prepaid eSIM registration: ID and face images in a pager, the phone
 * number and ID, and the chosen payment channel and receipt address, and then leads to the consent
 * step. onCreateView copies payment data from the host ESimActivity's view model. It then hides
 * payment rows in updatePaymentChannelVisibility and fills text in initView, which runs last so
 * its visibility settings win. Injection in onAttach must come before the factories are used in
 * onCreate and onCreateView. Both register buttons store a register type and submit, and a SUCCESS
 * status from eSimViewModel submits again. A camera button adds optional images until every
 * configured one exists on disk.
 */
package th.co.fensalia.android.dtacone.view.fragment.eSIM

import android.annotation.SuppressLint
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
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.pixelcan.inkpageindicator.InkPageIndicator
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.di.DependencyInjector
import unnamed.InjectionComponent
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.consent.ConsentNonTelcoResponse
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.AddressPaymentReceipt
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.PaymentAddress
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.PaymentChanel
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.PaymentReceiptData
import th.co.fensalia.android.dtacone.view.activity.CameraActivity
import th.co.fensalia.android.dtacone.view.activity.eSIM.ESimActivity
import unnamed.ImagePagerAdapter
import th.co.fensalia.android.dtacone.view.fragment.BaseFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.camera.ESimPreviewOptionalImageForSummaryFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.consent.ESimPrepaidTelcoFragment
import unnamed.ConsentNonTelcoViewModel
import unnamed.ConsentNonTelcoViewModelFactory
import th.co.fensalia.android.dtacone.viewmodel.esim.ESimViewModel
import unnamed.ESimViewModelFactory
import unnamed.ErrorDialog
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import unnamed.AddressFormatter
import unnamed.AmountFormatter
import unnamed.FileUtil
import unnamed.ViewUtils2
import unnamed.bindClick
import unnamed.normalize
import unnamed.secureCid

/**
 * Implements ConsentNonTelcoViewModel.View so the consent view model, attached in
 * setupConsentViewModel, can report failures through showErrors and showError.
 */
class ESimPrepaidSummaryFragment  : BaseFragment(),
    ConsentNonTelcoViewModel.View {

    lateinit var viewPager: ViewPager
    lateinit var indicator: InkPageIndicator
    lateinit var imgTackMorePhoto : ImageView
    private lateinit var tvPhotoCount : DtacFontTextView
    private lateinit var tvPhoneNumber : DtacFontTextView
    private lateinit var tvCardType : DtacFontTextView
    lateinit var tvCardNumber : DtacFontTextView
    lateinit var tvPaymentChannel: DtacFontTextView
    lateinit var tvPaymentCash: DtacFontTextView
    lateinit var tvPaymentCreditCard: DtacFontTextView
    lateinit var tvPaymentBackCard: DtacFontTextView
    lateinit var tvPaymentReceipt: DtacFontTextView
    lateinit var tvPaymentDataType: DtacFontTextView
    lateinit var tvPaymentCardNumber: DtacFontTextView
    private lateinit var tvPaymentBranchCode: DtacFontTextView
    lateinit var tvPaymentBillAddress: DtacFontTextView
    lateinit var tvPaymentChannelLabel: DtacFontTextView
    lateinit var tvPaymentCashLabel: DtacFontTextView
    lateinit var tvPaymentCreditCardLabel: DtacFontTextView
    lateinit var tvPaymentBackCardLabel: DtacFontTextView
    lateinit var tvPaymentReceiptLabel: DtacFontTextView
    lateinit var tvPaymentDataTypeLabel: DtacFontTextView
    lateinit var tvPaymentCardNumberLabel: DtacFontTextView
    lateinit var tvPaymentBranchCodeLabel: DtacFontTextView
    lateinit var tvPaymentBillAddressLabel: DtacFontTextView
    lateinit var layoutPayment: ConstraintLayout
    lateinit var layoutReceipt: ConstraintLayout
    lateinit var btnRegister: TextView
    lateinit var btnRegisterWithActivate: TextView
    lateinit var layoutPrepaidSubmit: LinearLayoutCompat
    lateinit var layoutFamilySimSubmit: LinearLayoutCompat
    lateinit var btnRegisterFamilySim: DtacFontTextView
    /**
     * Set to REGISTER_ONLY or REGISTER_ACTIVATION by the two click handlers and read again by
     * registerWithType when a SUCCESS status arrives.
     */
    private lateinit var registerType : String

    @Inject
    lateinit var eSimViewModelFactory: ESimViewModelFactory
    /**
     * Fetched in onCreate from a provider scoped to the host activity. Register type, image name
     * and status go through this reference, while phone, payment and config data are read through
     * ESimActivity's own eSimViewModel property.
     */
    lateinit var eSimViewModel: ESimViewModel

    @Inject
    lateinit var viewModelConsentNonTelcoFactory: ConsentNonTelcoViewModelFactory
    private lateinit var viewModel: ConsentNonTelcoViewModel
    private val getViewModelFactory get() = eSimViewModelFactory
    /**
     * Snapshot taken by loadPaymentData when the view is created; null when there is no
     * ESimActivity host or the view model holds no data.
     */
    var paymentReceiptData: PaymentReceiptData? = null
    var addressPaymentReceipt: AddressPaymentReceipt? = null
    private val getConsentViewModelFactory get() = viewModelConsentNonTelcoFactory
    /**
     * Null when the fragment is detached or its host is not an ESimActivity; every call chained
     * through it with ?. is then skipped.
     */
    private val getESimActivity : ESimActivity? get() = activity as? ESimActivity

    @Inject
    lateinit var fileUtil : FileUtil
    private val getFileUtil get() = fileUtil
    private lateinit var pagerAdapter: ImagePagerAdapter

    companion object {
        /**
         * Passes an empty arguments bundle, since all data is read from the host activity's view
         * model.
         */
        fun createFragment(): ESimPrepaidSummaryFragment {
            val fragment = ESimPrepaidSummaryFragment()
            val arg = Bundle()
            fragment.arguments = arg
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.esim_prepaid_summary_fragment, container, false)
        // Order matters: bindViews assigns the lateinit views, loadPaymentData fills the two
        // payment fields before the visibility and text methods read them, and initView runs last
        // so its layoutReceipt and branch-code visibility override the values set by
        // updatePaymentChannelVisibility.
        bindViews(view)
        setupConsentViewModel()
        loadPaymentData()
        updatePaymentChannelVisibility()
        initView()
        return view
    }

    override fun onAttach(context: Context) {
        // Injects the @Inject fields through the activity's InjectionComponent; this must happen
        // here because onCreate needs eSimViewModelFactory and onCreateView needs the consent
        // factory.
        super.onAttach(context)
        val component = DependencyInjector
            .get(activity, InjectionComponent::class.java)

        component.showPrepaidSummary(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            // Scoping to the activity rather than the fragment keeps this view model and its
            // statusResource alive across fragment replacements within that activity.
            eSimViewModel = ViewModelProvider(it, getViewModelFactory).get(ESimViewModel::class.java)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView, so the pager and camera button are already bound.
        // statusResource is observed with viewLifecycleOwner, so the observer is removed when the
        // view is destroyed.
        setupPages()
        setupImageClick()
        eSimViewModel.statusResource.observe(viewLifecycleOwner) {
            onResourceChanged(it)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindViews(view: View) {
        viewPager = view.findViewById(R.id.viewPager)
        indicator = view.findViewById(R.id.indicator)
        imgTackMorePhoto = view.findViewById(R.id.imgTackMorePhoto)
        tvPhotoCount = view.findViewById(R.id.tvPhotoCount)
        tvPhoneNumber = view.findViewById(R.id.tvPhoneNumber)
        tvCardType = view.findViewById(R.id.tvCardType)
        tvCardNumber = view.findViewById(R.id.tvCardNumber)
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
        btnRegister = view.findViewById(R.id.btnRegister)
        btnRegisterWithActivate = view.findViewById(R.id.btnRegisterWithActivate)
        layoutPrepaidSubmit = view.findViewById(R.id.layoutPrepaidSubmit)
        layoutFamilySimSubmit = view.findViewById(R.id.layoutFamilySimSubmit)
        btnRegisterFamilySim = view.findViewById(R.id.btnRegisterFamilySim)
    }

    private fun initView() {

        getESimActivity?.eSimViewModel?.run {
            tvPhoneNumber.text = phoneNumber
            tvCardNumber.text = cardCollection?.identityNumber?.normalize()
            // Any cardType other than PASSPORT or OTHER, including null, shows the R.string.TH
            // label.
            tvCardType.text = when (cardType) {
                "PASSPORT" -> getString(R.string.passport)
                "OTHER" -> getString(R.string.other)
                else -> getString(R.string.TH)
            }
            layoutPayment.visibility = if (isPaymentEnabled) View.VISIBLE else View.GONE
            // Only one submit area is shown: the family-SIM button when isPrepaidSubmit is false,
            // and the two prepaid buttons otherwise.
            if(!isPrepaidSubmit){
                ViewUtils2.makeVisible(layoutFamilySimSubmit)
                ViewUtils2.makeGone(layoutPrepaidSubmit)
            }else{
                ViewUtils2.makeGone(layoutFamilySimSubmit)
                ViewUtils2.makeVisible(layoutPrepaidSubmit)
            }
        }

        // Replaces the VISIBLE set earlier in updatePaymentChannelVisibility. The receipt block
        // shows only when withInvoice is true, and a null paymentReceiptData hides it.
        if(paymentReceiptData?.withInvoice == true){
            layoutReceipt.visibility = View.VISIBLE
        }else{
            layoutReceipt.visibility = View.GONE
        }

        paymentReceiptData?.let { data ->
            tvPaymentChannel.text = getPaymentChannelText()
            tvPaymentDataType.text = getAddressFormText()
            tvPaymentReceipt.text = getReceiptStatusText()
            // The stored number is appended to a fixed mask, so a cardNumber of 1234 shows XXXX
            // XXXX XXXX 1234. CASHANDCREDIT uses backCardNumber and adds both amounts formatted by
            // AmountFormatter with a fixed currency suffix; CASH sets none of these rows.
            if(data.chanel == PaymentChanel.CREDIT){
                tvPaymentBackCard.text = "XXXX XXXX XXXX ${data.cardNumber}"
            }else if(data.chanel == PaymentChanel.CASHANDCREDIT){
                tvPaymentCash.text = "${AmountFormatter.formatAmount(data.cashAmount)} บาท"
                tvPaymentCreditCard.text = "${AmountFormatter.formatAmount(data.creditCardAmount)} บาท"
                tvPaymentBackCard.text = "XXXX XXXX XXXX ${data.backCardNumber}"
            }

        }

        if(addressPaymentReceipt != null){
            tvPaymentCardNumber.text = getPaymentCardNumberText()
        }

        // Branch-code rows appear only for a JURISTIC address, which also relabels the ID row with
        // R.string.BARCODE_CERT. This runs after updatePaymentAddressVisibility, so here
        // addressType alone decides, whatever withInvoice is.
        addressPaymentReceipt?.let { receipt ->
            if(receipt.addressType != PaymentAddress.JURISTIC){
                tvPaymentBranchCodeLabel.visibility = View.GONE
                tvPaymentBranchCode.visibility = View.GONE
            }else{
                tvPaymentBranchCodeLabel.visibility = View.VISIBLE
                tvPaymentBranchCode.visibility = View.VISIBLE
                tvPaymentBranchCode.text = receipt.branchCode
                tvPaymentCardNumberLabel.text = getString(R.string.BARCODE_CERT)

            }
            // Null parts are dropped and the rest are joined with single spaces, so each "\n"
            // entry breaks the line with a space on either side. For example, name A, surname B,
            // address C, subdistrict D, district E, province F and postcode G give "A B \n C D \n
            // E F G".
            tvPaymentBillAddress.text = listOf(receipt.firstName,
                receipt.sureName,"\n",
                receipt.address,
                AddressFormatter.formatSubdistrict(receipt.subdistrict,receipt.province),"\n",
                AddressFormatter.formatDistrict(receipt.district,receipt.province),
                AddressFormatter.formatProvince(receipt.province),
                receipt.postCode
            ).filterNotNull().joinToString(" ")

        }

        btnRegister.setOnClickListener {
            onRegisterOnlyClick(it)
        }

        btnRegisterWithActivate.setOnClickListener {
            onRegisterActivationClick(it)
        }

        // Family-SIM registration reuses the activation path by clicking btnRegisterWithActivate,
        // so it also stores REGISTER_ACTIVATION.
        btnRegisterFamilySim.bindClick{
            btnRegisterWithActivate.performClick()
        }
    }

    private fun setupConsentViewModel(){
        // Scoped to this fragment, so a cached consentResponse lasts only as long as this fragment
        // instance. attachView lets it call back showErrors and showError.
        viewModel = ViewModelProviders.of(this, getConsentViewModelFactory).get(ConsentNonTelcoViewModel::class.java)
        viewModel.attachView(this)
    }

    override fun getScreenName(): String {
        return "Mrtr Prepaid Registration : Review"
    }

    /**
     * A null paymentReceiptData or channel counts as CASH. The when has no else branch, so a new
     * PaymentChanel value must be added here before the code compiles.
     */
    private fun getPaymentChannelText() = when (paymentReceiptData?.chanel ?: PaymentChanel.CASH) {
        PaymentChanel.CASH -> getString(R.string.cash)
        PaymentChanel.CREDIT -> getString(R.string.credit)
        PaymentChanel.CASHANDCREDIT -> getString(R.string.cash_credit)
    }

    @SuppressLint("SetTextI18n")
    private fun getPaymentCardNumberText(): String {
        // JURISTIC shows idPersonCardId, REGISTRANT and IDCARD show idCard passed through
        // secureCid, and any other type shows idCard as plain text; with no receipt the result is
        // an empty string.
        return addressPaymentReceipt?.let { receipt ->
            when(receipt.addressType){
                PaymentAddress.JURISTIC -> receipt.idPersonCardId
                PaymentAddress.REGISTRANT, PaymentAddress.IDCARD -> receipt.idCard.secureCid()
                else -> receipt.idCard.toString()
            }
        } ?: ""
    }

    /**
     * withInvoice picks one of two fixed labels, and null data counts as false.
     */
    private fun getReceiptStatusText() = if (paymentReceiptData?.withInvoice ?: false) "รับ" else "ไม่รับ"

    @SuppressLint("SetTextI18n")
    private fun getAddressFormText() = when (addressPaymentReceipt?.addressType ?: PaymentAddress.REGISTRANT) {
        PaymentAddress.JURISTIC -> getString(R.string.juristic_billing_address)
        PaymentAddress.REGISTRANT -> getString(R.string.mrtr_txt_current_address)
        PaymentAddress.IDCARD -> getString(R.string.mrtr_txt_current_address)
        PaymentAddress.PASSPORT -> getString(R.string.id_passport)
    }

    /**
     * Stores the type both here and in eSimViewModel before submitting, so a later SUCCESS status
     * resubmits with the same choice.
     */
    fun onRegisterOnlyClick(view : View){
        registerType = "REGISTER_ONLY"
        eSimViewModel.setRegisterType(registerType)
        submitRegistration(registerType)
    }

    fun onRegisterActivationClick(view : View){
        registerType = "REGISTER_ACTIVATION"
        eSimViewModel.setRegisterType(registerType)
        // Submits with the SIM type from the activity's nationwide collection, or an empty string
        // when it is unavailable.
        submitRegistration(getESimActivity?.eSimViewModel?.getNationWideCollection()?.simType ?: "")
    }

    private fun submitRegistration(type : String){
        // Clears the current image name before leaving the summary.
        eSimViewModel.setCurrentImageName(null)

        // Consent is fetched only while no response is cached. In that case it loads
        // PREPAID_REGISTRATION and onConsentResponse navigates once the result arrives; otherwise
        // it navigates at once. Removing old observers first stops repeated taps from stacking
        // observers and navigating more than once.
        if(viewModel.consentResponse.value == null){
            viewModel.loadConsent("PREPAID_REGISTRATION")
            viewModel.consentResponse.removeObservers(this)
            viewModel.consentResponse.observe(this){
                onConsentResponse(it)
            }
        }else{
            getESimActivity?.replaceFragmentWithBackStack(
                ESimPrepaidTelcoFragment.newInstance(),
                "Prepaid : Consent Telco"
            )
        }
    }

    private fun onResourceChanged(resource: StatusResource?) {
        // LOADING and DISMISS only toggle the loading indicator. SUCCESS also resubmits with the
        // stored registerType, and null or any other status is ignored.
        when (resource){
            StatusResource.LOADING -> {
                showLoading()
            }
            StatusResource.DISMISS -> {
                hideLoading()
            }
            StatusResource.SUCCESS-> {
                hideLoading()
                registerWithType()
            }
            else -> {}
        }
    }

    override fun showErrors(errorCollection: ErrorCollection) {
        // Creates a new dialog each time; reset clears earlier content before the description and
        // code are set.
        ErrorDialog(activity).apply {
            reset()
            setDescription(errorCollection.desc)
            setCode(errorCollection.code)
            show()
        }
    }

    override fun showError(errorMessage: String) {
        ErrorDialog(activity).apply {
            reset()
            setDescription(errorMessage)
            show()
        }
    }

    private fun onConsentResponse(it: ConsentNonTelcoResponse?) {
        // Stores the response, which may be null, for the telco consent screen, then puts that
        // screen on the back stack so pressing back returns here.
        getESimActivity?.eSimViewModel?.setConsentResponse(it)
        getESimActivity?.replaceFragmentWithBackStack(
            ESimPrepaidTelcoFragment.newInstance(),
            "Prepaid : Consent Telco"
        )
    }


    private fun registerWithType(){
        // Reads registerType, which only the two click handlers assign.
        submitRegistration(registerType)
    }

    private fun loadPaymentData(){
        // Copies the activity view model's values once per view creation; later changes there do
        // not appear until the view is created again.
        paymentReceiptData = getESimActivity?.eSimViewModel?.getPaymentReceiptData()
        addressPaymentReceipt = getESimActivity?.eSimViewModel?.getAddressPaymentReceipt()
    }

    private fun updatePaymentChannelVisibility() {
        // CASH hides the cash, credit-card and card rows. CREDIT hides only the two amount rows
        // and keeps the masked card. CASHANDCREDIT hides none. A null channel also skips the
        // address rules.
        layoutReceipt.visibility = View.VISIBLE
        when (paymentReceiptData?.chanel) {
            PaymentChanel.CASH -> {
                hidePaymentCash()
                hidePaymentCreditCard()
                hidePaymentBackCard()
                updatePaymentAddressVisibility()
            }

            PaymentChanel.CREDIT -> {
                hidePaymentCash()
                hidePaymentCreditCard()
                updatePaymentAddressVisibility()
            }

            PaymentChanel.CASHANDCREDIT -> {
                updatePaymentAddressVisibility()
            }

            else -> {}
        }
    }

    private fun updatePaymentAddressVisibility() {
        // Without an invoice, the branch code, ID number, bill address and address type rows are
        // all hidden. With one, only the branch code depends on the type and is shown for
        // JURISTIC; a missing type counts as REGISTRANT.
        val isReceipt = paymentReceiptData?.withInvoice ?: false
        if(isReceipt){
            when (addressPaymentReceipt?.addressType ?: PaymentAddress.REGISTRANT){
                PaymentAddress.JURISTIC -> {
                    showBranchCode()
                }
                else -> {
                    hidePaymentBranchCode()
                }
            }
        }else if(!isReceipt){
            hidePaymentBranchCode()
            hidePaymentCardNumber()
            hideBillAddress()
            hidePaymentDataType()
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

    private fun hidePaymentBranchCode() {
        tvPaymentBranchCodeLabel.visibility = View.GONE
        tvPaymentBranchCode.visibility = View.GONE
    }

    private fun hidePaymentDataType() {
        tvPaymentDataTypeLabel.visibility = View.GONE
        tvPaymentDataType.visibility = View.GONE
    }

    private fun showBranchCode() {
        tvPaymentBranchCodeLabel.visibility = View.VISIBLE
        tvPaymentBranchCode.visibility = View.VISIBLE
    }

    private fun hideBillAddress() {
        tvPaymentBillAddressLabel.visibility = View.GONE
        tvPaymentBillAddress.visibility = View.GONE
    }

    private fun hidePaymentCardNumber() {
        tvPaymentCardNumberLabel.visibility = View.GONE
        tvPaymentCardNumber.visibility = View.GONE
    }

    private fun setupViewPager() {
        val imageList = buildImageList()
        // childFragmentManager makes the image pages children of this fragment, and the list holds
        // only the files present when this runs.
        pagerAdapter = ImagePagerAdapter(childFragmentManager, imageList)
        viewPager.adapter = pagerAdapter
        indicator.setViewPager(viewPager)
        pagerAdapter.notifyDataSetChanged()
    }

    private fun setupImageClick() {
        imgTackMorePhoto.setOnClickListener {
            onTakeMorePhotoClick(it)
        }
    }

    private fun setupPages() {
        setupViewPager()
    }

    fun onTakeMorePhotoClick(view : View){
        openCameraForImage()
    }

    // Shows a message and returns true when every optional image has already been taken
    private fun checkPhotoCountMismatch(): Boolean {
        getESimActivity?.eSimViewModel?.run {
            val imageSelected = prepaidConfig?.optionalImage?.imageNames?.count {
                getFileUtil.hasFile(it)
            }
            val imageConfig = prepaidConfig?.optionalImage?.imageNames?.size

            // Counts the configured names whose file exists. With three names and two files, 2
            // differs from 3, so the camera may open; with all three present, the limit message
            // shows.
            if (imageSelected == imageConfig) {

                val message = "ขออภัยค่ะ คุณสามารถถ่ายรูปเพิ่มเติม\nได้จำนวนสูงสุด${prepaidConfig?.optionalImage?.imageNames?.size}รูป"

                showDialogMessage(message)
                return true
            }
        }
        return false
    }

    private fun showDialogMessage(message: String) {
        // Unlike showError, this dialog is built from context and is not reset first.
        ErrorDialog(context).apply {
            setDescription(message)
            show()
        }
    }


    private fun openCameraForImage() {
        // Returning at the limit also ensures that availableNames below holds at least one name,
        // so first() has an element.
        if(checkPhotoCountMismatch()){
            return
        }
        getESimActivity?.eSimViewModel?.run {
            prepaidConfig?.optionalImage?.imageNames?.let { imageNames ->
                val intent = Intent(context, CameraActivity::class.java)
                val availableNames = ArrayList<String>().apply {
                    imageNames.forEach { fileName ->
                        if (!getFileUtil.hasFile(fileName)) {
                            add(fileName)
                        }
                    }
                }
                // The camera gets the first configured name not yet on disk, so optional images
                // are filled in configuration order. Request code 123 is matched in
                // onActivityResult.
                intent.putExtra("EXTRA_IMAGE_NAME", availableNames.first())
                startActivityForResult(intent, 123)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful result for request 123 that carries an image name opens the preview.
        // It uses replaceFragment, unlike the back-stack replacement used for the consent screen.
        if (requestCode == 123 && resultCode == Activity.RESULT_OK && data != null) {
            data.getStringExtra("EXTRA_IMAGE_NAME")?.let { name ->
                getESimActivity?.replaceFragment(
                    ESimPreviewOptionalImageForSummaryFragment.newInstance(name)
                )
            }
        }
    }

    private fun buildImageList(): ArrayList<String> {
        val list = ArrayList<String>()

        // The ID card image is always the first page. The face comparison image follows only when
        // isByPass() returns false, so a missing config leaves it out.
        list.add("idcard_with_watermark.jpg")

        getESimActivity?.eSimViewModel?.run {
            if (prepaidConfig?.faceRecognitionByPass?.isByPass() == false) {
                list.add("compare_watermark.jpg")
            }

            // An optional image counts only if its file exists. With three configured names and
            // two on disk, the pages are the ID, the face image if it is not bypassed, then those
            // two, and the counter reads 2/3; an empty result reads 0/3.
            val additional = prepaidConfig?.optionalImage?.imageNames?.filter { name ->
                getFileUtil.hasFile(name)
            }


            if (additional.isNullOrEmpty()) {
                tvPhotoCount.text = "0/${prepaidConfig?.optionalImage?.imageNames?.size}"
            }

            if (additional != null) {
                list.addAll(additional)
                tvPhotoCount.text = "${additional.size}/${prepaidConfig?.optionalImage?.imageNames?.size}"
            }
        }

        return list
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
