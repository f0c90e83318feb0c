/*
 * Shows a consent PDF that the registration view model delivers as Base64, collects a handwritten
 * signature in a bottom sheet, uploads it, and then routes the user to the next registration
 * screen. The view model is read from the hosting registration activity on every access, so the
 * fragment only works while attached to that activity. A saved signature is written as two files:
 * signature.jpg for the on-screen preview and signature_pure.png for upload, and both must exist
 * before Confirm submits. Observers registered in onStart react to view-model results, and dialog
 * codes passed through setTargetFragment come back in onDialogCancel and onConfirm to choose the
 * next step.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.consent_x_sim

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

import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.util.FitPolicy
import com.google.android.material.bottomsheet.BottomSheetBehavior

import javax.inject.Inject

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.bitmap.BitmapCollection
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.livedata.EventObserver
import th.co.fensalia.android.dtacone.view.activity.CameraActivity
import th.co.fensalia.android.dtacone.view.activity.mrtr_postpaid_registration.MrtrPostpaidRegistrationActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.face_recognition.MrtrPostpaidFaceRecognitionFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.scan.MrtrPostpaidScanSimFragment
import th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration.MrtrPostpaidRegistrationViewModel
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import th.co.fensalia.android.dtacone.widget.view.DtacSignaturePad

import com.google.android.material.bottomsheet.BottomSheetDialog
import unnamed.BaseFragment
import unnamed.DatabaseFiles
import unnamed.DrawableRequestOptions
import unnamed.ErrorDialog
import unnamed.FaceRecognitionFragment
import unnamed.IdCardCaptureFragment
import unnamed.ImageLoader
import unnamed.ImagePreviewPresenter
import unnamed.Injector
import unnamed.MrtrPostpaidRegistrationView
import unnamed.MrtrPostpaidSignatureFragment
import unnamed.PreviewImageFragment
import unnamed.RegistrationStep
import unnamed.SaveBitmapPresenter
import com.github.gcacace.signaturepad.views.SignaturePad
import unnamed.ViewIds
import unnamed.makeGone

/**
 * Implements the presenter and dialog callback interfaces so the two presenters and the confirm
 * dialog can call back into this fragment.
 */
class MrtrPostpaidConsentXSimFragment: BaseFragment(), SaveBitmapPresenter.SaveListener, ImagePreviewPresenter.PreviewImageView, CustomDialogBoxConfirm.ConfirmListener<Void> {
    // The loading overlay of BaseFragment, which SaveBitmapPresenter's listener also declares.
    override fun showLoading() = super<BaseFragment>.showLoading()

    override fun hideLoading() = super<BaseFragment>.hideLoading()

    /**
     * Filled by the component call in onAttach, so none of these may be used before onAttach runs.
     */
    @Inject lateinit var previewImagePresenter: ImagePreviewPresenter
    /**
     * Used only to check for, read and delete the signature files and compare.jpg by name.
     */
    @Inject lateinit var fileUtil: DatabaseFiles
    @Inject lateinit var saveBitmapPresenter: SaveBitmapPresenter

    /**
     * Assigned in bindViews from onCreateView; reading any of these before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pdfView: PDFView
    lateinit var tvSignatureTextHelper: DtacFontTextView
    lateinit var tvConsentTitle: DtacFontTextView
    lateinit var tvSignatureHelper: DtacFontTextView
    lateinit var btnConfirm: DtacFontButton
    lateinit var signatureBox: FrameLayout

    /**
     * True only after the pad reports a stroke; reset when a sheet opens, when the pad is cleared
     * and after each save, so Save rejects a sheet with no new strokes.
     */
    private var signatureSigned = false
    /**
     * Set after the first successful consent document event, so that later onStart calls redraw
     * from the stored value instead of waiting for an event that getContentIfNotHandled has
     * already consumed.
     */
    private var pdfLoaded = false

    companion object {
        /**
         * The bundle is empty and nothing in this class reads arguments.
         */
        fun newInstance(): MrtrPostpaidConsentXSimFragment {
            return MrtrPostpaidConsentXSimFragment().apply {
                arguments = Bundle()
            }
        }
    }

    /**
     * Injection must come first, because attachView is called on lateinit presenters that only
     * exist after the component has filled them.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        Injector.getComponent(activity, MrtrPostpaidRegistrationView::class.java)
            .showConsentXSimFragment(this)

        saveBitmapPresenter.attachView(this)
        previewImagePresenter.attachView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_mrtr_postpaid_consent_x_sim, container, false)
        // Must run before initTextViews, which writes to the fields that bindViews assigns.
        bindViews(view)
        initTextViews()
        return view
    }

    override fun onStart() {
        super.onStart()

        // The getter casts the activity on every access, so a local copy keeps one lookup for all
        // the observers below.
        val viewModel = viewModel

        if (pdfLoaded) {
            val resource = viewModel.consentDocument().value
            resource?.data?.let {
                showPdf(it)
            }
        } else {
            // Statuses other than SUCCESS are ignored; a SUCCESS with null data still marks the
            // document as loaded, so nothing is drawn on later starts.
            viewModel.consentDocument().observe(viewLifecycleOwner) { resource ->
                val content = resource?.getContentIfNotHandled()
                if (content != null && content.status === StatusResource.SUCCESS) {
                    content.data?.let {
                        showPdf(it)
                    }
                    pdfLoaded = true
                }
            }
        }

        // Each navigation event supplies both the fragment to show and its back-stack tag.
        viewModel.navigateNextLiveData.observe(viewLifecycleOwner, EventObserver { event ->
            requireRegistrationActivity()
                .replaceFragmentWithBackStack(event.createFragment(), event.tag)
        })

        viewModel.signatureResult().observe(viewLifecycleOwner) { resource ->
            val content = resource?.getContentIfNotHandled()
            if (content?.status === StatusResource.SUCCESS) {
                // After a successful upload the preview file is deleted, so isSignatureSaved
                // becomes false and returning to this screen requires signing again.
                fileUtil.deleteFile("signature.jpg")
                navigateToNextScreen()
            }
        }

        viewModel.consentResult().observe(viewLifecycleOwner) { resource ->
            val content = resource?.getContentIfNotHandled()
            if (content?.status === StatusResource.SUCCESS) {
                proceedAfterConsent()
            }
        }

        // Shows the warning dialog with code 2; when verification is required, cancelling it opens
        // the camera.
        viewModel.retakeEvent().observe(viewLifecycleOwner) { resource ->
            val content = resource?.getContentIfNotHandled()
            if (content?.status === StatusResource.SUCCESS) {
                showConfirmDialog(2)
            }
        }
        viewModel.showErrorMessageLiveData.observe(viewLifecycleOwner) { resource ->
            val content = resource?.getContentIfNotHandled()
            if (content?.status === StatusResource.SUCCESS) {
                content.data?.let {
                    showErrorDialog(it)
                }
            }
        }

        // LOADING shows the overlay and DISMISS hides it; every other status, including null,
        // leaves the overlay as it is.
        viewModel.statusLiveData.observe(viewLifecycleOwner) { resource ->
           handleStatus(resource)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Restores the preview when both signature files already exist, for example when the user
        // returns to this screen without having uploaded.
        if(isSignatureSaved()){
            previewImagePresenter.displayImage("signature.jpg")
            tvSignatureTextHelper.makeGone()
        }
        // Lets the requestFocus call in saveSignature move focus to the button even in touch mode.
        btnConfirm.setFocusableInTouchMode(true)

        // Checks the files, not signatureSigned, because that flag is reset after each save.
        btnConfirm.setOnClickListener {
            if (!isSignatureSaved()){
                showMessageText(getString(R.string.message_signature))
            }else{
                submitSignature()
            }

        }
        signatureBox.setOnClickListener {
            val view = layoutInflater.inflate(R.layout.dialog_signature, null)
            context?.let {
                val bottomSheetDialog = BottomSheetDialog(it)

                with(bottomSheetDialog) {
                    setContentView(view)
                    // Clears the background of the sheet container so only the inflated layout's
                    // own background is drawn.
                    window!!.findViewById<View>(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent)
                    val ivDismiss = view.findViewById<ImageView>(R.id.iv_dismiss)
                    val signatureView = view.findViewById<DtacSignaturePad>(R.id.signature_view)
                    val tvClear = view.findViewById<TextView>(R.id.button_clear)
                    val btnSave = view.findViewById<Button>(R.id.btn_save)
                    // A new sheet starts with an empty pad.
                    signatureSigned = false
                    signatureView.setOnSignedListener(object : SignaturePad.OnSignedListener {
                        override fun onSigned() {
                            signatureSigned = true
                        }

                        override fun onClear() {
                            signatureSigned = false
                        }

                        override fun onStartSigning() {}
                    })
                    // The view only has a parent after setContentView above, so this lookup must
                    // stay after it.
                    val parent = view.parent as View
                    val behavior = BottomSheetBehavior.from(parent)
                    behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                        override fun onSlide(bottomSheet: View, slideOffset: Float) {}

                        override fun onStateChanged(bottomSheet: View, newState: Int) {
                            // Keep the sheet expanded while the user drags on the signature pad
                            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                            }
                        }
                    }
                    )
                    // saveSignature checks whether the pad was signed and only then writes the
                    // files and closes the sheet.
                    btnSave.setOnClickListener(View.OnClickListener { v: View? ->
                        saveSignature(
                            signatureView,
                            bottomSheetDialog
                        )
                    })
                    tvClear.setOnClickListener { v: View? -> signatureView.clear() }
                    ivDismiss.setOnClickListener(View.OnClickListener { v: View? ->
                        bottomSheetDialog.dismiss()
                    })
                    show()
                }
            }
        }
    }

    /**
     * When no verification is required, code i is ignored: if both checks passed the registration
     * is submitted, otherwise the step is reset and ID capture restarts. When verification is
     * required, only code 2 acts; it passes the first image name from the view model's list to the
     * camera, or a null extra if the list is null or empty.
     */
    override fun onDialogCancel(i: Int) {
        if(!viewModel.isVerificationRequired()){
            if (isPrimaryVerified() && isSecondaryVerified()){
                viewModel.submitRegistration()
            }else{
                resetAndNavigate()
            }

        } else {
            when(i){
                2 -> {
                    val image = viewModel.getImageList()?.let { requireRegistrationActivity().getImageNames(it).firstOrNull() }

                    Intent(context, CameraActivity::class.java).apply {
                        putExtra("EXTRA_IMAGE_NAME", image)
                    }.also {
                        // Request code 123 is matched again in onActivityResult.
                        startActivityForResult(it, 123)
                    }
                }
            }
        }
    }

    /**
     * Always goes to SIM scanning, whatever code the dialog passed.
     */
    override fun onConfirm(i: Int, v: Void?) {
        navigateToScanSim()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled captures and other request codes are ignored. On success the preview screen
        // opens and the capture index goes back to 0.
        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            requireRegistrationActivity().replaceFragmentWithBackStack(PreviewImageFragment.newInstance(""), null)
            viewModel.setCaptureIndex(0)
        }
    }

    /**
     * Reloads the preview file; the presenter then answers through showImages.
     */
    override fun onBitmapSaved() {
        previewImagePresenter.displayImage("signature.jpg")
    }

    /**
     * Only the first array is drawn; first() throws NoSuchElementException if none is passed.
     */
    override fun showImages(vararg bytes: ByteArray) {
        ImageLoader.with(this@MrtrPostpaidConsentXSimFragment)
            .load(bytes.first())
            .transition(DrawableRequestOptions.createDefault())
            .into(requireView().findViewById<ImageView>(ViewIds.ivSignature))
    }

    fun showErrorMessage(message: String) {
    }

    /**
     * Resolved on each access through the activity cast, so it is only valid while the fragment is
     * attached.
     */
    private val viewModel: MrtrPostpaidRegistrationViewModel
        get() = requireRegistrationActivity().viewModel

    private fun requireRegistrationActivity(): MrtrPostpaidRegistrationActivity {
        return activity as MrtrPostpaidRegistrationActivity
    }

    private fun showPdf(base64: String) {
        // Releases the previously loaded document before the new one replaces it.
        pdfView.recycle()

        // Base64.decode throws IllegalArgumentException if the string is not valid Base64.
        pdfView.fromBytes(Base64.decode(base64, Base64.DEFAULT))
            .pageFitPolicy(FitPolicy.WIDTH)
            .enableSwipe(true)
            .enableDoubletap(true)
            .load()
    }

    private fun showConfirmDialog(code: Int) {
        val dialog = CustomDialogBoxConfirm.Builder()
            .setLayout(R.layout.layout_dialog_warning)
            .setTitle(R.string.warning)
            .setMessage(R.string.customer_dialog_already)
            .setButtonText(R.string.customer_dialog_close)
            .setCancelable(false)
            .build()
        // The code is handed back in onDialogCancel and onConfirm, which decide the next
        // step from it.
        dialog.setTargetFragment(this, code)
        // When the fragment is detached, fragmentManager is null and no dialog is shown.
        fragmentManager?.let {
            dialog.show(it, null)
        }
    }

    private fun saveSignature(view: DtacSignaturePad, dialog: BottomSheetDialog) {

        if (!signatureSigned) {
            showMessageText(resources.getString(R.string.message_signature_unsigned))
            return
        }
        // Two images are kept: the full pad bitmap is saved as a JPEG for the preview, and the
        // bare strokes are saved as a PNG for upload.
        val bitmap = view.signatureBitmap
        val signaturePure = view.pureSignatureBitmap
        val bitmapCollection = BitmapCollection("signature.jpg", bitmap)
        val signaturePureBitmap = BitmapCollection("signature_pure.png", signaturePure)

        // The preview is refreshed later through onBitmapSaved, not here.
        saveBitmapPresenter.saveBitmap(bitmapCollection)
        saveBitmapPresenter.savePureBitmap(signaturePureBitmap)
        tvSignatureTextHelper.makeGone()
        dialog.dismiss()
        btnConfirm.requestFocus()
        signatureSigned = false
    }

    private fun submitSignature(){
        // If the PNG is missing, nothing is uploaded and no message is shown; Confirm has already
        // checked that both files exist.
        fileUtil.getFile("signature_pure.png")?.let(viewModel::uploadSignature)
    }

    /**
     * Null and statuses other than LOADING or DISMISS fall through the else branch and do nothing.
     */
    private fun handleStatus(statusResource: StatusResource?) {
        when (statusResource) {
            StatusResource.LOADING -> {
                showLoading()
            }
            StatusResource.DISMISS -> {
                hideLoading()
            }
            else -> {
            }
        }
    }

    /**
     * Unlike the other navigation helpers, this one and the next replace the fragment without a
     * back-stack entry, so Back does not return here.
     */
    private fun navigateToRetake() {
        requireRegistrationActivity().replaceFragment(FaceRecognitionFragment.newInstance())
    }

    private fun navigateToFaceRecognition() {
        requireRegistrationActivity().replaceFragment(MrtrPostpaidFaceRecognitionFragment.newInstance())
    }

    private fun navigateToNextScreen() {
        requireRegistrationActivity().replaceFragmentWithBackStack(MrtrPostpaidSignatureFragment.newInstance(), null)
    }

    private fun navigateToScanSim() {
        requireRegistrationActivity().replaceFragmentWithBackStack(MrtrPostpaidScanSimFragment.newInstance(), null)
    }

    /**
     * The step is reset before leaving, unlike the ID-capture branch in proceedAfterConsent, which
     * keeps the current step.
     */
    private fun resetAndNavigate() {
        viewModel.setRegistrationStep(RegistrationStep.INITIAL)
        requireRegistrationActivity().replaceFragmentWithBackStack(IdCardCaptureFragment.newInstance(), null)
    }

    /**
     * For example, if either check has not passed, verification is required and faces can be
     * compared, the screen goes to face recognition when compare.jpg exists and to
     * FaceRecognitionFragment when it does not. If faces cannot be compared, the code 2 dialog is
     * shown instead.
     */
    private fun proceedAfterConsent() {
        if(isPrimaryVerified() && isSecondaryVerified()){
            viewModel.submitRegistration()
        }else{
            when(viewModel.isVerificationRequired()){
                true -> {
                    when(viewModel.canCompareFace()){
                        true -> {
                            if(fileUtil.hasFile("compare.jpg")) {
                                navigateToFaceRecognition()
                            } else {
                                navigateToRetake()
                            }
                        }
                        false -> {
                            showConfirmDialog(2)
                        }
                    }

                }
                false -> {
                    requireRegistrationActivity()
                        .replaceFragmentWithBackStack(IdCardCaptureFragment.newInstance(), null)
                }
            }
        }

    }

    private fun showErrorDialog(errorCollection: ErrorCollection) {
        // The dialog's action finishes the host activity, which ends the whole registration flow.
        val errorDialog = ErrorDialog(activity) {
            finishHostActivity()
        }

        // Optional fields are set only when present; an exception from any setter skips the
        // remaining fields, but the dialog is still shown.
        try {
            errorDialog.setDescription(errorCollection.desc)
            errorDialog.setCode(errorCollection.code)

            errorCollection.responseDateTime?.let {
                errorDialog.setDateTime(it)
            }

            errorCollection.additionalInfo?.let {
                errorDialog.setAdditionalInfo(it)
            }

            errorCollection.systemMessage?.let {
                errorDialog.setSystemMessage(it)
            }

        } catch (e: Exception) {
            val message = "ServerErrorException class cast error : ${e.message}"
        }

        errorDialog.show()
    }

    private fun finishHostActivity() {
        requireRegistrationActivity().finish()
    }

    private fun initTextViews() {
        tvSignatureHelper.makeGone()
        tvConsentTitle.text = (getString(R.string.title_consent))
    }

    /**
     * Both files are required, because one serves the preview and the other the upload.
     */
    private fun isSignatureSaved(): Boolean{
        return fileUtil.hasFile("signature.jpg")
                && fileUtil.hasFile("signature_pure.png")
    }

    private fun isPrimaryVerified(): Boolean{
        return viewModel.isPrimaryPassed()
    }

    private fun isSecondaryVerified(): Boolean{
        return viewModel.isSecondaryPassed()
    }

    private fun bindViews(view: View) {
        pdfView = view.findViewById(R.id.pdfView)
        tvSignatureTextHelper = view.findViewById(R.id.tvSignatureTextHelper)
        tvSignatureHelper = view.findViewById(R.id.tvSignatureHelper)
        signatureBox = view.findViewById(R.id.signatureBox)
        btnConfirm = view.findViewById(R.id.btnConfirm)
        tvConsentTitle = view.findViewById(R.id.dtacFontTextView18)
    }

    /**
     * A fixed name returned to BaseFragment for this screen.
     */
    override fun getScreenName(): String {
        return "Postpaid Regis Mrtr: ConsentXSim"
    }
}
