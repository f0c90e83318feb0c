package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.google.android.cameraview.CameraView
import com.zxy.tiny.Tiny
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.life_cycle.permission.CameraPermissionObserver
import th.co.fensalia.android.dtacone.model.bitmap.BitmapCollection
import th.co.fensalia.android.dtacone.presenter.face.FacePresenter
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter
import th.co.fensalia.android.dtacone.view.activity.mrtr_prepaid_registration.MrtrPrepaidRegistrationActivity
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm

/**
 * The customer's photo of an MRTR prepaid registration, taken after the ID card was read: the
 * camera's picture is checked for a face (FacePresenter) and kept as "compare.jpg", the photo the
 * preview and the face check compare with the card. A face found leads to the photo preview; after
 * too many misses the retailer confirms the photo himself.
 */
class PrepaidAddressFragment : BaseFragment(), CameraListener, SimActivationScanView,
    CustomDialogBoxConfirm.ConfirmListener<Boolean>, FacePresenter.FaceView {

    @Inject
    lateinit var facePresenter: FacePresenter

    @Inject
    lateinit var cameraPermissionPresenter: CameraPermissionPresenter

    private lateinit var cameraView: CameraView
    private var cameraCallback: CameraCallbackHolder? = null

    private val registrationActivity: MrtrPrepaidRegistrationActivity
        get() = activity as MrtrPrepaidRegistrationActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection comes first: the presenters are lateinit.
        Injector.getComponent(requireActivity(), MrtrPrepaidRegistrationView::class.java).showAddress(this)
        facePresenter.attachView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_customer_camera, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cameraView = view.findViewById(R.id.cameraView)
        view.findViewById<TextView>(R.id.tvResultDesc).text = getString(R.string.camera_sorry_face_not_found)
        view.findViewById<TextView>(R.id.tvResultDesc).visibility = View.GONE
        cameraCallback = CameraCallbackHolder(this).also { cameraView.addCallback(it.callback) }
        // The observer asks for the camera permission and starts and stops the preview with the
        // screen (startCamera / stopCamera).
        viewLifecycleOwner.lifecycle.addObserver(
            CameraPermissionObserver(cameraPermissionPresenter, this, requireContext())
        )
        view.findViewById<Button>(R.id.btnCapture).setOnClickListener {
            if (cameraView.isCameraOpened) cameraView.takePicture()
        }
    }

    override fun startCamera() {
        cameraView.start()
    }

    override fun stopCamera() {
        cameraView.stop()
    }

    override fun onPictureTaken(bytes: ByteArray) {
        Tiny.getInstance().source(bytes).asBitmap().compress { _, bitmap, _ ->
            facePresenter.recognizeFace(BitmapCollection("compare.jpg", bitmap))
        }
    }

    override fun showDetected() {
        facePresenter.setDetectCount(0)
        registrationActivity.replaceFragmentWithBackStack(PrepaidPhotoPreviewFragment.newInstance(), null)
    }

    override fun showNotFound() {
        requireView().findViewById<TextView>(R.id.tvResultDesc).visibility = View.VISIBLE
    }

    /** After the allowed misses the retailer confirms the customer's photo; either answer goes on. */
    override fun showConfirmByRtr() {
        CustomDialogBoxConfirm.CustomDialogBoxConfirmBuilder()
            .setTitle(2131887212)
            .setMessage(2131887216)
            .setLeftButtonText(2131887214)
            .setRightButtonText(2131887215)
            .build()
            .apply {
                setData(true)
                setTargetFragment(this@PrepaidAddressFragment, 0)
            }
            .let { dialog -> fragmentManager?.let { dialog.show(it, null) } }
    }

    override fun onDialogResult(requestCode: Int, data: Boolean?) {
        showDetected()
    }

    override fun onDestroyView() {
        cameraCallback?.let { cameraView.removeCallback(it.callback) }
        super.onDestroyView()
    }

    override fun onDestroy() {
        facePresenter.dispose()
        super.onDestroy()
    }

    override fun getScreenName(): String = "Mrtr Prepaid Registration : Take customer photo"

    companion object {
        fun newInstance(): PrepaidAddressFragment = PrepaidAddressFragment().apply { arguments = Bundle() }
    }
}
