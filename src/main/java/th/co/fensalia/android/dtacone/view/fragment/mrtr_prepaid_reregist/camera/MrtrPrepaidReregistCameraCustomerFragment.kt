/*
 * Captures the customer's face photo for prepaid re-registration and hands it to the preview step.
 * onCreateView binds the layout and registers a camera callback. The take-photo buttons call
 * takePicture, and onPictureTaken compresses the bytes to a bitmap and sends it to FacePresenter
 * for recognition. A detected face, or a confirmed mismatch dialog, leads WatermarkPresenter to
 * write compare_watermark.jpg from compare.jpg, and its showBitmap callback opens the preview
 * fragment for ImageType.CustomerPhoto. The three presenters are injected and attached in onAttach
 * and released in onDestroy.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist.camera

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.google.android.cameraview.CameraView
import com.zxy.tiny.Tiny
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.bitmap.BitmapCollection
import th.co.fensalia.android.dtacone.presenter.face.FacePresenter
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter
import th.co.fensalia.android.dtacone.view.activity.mrtr_prepaid_reregist.MrtrPrepaidReRegistActivity
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import unnamed.BaseFragment
import unnamed.CameraCallbackHolder
import unnamed.CameraListener
import unnamed.ImageType
import unnamed.Injector
import unnamed.LifecycleState
import unnamed.PermissionListener
import unnamed.PermissionUtils
import androidx.lifecycle.LifecycleOwner
import unnamed.ToastFactory
import unnamed.ViewComponent
import unnamed.WatermarkPresenter

class MrtrPrepaidReregistCameraCustomerFragment : BaseFragment(), LifecycleOwner,
    PermissionListener, CameraListener, FacePresenter.FaceView,
    CustomDialogBoxConfirm.ConfirmListener<Boolean>, CameraPermissionPresenter.CameraPermissionView,
    WatermarkPresenter.WatermarkView {

    @Inject
    lateinit var faceDetectionPresenter: FacePresenter

    @BindView(R.id.camera)
    lateinit var cameraView: CameraView

    @Inject
    lateinit var cameraPermissionPresenter: CameraPermissionPresenter

    @Inject
    lateinit var saveBitmapWithWaterMarkPresenter: WatermarkPresenter

    @BindView(R.id.tv_camera_helper)
    lateinit var tvCameraHelper: TextView

    @BindView(R.id.txt_message)
    lateinit var tvMessageInfo: DtacFontTextView

    private val lifecycleState = LifecycleState.CREATED

    private val mrtrActivity
        get() = activity as MrtrPrepaidReRegistActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to run before the attachView calls below, because the lateinit presenter
        // fields would throw on first access otherwise.
        Injector.get(activity, ViewComponent::class.java).inject(this)
        faceDetectionPresenter.attachView(this)
        cameraPermissionPresenter.attachView(this)
        saveBitmapWithWaterMarkPresenter.attachView(this)
    }

    /**
     * CameraPermissionPresenter calls this when the camera permission is refused; this method only
     * shows a toast and does not start the camera.
     */
    override fun showPermissionDenied() {
        ToastFactory().makeToast(
            activity,
            getString(R.string.mrtr_v2_need_permisson_camera)
        ).show()
    }

    fun checkCameraPermission() {
        if (PermissionUtils.isGranted()) {
            cameraPermissionPresenter.requestCameraPermission()
        }
    }

    override fun onPause() {
        if (!PermissionUtils.isGranted()) {
            stopCamera()
        }
        super.onPause()
    }

    override fun stopCamera() {
        cameraView.stop()
    }

    fun openCamera() {
        // The holder is built around this fragment, which implements CameraListener, and its
        // callback is the one the CameraView reports to.
        cameraView.addCallback(CameraCallbackHolder(this@MrtrPrepaidReregistCameraCustomerFragment).callback)
    }

    override fun onResume() {
        super.onResume()
        if (!PermissionUtils.isGranted()) {
            startCamera()
        }
    }

    override fun startCamera() {
        cameraView.start()
    }

    override fun showDetected() {
        // A face was found, so the compare.jpg photo is watermarked next; navigation to the
        // preview waits for the presenter's showBitmap callback.
        saveWatermarkedBitmap()
    }

    /**
     * Shown when the presenter reports that the photo does not match; continuing from the dialog
     * ends in onConfirm.
     */
    override fun showConfirmByRtr() {
        CustomDialogBoxConfirm.Builder()
            .setIcon(R.layout.layout_dialog_question)
            .setTitle(R.string.mrtr_v2_wrong_information)
            .setMessage(R.string.mrtr_v2_msg_not_match)
            .setNegativeText(R.string.common_back)
            .setPositiveText(R.string.confirm_dialog_continue)
            .build()
            .also {
                it.setResponseData(true)
                // The target fragment makes the dialog deliver onConfirm and onCancel here, and
                // request code 0 is never checked. When fragmentManager is null, as after detach,
                // no dialog appears.
                it.setTargetFragment(this@MrtrPrepaidReregistCameraCustomerFragment, 0)
                fragmentManager?.let { manager -> it.show(manager, null) }
            }
    }

    override fun showPermissionGranted() = startCamera()

    /**
     * The source and output names are the same ones the preview fragment loads for
     * ImageType.CustomerPhoto, so both files must change together.
     */
    fun saveWatermarkedBitmap() {
        val watermark = getString(R.string.mrt_v2_watermark)
        saveBitmapWithWaterMarkPresenter.applyImageWatermark(
            "compare.jpg",
            "compare_watermark.jpg",
            watermark
        )
    }

    fun showErrorMessage(message: String) {
        ToastFactory().makeToast(mrtrActivity, message).show()
    }

    override fun showNotFound() {
        val message = getString(R.string.camera_sorry_face_not_found)
        showErrorMessage(message)
    }

    override fun onPictureTaken(bytes: ByteArray) {
        // Tiny turns the raw capture bytes into a bitmap asynchronously. A failed or null result
        // returns without any message, which leaves the user on the camera screen.
        Tiny.getInstance()
            .source(bytes)
            .asBitmap().compress { isSuccess, outCustomerPhoto, _ ->
                if (!isSuccess || outCustomerPhoto == null) return@compress
                // The name matches the source file passed to applyImageWatermark in
                // saveWatermarkedBitmap.
                val customerPhoto = BitmapCollection("compare.jpg", outCustomerPhoto)
                faceDetectionPresenter.recognizeFace(customerPhoto)
            }
    }

    @OnClick(R.id.bt_take_photo, R.id.bt_take_photo_bg)
    fun onTakePhoto() {
        cameraView.takePicture()
    }

    /**
     * WatermarkPresenter calls this after the watermarked image is produced. The bitmap is not
     * used here, because the preview fragment loads the images again by file name.
     */
    override fun showBitmap(bitmap: Bitmap) {
        navigateToPreview()
    }

    fun navigateToPreview() {
        // The screenName value from getScreenName becomes the name of the back-stack entry.
        super.onAction()
        (requireActivity() as MrtrPrepaidReRegistActivity)
            .replaceFragmentWithBackStack(
                MrtrPrepaidReregistPreviewImageFragment.newInstanceForPhotoType(
                    ImageType.CustomerPhoto
                ), screenName
            )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_mrtr_prepaid_reregist_camera, container, false)
        // Binding must come before the text assignments, because the @BindView fields are unset
        // until this call.
        ButterKnife.bind(this, view)

        tvMessageInfo.text = getString(R.string.mrtr_v2_camera_customer_checking)
        tvCameraHelper.text = getString(R.string.mrtr_v2_camera_customer_helper_message)

        // Permission check and callback registration run each time the view is created, while
        // startCamera is tied to onResume and stopCamera to onPause.
        checkCameraPermission()
        openCamera()
        return view
    }

    override fun getScreenName(): String {
        return "Update prepaid: ICamera"
    }

    override fun onDestroy() {
        faceDetectionPresenter.dispose()
        saveBitmapWithWaterMarkPresenter.stop()
        cameraPermissionPresenter.dispose()
        super.onDestroy()
    }

    fun onErrorDismissed() {}

    /**
     * Continuing past the mismatch warning proceeds exactly like a detected face. The result, set
     * to true in showConfirmByRtr, is ignored.
     */
    override fun onConfirm(viewId: Int, result: Boolean?) {
        saveWatermarkedBitmap()
    }

    override fun onCancel(viewId: Int) {}

    /**
     * A failed save only shows a toast, and the camera screen stays open so another photo can be
     * taken.
     */
    override fun showSaveError(message: String) {
        showErrorMessage(message)
        onErrorDismissed()
    }

    companion object Factory {
        fun newInstance(): MrtrPrepaidReregistCameraCustomerFragment {
            // This fragment reads no arguments, so the bundle stays empty.
            val args = Bundle()

            val fragment = MrtrPrepaidReregistCameraCustomerFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
