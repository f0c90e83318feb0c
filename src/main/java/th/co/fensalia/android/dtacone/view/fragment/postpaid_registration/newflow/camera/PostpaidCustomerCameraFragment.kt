/*
 * Captures a photo of the customer's face and sends it to face detection before the registration
 * flow moves on to face recognition. A shutter tap calls takePicture on the CameraView. Tiny
 * compresses the returned JPEG bytes into a Bitmap, and FacePresenter.recognizeFace answers
 * through showDetected, showNotFound or showConfirmByRtr. Both a detection and a confirmed RTR
 * dialog replace this fragment with PostpaidFaceRecognitionFragment, which receives the four
 * Bundle arguments written by newInstance. The fragment drives its own LifecycleRegistry from
 * onResume and onPause, and a CameraPermissionObserver attached to that registry in onCreateView
 * reacts to those state changes.
 */
package th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.camera

import android.content.Context
import android.graphics.Bitmap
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
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.life_cycle.permission.CameraPermissionObserver
import th.co.fensalia.android.dtacone.model.bitmap.BitmapCollection
import th.co.fensalia.android.dtacone.model.mixpanel.postpaid.PostpaidMixpanelData
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidConfigResponse
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidValidateIdCardV2Request
import th.co.fensalia.android.dtacone.presenter.face.FacePresenter
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter
import th.co.fensalia.android.dtacone.view.activity.postpaid_registration.PostpaidRegistrationActivity
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.PostpaidFaceRecognitionFragment
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import unnamed.BaseFragment
import unnamed.CameraListener
import unnamed.DependencyInjector
import unnamed.DialogHelper
import unnamed.FaceDetectionCallbackBuilder
import unnamed.LifecycleState
import unnamed.MixpanelPostpaidPresenter
import unnamed.PermissionListener
import unnamed.PostpaidFragmentComponent

class PostpaidCustomerCameraFragment : BaseFragment(),
        // MARK: Derived View Interface
        LifecycleOwner,
        PermissionListener,
        CameraListener,
        FacePresenter.FaceView,
        CustomDialogBoxConfirm.ConfirmListener<Boolean>,
        MixpanelPostpaidPresenter.MixpanelPostpaidView {

    // MARK: Property Injection
    @Inject lateinit var faceDetectionPresenter: FacePresenter
    @Inject lateinit var mixpanelPostpaidPresenter: MixpanelPostpaidPresenter
    @Inject lateinit var cameraPermissionPresenter: CameraPermissionPresenter

    // MARK: Property
    // Lifecycle property related
    val initialState = LifecycleState.DEFAULT
    /**
     * Returns the fragment's own registry instead of the Fragment default, so observers added
     * through lifecycle, such as the permission observer, see only the states this class sets in
     * onResume and onPause.
     */
    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    // MARK: Property View
    @BindView(R.id.id_card_camera) lateinit var cameraView: CameraView
    @BindView(R.id.tv_camera_helper) lateinit var tvCameraHelper: TextView

    // MARK: Inner Property
    private val lifecycleRegistry = LifecycleRegistry(this)

    // MARK: Observer
    private lateinit var observer: CameraPermissionObserver

    companion object Factory {
        // MARK: Argument
        private const val EXTRA_POSTPAID_CONFIG = "EXTRA_POSTPAID_CONFIG"
        private const val EXTRA_ID_NUMBER_DATA = "EXTRA_ID_NUMBER_DATA"
        private const val EXTRA_ID_CARD_DATA = "EXTRA_ID_CARD_DATA"
        private const val EXTRA_MIXPANEL_DATA = "EXTRA_MIXPANEL_DATA"

        fun newInstance(postpaidConfig: PostpaidConfigResponse,
                        postpaidIdNumber: PostpaidValidateIdCardV2Request,
                        idCardInformation: IdCardInformationCollection? = null,
                        mixpanelData: PostpaidMixpanelData
        ): PostpaidCustomerCameraFragment {
            // The arguments are kept in a Bundle so they survive fragment recreation, and the
            // getters in the Bundle section read them back.
            val args = createArgument(postpaidConfig, postpaidIdNumber, idCardInformation, mixpanelData)
            val fragment = PostpaidCustomerCameraFragment()
            fragment.arguments = args
            return fragment
        }

        private fun createArgument(postpaidConfig: PostpaidConfigResponse,postpaidIdNumber: PostpaidValidateIdCardV2Request,idCardInformation: IdCardInformationCollection? = null,mixpanelData: PostpaidMixpanelData): Bundle {
            return Bundle().apply {
                putParcelable(EXTRA_POSTPAID_CONFIG, postpaidConfig)
                putParcelable(EXTRA_ID_NUMBER_DATA, postpaidIdNumber)
                // idCardInformation may be null; putParcelable stores that null, and the
                // idCardInformation getter then returns null without throwing.
                putParcelable(EXTRA_ID_CARD_DATA, idCardInformation)
                putParcelable(EXTRA_MIXPANEL_DATA, mixpanelData)
            }
        }
    }

    // MARK: Lifecycle Override
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must run before the two attachView calls, because the presenters are lateinit
        // and reading them earlier throws UninitializedPropertyAccessException.
        DependencyInjector.getComponent(activity, PostpaidFragmentComponent::class.java).inject(this)

        faceDetectionPresenter.attachView(this)
        mixpanelPostpaidPresenter.attachView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val rootView = inflater.inflate(R.layout.fragment_postpaid_camera, container, false).apply {
            // bind view
            ButterKnife.bind(this@PostpaidCustomerCameraFragment, this)
        }

        // initial state view
        tvCameraHelper.text = getString(R.string.text_face_guide)

        // add permission observer
        setupPermissionObserver()
        // configureCamera reads the bound cameraView, so it must follow ButterKnife.bind; the
        // observer is registered first, so it is in place before onResume moves the registry to
        // RESUMED.
        configureCamera()

        return rootView
    }

    override fun onDestroy() {
        // The presenter is released before the superclass teardown runs.
        faceDetectionPresenter.dispose()
        super.onDestroy()
    }

    override fun onPause() {
        // Dropping back to STARTED makes the registry dispatch ON_PAUSE to its observers, and
        // doing it before super.onPause lets them react first.
        lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // On the first resume the registry is still INITIALIZED, so setting RESUMED dispatches
        // ON_CREATE, ON_START and ON_RESUME in that order; after a pause only ON_RESUME is
        // dispatched.
        lifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED)
    }

    // MARK: Error Dialog
    private fun showErrorDialog(message: String) {
        // registrationActivity is null when the host is not a PostpaidRegistrationActivity or the
        // fragment is detached, and that null is passed to makeToast as it is.
        val errorDialog = DialogHelper().makeToast(registrationActivity, message)
        errorDialog.show()
    }

    // MARK: PermissionListener Override
    override fun onStepSelected(step: Int) {}

    // MARK: CameraListener Override
    override fun startCamera() {
        this.cameraView.start()
    }

    override fun stopCamera() {
        this.cameraView.stop()
    }

    // MARK: FaceView Override
    override fun showDetected() {
        // go to face recognition page
        registrationActivity?.replaceFragmentWithTag(
                PostpaidFaceRecognitionFragment.newInstance(
                        postpaidConfig,
                        idNumberData,
                        mixpanelData,
                        idCardInformation
                ),
                null
        )
        // The event is tracked after the navigation request, with the same mixpanelData that is
        // passed forward.
        mixpanelPostpaidPresenter.trackEvent("Capture customer face", mixpanelData)
    }

    override fun showNotFound() {
        val message = getString(R.string.camera_sorry_face_not_found)
        showErrorDialog(message)
    }

    // MARK: CameraListener Override Function
    override fun onPictureTaken(byte: ByteArray) {
        // compress image to bitmap for face detection
        Tiny.getInstance().source(byte).asBitmap().compress { isSuccess, bitmap, throwable ->
            if (!isSuccess || bitmap == null) {
                // A failed compression and a null bitmap both show an error. The throwable's
                // localized message is used when there is one; otherwise the face-not-found text
                // is shown.
                showErrorDialog(throwable?.localizedMessage ?: getString(R.string.camera_sorry_face_not_found))
            } else {
                // isSuccess is true and bitmap is non-null on this branch, and only the bitmap
                // reaches the presenter.
                sendCompareImage(isSuccess, bitmap, throwable)
            }
        }
    }

    // MARK: Other Override Function
    override fun onDialogConfirmed(requestCode: Int, value: Boolean?) {
        // Confirming the RTR dialog takes the same route as showDetected without a detection
        // result; requestCode and value are ignored.
        registrationActivity?.replaceFragmentWithTag(
                PostpaidFaceRecognitionFragment.newInstance(
                        postpaidConfig,
                        idNumberData,
                        mixpanelData,
                        idCardInformation
                ),
                null
        )
        mixpanelPostpaidPresenter.trackEvent("Capture customer face", mixpanelData)
    }

    override fun showConfirmByRtr() {
        val builder = CustomDialogBoxConfirm.CustomDialogBoxConfirmBuilder()
        val customDialogBoxConfirm = builder
                .setTitle(R.string.ntc_title_ntc)
                .setMessage(R.string.error_rtr_allow)
                .setPositiveButton(R.string.button_device_skip)
                .setNegativeButton(R.string.button_device_retry)
                .build()
        // The dialog carries true as its data and targets this fragment with request code 0; this
        // fragment implements ConfirmListener<Boolean>, which matches that Boolean data.
        customDialogBoxConfirm.setData(true)
        customDialogBoxConfirm.setTargetFragment(this, 0)
        // When the fragment is not attached, fragmentManager is null and no dialog is shown.
        fragmentManager?.let { customDialogBoxConfirm.show(it, null) }
    }

    // MARK: GetX
    override fun getScreenName(): String {
        return "Postpaid: ICamera"
    }

    // MARK: Helper Function
    private fun sendCompareImage(isSuccess: Boolean, bitmap: Bitmap, throwable: Throwable?) {
        // The image is wrapped under the fixed name compare.jpg before recognition; the ID card
        // camera uses idcard.jpg for the same presenter call.
        val bitmapCollection = BitmapCollection("compare.jpg", bitmap)
        faceDetectionPresenter.recognizeFace(bitmapCollection)
    }

    private fun setupPermissionObserver() {
        // onCreateView can run again when the view is recreated, for example on return from the
        // back stack, so any previous observer is removed first and only one stays registered.
        if (::observer.isInitialized) lifecycle.removeObserver(observer)
        observer = CameraPermissionObserver(cameraPermissionPresenter, this, registrationActivity)
        lifecycle.addObserver(observer)
    }

    // MARK: Gesture Function Input View
    @OnClick(
            R.id.btn_take_face_id_preview,
            R.id.btn_take_face_id_photo
    )
    fun onTakePhoto() {
        this.cameraView.takePicture()
    }

    // MARK: Bundle
    private val postpaidConfig: PostpaidConfigResponse
        get() = arguments!!.getParcelable(EXTRA_POSTPAID_CONFIG)!!

    /**
     * arguments!! throws when the fragment was created without arguments, and the trailing !!
     * throws when an entry is missing; each access reads the Bundle again instead of caching the
     * value.
     */
    private val idNumberData: PostpaidValidateIdCardV2Request
        get() = arguments!!.getParcelable(EXTRA_ID_NUMBER_DATA)!!

    /**
     * There is no trailing !! here, so a missing or null ID card entry yields null, matching the
     * optional newInstance parameter.
     */
    private val idCardInformation: IdCardInformationCollection?
        get() = arguments!!.getParcelable(EXTRA_ID_CARD_DATA)

    private val mixpanelData: PostpaidMixpanelData
        get() = arguments!!.getParcelable(EXTRA_MIXPANEL_DATA)!!

    // MARK: Nullable Getter Link all layer
    private val registrationActivity: PostpaidRegistrationActivity?
        get() = (activity as? PostpaidRegistrationActivity)

    // MARK: Helper Method
    private fun configureCamera() {
        // The callback is built around this fragment as its CameraListener and added to the
        // CameraView, once for each onCreateView call.
        val builder = FaceDetectionCallbackBuilder(this)
        val faceDetectionCallback = builder.callback
        this.cameraView.addCallback(faceDetectionCallback)
    }
}
