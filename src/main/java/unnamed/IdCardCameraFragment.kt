/*
 * Drives the ID-card photo step of the change-SIM flow. The capture button takes a picture, Tiny
 * compresses the bytes into a bitmap, and FacePresenter runs face recognition on it. A detected
 * face leads WatermarkPresenter to write a watermarked copy, and showBitmap then opens the preview
 * fragment. The host must be MrtrChangeSimActivity: its view model's attorney flag, together with
 * the EXTRA_IS_OWNER argument, picks the texts, icons, file names and preview fragment. A private
 * LifecycleRegistry, moved by onResume and onStop, feeds the camera permission observer.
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
import th.co.fensalia.android.dtacone.life_cycle.permission.CameraPermissionObserver
import th.co.fensalia.android.dtacone.model.bitmap.BitmapCollection
import th.co.fensalia.android.dtacone.presenter.face.FacePresenter
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter
import th.co.fensalia.android.dtacone.view.activity.mrtr_changesim.MrtrChangeSimActivity
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import th.co.fensalia.android.dtacone.R

class IdCardCameraFragment : BaseFragment(),
        LifecycleOwner, PermissionListener, CameraListener,
        CustomDialogBoxConfirm.ConfirmListener<Unit>, FacePresenter.FaceView, WatermarkPresenter.WatermarkView {
    override fun getScreenName(): String =
            "Mrtr Change Sim : Id Card Camera"
    private val emptyState: LifecycleState = LifecycleState.INITIAL

    /**
     * Starts INITIALIZED and is moved only by onResume and onStop here. getLifecycle returns it,
     * so observers added in setupPermissionObserver follow these states.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)
    /**
     * Casts on every access, so it throws while the fragment is detached or when another activity
     * hosts it.
     */
    private val changeSimActivity: MrtrChangeSimActivity
        get() = activity as MrtrChangeSimActivity
    private lateinit var observer: CameraPermissionObserver
    lateinit var cameraPermissionPresenter: CameraPermissionPresenter
    lateinit var faceDetectionPresenter: FacePresenter
    lateinit var saveBitmapWithWaterMarkPresenter: WatermarkPresenter
    private var imageBytes: ByteArray? = null

    companion object {
        fun newInstance(): IdCardCameraFragment {
            return IdCardCameraFragment()
        }

        /**
         * isOwner reads this flag back. Instances from newInstance carry no arguments, so isOwner
         * returns false for them.
         */
        fun newInstanceForOwner(isOwner: Boolean): IdCardCameraFragment {
            return IdCardCameraFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("EXTRA_IS_OWNER", isOwner)
                }
            }
        }
    }

    override fun onStop() {
        // Moving from RESUMED down to STARTED makes the registry dispatch ON_PAUSE to its
        // observers.
        lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED)
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // On the first resume the registry steps up from INITIALIZED, so the observer added in
        // onViewCreated receives ON_CREATE, ON_START and ON_RESUME in turn.
        lifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Injection fills the lateinit presenters, so it must run before attachView; reversing the
        // order would throw UninitializedPropertyAccessException.
        val injector = DependencyInjector.get(activity, MrtrChangeSimViewInjector::class.java)
        injector.injectIdCardCameraFragment(this)
        faceDetectionPresenter.attachView(this)
        saveBitmapWithWaterMarkPresenter.attachView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_id_card_camera, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews needs both the inflated view and the host's view model; the permission
        // observer and camera callback are registered after the UI is set.
        setupViews()
        setupPermissionObserver()
        setupCameraCallbacks()
    }

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    override fun startCamera() {
        // requireView throws if this is called while no view exists.
        requireView().findViewById<CameraView>(R.id.id_card_camera).start()
    }

    override fun stopCamera() {
        val cameraView = requireView().findViewById<CameraView>(R.id.id_card_camera)
        cameraView.stop()
    }

    override fun onPictureTaken(byte: ByteArray) {
        imageBytes = byte
        // Tiny decodes and compresses the bytes into a bitmap and reports the outcome to
        // onWatermarkedBitmap; no watermark has been applied at this point.
        Tiny.getInstance().source(byte)
                .asBitmap().compress(this::onWatermarkedBitmap)
    }

    private fun onWatermarkedBitmap(isSuccess: Boolean, bitmap: Bitmap?, throwable: Throwable?) {
        // On success the bitmap goes to face recognition under the unwatermarked file name.
        if (!isSuccess || bitmap == null) {
            // A failed compression or a missing bitmap ends the flow here, and a null throwable
            // gives an empty message.
            showSaveError(throwable?.message ?: "")
            return
        }
        // As an example, an attorney non-owner gets the name attorney_id_card.jpg here.
        // showDetected and showNotFound are this fragment's FaceView callbacks.
        faceDetectionPresenter.recognizeFace(BitmapCollection(getIdCardFileName(false), bitmap))
    }

    override fun showDetected() {
        // A detected face moves on to watermarking; onDialogConfirmed reaches the same step.
        prepareWatermark()
    }

    override fun showNotFound() {
        showErrorDialog(getString(R.string.mrtr_change_sim_not_detect_face))
    }

    override fun showSaveError(message: String) {
        showMessageRes(R.string.data_is_empty)
    }

    override fun showBitmap(bitmap: Bitmap) {
        // The arrival of the watermarked bitmap ends this screen's work and opens the preview.
        sendResult()
    }

    private fun setupViews() {
        requireView().findViewById<ConstraintLayout>(R.id.layoutMessageInfo).makeVisible()
        requireView().findViewById<ConstraintLayout>(R.id.LayoutMessageInfoLower).makeGone()
        requireView().findViewById<DtacFontTextView>(R.id.id_card_camera_title).apply {
            text = getString(R.string.mrtr_rfc_pick_id_card_title)
        }
        // This is the default description; the two attorney branches below set the description
        // again.
        requireView().findViewById<DtacFontTextView>(R.id.id_card_camera_desc).apply {
            text = this@IdCardCameraFragment.resources.getString(R.string.mrtr_rfc_pick_owner_id_card_desc)
        }
        requireView().findViewById<DtacFontButton>(R.id.id_card_camera_capture).setOnClickListener(this::onCaptureClick)
        // There are three layouts: attorney and owner shows the rfc icon, attorney alone shows the
        // top-up icon with the attorney text, and every other case hides both icons.
        if (changeSimActivity.mrtrChangeSimViewModel.isAttorney() && isOwner()) {
            requireView().findViewById<ImageView>(R.id.id_card_camera_rfc).apply {
                visibility = View.VISIBLE
            }
            requireView().findViewById<ImageView>(R.id.id_card_camera_top_up).apply {
                visibility = View.GONE
            }
            requireView().findViewById<DtacFontTextView>(R.id.id_card_camera_desc).apply {
                text = this@IdCardCameraFragment.resources.getString(R.string.mrtr_rfc_pick_owner_id_card_desc)
            }
        } else if (changeSimActivity.mrtrChangeSimViewModel.isAttorney()) {
            requireView().findViewById<ImageView>(R.id.id_card_camera_rfc).apply {
                visibility = View.GONE
            }
            requireView().findViewById<ImageView>(R.id.id_card_camera_top_up).apply {
                visibility = View.VISIBLE
            }
            requireView().findViewById<DtacFontTextView>(R.id.id_card_camera_desc).apply {
                text = this@IdCardCameraFragment.resources.getString(R.string.mrtr_rfc_pick_owner_attorney_id_card_desc)
            }
        }else{
            requireView().findViewById<ImageView>(R.id.id_card_camera_rfc).apply {
                visibility = View.GONE
            }
            requireView().findViewById<ImageView>(R.id.id_card_camera_top_up).apply {
                visibility = View.GONE
            }
        }

    }

    private fun setupPermissionObserver() {
        // The observer gets the permission presenter, this fragment as PermissionListener, and the
        // host activity. Once added, it receives the registry's state changes from onResume and
        // onStop.
        observer = CameraPermissionObserver(cameraPermissionPresenter, this, changeSimActivity)
        lifecycle.addObserver(observer)
    }

    private fun setupCameraCallbacks() {
        // CameraCallbackHolder wraps this fragment as a CameraListener, and its callback is
        // registered on the CameraView.
        with(CameraCallbackHolder(this).callback) {
            requireView().findViewById<CameraView>(R.id.id_card_camera).addCallback(this)
        }
    }

    private fun sendResult() {
        // Only the attorney-and-owner case passes the owner flag to the preview; every other case
        // uses newInstance().
        val fragment = if (changeSimActivity.mrtrChangeSimViewModel.isAttorney() && isOwner())
            PreviewIdCardCameraFragment.newInstanceWithOwner(isOwner())
        else if (changeSimActivity.mrtrChangeSimViewModel.isAttorney())
            PreviewIdCardCameraFragment.newInstance()
        else
            PreviewIdCardCameraFragment.newInstance()

        // Adding to the back stack lets back navigation return to this camera screen.
        changeSimActivity.replaceFragmentWithBackStack(fragment)
    }

    fun getIdCardFileName(isWatermarked: Boolean): String {
        val isAttorney = changeSimActivity.mrtrChangeSimViewModel.isAttorney()
        // Worked cases: attorney, owner and watermarked gives idcard_with_watermark.jpg, the same
        // name as a non-attorney watermarked file; attorney, non-owner and unwatermarked gives
        // attorney_id_card.jpg. The owner flag matters only when isAttorney is true.
        return if (isAttorney && isOwner() && isWatermarked) {
            "idcard_with_watermark.jpg"
        } else if (isAttorney && isOwner()) {
            "idcard.jpg"
        } else if (isAttorney && isWatermarked) {
            "attorney_idcard_with_watermark.jpg"
        } else if (isAttorney) {
            "attorney_id_card.jpg"
        } else if (isWatermarked) {
            "idcard_with_watermark.jpg"
        } else {
            "idcard.jpg"
        }
    }

    private fun onCaptureClick(view: View) {
        // The captured picture arrives through the registered camera callback, not as a return
        // value.
        requireView().findViewById<CameraView>(R.id.id_card_camera).takePicture()
    }

    fun isOwner(): Boolean {
        // Missing arguments and a missing key both yield false.
        return arguments?.getBoolean("EXTRA_IS_OWNER", false) ?: false
    }

    override fun showConfirmByRtr() {
        val dialogFragment = CustomDialogBoxConfirm.CustomDialogBoxConfirmBuilder()
                .setTitle(R.string.mrtr_rfc_confirm_format_idcard_title)
                .setMessage(R.string.mrtr_rfc_confirm_format_idcard_message)
                .setPositiveText(R.string.common_confirm)
                .setNegativeText(R.string.common_cancel)
                .setIcon(R.drawable.ic_topup)
                .build()

        // Making this fragment the target lets the dialog reach it as ConfirmListener, so a
        // confirm lands in onDialogConfirmed.
        dialogFragment.setTargetFragment(this@IdCardCameraFragment, 0)
        // With no fragment manager, for example after detaching, the dialog is not shown.
        fragmentManager?.let { fragmentManager ->
            dialogFragment.show(fragmentManager, null)
        }
    }

    override fun onDialogButtonClick(which: Int, data: Unit) {

    }

    override fun onDialogConfirmed(which: Int, data : Unit) {
        // Confirming runs the same watermark step as a detected face does.
        prepareWatermark()
    }

    private fun prepareWatermark() {
        // Both names come from getIdCardFileName, so the original name matches the one given to
        // face recognition in onWatermarkedBitmap.
        val originalName = getIdCardFileName(false)
        val watermarkedName = getIdCardFileName(true)
        saveBitmapWithWaterMarkPresenter.applyImageWatermark(originalName, watermarkedName, getString(R.string.face_recognition_watermark))
    }

    private fun showErrorDialog(message: String) {
        // Messages here appear as a toast on the host activity, not as a dialog.
        ToastFactory().makeToast(changeSimActivity, message).show()
    }
}
