/*
 * Shows a consent document, which arrives as a base64 string, as a PDF; collects a signature in a
 * bottom sheet; and sends that signature to the view model. Tapping the signature box opens the
 * sheet. Saving there writes two bitmaps through SaveBitmapPresenter, and onBitmapSaved then asks
 * PreviewImagePresenter to show "signature.jpg", whose bytes come back through showImages. Confirm
 * goes on only when both saved files exist: it reads "signature_pure.png", base64-encodes it and
 * passes it to confirmConsentXSIM. The loading overlay follows statusResource, and navigateNext
 * events push the next fragment onto the back stack.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration

import android.app.Activity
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

import java.io.File

import javax.inject.Inject

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.bitmap.BitmapCollection
import th.co.fensalia.android.dtacone.model.livedata.EventObserver
import th.co.fensalia.android.dtacone.view.activity.mrtr_prepaid_registration.MrtrPrepaidRegistrationActivity
import th.co.fensalia.android.dtacone.viewmodel.mrtr_prepaid_registration.MrtrPrepaidValidateIdCardNumberViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import th.co.fensalia.android.dtacone.widget.view.DtacSignaturePad

import com.google.android.material.bottomsheet.BottomSheetDialog
import unnamed.BaseFragment
import com.github.gcacace.signaturepad.views.SignaturePad
import unnamed.DependencyInjector
import unnamed.FileBytesUtil
import unnamed.FileUtil
import com.bumptech.glide.request.RequestOptions
import unnamed.ImageLoader
import unnamed.MrtrPrepaidRegistrationView
import unnamed.MrtrPrepaidValidateIdCardNumberViewModelFactory
import unnamed.PreviewImagePresenter
import unnamed.SaveBitmapPresenter
import androidx.lifecycle.ViewModelProviders
import unnamed.ViewUtils2

class MrtrPrepaidConsentXSIMFragment : BaseFragment(), SaveBitmapPresenter.SaveListener , PreviewImagePresenter.PreviewCallback {

    @Inject
    lateinit var previewImagePresenter: PreviewImagePresenter

    @Inject
    lateinit var fileUtil: FileUtil

    @Inject
    lateinit var saveBitmapPresenter: SaveBitmapPresenter

    @Inject
    lateinit var mrtrPrepaidValidateIdCardNumberViewModelFactory: MrtrPrepaidValidateIdCardNumberViewModelFactory

    private lateinit var mrtrPrepaidValidateIdCardNumberViewModel: MrtrPrepaidValidateIdCardNumberViewModel

    /**
     * Set by the pad listener and read by saveSignature; it is reset to false when a sheet opens
     * and after each successful save, so every sheet must be signed again.
     */
    private var isSigned = false

    private lateinit var pdfView: PDFView
    private lateinit var tvSignatureTextHelper: DtacFontTextView
    private lateinit var tvSignatureHelper: DtacFontTextView
    private lateinit var tvTitle: DtacFontTextView
    private lateinit var btnConfirm: DtacFontButton
    private lateinit var signatureBox: FrameLayout

    override fun getScreenName(): String {
        return "Postpaid Regis Mrtr: BlacklistSharingConsent"
    }

    /**
     * The injected lateinit fields are read right after the injector call, so they must be set by
     * then; reading an unset lateinit throws UninitializedPropertyAccessException.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        DependencyInjector
            .get(activity, MrtrPrepaidRegistrationView::class.java)
            .showConsentXsim(this)
        saveBitmapPresenter.attachView(this)
        previewImagePresenter.attachView(this)
    }

    override fun showLoading() = super<BaseFragment>.showLoading()

    override fun hideLoading() = super<BaseFragment>.hideLoading()

    /**
     * Runs after a save, so the preview always shows the latest "signature.jpg"; the bytes arrive
     * in showImages.
     */
    override fun onBitmapSaved() {
        previewImagePresenter.displayImage("signature.jpg")
    }

    /**
     * The view model is scoped to the activity, so other fragments of the same activity share it;
     * if activity is null here, the field stays unset and onActivityCreated throws when it reads
     * it.
     */
    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        activity?.let {
            mrtrPrepaidValidateIdCardNumberViewModel =
                ViewModelProviders.of(it, mrtrPrepaidValidateIdCardNumberViewModelFactory).get(MrtrPrepaidValidateIdCardNumberViewModel::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, savedInstance: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_mrtr_prepaid_consent_xsim, viewGroup, false)
        bindViews(view)
        return view
    }

    private fun bindViews(view: View) {
        pdfView = view.findViewById(R.id.pdfView)
        tvSignatureTextHelper = view.findViewById(R.id.tvSignatureTextHelper)
        tvSignatureHelper = view.findViewById(R.id.tvSignatureHelper)
        signatureBox = view.findViewById(R.id.signatureBox)
        btnConfirm = view.findViewById(R.id.btnConfirm)
        tvTitle = view.findViewById(R.id.dtacFontTextView18)

        // The helper stays hidden from the start, while tvSignatureTextHelper stays visible until
        // a signature is saved.
        ViewUtils2.makeGone(tvSignatureHelper)
        tvTitle.text = getString(R.string.section_dataprofile18to19_title_senderDetail)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        registrationActivity().resetViewModel()
        // This lets requestFocus in saveSignature move focus to the button even in touch mode.
        btnConfirm.isFocusableInTouchMode = true
        btnConfirm.setOnClickListener {
            // A signature counts as present only when both files written by saveSignature exist.
            if (!hasSignature()) {
                showMessageText("กรุณาเซ็นยินยอม\nเพื่อยืนยันการลงทะเบียน")
                return@setOnClickListener
            }
            submitSignature()
        }
        signatureBox.setOnClickListener {
            val view = layoutInflater.inflate(R.layout.bottom_sheet_signature, null)
            context?.let { context ->
                val bottomSheetDialog = BottomSheetDialog(context)
                bottomSheetDialog.setContentView(view)
                // Looks up the dialog's own sheet container by its library id and clears its
                // background.
                val bottomSheetInternal = bottomSheetDialog
                    .window!!.findViewById<View>(R.id.design_bottom_sheet)
                bottomSheetInternal.setBackgroundResource(android.R.color.transparent)

                val signatureImageView: ImageView = view.findViewById(R.id.signature_image)
                val signaturePad: DtacSignaturePad = view.findViewById(R.id.dtac_signature_pad)
                val tvClearSignature: TextView = view.findViewById(R.id.tv_clear_signature)
                val btnSaveSign: Button = view.findViewById(R.id.btn_save_sign)
                // A new sheet starts with an empty pad.
                isSigned = false

                signaturePad.setOnSignedListener(object : SignaturePad.OnSignedListener {
                    override fun onClear() {
                        isSigned = false
                    }

                    override fun onSigned() {
                        isSigned = true
                    }

                    override fun onStartSigning() {
                    }
                })

                // After setContentView the inflated layout sits inside the sheet container;
                // BottomSheetBehavior.from throws IllegalArgumentException if that parent has no
                // BottomSheetBehavior.
                val bottomSheetView = (view.parent as View)
                val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView)
                bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        // Keep the sheet expanded instead of letting it be dragged down.
                        if (newState == BottomSheetBehavior.STATE_DRAGGING) bottomSheetBehavior.setState(
                            BottomSheetBehavior.STATE_EXPANDED)
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                })
                // The sheet closes only after a signed save, by the image tap, or by the dialog's
                // own cancel.
                btnSaveSign.setOnClickListener { saveSignature(signaturePad, bottomSheetDialog) }
                tvClearSignature.setOnClickListener { signaturePad.clear() }
                // Closes the sheet without saving, so any earlier files stay as they were.
                signatureImageView.setOnClickListener { bottomSheetDialog.dismiss() }
                bottomSheetDialog.show()
            }
        }

        // If consentImage is null, no PDF is loaded and the rest of the screen still works; both
        // observers are tied to the view lifecycle, so they stop when the view is destroyed.
        mrtrPrepaidValidateIdCardNumberViewModel.apply {
            getXSIMConsentResponse().consentImage?.let {
                showPdf(it)
            }
            this.navigateNext.observe(viewLifecycleOwner, EventObserver { event ->
                registrationActivity().showFragmentWithBackStack(event.createFragment(), event.tag)
            })
            statusResource.observe(viewLifecycleOwner) { status -> handleStatus(status) }
        }
    }

    /**
     * Refuses to save an unsigned pad. Otherwise it hands the framed JPEG and the pure PNG to the
     * presenter under the names that hasSignature and submitSignature expect, then hides the hint,
     * closes the sheet and focuses Confirm.
     */
    private fun saveSignature(signaturePad: DtacSignaturePad, bottomSheetDialog: BottomSheetDialog) {
        if (!isSigned) {
            showMessageText(resources.getString(R.string.no_signed))
            return
        }
        val signature = BitmapCollection("signature.jpg", signaturePad.signatureBitmap)
        val pureSignature = BitmapCollection("signature_pure.png", signaturePad.pureSignatureBitmap)
        saveBitmapPresenter.saveBitmap(signature)
        saveBitmapPresenter.savePureBitmap(pureSignature)
        ViewUtils2.makeGone(tvSignatureTextHelper)
        bottomSheetDialog.dismiss()
        btnConfirm.requestFocus()
        isSigned = false
    }

    private fun showPdf(base64: String){
        // Frees any document already loaded in the view before the decoded bytes are loaded.
        pdfView.recycle()

        // A malformed string makes decode throw IllegalArgumentException.
        pdfView.fromBytes(Base64.decode(base64, Base64.DEFAULT))
            .pageFitPolicy(FitPolicy.WIDTH)
            .enableSwipe(true)
            .enableDoubletap(true)
            .load()
    }

    /**
     * Sends only the pure PNG. If getFile returns null, nothing is sent and no message is shown.
     * NO_WRAP keeps the base64 text on one line with no line breaks.
     */
    private fun submitSignature() {
        val file: File? = fileUtil.getFile("signature_pure.png")
        file?.let {
            val base64Image = FileBytesUtil.readBytes(it).let { fileBytes ->
                Base64.encodeToString(fileBytes, Base64.NO_WRAP)
            }
            mrtrPrepaidValidateIdCardNumberViewModel.confirmConsentXSIM(base64Image)
        }
    }

    /**
     * Only LOADING shows the overlay; DISMISS, any other value and null all hide it.
     */
    private fun handleStatus(status: StatusResource?) {
        when (status) {
            StatusResource.LOADING -> {
                showLoading()
            }
            StatusResource.DISMISS -> {
                hideLoading()
            } else -> {
            hideLoading()
            }
        }
    }

    private fun hasSignature(): Boolean {
        return fileUtil.hasFile("signature.jpg")
                && fileUtil.hasFile("signature_pure.png")
    }

    /**
     * The cast throws ClassCastException if this fragment is attached to any other activity.
     */
    private fun registrationActivity(): MrtrPrepaidRegistrationActivity {
        return activity as MrtrPrepaidRegistrationActivity
    }

    /**
     * Only the first byte array is used; with none, firstOrNull gives null to the loader.
     * requireView throws if the fragment's view no longer exists when the preview arrives.
     */
    override fun showImages(vararg image: ByteArray) {
        ImageLoader.with(this)
            .load(image.firstOrNull())
            .apply(RequestOptions())
            .into(requireView().findViewById<ImageView>(R.id.ivSignature))
    }

    override fun showError(message: String) {


    }

    companion object
}
