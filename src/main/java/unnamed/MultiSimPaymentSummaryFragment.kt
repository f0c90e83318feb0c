/*
 * A camera screen fragment that, once attached, hands itself to the multi-SIM view and the face
 * presenter, then sets its titles, wires the capture and retake taps to take a picture, and
 * registers a camera-permission observer on its own lifecycle registry. Taken pictures are
 * compressed to a bitmap and passed to the presenter for face recognition. The presenter answers
 * through the FaceView callbacks, which toast a not-found message, open a confirm dialog, or reset
 * the detect count and move to the ID card compare screen. The fragment drives the registry by
 * hand from its start, resume, pause and stop callbacks.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import com.google.android.cameraview.CameraView
import com.zxy.tiny.Tiny
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.life_cycle.permission.CameraPermissionObserver
import th.co.fensalia.android.dtacone.model.bitmap.BitmapCollection
import th.co.fensalia.android.dtacone.presenter.face.FacePresenter
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter
import th.co.fensalia.android.dtacone.view.activity.multi_sim.MrtrPrepaidMultiSimActivity
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import unnamed.IdCardCompareFragment as FaceDetectedFragment

class MultiSimPaymentSummaryFragment : BaseFragment(),
                                PresenterView,
                                PermissionListener, CameraListener,
                                FacePresenter.FaceView,
                                CustomDialogBoxConfirm.ConfirmListener<Boolean>
{

    /**
     * Both presenters are lateinit and are not assigned in this class, so they must be set before
     * onAttach and onViewCreated read them, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var faceDetectionPresenter: FacePresenter
    lateinit var cameraPermissionPresenter: CameraPermissionPresenter
    /**
     * Kept so that a later setupCameraPermission call can remove the earlier observer before
     * adding a new one.
     */
    private lateinit var observer: CameraPermissionObserver

    override fun onStart() {
        lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED)
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        // STARTED is set before super in onStart, but RESUMED is set only after super.onResume, so
        // observers see the resumed state once the fragment itself has resumed.
        lifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED)
    }

    override fun onAttach(context: Context)
    {
        super.onAttach(context)

        // Hands this fragment to the multi-SIM view looked up for the host activity, before the
        // face presenter is attached below.
        DependencyInjector.get(activity, MrtrPrepaidMultiSimView::class.java).showPaymentSummary(this)

        faceDetectionPresenter.attachView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        // Views come first, then the permission observer, then the camera callback; all three read
        // the view with !!, so they must run here, after the view exists.
        setupViews()

        setupCameraPermission()

        setupCameraListener()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                savedInstanceState: Bundle?): View?
                                    = inflater.inflate(th.co.fensalia.android.dtacone.R.layout.mrtr_prepaid_multi_sim_camera, container, false)

    override fun onPause()
    {
        lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED)
        super.onPause()
    }

    override fun onStop()
    {
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED)
        super.onStop()
    }

    override fun onDestroy()
    {
        // Releases the face presenter's work before the fragment is torn down.
        faceDetectionPresenter.dispose()
        super.onDestroy()
    }

    /**
     * The screen name is the fully qualified class name, e.g. "unnamed.MultiSimPaymentSummaryFragment".
     */
    override fun getScreenName(): String
        = (MultiSimPaymentSummaryFragment::class.java).name

    //region CameraListener

    override fun startCamera()
    {
        // startCamera and stopCamera are reached through CameraListener; like every camera call
        // here, view!! throws if the view has been destroyed.
        view!!.findViewById<CameraView>(R.id.cameraView).start()
    }

    override fun stopCamera()
    {
        view!!.findViewById<CameraView>(R.id.cameraView).stop()
    }

    fun onTakePhoto()
    {
        // The captured image is delivered back as bytes through the camera callback
        view!!.findViewById<CameraView>(R.id.cameraView).takePicture()
    }
    //endregion



    fun getParentActivity(): MrtrPrepaidMultiSimActivity
            = activity as MrtrPrepaidMultiSimActivity

    //region Setup

    private fun setupCameraListener()
    {
        // The holder is built from this fragment, and only its callback is registered with the
        // camera view.
        val callbackWrapper = CameraCallbackHolder(this)

        view!!.findViewById<CameraView>(R.id.cameraView).addCallback(callbackWrapper.callback)
    }

    private fun setupViews()
    {
        view!!.findViewById<DtacFontTextView>(R.id.titleTextView)
                                .setText(getString(R.string.mrtr_prepaid_multi_sim_camera_title))
        view!!.findViewById<DtacFontTextView>(R.id.subtitleTextView)
                                .setText(getString(R.string.mrtr_prepaid_multi_sim_camera_subtitle))

        // Capture and retake taps do the same thing: both call onTakePhoto.
        view!!.findViewById<RelativeLayout>(R.id.captureLayout).setOnClickListener {
            onCaptureClick(it)
        }

        view!!.findViewById<DtacFontButton>(R.id.retakeButton).setOnClickListener {
            onRetakeClick(it)
        }
    }

    //endregion

    //region Action

    private fun onCaptureClick(view: View)
    {
        onTakePhoto()
    }

    private fun onRetakeClick(view: View)
    {
        onTakePhoto()
    }

    //endregion

    //region PermissionObserver
    val lifecycleState = LifecycleState
    /**
     * This registry follows the fragment through STARTED, RESUMED and back to CREATED, so its
     * observers get the pause and stop events too.
     */
    private val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)

    override fun getLifecycle(): Lifecycle {
        return  lifecycleRegistry
    }

    private fun setupCameraPermission()
    {
        // Removing any earlier observer first keeps exactly one registered if the view is created
        // again for this fragment.
        if (::observer.isInitialized) lifecycle.removeObserver(observer)
        // The observer gets the permission presenter, this fragment as PermissionListener, and the
        // host activity, which must be a MrtrPrepaidMultiSimActivity or the cast in
        // getParentActivity throws ClassCastException.
        observer = CameraPermissionObserver(cameraPermissionPresenter, this, getParentActivity())

        lifecycle.addObserver(observer)
    }

    //endregion

    //region FaceView

    override fun onPictureTaken(bytes: ByteArray)
    {

        // Tiny compresses the bytes into a bitmap and reports back through the lambda, which
        // forwards the success flag, bitmap and throwable to onImageCompressed.
        Tiny.getInstance().
                source(bytes).
                asBitmap().
                compress { isSuccess, bitmap, t -> onImageCompressed(isSuccess, bitmap, t) }
    }



    private fun onImageCompressed(isSuccess: Boolean, bitmap: Bitmap?, t: Throwable?) {

        // The compressed bitmap is wrapped under the name compare.jpg and sent to face
        // recognition.
        var bytesCrop = BitmapCollection("compare.jpg", bitmap)
        faceDetectionPresenter.recognizeFace(bytesCrop)
    }

    override fun showConfirmByRtr()
    {

        val title: String = getString(R.string.alert)
        val message: String = getString(R.string.mrtr_prepaid_selection_message_refuse_to_audit)

        // The dialog carries the refuse-to-audit message and two labels, return-to-auditing and
        // refuse-to-audit-ok. Its callback holds both the dialog and this fragment, so a negative
        // click can move on to the compare screen.
        val confirmScreen = ConfirmDialog.newInstance(title,
            message,
            null,
            getString(R.string.mrtr_prepaid_selection_message_return_to_auditing),
            getString(R.string.mrtr_prepaid_selection_message_refuse_to_audit_ok),
            false)

        confirmScreen.setListener(CameraDialogCallback(confirmScreen, this))

        val fragmentManager = fragmentManager

        fragmentManager?.let {

            // Flushing pending fragment transactions first means the dialog is added after any
            // queued fragment changes; with no fragment manager, nothing is shown.
            it.executePendingTransactions()

            confirmScreen.show(it, null)
        }

    }

    override fun showNotFound() {
        val message: String = getString(R.string.camera_sorry_face_not_found)
        showMessageDialog(message)
    }

    private  fun showMessageDialog(message: String){

        ToastFactory().makeToast(getParentActivity(),message).show()
    }

    //endregion

    //region AuditingConfirmDialog

    override fun onDialogResult(position: Int, result: Boolean?)
    {
        // Resets the presenter's detect count to 0 before leaving for the photo preview screen;
        // position and result are not read.
        faceDetectionPresenter.setDetectCount(0)

        getParentActivity().replaceFragmentToBackStack(PrepaidPhotoPreviewFragment.newInstance(), null)
    }

    override fun onDialogDismissed(position: Int)
    {
        /* NO-OP */
    }

    /**
     * Routes ConfirmDialog buttons: positive only hides the dialog's keyboard, and negative goes
     * through showDetected on the fragment.
     */
    class CameraDialogCallback : ConfirmDialog.ConfirmListener {

        private val fragment: MultiSimPaymentSummaryFragment
        private val dialog: ConfirmDialog

        constructor(dialog: ConfirmDialog, fragment: MultiSimPaymentSummaryFragment)
        {
            this.dialog = dialog
            this.fragment = fragment
        }

        override fun onPositiveClick()
        {

            dialog.hideKeyboard()
        }

        override fun onNegativeClick()
        {
            fragment.showDetected()
        }
    }

    override fun showDetected() {

        // Same pattern as onDialogResult: the detect count restarts at 0, then the ID card compare
        // fragment is pushed onto the back stack.
        faceDetectionPresenter.setDetectCount(0)
        getParentActivity().replaceFragmentToBackStack(FaceDetectedFragment.newInstance(), null)
    }


    //endregion

    companion object {

        fun newInstance(): MultiSimPaymentSummaryFragment
        {
            // Arguments are an empty Bundle, and nothing is read back from them in this class.
            val args: Bundle = Bundle()

            val fragment: MultiSimPaymentSummaryFragment = MultiSimPaymentSummaryFragment()
            fragment.arguments = args

            return fragment
        }
    }

}
