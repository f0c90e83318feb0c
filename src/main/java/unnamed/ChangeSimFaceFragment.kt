/*
 * Runs the face-check step of a SIM change: the user photographs an ID card (or reads a smart
 * card) and a face, the images are compared, and the result leads to an error dialog, a password
 * dialog, or an upload of the face image. Cameras, preview loader, comparer and uploader share
 * images only through the fixed names "idcard.jpg" and "compare.jpg". The compare view model and
 * the retry counter live on the activity, so they survive the view being recreated. A successful
 * upload moves to the next screen.
 */
package unnamed

import androidx.lifecycle.ViewModelProviders
import th.co.fensalia.android.dtacone.R
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.inthecheesefactory.thecheeselibrary.widget.AdjustableImageView
import javax.inject.Inject
import th.co.fensalia.android.dtacone.model.PasswordRequest
import th.co.fensalia.android.dtacone.model.change_sim.ChangeSimRequestVerifyReason
import th.co.fensalia.android.dtacone.model.change_sim.ChangeSimUploadImageResponse
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.face_recognition.FaceCompareResponse
import th.co.fensalia.android.dtacone.model.face_recognition.VerifyPasswordKyc
import th.co.fensalia.android.dtacone.presenter.password.VerifyPasswordPresenter
import th.co.fensalia.android.dtacone.view.activity.change_sim.ChangeSimActivity
import th.co.fensalia.android.dtacone.view.activity.face_camera.FaceCounterCameraActivity
import th.co.fensalia.android.dtacone.view.activity.id_card.IdCardCounterCameraActivity
import th.co.fensalia.android.dtacone.view.activity.smart_card.PureSmartCardActivity
import th.co.fensalia.android.dtacone.viewmodel.change_sim.ChangeSimVerifyReasonViewModel
import th.co.fensalia.android.dtacone.viewmodel.face_recognition.recognition.FaceRecognitionViewModel
import th.co.fensalia.android.dtacone.viewmodel.image.LoadPreviewImageViewModel
import th.co.fensalia.android.dtacone.viewmodel.image.upload.UploadImageViewModel
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import th.co.fensalia.android.dtacone.widget.dialog.VerifyPasswordKycDialog

class ChangeSimFaceFragment : BaseFragment(),
    LoadPreviewImageViewModel.LoadPreviewImageListener, View.OnClickListener,
    VerifyPasswordPresenter.View,
    DialogCallback<VerifyPasswordKyc>, CustomDialogBoxConfirm.ConfirmListener<Void>,
    FaceRecognitionViewModel.ViewContract, UploadImageViewModel.UploadImageListener {

    /**
     * Kept so the presenter's answers can show errors in, or close, the dialog on screen; null
     * until handleNextScreen first runs.
     */
    private var verifyPasswordKycDialog: VerifyPasswordKycDialog? = null

    @Inject
    lateinit var verifyPasswordPresenter: VerifyPasswordPresenter

    @Inject
    lateinit var viewModelLoadImageFactory: LoadPreviewImageViewModelFactory

    @Inject
    lateinit var faceRecognitionViewModelFactory: FaceRecognitionViewModelFactory

    private lateinit var viewModelLoadPreviewImage: LoadPreviewImageViewModel

    private lateinit var viewModelFaceRecognition: FaceRecognitionViewModel

    @Inject
    lateinit var uploadImageFactory: UploadImageViewModelFactory

    private lateinit var uploadImageViewModel: UploadImageViewModel

    /**
     * Set by onFaceCompareSuccess before handleNextScreen opens the password dialog, the only path
     * here to the dialog's confirm callback that reads it.
     */
    private lateinit var compareResponse: CompareResponseHolder

    /**
     * The view models must exist before the click handlers, observers and first requests below use
     * them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViewModel()

        setOnClick()

        observeLoadImage()

        loadLiveData()
    }

    private fun observeLoadImage() {
        viewModelLoadPreviewImage.previewImageLiveData.observe(viewLifecycleOwner) { imageUpload ->
            imageUpload?.let {
                showPreviewImages(
                    imageUpload.first,
                    imageUpload.second
                )
            }
        }
    }

    /**
     * Both the presenter's laser answer and a skipped laser check end here: the dialog closes and
     * the face image is uploaded, and the upload's success moves to the next screen.
     */
    fun onVerifyFailure(message: String?) {
        verifyPasswordKycDialog?.dismiss()
        requestUploadCompare()
    }

    /**
     * Both image views share this fragment as their listener; onClick tells them apart by view id.
     */
    private fun setOnClick() {
        requireView()
            .findViewById<AdjustableImageView>(ViewIds.compareFaceImage)
            .setOnClickListener(this@ChangeSimFaceFragment)


        requireView()
            .findViewById<AdjustableImageView>(ViewIds.idCardImage)
            .setOnClickListener(this@ChangeSimFaceFragment)
    }

    private fun initViewModel() {
        viewModelLoadPreviewImage = ViewModelProviders.of(this, viewModelLoadImageFactory).get(LoadPreviewImageViewModel::class.java)

        viewModelLoadPreviewImage.attachView(this)

        // Scoped to the activity, so its compare result outlives this fragment's view, unlike the
        // preview loader and uploader, which are per fragment.
        viewModelFaceRecognition = ViewModelProviders.of(changeSimActivity, faceRecognitionViewModelFactory).get(FaceRecognitionViewModel::class.java)

        viewModelFaceRecognition.attachView(this)

        uploadImageViewModel = ViewModelProviders.of(this, uploadImageFactory).get(UploadImageViewModel::class.java)

        uploadImageViewModel.attachView(this)
    }

    /**
     * After a smart-card read the reason is forced to FIRST_CODE; otherwise the saved name is
     * used, and it turns on the dialog's first flag only if it also equals FIRST_CODE.
     */
    private fun handleNextScreen() {
        val reason: String? = if (isSmartCard().not()) {
            simStateHolder.name
        } else {
            ConstantCodes.FIRST_CODE
        }
        showVerifyPasswordDialog(reason)
    }

    private fun showVerifyPasswordDialog(reason: String?) {
        verifyPasswordKycDialog = if (reason == ConstantCodes.FIRST_CODE) {
            VerifyPasswordKycDialog.newInstance(true, resources.getString(R.string.change_sim_kyc_dialog_title), changeSimActivity.changeSimFaceConfig.verifyLaserEnabled)
        } else {
            VerifyPasswordKycDialog.newInstance(false, resources.getString(R.string.change_sim_kyc_dialog_title), changeSimActivity.changeSimFaceConfig.verifyLaserEnabled)
        }

        // The dialog reports back to this fragment as its target with request code 1. Back presses
        // and outside taps do not dismiss it. If the fragment manager is already gone, the dialog
        // is not shown.
        verifyPasswordKycDialog?.apply {
            setTargetFragment(this@ChangeSimFaceFragment, 1)
            isCancelable = false
            this@ChangeSimFaceFragment.fragmentManager?.let {
                this.show(it, null)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_change_sim_face, container, false)
    }

    /**
     * Request code 100 marks this camera's result in onActivityResult; the camera saves the face
     * under the name the compare and upload steps read.
     */
    private fun openFaceRecognition(compareImageName: String?) {
        val intent = Intent(changeSimActivity, FaceCounterCameraActivity::class.java).apply {
            putExtra("EXTRA_IMAGE_NAME", compareImageName)
            putExtra("EXTRA_FACE_TILE", getString(R.string.face_recognition_compare_title))
        }
        startActivityForResult(intent, 100)
    }

    /**
     * Request code 10; the photo is saved under the card name the compare and preview steps read.
     */
    private fun openIdCardCamera(imageName: String?) {
        val intent = Intent(changeSimActivity, IdCardCounterCameraActivity::class.java).apply {
            putExtra("EXTRA_IMAGE_NAME", imageName)
            putExtra("EXTRA_FACE_TILE", getString(R.string.face_recognition_id_card_title))
        }
        startActivityForResult(intent, 10)
    }

    /**
     * The card image is loaded even when its bytes are null, while the face view is left untouched
     * until face bytes exist.
     */
    private fun showPreviewImages(
        idCardBytes: ByteArray?,
        compareBytes: ByteArray?
    ) {
        ImageLoader.with(this@ChangeSimFaceFragment)
            .load(idCardBytes)
            .dontAnimate()
            .into(
                requireView()
                    .findViewById<AdjustableImageView>(
                        ViewIds.idCardImage
                    )
            )
        compareBytes?.let {
            ImageLoader.with(this@ChangeSimFaceFragment)
                .load(it)
                .dontAnimate()
                .into(
                    requireView()
                        .findViewById<AdjustableImageView>(
                            ViewIds.compareFaceImage
                        )
                )
        }
    }

    /**
     * Once a smart card has been read, tapping the card image opens the smart-card reader (request
     * code 101) instead of the card camera.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ivIdCard -> {
                if (isSmartCard()) {
                    startActivityForResult(Intent(changeSimActivity, PureSmartCardActivity::class.java), 101)
                } else {
                    openIdCardCamera("idcard.jpg")
                }
            }
            R.id.ivCompareFace -> {
                openFaceRecognition("compare.jpg")
            }
        }
    }

    /**
     * Each request runs only while its live data is still empty, so a recreated view reuses
     * earlier results instead of repeating the compare or the image load.
     */
    private fun loadLiveData() {
        viewModelFaceRecognition.faceCompareLiveData.value ?: run {
            requestFaceCompare()
        }
        observeFaceCompare()

        viewModelLoadPreviewImage.previewImageLiveData.value ?: run {
            requestPreviewLoad()
        }

        uploadImageViewModel.uploadImageLiveData.apply {
            // A result held from before the view was recreated was handled then.
            val held = this.value
            observe(viewLifecycleOwner) { response ->
                response?.takeIf { it !== held }?.let {
                    onUploadImageSuccess(it)
                }
            }
        }
    }

    /**
     * verifyPasswordPresenter is a lateinit injected field and must already be filled when
     * attachView reads it, or the read throws.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.getComponent(
            activity,
            ChangeSimView::class.java
        ).showError(this)
        verifyPasswordPresenter.attachView(this)
    }

    fun onVerifyPasswordError(error: ErrorCollection) {
        verifyPasswordKycDialog?.showError(error.desc, error.code)
    }

    /**
     * Any successful return reloads both previews. Camera results (100, 10) start a new compare; a
     * smart-card result (101) does so only when it carries data. Cancelled results change nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val isSuccess = (resultCode == Activity.RESULT_OK)
        val isOpenIdCard = (requestCode == 101 && isSuccess)
        val isOpenFaceRecognition = (requestCode == 100 && isSuccess)
        val isOpenIdCardOcl = (requestCode == 10 && isSuccess)

        if (isSuccess) {
            requestPreviewLoad()
        }

        when {
            isOpenIdCardOcl || isOpenFaceRecognition -> {
                requestFaceCompare()
            }
            isOpenIdCard -> {
                if (data != null) {
                    requestFaceCompare()
                }
            }
        }
    }

    /**
     * A null filename is stored as an empty string before moving on.
     */
    private fun onUploadImageSuccess(
        response: ChangeSimUploadImageResponse
    ) {
        simStateHolder.subtitle = response.filename ?: ""
        gotoNextScreen()
    }

    private fun requestFaceCompare() {
        val verifyReason = changeSimViewModel.verifyReasonRequest.value
        // Null when no verify reason has been loaded; the comparer receives it as is.
        val faceRecognitionRequest = verifyReason?.requestId
        viewModelFaceRecognition.compareFaces(faceRecognitionRequest, "idcard.jpg", "compare.jpg")
    }

    private fun observeFaceCompare() {
        // A result held from before the view was recreated was handled then.
        val held = viewModelFaceRecognition.faceCompareLiveData.value
        viewModelFaceRecognition.faceCompareLiveData.observe(viewLifecycleOwner) { response ->
            response?.takeIf { it !== held }?.let {
                // A positive knowYourCustomer goes through the attempt count; a negative one
                // uploads the face image at once.
                if (response.knowYourCustomer) {
                    onFaceCompareSuccess(response)
                } else {
                    onFaceCompareFailed(response)
                }
            }
        }
    }

    /**
     * Each call uses one attempt. Example with maxAttempt 2 and step starting at 0: steps 1 and 2
     * show the error dialog, so the user can retake photos; step 3 exceeds 2 and opens the
     * password dialog. Without a face recognition config the limit is 0, so the first result goes
     * straight to the dialog.
     */
    private fun onFaceCompareSuccess(response: FaceCompareResponse) {
        val maxRetry = changeSimActivity.getChangeSimConfig().faceRecognition?.maxAttempt ?: 0
        val retryTime = incrementRetryTime()
        response.attempted = retryTime
        // Stored before the dialog can open, because its confirm callback writes the laser id into
        // this response.
        setCompareResponse(response)
        if (retryTime > maxRetry) {
            handleNextScreen()
        } else {
            val errorMessage = response.knowYourCustomerError?.desc ?: getString(R.string.unknow_error_please_try_again)
            ErrorDialog2(changeSimActivity).apply {
                setErrorMessage(errorMessage)
                setErrorCode(response.knowYourCustomerError?.code)
                show()
            }
        }
    }

    private fun onFaceCompareFailed(response: FaceCompareResponse) {
        requestUploadCompare()
    }

    private fun requestPreviewLoad() {
        viewModelLoadPreviewImage.loadPreviewImages("idcard.jpg", "compare.jpg")
    }

    /**
     * The counter lives on the activity, so recreating this fragment does not reset it.
     */
    private fun incrementRetryTime(): Int {
        changeSimActivity.step += 1
        return changeSimActivity.step
    }

    private fun requestUploadCompare() {
        uploadImageViewModel.uploadImage("compare.jpg")
    }

    /**
     * The laser id is copied into the stored compare response first. With laser checking on, the
     * presenter answers through showLaserId or showError; with it off, the flow goes on at once.
     */
    override fun onClickConfirmDialogFragment(requestCode: Int, result: VerifyPasswordKyc) {
        attachPasswordToResponse(result)
        if (changeSimActivity.changeSimFaceConfig.verifyLaserEnabled) {
            verifyPasswordPresenter.verifyLaser(PasswordRequest(result.password), result.laserId)
        } else {
            onVerifyFailure(null)
        }
    }

    override fun onDialogDismissed(requestCode: Int) {

    }

    private fun attachPasswordToResponse(result: VerifyPasswordKyc) {
        compareResponse.compareResponse?.laserId = result.laserId
    }

    override fun onDialogCancel() {
        verifyPasswordKycDialog?.dismiss()
    }

    /**
     * Confirming the generic confirm dialog also uploads the face image.
     */
    override fun onDialogConfirm(requestCode: Int, value: Void?) {
        requestUploadCompare()
    }

    override fun getScreenName(): String {
        return "Change Sim: Face Recognition"
    }

    /** The password presenter's answers: a checked laser code goes on, an error goes to the dialog. */
    override fun showLaserId(laserId: String?) = onVerifyFailure(laserId)

    /**
     * A null error is ignored, and the dialog stays as it is.
     */
    override fun showError(errorCollection: ErrorCollection?) {
        errorCollection?.let { onVerifyPasswordError(it) }
    }

    private fun setCompareResponse(compareResponse: FaceCompareResponse) {
        this.compareResponse = CompareResponseHolder(compareResponse)
    }

    /**
     * Any value in the smart-card live data counts as a card having been read.
     */
    private fun isSmartCard(): Boolean {
        return changeSimViewModel.smartCardLiveData.value != null
    }

    private fun gotoNextScreen() {
        changeSimActivity.showFragmentWithBackStack(ChangeSimNextFragment.createInstance())
    }

    /**
     * The cast runs on every read and throws if the fragment is detached or hosted by another
     * activity.
     */
    private val changeSimActivity: ChangeSimActivity
        get() = activity as ChangeSimActivity

    private val simStateHolder: ChangeSimSaveViewModel
        get() = changeSimActivity.changeSimSaveViewModel

    private val changeSimViewModel: ChangeSimVerifyReasonViewModel
        get() = changeSimActivity.verifyReasonViewModel

    /**
     * Stored in the lateinit field; its response may be null, in which case
     * attachPasswordToResponse sets no laser id.
     */
    class CompareResponseHolder(val compareResponse: FaceCompareResponse?)

    companion object {
        fun createInstance(): ChangeSimFaceFragment {
            return ChangeSimFaceFragment()
        }
    }
}
