/*
 * Collects a customer signature in a bottom sheet and saves it as two image files through a save
 * presenter. The saved JPEG is then previewed, and on submit the consent view model is asked for
 * consent data. onAttach passes the fragment to the navigator and attaches it to both presenters.
 * onCreate builds the activity-scoped consent view model and the observer that navigates on a
 * response. onViewCreated clears stale signature files and wires the sheet and submit button. The
 * pad listener sets signatureConfirmed, which gates saving, and both saving and submit checks use
 * the same two file names.
 */
package unnamed

import com.github.gcacace.signaturepad.views.SignaturePad
import th.co.fensalia.android.dtacone.R
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import th.co.fensalia.android.dtacone.model.bitmap.BitmapCollection
import th.co.fensalia.android.dtacone.model.consent.ConsentNonTelcoResponse
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.view.activity.eSIM.ESimActivity
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.consent_non_telco.ESimPostpaidConsentTelcoFragment
import th.co.fensalia.android.dtacone.viewmodel.esim.ESimPostpaidViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import th.co.fensalia.android.dtacone.widget.view.DtacSignaturePad

class ESimPostpaidSignatureFragment : BaseFragment(), SaveBitmapPresenter.SaveListener,
    PreviewImagePresenter.PreviewCallback , ConsentNonTelcoViewModel.ConsentView {

    /**
     * Lateinit, so it must be assigned before onAttach calls attachView on it, or that access
     * throws.
     */
    lateinit var saveBitmapPresenter: SaveBitmapPresenter
    lateinit var previewImagePresenter: PreviewImagePresenter
    /**
     * Stores and checks the two signature files by name; the same names are used in saving,
     * deleting and hasSavedSignatures.
     */
    lateinit var fileUtil: FileUtil
    lateinit var viewModelConsentNonTelcoFactory: ViewModelFactory
    private lateinit var viewModelConsent: ConsentNonTelcoViewModel

    /**
     * Set by the pad listener on sign, and cleared on clear and when a new sheet opens. Saving is
     * refused while it is false.
     */
    private var signatureConfirmed: Boolean = false

    companion object {
        /**
         * Arguments are an empty Bundle; the fragment takes no parameters.
         */
        fun newInstance() = ESimPostpaidSignatureFragment().apply { arguments = Bundle() }
    }

    /**
     * The cast throws if the fragment is detached or hosted by an activity other than
     * ESimActivity.
     */
    val eSimActivity: ESimActivity
        get() = activity as ESimActivity

    val postpaidViewModel: ESimPostpaidViewModel
        get() = eSimActivity.eSimPostpaidViewModel

    /**
     * Each tap inflates a new sheet view and pad, so strokes from an earlier sheet never carry
     * over. Listeners are wired before the dialog is shown.
     */
    fun setupSignatureContainer() {
        requireView().findViewById<FrameLayout>(R.id.signatureContainer).setOnClickListener {
            val dialogView = layoutInflater.inflate(R.layout.view_bottom_sheet_signature_pad, null)
            // Without a context the tap does nothing; createBottomSheetDialog would otherwise fail
            // on context!!.
            if (context != null) {
                val dialog = createBottomSheetDialog(dialogView)
                val btnCloseSheet = dialogView.findViewById<ImageView>(R.id.btnCloseSheet)
                val signaturePad = dialogView.findViewById<DtacSignaturePad>(R.id.signature_pad)
                val btnClear = dialogView.findViewById<TextView>(R.id.payment_sign_form_sign_clear)
                val btnSave = dialogView.findViewById<Button>(R.id.btnSave)

                // A new sheet starts with an empty pad.
                signatureConfirmed = false
                // The listener writes the fragment-wide flag, so only the most recently opened pad
                // decides whether saving is allowed.
                signaturePad.setOnSignedListener(createSignatureListener())
                // Save is refused unless the pad reported a signature; on success it writes both
                // files and closes the sheet.
                btnSave.setOnClickListener { saveSignatureBitmaps(signaturePad, dialog) }
                btnClear.setOnClickListener { signaturePad.clear() }
                btnCloseSheet.setOnClickListener { dialog.dismiss() }

                dialog.show()
                setupBottomSheet(dialogView)
            }
        }
    }

    /**
     * Both non-null assertions throw NullPointerException if the context or view is missing.
     */
    fun createBottomSheetDialog(dialogView: View?): BottomSheetDialog {
        val dialog = BottomSheetDialog(context!!)
        dialog.setContentView(dialogView!!)
        return dialog
    }

    /**
     * onSigned sets the flag and onClear resets it; the clear button reaches onClear through
     * signaturePad.clear().
     */
    fun createSignatureListener(): SignaturePad.OnSignedListener {
        return object : SignaturePad.OnSignedListener {
            override fun onStartSigning() {
                // Do nothing
            }

            override fun onSigned() {
                signatureConfirmed = true
            }

            override fun onClear() {
                signatureConfirmed = false
            }

        }
    }

    /**
     * Only the first byte array is shown and any others are ignored; with none, firstOrNull passes
     * null to load.
     */
    override fun showImages(vararg image: ByteArray) {
        ImageLoader.with(this)
            .load(image.firstOrNull())
            .transition(
                DrawableRequestOptions.createDefault()
            )
            .into(requireView().findViewById<ImageView>(R.id.imgSignaturePreview))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Remove signatures that were saved before this screen was opened.
        if (hasSavedSignatures()) {
            // Deletion only happens when both files exist; if just one is present, neither is
            // removed.
            fileUtil.deleteFile("signature.jpg")
            fileUtil.deleteFile("signature_pure.png")
        }
        setupSignatureContainer()
        requireView().findViewById<DtacFontButton>(R.id.btnSubmit).setOnClickListener {
            // Both files must exist, which saveSignatureBitmaps produces, before consent is
            // requested.
            if (!hasSavedSignatures()) {
                showMessageText("\u0e01\u0e23\u0e38\u0e13\u0e32\u0e43\u0e2b\u0e49\u0e25\u0e39\u0e01\u0e04\u0e49\u0e32\u0e40\u0e0b\u0e47\u0e19\u0e0a\u0e37\u0e48\u0e2d\u0e40\u0e1e\u0e37\u0e48\u0e2d\u0e22\u0e37\u0e19\u0e22\u0e31\u0e19\u0e01\u0e32\u0e23\u0e25\u0e07\u0e17\u0e30\u0e40\u0e1a\u0e35\u0e22\u0e19\u0e40\u0e1a\u0e2d\u0e23\u0e4c\u0e2a\u0e27\u0e22\u0e04\u0e48\u0e30")
                return@setOnClickListener
            }
            // Navigation happens in the consentResponse observer registered in onCreate, not here.
            viewModelConsent.loadConsent("POSTPAID_REGISTRATION")
        }
    }

    /**
     * Any drag is turned straight back into the expanded state, so the sheet stays fully open and
     * is closed only through the close button or the dialog itself.
     */
    fun setupBottomSheet(dialogView: View) {
        val parent = dialogView.parent as View

        // The content view's parent, set by the dialog, must carry a bottom-sheet behaviour or
        // from() throws.
        val behaviour = BottomSheetBehavior.from(parent)
        behaviour.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (BottomSheetBehavior.STATE_DRAGGING == newState) {
                    behaviour.state = BottomSheetBehavior.STATE_EXPANDED
                }

            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
        })
    }

    /**
     * The title and code are always set; the three optional fields are set only when non-null. An
     * exception while filling is caught, and the dialog is still shown with whatever was set.
     */
    override fun showErrors(errorCollection: ErrorCollection) {
        val errorDialog = ErrorDialog(this.activity, null)
        try {
            errorDialog.setTitle(errorCollection.desc)
            errorDialog.setCode(errorCollection.code)

            if (errorCollection.responseDateTime != null) {
                errorDialog.setResponseDateTime(errorCollection.responseDateTime)
            }
            if (errorCollection.additionalInfo != null) {
                errorDialog.setAdditionalInfo(errorCollection.additionalInfo)
            }
            if (errorCollection.systemMessage != null) {
                errorDialog.setSystemMessage(errorCollection.systemMessage)
            }
        } catch (e: Exception) {
            val message = "ServerErrorException class cast error : " + e.message
        }

        errorDialog.show()
    }

    /**
     * Shows a plain message dialog; the text is applied after setup and before show.
     */
    override fun showError(errorMessage: String) {
        val dialog = ErrorDialog2(activity)
        dialog.setup()
        dialog.message = errorMessage
        dialog.show()
    }

    fun showMessage(message: String) {
        // Do nothing
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The navigator receives the fragment before either presenter is attached.
        Injector.get(activity, ESimNavigator::class.java).showPostpaidSignature(this)
        saveBitmapPresenter.attachView(this)
        previewImagePresenter.attachView(this)
    }

    /**
     * Loads the saved JPEG; the result comes back through showImages into the preview image.
     */
    override fun onBitmapSaved() {
        previewImagePresenter.displayImage("signature.jpg")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = activity
        // viewModelConsent is initialised only when an activity is present; submit reads it
        // unconditionally.
        if (activity != null) {
            // Scoped to the activity, so other fragments of the same activity that use this
            // factory share this instance.
            viewModelConsent = ViewModelProviders.of(activity, viewModelConsentNonTelcoFactory)
                .get(ConsentNonTelcoViewModel::class.java)
            viewModelConsent.attachView(this)
            // The view model is scoped to the activity. The observer lives with this fragment, so
            // it is added once and does not receive the same held response again.
            viewModelConsent.consentResponse.observe(this, Observer<ConsentNonTelcoResponse> {
                // The received consent response is passed to the next fragment, and the current
                // screen is kept on the back stack.
                eSimActivity.replaceFragmentWithBackStack(ESimPostpaidConsentTelcoFragment.newInstance(it), null)
            })
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_esim_postpaid_signature, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the details refresh when returning from later screens.
        updateRegistrationInfo()
    }

    override fun getScreenName(): String {
        return ""
    }

    /**
     * Takes the pad, not the flag's source, so it reads whichever pad the sheet owns. Both files
     * are requested and the sheet is dismissed without waiting for onBitmapSaved.
     */
    fun saveSignatureBitmaps(_signaturePad: DtacSignaturePad, dialog: BottomSheetDialog) {
        if (!signatureConfirmed) {
            // Show a signature required message to confirm the signature status.
            showMessageText("\u0e01\u0e23\u0e38\u0e13\u0e32\u0e43\u0e2b\u0e49\u0e25\u0e39\u0e01\u0e04\u0e49\u0e32\u0e40\u0e0b\u0e47\u0e19\u0e0a\u0e37\u0e48\u0e2d\u0e40\u0e1e\u0e37\u0e48\u0e2d\u0e22\u0e37\u0e19\u0e22\u0e31\u0e19\u0e01\u0e32\u0e23\u0e25\u0e07\u0e17\u0e30\u0e40\u0e1a\u0e35\u0e22\u0e19\u0e40\u0e1a\u0e2d\u0e23\u0e4c\u0e2a\u0e27\u0e22\u0e04\u0e48\u0e30")
            return
        }

        // The JPEG comes from signatureBitmap and is the one later previewed; the PNG comes from
        // pureSignatureBitmap.
        var collection = BitmapCollection(
            "signature.jpg",
            _signaturePad.signatureBitmap
        )
        val pureSignatureCollection = BitmapCollection(
            "signature_pure.png",
            _signaturePad.pureSignatureBitmap
        )
        saveBitmapPresenter.saveBitmap(collection)
        saveBitmapPresenter.savePureBitmap(pureSignatureCollection)
        requireView().findViewById<DtacFontTextView>(R.id.tvSignatureTextHelper)
            .makeGone()
        dialog.dismiss()
    }

    fun updateRegistrationInfo() {
        val postpaidViewModel = postpaidViewModel
        // Without a barcode response the method returns and the layout's existing texts stay.
        val response = postpaidViewModel.simBarcodeResponse ?: return

        requireView().findViewById<DtacFontTextView>(R.id.tvPhoneNumber).text =
            PhoneNumberFormatter.format(response.mobileNumber)

        // Shows "-" when no package has been selected.
        requireView().findViewById<DtacFontTextView>(R.id.price_plan_name)
            .text = postpaidViewModel.selectedPackage?.name ?: "-"

        requireView().findViewById<DtacFontTextView>(R.id.tv_select_package).text = "${response.price} บาท"
        requireView().findViewById<DtacFontTextView>(R.id.term_of_service_months).text = "${response.months} เดือน"
        val prefix = getString(R.string.postpaid_number_condition_prefix)
        val postfix = getString(R.string.postpaid_number_condition_postfix)
        // The text is laid out as prefix, space, formatted amount, space, baht, space, postfix.
        val fullText = "$prefix ${AmountFormatter.format(response.amount)} บาท $postfix"

        val ss = SpannableString(fullText)
        // The span covers the amount only. For example, a 10-character prefix and an amount
        // formatted as "1,000" give a span from 11 to 16, skipping the space at 10. This relies on
        // both format calls returning the same text.
        ss.setSpan(
            ForegroundColorSpan(Color.rgb(0, 163, 220)),
            prefix.length + 1,
            prefix.length + AmountFormatter.format(
                response.amount
            ).length + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        requireView().findViewById<DtacFontTextView>(R.id.esim_signature_description)
            .text = ss
    }

    /**
     * Checks whether both signature files have been saved.
     */
    fun hasSavedSignatures(): Boolean {
        // Both names must exist; a single leftover file counts as not saved.
        return (fileUtil.hasFile("signature.jpg")
                && fileUtil.hasFile("signature_pure.png"))
    }

    // BaseFragment's loading view and SaveBitmapPresenter.SaveListener both bring showLoading and
    // hideLoading; the screen uses BaseFragment's.
    override fun showLoading() = super<BaseFragment>.showLoading()

    override fun hideLoading() = super<BaseFragment>.hideLoading()
}
