/*
 * Camera screen of the eSIM flow that photographs the customer and hands the picture to face
 * recognition. A tap on the camera area or on the capture button calls takePicture on the
 * CameraView. The picture bytes come back in onPictureTaken, where Tiny compresses them into a
 * bitmap that goes to the face presenter. The result callbacks open the face-detected screen, show
 * a toast, or ask for confirmation in a dialog. The fragment drives its own LifecycleRegistry from
 * its callbacks, and the camera permission observer is bound to that registry.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.google.android.cameraview.CameraView
import com.zxy.tiny.Tiny
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.life_cycle.permission.CameraPermissionObserver
import th.co.fensalia.android.dtacone.model.bitmap.BitmapCollection
import th.co.fensalia.android.dtacone.presenter.face.FacePresenter
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter
import th.co.fensalia.android.dtacone.view.activity.eSIM.ESimActivity
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

/**
 * getLifecycle is overridden, so anything that observes this fragment's lifecycle, including the
 * lifecycle.addObserver call inside it, follows lifecycleRegistry and not the Fragment's built-in
 * lifecycle.
 */
class ESimCustomerCameraFragment : BaseFragment(), ESimCustomerCameraView, SimActivationScanView, CameraListener, FacePresenter.FaceView, CustomDialogBoxConfirm.ConfirmListener<Boolean>, LifecycleOwner {

    @Inject
    lateinit var faceDetectionPresenter: FacePresenter

    @Inject
    lateinit var cameraPermissionPresenter: CameraPermissionPresenter

    lateinit var observer: CameraPermissionObserver

    /**
     * The cast runs on every read and throws when the fragment is detached or hosted by a
     * different activity.
     */
    private val esimActivity: ESimActivity
        get() = activity as ESimActivity

    private val defaultState = LifecycleState.DEFAULT

    // Own lifecycle so the camera permission observer follows this fragment's start and resume
    private val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)

    override fun onAttach(context: Context) {

        super.onAttach(context)

        Injector.getComponent(activity, ESimNavigator::class.java).showCustomerCamera(this)

        // attachView reads the lateinit faceDetectionPresenter, which throws until it is injected,
        // so the component call above has to come first.
        faceDetectionPresenter.attachView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View {

        return inflater.inflate(R.layout.fragment_esim_customer_camera, container, false)
    }

    fun onTakePhoto() {
        // The CameraView is looked up on every call rather than cached; requireView throws once
        // the view is gone, for example after onDestroyView.
        val cameraView: CameraView = requireView().findViewById(R.id.camera_view)
        cameraView.takePicture()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // The views and click listeners are set up first, then the permission observer, then the
        // camera callback, all before onStart marks the registry STARTED.
        view.let { setupViews() }

        setupPermissionObserver()

        setupCameraListener()
    }

    override fun onItemSelected(position: Int) {}

    override fun onStart() {
        // STARTED is marked before super.onStart and RESUMED after super.onResume. Pause, stop and
        // destroy are marked in onPause, onStop and onDestroy.
        lifecycleRegistry.markState(Lifecycle.State.STARTED)
        super.onStart()
    }

    private fun setupPermissionObserver() {
        observer = CameraPermissionObserver(cameraPermissionPresenter, this, esimActivity)
        // Nothing marks the registry CREATED, so it is still INITIALIZED here; when onStart marks
        // STARTED, the registry drives the observer through ON_CREATE and ON_START in one step.
        lifecycle.addObserver(observer)
    }

    override fun onResume() {
        super.onResume()
        lifecycleRegistry.markState(Lifecycle.State.RESUMED)
    }

    override fun onPause() {

        // The presenter is disposed in onDestroy, not on pause: attachView runs only in onAttach,
        // and the same presenter serves the next photo on resume.
        lifecycleRegistry.markState(Lifecycle.State.STARTED)
        super.onPause()

    }

    override fun onStop() {
        lifecycleRegistry.markState(Lifecycle.State.CREATED)
        super.onStop()
    }

    override fun onDestroy() {
        lifecycleRegistry.markState(Lifecycle.State.DESTROYED)
        faceDetectionPresenter.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

    fun showErrorDialog(description: String) {

        ToastFactory().makeToast(esimActivity, description).show()
    }

    override fun showDetected() {

        // The detect count is reset to 0 before leaving, because the presenter is kept until
        // onDestroy and serves this screen again if the user comes back.
        faceDetectionPresenter.setDetectCount(0)
        // The new screen is added with a back stack entry, so back returns to this camera screen.
        esimActivity.replaceFragmentWithBackStack(ESimFaceDetectedFragment.newInstance(), null)
    }

    override fun showNotFound() {

        showErrorDialog(getString(R.string.camera_sorry_face_not_found))
    }

    override fun showConfirmByRtr() {

        // The four strings supply, in order, the header, the message, the confirm label and the
        // cancel label.
        getString(2131887212).let { header ->
            getString(2131887215).let { message ->
                getString(2131887214).let { confirm ->
                    getString(2131887216).let { cancel ->
                        ConfirmDialog.newInstance(header, message, positiveText = confirm, negativeText = cancel).apply {
                            // A positive click goes on to showDetected, and a negative click only
                            // dismisses the dialog, which leaves the camera screen in place.
                            setListener(ConfirmDialogCallback(this, this@ESimCustomerCameraFragment))
                            let {
                                // No dialog is shown when there is no fragmentManager. Pending
                                // transactions run first, so that transactions already queued are
                                // applied before the dialog is added.
                                this@ESimCustomerCameraFragment.fragmentManager?.let { fm ->
                                    fm.executePendingTransactions()
                                    it.show(fm, null)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Holds the dialog so that the negative button can dismiss it, and holds the fragment for the
     * positive path.
     */
    private class ConfirmDialogCallback(private val dialog: ConfirmDialog, private val fragment: ESimCustomerCameraFragment) : ConfirmDialog.ConfirmListener {

        override fun onPositiveClick() {
            fragment.showDetected()
        }

        override fun onNegativeClick() {
            dialog.dismiss()
        }
    }

    override fun getScreenName() = ESimCustomerCameraFragment::class.java.name

    override fun startCamera() {
        // startCamera and stopCamera both need a live view, because requireView throws otherwise.
        requireView().findViewById<CameraView>(R.id.camera_view).start()
    }

    override fun stopCamera() {
        requireView().findViewById<CameraView>(R.id.camera_view).stop()
    }

    override fun onPictureTaken(byte: ByteArray) {
        // Tiny compresses in the background and delivers the bitmap to this lambda, so the face
        // result arrives after this method has returned.
        Tiny.getInstance().source(byte).asBitmap().compress { isSuccess, bitmap, t ->
            val bitmapCollection = BitmapCollection("compare.jpg", bitmap)
            // The bitmap goes to the presenter under the name compare.jpg.
            faceDetectionPresenter.recognizeFace(bitmapCollection)
        }
    }

    override fun onDialogResult(requestCode: Int, result: Boolean?) {

        // Takes the same steps as showDetected, whatever the requestCode and result are.
        faceDetectionPresenter.setDetectCount(0)
        esimActivity.replaceFragmentWithBackStack(ESimFaceDetectedFragment.newInstance(), null)
    }

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    private fun setupViews() {

        // view!! holds here because this runs from onViewCreated, after the layout has been
        // inflated.
        view!!.findViewById<DtacFontTextView>(R.id.tv_message).text = getString(2131886805)
        view!!.findViewById<DtacFontTextView>(R.id.btn_continue).text = getString(2131886295)

        // The whole camera area and the capture button both take a photo.
        view!!.findViewById<RelativeLayout>(R.id.layout_camera_view).setOnClickListener { onCameraLayoutClick(it) }
        view!!.findViewById<DtacFontButton>(R.id.btn_take_photo).setOnClickListener { onCaptureButtonClick(it) }
    }

    private fun onCameraLayoutClick(view: View) {
        onTakePhoto()
    }

    private fun onCaptureButtonClick(view: View) {
        onTakePhoto()
    }

    private fun setupCameraListener() {
        // A callback is registered each time the view is created, with this fragment as the target
        // of the CameraView's events.
        requireView().findViewById<CameraView>(R.id.camera_view).addCallback(CameraCallbackHolder(this).callback)
    }

    companion object {

        fun newInstance(): ESimCustomerCameraFragment {

            // The bundle stays empty because the fragment reads no arguments.
            val bundle = Bundle().apply {

            }

            return ESimCustomerCameraFragment().apply {
                arguments = bundle
            }
        }
    }
}
