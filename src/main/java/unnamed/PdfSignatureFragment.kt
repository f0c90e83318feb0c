/*
 * Shows a consent PDF that arrives as Base64 from the postpaid view model, collects a signature in
 * a bottom sheet and hands it to the view model before moving on in the eSIM flow. onAttach calls
 * the navigator and then attaches both lateinit presenters. Saving the pad writes two image files,
 * and onBitmapSaved reloads signature.jpg into the preview. Confirming uploads signature_pure.png,
 * which sets off a LiveData chain bound in onResume: a saved template starts the blacklist check,
 * and its success picks the next screen or opens a dialog.
 */
package unnamed

import com.github.gcacace.signaturepad.views.SignaturePad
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
import com.google.android.material.bottomsheet.BottomSheetDialog

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.bitmap.BitmapCollection
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.view.activity.CameraActivity
import th.co.fensalia.android.dtacone.view.activity.eSIM.ESimActivity
import th.co.fensalia.android.dtacone.view.fragment.eSIM.facerecog.ESimFaceRecognitionFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.imei.ESimPostpaidScanIMEIFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.multiple_photo.ESimOptionalImageFragment
import th.co.fensalia.android.dtacone.viewmodel.esim.ESimPostpaidViewModel
import th.co.fensalia.android.dtacone.viewmodel.esim.ESimViewModel
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import th.co.fensalia.android.dtacone.widget.view.DtacSignaturePad

class PdfSignatureFragment : BaseFragment(),
    PreviewImagePresenter.PreviewCallback,
    SaveBitmapPresenter.SaveListener,
    CustomDialogBoxConfirm.ConfirmListener<Void> {

    private fun getESimActivity(): ESimActivity {
        return activity as ESimActivity
    }

    private fun getESimViewModel(): ESimViewModel {
        return getESimActivity().eSimViewModel
    }

    private fun getPostpaidViewModel(): ESimPostpaidViewModel {
        return getESimActivity().eSimPostpaidViewModel
    }

    /**
     * These are public lateinit fields. The presenters are first read in onAttach and fileUtil in
     * onActivityCreated, and reading any of them unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var previewImagePresenter: PreviewImagePresenter
    lateinit var fileUtil: FileUtil
    lateinit var saveBitmapPresenter: SaveBitmapPresenter
    /**
     * Bound by bindViews from onCreateView, so they exist only once the view has been inflated.
     */
    private lateinit var pdfView: PDFView
    private lateinit var tvSignatureTextHelper: DtacFontTextView
    private lateinit var tvSignatureHelper: DtacFontTextView
    private lateinit var btnConfirm: DtacFontButton
    private lateinit var signatureBox: FrameLayout
    /**
     * Set on the first SUCCESS delivery of the template, even one without data. After that,
     * onResume redraws the PDF from the LiveData's current value instead of observing it again.
     */
    private var pdfLoaded = false
    /**
     * True while the pad holds strokes: onSigned sets it, onClear and a new sheet reset it, and
     * saveSignature refuses to save while it is false.
     */
    private var hasSigned = false

    companion object {
        fun newInstance(): PdfSignatureFragment {
            // The arguments are an empty Bundle, and nothing in this class reads them.
            val args = Bundle()
            val fragment = PdfSignatureFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // The navigator call runs before attachView because the presenter fields are first read on
        // the next two lines.
        DependencyInjector.launchNavigator(activity, ESimNavigator::class.java).showPdfSignature(this)
        saveBitmapPresenter.attachView(this)
        previewImagePresenter.attachView(this)
    }

    override fun onBitmapSaved() {
        // Reloading the file from disk replaces the preview with the signature that was just
        // saved.
        previewImagePresenter.displayImage("signature.jpg")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_pdf_signature, container, false)
        bindViews(view)
        return view
    }

    private fun bindViews(view: View) {
        pdfView = view.findViewById(R.id.pdfView)
        tvSignatureTextHelper = view.findViewById(R.id.tvSignatureTextHelper)
        tvSignatureHelper = view.findViewById(R.id.tvSignatureHelper)
        signatureBox = view.findViewById(R.id.signatureBox)
        btnConfirm = view.findViewById(R.id.btnConfirm)
    }

    override fun onResume() {
        super.onResume()
        val postpaidViewModel = getPostpaidViewModel()
        // The observers of the previous resume are removed first, so each is held once.
        postpaidViewModel.blacklistSharingConsentTemplateLiveData.removeObservers(viewLifecycleOwner)
        postpaidViewModel.saveConsentTemplateLiveData.removeObservers(viewLifecycleOwner)
        postpaidViewModel.checkBlacklistSharingLiveData.removeObservers(viewLifecycleOwner)
        postpaidViewModel.navigateExtraAdvanceLiveData.removeObservers(viewLifecycleOwner)
        postpaidViewModel.showErrorMessageLiveData.removeObservers(viewLifecycleOwner)
        postpaidViewModel.loadingStatusLiveData.removeObservers(viewLifecycleOwner)
        // getContentIfNotHandled hands each event out only once, so a template shown on an earlier
        // resume would not arrive again; the raw data is read from value instead.
        if (pdfLoaded) {
            postpaidViewModel.blacklistSharingConsentTemplateLiveData.value
                ?.data?.let(::showPdf)
        } else {
            postpaidViewModel.blacklistSharingConsentTemplateLiveData.observe(viewLifecycleOwner) { resource ->
                val content = resource?.getContentIfNotHandled()
                // Statuses other than SUCCESS are ignored, and pdfLoaded stays false so the next
                // resume observes again.
                if (content != null && content.status == StatusResource.SUCCESS) {
                    content.data?.let(::showPdf)
                    pdfLoaded = true
                }
            }
        }
        // The chain runs in this order: a saved consent template calls the blacklist-sharing API,
        // and that check's success leads to checkSignatureAndProceed.
        postpaidViewModel.saveConsentTemplateLiveData.observe(viewLifecycleOwner) { resource ->
            val content = resource?.getContentIfNotHandled()
            if (content != null && content.status == StatusResource.SUCCESS) {
                postpaidViewModel.callCheckBlacklistSharingApi()
            }
        }
        postpaidViewModel.checkBlacklistSharingLiveData.observe(viewLifecycleOwner) { resource ->
            val content = resource?.getContentIfNotHandled()
            if (content != null && content.status == StatusResource.SUCCESS) {
                checkSignatureAndProceed()
            }
        }
        postpaidViewModel.navigateExtraAdvanceLiveData.observe(viewLifecycleOwner) { resource ->
            val content = resource?.getContentIfNotHandled()
            if (content != null && content.status == StatusResource.SUCCESS) {
                navigateToCompare()
            }
        }
        postpaidViewModel.showErrorMessageLiveData.observe(viewLifecycleOwner) { resource ->
            val content = resource?.getContentIfNotHandled()
            if (content != null && content.status == StatusResource.SUCCESS) {
                content.data?.let(::showServerErrors)
            }
        }
        // Loading status is not wrapped as a one-time event, so every emission reaches
        // handleStatus.
        postpaidViewModel.loadingStatusLiveData.observe(viewLifecycleOwner) { handleStatus(it) }
    }

    override fun showImages(vararg image: ByteArray) {
        // Only the first image is loaded. The !! throws if the fragment has no view or the layout
        // has no img_preview.
        Glide.with(this)
            .load(image.firstOrNull())
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(view?.findViewById<ImageView>(R.id.img_preview)!!)
    }

    private fun navigateToCompare() {
        // Whether compare.jpg exists decides which of the activity's two replace methods opens the
        // price screen.
        if (fileUtil.hasFile("compare.jpg")) {
            getESimActivity().replaceFragment(ESimPriceFragment.newInstance())
        } else {
            getESimActivity().replaceFragmentWithBackStack(ESimPriceFragment.newInstance(), null)
        }
    }

    private fun checkSignatureAndProceed() {
        val isBarcodeFlow = getPostpaidViewModel().isEsimBarcodeFlow()
        // The two branches cover both values of the flag. In the barcode flow with an ID-card face
        // scan, compare.jpg decides between face recognition and the customer camera. Without a
        // face scan, the confirm dialog opens with request code 2. Outside the barcode flow, the
        // ID card camera opens with a back stack entry.
        when {
            isBarcodeFlow -> {
                if (getPostpaidViewModel().hasIdCardFaceScan()) {
                    if (fileUtil.hasFile("compare.jpg")) {
                        navigateToFaceRecognition()
                    } else {
                        navigateToSignature()
                    }
                } else {
                    showConfirmDialog(2)
                }
            }
            !isBarcodeFlow -> {
                getESimActivity().replaceFragmentWithBackStack(ESimIdCardCameraFragment.create(), null)
            }
        }
    }

    override fun getScreenName(): String = PdfSignatureFragment::class.java.name

    private fun showServerErrors(errorCollection: ErrorCollection) {
        // Closing this dialog finishes the whole activity, not just this screen.
        val errorDialog = ErrorDialog(activity) { finishActivity() }
        // Description and code are always set, and the three optional fields only when they are
        // non-null. An exception from any setter is caught, so the dialog still shows with
        // whatever was set before it.
        try {
            errorDialog.setDescription(errorCollection.desc)
            errorDialog.setCode(errorCollection.code)
            if (errorCollection.responseDateTime != null) errorDialog.setResponseDateTime(errorCollection.responseDateTime)
            if (errorCollection.additionalInfo != null) errorDialog.setAdditionalInfo(errorCollection.additionalInfo)
            if (errorCollection.systemMessage != null) errorDialog.setSystemMessage(errorCollection.systemMessage)
        } catch (e: Exception) {
            val errorMessage = "ServerErrorException class cast error : " + e.message
        }
        errorDialog.show()
    }

    override fun onCancel(requestCode: Int) {
        // Request code 2 comes from the dialog in checkSignatureAndProceed. Its try-again button
        // opens CameraActivity with code 123 and passes the first uploaded image name, or null
        // when there are no names or none match.
        when (requestCode) {
            2 -> {
                val imageFileNames = getPostpaidViewModel().uploadedImageNames
                val imageFile = imageFileNames?.let { getESimActivity().getImageNames(it).firstOrNull() }
                val intent = Intent(context, CameraActivity::class.java)
                intent.putExtra("EXTRA_IMAGE_NAME", imageFile)
                startActivityForResult(intent, 123)
            }
        }
    }

    override fun onDialogConfirmed(requestCode: Int, attachment: Void?) {
        // Confirmation goes to IMEI scanning whatever the request code.
        navigateToScanIMEI()
    }

    private fun navigateToScanIMEI() {
        getESimActivity().replaceFragmentWithBackStack(
            ESimPostpaidScanIMEIFragment.newInstance(), null
        )
    }

    private fun showPdf(content: String) {
        // The previous document is recycled before the Base64 content is decoded into bytes.
        // Malformed Base64 makes decode throw IllegalArgumentException. Pages fit the view's
        // width.
        pdfView.recycle()
        val asset = Base64.decode(content, Base64.DEFAULT)
        pdfView.fromBytes(asset)
            .pageFitPolicy(FitPolicy.WIDTH)
            .enableSwipe(true)
            .enableDoubletap(true)
            .load()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // When both signature files are left from an earlier visit, the preview shows the saved
        // signature and the placeholder hint is hidden.
        if (hasSignatureFiles()) {
            previewImagePresenter.displayImage("signature.jpg")
            tvSignatureTextHelper.makeGone()
        }
        btnConfirm.isFocusableInTouchMode = true
        // Confirm needs both files on disk, not just a drawn pad. It then uploads
        // signature_pure.png, which starts the LiveData chain bound in onResume.
        btnConfirm.setOnClickListener {
            if (!hasSignatureFiles()) {
                showMessageText("กรุณาเซ็นยินยอมเพื่อขอตรวจสอบสิทธิ์ส่วนลดค่าเครื่องค่ะ")
                return@setOnClickListener
            }
            saveSignatureFile()
        }
        // Each tap builds a new sheet, pad and listeners; nothing is reused from a previous tap.
        signatureBox.setOnClickListener {
            val bottomSheetView = layoutInflater.inflate(
                R.layout.bottom_sheet_signature, null
            )
            // No sheet is shown while the fragment has no context.
            val bottomSheetDialog = context?.let { BottomSheetDialog(it) }
            bottomSheetDialog?.apply {
                setContentView(bottomSheetView)
                val designBottomSheet = window!!.findViewById<View>(
                    R.id.design_bottom_sheet
                )
                // Clearing the default sheet background lets the inflated layout's own background
                // show.
                designBottomSheet.setBackgroundResource(android.R.color.transparent)
                val btnDismiss = bottomSheetView.findViewById<ImageView>(R.id.btn_dismiss)
                val signaturePad = bottomSheetView.findViewById<DtacSignaturePad>(R.id.sign_pad)
                val btnClear = bottomSheetView.findViewById<TextView>(R.id.btn_clear)
                val btnConfirm = bottomSheetView.findViewById<Button>(R.id.btn_confirm)
                // A new sheet starts with an empty pad.
                hasSigned = false
                signaturePad.setOnSignedListener(object : SignaturePad.OnSignedListener {
                    override fun onSigned() {
                        hasSigned = true
                    }

                    override fun onClear() {
                        hasSigned = false
                    }

                    override fun onStartSigning() {}
                })
                // The inflated view gets its container as parent only after setContentView, so
                // this lookup has to follow that call.
                val parent = bottomSheetView.parent as View
                val behavior = BottomSheetBehavior.from(parent)
                // Keep the sheet expanded instead of letting it be dragged down.
                behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        if (newState == BottomSheetBehavior.STATE_DRAGGING) behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                    }
                })
                // This btnConfirm is the sheet's own button, which shadows the fragment field of
                // the same name.
                btnConfirm.setOnClickListener { saveSignature(signaturePad, this) }
                btnClear.setOnClickListener { signaturePad.clear() }
                btnDismiss.setOnClickListener { this.dismiss() }
                show()
            }
        }
    }

    /**
     * cameraRequestCode is stored as the target request code and returned through
     * onCancel (the dialog's try-again button). The dialog cannot be cancelled, and nothing is shown without a
     * FragmentManager.
     */
    private fun showConfirmDialog(cameraRequestCode: Int) {
        val builder = CustomDialogBoxConfirm.CustomDialogBoxConfirmBuilder()
            .setLayout(R.layout.dialog_id_card)
            .setMessage(R.string.take_scan_photo_message)
            .setConfirmText(R.string.proceed)
            .setCancelText(R.string.try_again)
            .setCancelable(false)
        val dialog = builder.build()
        dialog.setTargetFragment(this, cameraRequestCode)
        // Target fragment and request code are set before showing, so the dialog's buttons call
        // back into onCancel or onDialogConfirmed with code 2.
        fragmentManager?.let { dialog.show(it, null) }
    }

    /**
     * 123 is the CameraActivity code from onCancel. On success the flow moves to optional
     * images and the step index resets to 0.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            getESimActivity().replaceFragmentWithBackStack(
                ESimOptionalImageFragment.newInstance(""), null
            )
            getESimViewModel().setStep(0)
        }
    }

    private fun saveSignatureFile() {
        // When getFile returns null, nothing is uploaded and no message is shown.
        fileUtil.getFile("signature_pure.png")?.let {
            getPostpaidViewModel().saveConsentTemplateWithSignature(it)
        }
    }

    private fun saveSignature(signatureView: DtacSignaturePad, dialog: BottomSheetDialog) {
        if (!hasSigned) {
            showMessageText(resources.getString(R.string.signature_message))
            return
        }
        // Two files are written: signature.jpg from getSignatureBitmap, used by the preview, and
        // signature_pure.png from getPureSignatureBitmap, used for the upload.
        val signPadBitmap = BitmapCollection(
            "signature.jpg",
            signatureView.getSignatureBitmap()
        )
        val signPadBitmapWithoutBg = BitmapCollection(
            "signature_pure.png",
            signatureView.getPureSignatureBitmap()
        )
        saveBitmapPresenter.saveBitmap(signPadBitmap)
        saveBitmapPresenter.savePureBitmap(signPadBitmapWithoutBg)
        // The hint is hidden and the sheet closed right away, without waiting for the save to
        // finish.
        tvSignatureTextHelper.makeGone()
        dialog.dismiss()
        // Focus moves to the fragment's confirm button, which onActivityCreated made focusable in
        // touch mode.
        btnConfirm.requestFocus()
    }

    private fun hasSignatureFiles(): Boolean {
        // Both files must exist; either one on its own counts as not signed.
        return fileUtil.hasFile("signature.jpg") && fileUtil.hasFile("signature_pure.png")
    }

    private fun navigateToSignature() {
        getESimActivity().replaceFragment(ESimCustomerCameraFragment.newInstance())
    }

    private fun navigateToFaceRecognition() {
        getESimActivity().replaceFragment(ESimFaceRecognitionFragment.newInstance())
    }

    private fun handleStatus(status: StatusResource?) {
        // Any other status, including null, leaves the loading view unchanged.
        when (status) {
            StatusResource.LOADING -> showLoading()
            StatusResource.DISMISS -> dismissLoading()
            else -> {}
        }
    }

    /**
     * A signature that could not be saved (none drawn) shows the helper; message is not used.
     */
    override fun showError(message: String) {
        tvSignatureHelper.makeVisible()
    }

    private fun finishActivity() {
        getESimActivity().finish()
    }

    // BaseFragment's loading view and SaveBitmapPresenter.SaveListener both bring showLoading and
    // hideLoading; the screen uses BaseFragment's.
    override fun showLoading() = super<BaseFragment>.showLoading()

    override fun hideLoading() = super<BaseFragment>.hideLoading()
}
