/*
 * Camera screen of the postpaid registration flow: it shows a camera preview, asks the hosting
 * activity for camera permission, and receives captured pictures through a callback built around
 * this fragment as its CameraListener. A captured picture is compressed and saved by
 * SaveBitmapPresenter as "idcard.jpg", and onCheckIdCardImage hands that same name to the face
 * presenter. The face presenter then either shows an error, reports that no face was found, or
 * opens the preview fragment. The camera starts in onResume and stops in onPause. The three
 * presenters are attached in onAttach, the bus presenter is started in onStart and torn down in
 * onStop, and the face presenter is disposed only in onDestroy.
 */
package th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.camera

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import androidx.coordinatorlayout.widget.CoordinatorLayout
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.google.android.cameraview.CameraView
import com.zxy.tiny.Tiny
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.bitmap.BitmapCollection
import th.co.fensalia.android.dtacone.model.postpaid.scan_sim.SimComposeByPass
import th.co.fensalia.android.dtacone.presenter.face.FacePresenter
import th.co.fensalia.android.dtacone.view.activity.postpaid_registration.PostpaidRegistrationActivity
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.smart_card.PostpaidRegisSmartCardFragment
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import th.co.fensalia.android.dtacone.widget.view.DtacTouchView
import th.co.fensalia.android.dtacone.widget.view.ViewFinderView
import unnamed.BaseFragment
import unnamed.BusPresenter
import unnamed.CameraListener
import unnamed.DependencyInjector
import unnamed.DialogHelper
import unnamed.DialogUtils
import unnamed.ErrorDialog
import unnamed.FaceDetectionCallbackBuilder
import unnamed.PermissionCallback
import unnamed.PostpaidFragmentComponent
import unnamed.SaveBitmapPresenter

class PostpaidRegisCameraFragment : BaseFragment(), FacePresenter.FaceView, CameraListener,
    PermissionCallback, SaveBitmapPresenter.SaveListener, BusPresenter.BusView, CustomDialogBoxConfirm.ConfirmListener<Void> {

    @BindView(R.id.cameraView)
    lateinit var mCameraView: CameraView

    @BindView(R.id.viewFinderView)
    lateinit var viewFinderView: ViewFinderView

    @BindView(R.id.viewFocus)
    lateinit var viewFocus: DtacTouchView

    @BindView(R.id.switchSmartCard)
    lateinit var btnSwitchReader: ImageButton

    @BindView(R.id.take_photo)
    lateinit var btnTakePhoto: Button

    @BindView(R.id.coordinate)
    lateinit var coordinate: CoordinatorLayout

    /**
     * Set to this fragment in onCreateView and called from onRequestPermissionsResult when camera
     * permission is granted.
     */
    lateinit var permissionCallback: PermissionCallback
    lateinit var camera: CameraListener
    /**
     * The three presenters are only assigned by the injector in onAttach; they are lateinit, so
     * they must be injected before any use.
     */
    lateinit var presenter: SaveBitmapPresenter
    lateinit var faceDetectionPresenter: FacePresenter
    /**
     * Built in initCameraCallback from camera, so initCameraField must run first.
     */
    lateinit var cameraCallback: FaceDetectionCallbackBuilder
    lateinit var smartCardEventPresenter: BusPresenter

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Injection has to come before the attachView calls below, otherwise the lateinit
        // presenters throw UninitializedPropertyAccessException.
        DependencyInjector.get(activity, PostpaidFragmentComponent::class.java).inject(this)

        presenter.attachView(this)
        faceDetectionPresenter.attachView(this)
        smartCardEventPresenter.attachView(this)
    }

    /**
     * Throws ClassCastException if this fragment is hosted by any other activity.
     */
    val registrationActivity: PostpaidRegistrationActivity
        get() = activity as PostpaidRegistrationActivity

    val simCard: SimComposeByPass
        get() {
            // Both non-null assertions throw if the fragment was not created through newInstance,
            // which stores the sim card under this key.
            return arguments!!.getParcelable("EXTRA_SIM_CARD")!!
        }

    override fun showError(message: String) {
        DialogHelper().makeToast(registrationActivity, message).show()
    }

    override fun showNotFound() {
        val message = getString(R.string.cannot_find_face)

        DialogHelper().makeToast(registrationActivity, message).show()
    }

    override fun showDetected() {
        // The same sim card is passed on, so the preview step keeps the registration context.
        val  fragment = PostpaidRegisPreviewCameraFragment.newInstance(simCard)
        registrationActivity.replaceFragmentWithTag(fragment, null)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_postpaid_regis_camera, container, false)
        ButterKnife.bind(this, view)

        // Order matters: both callbacks must be assigned before the permission request and before
        // initCameraCallback reads camera.
        initPermissionCallback()
        initCameraField()
        registrationActivity.requestCameraPermission()
        initCameraCallback()
        attachTouchListener(view)
        return view
    }

    fun initCameraField() {
        camera = this
    }

    fun initPermissionCallback() {
        permissionCallback = this
    }

    fun initCameraCallback() {
        cameraCallback = FaceDetectionCallbackBuilder(camera)
        mCameraView.addCallback(cameraCallback.callback)
    }

    fun attachTouchListener(view: View) {
        // Only ACTION_DOWN moves the focus marker to the touch point, and returning false leaves
        // the event unconsumed so other handlers still see it.
        view.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                viewFocus.showAt(event.x.toInt(), event.y.toInt())
            }

            false
        }
    }

    override fun onResume() {
        super.onResume()

        restartCamera()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        // Request code 5 is the camera permission request; only the first grant result is checked,
        // and an empty result array counts as not granted.
        when (requestCode) {
            // camera permission request
            5 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                permissionCallback.onPermissionGranted()
            }
        }
    }

    override fun onPermissionGranted() {
        // Granting permission only stops the preview; it starts again through restartCamera in
        // onResume or onRetry.
        stopCamera()
    }

    fun stopCamera() {
        mCameraView.stop()
    }

    @OnClick(value = [R.id.take_photo, R.id.shooter])
    fun onTakePhoto() {
        // Taps while the camera is closed are ignored rather than queued.
        if (mCameraView.isCameraOpened) {
            mCameraView.takePicture()
        }
    }

    fun restartCamera() {
        mCameraView.start()
        // The framing rectangle is recomputed on every start so the viewfinder matches the current
        // preview.
        viewFinderView.updateFramingRect()
    }

    override fun onSuccess() {
        val  dialog = CustomDialogBoxConfirm.CustomDialogBoxConfirmBuilder()
            .setMessage(R.string.validate_face_success)
            .build()

        // Setting this fragment as target sends the dialog's confirmation back to
        // onDialogConfirmed, which moves on to the smart-card step.
        dialog.setTargetFragment(this, 0)
        // When the fragment is detached, fragmentManager is null and no dialog is shown.
        fragmentManager?.let { dialog.show(it, null) }
    }

    override fun onDialogConfirmed(id: Int, data: Void?) {
        navigateToSmartCard()
    }

    fun navigateToSmartCard() {
        registrationActivity.replaceFragmentAsNew(PostpaidRegisSmartCardFragment.newInstance(simCard))
    }

    override fun onFailure() {

    }

    override fun onPictureTaken(byte: ByteArray) {
        // Only logged-in users get the compress-and-save path; otherwise an error dialog offers to
        // open the Play Services install.
        if (isLoggedIn) {
            // The compressed bitmap is saved under "idcard.jpg", the same name onCheckIdCardImage
            // later loads for face checking.
            Tiny.getInstance().source(byte).asBitmap().compress { isSuccess, outB, t ->
                presenter.saveBitmap(BitmapCollection("idcard.jpg", outB))
            }
        } else {
            val dialog = ErrorDialog(context) {
                openPlayServicesInstall()
            }

            dialog.setMessageRes(R.string.dtac_services_not_installed)
            dialog.show()
        }
    }

    override fun onBitmapSaved() {
        DialogUtils.showSuccess(context)
    }

    override fun onSaveError() {
        DialogUtils.showError(context, getString(R.string.pamn_cannot_save_picture))
    }

    override fun onCheckIdCardImage() {
        // Reads back the file written in onPictureTaken, so saving must finish before this call is
        // useful.
        faceDetectionPresenter.loadAndCheckImage("idcard.jpg")
    }

    override fun getScreenName(): String {
        return "Postpaid Regis : ICamera"
    }

    override fun onStop() {
        // Pairs with start in onStart, so bus events are only received while the fragment is
        // visible.
        smartCardEventPresenter.onDestroy()
        super.onStop()
    }

    override fun onRetry() {
        restartCamera()
    }

    override fun onStart() {
        super.onStart()

        smartCardEventPresenter.start()
    }

    override fun showConfirmByRtr() {

    }

    @OnClick(value = [R.id.switchSmartCard])
    fun onSwitchToReader() {
        navigateToSmartCard()
    }

    override fun onPause() {
        stopCamera()
        super.onPause()
    }

    companion object {

        /**
         * Stores the sim card under the key that the simCard getter reads.
         */
        fun newInstance(simComposeByPass: SimComposeByPass): PostpaidRegisCameraFragment {
            /** Set up bundle. */
            val arguments = Bundle()
            /** Set up fragment. */
            val fragment = PostpaidRegisCameraFragment()
            /** Attach arguments. */
            arguments.putParcelable("EXTRA_SIM_CARD", simComposeByPass)
            /** Bind arguments to fragment. */
            fragment.arguments = arguments
            /** Return fragment instance. */
            return fragment
        }
    }

     override fun onStepSelected(step: Int) {

    }

    /**
     * Emptied in onDestroyView so no views are kept past the view's lifetime.
     */
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onDestroy() {
        faceDetectionPresenter.dispose()
        super.onDestroy()
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    // The loading overlay is BaseFragment's; the bitmap saver's listener defaults do nothing.
    override fun showLoading() = super<BaseFragment>.showLoading()

    override fun hideLoading() = super<BaseFragment>.hideLoading()
}
