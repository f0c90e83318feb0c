/*
 * Screen inside the postpaid registration activity that photographs an ID card and hands the image
 * to face recognition. onAttach injects three presenters and attaches this fragment to them.
 * onViewCreated asks for camera permission when runtime permission applies, then registers camera
 * callbacks and wires the capture controls. onResume and onPause start and stop the camera, and
 * restartCameraOnResume carries the open state across a pause. A picture is compressed with Tiny
 * and sent to faceDetectionPresenter; showDetected, or a confirmed showConfirmByRtr dialog, opens
 * IdCardPreviewFragment and tracks a "Capture ID card" event.
 */
package unnamed

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.google.android.cameraview.CameraView
import com.zxy.tiny.Tiny
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.bitmap.BitmapCollection
import th.co.fensalia.android.dtacone.model.mixpanel.postpaid.PostpaidMixpanelData
import th.co.fensalia.android.dtacone.presenter.face.FacePresenter
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter
import th.co.fensalia.android.dtacone.view.activity.mrtr_postpaid_registration.MrtrPostpaidRegistrationActivity
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

class IdCardCaptureFragment : BaseFragment(),
    MvpView, PermissionListener, CameraListener, FacePresenter.FaceView,
    CustomDialogBoxConfirm.ConfirmListener<Boolean>,
    CameraPermissionPresenter.CameraPermissionView,
    MixpanelPostpaidPresenter.View {

    @Inject
    lateinit var faceDetectionPresenter: FacePresenter

    @Inject
    lateinit var mixpanelPostpaidPresenter: MixpanelPostpaidPresenter

    @Inject
    lateinit var cameraPermissionPresenter: CameraPermissionPresenter

    private var restartCameraOnResume = false

    companion object {

        fun newInstance(): IdCardCaptureFragment {
            // Creates a fragment with an empty Bundle as arguments, so no values are passed in.
            val fragment = IdCardCaptureFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_id_card_camera, container, false)
    }

    override fun getScreenName(): String {
        return ""
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        // The @Inject fields must be set before the attachView calls below, because reading a
        // lateinit field earlier throws.
        DependencyInjector.getComponent(activity,
            MrtrPostpaidRegistrationView::class.java)
            .showIdCardCaptureFragment(this)

        // All three presenters get this fragment as their view. Their results come back through
        // the interfaces this class implements.
        faceDetectionPresenter.attachView(this)
        mixpanelPostpaidPresenter.attachView(this)
        cameraPermissionPresenter.attachView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Permission is requested first. When runtime permission is required, onResume only
        // restarts a camera that was open before the pause.
        checkCameraPermission()

        // requireView succeeds here because onViewCreated runs after onCreateView has returned the
        // layout.
        setupCameraListener()

        setupViews()
    }

    private fun checkCameraPermission() {
        // When this is false, nothing is requested here, and onResume starts the camera on every
        // resume.
        if (PermissionUtils.isRuntimePermissionRequired()) {
            cameraPermissionPresenter.requestCameraPermission()
        }
    }

    /**
     * When runtime permission is required and the camera was not open at the last pause, onResume
     * leaves the camera stopped.
     */
    override fun onResume() {
        super.onResume()
        // Without runtime permissions the camera is started here instead of by the permission callback
        if (!PermissionUtils.isRuntimePermissionRequired() || restartCameraOnResume) {
            startCamera()
        }
    }

    override fun showPermissionGranted() {

    }

    override fun showPermissionDenied() {
        ToastFactory().makeToast(activity,
            getString(R.string.alert_message_permission_denied_camera)).show()
    }

    override fun onDialogCancel(requestCode: Int) {

    }

    override fun stopCamera() {
        // The CameraView is looked up on each call. requireView throws once the view is gone, so
        // this must run while the view exists, as it does in onPause.
        val cameraView = requireView().findViewById<CameraView>(R.id.camera_view)
        cameraView.stop()
    }

    override fun showNotFound() {
        showErrorMessage(getString(R.string.alert_message_no_id_card_found))
    }

    private fun showErrorMessage(message: String) {
        ToastFactory().makeToast(getRegistrationActivity(), message).show()
    }

    override fun showConfirmByRtr() {
        // This dialog lets the user continue with the current capture or take the photo again.
        // Continuing leads to onConfirm.
        CustomDialogBoxConfirm.CustomDialogBoxConfirmBuilder()
            .setMessage(R.string.alert_message_rtr_ocr)
            .setPositiveButtonText(R.string.common_continue)
            .setDetail(R.string.face_recognition_failed_guide)
            .setNegativeButtonText(R.string.take_again)
            .setImage(R.drawable.ic_ribbon_icid)
            .build()
            .let {
                // The target fragment routes the dialog's result back to onConfirm. The
                // Boolean data matches this fragment's ConfirmListener<Boolean> type.
                it.setTargetFragment(this, 0)
                it.setData(true)
                // If fragmentManager is null, the dialog is not shown and nothing else happens.
                fragmentManager?.let { manager -> it.show(manager, null) }
            }
    }

    override fun onConfirm(requestCode: Int, confirmed: Boolean?) {
        // Ignores requestCode and confirmed, so it does the same as showDetected.
        val activity = getRegistrationActivity()
        // If the host activity is not a MrtrPostpaidRegistrationActivity, the navigation is
        // skipped but the tracking below still runs.
        activity?.replaceFragmentWithBackStack(IdCardPreviewFragment.newInstance(), null)
        mixpanelPostpaidPresenter.trackEvent(
            "Capture ID card",
            buildMixpanelData())
    }

    override fun showDetected() {
        val activity = getRegistrationActivity()
        activity?.replaceFragmentWithBackStack(IdCardPreviewFragment.newInstance(), null)
        mixpanelPostpaidPresenter.trackEvent(
            "Capture ID card",
            buildMixpanelData())
    }

    private fun buildMixpanelData(): PostpaidMixpanelData {
        // Both navigation paths record the same fixed capture type.
        return PostpaidMixpanelData(idCaptureType = "Take Photo")
    }

    override fun startCamera() {
        requireView().findViewById<CameraView>(R.id.camera_view).start()
    }

    /**
     * A failed compression is logged and reported; otherwise the bitmap goes to recognition.
     */
    private fun onImageCropped(
        isSuccess: Boolean,
        bitmap: Bitmap?,
        throwable: Throwable?
    ) {
        if (!isSuccess || bitmap == null) {
            Log.e("IdCardCaptureFragment", "Image compression failed", throwable)
            showErrorMessage(getString(R.string.alert_message_no_id_card_found))
            return
        }
        // The bitmap is wrapped under the fixed name idcard.jpg. Recognition runs in
        // faceDetectionPresenter, which has had this fragment as its view since onAttach.
        faceDetectionPresenter.recognizeFace(
            BitmapCollection("idcard.jpg", bitmap)
        )
    }

    override fun onPictureTaken(byte: ByteArray) {
        // Tiny decodes the raw camera bytes into a bitmap and compresses it, then reports the
        // success flag, bitmap and throwable to onImageCropped.
        Tiny.getInstance()
            .source(byte)
            .asBitmap()
            .compress { isSuccess, bitmap, t ->
                onImageCropped(isSuccess, bitmap, t)
            }
    }

    override fun onDestroy() {
        // The presenters are released before super.onDestroy, while this fragment is still their
        // attached view.
        faceDetectionPresenter.dispose()
        cameraPermissionPresenter.detachView()
        super.onDestroy()
    }

    private fun setupCameraListener() {
        // Each call adds one more callback, so this must run only once per created view.
        requireView().findViewById<CameraView>(R.id.camera_view)
            .addCallback(CameraCallbackHolder(this).callback)
    }

    private fun setupViews() {
        requireView().findViewById<DtacFontTextView>(R.id.text_view).text = getString(R.string.face_screentitle_takephoto)
        requireView().findViewById<DtacFontTextView>(R.id.description_text_view).text = getString(R.string.idcard_instruction_take_id_card)
        // The layout and the button both call takePicture, so tapping either one captures an
        // image.
        requireView().findViewById<RelativeLayout>(R.id.capture_button_layout).setOnClickListener { view -> onCaptureLayoutClick(view) }
        requireView().findViewById<DtacFontButton>(R.id.capture_button).setOnClickListener { view -> onCaptureButtonClick(view) }
    }

    /**
     * This mirrors onResume: the camera is always stopped here, before super.onPause, and an open
     * camera started after a permission grant is marked for restart.
     */
    override fun onPause() {
        // For example, on a device that needs runtime permission with the camera open, the flag
        // becomes true and the next onResume restarts the camera. With the camera closed, the flag
        // is false and the camera stays stopped.
        restartCameraOnResume = PermissionUtils.isRuntimePermissionRequired() &&
            requireView().findViewById<CameraView>(R.id.camera_view).isCameraOpened
        // The camera is always stopped on pause, whatever the flag holds.
        stopCamera()
        super.onPause()
    }

    fun onCaptureButtonClick(view: View) {
        requireView().findViewById<CameraView>(R.id.camera_view).takePicture()
    }

    fun onCaptureLayoutClick(view: View) {
        requireView().findViewById<CameraView>(R.id.camera_view).takePicture()
    }

    fun getRegistrationActivity(): MrtrPostpaidRegistrationActivity? {
        // Returns null when the fragment is detached or hosted by another activity.
        return activity as? MrtrPostpaidRegistrationActivity
    }
}
