/*
 * A fragment that takes a selfie with a CameraView, compresses it with Tiny and hands the bitmap
 * to a face-recognition presenter. onAttach injects and attaches the presenters, onViewCreated
 * sets texts and click handlers, asks for camera permission and registers the camera callback, and
 * onResume and onPause start and stop the camera. A tap on either button calls takePicture, and
 * the bytes come back through onPictureTaken, which compresses them and forwards them in
 * sendIdCardImage. The FaceView methods then open the preview, show a toast, or show a confirm
 * dialog whose confirm opens the preview. onDestroy disposes both presenters.
 */
package unnamed

import th.co.fensalia.android.dtacone.R
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleOwner

import com.google.android.cameraview.CameraView
import com.zxy.tiny.Tiny

import th.co.fensalia.android.dtacone.model.bitmap.BitmapCollection
import th.co.fensalia.android.dtacone.model.updateprepaid.UpdatePrepaidOptionalImage
import th.co.fensalia.android.dtacone.presenter.face.FacePresenter
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter
import th.co.fensalia.android.dtacone.presenter.updateprepaid.UpdatePrepaidCameraPresenter
import th.co.fensalia.android.dtacone.view.activity.mrtr_pre2post.MrtrPre2PostActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.camera.MrtrPre2PostPreviewImageFragment
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

/**
 * Implements several view and listener interfaces so the presenters, the camera callback and the
 * confirm dialog can all call back into this one fragment.
 */
class CameraFaceCaptureFragment : BaseFragment(),
        LifecycleOwner,
        SimActivationScanView,
        CameraListener,
        FacePresenter.FaceView,
        UpdatePrepaidCameraPresenter.View,
        CameraPermissionPresenter.CameraPermissionView,
        CustomDialogBoxConfirm.ConfirmListener<Boolean> {

    /**
     * Assigned by the injector in onAttach; any use before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var faceDetectionPresenter: FacePresenter
    lateinit var cameraPermissionPresenter: CameraPermissionPresenter

    val cameraOption = CameraOption.DEFAULT

    companion object {
        /**
         * Passes an empty Bundle, so the fragment takes no arguments.
         */
        fun newInstance(): CameraFaceCaptureFragment {
            val bundle = Bundle()
            val fragment = CameraFaceCaptureFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must come before attachView, because it is what assigns the lateinit
        // presenters.
        Injector.get(activity, MrtrPre2PostComponent::class.java).inject(this)
        faceDetectionPresenter.attachView(this)
        cameraPermissionPresenter.attachView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_mrtr_pre2post_camera, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // The permission request comes before the callback is registered; the camera itself is
        // started in onResume, not here.
        requestCameraPermissionIfNeeded()
        setupCameraCallbacks()
    }

    fun setupCameraCallbacks() {
        // view!! holds because this runs from onViewCreated, after the view exists.
        view!!.findViewById<CameraView>(R.id.camera).addCallback(CameraCallbackHolder(this).callback)
    }

    fun requestCameraPermissionIfNeeded() {
        if (PermissionUtils.isCameraPermissionNeeded()) {
            cameraPermissionPresenter.requestCameraPermission()
        }
    }

    fun setupViews() {
        view!!.findViewById<DtacFontTextView>(R.id.fcaptureTitle).text = getString(R.string.almost_done)
        view!!.findViewById<DtacFontTextView>(R.id.fcaptureSubTitle).text = getString(R.string.take_a_selfie)
        // The capture area and the shutter button do the same thing; the picture arrives later,
        // asynchronously, in onPictureTaken.
        view!!.findViewById<RelativeLayout>(R.id.capture).setOnClickListener(this::onCaptureButtonClicked)
        view!!.findViewById<DtacFontButton>(R.id.shutterButton).setOnClickListener(this::onShutterButtonClicked)
    }

    private fun onCaptureButtonClicked(view: View) {
        this.view!!.findViewById<CameraView>(R.id.camera)!!.takePicture()
    }

    private fun onShutterButtonClicked(view: View) {
        this.view!!.findViewById<CameraView>(R.id.camera)!!.takePicture()
    }

    override fun showImage(optionalImage: UpdatePrepaidOptionalImage) {

    }

    override fun stopCamera() {
        view!!.findViewById<CameraView>(R.id.camera)!!.stop()
    }

    override fun startCamera() {
        view!!.findViewById<CameraView>(R.id.camera)!!.start()
    }

    override fun showConfirmByRtr() {
        // The BaseFragment version is called directly because this class overrides hideLoading
        // with an empty body.
        super<BaseFragment>.hideLoading()
        val dialogBoxBuilder = CustomDialogBoxConfirm.CustomDialogBoxConfirmBuilder()
                .setLayout(R.layout.dialog_box_confirm)
                .setTitle(R.string.pic_not_match_title)
                .setConfirmText(R.string.use_pic)
                .setCancelText(R.string.take_picture_again)
                .setMessage(R.string.should_update_dopa_message)
                .setIcon(R.drawable.ic_restore_white_24dp)
                .build()

        // Setting the target fragment sends the dialog's result back to onConfirm here, with true
        // as the response data.
        dialogBoxBuilder.setTargetFragment(this, 0)
        dialogBoxBuilder.setResponseData(true)

        val fragmentManager = fragmentManager
        // When the fragment is detached, fragmentManager is null and no dialog is shown.
        if (fragmentManager != null) {
            dialogBoxBuilder.show(fragmentManager, null)
        }
    }

    /**
     * Every confirm opens the preview, whatever requestCode or result holds.
     */
    override fun onConfirm(requestCode: Int, result: Boolean?) {
        openPreviewFragment()
    }

    fun openPreviewFragment() {
        super<BaseFragment>.hideLoading()
        // Passes this fragment's screen name along with the new preview fragment.
        previewActivity.replaceFragment(MrtrPre2PostPreviewImageFragment.newInstance(), getScreenName())
    }

    val previewActivity: MrtrPre2PostActivity
        get() = activity as MrtrPre2PostActivity

    override fun onCancel() {
    }

    override fun showNotFound() {
        super<BaseFragment>.hideLoading()
        showErrorDialog(getString(R.string.mrtr_pre2post_character_unable_detect_face))
    }

    /**
     * An empty body, so calls through the view interface hide nothing; the show methods hide the
     * loading themselves through super.
     */
    override fun hideLoading() {
    }

    override fun showLoading() = super<BaseFragment>.showLoading()

    override fun showDetected() {
        openPreviewFragment()
    }

    fun showErrorDialog(message: String) {
        ToastFactory().makeToast(previewActivity, message).show()
    }

    override fun showPermissionGranted() {

    }

    override fun showPermissionDenied() {
        ToastFactory().makeToast(activity, getString(R.string.permission_denied)).show()
    }

    override fun onResume() {
        super.onResume()
        // The camera starts only once permission is no longer needed; otherwise it is left
        // stopped.
        if (!PermissionUtils.isCameraPermissionNeeded()) {
            startCamera()
        }
    }

    override fun onPause() {
        // Mirrors onResume and stops the camera before super.onPause.
        if (!PermissionUtils.isCameraPermissionNeeded()) {
            stopCamera()
        }
        super.onPause()
    }

    fun onCameraOpened() {
    }

    fun onCameraClosed() {
    }

    override fun onPictureTaken(byte: ByteArray) {
        // Tiny decodes the raw bytes into a bitmap, compresses it and calls back with a success
        // flag, the bitmap or null, and any throwable.
        Tiny.getInstance()
                .source(byte)
                .asBitmap()
                .compress { isSuccess: Boolean, bitmap: Bitmap?, throwable: Throwable? ->
                    sendIdCardImage(isSuccess, bitmap, throwable)
                }
    }

    private fun sendIdCardImage(bitmapCopy: Boolean, bitmap: Bitmap?, throwable: Throwable?) {
        // The bitmap is forwarded, named idcard.jpg, only when compression succeeded.
        if (!bitmapCopy || bitmap == null) {
            // A failed compression shows the same "unable to detect face" toast as a failed
            // recognition, and the throwable is dropped.
            showNotFound()
            return
        }
        val idCardTaken = BitmapCollection("idcard.jpg", bitmap)
        faceDetectionPresenter.recognizeFace(idCardTaken)
    }

    override fun onCancel(requestCode: Int) {

    }

    override fun onDestroy() {
        // Disposal comes before super.onDestroy and pairs with attachView in onAttach.
        faceDetectionPresenter.dispose()
        cameraPermissionPresenter.dispose()
        super.onDestroy()
    }

    /**
     * Also passed along when openPreviewFragment replaces this fragment.
     */
    override fun getScreenName(): String = "Update Prepaid : ICamera"
}
