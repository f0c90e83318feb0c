/*
 * Shows the postpaid eSIM consent as a PDF decoded from Base64, collects the customer's signature
 * on a pad in a bottom sheet, and after the signature is merged into the consent, picks the next
 * screen of the flow. The PDF, upload and merge results, navigation events and loading status come
 * from the host activity's shared postpaid view model; validation events and errors come from an
 * activity-scoped packages view model. A saved signature exists as two files: a composite image
 * that is previewed through ImagePreviewPresenter, and a pure image that Confirm sends to
 * mergeConsentWithSignature. The injected fields must be set by the end of onAttach, because
 * onCreate already reads the factory. onCreateView binds the views, and onActivityCreated
 * registers every observer against the view lifecycle.
 */
package th.co.fensalia.android.dtacone.view.fragment.eSIM.consentXSim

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

import androidx.lifecycle.Observer

import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.util.FitPolicy
import com.google.android.material.bottomsheet.BottomSheetBehavior

import javax.inject.Inject

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.bitmap.BitmapCollection
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.livedata.EventObserver
import th.co.fensalia.android.dtacone.view.activity.CameraActivity
import th.co.fensalia.android.dtacone.view.activity.eSIM.ESimActivity
import th.co.fensalia.android.dtacone.view.fragment.eSIM.facerecog.ESimFaceRecognitionFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.imei.ESimPostpaidScanIMEIFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.multiple_photo.ESimOptionalImageFragment
import th.co.fensalia.android.dtacone.viewmodel.esim.ESimPostpaidPackagesViewModel
import th.co.fensalia.android.dtacone.viewmodel.esim.ESimPostpaidViewModel
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import th.co.fensalia.android.dtacone.widget.view.DtacSignaturePad

import unnamed.BaseFragment
import com.github.gcacace.signaturepad.views.SignaturePad
import unnamed.ConstantCodes
import unnamed.DatabaseFiles
import unnamed.DrawableRequestOptions
import unnamed.ErrorDialog
import unnamed.ESimCustomerCameraFragment
import unnamed.ESimNavigator
import unnamed.ESimIdCardCameraFragment
import unnamed.ESimPostpaidPackagesViewModelFactory
import unnamed.ImageLoader
import unnamed.ImagePreviewPresenter
import unnamed.Injector
import unnamed.PdfSignatureFragment
import unnamed.SaveBitmapPresenter
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.lifecycle.ViewModelProvider
import unnamed.makeGone

/**
 * Acts as the listener for bitmap saves, the view for image previews, and the target of the
 * confirm dialog, so those three callbacks all land in this class.
 */
class ESimPostpaidConsentXSimFragment : BaseFragment(), SaveBitmapPresenter.SaveListener,
    ImagePreviewPresenter.PreviewImageView, CustomDialogBoxConfirm.ConfirmListener<Void> {
    companion object {
        /**
         * Composite signature file: it is previewed in imgSignature and deleted once the signature
         * upload succeeds.
         */
        private const val SIGNATURE_IMAGE_NAME = "signature.jpg"
        /**
         * Pure signature file: this is the one handed to the merge call on Confirm.
         */
        private const val PURE_SIGNATURE_IMAGE_NAME = "signature_pure.png"
        /**
         * Whether this file exists decides between face recognition and retaking the photo in
         * proceedToNextStep.
         */
        private const val COMPARE_IMAGE_NAME = "compare.jpg"
        private const val EXTRA_IMAGE_NAME = "EXTRA_IMAGE_NAME"
        /**
         * Request code that onActivityResult matches before reacting to a camera result.
         */
        private const val ESIM_CAMERA_REQUEST_CODE = 123
        /**
         * Dialog category, passed as the confirm dialog's target request code and compared in
         * onCancel.
         */
        private const val CONFIRM_DIALOG_ESIM_CAMERA = 2

        /**
         * Arguments start as an empty Bundle; the screen reads no arguments.
         */
        fun getInstance(): ESimPostpaidConsentXSimFragment {
            val fragment = ESimPostpaidConsentXSimFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    @Inject
    lateinit var previewImagePresenter: ImagePreviewPresenter

    @Inject
    lateinit var eSimPostpaidPackagesViewModelFactory: ESimPostpaidPackagesViewModelFactory

    private lateinit var eSimPostpaidPackagesViewModel: ESimPostpaidPackagesViewModel

    @Inject
    lateinit var fileUtil: DatabaseFiles

    @Inject
    lateinit var saveBitmapPresenter: SaveBitmapPresenter

    /**
     * The `as` cast throws if the fragment is detached or hosted by another activity, so read it
     * only while attached.
     */
    private val parentActivity: ESimActivity get() = activity as ESimActivity

    private lateinit var pdfView: PDFView
    private lateinit var tvSignatureTextHelper: DtacFontTextView
    private lateinit var tvConsentTitle: DtacFontTextView
    private lateinit var tvSignatureHelper: DtacFontTextView
    private lateinit var btnConfirm: DtacFontButton
    private lateinit var signatureBox: FrameLayout

    /**
     * Set to true only after a SUCCESS template resource arrives; it switches onStart between
     * observing the template and reusing the cached value.
     */
    private var pdfLoaded = false
    /**
     * True only while the pad holds a stroke made since the sheet opened or was last cleared;
     * saveSignature checks it.
     */
    private var isSigned = false

    // Shared postpaid view model of the host activity
    private val postpaidViewModel: ESimPostpaidViewModel
        get() = parentActivity.eSimPostpaidViewModel

    /**
     * Only the first byte array is loaded; requireView throws if it runs while the fragment has no
     * view.
     */
    override fun showImages(vararg image: ByteArray) {
        ImageLoader.with(this)
            .load(
                image.first()
            )
            .transition(DrawableRequestOptions.createDefault())
            .into(requireView().findViewById<ImageView>(R.id.imgSignature))
    }

    fun showMessage(message: String) {

    }

    /**
     * Once a save completes, the preview presenter is asked to display the composite signature
     * file again.
     */
    override fun onBitmapSaved() {
        previewImagePresenter.displayImage(SIGNATURE_IMAGE_NAME)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            // Scoped to the activity, so fragments of the same activity share this view model.
            // onActivityCreated reads it, so it must be set here.
            eSimPostpaidPackagesViewModel = ViewModelProvider(it, eSimPostpaidPackagesViewModelFactory)
                .get(ESimPostpaidPackagesViewModel::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // bindViews must run before setupSignatureHelper, which writes to the bound fields.
        val view = inflater.inflate(R.layout.esim_postpaid_consent_xsim_layout, container, false)
        bindViews(view)
        setupSignatureHelper()
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // When the view is recreated, a signature whose two files are both still present is shown
        // again and the helper text stays hidden.
        if (isSignatureSaved()) {
            previewImagePresenter.displayImage(SIGNATURE_IMAGE_NAME)
            tvSignatureTextHelper.makeGone()
        }

        // This lets the requestFocus call in saveSignature move focus to the button after a save.
        btnConfirm.isFocusableInTouchMode = true
        btnConfirm.setOnClickListener { onConfirmClick(it) }
        signatureBox.setOnClickListener { onSignatureBoxClick(it) }
        // Observers use viewLifecycleOwner, which exists only after onCreateView, so they are
        // registered here and not in onCreate.
        observeViewModels()
    }

    override fun onStart() {
        super.onStart()

        // Example: on the first start pdfLoaded is false and the template is observed; a SUCCESS
        // renders it and sets the flag; on a later start the true branch renders the current value
        // directly, without adding another observer.
        pdfLoaded.let {
            when(it) {
                true -> {
                    postpaidViewModel
                        .consentXSimTemplateLiveData
                        .value
                        ?.data?.let { pdfBase64 ->
                            loadPdfFromBase64(pdfBase64)
                        }
                }
                false -> {
                    // This branch runs on every start until a SUCCESS arrives, so each such start
                    // registers another observer on the view lifecycle.
                    postpaidViewModel.consentXSimTemplateLiveData.observe(
                        viewLifecycleOwner,
                        Observer { handlePdfResource(it) }
                    )
                }
            }
        }
    }

    /**
     * Both view models can request navigation, and both push the event's fragment with its tag
     * onto the back stack; loading status from both feeds the same handleStatus.
     */
    private fun observeViewModels() {
        eSimPostpaidPackagesViewModel.eventObserver().observe(viewLifecycleOwner, EventObserver {
            parentActivity.replaceFragmentWithBackStack(it.createFragment(), it.tag)
        })

        eSimPostpaidPackagesViewModel.showExceptionAlertLiveData.observe(viewLifecycleOwner, Observer {
            handleErrorDialogResource(it)
        })

        eSimPostpaidPackagesViewModel.statusLiveData.observe(viewLifecycleOwner, Observer {
            handleStatusUpdate(it)
        })

        postpaidViewModel.navigateNextDataOf.observe(viewLifecycleOwner, EventObserver {
            parentActivity.replaceFragmentWithBackStack(it.createFragment(), it.tag)
        })

        postpaidViewModel.uploadSignatureLiveData.observe(viewLifecycleOwner, Observer {
            handleSignatureUploaded(it)
        })

        postpaidViewModel.mergeConsentXSimLiveData.observe(viewLifecycleOwner, Observer {
            handleNextStep(it)
        })

        postpaidViewModel.showTakeMorePhotoLiveData.observe(viewLifecycleOwner, Observer {
            handleConfirmDialogResource(it)
        })

        postpaidViewModel.showErrorMessageLiveData.observe(viewLifecycleOwner, Observer {
            handleErrorResource(it)
        })

        postpaidViewModel.statusLiveData.observe(viewLifecycleOwner, Observer {
            handleStatusChange(it)
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only an OK result for the eSIM camera request is handled; a cancelled or unrelated
        // result leaves the screen unchanged.
        if (requestCode == ESIM_CAMERA_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            parentActivity.replaceFragmentWithBackStack(
                ESimOptionalImageFragment.newInstance(""),null
            )
            // The optional image screen is opened with its photo count reset to 0.
            postpaidViewModel.setTakePhotoCount(0)
        }
    }

    private fun bindViews(view: View) {
        pdfView = view.findViewById(R.id.pdfView)
        tvSignatureTextHelper = view.findViewById(R.id.tvSignatureTextHelper)
        tvSignatureHelper = view.findViewById(R.id.tvSignatureHelper)
        signatureBox = view.findViewById(R.id.signatureBox)
        btnConfirm = view.findViewById(R.id.btnConfirm)
        // The consent title is the view with id dtacFontTextView18.
        tvConsentTitle = view.findViewById(R.id.dtacFontTextView18)
    }

    private fun setupSignatureHelper() {
        tvSignatureHelper.makeGone()
        tvConsentTitle.text = getString(R.string.esim_postpaid_consent_title)
    }

    /**
     * Confirm needs both signature files; with either one missing, only an error message is shown.
     */
    private fun onConfirmClick(view: View?) {
        if (!isSignatureSaved()) {
            showMessageText(getString(R.string.error_not_signature))
            return
        }
        uploadPureSignature()
    }

    /**
     * If the pure file is not found, nothing is sent; on success, the merge result comes back
     * through mergeConsentXSimLiveData to handleNextStep.
     */
    private fun uploadPureSignature() {
        fileUtil.getFile(PURE_SIGNATURE_IMAGE_NAME)?.let {
            postpaidViewModel.mergeConsentWithSignature(it)
        }
    }

    /**
     * Each tap builds a fresh sheet and pad; if the fragment has no context, the method returns
     * before anything is shown.
     */
    private fun onSignatureBoxClick(view: View?) {
        val dialogView = layoutInflater.inflate(
            R.layout.postpaid_esim_signature_fragment,
            null
        )

        val bottomSheetDialog = context?.let {
            BottomSheetDialog(it).apply {
                setContentView(dialogView)
                // window!! throws if the dialog has no window; the container is made transparent
                // so only the inflated layout's background shows.
                window!!.findViewById<View>(R.id.design_bottom_sheet)
                    .setBackgroundResource(android.R.color.transparent)
            }
        } ?: return

        val btnDismiss = dialogView.findViewById<ImageView>(R.id.btnDismiss)
        val signaturePad = dialogView.findViewById<DtacSignaturePad>(R.id.dtacSignature)
        val tvClearSignature = dialogView.findViewById<TextView>(R.id.tvClearSignature)
        val btnSaveSignature = dialogView.findViewById<Button>(R.id.btnSaveSignature)

        // A new sheet starts with an empty pad.
        isSigned = false

        signaturePad.setOnSignedListener(object : SignaturePad.OnSignedListener {
            override fun onSigned() {
                isSigned = true
            }

            override fun onClear() {
                isSigned = false
            }

            override fun onStartSigning() {
            }
        })

        // After setContentView, the sheet's container is dialogView's parent;
        // BottomSheetBehavior.from throws if that view does not carry a BottomSheetBehavior.
        val behavior = BottomSheetBehavior.from(
            dialogView.parent as View
        )
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Keep the sheet expanded so dragging draws on the pad instead of moving the sheet
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })

        // Save, clear and dismiss all act on this sheet's own pad and dialog instance.
        btnSaveSignature.setOnClickListener {
            onSaveSignatureClick(signaturePad, bottomSheetDialog, it)
        }

        tvClearSignature.setOnClickListener {
            onClearSignatureClick(signaturePad, it)
        }

        btnDismiss.setOnClickListener {
            onDismissSheetClick(bottomSheetDialog, it)
        }

        bottomSheetDialog.show()
    }

    private fun onDismissSheetClick(bottomSheetDialog: BottomSheetDialog, it: View) {
        bottomSheetDialog.dismiss()
    }

    private fun onClearSignatureClick(signaturePad: DtacSignaturePad, it: View) {
        signaturePad.clear()
    }

    private fun onSaveSignatureClick(signaturePad: DtacSignaturePad, bottomSheetDialog: BottomSheetDialog, it: View) {
        saveSignature(signaturePad, bottomSheetDialog)
    }

    /**
     * Example: the user draws (isSigned becomes true), taps clear (false), then taps save, and
     * gets error_signature_empty.
     */
    private fun saveSignature(
        signaturePad: DtacSignaturePad,
        bottomSheetDialog: BottomSheetDialog
    ) {

        // A save without any stroke since the sheet opened or was last cleared is rejected with a
        // message.
        if (!isSigned) {
            showMessageText(resources.getString(R.string.error_signature_empty))
            return
        }

        // The composite bitmap comes from getSignatureBitmap and the pure one from
        // getPureSignatureBitmap; each is saved under its own file name.
        val signatureBitmap = BitmapCollection(
            SIGNATURE_IMAGE_NAME,
            signaturePad.getSignatureBitmap()
        )

        val pureSignatureBitmap = BitmapCollection(
            PURE_SIGNATURE_IMAGE_NAME,
            signaturePad.getPureSignatureBitmap()
        )

        // Both saves go through the presenter; onBitmapSaved then refreshes the preview.
        saveBitmapPresenter.saveBitmap(signatureBitmap)
        saveBitmapPresenter.savePureBitmap(pureSignatureBitmap)

        tvSignatureTextHelper.makeGone()
        bottomSheetDialog.dismiss()
        btnConfirm.requestFocus()
        // Reset so that the next sheet cannot inherit a signed state.
        isSigned = false
    }

    /**
     * Uses the Activity overload; the navigator gets this fragment, and both presenters are
     * attached so that their callbacks reach it before onCreate runs.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        Injector.get(activity, ESimNavigator::class.java).showPostpaidConsentXSim(this)
        saveBitmapPresenter.attachView(this)
        previewImagePresenter.attachView(this)
    }

    /**
     * Outside the barcode flow, a package flow with multiple SIMs triggers the blacklist check,
     * and any other case resets the consent version and goes to the ID card camera. In the barcode
     * flow, only the eSIM camera category opens CameraActivity; any other category does nothing.
     */
    override fun onCancel(category: Int) {
        when(postpaidViewModel.isEsimBarcodeFlow()) {
            false -> {
                if (isPackageFlow() && isSimChangeFlow()) {
                    postpaidViewModel.callCheckExternalBlacklistFlagApi()
                }
                else {
                    resetAndNavigate()
                }
            }
            true -> {
                if (category == CONFIRM_DIALOG_ESIM_CAMERA) {
                    startActivityForResult(
                        Intent(context, CameraActivity::class.java).apply {
                            // The extra is the first name from getImageNames over the uploaded
                            // names, or null when there are no uploaded names or the list is
                            // empty.
                            putExtra(
                                EXTRA_IMAGE_NAME,
                                postpaidViewModel
                                    .getUploadedImageNames()?.let {
                                        parentActivity
                                            .getImageNames(
                                                it
                                            )
                                    }?.firstOrNull()
                            )
                        },
                        ESIM_CAMERA_REQUEST_CODE
                    )
                }
            }
        }
    }

    /**
     * Sets the consent version back to FIRST_CODE before reopening the ID card camera.
     */
    private fun resetAndNavigate() {
        postpaidViewModel.setConsentVersion(ConstantCodes.FIRST_CODE)
        parentActivity.replaceFragmentWithBackStack(
            ESimIdCardCameraFragment.create(), null
        )
    }

    /**
     * Reads the view model's isSharingConsentRequired flag.
     */
    private fun isPackageFlow(): Boolean {
        return postpaidViewModel.isSharingConsentRequired()
    }

    /**
     * Reads the view model's isMultipleSimFlow flag.
     */
    private fun isSimChangeFlow(): Boolean {
        return postpaidViewModel.isMultipleSimFlow()
    }

    /**
     * The dialog type is ignored; every positive confirmation runs the same validation path.
     */
    override fun onDialogConfirmed(type: Int, dialog: Void?) {
        proceedAfterValidation()
    }

    /**
     * With multiple SIMs, the IMEI scan screen opens; otherwise the stored SIM barcode response is
     * validated, and if there is none, the method stops without feedback.
     */
    private fun proceedAfterValidation() {
        val isMultipleSim = postpaidViewModel.isMultipleSimFlow()

        if (isMultipleSim) {
            parentActivity.replaceFragmentWithBackStack(
                ESimPostpaidScanIMEIFragment.newInstance(),
                null
            )
            return
        }

        val validateSimBarcodeData =
            postpaidViewModel.getSimBarcodeResponse()
            ?: return


        // What follows this call is handled by the packages view model observers registered in
        // observeViewModels.
        eSimPostpaidPackagesViewModel.validateSimBarcode(
            validateSimBarcodeData
        )
    }

    /**
     * Only LOADING and DISMISS change the loading view; SUCCESS, any other status and null are
     * ignored.
     */
    private fun handleStatus(status: StatusResource?) {
        when (status) {
            StatusResource.LOADING -> showLoading()
            StatusResource.DISMISS -> hideLoading()
            else -> {}
        }
    }

    /**
     * recycle drops any earlier document before the new bytes load; Base64.decode throws
     * IllegalArgumentException on malformed input.
     */
    private fun loadPdfFromBase64(base64: String) {
        pdfView.recycle()
        pdfView.fromBytes(
            Base64.decode(base64, Base64.DEFAULT)
        )
            .pageFitPolicy(FitPolicy.WIDTH)
            .enableSwipe(true)
            .enableDoubletap(true)
            .load()
    }

    /**
     * Both files must exist; after a successful upload the composite file is deleted, so this
     * returns false even if the pure file remains.
     */
    private fun isSignatureSaved(): Boolean {
        return fileUtil.hasFile(SIGNATURE_IMAGE_NAME) &&
            fileUtil.hasFile(PURE_SIGNATURE_IMAGE_NAME)
    }

    private fun handleStatusUpdate(status: StatusResource?) = handleStatus(status)

    /**
     * The fully qualified class name serves as the screen name.
     */
    override fun getScreenName(): String {
        return ESimPostpaidConsentXSimFragment::class.java.name
    }

    /**
     * The dismiss callback is null; optional fields are set only when non-null, and show() runs
     * after apply even if a setter throws.
     */
    private fun showErrorDialog(error: ErrorCollection) {
        ErrorDialog(activity, null).apply {
            try {
                setDesc(error.desc)
                setCode(error.code)

                if (error.responseDateTime != null) {
                    setResponseDateTime(error.responseDateTime)
                }

                if (error.additionalInfo != null) {
                    setAdditionalInfo(error.additionalInfo)
                }

                if (error.systemMessage != null) {
                    setSystemMessage(error.systemMessage)
                }

            } catch (e: Exception) {
                val errorMessage = "ServerErrorException class cast error : " + e.message
            }
        }.show()
    }

    /**
     * Same fields as showErrorDialog, but closing this dialog finishes the host activity.
     */
    private fun showErrorResultDialog(error: ErrorCollection) {
        ErrorDialog(activity) { finishActivity() }.apply {
            try {
                setDesc(error.desc)
                setCode(error.code)

                if (error.responseDateTime != null) {
                    setResponseDateTime(error.responseDateTime)
                }

                if (error.additionalInfo != null) {
                    setAdditionalInfo(error.additionalInfo)
                }

                if (error.systemMessage != null) {
                    setSystemMessage(error.systemMessage)
                }

            } catch (e: Exception) {
                val errorMessage = "ServerErrorException class cast error : " + e.message
            }
        }.show()
    }

    /**
     * An error is shown only when the resource's status is SUCCESS and it carries data.
     */
    private fun handleErrorDialogResource(errorResource: Resource<ErrorCollection>?) {
        errorResource
            ?.getContentIfNotHandled()
            ?.takeIf {
                it.status == StatusResource.SUCCESS
            }
            ?.run {
                data?.let { showErrorDialog(it) }
                ?: Unit
            }
    }

    private fun handleStatusChange(status: StatusResource?) = handleStatus(status)

    /**
     * pdfLoaded becomes true on any SUCCESS, even one with null data; later starts then take the
     * cached branch in onStart.
     */
    private fun handlePdfResource(pdfBase64Resource: Resource<String>?) {
        pdfBase64Resource?.getContentIfNotHandled()
            ?.takeIf {
                it.status == StatusResource.SUCCESS
            }?.run {
                data?.let(::loadPdfFromBase64)
                pdfLoaded = true
            }
    }

    /**
     * On success, the composite file is deleted before moving to PdfSignatureFragment, so
     * returning to this screen shows no saved signature.
     */
    private fun handleSignatureUploaded(signatureResource: Resource<*>?) {
        signatureResource
            ?.getContentIfNotHandled()
            ?.takeIf {
                it.status == StatusResource.SUCCESS
            }?.run {
                fileUtil.deleteFile(
                    SIGNATURE_IMAGE_NAME
                )
                parentActivity.replaceFragmentWithBackStack(
                    PdfSignatureFragment.newInstance(), null
                )
            }
    }

    /**
     * Only a SUCCESS merge continues the flow.
     */
    private fun handleNextStep(mergeResource: Resource<*>?) {
        mergeResource?.getContentIfNotHandled()
            ?.takeIf {
                it.status == StatusResource.SUCCESS
            }?.run {
                proceedToNextStep()
            }
    }

    /**
     * Example: package flow with multiple SIMs leads to the blacklist check and stops; not a
     * barcode flow leads to the ID card camera; barcode flow with a face scan and compare.jpg
     * present leads to face recognition, and without compare.jpg to retake; barcode flow without a
     * face scan shows the camera confirm dialog.
     */
    private fun proceedToNextStep() {

        if (isPackageFlow()) {
            if (isSimChangeFlow()) {
                postpaidViewModel.callCheckExternalBlacklistFlagApi()
                return
            }
        }

        // isEsimBarcodeFlow is read again for each branch, so exactly one branch runs only while
        // it returns the same value both times.
        postpaidViewModel.isEsimBarcodeFlow()
            .takeIf {
                it.not()
            }?.run {
                parentActivity.replaceFragmentWithBackStack(
                    ESimIdCardCameraFragment.create(),
                    null
                )
            }

        postpaidViewModel.isEsimBarcodeFlow()
            .takeIf {
                it
            }?.run {
                when (
                    postpaidViewModel.hasIdCardFaceScan()
                ) {
                    true -> {
                        when (fileUtil.hasFile(
                            COMPARE_IMAGE_NAME
                        )) {
                            true -> navigateToFaceRecognition()
                            false -> navigateToRetake()
                        }
                    }
                    false -> showConfirmDialog(
                        CONFIRM_DIALOG_ESIM_CAMERA
                    )
                }
            }
    }

    /**
     * Uses replaceFragment, not the back-stack variant used elsewhere on this screen.
     */
    private fun navigateToFaceRecognition() {
        parentActivity.replaceFragment(
            ESimFaceRecognitionFragment.newInstance()
        )
    }

    /**
     * type becomes the target request code; the dialog cannot be cancelled, and it is not shown
     * when there is no fragmentManager.
     */
    private fun showConfirmDialog(
        type: Int
    ) {
        CustomDialogBoxConfirm.CustomDialogBoxConfirmBuilder()
            .setLayout(R.layout.dialog_box_confirm)
            .setMessage(R.string.consider_confirm_messgage)
            .setNegativeText(R.string.esim_postpaid_dialog_button)
            .setPositiveText(R.string.esim_postpaid_dialog_button_confirm)
            .setCancelable(false)
            .build().apply {
                setTargetFragment(this@ESimPostpaidConsentXSimFragment, type)
            }.show(
                fragmentManager ?: return,
                null
            )
    }

    /**
     * A SUCCESS from showTakeMorePhotoLiveData opens the eSIM camera confirm dialog.
     */
    private fun handleConfirmDialogResource(
        resource: Resource<*>?
    ) {
        resource?.getContentIfNotHandled()
            ?.takeIf {
                it.status == StatusResource.SUCCESS
            }
            ?.run {
                showConfirmDialog(
                    CONFIRM_DIALOG_ESIM_CAMERA
                )
            }
    }

    /**
     * Like face recognition, this uses replaceFragment without the back stack.
     */
    private fun navigateToRetake() = parentActivity.replaceFragment(
        ESimCustomerCameraFragment.newInstance()
    )

    /**
     * Unlike handleErrorDialogResource, this uses the result dialog, so dismissing it closes the
     * activity.
     */
    private fun handleErrorResource(errorResource: Resource<ErrorCollection>?) {
        errorResource
            ?.getContentIfNotHandled()
            ?.takeIf {
                it.status == StatusResource.SUCCESS
            }?.run {
                data?.let {
                    showErrorResultDialog(
                        it
                    )
                }
            }
    }

    /**
     * Ends the whole eSIM activity, not just this fragment.
     */
    private fun finishActivity() = parentActivity.finish()

    // BaseFragment's loading view and SaveBitmapPresenter.SaveListener both bring showLoading and
    // hideLoading; the screen uses BaseFragment's.
    override fun showLoading() = super<BaseFragment>.showLoading()

    override fun hideLoading() = super<BaseFragment>.hideLoading()
}
