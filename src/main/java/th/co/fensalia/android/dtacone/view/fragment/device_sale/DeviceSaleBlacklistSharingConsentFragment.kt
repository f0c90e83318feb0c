/*
 * Renders a base64 PDF consent template from the activity-scoped view model and collects a
 * signature before calling the consent and check APIs. Tapping the signature area opens a bottom
 * sheet. Once the user has signed and confirms, the pad is written as signature.jpg and
 * signature_pure.png through SaveBitmapPresenter, and onBitmapSaved has ImagePreviewPresenter show
 * the jpg. Save uploads the png through callAPISaveConsentTemplate. Success of that call triggers
 * callAPICheckBlacklistSharing, whose success deletes both files and opens the profile-info step.
 * Injection in onAttach must come before onCreate fetches the view model and before onStart
 * registers the observers that drive these steps. An error event shows a dialog that finishes the
 * activity.
 */
package th.co.fensalia.android.dtacone.view.fragment.device_sale

import android.content.Context
import android.os.Bundle
import android.util.Base64
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.github.barteksc.pdfviewer.util.FitPolicy
import com.google.android.material.bottomsheet.BottomSheetBehavior

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_dvc_blacklist_sharing_consent.*

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.bitmap.BitmapCollection
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.view.activity.device_sale.DeviceSaleActivity
import th.co.fensalia.android.dtacone.viewmodel.device_sale.DeviceSaleViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacSignaturePad

import unnamed.BaseFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import unnamed.DatabaseFiles
import unnamed.DeviceSaleComponent
import unnamed.DeviceSaleProfileFragment
import unnamed.DeviceSaleViewModelFactory
import unnamed.DialogUtils
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import unnamed.ErrorDialog
import unnamed.ImageLoader
import unnamed.ImagePreviewPresenter
import unnamed.Injector
import unnamed.SaveBitmapPresenter
import com.github.gcacace.signaturepad.views.SignaturePad
import androidx.lifecycle.ViewModelProviders
import unnamed.makeGone
import unnamed.makeVisible

class DeviceSaleBlacklistSharingConsentFragment : BaseFragment(), SaveBitmapPresenter.SaveListener,
    ImagePreviewPresenter.PreviewImageView {
    /**
     * Checks for and reads the two signature files by name. hasFile, deleteFile and getFile are
     * all keyed by the literal file names.
     */
    @Inject
    lateinit var fileUtil: DatabaseFiles

    @Inject
    lateinit var previewImagePresenter: ImagePreviewPresenter

    @Inject
    lateinit var saveBitmapPresenter: SaveBitmapPresenter

    @Inject
    lateinit var deviceSaleViewModelFactory: DeviceSaleViewModelFactory

    /**
     * Set in onCreate only when an activity is present. onStart and uploadSignatureFile use it
     * without a check.
     */
    private lateinit var deviceSaleViewModel: DeviceSaleViewModel

    // true once the consent template has been shown
    private var pdfLoaded = false
    /**
     * Gates the confirm button of the signature sheet. It is reset to false each time the sheet
     * opens and follows the pad's onSigned and onClear callbacks.
     */
    private var signatureConfirmed = false

    companion object Factory {
        /**
         * Attaches an empty Bundle as arguments, so arguments is non-null from creation on.
         */
        fun create(): DeviceSaleBlacklistSharingConsentFragment =
            DeviceSaleBlacklistSharingConsentFragment().apply {
                Bundle().apply {
                    arguments = this
                }
            }
    }

    override fun onStart() {
        super.onStart()

        deviceSaleViewModel.apply {
            // After the first successful load, the template is redrawn straight from the
            // LiveData's current value instead of registering the observer again. Nothing is drawn
            // if that value or its data is null.
            if (this@DeviceSaleBlacklistSharingConsentFragment.pdfLoaded) {
                blacklistSharingConsentTemplate.value?.data?.let {
                    showPdf(it)
                }
            } else
                blacklistSharingConsentTemplate.observe(viewLifecycleOwner) { resource ->
                    resource?.getContentIfNotHandled()?.let {
                        when (it.status) {
                            StatusResource.SUCCESS -> {
                                it.data?.let {
                                    val image = it
                                    showPdf(image)
                                }
                                // Set on any SUCCESS, even one with null data, so later starts
                                // take the direct path above.
                                this@DeviceSaleBlacklistSharingConsentFragment.pdfLoaded = true
                            }
                            else -> {}
                        }
                    }
                }
            // Chains the calls: a successful consent-template save starts the check call, and a
            // successful check leads to navigateToProfileInfo.
            saveConsentTemplate.observe(viewLifecycleOwner) { resource ->
                resource?.getContentIfNotHandled()?.let {
                    when (it.status) {
                        StatusResource.SUCCESS -> {
                            callAPICheckBlacklistSharing()
                        }
                        else -> {}
                    }
                }
            }
            checkBlacklistSharingWithOtherOperator.observe(viewLifecycleOwner) { resource ->
                resource?.getContentIfNotHandled()?.let {
                    when (it.status) {
                        StatusResource.SUCCESS -> {
                            navigateToProfileInfo()
                        }
                        else -> {}
                    }
                }
            }
            showDialogError.observe(viewLifecycleOwner) { resource ->
                resource?.getContentIfNotHandled()?.let {
                    when (it.status) {
                        StatusResource.SUCCESS -> {
                            it.data?.let {
                                val body = it
                                // The dialog callback finishes the whole activity, so any reported
                                // error ends the flow rather than returning to this screen.
                                showErrorDialog(body) {
                                    requireActivity().finish()
                                }
                            }
                        }
                        else -> {}
                    }
                }
            }
            navigateExtraAdvance.observe(viewLifecycleOwner) { resource ->
                resource?.getContentIfNotHandled()?.let {
                    when (it.status) {
                        StatusResource.SUCCESS -> {
                            navigateToDeviceSale()
                        }
                        else -> {}
                    }
                }
            }

            // Maps the shared status stream onto the loading indicator through handleStatus.
            // Statuses other than LOADING and DISMISS are ignored.
            statusResource.observe(viewLifecycleOwner) {
                handleStatus(it)
            }
        }
    }

    override fun showError(message: String) {
        // Called by ImagePreviewPresenter. The message text is ignored; only the signature helper
        // view is revealed.
        tvSignatureHelper.makeVisible()
    }

    override fun showImages(vararg images: ByteArray) {
        // Only the first array is shown. Kotlin's first() throws on an empty vararg, so callers
        // must pass at least one image.
        ImageLoader.with(this).load(images.first()).transition(DrawableTransitionOptions.withCrossFade())
            .into(ivSignature)
    }

    private fun navigateToDeviceSale() {
        (activity as DeviceSaleActivity).replaceFragmentWithBackStack(DeviceSaleProfileFragment.newInstance())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restores the preview when both files survive from an earlier visit, for example after
        // the view is recreated.
        if (hasSignatureFiles()) {
            previewImagePresenter.displayImage("signature.jpg")
            tvSignatureTextHelper.makeGone()
        }
        btnSave.apply {
            // Focusable in touch mode so that storeSignatureBitmaps can move focus here with
            // requestFocus after a signature is confirmed.
            isFocusableInTouchMode = true
            setOnClickListener { onSaveClick(it) }
        }
        layoutSignature.setOnClickListener { showSignatureSheet(it) }
    }

    /**
     * Both files are required: the jpg is what gets previewed and the png is what gets uploaded.
     */
    fun hasSignatureFiles(): Boolean =
        fileUtil.hasFile("signature.jpg") && fileUtil.hasFile(
            "signature_pure.png"
        )

    private fun navigateToProfileInfo() {
        // Clears the stored signature before leaving, so a later visit to this screen starts with
        // hasSignatureFiles false.
        deleteSignatureFiles()
        (activity as DeviceSaleActivity).replaceFragmentWithBackStack(
            DeviceSalePrepareProfileInfoFragment.createInstance()
        )
    }

    /**
     * Without both files only the fixed message is shown. No API call is made and no sheet is
     * opened.
     */
    private fun onSaveClick(view: View) = if (hasSignatureFiles()) uploadSignatureFile() else
        showMessageText("กรุณาเซ็นยินยอมเพื่อขอตรวจสอบสิทธิ์ส่วนลดค่าเครื่องค่ะ")

    private fun showSignatureSheet(view: View) {
        val dialog = layoutInflater.inflate(R.layout.view_amphure_sheet, null)
        // If the fragment has no context, nothing is inflated into a dialog and no sheet appears.
        context?.let {
            val bottomSheetDialog = BottomSheetDialog(it)
            bottomSheetDialog.setContentView(dialog)

            // window!! throws if the dialog has no window. The Material sheet container is made
            // transparent so that the inflated layout's own background shows.
            bottomSheetDialog.window!!.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                .setBackgroundResource(
                    android.R.color.transparent
                )

            val closeIv = dialog.findViewById<ImageView>(R.id.closeDialogIv)
            val signatureLayout = dialog.findViewById<DtacSignaturePad>(R.id.signaturePadLayout)
            val clearTv = dialog.findViewById<TextView>(R.id.clearTv)

            val btnConfirm = dialog.findViewById<Button>(R.id.btnConfirm)

            signatureConfirmed = false
            signatureLayout.setOnSignedListener(object :
                SignaturePad.OnSignedListener {
                override fun onSigned() {
                    signatureConfirmed = true
                }

                override fun onClear() {
                    signatureConfirmed = false
                }

                override fun onStartSigning() {
                }

            })

            // After setContentView the inflated view sits inside the design_bottom_sheet
            // container, which is the view that carries the BottomSheetBehavior.
            val parent = dialog.parent as View
            val behavior = BottomSheetBehavior.from(parent)

            // keep the sheet expanded instead of letting it be dragged
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })

            btnConfirm.setOnClickListener {
                storeSignatureBitmaps(signatureLayout, bottomSheetDialog)
            }
            clearTv.setOnClickListener { clearSignature(signatureLayout) }
            closeIv.setOnClickListener { dismissSignatureSheet(bottomSheetDialog) }

            bottomSheetDialog.show()
        }
    }

    private fun deleteSignatureFiles() {
        if (fileUtil.hasFile("signature.jpg"))
            fileUtil.deleteFile("signature.jpg")

        if (fileUtil.hasFile("signature_pure.png"))
            fileUtil.deleteFile("signature_pure.png")
    }

    private fun storeSignatureBitmaps(signatureLayout: DtacSignaturePad, page: BottomSheetDialog) {
        // The flag is cleared when the sheet opens, set by onSigned and reset by onClear, so
        // pressing confirm on an empty or cleared pad only shows a message and keeps the sheet
        // open.
        if (!signatureConfirmed) {
            showMessageText(resources.getString(R.string.error_please_signature))
        } else {
            // The jpg goes through saveBitmap and the png through savePureBitmap. The preview
            // appears when onBitmapSaved reports back.
            BitmapCollection(
                name = "signature.jpg",
                bitmap = signatureLayout.getSignatureBitmap()
            ).let {
                saveBitmapPresenter.saveBitmap(it)
            }

            BitmapCollection(
                name = "signature_pure.png",
                bitmap = signatureLayout.getPureSignatureBitmap()
            ).let {
                saveBitmapPresenter.savePureBitmap(it)
            }

            tvSignatureTextHelper.makeGone()
            page.dismiss()
            btnSave.requestFocus()
        }
    }

    private fun clearSignature(signatureLayout: DtacSignaturePad) {
        signatureLayout.clear()
    }

    private fun dismissSignatureSheet(page: BottomSheetDialog) {
        page.dismiss()
    }

    /**
     * Yields null and makes no call when getFile returns null for the png.
     */
    private fun uploadSignatureFile() = fileUtil.getFile("signature_pure.png")?.let {
        deviceSaleViewModel.callAPISaveConsentTemplate(it)
    }

    private fun showErrorDialog(
        body: ErrorCollection,
        callback: () -> Unit
    ) {
        // Wraps the activity in the DtacPrivilege style so the dialog is themed independently of
        // the caller.
        val themedContext = ContextThemeWrapper(activity, R.style.DtacPrivilege)
        DialogUtils.clean()
        // Optional fields are set only when non-null, so a body carrying only desc and code shows
        // just the title and code.
        ErrorDialog(themedContext) { callback.invoke() }.apply {
            setTitle(body.desc)
            setCode(body.code)
            body.responseDateTime?.let { setResponseDateTime(it) }
            body.additionalInfo?.let { setAdditionalInfo(it) }
            body.systemMessage?.let { setSystemMessage(it) }
        }.show()
    }

    private fun showPdf(base64: String) {
        pdvTemplate.apply {
            // Recycles the previous document before loading, so a redraw on a later onStart
            // replaces the old one instead of stacking on it. Base64.decode throws
            // IllegalArgumentException on malformed input.
            recycle()
            fromBytes(Base64.decode(base64, Base64.DEFAULT))
                .pageFitPolicy(FitPolicy.WIDTH)
                .enableSwipe(true)
                .enableDoubletap(true)
                .load()
        }
    }

    private fun handleStatus(status: StatusResource?) {
        when (status) {
            StatusResource.LOADING -> stop()
            StatusResource.DISMISS -> start3()
            else -> {}
        }
    }

    override fun getScreenName(): String = "Device Sale : Choose with device"

    // BaseFragment (a LoadingView) and SaveListener both declare these: the save shows the fragment's overlay.
    override fun showLoading() = super<BaseFragment>.showLoading()
    override fun hideLoading() = super<BaseFragment>.hideLoading()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to finish before attachView, because both presenters are lateinit and
        // reading them earlier would throw. Inside let, this is still the fragment, so the
        // fragment is attached as the presenters' view.
        with(Injector.getComponent(activity, DeviceSaleComponent::class.java)) {
            showBlacklistSharingConsent(this@DeviceSaleBlacklistSharingConsentFragment)
        }.let {
            saveBitmapPresenter.attachView(this)
            previewImagePresenter.attachView(this)
        }
    }

    override fun onBitmapSaved() {
        previewImagePresenter.displayImage("signature.jpg")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            // Scoped to the activity, so the same instance is returned for every fragment in it
            // that uses this factory. That shared instance carries the template, the call results
            // and the status stream.
            deviceSaleViewModel = ViewModelProviders
                .of(it, deviceSaleViewModelFactory)
                .get(DeviceSaleViewModel::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_dvc_blacklist_sharing_consent, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
