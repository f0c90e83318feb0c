/*
 * Captures the customer's photo for comparison and moves the flow on once that photo has been
 * handled. A tap on the shutter button or the photo group calls takePicture, and onPictureTaken
 * receives the JPEG bytes. Tiny turns the bytes into a bitmap, and FacePresenter.recognizeFace
 * receives it under the name compare.jpg. The presenter answers through showNotFound, showDetected
 * or showConfirmByRtr: a missing face shows a toast, a detected face saves a watermarked copy at
 * once, and the third case asks the operator in a dialog first. The watermark presenter then calls
 * showBitmap or showSaveError, and both of them replace this screen with face recognition.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.camera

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
import th.co.fensalia.android.dtacone.view.activity.mrtr_pre2post.MrtrPre2PostActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.MrtrPre2PostFaceRecognitionFragment
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import unnamed.BaseFragment
import unnamed.CameraCallbackHolder
import unnamed.CameraListener
import unnamed.Injector
import unnamed.LifecycleState
import unnamed.MrtrPre2PostComponent
import unnamed.PermissionListener
import unnamed.PermissionUtils
import androidx.lifecycle.LifecycleOwner
import unnamed.ToastFactory
import unnamed.WatermarkPresenter

/**
 * In onAttach the three presenters are injected and given this fragment as their view, and
 * onDestroy releases them. ButterKnife binds the view fields in onCreateView, so none of these
 * lateinit fields may be used before those calls.
 */
class MrtrPre2PostCameraCustomerFragment: BaseFragment(), LifecycleOwner, PermissionListener,
    CameraListener, FacePresenter.FaceView, CustomDialogBoxConfirm.ConfirmListener<Boolean>,
    CameraPermissionPresenter.CameraPermissionView, WatermarkPresenter.WatermarkView {

    companion object Factory {

        fun newInstance(): MrtrPre2PostCameraCustomerFragment =
                MrtrPre2PostCameraCustomerFragment().apply {
                    // The bundle starts empty, and no code in this class reads its arguments.
                    arguments = Bundle()
                }

        /**
         * This is the target of Tiny's compression callback. Only the bitmap is forwarded, under
         * the file name compare.jpg, which is the same source name that saveWatermarkPhoto later
         * reads.
         */
        private fun submitCompareBitmap(
            fragment: MrtrPre2PostCameraCustomerFragment,
            success: Boolean,
            bitmap: Bitmap?,
            t: Throwable?
        ) {
            fragment.facePresenter.recognizeFace(BitmapCollection("compare.jpg", bitmap))
        }
    }

    @Inject
    lateinit var facePresenter: FacePresenter

    @BindView(R.id.camera)
    lateinit var cameraView: CameraView

    @Inject
    lateinit var cameraPermissionPresenter: CameraPermissionPresenter

    @Inject
    lateinit var saveBitmapWithWaterMarkPresenter: WatermarkPresenter

    @BindView(R.id.tv_camera_helper)
    lateinit var tvCameraHelper: TextView

    @BindView(R.id.tv_message_info)
    lateinit var tvMessageInfo: DtacFontTextView

    private val stateProvider = LifecycleState

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must come before the attachView calls below, because the presenters are
        // lateinit fields that the component fills. The host activity must supply
        // MrtrPre2PostComponent.
        Injector.getComponent(activity, MrtrPre2PostComponent::class.java).inject(this)

        facePresenter.attachView(this)
        cameraPermissionPresenter.attachView(this)
        saveBitmapWithWaterMarkPresenter.attachView(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_camera_customer_prepaid_dtac_one, container, false)
        // Binding fills cameraView and both text views, and the text assignments and
        // attachCameraCallback below depend on it having run.
        ButterKnife.bind(this, view)

        tvMessageInfo.text = getString(R.string.place_customer_to_the_frame)
        tvCameraHelper.text = getString(R.string.take_a_photo_to_compare)

        checkCameraPermission()

        attachCameraCallback()

        return view
    }

    private fun attachCameraCallback() {
        // The holder built around this fragment supplies the callback, and onPictureTaken is the
        // CameraListener entry that receives the captured bytes.
        cameraView.addCallback(CameraCallbackHolder(this).callback)
    }

    override fun onResume() {
        super.onResume()
        // When no runtime permission is needed, the camera opens on every resume and closes on
        // every pause. Otherwise these lifecycle methods leave it alone, and startCamera and
        // stopCamera, which are interface overrides, are the only way in.
        if (!PermissionUtils.needsRuntimePermission()) {
            startCamera()
        }
    }

    override fun getScreenName(): String {
        return "Update prepaid: ICamera"
    }

    override fun onPause() {
        if (!PermissionUtils.needsRuntimePermission()) {
            stopCamera()
        }
        super.onPause()
    }

    override fun onDestroy() {
        facePresenter.dispose()
        cameraPermissionPresenter.dispose()
        saveBitmapWithWaterMarkPresenter.stop()
        super.onDestroy()
    }

    /**
     * This throws ClassCastException if the host is not MrtrPre2PostActivity, and showErrorMessage
     * depends on it.
     */
    private val mrtrActivity: MrtrPre2PostActivity
        get() = activity as MrtrPre2PostActivity

    override fun onPictureTaken(bytes: ByteArray) {
        // The result comes back through the callback lambda rather than as a return value, so the
        // face check starts only when Tiny reports back.
        Tiny.getInstance()
                .source(bytes)
                .asBitmap()
                .compress { success, bitmap, t ->
                    submitCompareBitmap(this, success, bitmap, t)
                }
    }

    /**
     * The bitmap argument is not used: arriving here only triggers the move to face recognition.
     */
    override fun showBitmap(bitmap: Bitmap) {
        navigateToFaceRecognition()
    }

    override fun showNotFound() {
        val message = getString(R.string.camera_sorry_face_not_found)
        showErrorMessage(message)
    }

    /**
     * Builds a dialog with three buttons (retake, cancel, proceed), with this fragment as its
     * target, request code 0 and response data true. Confirming leads to onConfirm, while
     * cancelling leaves the camera open for another shot. If fragmentManager is null, the ?:
     * return leaves showConfirmByRtr without showing anything.
     */
    override fun showConfirmByRtr() {
        CustomDialogBoxConfirm.CustomDialogBoxConfirmBuilder()
                .setLayout(R.layout.dialog_confirmation_box_two_button)
                .setTitle(R.string.not_found_compare_photo)
                .setPositiveText(R.string.retake)
                .setNegativeText(R.string.cancel)
                .setNeutralText(R.string.proceed)
                .setIcon(R.drawable.dtac_brand)
                .build()
                .apply {
                    setResponseData(true)

                    setTargetFragment(
                        this@MrtrPre2PostCameraCustomerFragment,
                        0
                    )
                    show(this@MrtrPre2PostCameraCustomerFragment.fragmentManager ?: return, null)
                }
    }

    override fun showDetected() {
        saveWatermarkPhoto()
    }

    override fun onDialogCancelled(requestCode: Int) {
    }

    /**
     * The requestCode and result are ignored, so any confirmation saves the watermarked photo,
     * just as showDetected does.
     */
    override fun onConfirm(requestCode: Int, result: Boolean?) {
        saveWatermarkPhoto()
    }

    fun checkCameraPermission() {
        if (PermissionUtils.hasCameraPermission()) {
            cameraPermissionPresenter.requestCameraPermission()
        }
    }

    @OnClick(R.id.btn_camera, R.id.group_take_photo)
    fun onTakePhoto() {
        cameraView.takePicture()
    }

    private fun navigateToFaceRecognition() {
        (requireActivity() as MrtrPre2PostActivity).replaceFragment(
                MrtrPre2PostFaceRecognitionFragment.create(),
                MrtrPre2PostFaceRecognitionFragment::class.java.simpleName
        )
    }

    /**
     * Reads compare.jpg, the name that submitCompareBitmap gave the captured bitmap, and writes
     * compare_watermark.jpg stamped with the brand text. The presenter replies through showBitmap
     * or showSaveError.
     */
    private fun saveWatermarkPhoto() {
        val brandName = getString(R.string.prepaid_registration_summary_watermark)
        saveBitmapWithWaterMarkPresenter.applyImageWatermark("compare.jpg", "compare_watermark.jpg", brandName)
    }

    /**
     * A failed save moves on exactly as a successful one does in showBitmap, and the message is
     * not displayed.
     */
    override fun showSaveError(message: String) {
        navigateToFaceRecognition()
    }

    override fun startCamera() {
        cameraView.start()
    }

    override fun stopCamera() {
        cameraView.stop()
    }

    private fun showErrorMessage(message: String) {
        ToastFactory().makeToast(mrtrActivity, message).show()
    }

    override fun showPermissionGranted() {
    }

    override fun showPermissionDenied() {
        ToastFactory().makeToast(activity, getString(R.string.camera_permission_denied)).show()
    }


}
