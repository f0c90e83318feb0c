/*
 * Takes one photo on a full-screen camera and passes the compressed bitmap straight to
 * facePresenter.recognizeFace, without saving it first. In onCreate a CameraPermissionObserver is
 * built from the injected permission presenter and this activity and added to the activity's
 * lifecycle. Through PermissionListener it drives startCamera and stopCamera. The outcome goes
 * back through setResult and finish. showDetected returns the image name with a confirm flag of
 * false, and the RTR dialog's confirmation returns its response data through onConfirm.
 */
package th.co.fensalia.android.dtacone.view.activity.id_card

import android.content.Intent
import android.os.Bundle
import android.widget.ImageButton
import android.widget.TextView

import androidx.lifecycle.Lifecycle

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.google.android.cameraview.CameraView
import com.zxy.tiny.Tiny

import javax.inject.Inject

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.life_cycle.permission.CameraPermissionObserver
import th.co.fensalia.android.dtacone.model.bitmap.BitmapCollection
import th.co.fensalia.android.dtacone.presenter.face.FacePresenter
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm

import unnamed.ActivityModule
import unnamed.BaseActivity
import unnamed.CameraCallbackHolder
import unnamed.CameraListener
import th.co.fensalia.android.dtacone.view.fragment.take_photo.camera.CameraState
import unnamed.ComponentProvider
import unnamed.IdCardCounterCameraInjector
import unnamed.Injector
import androidx.lifecycle.LifecycleRegistry
import unnamed.PermissionListener
import androidx.lifecycle.LifecycleOwner
import unnamed.ToastFactory
import unnamed.makeGone

class IdCardCounterCameraActivity : BaseActivity(), ComponentProvider<IdCardCounterCameraInjector>, CameraListener, FacePresenter.FaceView, CustomDialogBoxConfirm.ConfirmListener<Boolean>, LifecycleOwner, PermissionListener{

    @Inject
    lateinit var facePresenter: FacePresenter

    @BindView(R.id.tvFaceCameraTitle)
    lateinit var tvFaceCameraTitle: TextView

    @BindView(R.id.cameraView)
    lateinit var cameraView: CameraView

    private lateinit var cameraPermissionObserver: CameraPermissionObserver

    @Inject
    lateinit var cameraPermissionPresenter: CameraPermissionPresenter

    /**
     * This registry is moved only between STARTED and RESUMED, in onPause and onResume. The
     * permission observer is added to lifecycle, not to this registry.
     */
    private val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)

    private val initialState: CameraState = CameraState.NONE

    override fun getComponent(): IdCardCounterCameraInjector {
        // Builds a new subcomponent on each call. The shown code calls it once, from onCreate.
        return Injector.getApplicationComponent(application)
            .plusIdCardCounterCamera(ActivityModule(this))
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_face_recognition_fullscreen)

        getComponent()
            .inject(this)

        facePresenter.attachView(this)
        ButterKnife.bind(this)

        tvFaceCameraTitle.text = getFaceTitle()

        findViewById<ImageButton>(R.id.btnSwitchReader).makeGone()

        // The observer is registered after ButterKnife.bind, so the startCamera and stopCamera
        // callbacks find cameraView already bound.
        setupPermissionObserver()

        initCameraCallback()
    }

    @OnClick(R.id.btnTakePhoto, R.id.tvTakePhoto)
    fun onTakePhoto() {
        if (cameraView.isCameraOpened()) {
            cameraView.takePicture()
        }
    }

    override fun onPictureTaken(data: ByteArray) {
        Tiny.getInstance().source(data).asBitmap().compress { isSuccess, bitmap, t ->
            if (isSuccess && bitmap != null) {
                facePresenter.recognizeFace(BitmapCollection(getImageName(), bitmap))
            } else {
                // If the failure has no throwable or no message, nothing is shown, and the user
                // can simply take another photo.
                t?.message?.let { showError(it) }
            }
        }
    }

    fun setupPermissionObserver() {
        cameraPermissionObserver = CameraPermissionObserver(cameraPermissionPresenter, this, this)
        lifecycle.addObserver(cameraPermissionObserver)
    }

    override fun startCamera() {
        // Starts the camera only if it is not already open, so repeated permission callbacks do
        // not restart it.
        ensureCameraStarted()
    }

    override fun onPause() {
        // The registry steps back to STARTED before the superclass pauses, mirroring the move to
        // RESUMED after super.onResume.
        lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        lifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED)
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        facePresenter.dispose()
        super.onDestroy()
    }

    fun showError(error: String) {
        showDialog(error)
    }

    override fun showNotFound() {
        showDialog(getString(2131886308))
    }

    override fun showConfirmByRtr() {
        // The dialog lets the user confirm an RTR report or choose to edit the CIF manually. Only
        // the confirm path is handled, by onConfirm.
        CustomDialogBoxConfirm.CustomDialogBoxConfirmBuilder()
            .setTitle(R.string.txt_report_incorrect_recognition_to_rtr_opthalmo)
            .setMessage(R.string.txt_rtr_reporting_done)
            .setPositiveButton(R.string.txt_rtr_reporting_done_would)
            .setNegativeButton(R.string.txt_edit_cif_manually)
            .setIcon(R.drawable.ic_dialog_argos)
            .build().also {
                // This true is the responseData that onConfirm writes into EXTRA_CONFIRM_FACE.
                it.setResponseData(true)
            }.show(supportFragmentManager, null)
    }

    override fun showDetected() {
        setResult(RESULT_OK, Intent().apply {
            putExtra(EXTRA_IMAGE_NAME, getImageName())
            // False marks automatic detection, as opposed to the RTR confirmation in onConfirm.
            putExtra(EXTRA_CONFIRM_FACE, false)
        })
        finish()
    }

    override fun onConfirm(actionButtonType: Int, responseData: Boolean?) {
        // actionButtonType is not inspected: the confirmation returns RESULT_OK with the dialog's
        // response data.
        setResult(RESULT_OK, Intent().apply {
            putExtra(EXTRA_IMAGE_NAME, getImageName())
            putExtra(EXTRA_CONFIRM_FACE, responseData)
        })
        finish()
    }

    fun initCameraCallback() {
        // The holder is created inline and not kept. Only its callback stays registered on
        // cameraView.
        cameraView.addCallback(CameraCallbackHolder(this).callback)
    }

    fun getImageName(): String? {
        // Returns null when the caller gave no name. That null passes into BitmapCollection and
        // the result intent unchanged.
        return intent.getStringExtra(EXTRA_IMAGE_NAME)
    }

    fun showDialog(message: String) {
        ToastFactory().makeToast(this, message).show()
    }

    fun ensureCameraStarted() {
        if (!cameraView.isCameraOpened()) {
            cameraView.start()
        }
    }

    override fun stopCamera() {
        // The guard makes stopping a no-op when the camera was never opened, for example while
        // permission is still pending.
        if (cameraView.isCameraOpened()) {
            cameraView.stop()
        }
    }

    override fun getScreenName(): String {
        return "Face Recognition: ICamera"
    }

    fun getFaceTitle(): String {
        // Falls back to a string resource when the caller gives no title.
        return intent.getStringExtra(EXTRA_FACE_TILE) ?: getString(2131886330)
    }

    companion object {
        private const val EXTRA_FACE_TILE = "EXTRA_FACE_TILE"
        /**
         * This string matches the image name key used by IdCardCameraActivity, so callers can use
         * one key for both screens.
         */
        private const val EXTRA_IMAGE_NAME = "EXTRA_IMAGE_NAME"
        private const val EXTRA_CONFIRM_FACE = "EXTRA_CONFIRM_FACE"
    }

    fun onPermissionDenied(requestCode: Int) {
    }
}
