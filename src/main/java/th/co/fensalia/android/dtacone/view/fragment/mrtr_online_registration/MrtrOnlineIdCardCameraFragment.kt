/*
 * Runs the ID card photo step: a camera preview, shutter controls, and a chain of presenters that
 * turn a captured picture into a card label stored on the host activity's view model. A taken
 * picture is compressed to a bitmap and passed to face detection under the name "idcard.jpg". When
 * the face presenter calls showDetected, the OCR presenter is asked to read that same name. Both a
 * returned card ID and an OCR error store a label and move on to the preview fragment. Presenters
 * are injected and attached in onAttach, and the face and permission presenters are released in
 * onDestroy. The camera is started and stopped in onResume and onPause behind the same permission
 * check, and the host's window background and toolbar are adjusted for this screen.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_online_registration

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.cameraview.CameraView
import com.zxy.tiny.Tiny
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.bitmap.BitmapCollection
import th.co.fensalia.android.dtacone.presenter.face.FacePresenter
import th.co.fensalia.android.dtacone.presenter.prepaid.OCRPresenter
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter
import th.co.fensalia.android.dtacone.view.activity.mrtr_online_registration.MrtrOnlineRegistrationActivity
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import unnamed.FragmentComponent
import unnamed.BaseFragment
import unnamed.CameraCallbackHolder
import unnamed.CameraListener
import unnamed.ClickUtils
import unnamed.Injector
import unnamed.MvpView
import unnamed.PermissionUtils
import unnamed.SimActivationScanView
import unnamed.ToastFactory

/**
 * Implements the view interfaces of three presenters plus the camera and confirm-dialog callbacks,
 * so each presenter and the dialog call back into this fragment directly.
 */
class MrtrOnlineIdCardCameraFragment : BaseFragment(),
    MvpView, SimActivationScanView, CameraListener, FacePresenter.FaceView,
    CustomDialogBoxConfirm.ConfirmListener<Boolean>, OCRPresenter.View2,
    CameraPermissionPresenter.CameraPermissionView {


    private lateinit var toolbar: Toolbar
    private lateinit var tvToolbar: TextView

    /**
     * Casts on every access, so the host must be MrtrOnlineRegistrationActivity.
     */
    private val registrationActivity
        get() = activity as MrtrOnlineRegistrationActivity
    private val viewModel get() = registrationActivity.viewModel

    private lateinit var cameraview: CameraView
    private lateinit var tvCameraHelper: DtacFontTextView
    private lateinit var circleTakePhoto: RelativeLayout
    private lateinit var btnTakePhoto: DtacFontButton

    @Inject
    lateinit var faceDetectionPresenter: FacePresenter

    @Inject
    lateinit var cameraPermissionPresenter: CameraPermissionPresenter

    @Inject
    lateinit var ocrPresenter: OCRPresenter

    companion object Factory {
        fun newInstance(): MrtrOnlineIdCardCameraFragment  = MrtrOnlineIdCardCameraFragment().apply { arguments = Bundle() }
    }

    override fun getScreenName(): String {
        return "Online Register : id card camera"
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_mrtr_online_id_card_camera, container, false)
        bindViews(view)
        return view
    }

    private fun bindViews(view: View) {
        tvToolbar = view.findViewById(R.id.tv_toolbar_title)
        toolbar = view.findViewById(R.id.toolbar)
        tvCameraHelper = view.findViewById(R.id.tvCameraHelper)
        circleTakePhoto = view.findViewById(R.id.circleTakePhoto)
        btnTakePhoto = view.findViewById(R.id.btnTakePhoto)
        cameraview = view.findViewById(R.id.cameraview)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkCameraPermission()
        setupCamera()
        setupToolbarAndButtons()
    }

    override fun onDestroy() {
        faceDetectionPresenter.dispose()
        cameraPermissionPresenter.onDestroy();
        super.onDestroy()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to come before attachView, because the presenters are lateinit and unset
        // until inject runs; onAttach precedes onCreateView, so they exist before the view is
        // built.
        Injector.getComponent(activity, FragmentComponent::class.java).inject(this)
        faceDetectionPresenter.attachView(this)
        ocrPresenter.attachView(this)
        cameraPermissionPresenter.attachView(this);
    }

    override fun onPictureTaken(byte: ByteArray) {
        // The compressed bitmap is wrapped with the fixed name that showDetected and
        // onDialogResult later pass to OCR.
        Tiny.getInstance().source(byte).asBitmap()
            .compress { isSuccess, bitmap, t ->
                faceDetectionPresenter.detectFace(BitmapCollection("idcard.jpg", bitmap))
            }
    }

    override fun showDetected() {
        // Uses the same name given to BitmapCollection in onPictureTaken, so the two strings must
        // stay in step.
        ocrPresenter.recognizeCardImage("idcard.jpg")
    }

    override fun showNotFound() {
        // Despite the helper's name, the message is shown as a toast through showDialog.
        val errorMessage = getString(R.string.message_not_found);
        showDialog(errorMessage);
    }

    override fun showError() {
        // An OCR failure still moves on to the preview, with an empty label, so no card ID from an
        // earlier attempt remains.
        viewModel.storedLabel = "";
        val fragment = MrtrOnlinePreviewImageFragment.newInstance();
        registrationActivity.replaceFragmentWithBackStack(fragment,null);
    }

    override fun showCardId(cardId: String) {
        // The card ID is stored on the view model before navigating, so it is in place when the
        // preview fragment is created.
        viewModel.storedLabel = cardId;
        val fragment = MrtrOnlinePreviewImageFragment.newInstance();
        registrationActivity.replaceFragmentWithBackStack(fragment,null);
    }

    /**
     * Birth dates reported by OCR are ignored on this step.
     */
    override fun showBirthDate(birthDay: String) = Unit

    override fun startCamera() {
        cameraview.start()
    }

    override fun stopCamera() {
        cameraview.stop()
    }

    override fun onDialogResult(
        requestCode: Int,
        result: Boolean?
    ) {
        // Whichever button was pressed, the result is not read, and OCR runs again on the same
        // image name.
        ocrPresenter.recognizeCardImage("idcard.jpg")
    }

    override fun onDeleteCancelled(requestCode: Int) {

    }

    override fun showPermissionGranted() {

    }

    override fun showPermissionDenied() {
        val toast = ToastFactory().makeToast(activity,getString(R.string.mna_ven_camera_permission_not_granted));
        toast.show();
    }

    override fun showConfirmByRtr() {
        val confirmDialog = CustomDialogBoxConfirm.CustomDialogBoxConfirmBuilder()
            .setTitle(R.string.validate_card_official)
            .setMessage(R.string.validate_card_official_detail)
            .setPositiveButton(R.string.to_come_back)
            .setNegativeButton(R.string.continue_ws)
            .setIcon(R.drawable.ic_icon_warning)
            .build()
        // Targets this fragment with request code 0, so the dialog's answer reaches onDialogResult
        // or onDeleteCancelled; the dialog is shown only while a fragment manager is available.
        confirmDialog.setTargetFragment(this, 0)
        confirmDialog.setData(true)
        if (fragmentManager != null)
            confirmDialog.show(fragmentManager!!, null)
    }

    private fun setupToolbarAndButtons() {
        // Hides the activity's own toolbar in favour of the one in this layout, whose back arrow
        // triggers the activity's back handling.
        registrationActivity.setToolbarVisibility(View.GONE)
        tvToolbar.text = getString(R.string.id_card_text_camera)
        toolbar.setNavigationIcon(R.drawable.ic_left_arrow)
        toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        tvCameraHelper.text = getText(R.string.required_face)
        // Both the circle and the button take a picture; the photo arrives through the camera
        // callback registered in setupCamera.
        ClickUtils.setOnClick(circleTakePhoto) { cameraview.takePicture() };
        ClickUtils.setOnClick(btnTakePhoto) { cameraview.takePicture() };
    }

    private fun setupCamera() {
        // The holder is built around this fragment as the CameraListener, and its callback is the
        // one added to the camera view.
        val cameraCallbackHolder: CameraCallbackHolder? = CameraCallbackHolder(this)
        cameraview.addCallback(cameraCallbackHolder?.callback)
    }

    private fun checkCameraPermission() {
        if (PermissionUtils.isCameraPermissionGranted()) {
            cameraPermissionPresenter.requestCameraPermission()
        }
    }

    override fun onPause() {
        // Switches the window to the camera background while paused; onResume puts the
        // registration background back.
        registrationActivity.setWindowBackground(R.drawable.background_camera)
        if (!PermissionUtils.isCameraPermissionGranted()) {
            stopCamera()
        }
        super.onPause()
    }

    private fun showDialog(message: String) {
        ToastFactory().makeToast(registrationActivity, message).show()
    }

    override fun onResume() {
        super.onResume()
        registrationActivity.setWindowBackground(R.drawable.image_background_mnp_registration)
        // Uses the same permission check as onPause, so starting and stopping the camera stay
        // paired across resume and pause.
        if (!PermissionUtils.isCameraPermissionGranted()) {
            startCamera()
        }
    }
}
