/*
 * Shows a base64-encoded PDF from the registration view model, lets the user draw a signature in a
 * bottom sheet, saves it as two image files and then picks the next registration screen from
 * view-model results. The host must be MrtrPostpaidRegistrationActivity, because the view model
 * and every navigation call are reached through it. Saving goes through SaveBitmapPresenter, whose
 * onBitmapSaved callback has ImagePreviewPresenter load signature.jpg back into ivSignature
 * through showImages. Confirm hands signature_pure.png to the view model, and the LiveData
 * observers registered in onResume react to its results. The signed flag is shared between the pad
 * listener and the save button.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.util.FitPolicy
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.github.gcacace.signaturepad.views.SignaturePad
import com.google.android.material.bottomsheet.BottomSheetDialog
import javax.inject.Inject
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.bitmap.BitmapCollection
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.view.activity.CameraActivity
import th.co.fensalia.android.dtacone.view.activity.mrtr_postpaid_registration.MrtrPostpaidRegistrationActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.face_recognition.MrtrPostpaidFaceRecognitionFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.scan.MrtrPostpaidScanSimFragment
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import th.co.fensalia.android.dtacone.widget.view.DtacSignaturePad
import th.co.fensalia.android.dtacone.R

class MrtrPostpaidSignatureFragment : BaseFragment(), SaveBitmapPresenter.SaveListener,
    ImagePreviewPresenter.PreviewImageView, CustomDialogBoxConfirm.ConfirmListener<Void> {
    // The loading overlay of BaseFragment, which SaveBitmapPresenter's listener also declares.
    override fun showLoading() = super<BaseFragment>.showLoading()

    /**
     * Same delegation for hiding the overlay.
     */
    override fun hideLoading() = super<BaseFragment>.hideLoading()


    companion object {
        // Arguments are set to an empty Bundle, so the fragment reads nothing from them.
        fun newInstance(): MrtrPostpaidSignatureFragment {
            val fragment = MrtrPostpaidSignatureFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    /**
     * Set after the first successful PDF result, so later onResume calls redraw from the current
     * value instead of adding another observer.
     */
    private var pdfLoaded = false

    /**
     * onResume can run many times for the same viewLifecycleOwner, so each observer below is
     * removed before it is added again; without that, every update would be handled once per
     * earlier resume.
     */
    override fun onResume() {
        super.onResume()
        val viewModel = viewModel
        if (!pdfLoaded) {
            // A null resource, a null inner resource or any status other than SUCCESS is ignored,
            // and pdfLoaded stays false until a success arrives.
            viewModel.pdfLiveData.observe(viewLifecycleOwner) { it: Resource<String>? ->
                val innerResource = it?.innerResource ?: return@observe

                if (innerResource.status === StatusResource.SUCCESS) {
                    innerResource.data?.let(this::showPdf)
                    pdfLoaded = true
                }
            }
        } else {
            // Already loaded: the PDF is drawn again from the value held by the LiveData.
            viewModel.pdfLiveData.value?.data?.let(this::showPdf)
        }

        viewModel.registrationStepLiveData.removeObservers(viewLifecycleOwner)
        // A successful registration step lets the view model move on by itself; this fragment does
        // not navigate here.
        viewModel.registrationStepLiveData.observe(viewLifecycleOwner) {
            val innerResource = it?.innerResource ?: return@observe

            if (innerResource.status === StatusResource.SUCCESS) {
                viewModel.proceedToNextStep()
            }
        }

        viewModel.faceCheckLiveData.removeObservers(viewLifecycleOwner)
        // A successful face check starts the checks in checkFaceRecognition.
        viewModel.faceCheckLiveData.observe(viewLifecycleOwner) {
            val innerResource = it?.innerResource ?: return@observe

            if (innerResource.status === StatusResource.SUCCESS) {
                checkFaceRecognition()
            }
        }

        viewModel.compareLiveData.removeObservers(viewLifecycleOwner)
        viewModel.compareLiveData.observe(viewLifecycleOwner) {
            val innerResource = it?.innerResource ?: return@observe

            if (innerResource.status === StatusResource.SUCCESS) {
                navigateToCompare()
            }
        }

        viewModel.errorLiveData.removeObservers(viewLifecycleOwner)
        // An error dialog appears only when the inner status is SUCCESS and carries a non-null
        // ErrorCollection.
        viewModel.errorLiveData.observe(viewLifecycleOwner) {
            val innerResource = it?.innerResource ?: return@observe

            if (innerResource.status === StatusResource.SUCCESS) {
                innerResource.data?.apply {
                    showErrorDialog(this)
                }
            }
        }

        viewModel.statusLiveData.removeObservers(viewLifecycleOwner)
        // statusLiveData delivers a bare StatusResource, so handleStatus is passed directly as the
        // observer.
        viewModel.statusLiveData.observe(viewLifecycleOwner, this::handleStatus)
    }

    /**
     * Only the first byte array is displayed, and an empty call throws NoSuchElementException from
     * first(). requireView throws if the view has already been destroyed.
     */
    override fun showImages(vararg image: ByteArray) {
        Glide.with(this).load(image.first())
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(requireView().findViewById<ImageView>(R.id.ivSignature))
    }

    /**
     * Both branches open the price screen. When compare.jpg exists the current screen is replaced,
     * and otherwise it stays on the back stack.
     */
    private fun navigateToCompare() {
        if (fileUtil.hasFile("compare.jpg")) {
            registrationActivity.replaceFragment(MrtrPostpaidPriceFragment.newInstance())
        } else {
            registrationActivity.replaceFragmentWithBackStack(MrtrPostpaidPriceFragment.newInstance(), null)
        }
    }

    /**
     * The checks run in order. With no captured ID card the user goes to capture it. With an
     * incomplete registration step the confirm dialog with id 2 appears. Otherwise compare.jpg
     * decides between face recognition and the compare-photo step.
     */
    private fun checkFaceRecognition() {
        if (!viewModel.isIdCardCaptured()) {
            registrationActivity.replaceFragmentWithBackStack(IdCardCaptureFragment.newInstance(), null)
        } else if (!viewModel.isRegistrationStepComplete()) {
            showConfirmDialog(2)
        } else {
            if (fileUtil.hasFile("compare.jpg")) {
                navigateToFaceRecognition()
            } else {
                navigateToNextStep()
            }
        }
    }

    /**
     * The lambda given to ErrorDialog finishes the host activity. Optional fields are set only
     * when they are non-null.
     */
    private fun showErrorDialog(serverErrorException: ErrorCollection) {
        val errorDialog = ErrorDialog(activity) { finishActivity() }

        // An exception while filling the dialog is caught, so the dialog is still shown with
        // whatever was set before it.
        try {
            errorDialog.setDesc(serverErrorException.desc)
            errorDialog.setCode(serverErrorException.code)
            if (serverErrorException.responseDateTime != null) {
                errorDialog.setResponseDateTime(serverErrorException.responseDateTime)
            }
            if (serverErrorException.additionalInfo != null) {
                errorDialog.setAdditionalInfo(serverErrorException.additionalInfo)
            }
            if (serverErrorException.systemMessage != null) {
                errorDialog.setSystemMessage(serverErrorException.systemMessage)
            }
        } catch (cce: Exception) {
            val message = "ServerErrorException class cast error : " + cce.message
        }

        errorDialog.show()
    }

    override fun getScreenName(): String {
        return "Postpaid Regis Mrtr: BlacklistSharingConsent"
    }

    /**
     * Case 2 matches the id used in showConfirmDialog(2). Any other value does nothing.
     */
    override fun onDialogButtonClick(which: Int, data: Void?) {
        when (which) {
            2 -> {
                // The name is null if imageNames is null or the mapped list is empty, and the
                // camera then gets a null extra.
                val imageName = viewModel.imageNames?.let(registrationActivity::getImageNames)?.firstOrNull()
                val intent = Intent(context, CameraActivity::class.java)
                intent.putExtra("EXTRA_IMAGE_NAME", imageName)
                // Request code 123 is the one onActivityResult checks.
                startActivityForResult(intent, 123)
            }
        }
    }

    /**
     * Every dialog id leads to the SIM scan screen.
     */
    override fun onConfirm(dialogId: Int, value: Void?) {
        navigateToScanSim()
    }

    /**
     * The getter casts again on each access and throws when the host is another activity or the
     * fragment is detached.
     */
    private val registrationActivity
        get() = activity as MrtrPostpaidRegistrationActivity

    /**
     * Read through the activity on each access rather than stored, so it always matches the
     * current host.
     */
    private val viewModel get() = registrationActivity.viewModel

    @Inject
    lateinit var fileUtil: DatabaseFiles

    @Inject
    lateinit var saveBitmapPresenter: SaveBitmapPresenter

    @Inject
    lateinit var previewImagePresenter: ImagePreviewPresenter

    /**
     * These views are assigned in bindViews during onCreateView and must not be touched before
     * that.
     */
    private lateinit var pdfView: PDFView

    private lateinit var tvSignatureTextHelper: DtacFontTextView

    private lateinit var tvSignatureHelper: DtacFontTextView

    private lateinit var btnConfirm: DtacFontButton

    private lateinit var signatureBox: FrameLayout

    /**
     * True only while the pad reports a drawn stroke. It is reset to false when a new sheet opens
     * and after a successful save.
     */
    private var signed: Boolean = false

    /**
     * The previous document is recycled first, because onResume may call this again for the same
     * view. Invalid base64 makes Base64.decode throw IllegalArgumentException.
     */
    private fun showPdf(bytes: String) {
        pdfView.recycle()
        pdfView.fromBytes(Base64.decode(bytes, Base64.DEFAULT))
                .pageFitPolicy(FitPolicy.WIDTH)
                .enableSwipe(true)
                .enableDoubletap(true)
                .load()
    }

    private fun showConfirmDialog(dialogId: Int) {
        val dialog = CustomDialogBoxConfirm.CustomDialogBoxConfirmBuilder()
                .setIcon(R.layout.layout_dialog_profile_photo)
                .setTitle(R.string.str_dialog_desc_title)
                .setMessage(R.string.str_dialog_desc_compare_id_card)
                .setPositiveButton(R.string.str_confirm_ok_button_label)
                .setCancelable(false)
                .build()

        // The dialog id is passed as the target request code. setCancelable(false) means the
        // dialog can only be closed with its button.
        dialog.setTargetFragment(this, dialogId)
        // Nothing is shown when the fragment has no fragment manager.
        fragmentManager?.let { dialog.show(it, null) }
    }

    /**
     * This runs after onCreateView, so the bound views exist. Signature files saved earlier are
     * previewed again, and the prompt is hidden.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (hasSignatureFiles()) {
            previewImagePresenter.displayImage("signature.jpg")
            tvSignatureTextHelper.makeGone()
        }

        // Focusable in touch mode so that requestFocus after a save can move focus to this button.
        btnConfirm.isFocusableInTouchMode = true

        btnConfirm.setOnClickListener(this::onConfirmClick)
        signatureBox.setOnClickListener(this::onSignatureBoxClick)
    }

    /**
     * When signature_pure.png is missing, nothing is sent.
     */
    private fun saveSignatureFile() {
        val file = fileUtil.getFile("signature_pure.png")

        if (file != null) {
            viewModel.saveSignature(file)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            // A cancelled camera result or any other request is ignored. A success opens the
            // preview screen and resets the step to 0.
            requestCode == 123 && resultCode == Activity.RESULT_OK -> {
                registrationActivity.replaceFragmentWithBackStack(PreviewImageFragment.newInstance(""), null)
                viewModel.setStep(0)
            }
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        Injector.get(activity, MrtrPostpaidRegistrationView::class.java).showSignatureFragment(this)
        saveBitmapPresenter.attachView(this)
        previewImagePresenter.attachView(this)
    }

    /**
     * Called after a save, so the new signature.jpg replaces the preview.
     */
    override fun onBitmapSaved() {
        previewImagePresenter.displayImage("signature.jpg")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_mrtr_postpaid_signature, container, false)
        rootView.bindViews()
        return rootView
    }

    private fun View.bindViews() {
        pdfView = findViewById(R.id.pdfView)
        tvSignatureTextHelper = findViewById(R.id.tvSignatureTextHelper)
        tvSignatureHelper = findViewById(R.id.tvSignatureHelper)
        signatureBox = findViewById(R.id.signatureBox)
        btnConfirm = findViewById(R.id.btnConfirm)
    }

    /**
     * Without a drawn stroke only a prompt appears and the sheet stays open. Otherwise two files
     * are written: signature.jpg for display and signature_pure.png, which saveSignatureFile later
     * sends.
     */
    private fun saveSignatureBitmaps(dtacSignaturePad: DtacSignaturePad, dialog: BottomSheetDialog) {
        if (!signed) {
            showMessageText(resources.getString(R.string.prompt_signature_required))
        } else {
            val signatureCollection = BitmapCollection("signature.jpg", dtacSignaturePad.signatureBitmap)
            val pureSignatureCollection = BitmapCollection("signature_pure.png", dtacSignaturePad.pureSignatureBitmap)
            saveBitmapPresenter.saveBitmap(signatureCollection)
            saveBitmapPresenter.savePureBitmap(pureSignatureCollection)

            tvSignatureTextHelper.makeGone()
            dialog.dismiss()
            btnConfirm.requestFocus()
            // Reset so that the next sheet needs new strokes.
            signed = false
        }
    }

    private fun navigateToNextStep() {
        // Replaces the current screen without adding it to the back stack, and so does
        // navigateToFaceRecognition.
        registrationActivity.replaceFragment(MrtrPostpaidComparePhotoFragment.newInstance())
    }

    private fun navigateToFaceRecognition() {
        registrationActivity.replaceFragment(MrtrPostpaidFaceRecognitionFragment.newInstance())
    }

    private fun navigateToScanSim() {
        // Adds to the back stack, so Back returns here.
        registrationActivity.replaceFragmentWithBackStack(MrtrPostpaidScanSimFragment.newInstance(), null)
    }

    private fun handleStatus(statusResource: StatusResource?) {
        // Every other status, including null, is ignored.
        when (statusResource) {
            StatusResource.LOADING -> showLoading()
            StatusResource.DISMISS -> dismissLoading()
            else -> {}
        }
    }

    /**
     * Both files must exist. With only one of them, the user is treated as not having signed.
     */
    private fun hasSignatureFiles() = fileUtil.hasFile("signature.jpg") && fileUtil.hasFile("signature_pure.png")

    /**
     * Event Handler
     */

    private fun onConfirmClick(view: View) {
        // Uses the fixed text as the prompt.
        if (!hasSignatureFiles()) {
            showMessageText("กรุณาเซ็นยินยอมเพื่อขอตรวจสอบสิทธิ์ส่วนลดค่าเครื่องค่ะ")
        } else {
            saveSignatureFile()
        }
    }

    /**
     * Each tap inflates a new sheet and dialog. Nothing opens if the fragment has no context.
     */
    private fun onSignatureBoxClick(view: View) {
        val sheetView = layoutInflater.inflate(R.layout.layout_bottom_sheet_dialog_signature, null)
        context?.apply {
            val dialog = BottomSheetDialog(this)

            dialog.apply {
                setContentView(sheetView)

                // The library's container is made transparent so that only the sheet layout's own
                // background shows. The !! throws if the dialog has no window.
                window!!.findViewById<View>(R.id.design_bottom_sheet)
                        .setBackgroundResource(android.R.color.transparent)

                val dismissButton = sheetView.findViewById<ImageView>(R.id.dismiss_signature_button)
                val dtacSignature = sheetView.findViewById<DtacSignaturePad>(R.id.signature_pad)
                val clearSignature = sheetView.findViewById<TextView>(R.id.signature_pad_clear_signature)
                val saveSignatureBox = sheetView.findViewById<Button>(R.id.save_signature_button)
                // A new sheet starts with an empty pad.
                signed = false

                dtacSignature.setOnSignedListener(object : SignaturePad.OnSignedListener {
                    override fun onStartSigning() {

                    }

                    override fun onSigned() {
                        signed = true
                    }

                    override fun onClear() {
                        signed = false
                    }
                })

                // The parent exists only after setContentView, so this must follow it.
                val behavior = BottomSheetBehavior.from(sheetView.parent as View)

                // Keep the sheet expanded instead of letting it be dragged down
                behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    // Any drag snaps the sheet back to expanded, so a stroke on the pad can't pull
                    // it down.
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                            behavior.state = BottomSheetBehavior.STATE_EXPANDED
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                })

                // Each listener captures this particular dialog, so a save dismisses the sheet it
                // came from.
                saveSignatureBox.setOnClickListener { onSaveSignatureClick(dtacSignature, this, it) }
                clearSignature.setOnClickListener { onClearSignatureClick(dtacSignature, it) }
                dismissButton.setOnClickListener { onDismissSignatureClick(this, it) }
            }

            dialog.show()
        }
    }

    private fun onSaveSignatureClick(dtacSignature: DtacSignaturePad, dialog: BottomSheetDialog, view: View) {
        saveSignatureBitmaps(dtacSignature, dialog)
    }

    private fun onClearSignatureClick(dtacSignature: DtacSignaturePad, view: View) {
        // The flag follows the pad through the listener's onClear.
        dtacSignature.clear()
    }

    private fun onDismissSignatureClick(dialog: BottomSheetDialog, view: View) {
        dialog.dismiss()
    }

    /**
     * Used as the close action of the error dialog.
     */
    private fun finishActivity() { registrationActivity.finish() }

    override fun showSignatureHelper(message: String) {
        tvSignatureHelper.makeVisible()
    }
}
