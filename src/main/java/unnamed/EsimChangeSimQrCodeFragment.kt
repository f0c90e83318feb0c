/*
 * Shows an eSIM activation QR code during a change-SIM flow and lets the user email it, send it by
 * MMS or save it as an image. onAttach injects dependencies, onCreate takes the activity-scoped
 * view model, and onViewCreated binds views, wires clicks and then asks the view model for the
 * activation code. LiveData results drive the screen: the activation code becomes a bitmap loaded
 * into the image view, send results close the matching bottom sheet or show an error inside it,
 * and status changes toggle loading through onAction/onDismiss. The "FLOW" argument decides which
 * buttons, sections and activation-code flags are used.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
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
import androidx.lifecycle.ViewModelProviders

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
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
import th.co.fensalia.android.dtacone.util.format.PhoneNumberFormat
import th.co.fensalia.android.dtacone.view.activity.mrtr_changesim.MrtrChangeSimActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_change_sim.camera.MrtrChangeSimIdFormFragment
import th.co.fensalia.android.dtacone.viewmodel.mrtr_change_sim.MrtrChangeSimViewModel
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

/**
 * Implements the confirm-dialog listener so the info dialog, shown with this fragment as its
 * target, can call back into onDialogButtonClick.
 */
class EsimChangeSimQrCodeFragment : BaseFragment(), CustomDialogBoxConfirm.ConfirmListener<Void> {

    /**
     * Injected in onAttach. navigateNext reads its connection state to choose between the
     * smart-card form and the manual ID form.
     */
    @Inject
    lateinit var cardReaderService: CardReaderService

    @Inject
    lateinit var mrtrChangeSimViewModelFactory: MrtrChangeSimViewModelFactory
    /**
     * Taken from the activity's ViewModel store in onCreate, so other fragments of the same
     * activity share it. Any use before onCreate, or when no activity was attached, throws an
     * uninitialized-property exception.
     */
    private lateinit var mrtrChangeSimViewModel: MrtrChangeSimViewModel

    /**
     * The email and MMS sheets are each built once per view in bindViews and then reused through
     * show/hide.
     */
    private lateinit var bottomSheetDialogByEmail: BottomSheetDialog
    private lateinit var bottomSheetBehaviorByEmail: BottomSheetBehavior<View>
    private lateinit var bottomSheetByEmailView: View
    private lateinit var ivCloseByEmail: ImageView
    private lateinit var edtEmail: EditText
    private lateinit var btnOkByEmail: Button
    private lateinit var layoutErrorEmail: ConstraintLayout

    private lateinit var bottomSheetDialogByMms: BottomSheetDialog
    private lateinit var bottomSheetBehaviorByMms: BottomSheetBehavior<View>
    private lateinit var bottomSheetByMmsView: View
    private lateinit var ivCloseByMms: ImageView
    private lateinit var edtMms: EditText
    private lateinit var btnOkByMms: Button
    private lateinit var layoutErrorMms: ConstraintLayout

    private lateinit var tvErrorEmailBottomSheet: TextView
    private lateinit var tvErrorMMSBottomSheet: TextView

    /**
     * Hidden when the user presses OK on an error dialog, so the send and save options disappear
     * once the activation code has been cleared.
     */
    private lateinit var settingOption: LinearLayoutCompat


    /**
     * Inflates both bottom-sheet layouts with no parent, wraps each in its own BottomSheetDialog
     * and caches the inner views that the click handlers and result handlers read later.
     */
    private fun bindViews(view: View) {
        settingOption = view.findViewById(R.id.layoutSettingOption)

        bottomSheetByEmailView = layoutInflater.inflate(R.layout.bottom_sheet_send_qr_code_by_email, null);
        bottomSheetDialogByEmail = BottomSheetDialog(requireContext())
        bottomSheetDialogByEmail.setContentView(bottomSheetByEmailView)
        // Making the dialog's standard sheet container transparent lets the inflated layout's own
        // background and shape show through.
        bottomSheetDialogByEmail.window!!.findViewById<View>(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        // The content view gets a parent only after setContentView, so this lookup must come after
        // it or the cast would fail on null.
        bottomSheetBehaviorByEmail = BottomSheetBehavior.from((bottomSheetByEmailView.parent as View))

        ivCloseByEmail = bottomSheetByEmailView.findViewById(R.id.ivCloseByEmail)
        edtEmail = bottomSheetByEmailView.findViewById(R.id.edtEmail)
        btnOkByEmail = bottomSheetByEmailView.findViewById(R.id.btnOkByEmail)
        // The email and MMS layouts reuse the same error id, but each lookup is scoped to its own
        // inflated view, so the two fields point to different layouts.
        layoutErrorEmail = bottomSheetByEmailView.findViewById(R.id.layoutErrorSaveQr)
        tvErrorEmailBottomSheet = bottomSheetByEmailView.findViewById(R.id.tvErrorEmailBottomSheet)

        bottomSheetByMmsView = layoutInflater.inflate(R.layout.bottom_sheet_send_qr_code_by_mms, null);
        bottomSheetDialogByMms = BottomSheetDialog(requireContext())
        bottomSheetDialogByMms.setContentView(bottomSheetByMmsView)
        bottomSheetDialogByMms.window!!.findViewById<View>(R.id.design_bottom_sheet)
            .setBackgroundResource(android.R.color.transparent);
        bottomSheetBehaviorByMms = BottomSheetBehavior.from((bottomSheetByMmsView.parent as View))

        ivCloseByMms = bottomSheetByMmsView.findViewById(R.id.ivCloseByMms)
        edtMms = bottomSheetByMmsView.findViewById(R.id.edtMms)
        btnOkByMms = bottomSheetByMmsView.findViewById(R.id.btnOkByMms)
        layoutErrorMms = bottomSheetByMmsView.findViewById(R.id.layoutErrorSaveQr)
        tvErrorMMSBottomSheet = bottomSheetByMmsView.findViewById(R.id.tvErrorMmsBottomSheet)
    }

    private fun setupListeners() {
        // The customer's number is shown formatted with the Thai calling code. sendMmsQrCode later
        // reads it back from this view to compare it with the entered number.
        val tel = requireView().findViewById<DtacFontTextView>(R.id.tvPhoneNumber)
        tel.text = PhoneNumberFormat.format(
            mrtrChangeSimViewModel.getPhoneNumber(),
            PhoneNumberFormat.COUNTRY_CALLING_CODE.THAILAND
        )

        //region BOTTOM SHEET BY EMAIL
        EditTextHelper.initInputFilter(edtEmail)
        // The click handlers are passed as function references, so each one takes the clicked View
        // even when it does not use it.
        EditTextHelper.initInputType(edtEmail)
        requireView().findViewById<LinearLayoutCompat>(R.id.btnMail).let {
            it.setOnClickListener(::showEmailBottomSheet)
        }
        ivCloseByEmail.setOnClickListener(::hideEmailBottomSheet)
        btnOkByEmail.setOnClickListener(::sendEmailQrCode)
        //endregion

        //region BOTTOM SHEET BY MMS
        edtMms.addTextChangedListener(PhoneNumberFormatter2(edtMms))
        requireView().findViewById<LinearLayoutCompat>(R.id.btnMms).let {
            it.setOnClickListener(::showMmsBottomSheet)
        }
        ivCloseByMms.setOnClickListener(::hideMmsBottomSheet)
        btnOkByMms.setOnClickListener(::sendMmsQrCode)
        //endregion

        //region BUTTON SAVE QR CODE IMAGE TO GALERRY
        requireView().findViewById<LinearLayoutCompat>(R.id.btnSaveQr).let {
            it.setOnClickListener(::saveQrCodeImage)
        }
        //endregion

        if (getFlowValue() == "CHANGE_REASON") {
            requireView().findViewById<View>(R.id.line1).makeVisible()
            requireView().findViewById<ConstraintLayout>(R.id.layoutInfoESIM).makeVisible()
            requireView().findViewById<ConstraintLayout>(R.id.layoutInfoESIM).let {
                it.setOnClickListener(::onInfoClick)
            }
            requireView().findViewById<DtacFontButton>(R.id.btnCancelMrtrChangeSim).let {
                it.text = getString(R.string.finish)
                it.setOnClickListener(::onCancelClick)
            }
        } else {
            requireView().findViewById<View>(R.id.line1).makeGone()
            requireView().findViewById<ConstraintLayout>(R.id.layoutInfoESIM).makeGone()
            requireView().findViewById<DtacFontButton>(R.id.btnCancelMrtrChangeSim).let {
                it.text = getString(R.string.back)
                it.setOnClickListener(::onNextClick)
            }
        }
    }

    // ---------------------- BOTTOM SHEET BY EMAIL SECTION -----------------------
    private fun showEmailBottomSheet(view: View) {
        // Clearing the field and the error each time keeps a previous attempt's text or server
        // error from showing when the sheet is reopened.
        edtEmail.setText("")
        layoutErrorEmail.makeGone()
        bottomSheetDialogByEmail.show()
    }

    private fun hideEmailBottomSheet(view: View) {
        // hide keeps the dialog alive so it can be shown again; onPause dismisses it.
        bottomSheetDialogByEmail.hide()
    }

    /**
     * The validator reports a bad address by throwing ValidatedRuleException with a string
     * resource, which is shown as a message, so the request is sent only when validation passes.
     */
    private fun sendEmailQrCode(view: View) {
        try {
            EmailValidator().apply {
                validate(edtEmail.text.toString())
            }

            sendQrRequest(edtEmail.text.toString(), "email")

        } catch (exception: ValidatedRuleException) {
            showMessageRes(exception.resId)
        }
    }
    // ---------------------------------------------------------------------------

    // ---------------------- BOTTOM SHEET BY MMS SECTION -----------------------
    private fun showMmsBottomSheet(view: View) {
        edtMms.setText("")
        layoutErrorMms.makeGone()
        bottomSheetDialogByMms.show()
    }

    private fun hideMmsBottomSheet(view: View) {
        bottomSheetDialogByMms.hide()
    }

    /**
     * Two checks run in order. The first validates the raw digits as a phone number, and the
     * second compares the customer's displayed number with the entered one, both in local format.
     * Either failure shows its message, and nothing is sent.
     */
    private fun sendMmsQrCode(view: View) {
        try {
            PhoneNumberValidator().apply {
                validate(edtMms.text.toString().toRawPhoneNumber())
            }.also {
                MmsValidator().apply {
                    validate(
                        requireView().findViewById<DtacFontTextView>(R.id.tvPhoneNumber).text.toString().toLocalPhoneNumber(),
                        edtMms.text.toString().toLocalPhoneNumber(),
                    )
                }
            }

            // The request carries the unformatted digits, not the text as displayed.
            sendQrRequest(edtMms.text.toString().toRawPhoneNumber(), "mms")

        } catch (exception: ValidatedRuleException) {
            showMessageRes(exception.resId)
        }
    }
    // ---------------------------------------------------------------------------

    // ------------------------------- BUTTON SAVE QR ---------------------------------
    private fun saveQrCodeImage(view: View) {
        // Captures the header section as it is currently drawn on screen, which includes the QR
        // image, so the saved picture matches what the user sees.
        val cloneQrCodeLayout = requireView().findViewById<ConstraintLayout>(R.id.layoutHeaderSection)

        val bitmap = captureViewBitmap(cloneQrCodeLayout)
        val imageSaver = ImageSaver(requireContext())
        imageSaver.setMode(1)
        imageSaver.save("qrcode.png", bitmap)
    }

    /**
     * Renders the view into a new ARGB_8888 bitmap of its current size. A view that has not been
     * laid out has width or height 0, and Bitmap.createBitmap throws IllegalArgumentException for
     * that.
     */
    private fun captureViewBitmap(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // If the view has no background, the canvas is filled white first so the saved PNG is not
        // transparent behind the content.
        view.background?.draw(canvas) ?: canvas.drawColor(Color.WHITE)
        view.draw(canvas)
        return bitmap
    }
    // -------------------------------------------------------------------------------

    // CLICK ON INFO AND NEXT BUTTON
    private fun onInfoClick(view: View) {
        showConfirmDialog()
    }

    private fun onCancelClick(view: View) {
        // Clears the change-SIM info and the QR data in the shared view model before the activity
        // finishes.
        resetViewModel()
        getMrtrActivity().finish()
    }

    private fun onNextClick(view: View) {
        getMrtrActivity().replaceFragmentWithBackStack(MrtrChangeSimReceiptFragment.newInstance())
    }

    /**
     * Exactly one flag is true. Outside "CHANGE_REASON" the first argument is true, and inside it
     * the second one is. The observers are tied to viewLifecycleOwner, so they stop when the view
     * is destroyed.
     */
    private fun observeViewModel() {
        mrtrChangeSimViewModel.getActivationCode(
            getFlowValue() != "CHANGE_REASON",
            getFlowValue() == "CHANGE_REASON"
        )

        mrtrChangeSimViewModel.getActivationCodeResult().observe(viewLifecycleOwner, ::handleActivationCode)
        mrtrChangeSimViewModel.getErrorResult().observe(viewLifecycleOwner, ::handleErrorResource)
        mrtrChangeSimViewModel.getSendQrCodeResult().observe(viewLifecycleOwner, ::handleSendQrResult)
        mrtrChangeSimViewModel.getStatus().observe(viewLifecycleOwner, ::onStatusChanged)
    }

    /**
     * Acts only on SUCCESS. A null or empty activation code ends the loading state and opens an
     * error dialog with code "500" and a local message; any other code is turned into a QR bitmap.
     */
    private fun handleActivationCode(resource: Resource<*>) {
        if (resource.status == StatusResource.SUCCESS) (resource.data as ActivationCodeResponse?)?.apply {
            if (activationCode.isNullOrEmpty()) {
                onAction()
                showError(ErrorCollection("500", getString(R.string.show_qr_code_empty_activation_code)))
            } else {
                generateQrCode(activationCode!!)
            }
        }
    }

    private fun handleErrorResource(res: Resource<*>?) {
        // Errors reach this observer as SUCCESS resources whose data is an ErrorCollection. Null
        // resources and all other statuses are ignored.
        if (res != null && res.status == StatusResource.SUCCESS) (res.data as ErrorCollection?)?.apply {
            this.let { showError(it) }
        }
    }

    /**
     * LOADING calls onDismiss, the same call handleLoadingState makes for LOADING. SUCCESS and
     * ERROR use the request echoed back in the data to tell which channel was used, and null data
     * or any type other than "email" is handled as MMS.
     */
    private fun handleSendQrResult(resource: Resource<*>) {
        when (resource.status) {
            StatusResource.LOADING -> onDismiss()
            StatusResource.SUCCESS -> (resource.data as SendQRCodeRequest?).apply {
                val isEmailType = this?.type == "email"

                if (isEmailType) bottomSheetDialogByEmail.dismiss() else bottomSheetDialogByMms.dismiss()

                // The Thai word placed before the contact in the message depends on the channel.
                // For MMS the number is reformatted for display.
                val beforeAtSymbol = if (isEmailType) "เมล์" else "เบอร์"
                val contact = if (isEmailType) this?.email else this?.mobileNumber?.toDisplayPhoneNumber()

                onAction()
                showSuccessDialog(
                    "QR Code สำหรับสแกนตั้งค่า ESIM\n" +
                            "ถูกส่งไปยัง${beforeAtSymbol} $contact แล้วค่ะ",
                    contact,
                    this?.type
                )
            }
            // The server message is shown inside the still-open sheet instead of in a dialog, so
            // the user can correct the input and retry.
            StatusResource.ERROR -> (resource.data as SendQRCodeRequest?).apply {
                if (this?.type == "email") {
                    layoutErrorEmail.makeVisible()
                    tvErrorEmailBottomSheet.text = resource.message
                } else {
                    layoutErrorMms.makeVisible()
                    tvErrorMMSBottomSheet.text = resource.message
                }
                onAction()
            }
            else -> {}
        }
    }

    private fun onStatusChanged(status: StatusResource?) {
        handleLoadingState(status)
    }

    private fun showConfirmDialog() {
        // Built non-cancelable, so the user must press a button. Setting this fragment as target
        // routes the button press to onDialogButtonClick.
        val dialog = CustomDialogBoxConfirm.Builder()
            .setLayout(R.layout.layout_confirm_change_sim_success)
            .setTitle(getString(R.string.mrtr_esim_change_sim_info_title))
            .setPositiveText(R.string.next)
            .setNegativeText(R.string.ok)
            .setCancelable(false)
            .build()
        dialog.setTargetFragment(this@EsimChangeSimQrCodeFragment, 0)
        fragmentManager?.let { dialog.show(it, null) }
    }

    /**
     * createQrBitmap may return null, in which case nothing is shown or stored. A WriterException
     * is only printed. The finally block ends the loading state on every path.
     */
    private fun generateQrCode(string: String) {
        try {
            val bitmap = string.createQrBitmap(requireContext())
            bitmap?.let {
                // Stores the bitmap in the shared view model as well as displaying it.
                mrtrChangeSimViewModel.setQrCodeBitmap(it)
                showQrImage(bitmap)
            }
        } catch (e: WriterException) {
            e.printStackTrace()
        } finally {
            onAction()
        }
    }

    private fun showSuccessDialog(detail: String, contact: String?, contactType: String?) {
        val dialog = SuccessAlertDialogFactory.newInstance(detail, contact, contactType)

        val manager = fragmentManager
        manager?.let {
            manager.beginTransaction()
            dialog.show(manager, null)
        }
    }

    /**
     * Both buttons of the info dialog do the same thing: which is ignored, and the flow moves on
     * to identity capture.
     */
    override fun onDialogButtonClick(which: Int, dialog: Void?) {
        navigateNext()
    }

    override fun onDialogDismissed(requestCode: Int) {

    }

    // ---------------------- NETWORK SECTION -----------------------
    private fun sendQrRequest(contact: String, type: String) {
        // The activation code comes from the view model's LiveData. If no code has loaded yet,
        // null is passed on as is.
        mrtrChangeSimViewModel.sendQrCode(type, contact, mrtrChangeSimViewModel.activationCode.value?.data?.activationCode)
    }

    // ---------------------- ERROR SECTION -----------------------
    private fun showError(errorCollection: ErrorCollection) {
        errorCollection.apply {
            ConfirmDialog.newInstance(
                getString(R.string.errorTitle),
                desc ?: "",
                positiveText = getString(R.string.ok),
                negativeText = getString(R.string.try_again)
            ).also { dialog ->
                dialog.setListener(object : ConfirmDialog.ConfirmListener {
                    override fun onPositiveClick() {
                        mrtrChangeSimViewModel.clearActivationCode()
                        settingOption.makeGone()
                        dialog.dismiss()
                    }

                    override fun onNegativeClick() {
                        // Both arguments use the same negated check, so outside "CHANGE_REASON"
                        // both are true, and inside it both are false.
                        mrtrChangeSimViewModel.getActivationCode(
                            getFlowValue() != "CHANGE_REASON",
                            getFlowValue() != "CHANGE_REASON"
                        )
                    }

                })
            }.let { dialog ->
                fragmentManager?.let {
                    it.beginTransaction()
                    dialog.show(it, null)
                }
            }
        }
    }

    // ---------------------- NAVIGATION SECTION -----------------------
    private fun navigateToIdForm() {
        // The attorney flow opens the ID form through the create(true) variant. Neither branch
        // keeps the current screen on the back stack.
        if (getMrtrActivity().mrtrChangeSimViewModel.isAttorneyFlow()) {
            getMrtrActivity().replaceFragmentNoBackStack(MrtrChangeSimIdFormFragment.create(true))
        } else {
            getMrtrActivity().replaceFragmentNoBackStack(MrtrChangeSimIdFormFragment.create())
        }
    }

    private fun navigateNext() {
        // Shows the activity's content layout before replacing the fragment. A connected card
        // reader leads to the smart-card form, otherwise to the manual ID form.
        getMrtrActivity().showContentLayout()
        if (cardReaderService.isConnected()) {
            navigateToSmartCardForm()
        } else {
            navigateToIdForm()
        }
    }

    private fun navigateToSmartCardForm() {
        if (getMrtrActivity().mrtrChangeSimViewModel.isAttorneyFlow()) {
            getMrtrActivity().replaceFragmentNoBackStack(MrtrChangeSimSmartCardFragment.newOwnerInstance(true))
        } else {
            getMrtrActivity().replaceFragmentNoBackStack(MrtrChangeSimSmartCardFragment.newInstance())
        }
    }

    // ---------------------- IMAGE SHOWING UTILS -----------------------
    private fun showQrImage(bitmap: Bitmap) {
        // Shows the loading drawable until the bitmap is decoded. Both callbacks return false so
        // Glide still applies the result or the failure itself, and both end the loading state.
        Glide.with(requireActivity()).load(bitmap).placeholder(R.drawable.loading).dontAnimate().listener(object :
            RequestListener<Drawable?> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable?>,
                isFirstResource: Boolean
            ): Boolean {
                onAction();return false
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any,
                target: Target<Drawable?>,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                onAction();return false
            }

        }).into(requireView().findViewById<ImageView>(R.id.ivQrCode))
    }

    // ---------------------- LIFECYCLE SECTION -----------------------
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When no activity is attached, the view model property stays uninitialized.
        activity?.let { ViewModelProviders.of(it, mrtrChangeSimViewModelFactory).get(MrtrChangeSimViewModel::class.java) }
            ?.also { mrtrChangeSimViewModel = it }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.mrtr_esim_fragment_change_sim_qr_code, container, false)
    }

    /**
     * The order matters: bindViews fills the sheet fields that setupListeners uses, and the
     * observers are registered last, after every view they update exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        setupListeners()
        observeViewModel()
    }

    override fun onPause() {
        super.onPause()
        // Dismissing the sheets here keeps their dialog windows from staying open while the
        // fragment is paused.
        bottomSheetDialogByEmail.dismiss()
        bottomSheetDialogByMms.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens here, before onCreate, which needs the injected view-model factory.
        Injector.getComponent(activity, MrtrChangeSimView::class.java).showQrCode(this)
    }

    override fun getScreenName(): String {
        return EsimChangeSimQrCodeFragment::class.java.name
    }

    private fun getFlowValue(): String {
        // A missing bundle, a missing key or a stored null all give "".
        return arguments?.getString("FLOW", "").orEmpty()
    }

    private fun handleLoadingState(status: StatusResource?) {
        // Only LOADING calls onDismiss. DISMISS, ERROR, SUCCESS and null all call onAction.
        when (status) {
            StatusResource.LOADING -> onDismiss()
            StatusResource.DISMISS -> onAction()
            else -> onAction()
        }
    }

    // ---------------------- UTILS -----------------------
    private fun getMrtrActivity(): MrtrChangeSimActivity = activity as MrtrChangeSimActivity

    private fun resetViewModel() {
        // Clears both the change-SIM info and the QR data held by the shared view model.
        mrtrChangeSimViewModel.clearChangeSimInfo()
        mrtrChangeSimViewModel.clearQrCodeData()
    }

    companion object Factory {
        /**
         * A null flow is stored as null, and getFlowValue then reads it as "", which takes the
         * non-"CHANGE_REASON" paths.
         */
        fun newInstance(flow: String?): EsimChangeSimQrCodeFragment {
            val bundle = Bundle().also {
                it.putString("FLOW",flow)
            }
            return EsimChangeSimQrCodeFragment().apply {
                arguments = bundle
            }
        }
    }
}
