/*
 * Takes one photo on a full-screen camera, compresses it, saves it under the image name the caller
 * passed in, then runs a face check on the saved image. onCreate injects the presenters, attaches
 * this activity as their view and binds the views. It then sets this activity as both permission
 * callback and camera listener, and asks for the camera permission. The camera opens in onResume
 * or on permission grant and closes in onPause. A picture goes from onPictureTaken through Tiny
 * compression to bitmapPresenter.saveBitmap; onBitmapSaved hands the name to facePresenter, and
 * showDetected returns that name with RESULT_OK.
 */
package th.co.fensalia.android.dtacone.view.activity.id_card

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.google.android.cameraview.CameraView
import com.zxy.tiny.Tiny

import javax.inject.Inject

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.bitmap.BitmapCollection
import th.co.fensalia.android.dtacone.presenter.face.FacePresenter

import unnamed.ActivityModule
import unnamed.BaseActivity
import unnamed.CameraCallbackHolder
import unnamed.CameraListener
import unnamed.ComponentProvider
import unnamed.DialogUtils
import unnamed.IdCardCameraInjector
import unnamed.Injector
import unnamed.PermissionCallback
import androidx.core.app.ActivityCompat
import unnamed.PermissionUtils
import unnamed.SaveBitmapPresenter
import unnamed.TemporaryCache
import unnamed.ToastFactory
import unnamed.makeGone

class IdCardCameraActivity : BaseActivity(), ComponentProvider<IdCardCameraInjector>, CameraListener, PermissionCallback, SaveBitmapPresenter.SaveListener, FacePresenter.FaceView{

    @Inject
    lateinit var activityPresenter: TemporaryCache

    @Inject
    lateinit var bitmapPresenter: SaveBitmapPresenter

    @Inject
    lateinit var facePresenter: FacePresenter

    @BindView(R.id.container)
    lateinit var container: CoordinatorLayout

    @BindView(R.id.btnSwitchReader)
    lateinit var btnSwitchReader: ImageView

    @BindView(R.id.cameraView)
    lateinit var cameraView: CameraView

    @BindView(R.id.tvFaceCameraTitle)
    lateinit var tvFaceCameraTitle: TextView

    private var component: IdCardCameraInjector? = null

    private lateinit var permissionCallback: PermissionCallback

    private lateinit var camera: CameraListener

    private lateinit var cameraCallback: CameraCallbackHolder

    override fun getComponent(): IdCardCameraInjector {
        // When component is null, this builds a new subcomponent from the application component,
        // using an ActivityModule that wraps this activity.
        return component ?: Injector.getApplicationComponent(application)
            .plusIdCardCamera(ActivityModule(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_face_recognition_fullscreen)

        // Injection has to come before attachView, because the presenters are lateinit and reading
        // them earlier throws UninitializedPropertyAccessException.
        getComponent().inject(this)

        bitmapPresenter.attachView(this)
        facePresenter.attachView(this)
        // Binding has to happen before tvFaceCameraTitle, btnSwitchReader or cameraView are
        // touched below.
        ButterKnife.bind(this)

        tvFaceCameraTitle.text = getFaceTitle()

        btnSwitchReader.makeGone()

        setupCamera()
    }

    override fun onDestroy() {
        bitmapPresenter.detachView()
        facePresenter.dispose()
        super.onDestroy()
    }

    /**
     * Both the button and its label trigger a capture. A tap is ignored while the camera is
     * closed, for example before permission is granted or after onPause.
     */
    @OnClick(R.id.btnTakePhoto, R.id.tvTakePhoto)
    fun onTakePhoto() {
        if (cameraView.isCameraOpened()) {
            cameraView.takePicture()
        }
    }

    override fun onPause() {
        stopCamera()
        super.onPause()
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) {
        when (requestCode) {
            // Code 5 is the request code used in requestCameraPermission, and results with any
            // other code are ignored.
            5 -> {

                // An empty grantResults, as happens when the request is interrupted, counts as a
                // denial. Only the first entry is checked because only CAMERA is requested.
                val canUseCamera = grantResults.isNotEmpty()
                        &&
                        (grantResults[0] == PackageManager.PERMISSION_GRANTED)

                if (canUseCamera) {
                    permissionCallback.onPermissionGranted()
                } else {
                    permissionCallback.onPermissionDenied()
                }

            }
        }
    }

    override fun onResume() {
        super.onResume()
        resumeCamera()
    }

    override fun onPictureTaken(data: ByteArray) {
        // Compression runs asynchronously. On success the bitmap is saved as a BitmapCollection
        // keyed by the caller's image name.
        Tiny.getInstance().source(data).asBitmap().compress { isSuccess, bitmap, _ ->
            if (isSuccess) {
                bitmapPresenter.saveBitmap(
                    BitmapCollection(
                        getImageName(),
                        bitmap
                    )
                )
            } else {
                // Uses the default argument of SaveListener.showError.
                showError()
            }

        }
    }

    fun setupCamera() {
        // Order matters here: initCameraCallback reads camera, and a permission result uses
        // permissionCallback, so both lateinit fields are set first.
        bindPermissionCallback()
        bindCameraToActivity()
        requestCameraPermission()
        initCameraCallback()
    }

    fun bindCameraToActivity() {
        camera = this@IdCardCameraActivity
    }

    fun bindPermissionCallback() {
        permissionCallback = this@IdCardCameraActivity
    }

    fun initCameraCallback() {
        cameraCallback = CameraCallbackHolder(camera)
        cameraView.addCallback(cameraCallback.callback)
    }

    fun requestCameraPermission() {
        // When no runtime permission is needed, no request is made and the camera is opened by
        // onResume.
        if (PermissionUtils.isRuntimePermissionRequired()) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 5)
        }
    }

    override fun onPermissionDenied() {
        showDialog(getString(R.string.dtac_request_camera_permission))
    }

    /**
     * Once permission is granted the camera opens right away, without waiting for the next
     * onResume.
     */
    override fun onPermissionGranted() {
        resumeCamera()
    }

    override fun showLoading() {
        DialogUtils.showLoading(this)
    }

    override fun hideLoading() {
        DialogUtils.hideLoading(this)
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Presenter errors are shown as a toast through showDialog.
     */
    override fun showError(error: String) {
        showDialog(error)
    }

    override fun showNotFound() {
        showDialog(getString(2131886308))
    }

    override fun showConfirmByRtr() {
    }

    override fun showDetected() {
        setResult(RESULT_OK, Intent().apply {
            // The image name goes back under the same key it arrived with, so the caller can read
            // it using getImageNameExtra.
            putExtra(imageNameExtraKey, getImageName())
        })
        finish()
    }

    fun getImageName(): String {
        // The non-null assertion throws if the activity was started without EXTRA_IMAGE_NAME, so
        // callers must always supply it.
        return intent.getStringExtra(imageNameExtraKey)!!
    }

    fun showDialog(message: String) {
        ToastFactory().makeToast(this, message).show()
    }


    fun getFaceTitle(): String {
        // Falls back to a string resource when the caller gives no title.
        return intent.getStringExtra(faceTitleExtraKey) ?: getString(2131886330)
    }

    companion object {
        private val faceTitleExtraKey = "EXTRA_FACE_TILE"
        private val imageNameExtraKey = "EXTRA_IMAGE_NAME"

        /**
         * Exposes the private extra key so callers can put the image name in and read it back out.
         */
        fun getImageNameExtra(): String {
            return imageNameExtraKey
        }
    }

    fun resumeCamera() {
        // The isCameraOpened guard means onResume and onPermissionGranted can both call this
        // without starting the camera twice.
        if (!cameraView.isCameraOpened()) {
            cameraView.start()
        }
    }

    fun stopCamera() {
        if (cameraView.isCameraOpened()) {
            cameraView.stop()
        }
    }

    override fun onBitmapSaved() {
        // The face check runs only after the save callback, so the image it loads by name has
        // already been written.
        facePresenter.loadAndCheckImage(getImageName())
    }

    override fun getScreenName(): String {
        return "Face Recognition: ICamera"
    }
}
