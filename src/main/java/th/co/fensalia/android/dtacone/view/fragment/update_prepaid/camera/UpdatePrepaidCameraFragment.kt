/*
 * Runs the ID-card photo step of the prepaid update flow. The camera, face and permission
 * presenters are injected and attached in onAttach. After the view is created, a permission
 * observer is registered on the fragment's own lifecycle and a face-detection callback is added to
 * the camera. A captured picture is compressed and passed to face recognition. The presenter then
 * answers through showDetected, showConfirmByRtr or showNotFound, and finally showImage hands the
 * collected arguments on to the preview fragment.
 */
package th.co.fensalia.android.dtacone.view.fragment.update_prepaid.camera

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.google.android.cameraview.CameraView
import com.zxy.tiny.Tiny

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.life_cycle.permission.CameraPermissionObserver
import th.co.fensalia.android.dtacone.model.bitmap.BitmapCollection
import th.co.fensalia.android.dtacone.model.prepaid.PrepaidPostcodeListCollection
import th.co.fensalia.android.dtacone.model.prepaid.UpdateProfileFormCollection
import th.co.fensalia.android.dtacone.model.updateprepaid.UpdatePrepaidOptionalImage
import th.co.fensalia.android.dtacone.model.updateprepaid.UpdatePrepaidVerifyOtpResponseCollection
import th.co.fensalia.android.dtacone.model.updateprepaid.config.UpdatePrepaidConfigResponse
import th.co.fensalia.android.dtacone.presenter.face.FacePresenter
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter
import th.co.fensalia.android.dtacone.presenter.updateprepaid.UpdatePrepaidCameraPresenter
import th.co.fensalia.android.dtacone.view.activity.update_prepaid.UpdatePrepaidActivity
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm

import unnamed.UpdatePrepaidFragmentInjector
import unnamed.FaceDetectionCallbackBuilder
import unnamed.LifecycleState
import unnamed.DialogHelper
import unnamed.CameraListener
import unnamed.BaseFragment
import unnamed.DependencyInjector
import unnamed.PermissionListener

/**
 * Runs its own LifecycleRegistry, so observers added to it see the states set in onStart,
 * onResume, onPause and onStop rather than the base fragment lifecycle.
 */
class UpdatePrepaidCameraFragment: BaseFragment(), LifecycleOwner,
    PermissionListener,
    CameraListener,
    FacePresenter.FaceView,
    UpdatePrepaidCameraPresenter.View, CustomDialogBoxConfirm.ConfirmListener<Boolean>
    {
    @BindView(R.id.cameraView)
    lateinit var cameraView: CameraView

    @BindView(R.id.tvCameraHelper)
    lateinit var tvCameraHelper: TextView

    //Inject
    lateinit var faceDetectionPresenter: FacePresenter
    lateinit var cameraPermissionPresenter: CameraPermissionPresenter
    private lateinit var observer: CameraPermissionObserver
    lateinit var cameraPresenter: UpdatePrepaidCameraPresenter

    //LifeCycle
    private val lifecycleRegistry = LifecycleRegistry(this)
    private val initialState = LifecycleState.INITIALIZED

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must happen before the attachView calls below, because the lateinit presenters
        // are only assigned here.
        DependencyInjector.get(activity, UpdatePrepaidFragmentInjector::class.java).injectCameraFragment(this)
        faceDetectionPresenter.attachView(this)
        cameraPresenter.attachView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_update_prepaid_camera_fragment, container, false)
        // Binding must come before tvCameraHelper is used, since ButterKnife assigns the lateinit
        // views here.
        ButterKnife.bind(this, view)
        tvCameraHelper.text = getString(R.string.your_id_card)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPermissionObserver()
        initCamera()
    }

    private fun initCamera() {
        cameraView.addCallback(FaceDetectionCallbackBuilder(this).callback)
    }

    override fun getLifecycle() = lifecycleRegistry

    private fun initPermissionObserver() {
        // Depends on cameraPermissionPresenter from injection and on the host being an
        // UpdatePrepaidActivity, since updatePrepaidActivity casts it.
        observer = CameraPermissionObserver(cameraPermissionPresenter, this, updatePrepaidActivity)
        lifecycle.addObserver(observer)
    }

    override fun onStart() {
        // Set before super.onStart, so observers move to STARTED before the base class runs its
        // start logic.
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        // Set after super.onResume, so RESUMED is only reported once the base class has finished
        // resuming.
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    override fun onPause() {
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
        super.onPause()
    }

    override fun onStop() {
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        super.onStop()
    }

    override fun onDestroy() {
        // Removes the observer before the presenters are disposed, so it gets no further lifecycle
        // events against disposed presenters.
        lifecycle.removeObserver(observer)
        faceDetectionPresenter.dispose()
        cameraPermissionPresenter.dispose()
        cameraPresenter.dispose()
        super.onDestroy()
    }

    fun onRetry() {
        showNotFound()
    }

    fun onCameraIdle() {
    }

    override fun onDialogAction(requestCode: Int) {
        closeDialog()
    }

    fun closeDialog() {
        super.onAction()
    }

    /**
     * The request code and the Boolean result are both ignored, so any result from the confirm
     * dialog leads to uploadImage, just as a clean detection does.
     */
    override fun onDialogResult(requestCode: Int, result: Boolean?) {
        resetCameraPresenter()
    }

    override fun onAction() {
    }

    /** The presenter's progress: LoadingView's own two (stop shows, start3 hides). */
    override fun showLoading() = stop()

    override fun hideLoading() = start3()

    override fun hideProgress() = closeDialog()

    override fun getScreenName(): String {
        return "Update Prepaid : ICamera"
    }

    override fun onPictureTaken(bytes: ByteArray) {
        // The JPEG bytes are compressed through Tiny. If compression fails or returns no bitmap,
        // the callback returns early and nothing is recognized or shown.
        Tiny.getInstance().source(bytes).asBitmap().compress { isSuccess, outBitmap, t ->
            if (!isSuccess || outBitmap == null) return@compress

            val bitmapCollection = BitmapCollection("idcard.jpg", outBitmap)

            faceDetectionPresenter.recognizeFace(bitmapCollection)
        }
    }

    /**
     * Both listed view ids trigger the same capture call.
     */
    @OnClick(R.id.btnTakeIdCardPhoto, R.id.fabBack)
    fun onTakePhoto() {
        cameraView.takePicture()
    }

    override fun startCamera() {
        cameraView.start()
    }

    override fun stopCamera() {
        cameraView.stop()
    }

    /**
     * Each of these getters reads the arguments Bundle again on every access. The !! throws if
     * newInstance was not used to supply the key.
     */
    private val phoneNumber: String
        get() = requireArguments().getString(EXTRA_PHONE_NUMBER)!!

    private val verifyOtpResponse: UpdatePrepaidVerifyOtpResponseCollection
        get() = requireArguments().getParcelable(EXTRA_NATION_WIDE)!!

    private val updateForm: UpdateProfileFormCollection
        get() = requireArguments().getParcelable(EXTRA_FORM_UPDATE)!!

    private val postcode: PrepaidPostcodeListCollection
        get() = requireArguments().getParcelable(EXTRA_POSTCODE)!!

    private val updatePrepaidConfig: UpdatePrepaidConfigResponse
        get() = requireArguments().getParcelable(EXTRA_UPDATE_PREPAID_CONFIG)!!

    /**
     * Despite its name, this only starts the presenter's image upload. It is reached from
     * showDetected and from onDialogResult.
     */
    private fun resetCameraPresenter() {
        cameraPresenter.uploadImage()
    }

    override fun showDetected() {
        resetCameraPresenter()
    }

    override fun showConfirmByRtr() {

        // Offers the user the choice to continue with a low-quality detection or retake the photo.
        // The dialog's answer comes back through onDialogResult.
        val dialog = CustomDialogBoxConfirm.Builder()
            .setTitle(R.string.face_detection_has_low_quality_title)
            .setMessage(R.string.face_detection_has_low_quality_message)
            .setPositiveText(R.string.continue_)
            .setNegativeText(R.string.retake)
            .build()

        // Targeting this fragment with request code 0 is what routes the dialog's callbacks to
        // onDialogAction and onDialogResult here.
        dialog.setTargetFragment(this, 0)
        dialog.setData(true)
        // If the fragment is not attached to a FragmentManager, the dialog is silently not shown.
        fragmentManager?.let { dialog.show(it, null) }
    }

    override fun showNotFound() {
        // Closes any open dialog first, so the toast is not left behind an earlier dialog.
        closeDialog()
        showMessage(getString(R.string.msg_face_card_mapping_not_found))
    }

    fun showMessage(message: String) {
        DialogHelper().makeToast(updatePrepaidActivity, message).show()
    }

    override fun showImage(
        optionalImage: UpdatePrepaidOptionalImage
    ) {

        // Forwards all five arguments together with the presenter's image to the preview step.
        // Each of these getters throws if its key is missing.
        val fragment =
            UpdatePrepaidPreviewImageFragment.create(
                phoneNumber,
                verifyOtpResponse,
                optionalImage, postcode, updateForm, updatePrepaidConfig)
        updatePrepaidActivity.replaceFragment(fragment)
    }

    /**
     * Casts the host activity on every access. This throws if the fragment is hosted elsewhere or
     * accessed while detached, when activity is null.
     */
    private val updatePrepaidActivity: UpdatePrepaidActivity
        get() = activity as UpdatePrepaidActivity

    companion object {
        private const val EXTRA_PHONE_NUMBER = "EXTRA_PHONE_NUMBER"
        private const val EXTRA_NATION_WIDE = "EXTRA_NATION_WIDE"
        private const val EXTRA_POSTCODE = "EXTRA_POSTCODE"
        private const val EXTRA_FORM_UPDATE = "EXTRA_FORM_UPDATE"
        private const val EXTRA_UPDATE_PREPAID_CONFIG = "EXTRA_UPDATE_PREPAID_CONFIG"

        /**
         * Packs the inputs under the keys that the private getters read back. Parameter order here
         * differs from the order used in UpdatePrepaidPreviewImageFragment.create.
         */
        fun newInstance(
            phoneNumber: String,
            updateForm: UpdateProfileFormCollection,
            transaction: UpdatePrepaidVerifyOtpResponseCollection,
            postCode: PrepaidPostcodeListCollection,
            updatePrepaidConfigResponse: UpdatePrepaidConfigResponse): UpdatePrepaidCameraFragment {

            val args = Bundle().also {
                it.putString(EXTRA_PHONE_NUMBER, phoneNumber)
                it.putParcelable(EXTRA_NATION_WIDE, transaction)
                it.putParcelable(EXTRA_NATION_WIDE, transaction)
                it.putParcelable(EXTRA_POSTCODE, postCode)
                it.putParcelable(EXTRA_FORM_UPDATE, updateForm)
                it.putParcelable(EXTRA_UPDATE_PREPAID_CONFIG, updatePrepaidConfigResponse)
            }

            return UpdatePrepaidCameraFragment().also {
                it.arguments = args
            }
        }
    }
    }
