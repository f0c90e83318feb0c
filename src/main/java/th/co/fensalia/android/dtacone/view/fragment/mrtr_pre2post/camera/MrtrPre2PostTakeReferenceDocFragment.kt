/*
 * Runs the camera screen for a reference document and hands each captured image to
 * MrtrPre2PostReferencePreviewFragment. The bytes travel through the activity-scoped
 * MrtrPre2PostViewModel: written here before the preview is shown, read by the preview in its
 * onCreate. Presenters are injected and attached in onAttach, camera permission is requested in
 * onViewCreated, and the camera view is started in onResume and stopped in onPause only when no
 * runtime permission is needed. The EXTRA_IS_FROM_SUMMARY flag is forwarded to the preview so it
 * can return to the summary screen.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.camera

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.google.android.cameraview.CameraView

import javax.inject.Inject

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.updateprepaid.UpdatePrepaidOptionalImage
import th.co.fensalia.android.dtacone.presenter.face.FacePresenter
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter
import th.co.fensalia.android.dtacone.presenter.updateprepaid.UpdatePrepaidCameraPresenter
import th.co.fensalia.android.dtacone.view.activity.mrtr_pre2post.MrtrPre2PostActivity
import th.co.fensalia.android.dtacone.viewmodel.mrtr_pre2post.MrtrPre2PostViewModel
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm

import unnamed.BaseFragment
import unnamed.ComponentInterface
import unnamed.DependencyInjector
import unnamed.DialogHelper
import unnamed.FaceDetectionCallbackBuilder
import unnamed.LifecycleState
import unnamed.PermissionListener
import unnamed.PermissionUtils
import unnamed.PrePostViewModelFactory
import androidx.lifecycle.LifecycleOwner
import unnamed.CameraListener
import androidx.lifecycle.ViewModelProviders

class MrtrPre2PostTakeReferenceDocFragment : BaseFragment(),

    LifecycleOwner,
    PermissionListener,
    CameraListener,
    FacePresenter.FaceView,
    UpdatePrepaidCameraPresenter.View,
    CameraPermissionPresenter.CameraPermissionView,
    CustomDialogBoxConfirm.ConfirmListener<Boolean> {
    
    @BindView(R.id.camera) lateinit var cameraView: CameraView
    
    @Inject lateinit var cameraPermissionPresenter: CameraPermissionPresenter
    @Inject lateinit var cameraPresenter: UpdatePrepaidCameraPresenter
    @Inject lateinit var mrtrPre2PostViewModelFactory: PrePostViewModelFactory
    
    lateinit var mrtrPre2PostViewModel: MrtrPre2PostViewModel

    private val cameraMode = LifecycleState.DEFAULT

    private var isFromSummary = false

    /**
     * Holds the ButterKnife binding from onCreateView so onDestroyView can release the bound
     * views.
     */
    private var unbinder: Unbinder? = null
    
    /**
     * Casts on every read, so it throws if the fragment is detached or hosted by another activity.
     */
    val mrtrPre2PostActivity: MrtrPre2PostActivity
        get() = (activity as MrtrPre2PostActivity)
    
    override fun getScreenName(): String = "Update Prepaid : ICamera"
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Without arguments the flag keeps its default of false.
        arguments?.getBoolean("EXTRA_IS_FROM_SUMMARY", false)?.let { isFromSummary = it }
        
        // Same owner and view model class as the preview fragment, so both get one shared
        // instance.
        activity?.let {
            mrtrPre2PostViewModel = ViewModelProviders.of(it, mrtrPre2PostViewModelFactory).get(
                MrtrPre2PostViewModel::class.java
            )
        }   
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_update_prepaid_take_reference_doc, container, false)
        unbinder = ButterKnife.bind(this, view)

        return view
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Permission is requested only when PermissionUtils reports it is needed; the camera
        // callback is added either way.
        checkCameraPermission()
        addCameraCallback()
    }
    
    override fun onAttach(context: Context) {
        super.onAttach(context)
        DependencyInjector
            .get(activity, ComponentInterface::class.java)
            .inject(this)
        // Must follow inject, since attachView is called on lateinit presenters that only inject
        // sets.
        cameraPermissionPresenter.attachView(this)
        cameraPresenter.attachView(this)
    }
    
    override fun onDestroyView() {
        // Nulling the reference means a later call finds nothing to unbind.
        unbinder?.unbind()
        unbinder = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        cameraPermissionPresenter.dispose()
        cameraPresenter.dispose()
        super.onDestroy()
    }
    
    override fun showLoading() = super<BaseFragment>.showLoading()

    override fun hideLoading() = super<BaseFragment>.hideLoading()

    override fun startCamera() {
        cameraView.start()
    }
    
    override fun stopCamera() {
        cameraView.stop()
    }
    
    override fun showPermissionGranted() {
    
    }
    
    /**
     * Denial only shows a toast; the screen stays open.
     */
    override fun showPermissionDenied() {
        DialogHelper().makeToast(
            activity, getString(R.string.camera_permission_denied)
        ).show()
    }
    
    fun checkCameraPermission() {
        if (PermissionUtils.needsCameraPermission()) {
            cameraPermissionPresenter.requestCameraPermission()
        }
    }
    
    fun addCameraCallback() {
        cameraView.addCallback(FaceDetectionCallbackBuilder(this).callback)
    }
    
    fun onCameraClosed() {
    }
    
    override fun showNotFound() {
    }
    
    override fun showDetected() {
    }

    override fun showConfirmByRtr() {}

    override fun showImage(optionalImage: UpdatePrepaidOptionalImage) {}
    
    fun navigateBack() {
        // Calls BaseFragment's onAction directly, skipping the empty override in this class.
        super.onAction()
    }
    
    /**
     * Every captured image goes straight to the preview, with no check here.
     */
    override fun onPictureTaken(imageBytes: ByteArray) {
        navigateToPreview(imageBytes)
    }
    
    override fun onAction() {
    
    }
    
    /**
     * Both buttons take a picture the same way.
     */
    @OnClick(
        R.id.btn_take_photo,
        R.id.btn_go_to_move_closer
    )
    fun onTakePhoto() {
        cameraView.takePicture()
    }
    
    fun navigateToPreview(imgByte: ByteArray) {
        // Must run before the replace, because the new preview reads the photo from the view model
        // in its onCreate.
        mrtrPre2PostViewModel.writePhoto(imgByte)
        
        if (!isFromSummary) {
            mrtrPre2PostActivity.replaceFragment(
                MrtrPre2PostReferencePreviewFragment.newInstance(),
                MrtrPre2PostReferencePreviewFragment::class.simpleName
            )
        } else {
            // No bytes are passed; the preview gets true for EXTRA_IS_FROM_SUMMARY, so its
            // navigateNext pops back to the summary entry.
            mrtrPre2PostActivity.replaceFragment(
                MrtrPre2PostReferencePreviewFragment.newInstanceWithArgs(null, true),
                MrtrPre2PostReferencePreviewFragment::class.simpleName
            )
        }
    }
    
    override fun onResume() {
        super.onResume()
        // When runtime permissions are needed the camera is not started here and is left to the
        // startCamera override.
        if (!PermissionUtils.needsRuntimePermission()) {
            startCamera()
        }
    }
    
    override fun onPause() {
        // Stops the camera under the same condition onResume used to start it.
        if (!PermissionUtils.needsRuntimePermission()) {
            stopCamera()
        }
        super.onPause()
    }

    override fun onCancel() {}

    /**
     * Any request-coded cancel navigates back; the request code is not checked.
     */
    override fun onCancel(requestCode: Int) {
        navigateBack()
    }

    fun onCardSelected(requestCode: Int, data: Boolean) {}

    companion object {
        fun newInstance(): MrtrPre2PostTakeReferenceDocFragment =
            MrtrPre2PostTakeReferenceDocFragment()

        /**
         * Only the summary flag is stored; newInstance sets no arguments, which onCreate treats as
         * false.
         */
        fun newInstanceWithArgs(isFromSummary: Boolean): MrtrPre2PostTakeReferenceDocFragment {
            val args = Bundle()
            args.putBoolean("EXTRA_IS_FROM_SUMMARY", isFromSummary)
            val fragment = MrtrPre2PostTakeReferenceDocFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
