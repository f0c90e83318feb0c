/*
 * Shows a camera preview for photographing an ID card, compresses each captured photo and passes
 * it to FacePresenter for recognition. The presenter answers through showDetected, showNotFound or
 * showConfirmByRtr, which move on to a preview screen, show a toast, or ask for confirmation in a
 * dialog. The camera runs only between onResume and onPause, and only once camera permission is no
 * longer needed; a granted permission result goes through permissionCallback, which is this
 * fragment, back into startCamera. The arguments written by newInstance are read again on every
 * access and passed unchanged to the next screen, whether preview or smart card reader.
 */
package th.co.fensalia.android.dtacone.view.fragment.p2post.camera

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.google.android.cameraview.CameraView
import com.zxy.tiny.Tiny

import javax.inject.Inject

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.bitmap.BitmapCollection
import th.co.fensalia.android.dtacone.model.p2post.config.Pre2PostConfigResponse
import th.co.fensalia.android.dtacone.model.postpaid.PackageSet
import th.co.fensalia.android.dtacone.model.postpaid.recommend_package.PackagesItem
import th.co.fensalia.android.dtacone.presenter.face.FacePresenter
import th.co.fensalia.android.dtacone.view.activity.p2post.Pre2PostActivity
import th.co.fensalia.android.dtacone.view.fragment.p2post.smart_card.Pre2PostReadIdCardFragment
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import th.co.fensalia.android.dtacone.widget.view.DtacTouchView
import th.co.fensalia.android.dtacone.widget.view.ViewFinderView

import unnamed.BaseFragment
import unnamed.BusPresenter
import unnamed.CameraCallbackHolder
import unnamed.CameraListener
import unnamed.CardReaderService
import unnamed.DialogUtils
import unnamed.ErrorDialog2
import unnamed.FragmentComponent
import unnamed.Injector
import unnamed.PermissionCallback
import androidx.core.app.ActivityCompat
import unnamed.PermissionUtils
import unnamed.ToastFactory

/**
 * The fragment is its own FaceView, confirm-dialog listener, CameraListener, PermissionCallback
 * and BusView, so callbacks from every collaborator come back to methods in this class.
 */
class Pre2PostIdCardCameraFragment : BaseFragment(),
        FacePresenter.FaceView,
        CustomDialogBoxConfirm.ConfirmListener<Void?>,
        CameraListener,
        PermissionCallback, BusPresenter.BusView {

    @BindView(R.id.view_camera)
    lateinit var mCameraView: CameraView

    @BindView(R.id.btn_take_photo)
    lateinit var btnTakePhoto: Button

    @BindView(R.id.btn_switch_reader)
    lateinit var btnSwitchReader: ImageButton


    @BindView(R.id.tv_camera_title_helper)
    lateinit var tvCameraTitleHelper: TextView

    @BindView(R.id.viewFinderView)
    lateinit var viewFinderView: ViewFinderView

    @BindView(R.id.viewTouchFocus)
    lateinit var viewFocus: DtacTouchView

    @Inject lateinit var facePresenter: FacePresenter
    @Inject lateinit var smartCardEventPresenter: BusPresenter
    @Inject lateinit var cardReaderService: CardReaderService

    private lateinit var permissionCallback: PermissionCallback
    private lateinit var camera: CameraListener
    private lateinit var cameraCallback: CameraCallbackHolder
    private var unbinder: Unbinder? = null

    /**
     * Reads the arguments on every access; the non-null assertion throws if the fragment was not
     * created through newInstance.
     */
    private val phoneNumber: String
        get() = requireArguments().getString(EXTRA_PHONE_NUMBER)!!


    private val pre2PostConfig: Pre2PostConfigResponse
        get() = requireArguments().getParcelable(EXTRA_PRE2POST_CONFIG)!!

    /**
     * May be null, because newInstance accepts and stores a null package.
     */
    private val recommendPackage: PackagesItem?
        get() = requireArguments().getParcelable(EXTRA_RECOMMEND_PACKAGE)

    private val packageSet: PackageSet?
        get() = requireArguments().getParcelable(EXTRA_PACKAGE)

    private val transactionId: String?
        get() = requireArguments().getString(EXTRA_TRANSACTIONID)

    /**
     * The cast throws ClassCastException if the host activity is not a Pre2PostActivity.
     */
    private val pre2PostActivity: Pre2PostActivity
        get() = activity as Pre2PostActivity

    override fun getScreenName(): String = "Pre2Post : ID Card ICamera"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must come before attachView, because both presenters are lateinit and throw
        // UninitializedPropertyAccessException until injected.
        Injector.get(requireActivity(), FragmentComponent::class.java)
            .inject(this)
        facePresenter.attachView(this)
        smartCardEventPresenter.attachView(this)
    }

    override fun onStart() {
        super.onStart()
        smartCardEventPresenter.start()
    }

    /**
     * Both presenters are attached only once, in onAttach; smartCardEventPresenter is torn down on
     * every stop. On return, only smartCardEventPresenter.start() in onStart runs again.
     */
    override fun onStop() {
        smartCardEventPresenter.onDestroy()
        super.onStop()
    }

    /**
     * Order matters: bind fills the lateinit views first, initCamera sets camera before
     * setupCameraCallback reads it, and initPermissionCallback runs before the permission request
     * can return a result.
     */
    override fun onCreateView(li: LayoutInflater, container: ViewGroup?, b: Bundle?): View? {
        var view: View? = null
        view = li.inflate(R.layout.pre2post_id_card_camera_fragment, container, false)
        unbinder = ButterKnife.bind(this, view)
        setupTitleHelper()
        initPermissionCallback()
        initCamera()
        requestCameraPermission()
        setupCameraCallback()
        setupTouchFocus(view)
        return view
    }

    override fun onDestroyView() {
        // Unbinding releases the view references, and clearing the field keeps a second
        // onDestroyView from unbinding twice.
        unbinder?.unbind()
        unbinder = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Does nothing while permission is still needed; after a grant, onPermissionGranted starts
        // the camera instead.
        startCamera()
    }

    override fun onPause() {
        stopCamera()
        super.onPause()
    }

    override fun onDestroy() {
        // Pairs with attachView in onAttach; runs once, when the fragment itself is destroyed
        // rather than its view.
        facePresenter.dispose()
        super.onDestroy()
    }

    fun onCameraRequested(to: Int) {
    }

    override fun onSuccess() {
        // don't care. do nothing now.
    }

    override fun onFailure() {
        // don't care. do nothing now.
    }

    override fun showDetected() {
        // Adds the preview to the back stack so Back returns to this camera. It forwards every
        // argument, plus the OTP, which no property here holds.
        pre2PostActivity
            .replaceFragmentWithBackStack(
                Pre2PostPreviewCameraFragment.newInstance(
                    pre2PostConfig,
                    phoneNumber,
                    requireArguments().getString(EXTRA_OTP)!!,
                    packageSet,
                    recommendPackage,
                    transactionId
                ), null)
    }

    override fun showNotFound() {
        ToastFactory().makeToast(pre2PostActivity, getString(R.string.pre2_post_validation_id_card)).show()
    }

    override fun showConfirmByRtr() {
        val dialog = CustomDialogBoxConfirm.Builder()
            .setTitle(R.string.pre2post_validation_failure_dialog_title)
            .setMessage(R.string.pre2post_validation_failure_by_rtr_message)
            .setPositiveText(R.string.pre2post_validation_success_continue)
            .setNegativeText(R.string.pre2post_validation_failure_return_id_card)
            .build()
        // Request code 1 is the value onDialogConfirm checks for. The dialog is shown only when a
        // fragment manager is present.
        dialog.setTargetFragment(this, 1)
        fragmentManager?.let {
            dialog.show(it, null)
        }
    }

    override fun onDialogConfirm(requestCode: Int, t: Void?) {
        when (requestCode) {
            // A positive answer to the confirmation dialog continues exactly as a successful
            // detection would.
            1 -> showDetected()
            else -> {

            }
        }
    }

    override fun onPictureTaken(bytes: ByteArray) {
        // When the user is not logged in, the photo is neither compressed nor recognised; only the
        // signed-out dialog is shown.
        if (isLoggedIn()) {
            compressAndRecognize(bytes)
        } else {
            val dialog = ErrorDialog2(context) { openPlayServicesInstall() }
            dialog.setMessageRes(R.string.success_signout)
            dialog.show()
        }
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        // Only CAMERA is requested, so only the first result is checked. An empty array, as from a
        // cancelled request, or a denial leaves the camera stopped.
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            if (grantResults.isNotEmpty()) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    permissionCallback.onPermissionGranted()
                }
            }
        }
    }

    @OnClick(R.id.btn_switch_reader)
    fun onSwitchToReader() {
        // Unlike showDetected, this replaces the screen without adding it to the back stack.
        pre2PostActivity.replaceFragment(
            Pre2PostReadIdCardFragment.newInstance(
                pre2PostConfig,
                phoneNumber,
                requireArguments().getString(EXTRA_OTP)!!,
                packageSet,
                recommendPackage,
                transactionId
            ))
    }

    @OnClick(R.id.img_take_photo, R.id.btn_take_photo)
    fun onTakePhoto() {
        // The photo arrives later, as a callback through the listener registered in
        // setupCameraCallback.
        mCameraView.takePicture()
    }

    private fun compressAndRecognize(bytes: ByteArray) {
        // Tiny decodes and compresses the JPEG bytes into a bitmap and reports the outcome to the
        // callback. A failure or a null bitmap is treated like an unrecognised card; otherwise the
        // bitmap, named idcard.jpg, goes to the face presenter.
        Tiny.getInstance()
            .source(bytes)
            .asBitmap().apply {
                compress { isSuccess, outBitmap, t ->
                    if (!isSuccess || outBitmap == null) {
                        showNotFound()
                        return@compress
                    }
                    val collection = BitmapCollection("idcard.jpg", outBitmap)
                    facePresenter.recognizeFace(collection)
                }
            }
    }

    private fun startCamera() {
        if (!PermissionUtils.needsPermission()) {
            mCameraView.start()
            // Runs only when the camera was actually started.
            viewFinderView.updateFramingRect()
        }
    }

    private fun stopCamera() {
        mCameraView.stop()
    }

    private fun setupCameraCallback() {
        // CameraCallbackHolder wraps this fragment as the listener; its callback must be added
        // before takePicture can report a result.
        cameraCallback = CameraCallbackHolder(camera)
        mCameraView.addCallback(cameraCallback.callback)
    }

    private fun requestCameraPermission() {
        if (PermissionUtils.needsPermission()) {
            // The result is matched against REQUEST_CAMERA_PERMISSION in
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(pre2PostActivity, arrayOf(Manifest.permission.CAMERA),
                REQUEST_CAMERA_PERMISSION
            )
        }
    }

    private fun initCamera() {
        this.camera = this
    }

    private fun initPermissionCallback() {
        this.permissionCallback = this
    }

    override fun onPermissionGranted() {
        // permission granted, proceed to start a camera session.
        startCamera()
    }

    override fun onPermissionDenied() {
        stopCamera()
    }

    fun onCameraUnavailable() {
        DialogUtils.showDialog(context)
    }

    private fun setupTitleHelper() {
        tvCameraTitleHelper.setText(R.string.pre2_post_id_card_detecting)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupTouchFocus(view: View?) {
        // Throws if the inflated view is null. Each ACTION_DOWN draws the focus indicator at the
        // touch point, in the root view's coordinates.
        view!!.setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> viewFocus.showAt(event.x.toInt(), event.y.toInt())
            }
            false // allow click or other touch events to propagate
        }
    }

    companion object {
        private const val EXTRA_PRE2POST_CONFIG = "EXTRA_PRE2POST_CONFIG"
        private const val EXTRA_PHONE_NUMBER = "EXTRA_PHONE_NUMBER"
        private const val EXTRA_OTP = "EXTRA_OTP"
        private const val EXTRA_PACKAGE = "EXTRA_PACKAGE"
        private const val EXTRA_RECOMMEND_PACKAGE = "EXTRA_RECOMMEND_PACKAGE"
        private const val EXTRA_TRANSACTIONID = "EXTRA_TRANSACTIONID"
        /**
         * Request code that ties the permission request to its result.
         */
        private const val REQUEST_CAMERA_PERMISSION = 5

        fun newInstance(
            pre2PostConfigResponse: Pre2PostConfigResponse,
            phoneNumber: String,
            otp: String,
            packageSet: PackageSet?,
            recommendPackage: PackagesItem?,
            transactionId: String?
        ): Pre2PostIdCardCameraFragment {
            // Nullable arguments are stored as null, which is why only the config, phone number
            // and OTP getters assert non-null.
            val bundle = Bundle()
            val fragment = Pre2PostIdCardCameraFragment()
            bundle.putParcelable(EXTRA_PRE2POST_CONFIG, pre2PostConfigResponse)
            bundle.putString(EXTRA_PHONE_NUMBER, phoneNumber)
            bundle.putString(EXTRA_OTP, otp)
            bundle.putParcelable(EXTRA_PACKAGE, packageSet)
            bundle.putParcelable(EXTRA_RECOMMEND_PACKAGE, recommendPackage)
            bundle.putString(EXTRA_TRANSACTIONID, transactionId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
