/*
 * Runs the face comparison step of a postpaid registration flow and sends the user onward once it
 * passes. On view creation it deletes the bitmaps listed by the host activity's registration view
 * model and loads the preview images. It then asks the face view model to compare the source photo
 * with "compare.jpg". A result with status "00" leads to a confirm dialog or the scan-SIM screen.
 * Other results count as failed attempts in the shared view model, and past the limit a password
 * dialog takes over. Camera activities and dialogs report back through onActivityResult and the
 * listener callbacks, which either run the comparison again or move the flow forward.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.face_recognition

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.inthecheesefactory.thecheeselibrary.widget.AdjustableImageView
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.PasswordRequest
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.face_recognition.FaceCompareResponse
import th.co.fensalia.android.dtacone.model.face_recognition.FaceRecResponse
import th.co.fensalia.android.dtacone.model.face_recognition.VerifyPasswordKyc
import th.co.fensalia.android.dtacone.model.livedata.EventObserver
import th.co.fensalia.android.dtacone.model.livedata.FragmentNavEvent
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter
import th.co.fensalia.android.dtacone.presenter.password.VerifyPasswordPresenter
import th.co.fensalia.android.dtacone.view.activity.CameraActivity
import th.co.fensalia.android.dtacone.view.activity.face_camera.FaceCounterCameraActivity
import th.co.fensalia.android.dtacone.view.activity.id_card.IdCardCounterCameraActivity
import th.co.fensalia.android.dtacone.view.activity.mrtr_postpaid_registration.MrtrPostpaidRegistrationActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.scan.MrtrPostpaidScanSimFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.smart_card.MrtrPostpaidSmartCardFragment
import th.co.fensalia.android.dtacone.viewmodel.face_recognition.recognition.FaceRecognitionViewModel
import th.co.fensalia.android.dtacone.viewmodel.image.LoadPreviewImageViewModel
import th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration.MrtrPostpaidRegistrationViewModel
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import th.co.fensalia.android.dtacone.widget.dialog.VerifyPasswordKycDialog
import unnamed.BaseFragment
import unnamed.ConstantCodes
import unnamed.DependencyInjector
import unnamed.DialogCallback
import unnamed.DialogUtils
import unnamed.ErrorDialog
import unnamed.FaceRecognitionViewModelFactory
import unnamed.FileUtil
import unnamed.FragmentInjectable
import unnamed.MrtrPostpaidRegistrationView
import com.tbruyelle.rxpermissions2.RxPermissions
import unnamed.PreviewImageFragment
import unnamed.LoadPreviewImageViewModelFactory

class MrtrPostpaidFaceRecognitionFragment : BaseFragment(), FaceRecognitionViewModel.ViewContract, View.OnClickListener,
    DialogCallback<VerifyPasswordKyc>, VerifyPasswordPresenter.View, LoadPreviewImageViewModel.LoadPreviewImageListener,
    CustomDialogBoxConfirm.ConfirmListener<Void?>, DeleteBitmapPresenter.DeleteBitmapView {
    /**
     * Created in initViewModels from onCreateView, so it must not be read before the view exists.
     */
    private lateinit var viewModelFaceRecognition: FaceRecognitionViewModel
    private lateinit var viewModelLoadPreviewImage: LoadPreviewImageViewModel
    /**
     * Kept so that presenter callbacks (showError, showLaserId) and onDialogCancel can reach the
     * open password dialog; it stays null until showPasswordDialog runs.
     */
    private var verifyPasswordKycDialog: VerifyPasswordKycDialog? = null

    @Inject
    lateinit var verifyPasswordPresenter: VerifyPasswordPresenter

    @Inject
    lateinit var faceRecognitionViewModelFactory: FaceRecognitionViewModelFactory

    @Inject
    lateinit var viewModelLoadImageFactory: LoadPreviewImageViewModelFactory

    @Inject
    lateinit var deleteOptionalPresenter: DeleteBitmapPresenter

    @Inject
    lateinit var resourceHelper: RxPermissions

    /**
     * Casts on every read, so this fragment only works inside MrtrPostpaidRegistrationActivity;
     * any other host throws ClassCastException.
     */
    private val activityHost: MrtrPostpaidRegistrationActivity
        get() = activity as MrtrPostpaidRegistrationActivity

    /**
     * The activity's view model holds the state shared across the registration screens, such as
     * attemptCount, flowCode and the stored face responses, so it outlives this fragment.
     */
    private val registrationViewModel: MrtrPostpaidRegistrationViewModel
        get() = activityHost.viewModel

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Injection must run before the two attachView calls below, because the lateinit
        // presenters are unset until then.
        DependencyInjector.getComponent(activity, MrtrPostpaidRegistrationView::class.java).showFaceRecognitionFragment(this)
        verifyPasswordPresenter.attachView(this)
        deleteOptionalPresenter.attachView(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_face_recognition_postpaid, container, false)
        // Clears earlier bitmaps before anything loads; when the image list is null, an empty list
        // is passed so the presenter still gets called.
        deleteOptionalPresenter.deleteBitmaps(registrationViewModel.getImageList() ?: emptyList())
        initViewModels()
        bindClickListeners(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before the comparison is requested, so its result reaches the
        // handler in observeViewModels.
        observeViewModels()
        requestFaceCompare()
    }

    private fun initViewModels() {
        viewModelLoadPreviewImage = ViewModelProvider(
            this,
            viewModelLoadImageFactory
        )[LoadPreviewImageViewModel::class.java]
        viewModelFaceRecognition =
            ViewModelProvider(this, faceRecognitionViewModelFactory)[FaceRecognitionViewModel::class.java]
        viewModelFaceRecognition.attachView(this)
        viewModelLoadPreviewImage.attachView(this)
    }

    private fun bindClickListeners(view: View) {
        view.findViewById<AdjustableImageView>(R.id.idcard_preview).setOnClickListener(this)
        view.findViewById<AdjustableImageView>(R.id.face_preview).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.idcard_preview -> startCardScan()
            // Tapping the face preview retakes the photo under "compare.jpg", the same name
            // requestFaceCompare uses as its second image.
            R.id.face_preview -> openFaceCamera("compare.jpg")
        }
    }

    private fun startCardScan() {
        // In face-capture mode the card step goes to the smart card screen (tag "Y") instead of
        // the ID card camera.
        if (isFaceCapture()) {
            activityHost.replaceFragment(MrtrPostpaidSmartCardFragment.newInstanceWithTag("Y"))
        } else {
            openIdCardCamera("idcard.jpg")
        }
    }

    private val idCardFileName get() = "idcard.jpg"
    /**
     * Chooses the first image of the comparison: "face.jpg" when isFaceCapture is true, otherwise
     * "idcard.jpg".
     */
    private val sourceFileName
        get() = if (isFaceCapture()) "face.jpg" else "idcard.jpg"

    override fun getScreenName() = ""

    private fun observeViewModels() {
        viewModelFaceRecognition.faceRecognitionResult.observe(viewLifecycleOwner) { faceRes ->
            val result = faceRes?.resource ?: return@observe
            when (result.status) {
                StatusResource.SUCCESS -> {
                    hideProgress()
                    val faceRecResponse = result.data ?: return@observe
                    // Only status "00" counts as a match; every other status goes through
                    // handleFaceFailure and uses up an attempt.
                    if (faceRecResponse.status == "00") {
                        refreshOptionalBitmaps()
                        addPhotoTiles()
                        registrationViewModel.isFaceRecognitionDone = false
                        storeFaceResponse(faceRecResponse, false)
                        if (isSecondStepRequired()) {
                            showConfirmDialog(RC_CONFIRM)
                        } else {
                            navigateToScanSim()
                        }
                    } else {
                        handleFaceFailure(faceRecResponse)
                    }
                }

                StatusResource.ERROR -> {
                    hideProgress()
                    // The error branch does not increment attemptCount; it only compares it with
                    // the limit. With maxImageSize 3 and attemptCount already 3, the password
                    // dialog opens, while attemptCount 2 shows the retry error instead.
                    val maxAttempts = viewModelFaceRecognition.maxImageSize
                    if (registrationViewModel.attemptCount >= maxAttempts) {
                        showPasswordDialog()
                    } else {
                        val message =
                            getString(R.string.server_error_try_again)
                        ErrorDialog(activityHost).setMessage(message).show()
                    }
                }

                else -> {}
            }
        }
        // Loads only when no preview pair exists yet, so a view model that already holds images is
        // not asked again.
        if (viewModelLoadPreviewImage.previewImages.value == null) loadCompareImage()
        observeLoadPreview()
        // A navigate-next event clears the bitmaps, resets the flow to FIRST_CODE and runs the
        // comparison again from scratch.
        registrationViewModel.navigateNextLiveData.observe(viewLifecycleOwner, EventObserver<FragmentNavEvent> {
            refreshOptionalBitmaps()
            resetFlowState()
            requestFaceCompare()
        })
        registrationViewModel.confirmLiveData.observe(viewLifecycleOwner) { event ->
            if (event?.resource != null) showConfirmDialog(RC_CONFIRM)
        }
        // onDismiss and onAction come from the base class; LOADING maps to onDismiss and DISMISS
        // maps to onAction, and other states are ignored.
        registrationViewModel.statusLiveData.observe(viewLifecycleOwner) { status ->
            handleStatus(status)
        }
    }

    private fun refreshOptionalBitmaps() {
        deleteOptionalPresenter.deleteBitmaps(registrationViewModel.getImageList() ?: emptyList())
    }

    private fun observeLoadPreview() {
        viewModelLoadPreviewImage.previewImages.observe(viewLifecycleOwner) { images ->
            images?.let { showPreviewImages(it) }
        }
    }

    /**
     * The counter is incremented before it is compared with the limit. With maxImageSize 3,
     * failures 1 to 3 show an error dialog and the 4th opens the password dialog. The stored
     * response is marked as attempted.
     */
    private fun handleFaceFailure(response: FaceRecResponse) {
        val maxAttempts = viewModelFaceRecognition.maxImageSize
        val attempt = incrementAttemptCount()
        registrationViewModel.isFaceRecognitionDone = true
        storeFaceResponse(response, true)
        if (attempt > maxAttempts) {
            showPasswordDialog()
        } else {
            // Shows the server's displayMessage when present, otherwise a generic retry text.
            val message = response.displayMessage ?: getString(
                R.string.unknow_error_please_try_again
            )
            ErrorDialog(activityHost).setMessage(message).show()
        }
    }

    private fun showPasswordDialog() {
        val isShowJc = registrationViewModel.isShowJc
        registrationViewModel.isFaceRecognitionDone = true
        // The two branches differ only in the first flag, which is true just when flowCode equals
        // FIRST_CODE; isShowJc picks the laser message text.
        verifyPasswordKycDialog = if (registrationViewModel.flowCode == ConstantCodes.FIRST_CODE) {
            VerifyPasswordKycDialog.create(
                true,
                if (isShowJc) getString(R.string.ekyc_password_laser_msg) else getString(R.string.ekyc_password_msg),
                isShowJc,
                R.drawable.ic_ok
            )
        } else {
            VerifyPasswordKycDialog.create(
                false,
                if (isShowJc) getString(R.string.ekyc_password_laser_msg) else getString(R.string.ekyc_password_msg),
                isShowJc,
                R.drawable.ic_ok
            )
        }
        // The target request code routes the dialog result to onClickConfirmDialogFragment; the
        // dialog cannot be cancelled, and it is shown only while a fragment manager is attached.
        verifyPasswordKycDialog?.setTargetFragment(this, RC_VERIFY_PWD)
        verifyPasswordKycDialog?.isCancelable = false
        fragmentManager?.let { verifyPasswordKycDialog?.show(it, null) }
    }

    /**
     * Results with any request code other than RC_VERIFY_PWD are ignored.
     */
    override fun onClickConfirmDialogFragment(requestCode: Int, result: VerifyPasswordKyc) {
        val isShowJc = registrationViewModel.isShowJc
        if (requestCode == RC_VERIFY_PWD) {
            // With JC shown, the password and laser id go to the presenter, and the result comes
            // back through showError or showLaserId. Without JC, the flow
            // continues as soon as the dialog returns.
            if (isShowJc) {
                verifyPasswordPresenter.verifyLaser(
                    PasswordRequest(result.password),
                    result.laserId
                )
            } else {
                dismissPasswordDialogAndContinue()
            }
        }
    }

    private fun isSecondStepRequired() = registrationViewModel.isSecondStep
    private fun isFaceCapture() = registrationViewModel.isFaceCapture

    /**
     * Continues along the same branch as a successful match: the confirm dialog when a second step
     * is needed, otherwise the scan-SIM screen.
     */
    private fun dismissPasswordDialogAndContinue() {
        verifyPasswordKycDialog?.dismiss()
        if (isSecondStepRequired()) showConfirmDialog(RC_CONFIRM) else navigateToScanSim()
    }

    /**
     * Only dismisses the dialog; `.let {}` makes the result Unit even when the dialog is null.
     */
    override fun onDialogCancel() = verifyPasswordKycDialog?.dismiss().let {}
    /**
     * The success callback from verifyLaser; the id itself is not used here.
     */
    override fun showLaserId(id: String?) = dismissPasswordDialogAndContinue()

    /**
     * Updates the shared counter and returns the new value, e.g. 2 becomes 3 and 3 is returned.
     */
    private fun incrementAttemptCount(): Int {
        registrationViewModel.attemptCount++
        return registrationViewModel.attemptCount
    }

    private fun showConfirmDialog(requestCode: Int) {
        // The positive button reaches onConfirm and the negative one reaches onCancel, both
        // carrying the request code set as target here.
        CustomDialogBoxConfirm.CustomDialogBoxConfirmBuilder()
            .setLayout(R.layout.dialog_box_success)
            .setTitle(R.string.title_dialog_success)
            .setPositiveLabel(R.string.yes)
            .setNegativeLabel(R.string.postpaid_goback_to_mobile_no)
            .setCancelable(false)
            .build().apply { setTargetFragment(this@MrtrPostpaidFaceRecognitionFragment, requestCode) }.also {
                fragmentManager?.let { fm -> it.show(fm, null) }
            }
    }

    override fun onConfirm(requestCode: Int, result: Void?) = navigateToScanSim()

    override fun onCancel(requestCode: Int) {
        if (requestCode == RC_CONFIRM) {
            // Takes the first name produced from the image list, or null when the list is null or
            // produces no names; CameraActivity then gets a null name.
            val imageName = registrationViewModel.getImageList()?.let {
                activityHost.getImageNames(it).firstOrNull()
            }
            startActivityForResult(
                Intent(context, CameraActivity::class.java).apply {
                    putExtra("EXTRA_IMAGE_NAME", imageName)
                },
                REQUEST_CODE_SCAN_SIM
            )
        }
    }

    /**
     * Added to the back stack, so going back returns to this screen.
     */
    private fun navigateToScanSim() {
        activityHost.replaceFragmentWithBackStack(MrtrPostpaidScanSimFragment.newInstance(), null)
    }

    /**
     * Its result (REQUEST_CODE_ID_CARD) reruns the face comparison in onActivityResult when the
     * user confirms.
     */
    fun openIdCardCamera(imageName: String) {
        startActivityForResult(
            Intent(activityHost, IdCardCounterCameraActivity::class.java).apply {
                putExtra("EXTRA_IMAGE_NAME", imageName)
                putExtra("EXTRA_FACE_TILE", getString(R.string.tile_txt_deed_sub_id_card))
                putExtra("EXTRA_APPLY_FEATURE", "M_REGS_POST")
            },
            REQUEST_CODE_ID_CARD
        )
    }

    private fun openFaceCamera(imageName: String) {
        startActivityForResult(
            Intent(activityHost, FaceCounterCameraActivity::class.java).apply {
                putExtra("EXTRA_IMAGE_NAME", imageName)
                putExtra("EXTRA_APPLY_FEATURE", "M_REGS_POST")
                putExtra("EXTRA_FACE_TILE", getString(R.string.take_photo))
            },
            REQUEST_CODE_FACE
        )
    }

    private fun requestFaceCompare() {
        // Compares sourceFileName with "compare.jpg"; the result arrives through
        // faceRecognitionResult.
        viewModelFaceRecognition.mrtrFaceRecognition("", sourceFileName, "compare.jpg")
    }

    private fun storeFaceResponse(response: FaceRecResponse, attempted: Boolean) {
        registrationViewModel.faceRecResponse = response
        // A null confidence is stored as 0f. attemptCount is copied at this moment, so the
        // increment in handleFaceFailure is already included.
        registrationViewModel.faceCompareResponse = FaceCompareResponse(
            response.confidence?.toFloat() ?: 0f, 0f, attempted, null,
            response.status, response.message, registrationViewModel.attemptCount, null, null
        )
    }

    private fun loadCompareImage() {
        // Asks for the "idcard.jpg" and "compare.jpg" images; the resulting pair is shown by
        // showPreviewImages.
        viewModelLoadPreviewImage.loadImage(idCardFileName, "compare.jpg")
    }

    private fun addPhotoTiles() {
        (registrationViewModel.getImageList() ?: emptyList()).forEach { name ->
            activityHost.saveImage(FileUtil.getBaseName(name))
        }
    }

    fun showErrorMessage() {
        DialogUtils.showError(
            activityHost,
            getString(R.string.txt_something_went_wrong)
        )
    }

    /**
     * Called by the presenter when laser verification fails; the description and code are shown
     * inside the still-open password dialog, and nothing happens if it is null.
     */
    override fun showError(error: ErrorCollection?) {
        verifyPasswordKycDialog?.showError(error?.desc, error?.code)
    }

    /**
     * The second image goes to the ID card preview and the first to the face preview, both with
     * Glide's disk cache turned off.
     */
    private fun showPreviewImages(images: Pair<ByteArray?, ByteArray>) {
        images.second?.let {
            Glide.with(this).load(it).diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(requireView().findViewById<AdjustableImageView>(R.id.idcard_preview))
        }
        Glide.with(this).load(images.first).diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(requireView().findViewById<AdjustableImageView>(R.id.face_preview))
    }

    /**
     * Releases the presenters attached in onAttach.
     */
    override fun onDestroy() {
        verifyPasswordPresenter.dispose()
        deleteOptionalPresenter.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun hideProgress() {
        DialogUtils.hideProgress(activityHost)
    }

    private fun handleStatus(status: StatusResource?) {
        when (status) {
            StatusResource.LOADING -> onDismiss()
            StatusResource.DISMISS -> onAction()
            else -> Unit
        }
    }

    private fun resetFlowState() {
        // Sets the flow back to FIRST_CODE, which decides the first flag passed to the password
        // dialog later.
        registrationViewModel.flowCode = ConstantCodes.FIRST_CODE
        registrationViewModel.setFlowReset(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val isIdCardResult = REQUEST_CODE_ID_CARD == requestCode && resultCode == Activity.RESULT_OK
        val isFaceResult = REQUEST_CODE_FACE == requestCode && resultCode == Activity.RESULT_OK
        val isCardInfoResult = REQUEST_CODE_CARD_INFO == requestCode && resultCode == Activity.RESULT_OK
        val isSimResult = REQUEST_CODE_SCAN_SIM == requestCode && resultCode == Activity.RESULT_OK
        // Any confirmed result, whatever the request code, reloads the previews first; a cancelled
        // result does nothing at all.
        if (resultCode == Activity.RESULT_OK) loadCompareImage()
        when {
            // A new ID card or face photo starts a new comparison, whose result goes back through
            // the observer above.
            isIdCardResult || isFaceResult -> requestFaceCompare()
            isCardInfoResult -> {
                if (data != null) {
                    val cardInfo =
                        data.getParcelableExtra<IdCardInformationCollection>("EXTRA_CARD_INFO")!!
                    registrationViewModel.idCardInformation = cardInfo
                    registrationViewModel.updateIdCard(cardInfo, cardInfo.idCard, "01", true)
                }
            }

            isSimResult -> {
                activityHost.replaceFragmentWithBackStack(
                    PreviewImageFragment.newInstance(""),
                    null
                )
                // Resets the counter, so a later comparison starts with fresh attempts.
                registrationViewModel.attemptCount = 0
            }
        }
    }

    /**
     * The REQUEST_CODE values identify activity results in onActivityResult; RC_CONFIRM and
     * RC_VERIFY_PWD identify which dialog answered.
     */
    companion object {
        const val REQUEST_CODE_ID_CARD = 10
        const val REQUEST_CODE_CARD_INFO = 101
        const val REQUEST_CODE_SCAN_SIM = 123
        const val RC_CONFIRM = 2
        const val RC_VERIFY_PWD = 1
        const val REQUEST_CODE_FACE = 100
        /**
         * Creates the fragment with an empty arguments bundle.
         */
        fun newInstance(): MrtrPostpaidFaceRecognitionFragment =
            MrtrPostpaidFaceRecognitionFragment().apply { arguments = Bundle() }
    }
}
