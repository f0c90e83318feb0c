/*
 * Takes a customer photo with the camera and checks it for a face. On success it saves a
 * watermarked copy, submits the update through the activity and moves on to face recognition. A
 * picture goes from onPictureTaken through Tiny compression to faceDetectionPresenter; the
 * FaceView callbacks either start the watermark save or show a toast, and confirming a dialog also
 * starts the save. The fragment drives its own LifecycleRegistry from its lifecycle methods and
 * registers a CameraPermissionObserver on it. The two factories set different arguments, and these
 * decide which face recognition factory is used.
 */
package th.co.fensalia.android.dtacone.view.fragment.update_prepaid.camera

import android.annotation.SuppressLint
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
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.prepaid.PrepaidPostcodeListCollection
import th.co.fensalia.android.dtacone.model.prepaid.UpdateProfileFormCollection
import th.co.fensalia.android.dtacone.model.updateprepaid.UpdatePrepaidImageFile
import th.co.fensalia.android.dtacone.model.updateprepaid.UpdatePrepaidOptionalImage
import th.co.fensalia.android.dtacone.model.updateprepaid.UpdatePrepaidVerifyOtpResponseCollection
import th.co.fensalia.android.dtacone.model.updateprepaid.config.UpdatePrepaidConfigResponse
import th.co.fensalia.android.dtacone.presenter.face.FacePresenter
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter
import th.co.fensalia.android.dtacone.view.activity.update_prepaid.UpdatePrepaidActivity
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm

import unnamed.BaseFragment
import unnamed.CameraCallbackHolder
import unnamed.CameraListener
import unnamed.LifecycleState
import unnamed.Injector
import unnamed.SimActivationScanView
import unnamed.ToastFactory
import unnamed.UpdatePrepaidFragmentInjector
import unnamed.WatermarkPresenter

class UpdatePrepaidCameraCustomerFragment : BaseFragment(),
        LifecycleOwner,
        SimActivationScanView,
        CameraListener,
        FacePresenter.FaceView,
        CustomDialogBoxConfirm.ConfirmListener<Boolean>,
        WatermarkPresenter.WatermarkView {

    companion object {

        private const val EXTRA_ID_CARD = "EXTRA_ID_CARD"
        private const val EXTRA_PHONE_NUMBER = "EXTRA_PHONE_NUMBER"
        private const val EXTRA_NATION_WIDE = "EXTRA_NATION_WIDE"
        private const val EXTRA_IMAGE_WITH_POSTCODE = "EXTRA_IMAGE_WITH_POSTCODE"
        private const val EXTRA_UPDATE_PREPAID_CONFIG = "EXTRA_UPDATE_PREPAID_CONFIG"
        private const val EXTRA_OPTIONAL_IMAGE = "EXTRA_OPTIONAL_IMAGE"
        private const val EXTRA_POSTCODE = "EXTRA_POSTCODE"
        private const val EXTRA_FORM_UPDATE = "EXTRA_FORM_UPDATE"

        private const val FILE_BITMAP_NAME = "compare.jpg"
        private const val FILE_WATERMARK_NAME = "compare_watermark.jpg"

        /**
         * ID card path: sets the ID card and the image-with-postcode but no optional image,
         * postcode list or form, so navigateToFaceRecognition takes its first branch.
         */
        fun newInstance(
            phoneNumber: String,
            idCard: IdCardInformationCollection,
            transaction: UpdatePrepaidVerifyOtpResponseCollection,
            imageFile: UpdatePrepaidImageFile,
            updatePrepaidConfigResponse: UpdatePrepaidConfigResponse
        ): UpdatePrepaidCameraCustomerFragment {

            val args = Bundle()

            val fragment = UpdatePrepaidCameraCustomerFragment()
                .apply { arguments = args }

            args.putParcelable(EXTRA_ID_CARD, idCard)
            args.putString(EXTRA_PHONE_NUMBER, phoneNumber)
            args.putParcelable(EXTRA_NATION_WIDE, transaction)
            args.putParcelable(EXTRA_IMAGE_WITH_POSTCODE, imageFile)
            args.putParcelable(EXTRA_UPDATE_PREPAID_CONFIG, updatePrepaidConfigResponse)

            return fragment
        }

        /**
         * Postcode path: sets the optional image, postcode list and form but no ID card, so
         * idCardInformation and imageWithPostcode read as null and navigateToFaceRecognition takes
         * its second branch.
         */
        fun newInstanceWithOptionalImage(
            phoneNumber: String,
            transaction: UpdatePrepaidVerifyOtpResponseCollection,
            optionalImage: UpdatePrepaidOptionalImage,
            postCode: PrepaidPostcodeListCollection,
            updateForm: UpdateProfileFormCollection,
            updatePrepaidConfigResponse: UpdatePrepaidConfigResponse
        ): UpdatePrepaidCameraCustomerFragment {

            val args = Bundle()

            val fragment = UpdatePrepaidCameraCustomerFragment()
                .apply { arguments = args }

            args.putString(EXTRA_PHONE_NUMBER, phoneNumber)
            args.putParcelable(EXTRA_NATION_WIDE, transaction)
            args.putParcelable(EXTRA_OPTIONAL_IMAGE, optionalImage)
            args.putParcelable(EXTRA_POSTCODE, postCode)
            args.putParcelable(EXTRA_FORM_UPDATE, updateForm)
            args.putParcelable(EXTRA_UPDATE_PREPAID_CONFIG, updatePrepaidConfigResponse)

            return fragment
        }
    }

    @Inject
    lateinit var faceDetectionPresenter: FacePresenter

    @Inject
    lateinit var saveBitmapWithWaterMarkPresenter: WatermarkPresenter

    @Inject
    lateinit var cameraPermissionPresenter: CameraPermissionPresenter

    /**
     * Created in onCreateView and removed in onDestroyView; reading it before onCreateView throws.
     */
    lateinit var  observer: CameraPermissionObserver

    @BindView(R.id.sim_activation_tv_camera_helper)
    lateinit var tvCameraHelper: TextView

    @BindView(R.id.view_camera)
    lateinit var cameraView: CameraView

    val initialState = LifecycleState.INITIAL

    /**
     * Follows this fragment's start, resume, pause, stop and destroy. Observers added through
     * getLifecycle see these states.
     */
    val lifecycleRegistry = LifecycleRegistry(this)

    val idCardInformation: IdCardInformationCollection?
        get() = requireArguments().getParcelable(EXTRA_ID_CARD)

    val imageWithPostcode: UpdatePrepaidImageFile?
        get() = requireArguments().getParcelable(EXTRA_IMAGE_WITH_POSTCODE)

    val optionalImage: UpdatePrepaidOptionalImage?
        get() = requireArguments().getParcelable(EXTRA_OPTIONAL_IMAGE)

    val postcodeList: PrepaidPostcodeListCollection?
        get() = requireArguments().getParcelable(EXTRA_POSTCODE)

    /**
     * Both factories set this, the phone number and the config, so these getters assert non-null.
     * The other getters are nullable because each factory leaves some keys out.
     */
    val verifyOtpResponse: UpdatePrepaidVerifyOtpResponseCollection
        get() = requireArguments().getParcelable<UpdatePrepaidVerifyOtpResponseCollection>(EXTRA_NATION_WIDE)!!

    val updateForm: UpdateProfileFormCollection?
        get() = requireArguments().getParcelable(EXTRA_FORM_UPDATE)

    val phoneNumber: String
        get() = requireArguments().getString(EXTRA_PHONE_NUMBER)!!

    val updatePrepaidActivity: UpdatePrepaidActivity
        get() = activity as UpdatePrepaidActivity

    val configResponse: UpdatePrepaidConfigResponse
        get() = requireArguments().getParcelable<UpdatePrepaidConfigResponse>(EXTRA_UPDATE_PREPAID_CONFIG)!!

    /**
     * Observers added through lifecycle, such as the permission observer, register on
     * lifecycleRegistry and see only the states this fragment marks by hand.
     */
    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    override fun getScreenName() = "Update prepaid: ICamera"

    override fun onAttach(context: Context) {
        super.onAttach(context)

        Injector
            .getComponent(activity, UpdatePrepaidFragmentInjector::class.java)
            .injectCameraCustomerFragment(this)

        faceDetectionPresenter.attachView(this)

        saveBitmapWithWaterMarkPresenter.attachView(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.fragment_camera_customer, container, false)

        ButterKnife.bind(this, view)

        tvCameraHelper.text = getString(R.string.camera_watermark_helper)

        setupPermissionObserver()

        setupCameraCallback()

        return view
    }

    override fun onDestroyView() {
        // Removes the observer added in setupPermissionObserver, so a later onCreateView can add a
        // new one without leaving the old one registered.
        lifecycle.removeObserver(observer)
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The registry ends at DESTROYED here; from onStop until now it stays at CREATED.
        lifecycleRegistry.markState(Lifecycle.State.DESTROYED)
        faceDetectionPresenter.dispose()
        saveBitmapWithWaterMarkPresenter.stop()
        super.onDestroy()
    }

    fun saveWatermarkedImage() {
        // FILE_BITMAP_NAME matches the name given to the BitmapCollection in onPictureTaken, and
        // FILE_WATERMARK_NAME is the name passed to submitUpdate in showBitmap. The third argument
        // is the watermark text.
        saveBitmapWithWaterMarkPresenter.applyImageWatermark(
            FILE_BITMAP_NAME,
            FILE_WATERMARK_NAME,
            getString(R.string.prepaid_registration_summary_watermark)
        )
    }

    @OnClick(R.id.btn_camera, R.id.fab_camera)
    fun onTakePhoto() {
        cameraView.takePicture()
    }

    @SuppressLint("CheckResult")
    override fun onPictureTaken(bytes: ByteArray) {
        // Compresses the raw camera bytes into a bitmap before face detection. On failure a toast
        // shows the throwable's message; if there is no message, nothing is shown and the photo is
        // dropped.
        Tiny.getInstance()
            .source(bytes)
            .asBitmap()
            .compress { isSuccess, bitmap, t ->
                if (!isSuccess || bitmap == null) {
                    t?.message?.let { showErrorDialog(it) }
                    return@compress
                }
                // Tags the bitmap with FILE_BITMAP_NAME, the same source name that
                // saveWatermarkedImage later passes to the watermark presenter.
                val bitmapCollection = BitmapCollection(
                    FILE_BITMAP_NAME,
                    bitmap
                )

                faceDetectionPresenter.recognizeFace(bitmapCollection)
            }
    }


    override fun onStart() {
        // The registry follows the fragment: STARTED on start and on pause, RESUMED on resume,
        // CREATED on stop. Start and pause mark the state before calling super, and resume marks
        // it after.
        lifecycleRegistry.markState(Lifecycle.State.STARTED)
        super.onStart()
    }

    override fun onStop() {
        lifecycleRegistry.markState(Lifecycle.State.CREATED)
        super.onStop()
    }

    override fun showConfirmByRtr() {
        val confirmDialogBoxConfirm =
            CustomDialogBoxConfirm.CustomDialogBoxConfirmBuilder()
                .setTitle(R.string.confirm_title_face_not_match)
                .setMessage(R.string.confirm_message_by_rtr)
                .setPositiveButton(R.string.dialog_button_yes)
                .setNegativeButton(R.string.dialog_button_no)
                .build()

        // Any result from this dialog leads to onConfirm, which saves the watermarked image
        // just as a detected face does.
        confirmDialogBoxConfirm.setData(true)
        // The target is this fragment, which implements ConfirmListener<Boolean> and whose
        // onConfirm starts the watermark save.
        confirmDialogBoxConfirm.setTargetFragment(this, 0)

        val fragmentManager = fragmentManager

        // fragmentManager is null when the fragment is not attached; in that case no dialog is
        // shown and no save starts.
        if (fragmentManager != null)
            confirmDialogBoxConfirm.show(fragmentManager, null)
    }

    fun navigateToFaceRecognition() {
        // The branch depends on which factory was used. For example, newInstance never sets
        // EXTRA_OPTIONAL_IMAGE, so optionalImage is null and the ID card branch runs, asserting
        // that the ID card and the image-with-postcode are present. The else branch asserts the
        // postcode list and form set by newInstanceWithOptionalImage.
        if (optionalImage == null) {
            updatePrepaidActivity.replaceFragment(
                UpdatePrepaidFaceRecognitionFragment.newInstance(
                    phoneNumber,
                    idCardInformation!!,
                    verifyOtpResponse,
                    imageWithPostcode!!,
                    configResponse
                )
            )
        } else {
            updatePrepaidActivity.replaceFragment(
                UpdatePrepaidFaceRecognitionFragment.newInstanceForPostcode(
                    phoneNumber,
                    verifyOtpResponse,
                    optionalImage!!,
                    postcodeList!!,
                    updateForm!!,
                    configResponse
                )
            )
        }
    }

    override fun startCamera() {
        cameraView.start()
    }

    private fun showErrorDialog(message: String) {
        // Shows the message as a toast on the activity.
        ToastFactory().makeToast(updatePrepaidActivity, message).show()
    }

    override fun showBitmap(bitmap: Bitmap) {
        // Submits the update with the watermark file name and the SIM serial, which is null when
        // the OTP response has no SIM card, and then moves on to face recognition.
        updatePrepaidActivity.submitUpdate(
            phoneNumber,
            verifyOtpResponse.simCard?.simSerial,
            FILE_WATERMARK_NAME
        )
        navigateToFaceRecognition()
    }

    override fun showSaveError(message: String) {
        // A failed save still moves on to face recognition, but without calling submitUpdate.
        navigateToFaceRecognition()
    }

    override fun stopCamera() {
        cameraView.stop()
    }

    override fun showDetected() {
        // A detected face goes straight to the watermark save, with no confirm dialog.
        saveWatermarkedImage()
    }

    override fun showNotFound() {
        showErrorDialog(getString(R.string.camera_sorry_face_not_found))
    }

    private fun setupPermissionObserver() {
        // The observer gets the permission presenter, this fragment and the activity. It is added
        // to lifecycleRegistry, so it sees only the states marked in this fragment's lifecycle
        // methods.
        observer = CameraPermissionObserver(
            cameraPermissionPresenter,
            this,
            updatePrepaidActivity
        )

        lifecycle.addObserver(observer)
    }

    fun setupCameraCallback() {
        // Registers the holder's callback on the camera view; the holder is built from this
        // fragment as its CameraListener.
        cameraView.addCallback(CameraCallbackHolder(this).callback)
    }

    override fun onResume() {
        super.onResume()
        lifecycleRegistry.markState(Lifecycle.State.RESUMED)
    }

    override fun onPause() {
        lifecycleRegistry.markState(Lifecycle.State.STARTED)
        super.onPause()
    }

    override fun onConfirm(requestCode: Int, confirmResult: Boolean) {
        saveWatermarkedImage()
    }

    override fun onDialogDismissed(requestCode: Int) {
    }
}
