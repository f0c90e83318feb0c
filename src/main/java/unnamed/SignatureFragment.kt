/*
 * Signature and consent screen in the change-SIM flow, hosted by MrtrChangeSimActivity.
 * onViewCreated deletes any earlier signature files and loads the CHANGE_SIM consent. Tapping the
 * preview opens a bottom sheet with a signature pad, and Select writes signature.jpg and
 * signature_pure.png through SaveBitmapPresenter, after which the preview is redrawn from
 * signature.jpg. Submit needs both files on disk and then asks the activity-scoped
 * MrtrChangeSimViewModel to upload. That model's status LiveData drives the progress display and,
 * on SUCCESS, the move to the next screen. The two file names are the state that the sheet, the
 * preview, submit and setupViews share.
 */
package unnamed

import com.github.gcacace.signaturepad.views.SignaturePad.OnSignedListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import android.content.Context
import com.bumptech.glide.Glide
import unnamed.DependencyInjector as ComponentResolver
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import javax.inject.Inject
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.bitmap.BitmapCollection
import th.co.fensalia.android.dtacone.model.consent.ConsentNonTelcoResponse
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.view.activity.mrtr_changesim.MrtrChangeSimActivity
import th.co.fensalia.android.dtacone.viewmodel.change_sim.ChangeSimVerifyReasonViewModel
import th.co.fensalia.android.dtacone.viewmodel.mrtr_change_sim.MrtrChangeSimViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import th.co.fensalia.android.dtacone.widget.view.DtacSignaturePad
import th.co.fensalia.android.dtacone.R

class SignatureFragment : BaseFragment(),
    SaveBitmapPresenter.SaveListener,
    PreviewImagePresenter.PreviewCallback,
    ConsentNonTelcoViewModel.Listener {
    // The loading overlay of BaseFragment, which SaveBitmapPresenter's listener also declares.
    override fun showLoading() = super<BaseFragment>.showLoading()

    override fun hideLoading() = super<BaseFragment>.hideLoading()


    /**
     * Must be filled before onAttach calls attachView on it, or the lateinit access throws.
     */
    @Inject lateinit var saveBitmapPresenter: SaveBitmapPresenter

    @Inject lateinit var previewImagePresenter: PreviewImagePresenter

    @Inject
    lateinit var fileUtil: FileUtil

    @Inject
    lateinit var mrtrChangeSimViewModelFactory: MrtrChangeSimViewModelFactory

    lateinit var mrtrChangeSimViewModel: MrtrChangeSimViewModel


    @Inject
    lateinit var viewModelConsentNonTelcoFactory: ConsentNonTelcoViewModelFactory

    /**
     * Fragment-scoped, unlike mrtrChangeSimViewModel; it is created in initConsentViewModel, which
     * must run before loadConsent reads it.
     */
    private lateinit var viewModel: ConsentNonTelcoViewModel


    /**
     * True after the pad reports onSigned and false after onClear or when a new sheet opens.
     * saveSignatureBitmaps refuses to save while it is false.
     */
    private var signatureDrawn = false

    /**
     * Re-cast on every access. It throws if the host is not MrtrChangeSimActivity or the fragment
     * is detached.
     */
    val changeSimActivity: MrtrChangeSimActivity
        get() = activity as MrtrChangeSimActivity

    /**
     * Read from the activity on each access, not cached, so it always reflects the host's current
     * model.
     */
    val changeSimVerifyReasonViewModel: ChangeSimVerifyReasonViewModel
        get() = changeSimActivity.verifyReasonViewModel

    val consentViewModel: ChangeSimSaveViewModel
        get() = changeSimActivity.changeSimSaveViewModel

    override fun getScreenName(): String {
        return "Mrtr Change Sim : Signature"
    }


    /**
     * Redraws the preview from the saved JPEG once SaveBitmapPresenter reports a save.
     */
    override fun onBitmapSaved() {
        previewImagePresenter.displayImage(
            "signature.jpg"
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before the presenters are attached, because attachView uses the injected fields.
        ComponentResolver.resolve(activity, MrtrChangeSimView::class.java).showSignature(this)
        saveBitmapPresenter.attachView(this)
        previewImagePresenter.attachView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so the status is shared with the host. If the activity is null,
        // the field stays uninitialised and onViewCreated will throw.
        activity?.let {
            mrtrChangeSimViewModel = ViewModelProvider(it, mrtrChangeSimViewModelFactory)
                .get(MrtrChangeSimViewModel::class.java)
        }
    }

    /**
     * A null status, or any status not listed here, leaves the screen unchanged.
     */
    private fun onStatusChanged(it: StatusResource?) {
        when(it){
            StatusResource.LOADING -> showProgress()
            // DISMISS and SUCCESS both call hideProgress(). Only SUCCESS moves to the next
            // screen.
            StatusResource.DISMISS -> hideProgress()
            StatusResource.SUCCESS -> {
                hideProgress()
                navigateNext()
            }
            StatusResource.ERROR -> {
                hideProgress()
                showMessageRes(R.string.pub_something_went_wrong_please_again)
            }
            else -> {}
        }
    }


    override fun showError(errorMessage: String) {

    }

    override fun showErrors(errorCollection: ErrorCollection) {
    }


    override fun showSignatureHelper(message: String) {
        val signatureError = requireView().findViewById<DtacFontTextView>(R.id.tvSignatureHelper)
        signatureError.makeVisible()
    }

    /**
     * Each sheet gets a fresh listener, which keeps signatureDrawn in step with what is on the
     * pad.
     */
    fun createSignatureListener(): OnSignedListener {
        return object: OnSignedListener {
            override fun onStartSigning() {
                // No-op
            }

            override fun onSigned() {
                setSignatureDrawn(true)
            }

            override fun onClear() {
                setSignatureDrawn(false)
            }
        }
    }

    /**
     * initConsentViewModel must precede loadConsent, and setupViews needs the view that exists
     * from here on. The status observer is tied to viewLifecycleOwner, so it is removed when the
     * view is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initConsentViewModel()
        setupViews()
        loadConsent()
        mrtrChangeSimViewModel.status.observe(viewLifecycleOwner) { statusResource->
            onStatusChanged(statusResource)
        }
    }



    /**
     * Only the first byte array is loaded, and any further ones are ignored.
     */
    override fun showImages(vararg image: ByteArray) {
        Glide.with(this)
            .load(image.firstOrNull())
            .apply(ImageOptions.defaults())
            .into(requireView().findViewById<ImageView>(R.id.iv_signature_preview))
    }


    private fun setSignatureDrawn(value: Boolean) {
        this.signatureDrawn = value
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_mrtr_change_sim_signature, container, false)
    }


    /**
     * Only the first entry of data is used. A null data gives an empty consent label and title and
     * falls back to the default consent text.
     */
    private fun onConsentLoaded(response: ConsentNonTelcoResponse?) {
        if (response == null) return

        consentViewModel.setLabel(response.data?.get(0)?.consentId ?: "")

        requireView().findViewById<DtacFontTextView>(R.id.textview_consent_title)
            .text =  response.data?.get(0)?.title ?: ""

        requireView().findViewById<DtacFontTextView>(R.id.textview_consent)
            .text = response.data?.get(0)?.detail ?: getString(R.string.consent_default_message)


        // Hands that same first entry to the consent view model as the selected item.
        viewModel.selectedTelco.value = response.data?.get(0)
    }


    /**
     * The upload result is not returned here. It arrives later through the status observer set up
     * in onViewCreated.
     */
    fun onSubmitClicked(view: View) {
        if (!hasSignatures()) {
            // reguest user to sign
            showMessageText(resources.getString(R.string.signature_blank_warn))
            return
        }

        mrtrChangeSimViewModel.uploadImage("signature.jpg")
    }


    /**
     * Both files are written by saveSignatureBitmaps and deleted by setupViews, so this is false
     * until a signature has been saved for the current view.
     */
    fun hasSignatures(): Boolean {
        return fileUtil.hasFile("signature.jpg") &&
                fileUtil.hasFile("signature_pure.png")
    }

    fun showSignatureSheet(view: View) {
        // Inflated with no parent, because createBottomSheet gives the view to the dialog through
        // setContentView.
        val sheetView = layoutInflater.inflate(R.layout.layout_signature_sheet, null)

        // Stops when the fragment is detached, before createBottomSheet calls requireContext,
        // which would throw.
        context ?: return

        val bottomSheet = createBottomSheet(sheetView)

        val ivClose = sheetView.findViewById<ImageView>(R.id.layout_signature_sheet_iv_close)
        val signaturePad = sheetView.findViewById<DtacSignaturePad>(R.id.signature_view)
        val tvClearSignature = sheetView.findViewById<TextView>(R.id.tv_clear_signature)
        val btnSelect = sheetView.findViewById<Button>(R.id.layout_signature_sheet_button_select)

        // A new sheet starts with an empty pad.
        signatureDrawn = false
        signaturePad.setOnSignedListener(createSignatureListener())

        btnSelect.setOnClickListener { saveSignature(signaturePad, bottomSheet, it) }

        tvClearSignature.setOnClickListener { clearSignature(signaturePad, it) }
        ivClose.setOnClickListener { hideBottomSheet(bottomSheet, it) }

        bottomSheet.show()

        // Runs after setContentView has placed sheetView inside the dialog's sheet container,
        // whose parent carries the BottomSheetBehavior.
        setupBottomSheetBehavior(sheetView)
    }

    private fun saveSignature(
        signaturePad: DtacSignaturePad,
        bottomSheet: BottomSheetDialog,
        view: View
    ) {
        saveSignatureBitmaps(signaturePad, bottomSheet)
    }

    private fun clearSignature(signaturePad: DtacSignaturePad, view: View) {
        signaturePad.clear() }

    private fun hideBottomSheet(bottomSheet: BottomSheetDialog, view: View) {
        bottomSheet.dismiss()
    }

    fun setupBottomSheetBehavior(sheetView: View) {
        // BottomSheetBehavior.from throws IllegalArgumentException when the parent's layout params
        // hold no BottomSheetBehavior.
        val behavior = BottomSheetBehavior.from(sheetView.parent as View)
        val callback = SheetStateCallback(behavior)
        behavior.addBottomSheetCallback(callback)
    }

    /**
     * The flag check means an empty or cleared pad writes no files. Otherwise the full signature
     * bitmap goes to signature.jpg and the pure bitmap to signature_pure.png. The helper text is
     * then hidden and the sheet closed.
     */
    fun saveSignatureBitmaps(signaturePad: DtacSignaturePad, bottomSheet: BottomSheetDialog) {
        if (!signatureDrawn) {
            showMessageText(resources.getString(R.string.signature_required))
            return
        }

        val signature = BitmapCollection("signature.jpg",
            signaturePad.getSignatureBitmap()
        )
        val pureSignature = BitmapCollection("signature_pure.png",
            signaturePad.getPureSignatureBitmap()
        )
        saveBitmapPresenter.saveBitmap(signature)
        saveBitmapPresenter.savePureBitmap(pureSignature)

        val signatureError = requireView().findViewById<DtacFontTextView>(R.id.tvSignatureTextHelper)
        signatureError.makeGone()

        bottomSheet.dismiss()
    }

    fun createBottomSheet(sheetView: View): BottomSheetDialog {
        // Built on requireContext, so it must only be called while the fragment is attached.
        val bottomSheet =  BottomSheetDialog(requireContext())
        bottomSheet.setContentView(sheetView)
        return bottomSheet
    }


    fun initConsentViewModel() {
        // Keyed to this fragment, so the same instance, and any response it already holds, is
        // returned when the view is recreated.
        viewModel = ViewModelProvider(this, viewModelConsentNonTelcoFactory).get(ConsentNonTelcoViewModel::class.java)
        viewModel.attachView(this)
    }

    fun loadConsent() {
        // Returns early once a response is held, so a recreated view neither requests the consent
        // again nor adds another observer.
        if (viewModel.consentResponse.value != null) return
        viewModel.loadConsent("CHANGE_SIM")
        // The observer uses the fragment's lifecycle rather than the view's, and it is added only
        // on the first load.
        viewModel.consentResponse.observe(
            this,
            Observer { this.onConsentLoaded(it) }
        )
    }

    /**
     * With isHasDiscount set, the QR-code fragment replaces the current one with an empty tag.
     * Otherwise the receipt fragment is added on top.
     */
    fun navigateNext() {
        if (changeSimActivity.mrtrChangeSimViewModel.isHasDiscount) {
            changeSimActivity.replaceFragmentWithTag(
                EsimChangeSimQrCodeFragment.newInstance("IN_PROGRESS"),
                ""
            )
        }else{
            changeSimActivity.addFragment(
                MrtrChangeSimReceiptFragment.create()
            )
        }
    }

    fun setupViews() {
        // Shows the default consent text until onConsentLoaded replaces it.
        requireView().findViewById<DtacFontTextView>(R.id.textview_consent)
            .text = resources.getString(R.string.consent_default_message)
        requireView().findViewById<FrameLayout>(R.id.signature_preview_wrapper).setOnClickListener { showSignatureSheet(it) }
        requireView().findViewById<DtacFontButton>(R.id.button_submit).setOnClickListener { onSubmitClicked(it) }

        requireView().findViewById<DtacFontTextView>(R.id.textview_subscriber_number)
            .text = changeSimVerifyReasonViewModel.requestVerifyReason.value?.subscriberNumber?.let {
            NumberFormatter.format(it)
        } ?: ""

        // Removing both files on each view creation means hasSignatures stays false until the user
        // signs again, even after returning to this screen.
        fileUtil.deleteFile("signature.jpg")
        fileUtil.deleteFile("signature_pure.png")
        previewImagePresenter.displayImage(
            "signature.jpg"
        )
    }



    companion object {
        /**
         * Plain factory with no arguments, so nothing is placed in the fragment's arguments
         * bundle.
         */
        fun create() = SignatureFragment()
    }
}
