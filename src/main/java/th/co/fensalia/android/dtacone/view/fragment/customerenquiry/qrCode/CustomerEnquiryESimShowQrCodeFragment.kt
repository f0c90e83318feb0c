/*
 * Shows an eSIM activation QR code for the current subscriber and lets the user email it, send it
 * by MMS, or save it as an image. onViewCreated asks the activity-scoped SubscriberInfoViewModel
 * for the activation code, builds two bottom-sheet dialogs, wires the clicks, and then observes
 * four LiveData streams. A successful activation code is turned into a QR bitmap and shown in
 * ivQrCode. The send buttons validate the sheet's input and call sendQRCode; the result either
 * closes the matching sheet with a success dialog or shows the error inside that sheet.
 */
package th.co.fensalia.android.dtacone.view.fragment.customerenquiry.qrCode

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProviders

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.zxing.WriterException

import javax.inject.Inject

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.esim.ActivationCodeResponse
import th.co.fensalia.android.dtacone.model.esim.SendQRCodeRequest
import th.co.fensalia.android.dtacone.view.activity.customerenquiry.CustomerEnquiryActivity
import th.co.fensalia.android.dtacone.viewmodel.customerenquiry.SubscriberInfoViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

import unnamed.BaseFragment
import unnamed.SuccessAlertDialogFactory
import unnamed.ConfirmDialog
import unnamed.CustomerEnquiryComponent
import unnamed.DebounceClickGuard
import unnamed.EditTextHelper
import unnamed.EmailValidator
import unnamed.ImageLoader
import unnamed.ImageSaver
import unnamed.Injector
import unnamed.MmsValidator
import unnamed.PhoneNumberFormatter
import unnamed.PhoneNumberTextWatcher
import unnamed.PhoneValidator
import unnamed.SubscriberInfoViewModelFactory
import unnamed.ViewIds
import unnamed.createQrBitmap
import unnamed.makeGone
import unnamed.makeVisible

/**
 * The sheet view fields below are lateinit and are only assigned in setupBottomSheets, so any code
 * that touches them must run after it.
 */
class CustomerEnquiryESimShowQrCodeFragment : BaseFragment() {

    /**
     * Injected in onAttach, which runs before onCreate, so the factory is set by the time the
     * ViewModel is built.
     */
    @Inject
    lateinit var subscriberInfoViewModelFactory: SubscriberInfoViewModelFactory
    /**
     * Scoped to the host activity, so other screens of the same activity share this instance and
     * its LiveData. It stays unassigned if activity is null in onCreate.
     */
    private lateinit var subscriberInfoViewModel: SubscriberInfoViewModel

    // บอทท่ม 1: Bottom Sheet ทางอีเมล
    private lateinit var bottomSheetByEmailView: View
    private lateinit var bottomSheetDialogByEmail: BottomSheetDialog
    private lateinit var bottomSheetBehaviorByEmail: BottomSheetBehavior<View>
    private lateinit var ivCloseByEmail: ImageView
    private lateinit var edtEmail: EditText
    private lateinit var btnOkByEmail: Button
    private lateinit var layoutErrorEmail: ConstraintLayout
    private lateinit var tvErrorEmailBottomSheet: TextView

    // บอทท่ม 2: Bottom Sheet ทาง MMS
    private lateinit var bottomSheetByMmsView: View
    private lateinit var bottomSheetDialogByMms: BottomSheetDialog
    private lateinit var bottomSheetBehaviorByMms: BottomSheetBehavior<View>
    private lateinit var ivCloseByMms: ImageView
    private lateinit var edtMms: EditText
    private lateinit var btnOkByMms: Button
    private lateinit var layoutErrorMms: ConstraintLayout
    private lateinit var tvErrorMMSBottomSheet: TextView

    /**
     * Builds the fragment with an empty arguments Bundle; nothing is read from it here.
     */
    companion object {
        fun newInstance(): CustomerEnquiryESimShowQrCodeFragment {
            return CustomerEnquiryESimShowQrCodeFragment().apply {
                arguments = Bundle()
            }
        }
    }

    override fun getScreenName(): String = CustomerEnquiryESimShowQrCodeFragment::class.java.name

    /**
     * Casts the host on every access, so the fragment only works inside CustomerEnquiryActivity;
     * any other host throws ClassCastException.
     */
    private val customerEnquiryActivity: CustomerEnquiryActivity
        get() = activity as CustomerEnquiryActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val component = Injector.get(
            requireActivity(),
            CustomerEnquiryComponent::class.java,
        )

        // Fills subscriberInfoViewModelFactory from the activity's CustomerEnquiryComponent.
        component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProviders.of(activity) returns the same instance for the activity's lifetime,
        // so state such as the activation code survives this fragment being recreated.
        activity?.let {
            subscriberInfoViewModel = ViewModelProviders.of(it, subscriberInfoViewModelFactory)
                .get(SubscriberInfoViewModel::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.fragment_customer_enquiry_esim_show_qr_code,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Gives the scroll area a solid background from the app colour resource.
        val layoutCatalog = view.findViewById<NestedScrollView>(ViewIds.scrollContent)
        layoutCatalog.setBackgroundColor(resources.getColor(R.color.white_app_lib_component))

        // The request starts before the observers are attached. LiveData hands the latest value to
        // a new observer, so the result is not lost. setupBottomSheets must come before
        // setupViews, because setupViews uses the sheet fields.
        callGetQRCode()
        setupBottomSheets()
        setupViews()
        observeViewModel()
    }

    private fun setupViews() {
        val tvPhoneNumber = requireView().findViewById<DtacFontTextView>(ViewIds.tvPhoneNumber)
        // The subscriber number shown here is later read back by onMmsSubmit for the MMS
        // validation.
        tvPhoneNumber.text = PhoneNumberFormatter.format(subscriberInfoViewModel.getCustomerToken())
        EditTextHelper.clearOnFocus(edtEmail)
        EditTextHelper.disableSpaces(edtEmail)

        requireView().findViewById<LinearLayoutCompat>(ViewIds.layoutSendByEmail).setOnClickListener {
            showEmailDialog(it)
        }

        ivCloseByEmail.setOnClickListener {
            hideEmailDialog(it)
        }
        btnOkByEmail.setOnClickListener {
            onEmailSubmit(it)
        }
        // Only the MMS field gets the phone-number watcher; the email field is limited through
        // EditTextHelper instead.
        edtMms.addTextChangedListener(PhoneNumberTextWatcher(edtMms))
        requireView().findViewById<LinearLayoutCompat>(ViewIds.layoutSendByMms).setOnClickListener {
            showMmsDialog(it)
        }
        ivCloseByMms.setOnClickListener {
            hideMmsDialog(it)
        }
        btnOkByMms.setOnClickListener {
            onMmsSubmit(it)
        }
        requireView().findViewById<LinearLayoutCompat>(ViewIds.layoutSaveQrCode).setOnClickListener {
            saveQrCodeImage(it)
        }
        val btnConfirmSendQrCodeOption =
            requireView().findViewById<DtacFontButton>(ViewIds.btnOk)
        // The layout's shared OK button is hidden because each send action has its own button
        // inside its sheet.
        btnConfirmSendQrCodeOption.makeGone()
    }

    /**
     * Hides the activity's QR and info icons while this screen is showing; onPause turns them back
     * on.
     */
    override fun onResume() {
        super.onResume()
        customerEnquiryActivity.setQrCodeVisible(false)
        customerEnquiryActivity.setInfoIconVisible(false)
    }

    override fun onPause() {
        super.onPause()
        customerEnquiryActivity.setQrCodeVisible(true)
        customerEnquiryActivity.setInfoIconVisible(true)
        // Closes any open sheet when the screen leaves the foreground. This relies on
        // setupBottomSheets having run, since the dialogs are lateinit.
        bottomSheetDialogByEmail.dismiss()
        bottomSheetDialogByMms.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Each sheet is inflated with no parent and then handed to its own BottomSheetDialog. Its
     * child views are cached in fields so later handlers need no lookups.
     */
    private fun setupBottomSheets() {
        // ทางอีเมล
        bottomSheetByEmailView = layoutInflater.inflate(R.layout.bottom_sheet_send_qr_code_by_email, null)
        bottomSheetDialogByEmail = BottomSheetDialog(requireContext())
        // setContentView places the inflated view inside the dialog's design_bottom_sheet
        // container. That container is the parent used by BottomSheetBehavior.from below.
        bottomSheetDialogByEmail.setContentView(bottomSheetByEmailView)
        // Makes the Material sheet container transparent so only the inflated layout's own
        // background shows.
        bottomSheetDialogByEmail.window!!
            .findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            .setBackgroundResource(android.R.color.transparent)
        // The cast requires setContentView to have run first; before that the view has no parent.
        bottomSheetBehaviorByEmail = BottomSheetBehavior.from(bottomSheetByEmailView.parent as View)
        ivCloseByEmail = bottomSheetByEmailView.findViewById(R.id.iv_close_esim_qr_code_by_email)
        edtEmail = bottomSheetByEmailView.findViewById(R.id.edt_email_esim_qr_code_by_email)
        btnOkByEmail = bottomSheetByEmailView.findViewById(R.id.btn_ok_esim_qr_code_by_email)
        // Both sheets use the same id for their error layout, but each lookup searches only its
        // own inflated view, so the two fields hold different views.
        layoutErrorEmail = bottomSheetByEmailView.findViewById(R.id.layout_error_send_qr_code)
        tvErrorEmailBottomSheet = bottomSheetByEmailView.findViewById(R.id.tv_error_esim_qr_code_by_email)

        // ทาง mms
        bottomSheetByMmsView = layoutInflater.inflate(R.layout.bottom_sheet_send_qr_code_by_mms, null)
        bottomSheetDialogByMms = BottomSheetDialog(requireContext())
        bottomSheetDialogByMms.setContentView(bottomSheetByMmsView)
        bottomSheetDialogByMms.window!!
            .findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            .setBackgroundResource(android.R.color.transparent)
        bottomSheetBehaviorByMms = BottomSheetBehavior.from(bottomSheetByMmsView.parent as View)
        ivCloseByMms = bottomSheetByMmsView.findViewById(R.id.iv_close_esim_qr_code_by_mms)
        edtMms = bottomSheetByMmsView.findViewById(R.id.edt_mms_esim_qr_code_by_mms)
        btnOkByMms = bottomSheetByMmsView.findViewById(R.id.btn_ok_esim_qr_code_by_mms)
        layoutErrorMms = bottomSheetByMmsView.findViewById(R.id.layout_error_send_qr_code)
        tvErrorMMSBottomSheet = bottomSheetByMmsView.findViewById(R.id.tv_error_esim_qr_code_by_mms)
    }

    /**
     * Clears any earlier activation code before fetching a new one. The retry button in
     * WarningDialog repeats the same two calls.
     */
    private fun callGetQRCode() {
        DebounceClickGuard().debounce {
            subscriberInfoViewModel.clearActivationCode()
            subscriberInfoViewModel.getActivationCode()
        }
    }

    private fun observeViewModel() {
        subscriberInfoViewModel.apply {

            // Observing with viewLifecycleOwner ties each observer to this view, so the handlers
            // never run after onDestroyView.
            activationCodeLiveData.observe(viewLifecycleOwner) {
                handleActivationCode(it)
            }
            errorCollectionLiveData.observe(viewLifecycleOwner) {
                handleErrorCollection(it)
            }
            sendQrCodeLiveData.observe(viewLifecycleOwner) {
                handleSendQrCodeState(it)
            }
            statusResource.observe(viewLifecycleOwner) {
                handleStatus(it)
            }
        }
    }

    /**
     * Any status other than LOADING, including null, hides the loading indicator.
     */
    private fun handleStatus(it: StatusResource?) {
        handleStatusVisibility(it)
    }

    /**
     * Handles the result of sendQRCode. The SendQRCodeRequest carried in data tells which sheet
     * the result belongs to.
     */
    private fun handleSendQrCodeState(resource: Resource<*>) {
        when (resource.status) {
            StatusResource.LOADING -> {
                showLoading()
            }

            StatusResource.SUCCESS -> {
                // A type of "email" counts as email. Any other type, or null data, is treated as
                // MMS when choosing which sheet to close.
                val data = resource.data as SendQRCodeRequest?

                when (data?.type) {
                    "email" -> bottomSheetDialogByEmail.dismiss()
                    else -> bottomSheetDialogByMms.dismiss()
                }

                // Picks the word used in the message for email versus phone number.
                val method = when (data?.type) {
                    "email" -> "เมล์"
                    else -> "เบอร์"
                }

                // The destination shown to the user: the raw email, or the mobile number passed
                // through PhoneNumberFormatter.format. With null data it is null, and the template
                // prints "null".
                val send = when {
                    data?.type == "email" -> data.email
                    data != null -> data.mobileNumber?.let { PhoneNumberFormatter.format(it) }
                    else -> null
                }

                // The loading indicator is hidden before the dialog appears. The destination and
                // type are also passed on to the dialog.
                hideLoading()
                showInfoDialog(
                    "QR Code สำหรับสแกนตั้งค่า ESIM\nถูกส่งไปยัง$method $send แล้วค่ะ",
                    send,
                    data?.type,
                )
            }

            // Errors stay inside the open sheet, so the user can correct the input and resend
            // without reopening it.
            StatusResource.ERROR -> {

                val data = resource.data as SendQRCodeRequest?
                if (data?.type == "email") {
                    // The same error layout is hidden again each time its sheet is opened, so an
                    // old error does not show on the next open.
                    layoutErrorEmail.makeVisible()
                    tvErrorEmailBottomSheet.text = resource.message
                } else {
                    layoutErrorMms.makeVisible()
                    tvErrorMMSBottomSheet.text = resource.message
                }
                hideLoading()
            }

            else -> {
            }
        }
    }

    /**
     * Only a SUCCESS resource with non-null data opens the error dialog; other statuses and null
     * data are ignored.
     */
    private fun handleErrorCollection(it: Resource<*>) {
        if (it.status == StatusResource.SUCCESS) {
            val errorCollection = it.data as ErrorCollection?
            errorCollection?.let { collection -> WarningDialog(collection) }
        }
    }

    /**
     * Acts only on SUCCESS. A null response does nothing, and a response with a null or empty code
     * opens the warning dialog instead of a QR code.
     */
    private fun handleActivationCode(it: Resource<*>) {
        if (it.status == StatusResource.SUCCESS) {
            val response = it.data as ActivationCodeResponse?
            if (response != null && !response.activationCode.isNullOrEmpty()) {
                // The isNullOrEmpty check above lets activationCode be passed as a non-null
                // String.
                generateQrCode(response.activationCode)
            } else if (response != null) {
                // The loading indicator is hidden here because generateQrCode, which would
                // otherwise hide it, is skipped on this path.
                hideLoading()
                WarningDialog(
                    ErrorCollection(
                        code = "500",
                        getString(R.string.show_qr_code_empty_activation_code),
                    ),
                )
            }
        }
    }

    /**
     * The bitmap goes to the ViewModel through saveSignature before it is shown. If no bitmap
     * comes back, neither happens.
     */
    private fun generateQrCode(activationCode: String) {
        try {
            val bitmap: Bitmap? = activationCode.createQrBitmap(requireContext())

            bitmap?.let {
                subscriberInfoViewModel.saveSignature(it)
                showQrCode(it)
            }
        } catch (e: WriterException) {
            e.printStackTrace()
        } finally {
            // Runs on success, on a null bitmap and on a WriterException, so loading never stays
            // on after generation. Other exceptions still propagate.
            hideLoading()
        }
    }

    /**
     * Clears the previous input and any error on each open, so every send starts fresh.
     */
    private fun showEmailDialog(view: View) {
        edtEmail.setText("")
        layoutErrorEmail.makeGone()
        bottomSheetDialogByEmail.show()
    }

    private fun hideEmailDialog(view: View) {
        bottomSheetDialogByEmail.hide()
    }

    /**
     * EmailValidator.validate throws ValidatedRuleException on bad input. The request is sent only
     * when it returns normally, and otherwise the message from the exception's resId is shown.
     */
    private fun onEmailSubmit(view: View) {
        try {
            EmailValidator().apply {
                validate(edtEmail.text.toString())
            }
            requestQrCode(edtEmail.text.toString(), "email")
        } catch (e: ValidatedRuleException) {
            showMessageRes(e.resId)
        }
    }

    private fun showMmsDialog(view: View) {
        edtMms.setText("")
        layoutErrorMms.makeGone()
        bottomSheetDialogByMms.show()
    }

    private fun hideMmsDialog(view: View) {
        bottomSheetDialogByMms.hide()
    }

    /**
     * Two checks must both pass before sending: the normalized input must be a valid phone number,
     * then MmsValidator compares it with the subscriber number on screen.
     */
    private fun onMmsSubmit(view: View) {
        try {
            PhoneValidator().apply {
                // PhoneValidator checks the normalized form, which is the same form sent at the
                // end.
                validate(PhoneNumberFormatter.normalize(edtMms.text.toString()))
            }
            // Both numbers go through PhoneNumberFormatter.clean first, so the display formatting
            // added by the watcher and by format does not affect the comparison.
            MmsValidator().apply {
                val userMobile =
                    PhoneNumberFormatter.clean(requireView().findViewById<DtacFontTextView>(ViewIds.tvPhoneNumber).text.toString())
                validate(userMobile, PhoneNumberFormatter.clean(edtMms.text.toString()))
            }
            // The type string must match the "email" check in handleSendQrCodeState; any other
            // value is routed to the MMS sheet there.
            requestQrCode(PhoneNumberFormatter.normalize(edtMms.text.toString()), "mms")
        } catch (e: ValidatedRuleException) {
            showMessageRes(e.resId)
        }
    }

    private fun requestQrCode(destination: String, type: String) {
        subscriberInfoViewModel.sendQRCode(destination, type)
    }

    /**
     * Captures the header section as displayed, including the QR image, rather than the raw QR
     * bitmap.
     */
    private fun saveQrCodeImage(view: View) {
        // ดึง Layout ที่ต้องการแคปเจอร์
        val layoutToCapture = requireView().findViewById<ConstraintLayout>(ViewIds.layoutHeaderSection)

        // แปลง Layout เป็น Bitmap
        val bitmap = captureView(layoutToCapture)

        // บันทึก Bitmap เป็นไฟล์
        val imageSaver = ImageSaver(requireContext())
        // Always saves under the same file name, so each save goes through ImageSaver with
        // identical arguments.
        imageSaver.setMode(1)
        imageSaver.save("qrcode.png", bitmap)
    }

    /**
     * Needs a laid-out view: Bitmap.createBitmap throws on a zero width or height. For example, a
     * 1080×600 layout gives a 1080×600 ARGB_8888 bitmap of 2,592,000 bytes.
     */
    private fun captureView(view: View): Bitmap {
        // สร้าง Bitmap ขนาดเท่ากับ Layout
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        // สร้าง Canvas เพื่อวาด Layout ลงใน Bitmap
        val canvas = Canvas(bitmap)
        // วาด Layout ลงใน Bitmap
        // ตรวจสอบก่อนวาดพื้นหลัง
        view.background?.draw(canvas) ?: canvas.drawColor(Color.WHITE)
        // Draws the view's own content over the background or the white fill drawn just before, so
        // areas with no background come out white rather than transparent.
        view.draw(canvas)
        return bitmap
    }

    private fun handleStatusVisibility(status: StatusResource?) {
        when (status) {
            StatusResource.LOADING -> showLoading()

            else -> hideLoading()
        }
    }

    /**
     * Nothing is shown if fragmentManager is null. Pending transactions are executed first so the
     * dialog is added on top of the current fragment state.
     */
    private fun showInfoDialog(message: String, tap: String?, type: String?) {
        SuccessAlertDialogFactory
            .newInstance(message, tap, type)
            .apply {
                this@CustomerEnquiryESimShowQrCodeFragment.fragmentManager?.let {
                    it.executePendingTransactions()
                    show(it, null)
                }
            }
    }

    /**
     * Builds an error dialog with the collection's description, or empty text when desc is null,
     * and a close button and a retry button.
     */
    private fun WarningDialog(errorCollection: ErrorCollection) {

        ConfirmDialog
            .newInstance(
                getString(R.string.error),
                errorCollection.desc.orEmpty(),
                negativeText = getString(R.string.close),
                positiveText = getString(R.string.bnp_retry),
            )
            .apply {
                // Close hides the keyboard, drops the stored activation code and pops the back
                // stack, which leaves this screen.
                setListener(object : ConfirmDialog.ConfirmListener {
                    override fun onNegativeClick() {
                        this@apply.hideKeyboard()
                        subscriberInfoViewModel.clearActivationCode()
                        fragmentManager?.popBackStack()
                    }

                    // Retry repeats the fetch from callGetQRCode; the new result comes back
                    // through the activationCodeLiveData observer.
                    override fun onPositiveClick() {
                        DebounceClickGuard().debounce {
                            subscriberInfoViewModel.clearActivationCode()
                            subscriberInfoViewModel.getActivationCode()
                        }
                    }
                })

                // Shown through this fragment's manager, not the dialog's, and only if that
                // manager is not null.
                this@CustomerEnquiryESimShowQrCodeFragment.fragmentManager?.apply {
                    executePendingTransactions()
                    show(this, null)
                }
            }
    }

    /**
     * Loads the generated bitmap into ivQrCode with a default placeholder and center-crop scaling.
     */
    private fun showQrCode(bitmap: Bitmap) {
        ImageLoader
            .with(requireActivity())
            .load(bitmap)
            .placeholder(R.drawable.bg_base_image_default)
            .centerCrop()
            .into(requireView().findViewById<ImageView>(ViewIds.ivQrCode))
    }
}
