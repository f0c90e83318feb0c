/*
 * Shows an eSIM activation code as a QR image and lets the user send it by email or MMS, save it
 * as a PNG, or go on to a success screen. onViewCreated runs bindViews, bindListeners and
 * observeViewModel in that order, because listeners need the two bottom sheets and their inner
 * views to exist first. Activation code results come from the shared ESimViewModel into
 * onActivationCodeResult, which renders the bitmap through generateQrCode. Send requests go back
 * to the same view model and return through onSendQrCodeResult, which closes the matching sheet or
 * shows that sheet's inline error. The view model is reached through the hosting ESimActivity, so
 * the fragment only works when attached to that activity.
 */
package unnamed

import th.co.fensalia.android.dtacone.R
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

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.zxing.WriterException

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.esim.ActivationCodeResponse
import th.co.fensalia.android.dtacone.model.esim.SendQRCodeRequest
import th.co.fensalia.android.dtacone.view.activity.eSIM.ESimActivity
import th.co.fensalia.android.dtacone.view.fragment.eSIM.ESimPrepaidSuccessFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.success.ESimPostpaidRegisSuccessFragment
import th.co.fensalia.android.dtacone.viewmodel.esim.ESimViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

class EsimShowQrCodeFragment : BaseFragment() {

    /**
     * Email sheet state: the dialog, its behavior, the inflated content and the views found inside
     * it, all assigned in bindViews; reading any of them before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bottomSheetDialogByEmail: BottomSheetDialog
    private lateinit var bottomSheetBehaviorByEmail: BottomSheetBehavior<View>
    private lateinit var bottomSheetByEmailView: View
    private lateinit var ivCloseByEmail: ImageView
    private lateinit var edtEmail: EditText
    private lateinit var btnOkByEmail: Button
    private lateinit var layoutErrorEmail: ConstraintLayout

    /**
     * MMS sheet state, built the same way as the email sheet but from its own layout.
     */
    private lateinit var bottomSheetDialogByMms: BottomSheetDialog
    private lateinit var bottomSheetBehaviorByMms: BottomSheetBehavior<View>
    private lateinit var bottomSheetByMmsView: View
    private lateinit var ivCloseByMms: ImageView
    private lateinit var edtMms: EditText
    private lateinit var btnOkByMms: Button
    private lateinit var layoutErrorMms: ConstraintLayout

    /**
     * Inline error texts inside each sheet, filled with the server message when a send fails.
     */
    private lateinit var tvErrorEmailBottomSheet: TextView
    private lateinit var tvErrorMMSBottomSheet: TextView

    /**
     * Hidden when the user cancels the activation code error dialog.
     */
    private lateinit var settingOption: LinearLayoutCompat

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_esim_show_qr_code, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bindViews must come first, since bindListeners and onPause use the lateinit views it
        // sets.
        bindViews(view)
        bindListeners()
        observeViewModel()
    }

    private fun bindViews(view: View) {
        settingOption = view.findViewById(R.id.layoutSettingOption)

        // Inflated with no parent because setContentView on the dialog supplies the container.
        bottomSheetByEmailView = layoutInflater.inflate(R.layout.bottom_sheet_send_qr_code_by_email, null)

        bottomSheetDialogByEmail = BottomSheetDialog(requireContext())

        bottomSheetDialogByEmail.setContentView(bottomSheetByEmailView)
        // design_bottom_sheet is the Material container that wraps the content; making it
        // transparent lets the content layout's own background show through.
        bottomSheetDialogByEmail.window!!.findViewById<View>(
            com.google.android.material.R.id.design_bottom_sheet)
            .setBackgroundResource(android.R.color.transparent)

        // The content only gains a parent after setContentView, so this lookup must follow it; the
        // parent is the container that carries the BottomSheetBehavior.
        bottomSheetBehaviorByEmail = BottomSheetBehavior.from(
            bottomSheetByEmailView.parent as View)

        ivCloseByEmail = bottomSheetByEmailView.findViewById(R.id.ivCloseEmailBottomSheet)
        edtEmail = bottomSheetByEmailView.findViewById(R.id.edtInputEmailBottomSheet)
        btnOkByEmail = bottomSheetByEmailView.findViewById(R.id.btnOkEmailBottomSheet)
        // Both sheet layouts use the same error id, but each lookup runs on its own inflated view,
        // so the two fields hold different views.
        layoutErrorEmail = bottomSheetByEmailView.findViewById(R.id.layoutErrorBottomSheet)
        tvErrorEmailBottomSheet = bottomSheetByEmailView.findViewById(R.id.tvErrorEmailBottomSheet)

        bottomSheetByMmsView = layoutInflater.inflate(R.layout.bottom_sheet_send_qr_code_by_mms, null)

        bottomSheetDialogByMms = BottomSheetDialog(requireContext())

        bottomSheetDialogByMms.setContentView(bottomSheetByMmsView)
        bottomSheetDialogByMms.window!!.findViewById<View>(
            com.google.android.material.R.id.design_bottom_sheet)
            .setBackgroundResource(android.R.color.transparent)

        bottomSheetBehaviorByMms = BottomSheetBehavior.from(
            bottomSheetByMmsView.parent as View)

        ivCloseByMms = bottomSheetByMmsView.findViewById(R.id.ivCloseMmsBottomSheet)
        edtMms = bottomSheetByMmsView.findViewById(R.id.edtInputMmsBottomSheet)
        btnOkByMms = bottomSheetByMmsView.findViewById(R.id.btnOkMmsBottomSheet)
        layoutErrorMms = bottomSheetByMmsView.findViewById(R.id.layoutErrorBottomSheet)
        tvErrorMMSBottomSheet = bottomSheetByMmsView.findViewById(R.id.tvErrorMmsBottomSheet)
    }

    private fun bindListeners() {
        // onMmsOkClick later reads this number back from the TextView to compare it with the
        // entered MMS number.
        requireView().findViewById<DtacFontTextView>(R.id.txtMsisdn).text =
            viewModel.subscriberNumber
        EditTextHelper.addValidation(edtEmail)
        EditTextHelper.addInputFilters(edtEmail)
        requireView().findViewById<LinearLayoutCompat>(R.id.linear_email).setOnClickListener {
            showEmailDialog(it)
        }
        ivCloseByEmail.setOnClickListener { onEmailCloseClick(it) }
        btnOkByEmail.setOnClickListener { onEmailOkClick(it) }

        // Because the field may hold formatted text, onMmsOkClick strips dashes before validating
        // or sending.
        edtMms.addTextChangedListener(PhoneNumberFormatter2(edtMms))
        requireView().findViewById<LinearLayoutCompat>(R.id.linear_mms).setOnClickListener {
            onMmsLayoutClick(it)
        }
        ivCloseByMms.setOnClickListener { onMmsCloseClick(it) }
        btnOkByMms.setOnClickListener { onMmsOkClick(it) }

        requireView().findViewById<LinearLayoutCompat>(R.id.linear_save).setOnClickListener {
            onSaveQrClick(it)
        }
        requireView().findViewById<DtacFontButton>(R.id.btn_success_modal).setOnClickListener {
            onSuccessButtonClick(it)
        }
    }

    private fun observeViewModel() {
        // The request is made before subscribing; LiveData hands its latest value to a new
        // observer, so an early result is still delivered.
        viewModel.getActivationCode()

        viewModel.activationCodeLiveData.observe(viewLifecycleOwner) { resource ->
            onActivationCodeResult(resource)
        }

        viewModel.sendQrCodeLiveData.observe(viewLifecycleOwner) {
            onSendQrCodeResult(it)
        }
    }

    override fun onResume() {
        super.onResume()
        activityHost.disableHomeButton()
    }

    override fun onPause() {
        super.onPause()
        // Dismissed on pause so neither sheet window stays up over a fragment that is no longer in
        // front.
        bottomSheetDialogByEmail.dismiss()
        bottomSheetDialogByMms.dismiss()
    }

    /**
     * LOADING shows the spinner, ERROR shows a retry dialog with the server message, and SUCCESS
     * renders the QR. If SUCCESS carries null data, the let block is skipped and nothing else runs
     * in this branch.
     */
    private fun onActivationCodeResult(resource: Resource<*>) {
        when (resource.status) {
            StatusResource.LOADING -> showLoading()

            StatusResource.SUCCESS -> {
                val activationCodeResponse: ActivationCodeResponse? =
                    resource.data as ActivationCodeResponse?

                activationCodeResponse?.let { response ->
                    val activationCode = response.activationCode
                    // Both null and "" count as missing and lead to the error dialog instead of a
                    // QR.
                    if (activationCode.isNullOrEmpty()) {
                        hideLoading()
                        showErrorDialog(getString(R.string.error_cannot_get_activation_code))
                    } else {
                        // For this path the loading indicator is hidden by the finally block in
                        // generateQrCode.
                        generateQrCode(response.activationCode)
                    }
                }
            }

            StatusResource.ERROR -> {
                hideLoading()
                showErrorDialog(resource.message)
            }

            else -> {
               hideLoading()
            }
        }
    }

    /**
     * A null message becomes "". Try again re-runs getActivationCode, and its result comes back
     * through the same observer. Cancel hides the setting options and closes the dialog.
     */
    private fun showErrorDialog(message: String?) {
        val confirmDialog = ConfirmDialog.newInstance(
            getString(R.string.txt_fail_change_data_package),
            message ?: "",
            negativeText = getString(R.string.txt_cancel),
            positiveText = getString(R.string.txt_modal_try_again)
        ).also {
            it.setListener(object : ConfirmDialog.ConfirmListener {
                override fun onPositiveClick() {
                    viewModel.getActivationCode()
                }
                override fun onNegativeClick() {
                    settingOption.gone()
                    it.dismiss()
                }
            })
            // Pending fragment transactions are flushed before showing. With no fragment manager,
            // meaning the fragment is detached, no dialog appears.
            fragmentManager?.let { manager ->
                manager.executePendingTransactions()
                it.show(manager, null)
            }
        }
    }

    /**
     * If createQrBitmap returns null, nothing is saved or shown. A WriterException is only
     * printed. The finally block hides loading on every path.
     */
    private fun generateQrCode(activationCode: String?) {
        try {
            val bitmap = QrCodeBitmaps.createQrBitmap(activationCode, requireContext())
            bitmap?.let {
                // The bitmap is stored in the view model before it is displayed.
                viewModel.saveQrBitmap(it)
                showQrCode(it)
            }
        } catch (e: WriterException) {
            e.printStackTrace()
        } finally {
            hideLoading()
        }
    }

    private fun showQrCode(bitmap: Bitmap) {
        // A placeholder drawable shows until the bitmap is loaded into iv_qr_code with center
        // cropping.
        ImageLoader.with(requireActivity())
            .load(bitmap)
            .placeholder(R.drawable.bg_qrcode_placeholder)
            .centerCrop()
            .into(requireView().findViewById(R.id.iv_qr_code))
    }

    private fun onSendQrCodeResult(resource: Resource<*>) {

        when(resource.status) {
            StatusResource.LOADING -> showLoading()

            StatusResource.SUCCESS -> {
                val sendQRCodeRequest: SendQRCodeRequest? =
                    resource.data as SendQRCodeRequest?
                if (sendQRCodeRequest?.type == "email") {
                    bottomSheetDialogByEmail.dismiss()
                } else {
                    bottomSheetDialogByMms.dismiss()
                }

                // The type word and the address, an email or a mobile number formatted by
                // PhoneNumberFormatter.format, are put into the success message.
                val type = if (sendQRCodeRequest?.type == "email") "เมล์" else "เบอร์"
                val number = if (sendQRCodeRequest?.type == "email")
                    sendQRCodeRequest.email
                else sendQRCodeRequest?.mobileNumber?.let { PhoneNumberFormatter.format(it) }

                hideLoading()
                // The number and type are also passed separately to the dialog factory, along with
                // the composed title.
                showInfoDialog(
                    "QR Code สำหรับสแกนตั้งค่า ESIM\n" +
                            "ถูกส่งไปยัง$type $number แล้วค่ะ",
                    number,
                    sendQRCodeRequest?.type
                )
            }

            StatusResource.ERROR -> {
                // A failed send leaves its sheet open and shows the message in that sheet's error
                // row, so the user can correct the input and retry.
                val sendQRCodeRequest: SendQRCodeRequest? =
                    resource.data as SendQRCodeRequest?
                if (sendQRCodeRequest?.type == "email") {
                    layoutErrorEmail.visible()
                    tvErrorEmailBottomSheet.text = resource.message
                } else {
                    layoutErrorMms.visible()
                    tvErrorMMSBottomSheet.text = resource.message
                }

                hideLoading()
            }

            else -> {}
        }
    }

    /**
     * Uses the same flush-then-show pattern as showErrorDialog, and shows nothing when detached.
     */
    private fun showInfoDialog(title: String?, number: String?, type: String?) {
        SuccessAlertDialogFactory.newInstance(title, number, type).also {
            fragmentManager?.let { manager ->
                manager.executePendingTransactions()
                it.show(manager, null)
            }
        }
    }

    private fun onEmailCloseClick(view: View) {
        // Only hides the sheet; showEmailDialog clears its input and error before showing it
        // again.
        bottomSheetDialogByEmail.hide()
    }

    /**
     * The validator throws ValidatedRuleException on bad input, and its resId message is shown.
     * The send happens only when validation passes.
     */
    private fun onEmailOkClick(view: View) {
        try {
            EmailValidator().validate(edtEmail.text.toString())
            sendQrCode(edtEmail.text.toString(), "email")
        } catch (ex: ValidatedRuleException) {
            showMessageRes(ex.resId)
        }
    }

    private fun onMmsLayoutClick(view: View) {
        // Each opening starts with an empty field and no error row.
        edtMms.setText("")
        layoutErrorMms.gone()
        bottomSheetDialogByMms.show()
    }

    private fun onMmsCloseClick(view: View) {
        bottomSheetDialogByMms.hide()
    }

    /**
     * First the dash-free input must pass PhoneValidator. Then MmsValidator gets the normalized
     * subscriber number from the header and the normalized input. Any failure shows its message
     * and stops the send.
     */
    private fun onMmsOkClick(view: View) {
        try {
            val msisdn = PhoneNumberFormatter.removeDashes(edtMms.text.toString())
            PhoneValidator().validate(msisdn)
            val subscriberNumber = PhoneNumberFormatter.normalize(
                requireView().findViewById<DtacFontTextView>(R.id.txtMsisdn).text.toString()
            )
            MmsValidator().validate(subscriberNumber,
                PhoneNumberFormatter.normalize(edtMms.text.toString()))
            // The dash-free form is sent, not the normalized form used for validation.
            sendQrCode(PhoneNumberFormatter.removeDashes(edtMms.text.toString()), "mms")
        } catch (ex: ValidatedRuleException) {
            showMessageRes(ex.resId)
        }
    }

    /**
     * Captures the whole header section holding the QR, not just the image view, and saves it
     * under the fixed name "qrcode.png".
     */
    private fun onSaveQrClick(view: View) {

        val layoutQrCode = requireView().findViewById<ConstraintLayout>(R.id.layoutHeaderSection)
        val bitmap: Bitmap = captureView(layoutQrCode)

        val imageSaver = ImageSaver(requireContext())
        imageSaver.setFormat(1)
        imageSaver.save(
            "qrcode.png",
            bitmap)
    }

    /**
     * The view must already be laid out: Bitmap.createBitmap throws IllegalArgumentException for a
     * width or height of zero.
     */
    private fun captureView(view: View): Bitmap {

        val bmp = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val c = Canvas(bmp)
        // The background is painted first, or white when there is none, so areas the view leaves
        // transparent are not transparent in the saved PNG.
        view.background?.let {
            it.draw(c)
        } ?: c.drawColor(Color.WHITE)
        view.draw(c)
        return bmp
    }

    /**
     * Prepaid and postpaid subscribers go to different success screens; both are added to the back
     * stack.
     */
    private fun onSuccessButtonClick(view: View) {
        if (viewModel.isPrepaid()) {
            activityHost.replaceFragmentWithBackStack(
                ESimPrepaidSuccessFragment.newInstance(), null
            )
        } else {
            activityHost.replaceFragmentWithBackStack(
                ESimPostpaidRegisSuccessFragment.newInstance(), null
            )
        }
    }

    /**
     * Resets the email sheet the same way onMmsLayoutClick resets the MMS sheet.
     */
    private fun showEmailDialog(view: View) {
        edtEmail.setText("")
        layoutErrorEmail.gone()
        bottomSheetDialogByEmail.show()
    }

    /**
     * The callers pass "email" or "mms"; onSendQrCodeResult routes results on the returned
     * request's type being "email".
     */
    private fun sendQrCode(value: String, type: String) {
        viewModel.sendQRCode(value, type)
    }

    /**
     * Casts on every access and throws if the fragment is detached or hosted by another activity.
     */
    private val activityHost: ESimActivity
        get() = activity as ESimActivity

    /**
     * Read from the activity each time, so this fragment shares the view model's state with the
     * rest of the eSIM flow.
     */
    private val viewModel: ESimViewModel
        get() = activityHost.eSimViewModel

    override fun getScreenName(): String = EsimShowQrCodeFragment::class.java.name

    companion object {
        /**
         * Sets an empty arguments bundle; the fragment reads no arguments.
         */
        fun createInstance(): EsimShowQrCodeFragment {
            val fragment = EsimShowQrCodeFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
