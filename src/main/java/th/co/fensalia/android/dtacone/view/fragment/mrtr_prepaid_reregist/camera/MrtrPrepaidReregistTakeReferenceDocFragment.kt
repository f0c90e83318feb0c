/*
 * Camera screen for capturing a reference document photo. Each captured photo is handed to the
 * preview fragment, which is opened in its summary variant when the summary flag was set in the
 * arguments. The bound CameraView reports its events through a CameraCallbackHolder registered in
 * onViewCreated. It is started and stopped in onResume and onPause depending on PermissionUtils.
 * Three presenters are injected and attached in onAttach and disposed in onDestroy. When the face
 * presenter reports a detection, the camera presenter's upload is triggered.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist.camera

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.google.android.cameraview.CameraView

import javax.inject.Inject

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.updateprepaid.UpdatePrepaidOptionalImage
import th.co.fensalia.android.dtacone.presenter.face.FacePresenter
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter
import th.co.fensalia.android.dtacone.presenter.updateprepaid.UpdatePrepaidCameraPresenter
import th.co.fensalia.android.dtacone.view.activity.mrtr_prepaid_reregist.MrtrPrepaidReRegistActivity
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm

import unnamed.BaseFragment
import unnamed.CameraCallbackHolder
import unnamed.CameraListener
import unnamed.Injector
import unnamed.LifecycleState
import unnamed.MrtrComponent
import unnamed.PermissionListener
import unnamed.PermissionUtils
import androidx.lifecycle.LifecycleOwner
import unnamed.ToastFactory

class MrtrPrepaidReregistTakeReferenceDocFragment : BaseFragment(), LifecycleOwner,
    PermissionListener, CameraListener, FacePresenter.FaceView,
    UpdatePrepaidCameraPresenter.View,
    CameraPermissionPresenter.CameraPermissionView,
    CustomDialogBoxConfirm.ConfirmListener<Boolean> {

    @BindView(R.id.camera)
    lateinit var cameraView: CameraView

    @Inject
    lateinit var faceDetectionPresenter: FacePresenter

    @Inject
    lateinit var cameraPermissionPresenter: CameraPermissionPresenter

    @Inject
    lateinit var cameraPresenter: UpdatePrepaidCameraPresenter

    /**
     * Read from the arguments and forwarded unchanged to the preview fragment chosen in
     * openPreview.
     */
    private var isFromSummary: Boolean = false

    companion object Factory {
        /**
         * No arguments are set, so onCreate leaves isFromSummary false.
         */
        fun newInstance() = MrtrPrepaidReregistTakeReferenceDocFragment()

        fun newInstanceFromSummary(isRect: Boolean): MrtrPrepaidReregistTakeReferenceDocFragment {
            val args = Bundle()
            args.putBoolean("EXTRA_IS_FROM_SUMMARY", isRect)
            val fragment = MrtrPrepaidReregistTakeReferenceDocFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigns only when arguments exist; otherwise the field keeps its false default.
        arguments?.getBoolean("EXTRA_IS_FROM_SUMMARY", false)?.let { isFromSummary = it }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.mrtr_prepaid_reregist_take_pic_fragment, container, false)
        ButterKnife.bind(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The permission check runs before the camera callback is registered.
        checkCameraPermission()
        startCameraPreview()
    }

    private val cameraState: LifecycleState = LifecycleState.INITIAL

    private fun checkCameraPermission() {
        if (PermissionUtils.hasCameraPermission()) {
            cameraPermissionPresenter.requestCameraPermission()
        }
    }

    private fun startCameraPreview() {
        // The holder wraps this fragment as the CameraListener, so captured pictures arrive at
        // onPictureTaken.
        cameraView.addCallback(CameraCallbackHolder(this).callback)
    }

    override fun onAction() {
    }

    /**
     * Calls BaseFragment's onAction directly, bypassing this class's empty override.
     */
    fun navigateBack() {
        super.onAction()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.get(activity, MrtrComponent::class.java).inject(this)
        faceDetectionPresenter.attachView(this)
        cameraPresenter.attachView(this)
        cameraPermissionPresenter.attachView(this)
    }

    override fun onPause() {
        if (!PermissionUtils.hasCameraPermission()) {
            stopCamera()
        }
        // The camera is stopped before super.onPause, and in onResume it is started only after
        // super.onResume.
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (!PermissionUtils.hasCameraPermission()) {
            startCamera()
        }
    }

    override fun startCamera() {
        cameraView.start()
    }

    override fun stopCamera() {
        cameraView.stop()
    }

    fun onCameraStarted() {
    }

    @OnClick(R.id.btn_shutter, R.id.btn_take_photo)
    fun onTakePhoto() {
        // Both shutter buttons share this handler. The result arrives asynchronously through the
        // camera callback, not as a return value.
        cameraView.takePicture()
    }

    override fun onPictureTaken(byte: ByteArray) {
        openPreview(byte)
    }

    fun openPreview(imgByte: ByteArray) {
        // Both branches push the preview with the same back stack name. Only the summary branch
        // passes true as the summary flag.
        when (isFromSummary) {
            false -> {
                mrtrPrepaidReRegistActivity.replaceFragmentWithBackStack(
                    MrtrPrepaidReregistReferencePreviewFragment.newInstance(imgByte),
                    MrtrPrepaidReregistReferencePreviewFragment::class.qualifiedName
                )
            }
            else -> {
                mrtrPrepaidReRegistActivity.replaceFragmentWithBackStack(
                    MrtrPrepaidReregistReferencePreviewFragment.newInstanceFromSummary(imgByte, true),
                    MrtrPrepaidReregistReferencePreviewFragment::class.qualifiedName
                )
            }
        }
    }

    /**
     * A detection report leads straight to cameraPresenter.uploadImage through
     * stopFaceDetectionView.
     */
    override fun showDetected() {
        stopFaceDetectionView()
    }

    fun stopFaceDetectionView() {
        cameraPresenter.uploadImage()
    }

    /**
     * The cast throws ClassCastException when the host is a different activity.
     */
    val mrtrPrepaidReRegistActivity: MrtrPrepaidReRegistActivity
        get() {
            return activity as MrtrPrepaidReRegistActivity
        }

    override fun getScreenName(): String {
        return "Update Prepaid : ICamera"
    }

    override fun showNotFound() {
    }

    fun stopFace() {
    }

    override fun showConfirmByRtr() {
    }

    override fun onDestroy() {
        faceDetectionPresenter.dispose()
        cameraPermissionPresenter.dispose()
        cameraPresenter.dispose()
        super.onDestroy()
    }

    /**
     * Any denied request code leads back through BaseFragment's onAction.
     */
    fun onPermissionDenied(requestCode: Int) {
        navigateBack()
    }

    override fun showPermissionDenied() {
        ToastFactory()
            .makeToast(activity, getString(R.string.dtac_cmn_permission_denied))
            .show()
    }

    override fun showPermissionGranted() {
    }

    override fun showImage(optionalImage: UpdatePrepaidOptionalImage) {
    }

    override fun showLoading() {
        stop()
    }

    override fun hideLoading() {
        start3()
    }

    /**
     * Routes through hideLoading, so both callbacks end in the same start3 call.
     */
    override fun hideProgress() {
        hideLoading()
    }

    override fun onDialogResult(requestCode: Int, result: Boolean?) {
    }
}
