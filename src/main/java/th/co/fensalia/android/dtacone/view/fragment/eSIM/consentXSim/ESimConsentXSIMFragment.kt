/*
 * Shows a consent document as a PDF decoded from base64, takes a signature in a bottom sheet, and
 * submits that signature as base64 through the shared view model. The sheet's save writes
 * signature.jpg and signature_pure.png through SaveBitmapPresenter. The screen's confirm button
 * then checks that both files exist, reads the PNG and submits it. A successful submit opens a
 * confirm dialog with request code 11, which leads on to payment or the summary, while
 * onLaunchCamera with code 11 starts the camera with code 10. The fragment must be hosted by
 * ESimActivity, since both the view model and navigation go through that cast.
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
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.util.FitPolicy
import com.google.android.material.bottomsheet.BottomSheetBehavior
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.bitmap.BitmapCollection
import th.co.fensalia.android.dtacone.model.livedata.EventObserver
import th.co.fensalia.android.dtacone.view.activity.PureCameraActivity
import th.co.fensalia.android.dtacone.view.activity.eSIM.ESimActivity
import th.co.fensalia.android.dtacone.view.fragment.eSIM.ESimPrepaidSummaryFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.camera.ESimPreviewOptionalImageFragment
import th.co.fensalia.android.dtacone.viewmodel.esim.ESimViewModel
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import th.co.fensalia.android.dtacone.widget.view.DtacSignaturePad
import unnamed.BaseFragment
import unnamed.CardPaymentFragment
import unnamed.DependencyInjector
import unnamed.FileUtil
import unnamed.InjectionComponent
import unnamed.PreviewImagePresenter
import unnamed.SaveBitmapPresenter
import com.github.gcacace.signaturepad.views.SignaturePad
import com.google.android.material.bottomsheet.BottomSheetDialog
import unnamed.makeGone
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.Glide

/**
 * Acts as the listener for both presenters and for the confirm dialog, so their results come back
 * into the overrides below.
 */
class ESimConsentXSIMFragment : BaseFragment(), SaveBitmapPresenter.SaveListener, PreviewImagePresenter.PreviewCallback,
    CustomDialogBoxConfirm.ConfirmListener<Void> {
    /**
     * The injected fields stay uninitialised until onAttach runs showConsentXSim(this), so they
     * cannot be used before attach.
     */
    @Inject
    lateinit var previewImagePresenter: PreviewImagePresenter

    @Inject
    lateinit var fileUtil: FileUtil

    @Inject
    lateinit var saveBitmapPresenter: SaveBitmapPresenter

    private lateinit var pdfView: PDFView
    private lateinit var tvSignatureTextHelper: DtacFontTextView
    private lateinit var tvSignatureHelper: DtacFontTextView
    private lateinit var signatureBox: FrameLayout
    private lateinit var btnConfirm: DtacFontButton
    private lateinit var tvTitle: DtacFontTextView

    /**
     * Set true when signing starts and false on clear, on close or after a save; saveSignature
     * refuses to save while it is false.
     */
    private var signatureReady = false
    /**
     * As a fragment field it outlives a recreated view, so a reload renders the current LiveData
     * value instead of observing again.
     */
    private var consentLoaded = false

    /**
     * The cast throws if the fragment is detached or hosted by another activity.
     */
    private val hostActivity: ESimActivity
        get() = activity as ESimActivity

    /**
     * The view model belongs to the activity, so its state is shared with the other eSIM screens
     * it hosts.
     */
    private val viewModel: ESimViewModel
        get() = hostActivity.eSimViewModel

    /**
     * Yields an empty list when the config, its optionalImage or its images is null.
     */
    private fun getOptionalImageList(): List<String> {
        return viewModel.getPrepaidConfig()?.optionalImage?.images.orEmpty()
    }

    /**
     * Only the first array is loaded; with no arguments Glide receives null. This requires the
     * view to exist.
     */
    override fun showImages(vararg image: ByteArray) {
        Glide.with(this)
            .load(image.firstOrNull())
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(requireView().findViewById<ImageView>(R.id.ivSignature))
    }

    /**
     * The request code and payload are ignored; only isCardPaymentRequired picks the next screen.
     */
    override fun onConfirmDialogResult(requestCode: Int, v: Void?) {
        if (viewModel.isCardPaymentRequired()) {
            hostActivity.replaceFragmentWithBackStack(CardPaymentFragment.newInstance(), null)
        } else {
            hostActivity.replaceFragmentWithBackStack(ESimPrepaidSummaryFragment.createFragment(), null)
        }
    }

    override fun getScreenName(): String = this::class.java.name

    /**
     * Because the dialog is not cancelable, only the confirm path continues; with no
     * fragmentManager the dialog is silently not shown.
     */
    private fun showConfirmDialog(requestCode: Int) {
        val dialog = CustomDialogBoxConfirm.CustomDialogBoxConfirmBuilder()
            .setIcon(R.layout.view_dialog_icon_camera)
            .setTitle(R.string.label_audit_crop_confirm_title)
            .setMessage(R.string.label_audit_crop_confirm_message)
            .setConfirmText(R.string.label_audit_crop_confirm_ok)
            .setCancelable(false)
            .build()

        dialog.setConfirmListener(this, requestCode)
        fragmentManager?.let { dialog.show(it, null) }
    }

    /**
     * Only the PNG is submitted, and if getFile returns null nothing is sent. NO_WRAP keeps the
     * base64 on one line without newline characters.
     */
    private fun saveSignatureFile() {
        fileUtil.getFile("signature_pure.png")?.let { file ->
            viewModel.submitConsentXSimConfirm(
                Base64.encodeToString(file.readBytes(), Base64.NO_WRAP)
            )
        }
    }

    override fun onLaunchCamera(requestCode: Int) {
        // Request code 11 is the one used for the dialog shown after the consent was submitted
        if (requestCode == 11) {
            // joinToString uses ", " between names, so ["front", "back"] becomes "front, back".
            val cardTypes = hostActivity.getImageNames(getOptionalImageList()).joinToString()
            val intent = Intent(context, PureCameraActivity::class.java)

            intent.putExtra("EXTRA_CARD_TYPE", cardTypes)
            // Code 10 is the only request that onActivityResult acts on.
            startActivityForResult(intent, 10)
        }
    }

    /**
     * The views are already bound because onCreateView runs first; resetViewModel runs before any
     * observer is attached.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        hostActivity.resetViewModel()
        btnConfirm.isFocusableInTouchMode = true

        btnConfirm.setOnClickListener {
            // Checks the saved files rather than signatureReady, which saveSignature resets to
            // false after every save.
            if (!hasSavedSignatures()) {
                showMessageText("กรุณาเซ็นยินยอม\nเพื่อยืนยันการลงทะเบียน")
                return@setOnClickListener
            }
            saveSignatureFile()
        }

        signatureBox.setOnClickListener {
            showSignatureSheet()
        }

        val model = viewModel
        // On a rebuilt view the document is rendered once from the cached value, and later updates
        // are not observed.
        if (consentLoaded) {
            model.xSIMConsentResponse.value?.data?.consentImage?.let(::renderPdf)
        } else {
            model.xSIMConsentResponse.observe(viewLifecycleOwner) { resource ->
                if (resource?.meta?.status == StatusResource.SUCCESS) {
                    resource.data?.consentImage?.let(::renderPdf)
                    consentLoaded = true
                }
            }
        }

        // EventObserver hands each navigation event to this block a single time.
        model.navigateEvent.observe(viewLifecycleOwner, EventObserver {
            hostActivity.addFragment(it.createFragment(), it.tag)
        })

        model.submitResult.observe(viewLifecycleOwner) { resource ->
            if (resource?.meta?.status != StatusResource.SUCCESS) return@observe
            // The submit state is reset before the dialog opens; only successful results proceed.
            viewModel.resetSubmitState()
            // This code 11 is the one onLaunchCamera accepts before it opens the camera.
            showConfirmDialog(11)
        }

        model.statusResource.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                // Any other value, null included, hides the loader.
                StatusResource.LOADING -> showLoading()
                else -> hideLoading()
            }
        }
    }

    /**
     * Base64.DEFAULT decoding accepts input with line breaks; FitPolicy.WIDTH scales each page to
     * the view's width.
     */
    private fun renderPdf(base64Pdf: String) {
        // Reset the viewer before loading the new document
        pdfView.recycle()
        pdfView.fromBytes(Base64.decode(base64Pdf, Base64.DEFAULT))
            .pageFitPolicy(FitPolicy.WIDTH)
            .enableSwipe(true)
            .enableDoubletap(true)
            .load()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Ignores other request codes and cancelled results.
        if (10 != requestCode || resultCode != Activity.RESULT_OK) return

        // With null data there is no navigation, but the photo index is still reset to 0.
        data?.let { intent ->
            viewModel.setCardType(intent.getStringExtra("EXTRA_CARD_TYPE").toString())
            hostActivity.replaceFragmentWithBackStack(ESimPreviewOptionalImageFragment.newInstance(), null)
        }

        viewModel.setPhotoIndex(0)
    }

    /**
     * Injection must run before the presenters are attached, since both are lateinit fields filled
     * in by the component.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        DependencyInjector.getComponent(
            activity, InjectionComponent::class.java
        ).showConsentXSim(this)

        saveBitmapPresenter.attachView(this)
        previewImagePresenter.attachView(this)
    }

    /**
     * The presenter loads signature.jpg and returns the bytes through showImages.
     */
    override fun onPreviewCleanup() {
        previewImagePresenter.displayImage(
            "signature.jpg"
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_esim_consent_xsim, container, false).apply {
            bindViews(this)
        }
    }

    /**
     * Called from onCreateView, so every lateinit view is set before onActivityCreated uses it.
     */
    private fun bindViews(view: View) {
        pdfView = view.findViewById(R.id.pdfView)
        tvSignatureTextHelper = view.findViewById(R.id.tvSignatureTextHelper)
        tvSignatureHelper = view.findViewById(R.id.tvSignatureHelper)
        signatureBox = view.findViewById(R.id.signatureBox)
        btnConfirm = view.findViewById(R.id.btnConfirm)
        tvTitle = view.findViewById(R.id.dtacFontTextView18)

        // The helper text starts hidden and the title is set in code regardless of the layout
        // text.
        makeGone(tvSignatureHelper)
        tvTitle.text = getString(R.string.label_consent_document_xsim)
    }

    private fun showSignatureSheet() {
        // The sheet is inflated before the context check, and the method returns without showing
        // anything if the fragment has no context.
        val sheetView = layoutInflater.inflate(R.layout.dialog_signature_pad, null)
        val context = context ?: return
        val dialog = BottomSheetDialog(context)

        dialog.setContentView(sheetView)
        // The window is force-unwrapped here; the transparent background makes the sheet container
        // itself invisible.
        dialog.window!!.findViewById<View>(R.id.design_bottom_sheet)
            .setBackgroundResource(android.R.color.transparent)

        val ivClose = sheetView.findViewById<ImageView>(R.id.ivClose)
        val signaturePad = sheetView.findViewById<DtacSignaturePad>(R.id.signaturePad)
        val tvClear = sheetView.findViewById<TextView>(R.id.tvClear)
        // This local button shadows the field; inside saveSignature, btnConfirm refers to the
        // screen's confirm button.
        val btnConfirm = sheetView.findViewById<Button>(R.id.btnSaveSignature)

        signaturePad.setOnSignedListener(object : SignaturePad.OnSignedListener {
            override fun onStartSigning() {
                signatureReady = true
            }

            override fun onClear() {
                signatureReady = false
            }

            override fun onSigned() {}
        })

        (sheetView.parent as View).let { parentView ->
            BottomSheetBehavior.from(parentView).apply {
                addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        // Expand the sheet as soon as it starts being dragged
                        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                            // Any drag snaps the sheet to fully expanded, so it cannot be dragged
                            // partway.
                            setState(BottomSheetBehavior.STATE_EXPANDED)
                        }
                    }
                    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                })
            }
        }

        // Saving goes through saveSignature, which dismisses the sheet only on success.
        btnConfirm.setOnClickListener { saveSignature(signaturePad, dialog) }
        // Clears the signature pad
        tvClear.setOnClickListener { signaturePad.clear() }
        ivClose.setOnClickListener {
            // Closing discards readiness, so reopening the sheet requires signing again before a
            // save.
            signatureReady = false
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Writes two images: the pad's full bitmap as signature.jpg and its pure bitmap as
     * signature_pure.png, the pair hasSavedSignatures checks.
     */
    private fun saveSignature(signaturePad: DtacSignaturePad, bottomSheetDialog: BottomSheetDialog) {
        // The flag follows the pad's sign and clear callbacks and is reset by the close button,
        // so a cleared pad cannot be saved.
        if (!signatureReady) {
            showMessageText(resources.getString(R.string.validate_signature))
            return
        }

        val bitmapSig = BitmapCollection("signature.jpg", signaturePad.signatureBitmap)
        val bitmapSigPure = BitmapCollection(
            "signature_pure.png",
            signaturePad.pureSignatureBitmap
        )

        saveBitmapPresenter.saveBitmap(bitmapSig)
        saveBitmapPresenter.savePureBitmap(bitmapSigPure)
        makeGone(tvSignatureTextHelper)
        bottomSheetDialog.dismiss()

        // This works in touch mode because onActivityCreated made the button focusable in touch
        // mode.
        btnConfirm.requestFocus()
        signatureReady = false
    }

    /**
     * Both files are required; a save that wrote only one of them does not count as signed.
     */
    private fun hasSavedSignatures(): Boolean {
        return fileUtil.hasFile("signature.jpg")
            && fileUtil.hasFile("signature_pure.png")
    }

    /**
     * Errors from the presenters are dropped without any message.
     */
    override fun showError(message: String) {}

    // BaseFragment's loading view and SaveBitmapPresenter.SaveListener both bring showLoading and
    // hideLoading; the screen uses BaseFragment's.
    override fun showLoading() = super<BaseFragment>.showLoading()

    override fun hideLoading() = super<BaseFragment>.hideLoading()

    companion object
}
