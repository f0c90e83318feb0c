/*
 * Runs a camera screen that captures a customer photo, checks it for a face and saves a
 * watermarked copy before moving on. Presenters are injected and attached in onAttach;
 * onViewCreated then lays out the screen for RTR or normal mode and registers the
 * camera-permission observer and the camera callback. A capture tap calls takePicture, and
 * onPictureTaken compresses the bytes and hands them to the face presenter, whose showDetected,
 * showNotFound and showConfirmByRtr callbacks lead to the watermark presenter, a toast or a
 * confirm dialog, while showBitmap opens the preview screen. The fragment reports its own
 * LifecycleRegistry, moved only in onResume and onPause, and the permission observer listens to
 * that.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.google.android.cameraview.CameraView
import com.zxy.tiny.Tiny
import javax.inject.Inject
import th.co.fensalia.android.dtacone.life_cycle.permission.CameraPermissionObserver
import th.co.fensalia.android.dtacone.model.bitmap.BitmapCollection
import th.co.fensalia.android.dtacone.presenter.face.FacePresenter
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter
import th.co.fensalia.android.dtacone.view.activity.mrtr_changesim.MrtrChangeSimActivity
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import th.co.fensalia.android.dtacone.R

class CustomerCameraFragment2 : BaseFragment(), LifecycleOwner, SimActivationScanView,
        CameraListener,
        CustomDialogBoxConfirm.ConfirmListener<Boolean>,
        FacePresenter.FaceView, WatermarkPresenter.WatermarkView {


    @Inject
    lateinit var cameraPermissionPresenter: CameraPermissionPresenter

    @Inject
    lateinit var faceDetectionPresenter: FacePresenter

    @Inject
    lateinit var saveBitmapWithWaterMarkPresenter: WatermarkPresenter

    /**
     * Rebuilt on every onViewCreated by setupPermissionObserver, which first removes the previous
     * instance from the lifecycle.
     */
    private lateinit var observer: CameraPermissionObserver

    private var photoBytes: ByteArray? = null


    override fun getScreenName() = "Mrtr Change Sim : Customer Camera"

    /**
     * Returned by getLifecycle in place of the fragment's own; only onResume and onPause change
     * its state, so observers get create, start, resume and pause events from it but never stop or
     * destroy.
     */
    private val mLifecycleRegistry = LifecycleRegistry(this)
    override fun getLifecycle(): Lifecycle {
        return mLifecycleRegistry
    }


    /**
     * Throws ClassCastException whenever the value of requireActivity() is not a MrtrChangeSimActivity; it is
     * cast again on every access.
     */
    private val mrtrActivity get() = requireActivity() as MrtrChangeSimActivity

    companion object {

        fun newInstance(): CustomerCameraFragment2 {
            return CustomerCameraFragment2()
        }


    }




    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_customer_camera_v2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupPermissionObserver()
        setupCameraCallback()


    }


    private fun setupViews() {

        requireView().findViewById<DtacFontButton>(R.id.captureButton).setOnClickListener { onCaptureClicked(it) }



        // RTR mode shows the covered-camera overlay and the lower message block with RTR labels;
        // otherwise the upper block is shown and both camera images stay hidden.
        if (mrtrActivity.mrtrChangeSimViewModel.isRtrMode()) {
            requireView().findViewById<ImageView>(R.id.ivCameraCircle).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.ivCameraCorvered).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.layoutMessageInfo).makeGone()
            requireView().findViewById<ConstraintLayout>(R.id.LayoutMessageInfoLower).makeVisible()
            requireView().findViewById<DtacFontTextView>(R.id.tvCardNameRtr).text = getString(R.string.data_camera_title_name_label_rtr)
            requireView().findViewById<DtacFontTextView>(R.id.tvCardDescriptionRtr).text = getString(R.string.mandatory_mobile_registration_desc)
        }else{
            requireView().findViewById<ConstraintLayout>(R.id.layoutMessageInfo).makeVisible()
            requireView().findViewById<ConstraintLayout>(R.id.LayoutMessageInfoLower).makeGone()
            requireView().findViewById<DtacFontTextView>(R.id.tvCardName).text = getString(R.string.data_camera_title_name_label)
            requireView().findViewById<DtacFontTextView>(R.id.tvCardDescriptionRtr).text = getString(R.string.camera_take_success)
            requireView().findViewById<ImageView>(R.id.ivCameraCircle).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.ivCameraCorvered).visibility = View.GONE
        }




    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The presenters are lateinit @Inject fields, so they are read only after this injector
        // call; reading one before it is set throws UninitializedPropertyAccessException.
        Injector.getComponent(requireActivity(), MrtrChangeSimView::class.java).showCustomerCamera(this)
        faceDetectionPresenter.attachView(this)
        saveBitmapWithWaterMarkPresenter.attachView(this)
    }

    private fun setupCameraCallback() {
        requireView().findViewById<CameraView>(R.id.cameraView).addCallback(CameraCallbackHolder(this).callback)
    }


    private fun onCaptureClicked(view: View) {
        // Capture is asynchronous: the bytes arrive later through the registered camera callback,
        // not from this call.
        requireView().findViewById<CameraView>(R.id.cameraView).takePicture()
    }

    override fun onPictureTaken(bytes: ByteArray) {
        photoBytes = bytes
        //prepare to detect the face
        Tiny.getInstance().source(bytes).asBitmap().compress { isSuccess: Boolean, bitmap: Bitmap?, throwable: Throwable? ->
            if (!isSuccess || bitmap == null) {
                showMessageRes(R.string.dtacone_something_wrong_message)
                return@compress
            }
            // The same name is the watermark source in saveWatermarkedImage; keep the two in step.
            val bitmapCollection = BitmapCollection("compare.jpg", bitmap)
            faceDetectionPresenter.recognizeFace(bitmapCollection)
        }
    }

    override fun onConfirm(requestCode: Int, option: Boolean?) {
        // Any confirmation saves the watermark; requestCode and option are ignored.
        saveWatermarkedImage()
    }

    override fun startCamera() {
        requireView().findViewById<CameraView>(R.id.cameraView).start()
    }

    override fun stopCamera() {
        requireView().findViewById<CameraView>(R.id.cameraView).stop()
    }

    override fun showBitmap(bitmap: Bitmap) {
        // The bitmap is not used; this only navigates to the preview screen.
        openResultScreen()
    }

    override fun showDetected() {
        saveWatermarkedImage()
    }

    override fun showNotFound() {
        showMessageDialog(getString(R.string.camera_sorry_face_not_found))
    }

    override fun showSaveError(message: String) {
        // The presenter's message is dropped in favour of the generic error string.
        showMessageRes(R.string.dtacone_something_wrong_message)
    }

    override fun onCancel(code: Int) {
    }

    override fun showConfirmByRtr() {
        val confirmDialog = CustomDialogBoxConfirm.CustomDialogBoxConfirmBuilder()
                .setMessage(R.string.permission_camera_neutral_button)
                .setTitle(R.string.camera_take_photo_with_rtr)
                .setNegativeButton(R.string.Recapture)
                .setPositiveButton(R.string.ok)
                .setImage(R.drawable.bg_frame)
                .build()

        confirmDialog.setData(true)
        // The target is this fragment, which implements
        // CustomDialogBoxConfirm.ConfirmListener<Boolean>, the interface behind onConfirm and
        // onCancel.
        confirmDialog.setTargetFragment(this, 0)
        // With no fragment manager, as when detached, the dialog is not shown.
        fragmentManager?.let { confirmDialog.show(it, null) }
    }


    override fun onResume() {
        super.onResume()
        mLifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED)
    }

    override fun onPause() {
        // Lowered before super.onPause, the mirror of onResume raising it after super.onResume, so
        // observers see the pause first.
        mLifecycleRegistry.setCurrentState(Lifecycle.State.STARTED)
        super.onPause()
    }

    private fun saveWatermarkedImage() {
        saveBitmapWithWaterMarkPresenter.applyImageWatermark(
                "compare.jpg",
                "compare_watermark.jpg",
                getString(R.string.prepaid_registration_summary_watermark)
        )
    }

    private fun openResultScreen() {
        val customerPreviewFragment = CustomerPreviewFragment.newInstance()
        mrtrActivity.replaceFragmentWithBackStack(customerPreviewFragment)
    }

    private fun showMessageDialog(msg: String?) {
        // Despite the name, shows a toast rather than a dialog.
        ToastFactory().makeToast(mrtrActivity, msg).show()
    }

    private fun setupPermissionObserver() {
        // The view can be recreated while this fragment instance lives on, so the old observer is
        // removed first to keep one observer on the lifecycle.
        if (::observer.isInitialized) lifecycle.removeObserver(observer)
        observer = CameraPermissionObserver(cameraPermissionPresenter, this, mrtrActivity)
        lifecycle.addObserver(observer)
    }
}
