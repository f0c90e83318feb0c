/*
 * Takes the customer's face photo and, once face detection succeeds, opens
 * PrepaidCompareImageFragment with the config, tracking data and card id this fragment was created
 * with. A take-photo button calls takePicture, and the bytes reaching onPictureTaken are
 * compressed with Tiny and passed to face detection as "compare.jpg". When no face is found, a
 * toast is shown; the confirmation dialog's result also leads to the compare screen. A private
 * LifecycleRegistry, moved only in onResume and onPause, drives the camera permission observer
 * that onCreateView sets up.
 */
package th.co.fensalia.android.dtacone.view.fragment.prepaid.camera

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
import th.co.fensalia.android.dtacone.model.mixpanel.prepaid.PrepaidMixpanelData
import th.co.fensalia.android.dtacone.model.prepaid.PrepaidConfig
import th.co.fensalia.android.dtacone.presenter.face.FacePresenter
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter
import th.co.fensalia.android.dtacone.view.activity.prepaid.PrepaidActivity
import th.co.fensalia.android.dtacone.view.fragment.prepaid.face_recognition.PrepaidCompareImageFragment
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm

import unnamed.BaseFragment
import unnamed.CameraCallbackHolder
import unnamed.CameraListener
import unnamed.CameraType
import unnamed.Injector
import unnamed.PermissionListener
import unnamed.PrepaidView
import unnamed.ToastFactory

class PrepaidCustomerCameraFragment : BaseFragment(),
    LifecycleOwner,
    PermissionListener,
    CameraListener,
    FacePresenter.FaceView,
    CustomDialogBoxConfirm.ConfirmListener<Boolean> {

    companion object {
        fun newInstance(
            nationWideCollection: PrepaidConfig,
            data: PrepaidMixpanelData?,
            cardId: String?
        ): PrepaidCustomerCameraFragment {
            // cardId may be null; it is stored as is and forwarded unchanged to the compare
            // screen.
            val bundle = Bundle().apply {
                putParcelable("EXTRA_MIXPANEL_DATA", data)
                putParcelable("EXTRA_NATION_WIDE_DATA", nationWideCollection)
                putString("EXTRA_CARD_ID", cardId)
            }
            return PrepaidCustomerCameraFragment().apply {
                arguments = bundle
            }
        }
    }

    @Inject
    lateinit var faceDetectionPresenter: FacePresenter

    @Inject
    lateinit var cameraPermissionPresenter: CameraPermissionPresenter

    @BindView(R.id.cv_customer)
    lateinit var cameraView: CameraView

    @BindView(R.id.tv_camera_helper)
    lateinit var tvCameraHelper: TextView

    /**
     * Hard cast, so it throws when the host is any other activity or when no activity is attached.
     */
    private val prepaidActivity: PrepaidActivity
        get() = activity as PrepaidActivity

    /**
     * Throws if the arguments or the config entry are missing.
     */
    private val prepaidConfig: PrepaidConfig
        get() = arguments!!.getParcelable("EXTRA_NATION_WIDE_DATA")!!

    private val mixpanelData: PrepaidMixpanelData?
        get() = arguments!!.getParcelable("EXTRA_MIXPANEL_DATA")

    private val cardId: String?
        get() = arguments!!.getString("EXTRA_CARD_ID")

    lateinit var observer: CameraPermissionObserver
    private val cameraType = CameraType.CUSTOMER
    /**
     * Starts INITIALIZED, and onDestroy does not move it, so it stays at whatever state onResume
     * or onPause last set.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    ////////////////////////////////////////////////////////////////////////////////////////////

    override fun getScreenName(): String {
        return "Prepaid : Customer ICamera"
    }

    //////////////////////////////////////////////////////////////////////////////////////////////

    override fun stopCamera() {
        cameraView.stop()
    }

    override fun startCamera() {
        cameraView.start()
    }

    //////////////////////////////////////////////////////////////////////////////////////////////

    fun onDeleteResult(sequence: Int) {
    }

    //////////////////////////////////////////////////////////////////////////////////////////////

    override fun showDetected() {
        // Forwards the stored config, tracking data and card id unchanged.
        prepaidActivity
            .replaceFragmentWithBackStack(
                PrepaidCompareImageFragment.newInstance(
                    prepaidConfig,
                    mixpanelData = mixpanelData,
                    cardId = cardId
                )
            )
    }

    override fun showNotFound() {
        // Despite the helper's name, the message is shown as a toast.
        showErrorDialog(getString(R.string.camera_sorry_face_not_found))
    }

    override fun showConfirmByRtr() {
        CustomDialogBoxConfirm.CustomDialogBoxConfirmBuilder()
            .setMessage(R.string.message_confirm_by_rtr)
            .setPositiveText(R.string.confirm)
            .setNegativeText(R.string.switch_reader)
            .setTitle(R.string.id_card_confirm)
            .build().apply {
                // The dialog carries true as its value and request code 0, but onDialogResult
                // reads neither.
                setValue(true)
                setTargetFragment(this@PrepaidCustomerCameraFragment, 0)
                fragmentManager?.let {
                    show(it, null)
                }
            }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.fragment_prepaid_customer_camera,
            container,
            false
        )
        ButterKnife.bind(this, view)
        // Runs after ButterKnife.bind, because tvCameraHelper is only assigned by binding.
        tvCameraHelper.text = getString(R.string.message_take_photo_customer_description)
        setupPermissionObserver()
        // Also after bind, since attachCameraCallback reads the bound cameraView.
        attachCameraCallback()
        return view
    }

    //////////////////////////////////////////////////////////////////////////////////////////////

    override fun onPause() {
        // Dropping to STARTED delivers ON_PAUSE to the permission observer; nothing else here
        // stops the camera.
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
        super.onPause()
    }

    override fun onDestroy() {
        faceDetectionPresenter.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // On the first resume, the observer added in onCreateView receives ON_CREATE, ON_START and
        // ON_RESUME in turn.
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    override fun onPictureTaken(bytes: ByteArray) {
        Tiny
            .getInstance()
            .source(bytes)
            .asBitmap()
            .compress { _: Boolean, bitmap: Bitmap?, _: Throwable? ->
                faceDetectionPresenter.recognizeFace(BitmapCollection("compare.jpg", bitmap))
            }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The presenter is used right after this call, so it has to have filled the @Inject
        // fields, or the lateinit access throws.
        Injector
            .get(activity, PrepaidView::class.java)
            .showCustomerCamera(this)
        faceDetectionPresenter.attachView(this)
    }

    /**
     * Any result, whatever its sequence or data, opens the compare screen, just as showDetected
     * does.
     */
    override fun onDialogResult(sequence: Int, data: Boolean?) {
        prepaidActivity
            .replaceFragmentWithBackStack(
                PrepaidCompareImageFragment.newInstance(
                    prepaidConfig,
                    mixpanelData = mixpanelData,
                    cardId = cardId
                )
            )
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////

    private fun attachCameraCallback() {
        // Wraps this fragment, as CameraListener, in a holder whose callback is then registered on
        // cameraView.
        val camera = CameraCallbackHolder(this)
        cameraView.addCallback(camera.callback)
    }

    private fun showErrorDialog(string: String) {
        ToastFactory().makeToast(prepaidActivity, string).show()
    }

    @OnClick(R.id.iv_take_photo, R.id.btn_take_photo)
    fun onTakePhoto() {
        cameraView.takePicture()
    }

    /**
     * Setup for camera permission
     */
    private fun setupPermissionObserver() {
        // Removes the observer left by an earlier onCreateView before replacing it, so a recreated
        // view does not leave two observers on the registry.
        if (::observer.isInitialized) lifecycle.removeObserver(observer)
        observer = CameraPermissionObserver(
                permissionPresenter = cameraPermissionPresenter,
                activityLifecycleOwner = this,
                activityContext = prepaidActivity)
        lifecycle.addObserver(observer)
    }
}
