/*
 * Shows the postpaid consent document as a PDF, collects a signature in a bottom sheet, uploads it
 * and then moves to the next registration step. Dependencies are injected in onAttach, where the
 * three presenters also get this fragment as their view, before any view exists. Signing saves
 * image files through the bitmap presenter. The Next button and the screen restore both check
 * whether the saved JPEG exists on disk, not the signed flag. Next uploads that file through the
 * consent presenter, and the onSignatureSubmit callback posts the step that replaces this fragment
 * with one built from the arguments newInstance stored.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.util.FitPolicy
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.github.gcacace.signaturepad.views.SignaturePad
import javax.inject.Inject
import th.co.fensalia.android.dtacone.model.bitmap.BitmapCollection
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.mixpanel.postpaid.PostpaidMixpanelData
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidConfigResponse
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidValidateIdCardV2Request
import th.co.fensalia.android.dtacone.view.activity.postpaid_registration.PostpaidRegistrationActivity
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import th.co.fensalia.android.dtacone.widget.view.DtacSignaturePad
import th.co.fensalia.android.dtacone.R

class PostpaidConsentFragment : BaseFragment(), PostpaidConsentPresenter.View,
SaveBitmapPresenter.SaveListener, PreviewImagePresenter.PreviewCallback {

    /**
     * Set by the signature pad's listener and cleared when a new sheet opens; confirming the
     * sheet saves nothing while this is false.
     */
    private var signed = false

    /**
     * These four fields are injected in onAttach, and reading any of them before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var saveBitmapPresenter: SaveBitmapPresenter

    @Inject
    lateinit var previewImagePresenter: PreviewImagePresenter

    @Inject
    lateinit var postpaidConsentBlacklistPresenter: PostpaidConsentPresenter

    @Inject
    lateinit var fileUtil: FileUtil

    companion object {

        /**
         * Argument keys, written by newInstance and read back by the private getters below.
         */
        private const val EXTRA_POSTPAID_CONFIG = "EXTRA_POSTPAID_CONFIG"
        private const val EXTRA_VALIDATE_CARD_REQUEST = "EXTRA_VALIDATE_CARD_REQUEST"
        private const val EXTRA_IDCARD_INFO = "EXTRA_IDCARD_INFO"
        private const val EXTRA_IS_VALIDATE_CARD_V2 = "EXTRA_IS_VALIDATE_CARD_V2"
        /**
         * hasSavedSignature checks this name and uploadSignature reads it, while
         * saveSignatureBitmaps and onViewCreated use the same "signature.jpg" literal, so the two
         * must stay equal.
         */
        private const val SIGNATURE_NAME = "signature.jpg"

        /**
         * idCard is the one nullable argument, and getIdCardInformation passes that null on; the
         * other two are typed non-null and are read back with !!.
         */
        fun newInstance(postpaidConfig: PostpaidConfigResponse,
                        validateValidatedIdCard: PostpaidValidateIdCardV2Request,
                        idCard: IdCardInformationCollection?,
                        isValidateCardV2: Boolean): PostpaidConsentFragment {

            val bundle = Bundle()
            bundle.putParcelable(EXTRA_POSTPAID_CONFIG, postpaidConfig)
            bundle.putParcelable(EXTRA_VALIDATE_CARD_REQUEST, validateValidatedIdCard)
            bundle.putParcelable(EXTRA_IDCARD_INFO, idCard)
            bundle.putBoolean(EXTRA_IS_VALIDATE_CARD_V2, isValidateCardV2)

            val fragment = PostpaidConsentFragment()
            fragment.arguments = bundle

            return fragment
        }
    }

    override fun getScreenName(): String {
        return "Postpaid Regis : CONSENT"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Injection must come before attachView, because the presenters stay uninitialized
        // lateinit fields until this call fills them.
        val fragmentComponent = DependencyInjector.get(activity, PostpaidFragmentComponent::class.java)
        fragmentComponent.inject(this)

        saveBitmapPresenter.attachView(this)
        previewImagePresenter.attachView(this)
        postpaidConsentBlacklistPresenter.attachView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_consent_postpaid, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getPostpaidActivity()?.setToolbarTitle(R.string.consent_title)

        // Renders the host activity's signatureData bytes as a PDF scaled to page width; if the
        // host is another activity or the bytes are null, the viewer stays empty.
        getPostpaidActivity()?.signatureData?.let { data ->
            requireView().findViewById<PDFView>(R.id.pdfConsentPostpaid)
                .fromBytes(data)
                .pageFitPolicy(FitPolicy.WIDTH)
                .load()
        }

        // Restores a signature already saved to disk, for example after the view is recreated: the
        // saved image is previewed and the three prompt texts are hidden, the same state
        // saveSignatureBitmaps leaves.
        if (hasSavedSignature()) {
            previewImagePresenter.displayImage("signature.jpg")
            requireView().findViewById<DtacFontTextView>(R.id.tvSignatureTextHelper).makeGone()
            requireView().findViewById<DtacFontTextView>(R.id.tvSignature).makeGone()
            requireView().findViewById<DtacFontTextView>(R.id.tvSignatureHelper).makeGone()
        }

        requireView().findViewById<DtacFontButton>(R.id.btnNextConsent).apply {
            // This setting lets requestFocus after signing move focus to this button while the
            // device is in touch mode.
            isFocusableInTouchMode = true
            setOnClickListener {
                onSaveClick(it)
            }
        }

        requireView().findViewById<FrameLayout>(R.id.frameSignatureConsent).setOnClickListener {
            showSignatureSheet(it)
        }
    }

    override fun clearPreviewImage() {
        previewImagePresenter.displayImage("signature.jpg")
    }

    /**
     * Loads only the first byte array, center-cropped, into the signature preview; with no
     * arguments, Glide receives null.
     */
    override fun showImages(vararg images: ByteArray) {
        val options = RequestOptions().centerCrop()

        Glide.with(this)
            .load(images.firstOrNull())
            .apply(options)
            .into(requireView().findViewById<ImageView>(R.id.ivSignatureConsent))
    }

    override fun showSignatureHelperError(message: String) {
        requireView().findViewById<DtacFontTextView>(R.id.tvSignatureHelper).makeVisible()
    }

    override fun showError(error: ErrorCollection) {
        // Handler() binds to the calling thread's looper, so the dialog is posted to run after the
        // current callback returns rather than inside it.
        Handler().post {
            val dialog = ErrorDialog(requireContext())
            dialog.setMessage(error.desc)
            dialog.addPositiveMessage(error.code)
            dialog.addPositiveButton()
            dialog.show()
        }
    }

    override fun showMessage(message: String) {
        Handler().post {
            showMessageDialog(message)
        }
    }

    override fun showErrorWithRetry(error: ErrorCollection) {
        Handler().post {
            // Unlike the plain showError dialog, this one is given a callback that finishes the
            // host activity.
            val dialog = ErrorDialog(requireContext()) {
                finishActivity()
            }
            dialog.setMessage(error.desc)
            dialog.addPositiveMessage(error.code)
            dialog.addPositiveButton()
            dialog.show()
        }
    }

    private fun showMessageDialog(message: String) {
        ErrorDialog(requireContext()).apply {
            setMessage(message)
            addPositiveButton()
            show()
        }
    }

    private fun onSignatureConfirm(signaturePad: DtacSignaturePad, sheet: BottomSheetDialog, view: View) {
        saveSignatureBitmaps(signaturePad, sheet)
    }

    /**
     * The saved file, not the signed flag, decides the path: if the file exists the signature is
     * uploaded, and if not a fixed prompt message is shown and nothing is sent.
     */
    private fun onSaveClick(view: View) {
        if (hasSavedSignature()) {
            uploadSignature()
        } else {
            showMessageText("\u0e01\u0e23\u0e38\u0e13\u0e32\u0e40\u0e0b\u0e47\u0e19\u0e22\u0e34\u0e19\u0e22\u0e2d\u0e21\u0e40\u0e1e\u0e37\u0e48\u0e2d\u0e02\u0e2d\u0e15\u0e23\u0e27\u0e08\u0e2a\u0e2d\u0e1a\u0e2a\u0e34\u0e17\u0e18\u0e34\u0e4c\u0e2a\u0e48\u0e27\u0e19\u0e25\u0e14\u0e04\u0e48\u0e32\u0e40\u0e04\u0e23\u0e37\u0e48\u0e2d\u0e07\u0e04\u0e48\u0e30")
        }
    }

    override fun onSignatureSubmit() {
        // Posted like the dialogs, so replacing this fragment happens only after the calling
        // callback has returned.
        Handler().post {
            runSubmit()
        }
    }

    private fun runSubmit() {
        submitConsent()
    }

    private fun clearSignature(signaturePad: DtacSignaturePad, view: View) {
        signaturePad.clear()
    }

    private fun dismissSignatureSheet(sheet: BottomSheetDialog, view: View) {
        sheet.dismiss()
    }

    /**
     * Saves the pad's signatureBitmap as signature.jpg and its pureSignatureBitmap as
     * signature_pure.png through the presenter; only the JPEG is checked and uploaded later.
     */
    private fun saveSignatureBitmaps(signaturePad: DtacSignaturePad, sheet: BottomSheetDialog) {
        // An empty or cleared pad leaves the sheet open and shows only the message.
        if (!signed) {
            showMessageText(resources.getString(R.string.message_signature_max_length))
            return
        }

        val bitmap = BitmapCollection("signature.jpg", signaturePad.signatureBitmap)
        val pureBitmap = BitmapCollection("signature_pure.png", signaturePad.pureSignatureBitmap)
        saveBitmapPresenter.saveBitmap(bitmap)
        saveBitmapPresenter.saveBitmap(pureBitmap)

        requireView().findViewById<DtacFontTextView>(R.id.tvSignatureTextHelper).makeGone()
        requireView().findViewById<DtacFontTextView>(R.id.tvSignature).makeGone()
        requireView().findViewById<DtacFontTextView>(R.id.tvSignatureHelper).makeGone()

        sheet.dismiss()

        requireView().findViewById<DtacFontButton>(R.id.btnNextConsent).apply {
            requestFocus()
        }
    }

    private fun showSignatureSheet(view: View) {
        // Inflated without a parent, because setContentView below attaches it to the dialog's own
        // container.
        val contentView = layoutInflater.inflate(R.layout.layout_signature_sheet_consent, null)
        context?.let { ctx ->

            val signatureSheet = BottomSheetDialog(ctx)
            signatureSheet.setContentView(contentView)
            // Looks up Material's design_bottom_sheet container in the dialog window and clears
            // its background, so only the inflated layout's background is drawn.
            val sheetView = signatureSheet.window!!.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            sheetView.setBackgroundResource(android.R.color.transparent)
            val imvClose = contentView.findViewById<ImageView>(R.id.imvCloseConsent)
            val signaturePad = contentView.findViewById<DtacSignaturePad>(R.id.sigPadConsent)
            val textClear = contentView.findViewById<TextView>(R.id.tvBtnBottomClearConsent)
            val confirmButton = contentView.findViewById<Button>(R.id.btnSignatureConsent)
            // A new sheet starts with an empty pad.
            setSigned(false)

            // onSigned and onClear keep the signed flag in step with the pad, so confirm can tell
            // whether strokes remain after a clear.
            signaturePad.setOnSignedListener(object : SignaturePad.OnSignedListener {
                override fun onSigned() {
                    setSigned(true)
                }

                override fun onClear() {
                    setSigned(false)
                }

                override fun onStartSigning() {
                }
            })

            // Confirm, clear and close each act only on the pad and dialog captured by this call,
            // so every opened sheet is independent.
            confirmButton.setOnClickListener {
                onSignatureConfirm(signaturePad,signatureSheet, it)
            }

            textClear.setOnClickListener {
                clearSignature(signaturePad, it)
            }

            imvClose.setOnClickListener {
                dismissSignatureSheet(signatureSheet, it)
            }

            // After setContentView, the layout's parent is the sheet container that holds
            // BottomSheetBehavior; from() throws if the view lacks that behavior, so this must
            // follow setContentView.
            val bottomSheetView = contentView.parent
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView as View)

            // Keep the sheet expanded while the user draws on the signature pad
            bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })

            signatureSheet.show()
        }

    }

    private fun setSigned(value: Boolean) {
        signed = value
    }

    private fun getPostpaidActivity() = activity as? PostpaidRegistrationActivity

    /**
     * The !! throws if the fragment was not created through newInstance or the argument is
     * missing.
     */
    private fun getPostpaidConfig() = requireArguments().getParcelable<PostpaidConfigResponse>(EXTRA_POSTPAID_CONFIG)!!

    private fun getValidatedIdCard() = requireArguments().getParcelable<PostpaidValidateIdCardV2Request>(EXTRA_VALIDATE_CARD_REQUEST)!!

    /**
     * May be null, as in newInstance, and is passed to createV2 unchanged.
     */
    private fun getIdCardInformation() = requireArguments().getParcelable<IdCardInformationCollection>(EXTRA_IDCARD_INFO)

    /**
     * Defaults to false, which selects the non-V2 route in submitConsent.
     */
    private fun isValidateCardV2() = requireArguments().getBoolean(EXTRA_IS_VALIDATE_CARD_V2, false)

    private fun finishActivity() {
        requireActivity().finish()
    }

    private fun hasSavedSignature(): Boolean {
        return fileUtil.hasFile(SIGNATURE_NAME)
    }

    private fun uploadSignature() {
        val file = fileUtil.getFile(SIGNATURE_NAME)
        // getFile's result is forced with !!, and onSaveClick calls this only after
        // hasSavedSignature has found the file. The card number and type come from the validated
        // request argument.
        postpaidConsentBlacklistPresenter.uploadConsentSignature(file!!, getValidatedIdCard().cardNumber, getValidatedIdCard().cardType)
    }

    private fun submitConsent() {
        // The V2 route builds the next fragment with the id card details and a tracking payload;
        // otherwise only the config and validated card are passed. Both routes replace this
        // fragment with a null tag, and nothing happens if the host is not
        // PostpaidRegistrationActivity.
        if (isValidateCardV2()) {
            val nextFragment = PostpaidConsentParams.createV2(getPostpaidConfig(),
                getValidatedIdCard(),
                getIdCardInformation(),
                createMixpanelData(),
                isValidateCardV2())

            getPostpaidActivity()?.replaceFragmentWithTag(nextFragment, null)
        } else {
            getPostpaidActivity()?.replaceFragmentWithTag(PostpaidConsentParams.create(getPostpaidConfig(),
                getValidatedIdCard()), null)
        }
    }

    /**
     * Builds a fresh tracking payload with a fixed screen name on each submit.
     */
    private fun createMixpanelData(): PostpaidMixpanelData {
        return PostpaidMixpanelData(
            screenName = "Input Info id card"
        )
    }

    // The loading overlay is BaseFragment's; the bitmap saver's listener defaults do nothing.
    override fun showLoading() = super<BaseFragment>.showLoading()

    override fun hideLoading() = super<BaseFragment>.hideLoading()
}
