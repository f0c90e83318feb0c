/*
 * Captures a photo of the customer's ID card, runs face detection on it, and then opens the image
 * preview screen. onTakePhoto calls takePicture, Tiny compresses the returned bytes into a Bitmap,
 * and FacePresenter.recognizeFace answers through showDetected, showNotFound or showConfirmByRtr.
 * This fragment is also the view of CameraPermissionPresenter. It starts and stops the camera
 * itself in onResume and onPause only when PermissionUtils.needsRuntimePermission() returns false.
 * The Bundle carries only the config and the ID number request, and Mixpanel data is built fresh
 * each time it is needed.
 */
package th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.camera

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.google.android.cameraview.CameraView
import com.zxy.tiny.Tiny
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.bitmap.BitmapCollection
import th.co.fensalia.android.dtacone.model.mixpanel.postpaid.PostpaidMixpanelData
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidConfigResponse
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidValidateIdCardV2Request
import th.co.fensalia.android.dtacone.presenter.face.FacePresenter
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter
import th.co.fensalia.android.dtacone.view.activity.postpaid_registration.PostpaidRegistrationActivity
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import unnamed.BaseFragment
import unnamed.CameraListener
import unnamed.DependencyInjector
import unnamed.DialogHelper
import unnamed.FaceDetectionCallbackBuilder
import unnamed.MixpanelPostpaidPresenter
import unnamed.PermissionListener
import unnamed.PermissionUtils
import unnamed.PostpaidFragmentComponent

class PostpaidIdCardCameraFragment : BaseFragment(),
        PermissionListener,
        CameraListener,
        FacePresenter.FaceView,
        CustomDialogBoxConfirm.ConfirmListener<Boolean>,
        CameraPermissionPresenter.CameraPermissionView,
        MixpanelPostpaidPresenter.MixpanelPostpaidView {

    // MARK: Property Injection
    @Inject lateinit var faceDetectionPresenter: FacePresenter
    @Inject lateinit var mixpanelPostpaidPresenter: MixpanelPostpaidPresenter
    @Inject lateinit var cameraPermissionPresenter: CameraPermissionPresenter

    // MARK: Property View
    @BindView(R.id.id_card_camera) lateinit var cameraView: CameraView

    companion object Factory {
        // MARK: Argument
        private const val EXTRA_POSTPAID_CONFIG = "EXTRA_POSTPAID_CONFIG"
        private const val EXTRA_ID_NUMBER_DATA = "EXTRA_ID_NUMBER_DATA"

        fun newInstance(postpaidConfig: PostpaidConfigResponse,
                        postpaidValidate: PostpaidValidateIdCardV2Request
        ): PostpaidIdCardCameraFragment {
            val args = createArgument(postpaidConfig, postpaidValidate)
            val fragment = PostpaidIdCardCameraFragment()
            fragment.arguments = args
            return fragment
        }

        private fun createArgument(postpaidConfig: PostpaidConfigResponse,postpaidValidateIdCardV2Request: PostpaidValidateIdCardV2Request): Bundle {
            return Bundle().apply {
                putParcelable(EXTRA_POSTPAID_CONFIG, postpaidConfig)
                putParcelable(EXTRA_ID_NUMBER_DATA, postpaidValidateIdCardV2Request)
            }
        }
    }

    // MARK: Lifecycle Override
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection fills the three lateinit presenters, so it must come before the attachView
        // calls that follow.
        DependencyInjector.getComponent(activity, PostpaidFragmentComponent::class.java).inject(this)

        faceDetectionPresenter.attachView(this)
        mixpanelPostpaidPresenter.attachView(this)
        // This fragment is also the permission presenter's view, so that presenter is disposed in
        // onDestroy as well.
        cameraPermissionPresenter.attachView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_postpaid_camera_id_card, container, false).apply {
            // bind view
            ButterKnife.bind(this@PostpaidIdCardCameraFragment, this)
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both steps run only once the view exists; configureCamera needs the cameraView that
        // ButterKnife bound in onCreateView.
        checkCameraPermission()
        configureCamera()
    }

    override fun onDestroy() {
        faceDetectionPresenter.dispose()
        cameraPermissionPresenter.dispose()
        super.onDestroy()
    }

    override fun onPause() {
        // When needsRuntimePermission() returns true, pause and resume leave the camera untouched;
        // otherwise the camera is stopped before super.onPause.
        if (!PermissionUtils.needsRuntimePermission()) {
            stopCamera()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Starting after super.onResume restarts the preview on every return to the foreground,
        // not only the first time.
        if (!PermissionUtils.needsRuntimePermission()) {
            startCamera()
        }
    }

    // MARK: PermissionListener Override
    override fun onStepSelected(step: Int) {}

    // MARK: CameraListener Override
    override fun startCamera() {
        this.cameraView.start()
    }

    override fun stopCamera() {
        this.cameraView.stop()
    }

    // MARK: PermissionView
    override fun showPermissionGranted() {}

    override fun showPermissionDenied() {
        // Passes activity directly, while showErrorDialog passes the cast registrationActivity.
        val errorDialogHelper = DialogHelper().makeToast(activity, getString(R.string.error_camera_no_permission))
        errorDialogHelper.show()
    }

    // MARK: FaceView Override
    override fun showDetected() {
        // go to preview image page
        registrationActivity?.replaceFragmentWithTag(
                PostpaidPreviewImageFragment.create(postpaidConfig, postpaidIdNumber, createTakePhotoData()),
                null
        )

        // createTakePhotoData is called again here, so the tracked event gets a separate instance
        // from the one given to the preview fragment, with the same field values.
        mixpanelPostpaidPresenter.trackEvent("Capture ID card", createTakePhotoData())
    }

    override fun showNotFound() {
        val message = getString(R.string.camera_sorry_face_in_card_not_found)
        showErrorDialog(message)
    }

    // MARK: CameraListener Override Function
    override fun onPictureTaken(byte: ByteArray) {
        // compress image to bitmap for face detection
        Tiny.getInstance().source(byte).asBitmap().compress { isSuccess, bitmap, throwable ->
            sendIdCardImage(isSuccess, bitmap, throwable)
        }
    }

    // MARK: Other Override Function
    override fun onDialogConfirmed(requestCode: Int, value: Boolean?) {
        // Confirming the RTR dialog opens the same preview screen as showDetected without a
        // detection result; requestCode and value are ignored.
        val fragment = PostpaidPreviewImageFragment.create(postpaidConfig, postpaidIdNumber, createTakePhotoData())

        // go to preview image page
        registrationActivity?.replaceFragmentWithTag(fragment, null)

        mixpanelPostpaidPresenter.trackEvent("Capture ID card", createTakePhotoData())
    }

    override fun showConfirmByRtr() {
        val builder = CustomDialogBoxConfirm.CustomDialogBoxConfirmBuilder()
        val customDialogBoxConfirm = builder
                .setTitle(R.string.ntc_title_ntc)
                .setMessage(R.string.error_rtr_allow)
                .setPositiveButton(R.string.button_device_skip)
                .setNegativeButton(R.string.button_device_retry)
                .build()
        // The dialog targets this fragment with request code 0 and carries true as its data.
        customDialogBoxConfirm.setTargetFragment(this, 0)
        customDialogBoxConfirm.setData(true)
        // No dialog appears when fragmentManager is null, as it is once the fragment is detached.
        fragmentManager?.let { customDialogBoxConfirm.show(it, null) }
    }

    // MARK: GetX
    override fun getScreenName(): String {
        return "Postpaid: ICamera"
    }

    // MARK: Helper Function
    private fun sendIdCardImage(isSuccess: Boolean, bitmap: Bitmap, throwable: Throwable?) {
        // Only the bitmap goes into the BitmapCollection, under the name idcard.jpg, that is sent
        // to recognizeFace.
        val bitmapCollection = BitmapCollection("idcard.jpg", bitmap)
        faceDetectionPresenter.recognizeFace(bitmapCollection)
    }

    private fun showErrorDialog(message: String) {
        // registrationActivity is null when the host is another activity or the fragment is
        // detached, and that value is passed to makeToast as it is.
        val errorDialog = DialogHelper().makeToast(registrationActivity, message)
        errorDialog.show()
    }

    // MARK: Gesture Function Input View
    @OnClick(
            R.id.btn_take_face_id_preview,
            R.id.btn_take_face_id_photo
    )
    /**
     * Both button ids map to this one handler.
     */
    fun onTakePhoto() {
        this.cameraView.takePicture()
    }

    // MARK: Bundle
    private val postpaidConfig: PostpaidConfigResponse
        get() = requireArguments().getParcelable(EXTRA_POSTPAID_CONFIG)!!

    /**
     * requireArguments throws IllegalStateException when no arguments were set, and the trailing
     * !! throws when an entry is missing; each access reads the Bundle again.
     */
    private val postpaidIdNumber: PostpaidValidateIdCardV2Request
        get() = requireArguments().getParcelable(EXTRA_ID_NUMBER_DATA)!!

    // MARK: Nullable Getter Link all layer
    private val registrationActivity: PostpaidRegistrationActivity?
        get() = (activity as? PostpaidRegistrationActivity)

    // MARK: Helper Method
    private fun createTakePhotoData(): PostpaidMixpanelData {
        // Only idCaptureType is given. Every other field of PostpaidMixpanelData takes its declared
        // default.
        return PostpaidMixpanelData(idCaptureType = "Take Photo")
    }

    private fun checkCameraPermission() {
        // The permission request is made only when PermissionUtils.hasPermission() returns true;
        // otherwise nothing is requested here.
        if (PermissionUtils.hasPermission()) {
            cameraPermissionPresenter.requestCameraPermission()
        }
    }

    private fun configureCamera() {
        // The builder receives this fragment as its CameraListener, and the resulting callback is
        // added to the CameraView each time onViewCreated runs.
        val builder = FaceDetectionCallbackBuilder(this)
        val faceDetectionCallback = builder.callback
        this.cameraView.addCallback(faceDetectionCallback)
    }
}
