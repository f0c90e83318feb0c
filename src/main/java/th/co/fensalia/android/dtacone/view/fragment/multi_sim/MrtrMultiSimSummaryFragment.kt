/*
 * Shows the final summary of a multi-SIM prepaid registration, reading subscriber, identity card
 * and payment data from the hosting activity's view model and letting the user add optional photos
 * and pick a register mode. onCreateView binds every view, creates the consent view model, copies
 * the payment and address receipts into fields, and then sets visibility before it fills in the
 * text. onActivityCreated then builds the image pager and wires the photo button. Both register
 * paths write a register type to the activity's view model, then either reuse a cached consent
 * response or load one and observe it, and finally push the consent telco fragment onto the back
 * stack. A camera result carrying request code 123 opens a slide image fragment for the returned
 * image name.
 */
package th.co.fensalia.android.dtacone.view.fragment.multi_sim

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import com.pixelcan.inkpageindicator.InkPageIndicator

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.consent.ConsentNonTelcoResponse
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.AddressPaymentReceipt
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.PaymentAddress
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.PaymentChanel
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.PaymentReceiptData
import th.co.fensalia.android.dtacone.view.activity.CameraActivity
import th.co.fensalia.android.dtacone.view.activity.multi_sim.MrtrPrepaidMultiSimActivity
import th.co.fensalia.android.dtacone.view.fragment.multi_sim.consent.MrtrMultiSimConsentTelcoFragment
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

import unnamed.AddressFormatter
import unnamed.BaseFragment
import unnamed.ClickHelper
import unnamed.ConsentNonTelcoViewModel
import unnamed.ConsentNonTelcoViewModelFactory
import unnamed.DependencyInjector
import unnamed.ErrorDialog
import unnamed.ErrorDialog2
import unnamed.FileNameUtils
import unnamed.FileUtil
import unnamed.ImagePagerAdapter
import unnamed.MrtrMultiSimSubscriberListFragment
import unnamed.MrtrPrepaidMultiSimView
import th.co.fensalia.android.dtacone.view.fragment.slide_image.SlideImageFragment
import unnamed.StringUtils

class MrtrMultiSimSummaryFragment : BaseFragment(), ConsentNonTelcoViewModel.Listener {

    /**
     * Holds one page per image name from buildImageList; setupViewPager gives it a new adapter
     * each time the list changes, and indicator is re-bound to follow it.
     */
    lateinit var viewPager: ViewPager
    lateinit var indicator: InkPageIndicator
    lateinit var imgTackMorePhoto: ImageView
    /**
     * Shows "present/allowed" for the optional images and is written as a side effect of
     * buildImageList.
     */
    lateinit var tvPhotoCount: DtacFontTextView
    lateinit var tvPhoneNumber: DtacFontTextView
    lateinit var ivSubscriberList: ImageView
    lateinit var tvCardType: DtacFontTextView
    lateinit var tvCardNumber: DtacFontTextView
    
    // Payment
    lateinit var tvPaymentChannel: DtacFontTextView
    /**
     * Each value view has a matching label view below, and the hide/show helpers always change a
     * label and its value together, so a row never keeps a label without its value.
     */
    lateinit var tvPaymentCash: DtacFontTextView
    lateinit var tvPaymentCreditCard: DtacFontTextView
    lateinit var tvPaymentBackCard: DtacFontTextView
    lateinit var tvPaymentReceipt: DtacFontTextView
    lateinit var tvPaymentDataType: DtacFontTextView
    lateinit var tvPaymentCardNumber: DtacFontTextView
    lateinit var tvPaymentBranchCode: DtacFontTextView
    lateinit var tvPaymentBillAddress: DtacFontTextView
    
    // Payment Labels
    lateinit var tvPaymentChannelLabel: DtacFontTextView
    lateinit var tvPaymentCashLabel: DtacFontTextView
    lateinit var tvPaymentCreditCardLabel: DtacFontTextView
    lateinit var tvPaymentBackCardLabel: DtacFontTextView
    lateinit var tvPaymentReceiptLabel: DtacFontTextView
    lateinit var tvPaymentDataTypeLabel: DtacFontTextView
    lateinit var tvPaymentCardNumberLabel: DtacFontTextView
    lateinit var tvPaymentBranchCodeLabel: DtacFontTextView
    lateinit var tvPaymentBillAddressLabel: DtacFontTextView
    
    /**
     * layoutPayment is visible only while the activity's view model reports isPaymentRequired, and
     * layoutReceipt only while the payment receipt is available.
     */
    lateinit var layoutPayment: ConstraintLayout
    lateinit var layoutReceipt: ConstraintLayout
    /**
     * btnRegister and btnRegisterOnly both lead to registerOnly; btnRegisterWithActivate leads to
     * registerWithActivate.
     */
    lateinit var btnRegister: TextView
    lateinit var btnRegisterOnly: TextView
    lateinit var btnRegisterWithActivate: TextView
    lateinit var layoutPrepaidSubmit: LinearLayoutCompat
    lateinit var layoutPrepaidSubmitAct: LinearLayoutCompat
    
    // View model
    lateinit var viewModelConsentNonTelcoFactory: ConsentNonTelcoViewModelFactory
    /**
     * The factory is lateinit and is read in setupViewModel, so it must be assigned before
     * onCreateView runs or an UninitializedPropertyAccessException is thrown. viewModel is scoped
     * to this fragment and caches consentResponse across taps.
     */
    lateinit var viewModel: ConsentNonTelcoViewModel
    /**
     * Records the last register button pressed, with the same value written to the activity view
     * model's registerType.
     */
    var registerMode: String? = null
    
    // Receipt info loaded from ViewModel
    var paymentReceipt: PaymentReceiptData? = null
    /**
     * Both receipts are snapshots copied once in onCreateView, so later changes in the activity's
     * view model only show after the view is recreated. Each is null when the host is not
     * MrtrPrepaidMultiSimActivity.
     */
    var addressReceipt: AddressPaymentReceipt? = null

    /**
     * fileUtil is lateinit and is used by the hasFile checks in buildImageList, checkImageLimit
     * and openCamera, so it must be set before onActivityCreated builds the pager.
     */
    lateinit var fileUtil: FileUtil
    /**
     * Replaced by a new instance on every setupViewPager call instead of being updated in place.
     */
    private lateinit var pagerAdapter: ImagePagerAdapter

    companion object {
        /**
         * The Bundle stays empty, because the fragment takes all its data from the hosting
         * activity.
         */
        fun newInstance(): MrtrMultiSimSummaryFragment {
            val args = Bundle()
            val fragment = MrtrMultiSimSummaryFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Gets the MrtrPrepaidMultiSimView tied to the hosting activity and passes this fragment
        // to its showSummary.
        val view = DependencyInjector.get(requireActivity(), MrtrPrepaidMultiSimView::class.java)
        view.showSummary(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView: View = inflater.inflate(R.layout.fragment_mrtr_multi_sim_summary, container, false)

        viewPager = rootView.findViewById(R.id.viewPager)
        indicator = rootView.findViewById(R.id.indicator)
        imgTackMorePhoto = rootView.findViewById(R.id.imgTackMorePhoto)
        tvPhotoCount = rootView.findViewById(R.id.tvPhotoCount)
        tvPhoneNumber = rootView.findViewById(R.id.tvPhoneNumber)
        ivSubscriberList = rootView.findViewById(R.id.ivSubscriberList)
        tvCardType = rootView.findViewById(R.id.tvCardType)
        tvCardNumber = rootView.findViewById(R.id.tvCardNumber)
        
        // Payment views
        tvPaymentChannel = rootView.findViewById(R.id.tvPaymentChannel)
        tvPaymentCash = rootView.findViewById(R.id.tvPaymentCash)
        tvPaymentCreditCard = rootView.findViewById(R.id.tvPaymentCreditCard)
        tvPaymentBackCard = rootView.findViewById(R.id.tvPaymentBackCard)
        tvPaymentReceipt = rootView.findViewById(R.id.tvPaymentReceipt)
        tvPaymentDataType = rootView.findViewById(R.id.tvPaymentDataType)
        tvPaymentCardNumber = rootView.findViewById(R.id.tvPaymentCardNumber)
        tvPaymentBranchCode = rootView.findViewById(R.id.tvPaymentBranchCode)
        tvPaymentBillAddress = rootView.findViewById(R.id.tvPaymentBillAddress)
        
        // Payment Labels
        tvPaymentChannelLabel = rootView.findViewById(R.id.tvPaymentChannelLabel)
        tvPaymentCashLabel = rootView.findViewById(R.id.tvPaymentCashLabel)
        tvPaymentCreditCardLabel = rootView.findViewById(R.id.tvPaymentCreditCardLabel)
        tvPaymentBackCardLabel = rootView.findViewById(R.id.tvPaymentBackCardLabel)
        tvPaymentReceiptLabel = rootView.findViewById(R.id.tvPaymentReceiptLabel)
        tvPaymentDataTypeLabel = rootView.findViewById(R.id.tvPaymentDataTypeLabel)
        tvPaymentCardNumberLabel = rootView.findViewById(R.id.tvPaymentCardNumberLabel)
        tvPaymentBranchCodeLabel = rootView.findViewById(R.id.tvPaymentBranchCodeLabel)
        tvPaymentBillAddressLabel = rootView.findViewById(R.id.tvPaymentBillAddressLabel)
        
        layoutPayment = rootView.findViewById(R.id.layoutPayment)
        layoutReceipt = rootView.findViewById(R.id.layoutReceipt)
        btnRegister = rootView.findViewById(R.id.btnRegister)
        btnRegisterOnly = rootView.findViewById(R.id.btnRegisterOnly)
        btnRegisterWithActivate = rootView.findViewById(R.id.btnRegisterWithActivate)
        layoutPrepaidSubmit = rootView.findViewById(R.id.layoutPrepaidSubmit)
        layoutPrepaidSubmitAct = rootView.findViewById(R.id.layoutPrepaidSubmitAct)
        
        // Order matters here. The view model must exist before any click handler uses it, and the
        // receipts must be loaded before the two bind methods read them. bindSummaryData runs last
        // and sets layoutReceipt again, hiding it when no receipt is available even though
        // bindPaymentVisibility set it visible.
        setupViewModel()
        loadReceiptFromViewModel()
        bindPaymentVisibility()
        bindSummaryData()
        
        return rootView
    }

    private fun setupViewModel() {
        val factory = viewModelConsentNonTelcoFactory
        // Scoping to this fragment keeps the same view model, and its consentResponse, for as long
        // as the fragment lives. attachView registers this fragment as the Listener that receives
        // showErrors and showError.
        viewModel = ViewModelProvider(this, factory).get(ConsentNonTelcoViewModel::class.java)
        viewModel.attachView(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The pager is built here rather than in onCreateView, after the views exist, and it
        // relies on fileUtil for the hasFile checks.
        refreshRequiredImages()
        bindPhotoPickerButton()
    }

    override fun getScreenName(): String {
        return MrtrMultiSimSummaryFragment::class.java.name
    }

    private fun refreshRequiredImages() {
        setupViewPager()
    }

    /**
     * Asks the activity to replace the named image, then rebuilds the pager from the files found
     * on disk, so the pages and the photo counter reflect the change.
     */
    fun removeRequiredImage(imageName: String) {
        getPrepaidActivity()?.replaceImage(imageName)
        buildImageList().remove(imageName)
        setupViewPager()
    }

    /**
     * Helper functions to control visibility of UI elements
     */
    private fun hidePaymentCardNumber() {
        tvPaymentCardNumberLabel.visibility = View.GONE
        tvPaymentCardNumber.visibility = View.GONE
    }

    private fun hidePaymentBillAddress() {
        tvPaymentBillAddressLabel.visibility = View.GONE
        tvPaymentBillAddress.visibility = View.GONE
    }

    private fun hidePaymentBranchCode() {
        tvPaymentBranchCodeLabel.visibility = View.GONE
        tvPaymentBranchCode.visibility = View.GONE
    }

    private fun showPaymentBranchCode() {
        tvPaymentBranchCodeLabel.visibility = View.VISIBLE
        tvPaymentBranchCode.visibility = View.VISIBLE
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

    /**
     * Makes the receipt layout visible, then trims rows by channel. CASH hides the cash, credit
     * and back card rows. CREDIT hides only the cash and credit rows, keeping the back card row
     * that bindSummaryData fills with the card number. CASHANDCREDIT keeps all three. A null
     * receipt or any other channel changes nothing.
     */
    private fun bindPaymentVisibility() {
        layoutReceipt.setVisibility(View.VISIBLE)
        paymentReceipt?.let { receipt ->
            when (receipt.chanel) {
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
    }

    /**
     * With an available receipt, the branch code row is shown only for JURISTIC, and a missing
     * address receipt counts as REGISTRANT. Without one, it hides the branch code, card number,
     * bill address and data type rows.
     */
    private fun updatePaymentAddressVisibility() {
        val hasReceipt = paymentReceipt?.isAvailable == true
        if (hasReceipt) {
            val addrType = addressReceipt?.addressType ?: PaymentAddress.REGISTRANT
            when (addrType) {
                PaymentAddress.JURISTIC -> {
                    showPaymentBranchCode()
                }
                else -> {
                    hidePaymentBranchCode()
                }
            }
        } else if (!hasReceipt) {
            hidePaymentBranchCode()
            hidePaymentCardNumber()
            hidePaymentBillAddress()
            hidePaymentDataType()
        }
    }

    /**
     * Both fields end up null when the host is not MrtrPrepaidMultiSimActivity or its viewModel is
     * null.
     */
    private fun loadReceiptFromViewModel() {
        val activity = getPrepaidActivity()
        paymentReceipt = activity?.viewModel?.paymentReceipt
        addressReceipt = activity?.viewModel?.addressReceipt
    }

    private fun bindSummaryData() {
        val activity = getPrepaidActivity()
        val viewModel = activity?.viewModel
        
        viewModel?.let { vm ->
            tvPhoneNumber.text = getString(2131887032, vm.subscribers?.size.toString())
            // The identity number goes through StringUtils.normalize, and the text becomes null
            // when the card collection or its number is missing.
            tvCardNumber.text = vm.getCardCollection()?.identityNumber?.let { StringUtils.normalize(it) }
            
            val identityType = vm.getCardType()
            // Only the exact strings "PASSPORT" and "OTHER" get their own labels; any other value,
            // including null, falls through to the default label.
            tvCardType.text = when (identityType) {
                "PASSPORT" -> getString(2131887389)
                "OTHER" -> getString(2131887355)
                else -> getString(2131887356)
            }
            
            if (vm.isPaymentRequired) {
                layoutPayment.visibility = View.VISIBLE
            } else {
                layoutPayment.visibility = View.GONE
            }
        }
        
        // This is the final visibility decision for the receipt layout and overrides the VISIBLE
        // set in bindPaymentVisibility.
        if (paymentReceipt?.isAvailable == true) {
            layoutReceipt.visibility = View.VISIBLE
        } else {
            layoutReceipt.visibility = View.GONE
        }

        // Bind payment and receipt data
        paymentReceipt?.let { receipt ->
            tvPaymentChannel.text = getPaymentChannelLabel()
            // The channel, data type and receipt texts come from the helpers below. Cash and
            // credit amounts, with a fixed unit suffix, are written only for CASHANDCREDIT.
            tvPaymentDataType.text = getAddressFormLabel()
            tvPaymentReceipt.text = getReceiptStatusText()
            
            // For CREDIT, the back card row is reused to show backCardNumber instead of an amount.
            when (receipt.chanel) {
                PaymentChanel.CASHANDCREDIT -> {
                    tvPaymentCash.text = "${receipt.cashAmount} บาท"
                    tvPaymentCreditCard.text = "${receipt.creditAmount} บาท"
                    tvPaymentBackCard.text = receipt.backCardAmount
                }
                PaymentChanel.CREDIT -> {
                    tvPaymentBackCard.text = receipt.backCardNumber
                }
                else -> {}
            }
        }
        
        // Bind address receipt data
        if (addressReceipt != null) {
            // The card number is written only when an address receipt exists, so without one the
            // row keeps its layout text.
            tvPaymentCardNumber.text = getPaymentCardNumber()
        }
        
        addressReceipt?.let { addr ->
            when (addr.addressType) {
                // JURISTIC shows the branch code row and relabels the card number row. Every other
                // address type hides the branch code.
                PaymentAddress.JURISTIC -> {
                    tvPaymentBranchCodeLabel.visibility = View.VISIBLE
                    tvPaymentBranchCode.visibility = View.VISIBLE
                    tvPaymentBranchCode.text = addr.branchCode
                    tvPaymentCardNumberLabel.text = getString(2131886978)
                }
                else -> {
                    tvPaymentBranchCodeLabel.visibility = View.GONE
                    tvPaymentBranchCode.visibility = View.GONE
                }
            }
            
            // Null parts are dropped and the rest are joined with single spaces, so each "\n"
            // entry breaks the line with spaces around it. Example: firstName "A", sureName "B",
            // address null, subdistrict "S", district "D", province "P", postCode "10110" gives "A
            // B \n S \n D P 10110", taking the formatter outputs as plain values.
            val addressLabel = listOf(
                addr.firstName,
                addr.sureName, "\n",
                addr.address,
                AddressFormatter.formatSubdistrict(addr.subdistrict, addr.province), "\n",
                AddressFormatter.formatDistrict(addr.district, addr.province),
                AddressFormatter.formatProvince(addr.province),
                addr.postCode
            ).filterNotNull().joinToString(" ")

            tvPaymentBillAddress.text = addressLabel
        }

        // Setup live interactions based on views:
        tvPhoneNumber.setOnClickListener { openSubscriberList() }
        // The phone number text and the list icon both open the subscriber list, and these
        // listeners are set again each time bindSummaryData runs.
        ivSubscriberList.setOnClickListener { openSubscriberList() }
        
        // Bind click helper for register only layout / button
        ClickHelper.setOnClick( btnRegister) { registerOnly() }
        // The two register-only buttons go through ClickHelper.setOnClick, while the activation
        // button uses a plain listener.
        ClickHelper.setOnClick( btnRegisterOnly) { registerOnly() }
        btnRegisterWithActivate.setOnClickListener { registerWithActivate() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the camera request started by openCamera, with code 123, is handled, and only on
        // RESULT_OK with data present. A missing image name extra is ignored.
        if (requestCode == 123 && resultCode == Activity.RESULT_OK && data != null) {
            data.getStringExtra("EXTRA_IMAGE_NAME")?.let {
                getPrepaidActivity()?.replaceFragment(
                    SlideImageFragment.newInstance(it)
                )
            }
        }
    }

    private fun registerWithActivate() {
        registerMode = "REGISTER_ACTIVATION"
        // When the host is not MrtrPrepaidMultiSimActivity, registerType is not written but
        // navigation still goes ahead.
        val activity = if (requireActivity() is MrtrPrepaidMultiSimActivity)
            requireActivity() as MrtrPrepaidMultiSimActivity else null
        activity?.viewModel?.registerType = "REGISTER_ACTIVATION"
        navigateToConsentTelco()
    }

    private fun registerOnly() {
        registerMode = "REGISTER_ONLY"
        val activity = if (requireActivity() is MrtrPrepaidMultiSimActivity)
            requireActivity() as MrtrPrepaidMultiSimActivity else null
        activity?.viewModel?.registerType = "REGISTER_ONLY"
        navigateToConsentTelco()
    }

    /**
     * Stores the response, which may be null, on the activity's view model before pushing the
     * consent telco fragment. It runs for every value the observer receives.
     */
    private fun onConsentResponse(response: ConsentNonTelcoResponse?) {
        val activity = if (requireActivity() is MrtrPrepaidMultiSimActivity)
            requireActivity() as MrtrPrepaidMultiSimActivity else null
        activity?.viewModel?.setConsentNonTelco(response)
        activity?.addFragmentToBackStack(MrtrMultiSimConsentTelcoFragment.newInstance(), "Prepaid : Consent Telco")
    }

    private fun navigateToConsentTelco() {
        // A null cached response starts loadConsent with "PREPAID_REGISTRATION" and observes the
        // result. Earlier observers are removed first, so repeated taps do not stack observers
        // that would each push the consent fragment. When a response is already cached, the
        // fragment is pushed at once.
        if (viewModel.consentResponse.value == null) {
            viewModel.loadConsent("PREPAID_REGISTRATION")
            viewModel.consentResponse.removeObservers(this)
            viewModel.consentResponse.observe(this, Observer { response ->
                onConsentResponse(response)
            })
        } else {
            val activity = if (requireActivity() is MrtrPrepaidMultiSimActivity)
                requireActivity() as MrtrPrepaidMultiSimActivity else null
            activity?.addFragmentToBackStack(MrtrMultiSimConsentTelcoFragment.newInstance(), "Prepaid : Consent Telco")
        }
    }

    override fun showErrors(errorCollection: ErrorCollection) {
        // The setters run inside a try block; if one throws, the error is logged and the dialog is
        // still shown with whatever fields were already set.
        val dialog = ErrorDialog(requireActivity(), null)
        try {
            dialog.setDesc(errorCollection.desc)
            dialog.setCode(errorCollection.code)
            errorCollection.responseDateTime?.let { dialog.setResponseDateTime(it) }
            errorCollection.additionalInfo?.let { dialog.setAdditionalInfo(it) }
            errorCollection.systemMessage?.let { dialog.setSystemMessage(it) }
        } catch (e: Exception) {
            val message = "ServerErrorException class cast error : ${e.message}"
            Log.e("MrtrMultiSimSummary", message, e)
        }
        dialog.show()
    }

    override fun showError(message: String) {
        // Shows the message in a dialog prepared with prepareHeader; showToast below uses the same
        // dialog type without a header.
        ErrorDialog2(requireActivity()).apply {
            prepareHeader()
            setMessage(message)
        }.show()
    }

    private fun showToast(message: String) {
        ErrorDialog2(requireContext()).apply{
            setMessage(message)
        }.show()
    }

    private fun openCamera() {
        // Returns without opening the camera once every optional image already exists on disk.
        if (checkImageLimit()) {
            return
        }

        val activity = getPrepaidActivity()
        val viewModel = activity?.viewModel
        // Passes the first configured optional image name that has no file yet as the extra.
        // Nothing is launched when the config or its image list is null.
        val imageNameList = viewModel?.getPrepaidConfig()?.optionalImage?.images

        imageNameList?.let { list ->
            val intent = Intent(requireContext(), CameraActivity::class.java)
            intent.putExtra(
                "EXTRA_IMAGE_NAME",
                list.filterNot { fileUtil.hasFile(it) }.firstOrNull()
            )
            // Uses request code 123, which onActivityResult matches.
            startActivityForResult(intent, 123)
        }
    }

    private fun openSubscriberList() {
        getPrepaidActivity()?.addFragmentToBackStack(
            MrtrMultiSimSubscriberListFragment.newInstance(),
            MrtrMultiSimSubscriberListFragment::class.java.name
        )
    }

    private fun setupViewPager() {
        // A new adapter is built on childFragmentManager with a freshly computed list, and the
        // indicator is re-attached to the pager.
        pagerAdapter = ImagePagerAdapter(
            childFragmentManager,
            buildImageList()
        )
        viewPager.adapter = pagerAdapter
        indicator.setViewPager(viewPager)
        pagerAdapter.notifyDataSetChanged()
    }

    /**
     * Builds a list of two fixed names followed by the optional images present on disk, in config
     * order; the second fixed name is added only when the view model is reachable. Example: config
     * [a, b, c] with a and c on disk gives [idcard_with_watermark.jpg, compare_watermark.jpg, a,
     * c] and the counter "2/3". It also updates tvPhotoCount.
     */
    private fun buildImageList(): ArrayList<String> {
        val imageList = arrayListOf(
            "idcard_with_watermark.jpg"
        )

        val activity = getPrepaidActivity()
        val viewModel = activity?.viewModel
        viewModel?.let { viewModel ->
            imageList.add("compare_watermark.jpg")

            val images = viewModel.getPrepaidConfig()?.optionalImage?.images?.filter {
                fileUtil.hasFile(it)
            }?.toCollection(arrayListOf())

            if (images.isNullOrEmpty()) {
                // When no optional image is on disk, or the list is missing, the counter shows
                // "0/N", where N is 0 if the config has no image list.
                tvPhotoCount.text = "0/${viewModel.getPrepaidConfig()?.optionalImage?.images?.size ?: 0}"
            }

            images?.let { list ->
                imageList.addAll(list)
                tvPhotoCount.text = "${list.size}/${viewModel.getPrepaidConfig()?.optionalImage?.images?.size}"
            }
        }
        return imageList
    }

    /**
     * Returns true, after showing a message that contains the maximum count, when the number of
     * configured images on disk equals the configured total; for example, 3 of 3 blocks the
     * camera. Returns false when the view model cannot be reached.
     */
    private fun checkImageLimit(): Boolean {
        val activity = getPrepaidActivity()
        val viewModel = activity?.viewModel
        viewModel?.let { vm ->
            val localImageSize = vm.getPrepaidConfig()?.optionalImage?.images?.filter {
                fileUtil.hasFile(it)
            }?.size
            
            if (localImageSize == vm.getPrepaidConfig()?.optionalImage?.images?.size) {
                showToast("ขออภัยค่ะ คุณสามารถถ่ายรูปเพิ่มเติม\nได้จำนวนสูงสุด${vm.getPrepaidConfig()?.optionalImage?.images?.size}รูป")
                return true
            }
        }
        return false
    }

    private fun bindPhotoPickerButton() {
        imgTackMorePhoto.setOnClickListener { openCamera() }
    }

    private fun getPrepaidActivity(): MrtrPrepaidMultiSimActivity? {
        // The safe cast yields null for any other host, while requireActivity throws if the
        // fragment is not attached.
        return requireActivity() as? MrtrPrepaidMultiSimActivity
    }

    // Helper to determine address form label
    private fun getAddressFormLabel(): String {
        // A missing address receipt counts as REGISTRANT, and REGISTRANT and IDCARD share one
        // label.
        val addrType = addressReceipt?.addressType ?: PaymentAddress.REGISTRANT
        return when (addrType) {
            PaymentAddress.REGISTRANT -> getString(2131886940)
            PaymentAddress.PASSPORT -> getString(2131886941)
            PaymentAddress.JURISTIC -> getString(2131886942)
            PaymentAddress.IDCARD -> getString(2131886940)
        }
    }
    
    /**
     * REGISTRANT and IDCARD show idCard masked by FileNameUtils.maskValue, JURISTIC shows
     * idPersonCardID as it is, and any other type shows idCard.toString(). A null result or a
     * missing address receipt gives an empty string.
     */
    private fun getPaymentCardNumber(): String {
        addressReceipt?.let { addr ->
            return when (addr.addressType) {
                PaymentAddress.REGISTRANT, PaymentAddress.IDCARD -> FileNameUtils.maskValue(addr.idCard)
                PaymentAddress.JURISTIC -> addr.idPersonCardID

                else -> addr.idCard.toString()
            } ?: ""
        }
        return ""
    }

    // Helper to determine payment channel label
    private fun getPaymentChannelLabel(): String {
        // A missing receipt is labelled as CASH.
        val chanel = paymentReceipt?.chanel ?: PaymentChanel.CASH
        return when (chanel) {
            PaymentChanel.CASH -> getString(2131886954)
            PaymentChanel.CREDIT -> getString(2131886956)
            PaymentChanel.CASHANDCREDIT -> getString(2131886886)
        }
    }

    // Helper to determine receipt status text
    private fun getReceiptStatusText(): String {
        // Picks one of two fixed Thai words depending on whether the receipt is available; a null
        // receipt counts as not available.
        val hasReceipt = paymentReceipt?.isAvailable == true
        return if (hasReceipt) "รับ" else "ไม่รับ"
    }
}
