/*
 * Takes a face photo, saves it under a caller-chosen name and has FacePresenter check it before
 * returning that name. The activity registers itself as the CameraListener behind the
 * CameraCallbackHolder whose callback is added to the CameraView. A tap on either shutter control
 * calls takePictureIfReady, and the bytes received in onPictureTaken are compressed with Tiny and
 * handed to SaveBitmapPresenter. Its onBitmapSaved callback asks facePresenter to load and check
 * the image, after which showDetected finishes with RESULT_OK and the image name, while
 * showNotFound and showError show a toast. Both presenters are attached in onCreate and released
 * in onDestroy.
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
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import unnamed.BaseActivity
import unnamed.CameraCallbackHolder
import unnamed.CameraListener
import unnamed.ComponentProvider
import unnamed.CongratulationDialog
import unnamed.FaceCameraSubcomponent as FaceCameraComponent
import unnamed.Injector
import unnamed.ActivityHelper
import unnamed.PermissionListener
import unnamed.PermissionUtils
import unnamed.SaveBitmapPresenter
import unnamed.ToastFactory

class FaceCameraActivity : BaseActivity(), ComponentProvider<FaceCameraComponent>, CameraListener,
    SaveBitmapPresenter.SaveListener, FacePresenter.FaceView, PermissionListener {

    lateinit var camera: CameraListener
    lateinit var facePresenter: FacePresenter
    lateinit var cameraCallback: CameraCallbackHolder
    lateinit var bitmapPresenter : SaveBitmapPresenter
    lateinit var cameraPermissionPresenter: CameraPermissionPresenter
    lateinit var permissionObserver: CameraPermissionObserver

    @BindView(R.id.cv)
    lateinit var cameraView: CameraView

    @BindView(R.id.tv_face_camera_title)
    lateinit var tvFaceCameraTitle: TextView

    @BindView(R.id.tv_message_info)
    lateinit var tvMessageInfo: DtacFontTextView

    @BindView(R.id.container)
    lateinit var container: CoordinatorLayout

    private var component: FaceCameraComponent? = null

    override fun getComponent(): FaceCameraComponent = component
            ?: Injector.getApplicationComponent(application).plusFaceCamera(ActivityHelper(this))

    override fun getScreenName(): String = "Face Recognition: ICamera"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_face_camera)
        // Injection runs first because the presenters used on the next lines are lateinit; views
        // are bound before the title, message and camera setup touch them.
        getComponent().inject(this)

        bitmapPresenter.attachView(this)
        facePresenter.attachView(this)

        ButterKnife.bind(this)

        tvFaceCameraTitle.text = getFaceTitle()
        tvMessageInfo.text = getMessageInfo()
        setupCamera()
        onExtrasLoaded()
        // The observer needs the injected permission presenter, so it is created after injection;
        // onDestroy removes it from the lifecycle.
        permissionObserver = CameraPermissionObserver(cameraPermissionPresenter, this, this)
        lifecycle.addObserver(permissionObserver)
    }

    override fun onDestroy() {
        bitmapPresenter.detachView()
        lifecycle.removeObserver(permissionObserver)
        facePresenter.dispose()
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
    }

    private fun setupCamera() {
        // registerCamera must run first, because attachCameraCallback reads the lateinit camera
        // field it sets.
        registerCamera()
        attachCameraCallback()
    }

    open fun onExtrasLoaded() {

    }

    /**
     * Both texts may come from intent extras; when an extra is absent, the default string resource
     * is used.
     */
    private fun getMessageInfo() = intent.getStringExtra("EXTRA_MESSAGE_INFO") ?: getString(R.string.message_info_customer)

    private fun getFaceTitle() = intent.getStringExtra("EXTRA_FACE_TILE") ?: getString(R.string.camera_please_take_a_face)

    /**
     * The image name extra is required; without it the non-null assertion throws once a picture is
     * compressed or saved.
     */
    private fun getImageName(): String = intent.getStringExtra("EXTRA_IMAGE_NAME")!!

    fun registerCamera() {
        camera = this
    }

    fun attachCameraCallback() {
        cameraCallback = CameraCallbackHolder(camera)
        cameraView.addCallback(cameraCallback.callback)
    }

    @OnClick(R.id.button_take_photo, R.id.fab_take_photo)
    fun onTakePhoto() {
        takePictureIfReady()
    }

    fun takePictureIfReady() {
        // Taps are ignored while a permission request is pending or the camera is not open, so
        // nothing is captured in those states.
        if (!PermissionUtils.isRequesting() && cameraView.isCameraOpened()) {
            cameraView.takePicture()
        }
    }

    override fun showConfirmByRtr(){

    }

    /**
     * Method Camera
     *
     */
    override fun startCamera() {
        this.cameraView.start()
    }

    override fun stopCamera() {
        this.cameraView.stop()
    }

    override fun onPictureTaken(bytes: ByteArray) {
        // Only a successfully compressed bitmap is saved under the image name.
        Tiny.getInstance().source(bytes).asBitmap().compress { success, bitmap, t ->
            if (!success || bitmap == null) {
                // On failure the throwable's message is shown if there is one; with no message the
                // failure passes silently, and nothing is saved either way.
                t?.message?.let { showError(it) }
                return@compress
            }
            bitmapPresenter.saveBitmap(BitmapCollection(getImageName(), bitmap))
        }
    }

    /**
     * Method Bitmap Save Listener
     *
     */
    override fun onBitmapSaved() {
        // The check reads back the image under the same name it was saved with.
        facePresenter.loadAndCheckImage(getImageName().toString())
    }

    /**
     * If face recognition pass
     *
     */
    override fun showDetected() {
        val intent = Intent()
        // The caller gets only the name; the image itself stays wherever SaveBitmapPresenter
        // stored it.
        intent.putExtra("EXTRA_IMAGE_NAME", getImageName())
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Errors appear as a toast, not a dialog, through showMessageDialog.
     */
    override fun showError(message: String) = showMessageDialog(message)

    fun onFaceRecognitionSuccessful() {
        CongratulationDialog.faceRecognitionSuccessful(this)
    }

    fun onFaceRecognitionUnsuccessful() {
        CongratulationDialog.faceRecognitionUnSuccessful(this)
    }

    override fun showNotFound() {
        showMessageDialog(getString(R.string.camera_sorry_face_not_found))
    }

    private fun showMessageDialog(message: String) = ToastFactory().makeToast(this, message).show()

    companion object

}
