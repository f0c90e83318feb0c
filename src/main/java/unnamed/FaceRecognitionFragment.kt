/*
 * Runs a camera screen that takes a photo, compresses it with Tiny and hands it to FacePresenter
 * for face recognition. The presenter's outcomes arrive through the overridden view methods, which
 * move on to MrtrPostpaidFaceRecognitionFragment, show a toast, or open a three-button dialog. The
 * presenters are attached in onAttach, after the Injector call. In onDestroy the face presenter is
 * disposed and the permission presenter is detached. The camera starts in onResume and stops in
 * onPause, but only when PermissionUtils.needsRuntimePermission() returns false.
 */
package unnamed

import android.app.Activity
import th.co.fensalia.android.dtacone.view.fragment.take_photo.camera.CameraState
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.google.android.cameraview.CameraView
import com.zxy.tiny.Tiny

import javax.inject.Inject

import th.co.fensalia.android.dtacone.model.bitmap.BitmapCollection
import th.co.fensalia.android.dtacone.presenter.face.FacePresenter
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter
import th.co.fensalia.android.dtacone.view.activity.mrtr_postpaid_registration.MrtrPostpaidRegistrationActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.face_recognition.MrtrPostpaidFaceRecognitionFragment
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import th.co.fensalia.android.dtacone.R

class FaceRecognitionFragment : BaseFragment(), PresenterView,
        SimActivationScanView, CameraListener,
        FacePresenter.FaceView, CustomDialogBoxConfirm.ConfirmListener<Boolean>,
        MixpanelPostpaidPresenter.MixpanelPostpaidView, CameraPermissionPresenter.CameraPermissionView {

    @Inject
    lateinit var faceDetectionPresenter: FacePresenter

    @Inject
    lateinit var mixpanelPostpaidPresenter: MixpanelPostpaidPresenter

    @Inject
    lateinit var cameraPermissionPresenter: CameraPermissionPresenter

    private val cameraState: CameraState = CameraState.NONE

    companion object Factory {

        /**
         * This is the file name given to the BitmapCollection that wraps each compressed picture.
         */
        private const val TEMP_COMPARE_FILE = "compare.jpg"
        /**
         * This is the request code of the dialog opened by showConfirmByRtr.
         */
        private const val DIALOG_RTR_FLOW = 0

        fun newInstance(): FaceRecognitionFragment = FaceRecognitionFragment().apply {
            arguments = Bundle()
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        Injector.get(activity, MrtrPostpaidRegistrationView::class.java).showFaceRecognitionPage(this)
        // attachView needs the injected presenters, so these calls must follow the Injector call
        // above.
        faceDetectionPresenter.attachView(this)
        mixpanelPostpaidPresenter.attachView(this)
        cameraPermissionPresenter.attachView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_mrtr_postpaid_sim_activation_face_recognition, container, false)

    /**
     * The camera callback and the click listeners are set on every new view, after the permission
     * check.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<DtacFontTextView>(R.id.fragment_mrtr_postpaid_sim_activation_textview_page_description).text = getString(R.string.face_recognition_page_description)
        view.findViewById<DtacFontTextView>(R.id.fragment_mrtr_postpaid_sim_activation_textview_page_guideline).text = getString(R.string.face_recognition_page_guideline)
        checkCameraPermission()
        setupCameraView()
        setupClickListeners()
    }

    private fun setupClickListeners() {
        view!!.findViewById<RelativeLayout>(R.id.fragment_mrtr_postpaid_sim_activation_layout_face_recognition_camera_button).setOnClickListener { onCameraButtonClick(it) }
        view!!.findViewById<DtacFontButton>(R.id.fragment_mrtr_postpaid_sim_activation_button_retry).setOnClickListener { onRetryClick(it) }
    }

    private fun onCameraButtonClick(it: View?) {
        requireView().findViewById<CameraView>(R.id.fragment_mrtr_postpaid_sim_activation_cameraview).takePicture()
    }

    /**
     * Retry takes a new picture, just as the camera button does.
     */
    private fun onRetryClick(it: View?) {
        requireView().findViewById<CameraView>(R.id.fragment_mrtr_postpaid_sim_activation_cameraview).takePicture()
    }

    private fun setupCameraView() {
        requireView().findViewById<CameraView>(R.id.fragment_mrtr_postpaid_sim_activation_cameraview).addCallback(CameraCallbackHolder(this).callback)
    }

    /**
     * Tiny compresses the raw picture bytes into a Bitmap and delivers the result in a callback.
     */
    override fun onPictureTaken(byte: ByteArray) {
        Tiny.getInstance().source(byte).asBitmap().compress { isSuccess, bitmap, t ->
            onBitmapCompressed(isSuccess, bitmap, t)
        }
    }

    /**
     * The bitmap is wrapped with TEMP_COMPARE_FILE and passed on. Neither isSuccess nor t is read.
     */
    private fun onBitmapCompressed(isSuccess: Boolean, bitmap: Bitmap?, t: Throwable?) {
        val bitmapForDetection = BitmapCollection(TEMP_COMPARE_FILE, bitmap)
        faceDetectionPresenter.recognizeFace(bitmapForDetection)
    }

    override fun startCamera() {
        requireView().findViewById<CameraView>(R.id.fragment_mrtr_postpaid_sim_activation_cameraview).start()
    }

    override fun stopCamera() {
        requireView().findViewById<CameraView>(R.id.fragment_mrtr_postpaid_sim_activation_cameraview).stop()
    }

    /**
     * This moves to the next fragment, keeping this one on the back stack. Nothing happens when
     * the host is not a MrtrPostpaidRegistrationActivity.
     */
    override fun showDetected() {
        getRegistrationActivity()?.apply {
            replaceFragmentWithBackStack(MrtrPostpaidFaceRecognitionFragment.newInstance(), null)
        }
    }

    override fun showNotFound() {
        showErrorDialog(getString(R.string.camera_sorry_face_not_found))
    }

    override fun onResume() {
        super.onResume()
        if (!PermissionUtils.needsRuntimePermission()) {
            startCamera()
        }
    }

    /**
     * The camera is stopped before super.onPause, mirroring onResume, which starts it after
     * super.onResume.
     */
    override fun onPause() {
        if (!PermissionUtils.needsRuntimePermission()) {
            stopCamera()
        }

        super.onPause()
    }

    private fun checkCameraPermission() {
        if (PermissionUtils.hasCameraPermission()) {
            cameraPermissionPresenter.requestCameraPermission()
        }
    }

    /**
     * Granting permission needs no action here, because the camera is started from onResume.
     */
    override fun showPermissionGranted() {}

    override fun showPermissionDenied() {
        ToastFactory().makeToast(activity, getString(R.string.camera_permission_denied)).show()
    }

    /**
     * The safe cast yields null for any other host, so callers using ?.apply then do nothing.
     */
    private fun getRegistrationActivity(): MrtrPostpaidRegistrationActivity? = activity as? MrtrPostpaidRegistrationActivity

    override fun showConfirmByRtr() {
        CustomDialogBoxConfirm.CustomDialogBoxConfirmBuilder()
                .setNegativeButtonRes(R.string.face_not_match)
                .setTitleRes(R.string.retry)
                .setPositiveButtonRes(R.string.sim_activation_rtr_scan)
                .setNeutralButtonRes(R.string.sim_activation_dtn_scan)
                .setIcon(R.drawable.bg_image_dialog)
                .build().also {
                    // The payload is set to true and the request code to DIALOG_RTR_FLOW, so the
                    // choice comes back to onDialogConfirmed or onDialogCancelled.
                    it.payload = true
                    it.setTargetFragment(this, DIALOG_RTR_FLOW)
                    fragmentManager?.let { manager -> it.show(manager, null) }
                }
    }

    /**
     * The request code and payload are ignored. Confirming leads to the same screen as
     * showDetected.
     */
    override fun onDialogConfirmed(requestCode: Int, payload: Boolean?) {
        getRegistrationActivity()?.apply {
            replaceFragmentWithBackStack(MrtrPostpaidFaceRecognitionFragment.newInstance(), null)
        }
    }

    override fun onDialogCancelled(requestCode: Int) {}

    /**
     * The message is shown as a toast on the registration activity, not as a dialog.
     */
    private fun showErrorDialog(message: String?) {
        ToastFactory().makeToast(getRegistrationActivity(), message).show()
    }

    /**
     * Only these two presenters are released here, before super.onDestroy.
     */
    override fun onDestroy() {
        faceDetectionPresenter.dispose()
        cameraPermissionPresenter.detachView()
        super.onDestroy()
    }

    override fun getScreenName(): String? = ""
}
