/*
 * Runs the face-recognition step of a prepaid-to-postpaid flow. It compares the photo saved as
 * compare.jpg against face.jpg for a smart-card ID type, or against idcard.jpg otherwise, and then
 * routes the customer onward. On view creation it clears the optional images named in the config,
 * asks the face view model for a comparison unless one is already held, and loads the preview
 * images. Camera and smart-card activities report back through onActivityResult, which reloads the
 * previews and starts a new comparison. Each result either counts an attempt toward a password
 * check or offers a retry, and the presenter, password and confirm-dialog callbacks all end on the
 * address form or the optional-image preview.
 */
package th.co.fensalia.android.dtacone.view.fragment.p2post

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.ViewModelProviders
import butterknife.BindView
import butterknife.ButterKnife
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.PasswordRequest
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.face_recognition.FaceCompareResponse
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.p2post.Pre2PostValidateFormCollection
import th.co.fensalia.android.dtacone.model.p2post.config.Pre2PostConfigResponse
import th.co.fensalia.android.dtacone.model.postpaid.PackageSet
import th.co.fensalia.android.dtacone.model.postpaid.recommend_package.PackagesItem
import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter
import th.co.fensalia.android.dtacone.presenter.password.VerifyPasswordPresenter
import th.co.fensalia.android.dtacone.view.activity.CameraActivity
import th.co.fensalia.android.dtacone.view.activity.face_camera.FaceCounterCameraActivity
import th.co.fensalia.android.dtacone.view.activity.id_card.IdCardCounterCameraActivity
import th.co.fensalia.android.dtacone.view.activity.p2post.Pre2PostActivity
import th.co.fensalia.android.dtacone.view.activity.smart_card.PureSmartCardActivity
import th.co.fensalia.android.dtacone.viewmodel.face_recognition.recognition.FaceRecognitionViewModel
import th.co.fensalia.android.dtacone.viewmodel.image.LoadPreviewImageViewModel
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import th.co.fensalia.android.dtacone.widget.dialog.VerifyPasswordDialog
import unnamed.BaseFragment
import unnamed.ConstantCodes
import unnamed.DialogCallback
import unnamed.ErrorDialog2
import unnamed.FaceRecognitionViewModelFactory
import unnamed.ForgotPasswordPresenter
import unnamed.FragmentComponent
import unnamed.ImageLoader
import unnamed.ImageOptions
import unnamed.Injector
import unnamed.LoadPreviewImageViewModelFactory
import unnamed.PhoneNumberFormatter
import unnamed.PreviewOptionalImageFragment

/**
 * Implements the presenter, view-model and dialog listener interfaces itself, so every callback of
 * the flow lands on this one object and shares its state.
 */
class Pre2postFaceRecognitionFragment : BaseFragment(), FaceRecognitionViewModel.ViewContract,
    View.OnClickListener, DialogCallback<String>, VerifyPasswordPresenter.View, LoadPreviewImageViewModel.LoadPreviewImageListener,
    ForgotPasswordPresenter.ForgotPasswordView, CustomDialogBoxConfirm.ConfirmListener<Void>,
    DeleteBitmapPresenter.DeleteBitmapView {

    // --- Dependencies ---
    @BindView(R.id.iv_id_card) lateinit var ivIdCard: ImageView
    @BindView(R.id.iv_id_card_compare) lateinit var ivIdCardCompare: ImageView
    /**
     * These presenters are injected and attached in onAttach. The first two are detached in
     * onDestroy, and the delete presenter is disposed there.
     */
    @Inject lateinit var verifyPasswordPresenter: VerifyPasswordPresenter
    @Inject lateinit var faceRecognitionViewModelFactory: FaceRecognitionViewModelFactory
    @Inject lateinit var viewModelLoadImageFactory: LoadPreviewImageViewModelFactory
    @Inject lateinit var validateIdCardPresenter: ForgotPasswordPresenter
    @Inject lateinit var deleteOptionalPresenter: DeleteBitmapPresenter

    // --- State ---
    private val pre2PostConfig get() = requireArguments().getParcelable<Pre2PostConfigResponse>(EXTRA_PRE2POST_CONFIG)!!
    /**
     * Each getter reads the argument bundle again on every access. pre2PostConfig, phoneNumber and
     * otp assert non-null, so the fragment must come from newInstance with those values set; the
     * others may be null.
     */
    private val idCardData get() = requireArguments().getParcelable<IdCardInformationCollection>(EXTRA_ID_CARD_DATA)
    private val idType get() = requireArguments().getString(EXTRA_ID_TYPE)
    private val phoneNumber get() = requireArguments().getString(EXTRA_PHONE_NUMBER)!!
    private val otp get() = requireArguments().getString(EXTRA_OTP)!!
    private val recommendPackage get() = requireArguments().getParcelable<PackagesItem>(EXTRA_RECOMMEND_PACKAGE)
    private val packageSet get() = requireArguments().getParcelable<PackageSet>(EXTRA_PACKAGE)
    private val transactionId get() = requireArguments().getString(EXTRA_TRANSACTIONID)

    /**
     * Set only by storeCompareResponse. It must hold a value before navigateToAddressForm, the
     * camera result branch or resetCompareResponseMessage reads it, because reading an unset
     * lateinit throws.
     */
    private lateinit var compareResponse: CompareResponseHolder
    private var idCardHolder: IdCardHolder? = null

    // --- ViewModels & Other ---
    private lateinit var faceRecognitionViewModel: FaceRecognitionViewModel
    private lateinit var loadPreviewImageViewModel: LoadPreviewImageViewModel
    private var verifyPasswordDialog: VerifyPasswordDialog? = null

    /**
     * The cast throws unless the fragment is hosted by a Pre2PostActivity.
     */
    private val pre2PostActivity: Pre2PostActivity get() = activity as Pre2PostActivity

    // --- File Names ---
    private val compareImageName get() = if (isSmartCardIdType()) "face.jpg" else "idcard.jpg"
    /**
     * The preview always loads idcard.jpg, even for a smart-card type, where the comparison above
     * uses face.jpg instead.
     */
    private val idCardImageName get() = "idcard.jpg"

    /**
     * imageOptionals counts the extra photos still allowed. With 1 the retry dialog is offered;
     * with 0 or less the flow goes straight to the address form.
     */
    private fun hasRetryLeft() = pre2PostConfig.imageOptionals > 0
    /**
     * Both conditions are needed: an idType equal to FIRST_CODE with no idCardData still counts as
     * a photographed card.
     */
    private fun isSmartCardIdType() = idCardData != null && idType == ConstantCodes.FIRST_CODE

    // --- Password Verification Flow (Implementation of VerifyPassword Interface) ---

    override fun showLaserId(message: String?) {
        // Presenter callback reached after a verifyPassword request. The message is ignored, and
        // the flow takes the same retry-or-proceed choice as when no JC check is required.
        retryOrProceed()
    }

    override fun onClickConfirmDialogFragment(id: Int, text: String) {
        // Reads the flag from the host activity's config, while showPasswordDialog reads the same
        // flag from this fragment's argument config.
        val kycVerifyJc = pre2PostActivity.pre2postConfig.KYCRequireVerifyJC
        // Clears laserId on the held response before either branch runs, so the response later
        // passed to the next fragment has an empty laserId at this point.
        resetCompareResponseMessage()

        if (kycVerifyJc) {
            // The typed password goes to the presenter, and the outcome comes back through
            // showLaserId or showError.
            verifyPasswordPresenter.verifyPassword(PasswordRequest(text))
        } else {
            retryOrProceed()
        }
    }

    /**
     * ตรรกะการตัดสินใจว่าจะให้ "แก้ไข" (Retry) หรือ "ไปต่อ" (Next)
     */
    private fun retryOrProceed() {
        // Null when no password dialog was shown. Dismissing it first keeps it from staying over
        // the confirm dialog or the next screen.
        verifyPasswordDialog?.dismiss()

        if (hasRetryLeft()) {
            // มีโควตา -> ถามว่าจะแก้ไขไหม?
            showConfirmDialog(2)
        } else {
            // หมดโควตา -> ไปหน้าถัดไป
            navigateToAddressForm()
        }
    }

    // ผลลัพธ์ Dialog ยืนยัน (เลือก "ไปต่อ")
    override fun onConfirm(id: Int, value: Void?) {
        // The positive button of the retry dialog moves on to the address form without another
        // photo.
        navigateToAddressForm()
    }

    // ถ่ายรูปเพิ่มเติมด้วยชื่อไฟล์แรกใน config
    override fun onCancel(id: Int) {
        // Id 2 is the request code given to showConfirmDialog. The negative button opens the
        // camera for an optional image, while onConfirm goes on to the address form.
        if (id == 2) {
            // An empty image name is used when imageOptionalsName is null or empty.
            val imageName = pre2PostConfig.imageOptionalsName?.firstOrNull() ?: ""
            val intent = Intent(context, CameraActivity::class.java)
            intent.putExtra("EXTRA_IMAGE_NAME", imageName)
            // The photo returns as REQ_CAMERA and opens PreviewOptionalImageFragment in
            // onActivityResult.
            startActivityForResult(intent, REQ_CAMERA)
        }
    }

    // รหัสผ่านผิด
    override fun showError(collection: ErrorCollection?) {
        // The error is shown inside the still-open password dialog, and both fields pass through
        // as null when collection is null.
        verifyPasswordDialog?.showError(collection?.desc, collection?.code)
    }

    override fun showIdCard(collection: IdCardInformationCollection?) {
       // Reached after validateUserInfo accepts the smart-card data. The collection is ignored and
       // a fresh comparison is requested.
       requestFaceCompare()
    }

    // ยกเลิก Dialog งานเดิม (กรณี Check Password)
    override fun onDialogCancel() {
        verifyPasswordDialog?.dismiss()
    }


    /**
     * Tapping the compare image retakes compare.jpg, the same name that requestFaceCompare and
     * requestIdCardImageLoad read.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_id_card -> startIdCardCapture()
            R.id.iv_id_card_compare -> openFaceCamera("compare.jpg")
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must run before the attachView calls, because the presenters are lateinit
        // fields filled by it.
        Injector.getComponent(activity, FragmentComponent::class.java).inject(this)
        verifyPasswordPresenter.attachView(this)
        deleteOptionalPresenter.attachView(this)
        validateIdCardPresenter.attachView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_pre2post_face_recognition, container, false)
        // Binding must come before setupBindings, which sets listeners on the bound image views.
        ButterKnife.bind(this, view)

        // Cleanup old files
        pre2PostConfig.imageOptionalsName?.let { deleteOptionalPresenter.deleteBitmaps(it) }

        // View models are created before loadInitialData reads their LiveData.
        setupViewModels()
        setupBindings()
        loadInitialData()

        return view
    }

    override fun onDestroy() {
        // สั่ง Presenter ให้หยุดการทำงาน
        validateIdCardPresenter.detachView()
        verifyPasswordPresenter.detachView()
        // The delete presenter is disposed here rather than detached like the other two.
        deleteOptionalPresenter.dispose()
        super.onDestroy()
    }

    // --- Activity Result Handling ---

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Each flag requires RESULT_OK as well as its request code, so a cancelled activity leaves
        // every flag false.
        val isIdCardResult = REQ_ID_CARD == requestCode && resultCode == RESULT_OK
        val isFaceResult = REQ_FACE_COMPARE == requestCode && resultCode == RESULT_OK
        val isSmartCard = REQ_SMART_CARD == requestCode && resultCode == RESULT_OK
        val isCameraResult = REQ_CAMERA == requestCode && resultCode == RESULT_OK

        if (resultCode == RESULT_OK) {
            // Any successful result reloads both previews, including smart-card and
            // optional-camera results.
            requestIdCardImageLoad()
        }

        // Only one branch of this chain runs. An ID-card or face photo leads to a new comparison
        // with the fresh files.
        if (isIdCardResult || isFaceResult) {
            requestFaceCompare()
        } else if (isSmartCard && data != null) {
            // The double-bang throws if the smart-card activity returns without EXTRA_CARD_INFO.
            val idCard = data.getParcelableExtra<IdCardInformationCollection>("EXTRA_CARD_INFO")!!
            idCardHolder = IdCardHolder(idCard)
            // Logic Smart Card -> ไป Verify ทันที
            validateIdCardPresenter.validateUserInfo(
                Pre2PostValidateFormCollection(
                    PhoneNumberFormatter.format(phoneNumber),
                    idCard.idNumber,
                    idCard.birthDate,
                    "01"
                ), idCard
            )
        } else if (isCameraResult) {
            // The current step is reset before the optional-image preview replaces this fragment,
            // carrying the latest compare response.
            pre2PostActivity.resetCurrentStep()

            // ใช้ Helper ของ PreviewOptionalImageFragment ในการสร้างหน้าจอขั้นตอนต่อไป
            val nextFragment = PreviewOptionalImageFragment.newInstance(
                pre2PostConfig,
                phoneNumber,
                otp,
                idCardData,
                packageSet,
                recommendPackage,
                idType,
                transactionId,
                compareResponse.response
            )

            // เปลี่ยน Fragment (Replace)
            pre2PostActivity.replaceFragmentWithBackStack(nextFragment, null)
        }
    }

    // --- Helper Functions ---

    private fun startIdCardCapture() {
        // A smart-card type reads the card through PureSmartCardActivity. Any other type
        // photographs the card into idcard.jpg.
        if (isSmartCardIdType()) {
            startActivityForResult(Intent(pre2PostActivity, PureSmartCardActivity::class.java), REQ_SMART_CARD)
        } else {
            openIdCardCamera("idcard.jpg")
        }
    }

    /**
     * The counter lives on the host activity, so it outlasts this fragment. The method returns the
     * new value, for example 2 becomes 3.
     */
    private fun incrementAttemptCount(): Int {
        val activity = pre2PostActivity
        activity.faceCompareAttempts = activity.faceCompareAttempts + 1
        return pre2PostActivity.faceCompareAttempts
    }

    private fun resetCompareResponseMessage() {
        compareResponse.response?.laserId = ""
    }

    // --- ViewModel Setup & Data Loading ---

    private fun setupViewModels() {
        // Both view models are scoped to this fragment through ViewModelProviders.of(this). They
        // can still hold data when the view is rebuilt, which is why loadInitialData checks their
        // LiveData first.
        loadPreviewImageViewModel = ViewModelProviders.of(this, viewModelLoadImageFactory)
            .get(LoadPreviewImageViewModel::class.java)
        faceRecognitionViewModel = ViewModelProviders.of(this, faceRecognitionViewModelFactory)
            .get(FaceRecognitionViewModel::class.java)

        // Setup Listeners
        faceRecognitionViewModel.attachView(this)
        loadPreviewImageViewModel.setListener(this)
    }
    private fun loadInitialData() {
        // Request Data if LiveData is empty
        val restoredCompare = faceRecognitionViewModel.faceCompareLiveData.value
        // A result already held by the view model is stored, not handled again, so the attempt
        // count does not grow on rebuild.
        if (restoredCompare == null) {
            requestFaceCompare()
        } else {
            storeCompareResponse(restoredCompare)
        }
        observeFaceCompareResult()
        if (loadPreviewImageViewModel.previewImagesLiveData.value == null) {
            requestIdCardImageLoad()
        }

        // Observe Image Loading
        observeLoadedImages()
    }

    private fun observeFaceCompareResult() {
        // A result already held by the view model was handled before; only newer results are handled.
        val restored = faceRecognitionViewModel.faceCompareLiveData.value
        // LiveData hands its current value to a new observer at once. The identity check drops
        // that redelivery. Example: the view model holds R after a rotation, so R is ignored and a
        // later R2 is handled.
        faceRecognitionViewModel.faceCompareLiveData.observe(viewLifecycleOwner) { response ->
            if (response != null && response !== restored) {
                // A true knowYourCustomer value goes to handleFaceMatch, which counts attempts; a
                // false value goes to handleFaceMatchFailure.
                if (response.knowYourCustomer) {
                    handleFaceMatch(response)
                } else {
                    handleFaceMatchFailure(response)
                }
            }
        }
    }

    private fun observeLoadedImages() {
        loadPreviewImageViewModel.previewImagesLiveData.observe(viewLifecycleOwner) { images ->
            if (images != null) showImages(images)
        }
    }

    private fun showImages(images: Pair<ByteArray, ByteArray?>) {
        // When the second image is null, ivIdCardCompare keeps whatever it already shows.
        if (images.second != null) {
            ImageLoader.with(this)
                .load(images.second)
                .apply(ImageOptions.PREVIEW).into(ivIdCardCompare)
        }
        ImageLoader.with(this)
            .load(images.first)
            .apply(ImageOptions.PREVIEW)
            .into(ivIdCard)
    }

    private fun requestIdCardImageLoad() {
        loadPreviewImageViewModel.loadPreviewImages(idCardImageName, "compare.jpg")
    }

    private fun requestFaceCompare() {
        // The first argument is passed as an empty string. The comparison uses compareImageName
        // and compare.jpg.
        faceRecognitionViewModel.compareFacesWithCustomer("",compareImageName, "compare.jpg")
    }

    // --- Logic Handlers (UI Decisions) ---

    private fun handleFaceMatch(response: FaceCompareResponse) {
        // A null faceRecognition section gives a limit of 0, so the first match already asks for
        // the password. With a limit of 2, attempts 1 and 2 show the error dialog and attempt 3
        // opens the password dialog.
        val limitAttempts = pre2PostConfig.faceRecognition?.attemptedCountBeforeKnowYourCustomer ?: 0
        val current = incrementAttemptCount()
        response.attempted = current
        storeCompareResponse(response)

        if (current > limitAttempts) {
            // เกินโควตาแล้ว -> ตรวจ PIN
            showPasswordDialog(1)
        } else {
            // Falls back to a generic message when the response carries no error description.
            val errorMsg = response.knowYourCustomerError?.desc ?: getString(R.string.unknow_error_please_try_again)
            ErrorDialog2(pre2PostActivity).apply {
                setErrorMessage(errorMsg)
                setErrorCode(response.knowYourCustomerError?.code)
                show()
            }
        }
    }

    private fun handleFaceMatchFailure(response: FaceCompareResponse) {
        // A failure does not increment the attempt counter; only the other branch counts.
        storeCompareResponse(response)
        if (hasRetryLeft()) {
            // มีโควตา -> ถามเพื่อไปแก้ไข
            showConfirmDialog(2)
        } else {
            // หมดโควตา -> ไปต่อ
            navigateToAddressForm()
        }
    }

    private fun navigateToAddressForm() {
        pre2PostActivity.resetCurrentStep()
        // The step is reset before the replace, as in the camera-result branch.
        pre2PostActivity.replaceFragmentWithBackStack(
            Pre2PostFormAddressFragment.newInstance(
                pre2PostConfig,
                phoneNumber,
                otp,
                idCardData,
                packageSet,
                recommendPackage,
                idType,
                transactionId,
                compareResponse.response
            ), null
        )
    }

    // --- Dialog & Camera Openers ---

    private fun setupBindings() {
        ivIdCardCompare.setOnClickListener(this)
        ivIdCard.setOnClickListener(this)
    }

    /**
     * flag becomes the target request code the dialog reports back with.
     */
    private fun showPasswordDialog(flag: Int) {
        val msg = if (pre2PostConfig.KYCRequireVerifyJC) getString(R.string.message_success_otp) else getString(R.string.manual_kyc_no_jc_message)
        // The dialog receives the negated JC flag, paired with a message chosen from the same
        // flag.
        verifyPasswordDialog = VerifyPasswordDialog.newInstance(!pre2PostConfig.KYCRequireVerifyJC, msg).apply {
            setTargetFragment(this@Pre2postFaceRecognitionFragment, flag)
            isCancelable = false
        }
        // When fragmentManager is null nothing is shown, though verifyPasswordDialog is still
        // assigned.
        fragmentManager?.let { verifyPasswordDialog?.show(it, null) }
    }

    private fun showConfirmDialog(flag: Int) {
        val builder = CustomDialogBoxConfirm.CustomDialogBoxConfirmBuilder()
            .layout(R.layout.dialog_customer_inform)
            .title(R.string.titile_dialog_are_you_want_to_try_again)
            .positiveButton(R.string.button_yes)
            .negativeButton(R.string.button_no)
            .cancelable(false)
            .build()
        // The flag is returned as the id in onConfirm and onCancel.
        builder.setTargetFragment(this, flag)
        // As with the password dialog, nothing is shown when fragmentManager is null.
        fragmentManager?.let { builder.show(it, null) }
    }

    private fun openFaceCamera(file: String) {
        val intent = Intent(pre2PostActivity, FaceCounterCameraActivity::class.java).apply {
            putExtra("EXTRA_IMAGE_NAME", file)
            // Both camera activities receive the same M_PRE2_POST feature tag.
            putExtra("EXTRA_APPLY_FEATURE", "M_PRE2_POST")
            putExtra("EXTRA_FACE_TILE", getString(R.string.label_take_customer_photo))
        }
        startActivityForResult(intent, REQ_FACE_COMPARE)
    }

    private fun openIdCardCamera(file: String) {
        val intent = Intent(pre2PostActivity, IdCardCounterCameraActivity::class.java).apply {
            putExtra("EXTRA_IMAGE_NAME", file)
            putExtra("EXTRA_FACE_TILE", getString(R.string.title_activity_preview_idcard))
            putExtra("EXTRA_APPLY_FEATURE", "M_PRE2_POST")
        }
        startActivityForResult(intent, REQ_ID_CARD)
    }

    // Data Holders
    private fun storeCompareResponse(response: FaceCompareResponse) {
        // Each call wraps the response in a new holder and drops the previous one.
        compareResponse = CompareResponseHolder(response)
    }

    /**
     * A mutable wrapper; resetCompareResponseMessage edits the response it holds in place.
     */
    class CompareResponseHolder(var response: FaceCompareResponse?)
    class IdCardHolder(var idCard: IdCardInformationCollection?)

    // UI Helpers
    override fun hideProgress() { hideLoading() }
    /**
     * Presenter progress callbacks route to the loading overlay.
     */
    override fun showProgress() { showLoading() }
    override fun getScreenName(): String = "Pre2Post : Face Regcognition"

    companion object {
        private const val EXTRA_PRE2POST_CONFIG = "EXTRA_PRE2POST_CONFIG"
        private const val EXTRA_PHONE_NUMBER = "EXTRA_PHONE_NUMBER"
        private const val EXTRA_OTP = "EXTRA_OTP"
        private const val EXTRA_ID_CARD_DATA = "EXTRA_ID_CARD_DATA"
        private const val EXTRA_PACKAGE = "EXTRA_PACKAGE"
        private const val EXTRA_RECOMMEND_PACKAGE = "EXTRA_RECOMMEND_PACKAGE"
        private const val EXTRA_ID_TYPE = "EXTRA_ID_TYPE"
        private const val EXTRA_TRANSACTIONID = "EXTRA_TRANSACTIONID"

        /**
         * The four request codes are distinct, so onActivityResult can tell the results apart.
         */
        private const val REQ_ID_CARD = 10
        private const val REQ_FACE_COMPARE = 100
        private const val REQ_SMART_CARD = 101
        private const val REQ_CAMERA = 123

        /**
         * A null idCard makes isSmartCardIdType false whatever type says, so the flow then uses
         * the photographed-card path.
         */
        fun newInstance(
            pre2PostConfigResponse: Pre2PostConfigResponse, phoneNumber: String, otp: String,
            idCard: IdCardInformationCollection?, pkg: PackageSet?,
            rec: PackagesItem?, type: String?, transId: String?
        ) : Pre2postFaceRecognitionFragment {
            val bundle = Bundle()

            val fragment =  Pre2postFaceRecognitionFragment()
            bundle.putParcelable(EXTRA_PRE2POST_CONFIG, pre2PostConfigResponse)
            bundle.putString(EXTRA_PHONE_NUMBER, phoneNumber)
            bundle.putString(EXTRA_OTP, otp)
            bundle.putParcelable(EXTRA_ID_CARD_DATA, idCard)
            bundle.putParcelable(EXTRA_PACKAGE, pkg)
            bundle.putParcelable(EXTRA_RECOMMEND_PACKAGE, rec)
            bundle.putString(EXTRA_ID_TYPE, type)
            bundle.putString(EXTRA_TRANSACTIONID, transId)
            fragment.arguments = bundle
            return fragment
        }
    }

    // The loading overlay is BaseFragment's, whichever of the screen's views asks for it.
    override fun showLoading() = super<BaseFragment>.showLoading()

    /**
     * Like showLoading, hideLoading names BaseFragment's implementation explicitly.
     */
    override fun hideLoading() = super<BaseFragment>.hideLoading()
}
