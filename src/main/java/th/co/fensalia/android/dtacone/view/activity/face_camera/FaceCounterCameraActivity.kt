/*
 * Takes a face photo and passes the compressed bitmap straight to FacePresenter.recognizeFace,
 * returning the image name and a confirmation flag to the caller. The activity itself is the
 * CameraListener given to a CameraCallbackHolder, whose callback is added to the CameraView, and
 * shutter taps go through takePictureIfReady. The presenter's outcome picks the result:
 * showDetected finishes at once with EXTRA_CONFIRM_FACE false. showConfirmByRtr opens a confirm
 * dialog whose confirmation reaches onConfirm and finishes with that answer, and showNotFound
 * shows a toast and leaves the camera open. The permission observer and presenter are set up in
 * onCreate and released in onDestroy.
 */
package th.co.fensalia.android.dtacone.view.activity.face_camera

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.google.android.cameraview.CameraView
import com.zxy.tiny.Tiny
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.life_cycle.permission.CameraPermissionObserver
import th.co.fensalia.android.dtacone.model.bitmap.BitmapCollection
import th.co.fensalia.android.dtacone.presenter.face.FacePresenter
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import unnamed.ActivityHelper
import unnamed.BaseActivity
import unnamed.CameraCallbackHolder
import unnamed.CameraListener
import unnamed.CameraMode
import unnamed.ComponentProvider
import unnamed.FaceCounterCameraSubcomponent as FaceCounterComponent
import unnamed.Injector
import unnamed.PermissionListener
import unnamed.PermissionUtils
import unnamed.ToastFactory

class FaceCounterCameraActivity : BaseActivity(), ComponentProvider<FaceCounterComponent>, CameraListener,
        FacePresenter.FaceView, PermissionListener, CustomDialogBoxConfirm.ConfirmListener<Boolean> {

    lateinit var facePresenter: FacePresenter
    lateinit var cameraPermissionPresenter : CameraPermissionPresenter
    lateinit var permissionObserver: CameraPermissionObserver

    val cameraMode: CameraMode = CameraMode.DEFAULT

    @BindView(R.id.cv)
    lateinit var cameraView: CameraView

    @BindView(R.id.tv_face_camera_title)
    lateinit var tvFaceCameraTitle: TextView

    @BindView(R.id.container)
    lateinit var container: CoordinatorLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_face_camera)
        getComponent().inject(this)
        // Injection must come before this line, since facePresenter is lateinit.
        facePresenter.attachView(this)

        ButterKnife.bind(this)

        tvFaceCameraTitle.text = getFaceTitle()
        // The message view is looked up directly instead of through a bound field, so the layout
        // must contain tv_message_info.
        findViewById<DtacFontTextView>(R.id.tv_message_info).text = getMessageInfo()
        setupCamera()
        onCameraReady()
        permissionObserver = CameraPermissionObserver(cameraPermissionPresenter, this, this)
        lifecycle.addObserver(permissionObserver)
    }

    /**
     * Each call builds a fresh subcomponent from the application component rather than reusing
     * one.
     */
    override fun getComponent(): FaceCounterComponent =
        Injector.getApplicationComponent(application).plusFaceCounterCamera(ActivityHelper(this))

    override fun getScreenName(): String = "Face Recognition: ICamera"

    override fun onDestroy() {
        lifecycle.removeObserver(permissionObserver)
        facePresenter.dispose()
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
    }

    private fun setupCamera() {
        attachCameraCallback()
    }

    open fun onCameraReady() {

    }

    /**
     * Missing extras fall back to the default title and message strings.
     */
    private fun getMessageInfo() = intent?.getStringExtra("EXTRA_MESSAGE_INFO") ?: getString(R.string.message_info_customer)

    private fun getFaceTitle() = intent.getStringExtra("EXTRA_FACE_TILE") ?: getString(R.string.camera_please_take_a_face)

    /**
     * The name is optional here: a missing extra yields null, which goes into BitmapCollection and
     * the result intent unchanged.
     */
    private fun getImageName() = intent.getStringExtra("EXTRA_IMAGE_NAME")

    fun attachCameraCallback() {
        // The holder is only a local: the activity itself is the listener, and only the holder's
        // callback is kept, by the CameraView.
        val cameraCallback = CameraCallbackHolder(this)
        cameraView.addCallback(cameraCallback.callback)
    }

    @OnClick(R.id.button_take_photo, R.id.fab_take_photo)
    fun onTakePhoto() {
        takePictureIfReady()
    }

    fun takePictureIfReady() {
        if (!PermissionUtils.isRequesting() && cameraView.isCameraOpened()) {
            cameraView.takePicture()
        }
    }

    override fun showConfirmByRtr() {
        val fragment = CustomDialogBoxConfirm.CustomDialogBoxConfirmBuilder().setLayoutId(R.layout.custom_dialog_box_confirm)
                .setTitle(R.string.title_dialog_confirm)
                .setMessage(R.string.message_dialog_rtr_pass)
                .setPositiveText(R.string.button_in_dialog)
                .setNegativeText(R.string.button_out_dialog)
                .setImage(R.drawable.thumb_image)
                .build()
        // The object set here comes back to onConfirm as object1, so confirming this dialog
        // returns EXTRA_CONFIRM_FACE true.
        fragment.setObject(true)
        fragment.show(supportFragmentManager, null)
    }

    /**
     * Method Camera
     *
     */
    override fun startCamera() = this.cameraView.start()

    override fun stopCamera() = this.cameraView.stop()

    override fun onPictureTaken(bytes: ByteArray) {
        // The compressed bitmap goes straight to recognition without being saved first; a failed
        // compression is not passed on.
        Tiny.getInstance().source(bytes).asBitmap().compress { success, bitmap, t ->
            if (!success || bitmap == null) {
                // A failed compression shows the throwable's message if there is one, and
                // recognition is not started.
                t?.message?.let { showMessageDialog(it) }
                return@compress
            }
            val bitmapCollection = BitmapCollection(getImageName(), bitmap)
            facePresenter.recognizeFace(bitmapCollection)
        }
    }

    /**
     * If face recognition pass
     *
     */
    override fun showDetected() {
        val intent = Intent()
        intent.putExtra("EXTRA_IMAGE_NAME", getImageName())
        // False marks a direct detection, as opposed to the true sent after the RTR confirmation
        // dialog.
        intent.putExtra("EXTRA_CONFIRM_FACE", false)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * dialogId is not checked, so any confirm dialog reporting to this activity ends it with the
     * given answer.
     */
    override fun onConfirm(dialogId: Int, object1: Boolean) {
        val intent = Intent()
        intent.putExtra("EXTRA_IMAGE_NAME", getImageName())
        intent.putExtra("EXTRA_CONFIRM_FACE", object1)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun showNotFound() = showMessageDialog(getString(R.string.camera_sorry_face_not_found))

    /**
     * Cancelling the dialog sets no result and keeps the camera screen open for another attempt.
     */
    override fun onDialogCancel(code: Int) {
        
    }

    private fun showMessageDialog(message: String) = ToastFactory().makeToast(this, message).show()

    companion object
}
