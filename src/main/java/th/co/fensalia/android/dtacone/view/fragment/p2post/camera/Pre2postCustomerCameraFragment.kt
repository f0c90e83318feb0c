/*
 * Captures the customer's face photo and sends it to face recognition. A LifecycleRegistry owned
 * by the fragment is moved through states in onStart, onResume, onPause and onStop. A
 * CameraPermissionObserver watches that registry, and it is built from the permission presenter,
 * this fragment and the host activity; startCamera and stopCamera start and stop the CameraView.
 * Either button calls takePicture. The JPEG that comes back is compressed by Tiny, wrapped in a
 * BitmapCollection named "compare.jpg" and passed to FacePresenter.recognizeFace. The presenter's
 * view callbacks then either show a toast, open Pre2postFaceRecognitionFragment, or ask through a
 * dialog before opening that same fragment.
 */
package th.co.fensalia.android.dtacone.view.fragment.p2post.camera

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.google.android.cameraview.CameraView
import com.zxy.tiny.Tiny
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.life_cycle.permission.CameraPermissionObserver
import th.co.fensalia.android.dtacone.model.bitmap.BitmapCollection
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.p2post.config.Pre2PostConfigResponse
import th.co.fensalia.android.dtacone.model.postpaid.PackageSet
import th.co.fensalia.android.dtacone.model.postpaid.recommend_package.PackagesItem
import th.co.fensalia.android.dtacone.presenter.face.FacePresenter
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter
import th.co.fensalia.android.dtacone.view.activity.p2post.Pre2PostActivity
import th.co.fensalia.android.dtacone.view.fragment.p2post.Pre2postFaceRecognitionFragment
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import unnamed.BaseFragment
import unnamed.CameraCallbackHolder
import unnamed.FragmentComponent
import unnamed.Injector
import androidx.lifecycle.LifecycleRegistry
import unnamed.LifecycleState
import androidx.lifecycle.LifecycleOwner
import unnamed.SimActivationScanView
import unnamed.CameraListener
import unnamed.ToastFactory

class Pre2postCustomerCameraFragment : BaseFragment(), LifecycleOwner, SimActivationScanView,
    CameraListener, FacePresenter.FaceView, CustomDialogBoxConfirm.ConfirmListener<Boolean> {

    val defaultState: LifecycleState = LifecycleState.INITIALIZED

    @Inject
    lateinit var faceDetectionPresenter: FacePresenter

    @Inject
    lateinit var cameraPermissionPresenter: CameraPermissionPresenter

    @BindView(R.id.cameraView)
    lateinit var cameraView: CameraView

    @BindView(R.id.tvCameraHelper)
    lateinit var tvCameraHelper: TextView

    /**
     * This is replaced on every onCreateView by setupPermissionObserver, so the current view's
     * observer is the only one registered.
     */
    private lateinit var observer: CameraPermissionObserver

    /**
     * getLifecycle returns this registry, so the permission observer follows only the states set
     * here: STARTED in onStart and onPause, RESUMED in onResume, and CREATED in onStop.
     */
    private val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    override fun getScreenName(): String {
        return "Pre2post: ICamera"
    }

    /**
     * Injection must happen before attachView, because faceDetectionPresenter is lateinit.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        Injector
            .get(activity, FragmentComponent::class.java)
            .inject(this)

        faceDetectionPresenter.attachView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_pre2post_customer_camera, container, false)
        ButterKnife.bind(this, view)

        tvCameraHelper.text = getString(R.string.pre2post_icamera_title_shoot_face)

        setupPermissionObserver()
        setupCameraListener()

        return view
    }

    override fun onDestroy() {
        faceDetectionPresenter.dispose()
        super.onDestroy()
    }

    /**
     * Both buttons do the same thing. The result arrives asynchronously in onPictureTaken, not
     * here.
     */
    @OnClick(R.id.btnScan, R.id.btnShoot)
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
     * Compression runs through Tiny's callback, so onImageCompressed is called later rather than
     * inside this method.
     */
    override fun onPictureTaken(jpeg: ByteArray) {
        Tiny.getInstance().source(jpeg).asBitmap().compress { isSuccess: Boolean, bitmap: Bitmap?, t: Throwable? ->
            onImageCompressed(isSuccess, bitmap, t)
        }
    }

    private fun onImageCompressed(isSuccess: Boolean, bitmap: Bitmap?, throwable: Throwable?) {
        // A failure shows a toast only when the throwable carries a localized message. Otherwise
        // it returns silently and the user stays on the camera to shoot again.
        if (!isSuccess || bitmap == null) {
            throwable?.localizedMessage?.let { showErrorDialog(it) }
            return
        }
        // Every capture goes to the presenter under the same name, "compare.jpg".
        val collection = BitmapCollection("compare.jpg", bitmap)
        faceDetectionPresenter.recognizeFace(collection)
    }

    /**
     * Declining the bypass dialog does nothing, so the user stays on the camera screen.
     */
    override fun onDialogCancel(requestCode: Int) {
    }

    private fun setupCameraListener() {
        cameraView.addCallback(CameraCallbackHolder(this).callback)
    }

    private fun setupPermissionObserver() {
        // When the view is recreated, the previous observer is removed first. Without this, two
        // observers would watch the same registry and react to each state change twice.
        if (::observer.isInitialized) lifecycle.removeObserver(observer)
        observer = CameraPermissionObserver(cameraPermissionPresenter, this, pre2PostActivity)
        lifecycle.addObserver(observer)
    }

    /**
     * STARTED is set before super.onStart, so the observer sees the state move before the
     * fragment's own start work runs.
     */
    override fun onStart() {
        lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED)
        super.onStart()
    }

    /**
     * RESUMED is set only after super.onResume has finished.
     */
    override fun onResume() {
        super.onResume()
        lifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED)
    }

    /**
     * The state drops back to STARTED before super.onPause runs, the reverse of the order in
     * onResume.
     */
    override fun onPause() {
        lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED)
        super.onPause()
    }

    /**
     * CREATED is set before super.onStop. Nothing in this class moves the registry to DESTROYED.
     */
    override fun onStop() {
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED)
        super.onStop()
    }

    /**
     * The dialog's request code 0 and value true are passed back to onDialogConfirm, which ignores
     * both and always calls navigateToRtr.
     */
    override fun showConfirmByRtr() {
        val builder = CustomDialogBoxConfirm.CustomDialogBoxConfirmBuilder()
        val dialog = builder
            .setTitle(R.string.pre2post_dialog_bypass_title)
            .setMessage(R.string.pre2post_dialog_bypass_message)
            .setPositiveButton(R.string.pre2post_dialog_bypass_btn_confirm)
            .setNegativeButton(R.string.pre2post_dialog_bypass_btn_fail)
            .build()

        dialog.setTargetFragment(this, 0)
        dialog.setValue(true)
        fragmentManager?.let { dialog.show(it, null) }
    }

    override fun showNotFound() {
        val msg = getString(R.string.camera_sorry_face_not_found)
        showErrorDialog(msg)
    }

    /**
     * This builds the same fragment with the same arguments as navigateToRtr. A detected face and
     * a confirmed bypass therefore end on the same screen.
     */
    override fun showDetected() {
        val fragment = Pre2postFaceRecognitionFragment.newInstance(
            pre2PostConfig,
            phoneNumber,
            otp,
            idCardInformationCollection,
            packageSet,
            recommendPackage,
            idType,
            transactionId
        )
        pre2PostActivity.replaceFragmentWithBackStack(fragment, null)
    }

    override fun onDialogConfirm(requestCode: Int, value: Boolean?) {
        navigateToRtr()
    }

    private fun navigateToRtr() {
        val fragment = Pre2postFaceRecognitionFragment.newInstance(
            pre2PostConfig,
            phoneNumber,
            otp,
            idCardInformationCollection,
            packageSet,
            recommendPackage,
            idType,
            transactionId
        )
        pre2PostActivity.replaceFragmentWithBackStack(fragment, null)
    }

    /**
     * Despite the name, the message is shown as a toast made for the host activity, not as a
     * dialog.
     */
    private fun showErrorDialog(message: String) {
        val toast = ToastFactory().makeToast(pre2PostActivity, message)
        toast.show()
    }

    companion object {

        /**
         * The ID card collection and idType may be null. Pre2PostPreviewCameraFragment passes null
         * for both, and they are handed on unchanged to Pre2postFaceRecognitionFragment.
         */
        fun newInstance(
            pre2PostConfigResponse: Pre2PostConfigResponse,
            phoneNumber: String,
            otp: String,
            idCardInformationCollection: IdCardInformationCollection?,
            packageSet: PackageSet?,
            recommendPackage: PackagesItem?,
            idType: String?,
            transactionId: String?
        ): Pre2postCustomerCameraFragment {
            val bundle = Bundle()
            val fragment = Pre2postCustomerCameraFragment()
            bundle.putParcelable("EXTRA_PRE2POST_CONFIG", pre2PostConfigResponse)
            bundle.putString("EXTRA_PHONE_NUMBER", phoneNumber)
            bundle.putString("EXTRA_OTP", otp)
            bundle.putParcelable("EXTRA_ID_CARD_DATA", idCardInformationCollection)
            bundle.putParcelable("EXTRA_PACKAGE", packageSet)
            bundle.putParcelable("EXTRA_RECOMMEND_PACKAGE", recommendPackage)
            bundle.putString("EXTRA_ID_TYPE", idType)
            bundle.putString("EXTRA_TRANSACTIONID", transactionId)

            fragment.arguments = bundle
            return fragment
        }

    }

    private val pre2PostActivity: Pre2PostActivity
        get() = activity as Pre2PostActivity

    /**
     * Each access reads the arguments again. arguments!! throws if the fragment was created
     * without newInstance, and the trailing !! throws if the config key is missing.
     */
    val pre2PostConfig: Pre2PostConfigResponse
        get() = arguments!!.getParcelable("EXTRA_PRE2POST_CONFIG")!!

    val phoneNumber: String
        get() = arguments!!.getString("EXTRA_PHONE_NUMBER")!!

    val otp: String
        get() = arguments!!.getString("EXTRA_OTP")!!

    val transactionId: String?
        get() = arguments!!.getString("EXTRA_TRANSACTIONID")

    val idCardInformationCollection: IdCardInformationCollection?
        get() = arguments!!.getParcelable("EXTRA_ID_CARD_DATA")

    val recommendPackage: PackagesItem?
        get() = arguments!!.getParcelable("EXTRA_RECOMMEND_PACKAGE")

    val packageSet: PackageSet?
        get() = arguments!!.getParcelable("EXTRA_PACKAGE")

    val idType: String?
        get() = arguments!!.getString("EXTRA_ID_TYPE")

}
