/*
 * Captures an ID card photo for port-in, checks it for a face, and moves to the photo preview when
 * one is found. The fragment is its own LifecycleOwner. It drives a LifecycleRegistry from
 * onStart, onResume, onStop and onDestroy, so that a CameraPermissionObserver reacts to those
 * states. A picture from CameraView arrives in onPictureTaken, is compressed by Tiny into a bitmap
 * and goes to FacePresenter.checkFace, which answers through showDetected or showNotFound. The
 * switch button swaps this screen for the smart-card reader, keeping the same arguments.
 */
package th.co.fensalia.android.dtacone.view.fragment.mnp.camera

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.google.android.cameraview.CameraView
import com.zxy.tiny.Tiny
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.life_cycle.permission.CameraPermissionObserver
import th.co.fensalia.android.dtacone.model.bitmap.BitmapCollection
import th.co.fensalia.android.dtacone.model.mnp.OtpMnpResponseCollection
import th.co.fensalia.android.dtacone.model.mnp.PackageSetCollection
import th.co.fensalia.android.dtacone.presenter.face.FacePresenter
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter
import th.co.fensalia.android.dtacone.view.activity.mnp.MnpActivity
import th.co.fensalia.android.dtacone.view.fragment.mnp.smart_card.MnpSmartCardFragment
import th.co.fensalia.android.dtacone.widget.view.DtacTouchView
import th.co.fensalia.android.dtacone.widget.view.ViewFinderView
import unnamed.BaseFragment
import unnamed.CameraListener
import th.co.fensalia.android.dtacone.di.DependencyInjector
import unnamed.DialogHelper
import unnamed.FaceDetectionCallbackBuilder
import unnamed.LifecycleState
import unnamed.MnpSubcomponent
import unnamed.PermissionListener

class MnpCameraFragment : BaseFragment(), FacePresenter.FaceView, CameraListener, LifecycleOwner, PermissionListener {
    // Dependency
    @Inject lateinit var faceDetectionPresenter: FacePresenter
    @Inject lateinit var cameraPermissionPresenter: CameraPermissionPresenter

    // View Binding
    @BindView(R.id.cameraview_detection_camera) lateinit var mCameraView: CameraView
    @BindView(R.id.coordinatorlayout_fragment_camera_detection_coordinate)
    lateinit var coordinate: CoordinatorLayout
    @BindView(R.id.imagebutton_fragment_camera_detection_switch_camera)
    lateinit var btnSwitchReader: ImageButton

    // View Module
    @BindView(R.id.viewfinder_activity_camera_video_viewfinder_rect)
    lateinit var viewFinderView: ViewFinderView
    @BindView(R.id.dtactouch_activity_camera_video_focus) lateinit var viewFocus: DtacTouchView

    /**
     * Created in onCreateView and removed in onDestroyView, so it follows the view's life rather
     * than the fragment's.
     */
    private lateinit var observer: CameraPermissionObserver
    /**
     * Kept so onDestroyView can release the ButterKnife bindings. It is null while no view exists.
     */
    private var unbinder: Unbinder? = null

    private val phoneNumber: String
        get() = arguments!!.getString(EXTRA_PHONE_NUMBER)!!

    private val otpRequest: OtpMnpResponseCollection
        get() = arguments!!.getParcelable<OtpMnpResponseCollection>(EXTRA_OTP_REQUEST)!!

    private val otp: String
        get() = arguments!!.getString(EXTRA_OTP)!!

    /**
     * Unlike the other arguments, this one may be absent and yields null. It is passed on
     * unchanged to the preview and smart-card screens.
     */
    private val packages: PackageSetCollection.Packages?
        get() = arguments!!.getParcelable(EXTRA_PACKAGE)

    private val registerType: String
        get() = arguments!!.getString(EXTRA_REGISTER_TYPE)!!

    private val mnpActivity: MnpActivity
        get() = activity as MnpActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        DependencyInjector.get(activity, MnpSubcomponent::class.java).inject(this)
        faceDetectionPresenter.attachView(this)
    }

    private fun setupPermissionObserver() {
        // The observer gets the presenter, this fragment as PermissionListener, and the activity.
        // The lifecycle it is added to is the custom registry returned by getLifecycle.
        observer = CameraPermissionObserver(cameraPermissionPresenter, this, mnpActivity)
        lifecycle.addObserver(observer)
    }

    private fun setupCameraCallback() {
        // The built callback holds this fragment as CameraListener, which is how onPictureTaken is
        // reached.
        mCameraView.addCallback(FaceDetectionCallbackBuilder(this).callback)
    }

    override fun onStart() {
        // STARTED is set before super.onStart, and RESUMED after super.onResume.
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    override fun onStop() {
        super.onStop()
        // The camera is released on every stop (the presenter only at destroy). releaseCamera is also
        // the CameraListener hook.
        stopCamera()
        // Going from RESUMED straight to CREATED makes the registry dispatch both ON_PAUSE and
        // ON_STOP to observers.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    override fun onDestroyView() {
        // Removed before unbinding, so the observer receives nothing from the DESTROYED state set
        // later in onDestroy.
        lifecycle.removeObserver(observer)
        unbinder?.unbind()
        unbinder = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Disposed only here: a disposed presenter drops every later check, and the same instance
        // comes back from the preview's retry or the background.
        faceDetectionPresenter.dispose()
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        super.onDestroy()
    }
    override fun showNotFound() {
        // Stays on this screen, so the user can take another picture.
        DialogHelper()
            .makeToast(mnpActivity, getString(R.string.error_capture_fail))
            .show()
    }
    override fun getScreenName(): String = "Portin : ICamera"
    override fun showDetected() {
        // Passes all five arguments on unchanged, including a package that may be null.
        mnpActivity.replaceFragment(MnpPreviewCameraFragment.create(
            phoneNumber,
            otpRequest,
            otp,
            packages,
            registerType
        ))
    }

    override fun showConfirmByRtr() {
    }

    private fun setupTouchListener(rootView: View) {
        // Only ACTION_DOWN places the focus marker. Returning false leaves every event unconsumed.
        rootView.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> viewFocus.showAt(event.x.toInt(), event.y.toInt())
            }
            false
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_mnp_barcode, container, false)
        // Binding comes first because setupCameraCallback uses mCameraView.
        unbinder = ButterKnife.bind(this, rootView)
        setupPermissionObserver()
        setupTouchListener(rootView)
        setupCameraCallback()
        return rootView
    }

    /**
     * Both CameraListener members forward directly to CameraView.
     */
    override fun startCamera() = mCameraView.start()
    override fun stopCamera() = mCameraView.stop()
    @OnClick(R.id.imagebutton_fragment_camera_detection_switch_camera)
    fun onSwitchMode(){
        // Built from the same five arguments, so either capture mode can replace the other.
        val smartCardFragment = MnpSmartCardFragment.newInstance(
            phoneNumber,
            otpRequest,
            otp,
            packages,
            registerType
        )

        mnpActivity.replaceFragmentNoBackStack(smartCardFragment)
    }

    @OnClick(R.id.imagebutton_activity_camera_video_captured,
        R.id.fab_activity_camera_video_take_pick)
    fun onTakePhoto(){
        // A picture is taken only when isLoggedIn is true and the camera is open. A tap while the
        // camera is closed does nothing, and a false result shows the Play Services dialog
        // instead.
        when (isLoggedIn()) {
            true -> if (mCameraView.isCameraOpened()) {
                mCameraView.takePicture()
            }
            false -> showPlayServicesDialog()
        }
    }

    override fun onPictureTaken(byte: ByteArray) {
        // Only the bitmap from Tiny's callback is used. It is wrapped under the name idcard.jpg
        // before the face check.
        Tiny.getInstance().source(byte).asBitmap().compress { _, bitmap, _ ->
            val file = BitmapCollection("idcard.jpg", bitmap)
            faceDetectionPresenter.checkFace(file)
        }
    }

    companion object {
        private const val EXTRA_PHONE_NUMBER = "EXTRA_PHONE_NUMBER"
        private const val EXTRA_OTP_REQUEST  = "EXTRA_OTP_REQUEST"
        private const val EXTRA_OTP          = "EXTRA_OTP"
        private const val EXTRA_PACKAGE      = "EXTRA_PACKAGE"
        private const val EXTRA_REGISTER_TYPE = "EXTRA_REGISTER_TYPE"
        /**
         * packages may be null; every other value is read back with !! and must be non-null.
         */
        fun newInstance(phoneNumber: String,
                        otpMnp: OtpMnpResponseCollection,
                        otp: String,
                        packages: PackageSetCollection.Packages?,
                        registerType: String) : MnpCameraFragment {
            return MnpCameraFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_PHONE_NUMBER, phoneNumber)
                    putParcelable(EXTRA_OTP_REQUEST, otpMnp)
                    putString(EXTRA_OTP, otp)
                    putParcelable(EXTRA_PACKAGE, packages)
                    putString(EXTRA_REGISTER_TYPE, registerType)
                }
            }
        }
    }

    private val lifecycleState = LifecycleState.RESUMED
    /**
     * Backs getLifecycle, so lifecycle.addObserver in setupPermissionObserver registers with this
     * registry rather than with the fragment's own lifecycle.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)
    override fun getLifecycle(): Lifecycle = lifecycleRegistry
}
