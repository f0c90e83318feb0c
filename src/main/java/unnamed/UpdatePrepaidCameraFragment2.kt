/*
 * Camera screen for prepaid re-registration that photographs an ID card and checks the image for a
 * face. When the host view model requires it, the screen also runs OCR before moving to a preview
 * screen. A tap on the shutter or on the capture area calls takePicture. onPictureTaken compresses
 * the bytes and gives the bitmap to the face presenter, and callbacks such as showDetected,
 * showNotFound, showError and showCardId decide the next step. The three presenters are injected
 * and attached in onAttach and released in onDestroy, so presenter calls must fall between those
 * two. The host must be MrtrPrepaidReRegistActivity, whose view model holds the OCR flag and the
 * birth date.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zxy.tiny.Tiny
import androidx.lifecycle.LifecycleOwner
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_update_prepaid_camera.*
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.bitmap.BitmapCollection
import th.co.fensalia.android.dtacone.model.updateprepaid.UpdatePrepaidOptionalImage
import th.co.fensalia.android.dtacone.presenter.face.FacePresenter
import th.co.fensalia.android.dtacone.presenter.prepaid.OCRPresenter
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter
import th.co.fensalia.android.dtacone.presenter.updateprepaid.UpdatePrepaidCameraPresenter
import th.co.fensalia.android.dtacone.view.activity.mrtr_prepaid_reregist.MrtrPrepaidReRegistActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist.camera.MrtrPrepaidReregistPreviewImageFragment
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm

class UpdatePrepaidCameraFragment2 : BaseFragment(), LifecycleOwner, PermissionListener, CameraListener,
    FacePresenter.FaceView, UpdatePrepaidCameraPresenter.View, CameraPermissionPresenter.CameraPermissionView,
    OCRPresenter.View2, CustomDialogBoxConfirm.ConfirmListener<Boolean> {

    @JvmField
    val cameraMode = CameraMode.DEFAULT

    /**
     * The cast fails when the host is another activity or when the fragment is detached.
     */
    val reRegistActivity get() = activity as MrtrPrepaidReRegistActivity

    @Inject
 lateinit   var ocrPresenter: OCRPresenter

    @Inject
 lateinit   var faceDetectionPresenter: FacePresenter

    @Inject
 lateinit   var cameraPermissionPresenter: CameraPermissionPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_update_prepaid_camera, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        requestCameraPermission()
        initCameraView()
    }

    fun setupViews() {
        title.text = getString(R.string.update_prepaid_camera_title2)
        desc.text = getString(R.string.update_prepaid_position_card)
        layout_shutter.setOnClickListener { camera.takePicture() }
        tap_to_capture.setOnClickListener { camera.takePicture() }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must come before the attachView calls, because the three presenters are
        // lateinit and unset until inject runs.
        Injector.getComponent(activity, UpdatePrepaidCameraComponent::class.java).inject(this)
        ocrPresenter.attachView(this)
        faceDetectionPresenter.attachView(this)
        cameraPermissionPresenter.attachView(this)
    }

    override fun onDestroy() {
        faceDetectionPresenter.dispose()
        cameraPermissionPresenter.detachView()
        ocrPresenter.onDestroy()
        super.onDestroy()
    }

    override fun startCamera() {
        camera.start()
    }

    override fun stopCamera() {
        camera.stop()
    }

    fun initCameraView() {
        camera.addCallback(CameraCallbackHolder(this).callback)
    }

    override fun onPictureTaken(byte: ByteArray) {
        // The bitmap is named "idcard.jpg", the same name later passed to recognizeCardImage in
        // showDetected.
        Tiny.getInstance()
            .source(byte)
            .asBitmap()
            .compress { _, bitmap, _ ->
                val faceDetectionBitmap = BitmapCollection("idcard.jpg", bitmap)
                // Face recognition starts only after compression delivers the bitmap. The other
                // two callback arguments are ignored.
                faceDetectionPresenter.recognizeFace(faceDetectionBitmap)
            }
    }

    fun onFaceDetected() {}

    override fun showCardId(cardId: String) {
        // Resets the face presenter's detect count to 0 before leaving for the preview, which
        // showError also does.
        faceDetectionPresenter.setDetectCount(0)
        openPreviewImage()
    }

    override fun showBirthDate(birthDay: String) {
        // Stores the birth date on the host activity's view model.
        reRegistActivity.viewModel.setBirthDay(birthDay)
    }


    override fun showImage(optionalImage: UpdatePrepaidOptionalImage) {}

    /** The presenter's progress: LoadingView's own two (stop shows, start3 hides). */
    override fun showLoading() = stop()

    override fun hideLoading() = start3()

    /**
     * This and the other super.onAction calls reach BaseFragment's onAction, because this class
     * overrides onAction with an empty body.
     */
    override fun hideProgress() = super.onAction()

    override fun showConfirmByRtr() {
        super.onAction()
        val dialog = CustomDialogBoxConfirm.CustomDialogBoxConfirmBuilder()
            .setLayout(R.layout.dialog_confirm_reverify)
            .setTitle(R.string.rrmp_ocr_verify_sim)
            .setMessage(R.string.rrmp_notice_reverify)
            .setCancelText(R.string.rrmp_reverify)
            .setConfirmText(R.string.rrmp_dtac_confirm).build()
        dialog.setTargetFragment(this, 0)
        dialog.setData(true)
        // Without a fragment manager the dialog is not shown and the method returns early.
        dialog.show(fragmentManager ?: return, null)
    }

    override fun showError() {
        faceDetectionPresenter.setDetectCount(0)
        openPreviewImage()
    }

    override fun showPermissionGranted() {}

    override fun showPermissionDenied() {
        val toastFactory = ToastFactory()
        toastFactory.makeToast(activity, getString(R.string.dialog_wording_error_no_permission_camera)).show()
    }

    fun requestCameraPermission() {
        // When runtime permissions are not required, the presenter is never asked, so neither
        // permission callback is triggered from here.
        if (PermissionUtils.isRuntimePermissionRequired()) {
            cameraPermissionPresenter.requestCameraPermission()
        }
    }

    fun onCameraOpened() {}

    fun onCameraClosed() {}

    fun onCameraError(exception: Int) {}

    override fun onPause() {
        if (!PermissionUtils.isRuntimePermissionRequired()) {
            startCamera()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (!PermissionUtils.isRuntimePermissionRequired()) {
            stopCamera()
        }
    }

    fun openPreviewImage() {
        // Hides progress through BaseFragment, then replaces this screen with the preview, passing
        // getScreenName() as the back-stack name.
        super.onAction()
        reRegistActivity.replaceFragmentWithBackStack(
            MrtrPrepaidReregistPreviewImageFragment.newInstance(),
            getScreenName())
    }

    /**
     * Empty on purpose, so only the explicit super.onAction calls run the base behaviour.
     */
    override fun onAction() {

    }

    override fun getScreenName(): String {
        return "Update Prepaid : ICamera"
    }

    fun showErrorDialog(msg: String) {
        val toastFactory = ToastFactory()
        toastFactory.makeToast(reRegistActivity, msg).show()
    }

    override fun showDetected() {
        // When the view model does not require OCR, the face result alone is enough to open the
        // preview.
        if (reRegistActivity.viewModel.isOcrRequired) {
            ocrPresenter.recognizeCardImage("idcard.jpg")
        } else {
            openPreviewImage()
        }
    }

    override fun showNotFound() {
        super.onAction()
        // Hides progress through BaseFragment, then shows the not-found message as a toast on the
        // host activity.
        showErrorDialog(getString(2131886308))
    }

    override fun onDialogConfirm(requestCode: Int, data: Boolean?) {
 // requestCode and data are both ignored. Confirming the re-verify dialog re-enters showDetected,
 // so when OCR is required the card image is recognized again.
 showDetected()
    }

    companion object

}
