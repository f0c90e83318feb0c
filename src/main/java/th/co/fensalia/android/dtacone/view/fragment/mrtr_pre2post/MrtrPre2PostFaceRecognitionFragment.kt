/*
 * Runs the face-comparison step of the pre-to-postpaid flow. When its view is first created, it
 * asks the face recognition view model to compare a source image with "compare.jpg" and then
 * reacts to the result. A match saves the result and offers to photograph a reference document. A
 * mismatch or server error shows a retry message, or, once an attempt counter kept in the
 * activity's shared view model passes a limit, opens a password dialog for manual KYC whose
 * confirmation goes through VerifyPasswordPresenter. Tapping either preview retakes an image, and
 * a successful camera result reloads the previews and reruns the comparison.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.inthecheesefactory.thecheeselibrary.widget.AdjustableImageView
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.EventObserver
import th.co.fensalia.android.dtacone.model.PasswordRequest
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.face_recognition.FaceRecResponse
import th.co.fensalia.android.dtacone.model.face_recognition.VerifyPasswordKyc
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter
import th.co.fensalia.android.dtacone.presenter.password.VerifyPasswordPresenter
import th.co.fensalia.android.dtacone.view.activity.face_camera.FaceCounterCameraActivity
import th.co.fensalia.android.dtacone.view.activity.id_card.IdCardCounterCameraActivity
import th.co.fensalia.android.dtacone.view.activity.mrtr_pre2post.MrtrPre2PostActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.camera.MrtrPre2PostTakeReferenceDocFragment
import th.co.fensalia.android.dtacone.viewmodel.face_recognition.recognition.FaceRecognitionViewModel
import th.co.fensalia.android.dtacone.viewmodel.image.LoadPreviewImageViewModel
import th.co.fensalia.android.dtacone.viewmodel.mrtr_pre2post.MrtrPre2PostViewModel
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import th.co.fensalia.android.dtacone.widget.dialog.VerifyPasswordKycDialog
import unnamed.BaseFragment
import unnamed.ConfirmDialog
import unnamed.DatabaseFiles
import unnamed.DialogCallback
import unnamed.DialogUtils
import unnamed.ErrorDialog2
import unnamed.FaceRecognitionViewModelFactory
import unnamed.ImageLoader
import unnamed.ImageOptions
import unnamed.Injector
import unnamed.MrtrPre2PostComponent
import unnamed.PreviewImageFragment
import unnamed.ViewIds
import unnamed.ViewModelFactory

/**
 * Several members cast the host activity to MrtrPre2PostActivity, so this fragment works only
 * inside that activity.
 */
class MrtrPre2PostFaceRecognitionFragment :
    BaseFragment(),
    FaceRecognitionViewModel.ViewContract,
    View.OnClickListener,
    DialogCallback<VerifyPasswordKyc>,
    VerifyPasswordPresenter.View,
    LoadPreviewImageViewModel.LoadPreviewImageListener,
    CustomDialogBoxConfirm.ConfirmListener<Void>,
    DeleteBitmapPresenter.DeleteBitmapView {

    /**
     * Set by injection in onAttach, which also attaches this fragment as its view; it is detached
     * in onDestroy and is called only from onClickConfirmDialogFragment.
     */
    @Inject
    lateinit var verifyPasswordPresenter: VerifyPasswordPresenter

    @Inject
    lateinit var faceRecognitionViewModelFactory: FaceRecognitionViewModelFactory

    @Inject
    lateinit var viewModelLoadImageFactory: ViewModelFactory

    @Inject
    lateinit var deleteOptionalPresenter: DeleteBitmapPresenter

    @Inject
    lateinit var navigator: DatabaseFiles

    /**
     * Null until showManualKycDialog first runs, and replaced each time that method runs; every
     * use goes through a safe call, so callbacks that arrive before then do nothing.
     */
    private var verifyPasswordKycDialog: VerifyPasswordKycDialog? = null

    /**
     * Both view models are built in initViewModels during onCreateView and scoped to this
     * fragment, so they outlive a recreated view; touching them earlier throws because they are
     * lateinit.
     */
    private lateinit var viewModelLoadPreviewImage: LoadPreviewImageViewModel
    private lateinit var viewModelFaceRecognition: FaceRecognitionViewModel

    /**
     * Cast on every access, so it throws if the fragment is detached or hosted by another
     * activity.
     */
    private val mrtrActivity: MrtrPre2PostActivity
        get() = activity as MrtrPre2PostActivity
    /**
     * Scoped to the activity, so the attempt counter, KYC flag and saved result here are shared
     * with the other fragments of the flow.
     */
    val viewModel: MrtrPre2PostViewModel
        get() = mrtrActivity.viewModel
    /**
     * Recomputed on every access: a smart-card read compares "face.jpg", otherwise the ID card
     * photo "idcard.jpg" is used as the face source.
     */
    private val faceImageFileName: String
        get() = if (isFaceMode()) "face.jpg" else "idcard.jpg"

    private val idCardImageName: String
        get() = "idcard.jpg"

    override fun getScreenName(): String = ""

    /**
     * Kept on the fragment instance rather than in view state, so a view recreated from the back
     * stack does not rerun the comparison automatically, while a new instance does.
     */
    private var faceCheckStarted = false


    /**
     * The argument is ignored: the password dialog is closed and the flow continues exactly as
     * after a successful match.
     */
    override fun showLaserId(str: String?) {
        onPasswordDialogDismissed()
    }

    override fun showLoading() {
        DialogUtils.showLoading(mrtrActivity, getString(2131886495))
    }

    override fun onConfirm(i: Int, value: Void?) {
        // No-op
    }

    override fun onCancel(i: Int) {
        // No-op
    }

    override fun onDialogCancel() {
        verifyPasswordKycDialog?.dismiss()
    }

    override fun hideLoading() {
        DialogUtils.hideLoading(mrtrActivity)
    }

    /**
     * Errors are shown inside the open password dialog so the user can try again; a null
     * collection passes nulls for both values.
     */
    override fun showError(errorCollection: ErrorCollection?) {
        verifyPasswordKycDialog?.showError(errorCollection?.desc, errorCollection?.code)
    }

    /**
     * 1 is the same request code passed to setTargetFragment in showManualKycDialog; any other
     * code is ignored.
     */
    override fun onClickConfirmDialogFragment(i: Int, value: VerifyPasswordKyc) {
        if (i == 1) {
            verifyPasswordPresenter.verifyPassword(PasswordRequest(value.password))
        }
    }

    /**
     * Observers are registered before the first comparison starts; the flag keeps a recreated view
     * from starting a second run.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModels()
        if (!faceCheckStarted) {
            startFaceRecognition()
        }
    }

    private fun observeViewModels() {
        val faceViewModel = viewModelFaceRecognition

        faceViewModel.faceRecognitionResult.observe(
            viewLifecycleOwner,
            Observer { resource ->
                if (resource != null) {
                    // The event content is consumed once, so an observer attached again after view
                    // recreation does not replay an old result, which would show the dialog again
                    // or increment the counter twice.
                    val uiState = resource.getContentIfNotHandled()

                    if (uiState != null) {
                        when (uiState.status) {
                            StatusResource.SUCCESS -> {
                                hideLoading()
                                uiState.data?.let {
                                    // Only status "00" counts as a match; any other value, null
                                    // included, is handled as a failed attempt.
                                    if (it.status == "00") {
                                        // A match clears the previous recognition state and saves
                                        // the result with the flag false, whereas failures save it
                                        // with true.
                                        viewModel.clearFaceRecognition()
                                        submitFaceRecResponse(it, false)
                                        showRetakeDialog()
                                    } else {
                                        handleFaceRecognitionFailure(it)
                                    }
                                }
                            }

                            StatusResource.ERROR -> {
                                hideLoading()
                                // The attempt counter is kept through selectSimType/simType. On a
                                // server error, reaching the threshold (>=) sends the user to
                                // manual KYC. Below it, only a retry message is shown.
                                val threshold = faceViewModel.compareThreshold
                                // The server-error path never increments the counter, so server
                                // errors alone cannot raise it; with a threshold of 3, a counter
                                // of 3 opens manual KYC and 2 shows the retry message.
                                if (mrtrActivity.viewModel.simType >= threshold) {
                                    showManualKycDialog()
                                } else {
                                    ErrorDialog2(mrtrActivity).run {
                                        setMessage(getString(R.string.server_error_try_again))
                                        show()
                                    }
                                }

                            }

                            else -> {}
                        }
                    }
                }
            }
        )

        // The preview view model outlives the view, so images are loaded only when none are
        // cached; otherwise observePreviewImage redelivers the cached pair.
        if (viewModelLoadPreviewImage.previewImages.value == null) {
            loadIdCardPreview()
        }
        observePreviewImage()

        // Each event is consumed once, and navigation happens only when the value is true.
        viewModel.navigateScanIMEI.observe(viewLifecycleOwner, EventObserver { navigate ->
            if (navigate) {
                (requireActivity() as MrtrPre2PostActivity).apply {
                    replaceFragment(
                        MrtrPre2PostScanIMEIFragment.newInstance(),
                        MrtrPre2PostScanIMEIFragment::class.simpleName
                    )
                }
            }
        })

        // The event value is ignored; any event replaces this screen with the recommended package
        // fragment.
        viewModel.navigateRecommendPackage.observe(viewLifecycleOwner, EventObserver { navigate ->
            (requireActivity() as MrtrPre2PostActivity).apply {
                replaceFragment(
                    MrtrPre2PostRecommendedPackageFragment(),
                    MrtrPre2PostRecommendedPackageFragment::class.simpleName
                )
            }
        })

        viewModel.statusResource.observe(
            viewLifecycleOwner,
            Observer { status ->
                updateLoadingState(status)
            }
        )
    }

    /**
     * Every failed match increments the counter first and then compares it with >, so with
     * maxImageSize 3, attempts 1 to 3 show the server message (or a fallback when it is null) and
     * attempt 4 opens manual KYC. The KYC flag is set and the result saved on every failure,
     * before the branch.
     */
    private fun handleFaceRecognitionFailure(response: FaceRecResponse) {
        val attemptCount = incrementRetryCount()
        val maxAttempts = viewModelFaceRecognition.maxImageSize
        viewModel.setKyc(true)
        submitFaceRecResponse(response, true)
        if (attemptCount > maxAttempts) {
            showManualKycDialog()
        } else {
            ErrorDialog2(mrtrActivity).run {
                setMessage(response.displayMessage ?: getString(R.string.unknow_error_please_try_again))
                show()
            }
        }
    }

    /**
     * simType serves as the attempt counter; the new value is read back from the view model after
     * it is stored.
     */
    private fun incrementRetryCount(): Int {
        viewModel.selectSimType(viewModel.simType + 1)
        return viewModel.simType
    }

    private fun submitFaceRecResponse(response: FaceRecResponse, b: Boolean) {
        viewModel.saveFaceRecognitionResult(response, b)
    }

    /**
     * LOADING calls onDismiss and DISMISS calls onAction; every other status, null included, is
     * ignored.
     */
    private fun updateLoadingState(resource: StatusResource?) {
        when (resource) {
            StatusResource.LOADING -> onDismiss()
            StatusResource.DISMISS -> onAction()
            else -> {}
        }
    }

    /**
     * Loads the same two files regardless of mode: the first of the pair goes to the ID card
     * preview, and the optional second goes to the face preview.
     */
    private fun loadIdCardPreview() {
        viewModelLoadPreviewImage.loadImages(idCardImageName, "compare.jpg")
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_mrtr_pre2_post_face_recognition, parent, false)
            .also { initViews(it) }
    }

    /**
     * Resetting the counter here means it starts again from 0 whenever the view is rebuilt,
     * including on return from the back stack.
     */
    private fun initViews(view: View) {
        initViewModels()
        bindClickListeners(view)
        viewModel.selectSimType(0)
    }

    private fun initViewModels() {
        viewModelLoadPreviewImage = ViewModelProviders.of(
            this,
            viewModelLoadImageFactory
        ).get(LoadPreviewImageViewModel::class.java)
        viewModelFaceRecognition = ViewModelProviders.of(
            this,
            faceRecognitionViewModelFactory
        ).get(FaceRecognitionViewModel::class.java)
        // Registers this fragment for callbacks from both view models; this must run before
        // observeViewModels uses them.
        viewModelFaceRecognition.attachView(this)
        viewModelLoadPreviewImage.setListener(this)
    }

    private fun bindClickListeners(view: View) {
        view.findViewById<AdjustableImageView>(ViewIds.facePreview).setOnClickListener(this)
        view.findViewById<AdjustableImageView>(ViewIds.idCardPreview).setOnClickListener(this)
    }

    private fun isFaceMode(): Boolean {
        return viewModel.isReadBySmartCard()
    }

    /**
     * In smart-card mode the card is read again through the smart-card fragment with argument "Y";
     * otherwise the ID card camera overwrites "idcard.jpg" and returns with request code 10.
     */
    private fun onIdCardCaptureRequested() {
        if (isFaceMode()) {
            mrtrActivity.replaceFragment(
                MrtrPre2PostSmartCardFragment.newInstance("Y"),
                MrtrPre2PostSmartCardFragment::class.simpleName
            )
        } else {
            startIdCardCamera("idcard.jpg")
        }
    }

    /**
     * The flag is set before the request so that onViewCreated cannot start a second run.
     */
    private fun startFaceRecognition() {
        faceCheckStarted = true
        viewModelFaceRecognition.mrtrFaceRecognition(
            "",
            faceImageFileName,
            "compare.jpg"
        )
    }

    private fun showRetakeDialog() {
        showTakeMorePhotoDialog()
    }

    private fun onPasswordDialogDismissed() {
        verifyPasswordKycDialog?.dismiss()
        showTakeMorePhotoDialog()
    }

    /**
     * Scan IMEI state is cleared first. Positive moves on to the reference document camera;
     * negative only clears the recognition state and leaves the user on this screen.
     */
    private fun showTakeMorePhotoDialog() {
        viewModel.clearScanIMEI()
        val message = getString(R.string.prepaid_take_more_photo)
        val dialog = ConfirmDialog.newInstance(
            message = message,
            positiveText = getString(2131887635),
            negativeText = getString(2131887042),
            cancelable = true
        )
        dialog.setListener(object : ConfirmDialog.ConfirmListener {
            override fun onPositiveClick() {
                navigateToReferenceDocCamera()
                dialog.dialog?.dismiss()
            }

            override fun onNegativeClick() {
                resetFaceRecognition()
                dialog.dialog?.dismiss()
            }
        })
        // Pending fragment transactions are flushed before the dialog is shown; with no fragment
        // manager (detached), nothing is shown.
        fragmentManager?.let { manager ->
            manager.executePendingTransactions()
            dialog.show(manager, null)
        }
    }

    private fun navigateToReferenceDocCamera() {
        (requireActivity() as MrtrPre2PostActivity).replaceFragment(
            MrtrPre2PostTakeReferenceDocFragment.newInstance(),
            MrtrPre2PostTakeReferenceDocFragment::class.simpleName
        )
    }
    private fun resetFaceRecognition() {
        viewModel.clearFaceRecognition()
    }

    /**
     * Marks the flow as manual KYC, then shows the password dialog with this fragment as its
     * target under code 1; back presses and outside taps do not close it.
     */
    private fun showManualKycDialog() {
        viewModel.setKyc(true)
        val dialogMessage = getString(R.string.manual_kyc_no_jc_message)
        verifyPasswordKycDialog = VerifyPasswordKycDialog.newInstance(true, dialogMessage, false, 2131230873)
        verifyPasswordKycDialog?.apply {
            setTargetFragment(this@MrtrPre2PostFaceRecognitionFragment, 1)
            isCancelable = false
        }
        fragmentManager?.let { manager -> verifyPasswordKycDialog?.show(manager, null) }
    }

    /**
     * Request code 100 routes the result back to the comparison rerun in onActivityResult.
     */
    private fun startFaceCamera(imageName: String) {
        val intent = Intent(mrtrActivity, FaceCounterCameraActivity::class.java).apply {
            putExtra("EXTRA_IMAGE_NAME", imageName)
            putExtra("EXTRA_APPLY_FEATURE", "M_REGS_POST")
            putExtra("EXTRA_FACE_TILE", getString(2131886295))
        }
        startActivityForResult(intent, 100)
    }

    /**
     * Request code 10 routes the result back to the comparison rerun in onActivityResult.
     */
    private fun startIdCardCamera(imageName: String) {
        val intent = Intent(mrtrActivity, IdCardCounterCameraActivity::class.java).apply {
            putExtra("EXTRA_IMAGE_NAME", imageName)
            putExtra("EXTRA_FACE_TILE", getString(2131886307))
            putExtra("EXTRA_APPLY_FEATURE", "M_REGS_POST")
        }
        startActivityForResult(intent, 10)
    }

    /**
     * Any OK result reloads both previews before dispatch. Codes 10 and 100 rerun the comparison
     * regardless of faceCheckStarted, and code 123 opens the image preview and resets the counter.
     * Cancelled results do nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val isIdCardRequested = 10 == requestCode && resultCode == Activity.RESULT_OK

        val isFaceRequested = 100 == requestCode && resultCode == Activity.RESULT_OK
        val isIdCardJsonRequested = 101 == requestCode && resultCode == Activity.RESULT_OK
        val isScanIDCardRequested = 123 == requestCode && resultCode == Activity.RESULT_OK

        if (resultCode == Activity.RESULT_OK) {
            loadIdCardPreview()
        }

        when {
            isIdCardRequested || isFaceRequested -> {
                startFaceRecognition()
            }
            isIdCardJsonRequested -> {
                val idCard = data?.getParcelableExtra<IdCardInformationCollection>("EXTRA_CARD_INFO")
            }
            isScanIDCardRequested -> {
                mrtrActivity.replaceFragment(
                    PreviewImageFragment.newInstance(""),
                    null
                )
                viewModel.selectSimType(0)
            }
        }
    }

    private fun observePreviewImage() {
        viewModelLoadPreviewImage.previewImages.observe(viewLifecycleOwner) { images ->
            images?.let(::showPreviewImages)
        }
    }

    /**
     * A null second image leaves the face preview unchanged; the first image is always loaded into
     * the ID card preview.
     */
    private fun showPreviewImages(images: Pair<ByteArray, ByteArray?>) {
        images.second?.let {
            ImageLoader.with(this).load(it).apply(ImageOptions.PREVIEW)
                .into(requireView().findViewById<AdjustableImageView>(ViewIds.facePreview))
        }
        ImageLoader.with(this).load(images.first).apply(ImageOptions.PREVIEW)
            .into(requireView().findViewById<AdjustableImageView>(ViewIds.idCardPreview))
    }

    /**
     * Clicks are matched against raw view ids and any other id is ignored; the second id retakes
     * "compare.jpg", the image that every comparison uses.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            2131362905 -> onIdCardCaptureRequested()
            2131362906 -> startFaceCamera("compare.jpg")
        }
    }

    /**
     * Injection must come before attachView, since the presenters are lateinit and would throw if
     * used first.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        Injector.getComponent(activity, MrtrPre2PostComponent::class.java).inject(this)
        verifyPasswordPresenter.attachView(this)
        deleteOptionalPresenter.attachView(this)
    }

    /**
     * Presenters are released in onDestroy, not onDestroyView, so they stay attached while the
     * view is destroyed on the back stack.
     */
    override fun onDestroy() {
        verifyPasswordPresenter.detachView()
        deleteOptionalPresenter.dispose()
        super.onDestroy()
    }

    companion object {
        /**
         * Returns a new instance with no arguments; the mode and image names come from the
         * activity's view model instead.
         */
        fun create(): MrtrPre2PostFaceRecognitionFragment {
            return MrtrPre2PostFaceRecognitionFragment()
        }
    }


}
