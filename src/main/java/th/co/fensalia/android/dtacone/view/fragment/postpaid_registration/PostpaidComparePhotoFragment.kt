/*
 * Runs the customer-photo step of postpaid registration: it compares a captured face image against
 * a reference photo, previews both images, and picks the next screen from the result and a retry
 * count. When the fragment is attached, the injector supplies the presenters and each presenter is
 * given this fragment as its view. Building the view starts a comparison and loads the preview.
 * The compare presenter then calls back into either the navigation path or the retry path. Tapping
 * an image retakes that photo, and each returned capture starts a new comparison. The step index
 * and retry counter live on the host activity, which all of these paths read and write.
 */
package th.co.fensalia.android.dtacone.view.fragment.postpaid_registration

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import butterknife.BindView
import butterknife.ButterKnife

import com.bumptech.glide.Glide

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.PasswordRequest
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.face_recognition.FaceCompareResponse
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.postpaid.scan_sim.SimComposeByPass
import th.co.fensalia.android.dtacone.model.postpaid_registration.PostpaidRegisValidateCollection
import th.co.fensalia.android.dtacone.presenter.face.FaceRecognitionComparePresenter
import th.co.fensalia.android.dtacone.presenter.password.VerifyPasswordPresenter
import th.co.fensalia.android.dtacone.view.activity.face_camera.FaceCameraActivity
import th.co.fensalia.android.dtacone.view.activity.id_card.IdCardCameraActivity
import th.co.fensalia.android.dtacone.view.activity.postpaid_registration.PostpaidRegistrationActivity
import th.co.fensalia.android.dtacone.view.activity.smart_card.PureSmartCardActivity
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.camera.PostpaidRegisFormFragment
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.smart_card.PostpaidSmartCardLaserIdFragment
import th.co.fensalia.android.dtacone.widget.dialog.VerifyPasswordDialog

import unnamed.BaseFragment
import unnamed.ConstantCodes
import unnamed.DialogCallback
import unnamed.DialogUtils
import unnamed.ErrorDialog2
import unnamed.Injector
import unnamed.PhoneNumberFormatter
import unnamed.PostpaidFragmentComponent
import unnamed.PostpaidValidatePresenter
import unnamed.PreviewImagePresenter

/**
 * Implements the callback interfaces of all four presenters, so every result arrives as a call
 * into this fragment.
 */
class PostpaidComparePhotoFragment : BaseFragment(),
    PreviewImagePresenter.PreviewCallback,
    View.OnClickListener,
    FaceRecognitionComparePresenter.CompareView,
    PostpaidValidatePresenter.PostpaidValidateView,
    DialogCallback<String>,
    VerifyPasswordPresenter.View {

    override fun getScreenName(): String {
        return "Postpaid Regis : Compare Customer Photo"
    }


    /**
     * Set by the injector in onAttach; reading any presenter before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var previewImagePresenter: PreviewImagePresenter
    lateinit var comparePhotoPresenter: FaceRecognitionComparePresenter
    lateinit var verifyPasswordPresenter: VerifyPasswordPresenter
    /**
     * Bound in onCreateView. It shows the first preview image, and tapping it retakes the card
     * photo.
     */
    @BindView(R.id.ivIdCard) lateinit var ivIdCard: ImageView

    @BindView(R.id.ivIdCardCompare) lateinit var ivIdCardCompare: ImageView

    lateinit var smartCardValidatePresenter: PostpaidValidatePresenter

    /**
     * Assigned only in the two compare callbacks. navigateNext reads it through compareResponse2,
     * so it must not run before one of them.
     */
    private lateinit var compareResponse: CompareResponseHolder
    /**
     * Filled by onIdCardInfo. It takes precedence over the card in the arguments but does not
     * change hasIdCard.
     */
    private var idCardHolder: IdCardHolder? = null

    private val compareResponse2: FaceCompareResponse
        get() = compareResponse.response

    private val idCardArgument: IdCardInformationCollection?
        get() = requireArguments().getParcelable("EXTRA_ID_CARD")

    /**
     * Returns the holder's card if one is present, otherwise the argument card, and null if
     * neither exists.
     */
    val idCard: IdCardInformationCollection?
        get() {
            if (idCardHolder?.idCard != null) {
                return idCardHolder?.idCard
            }
            return idCardArgument
        }

    /**
     * Depends only on the creation argument, so file names and routing stay fixed for the
     * fragment's lifetime.
     */
    private val hasIdCard: Boolean
        get() = idCardArgument != null

    /**
     * With an argument card the reference is "face.jpg". Without one, "idcard_crop.jpg" serves as
     * both the reference face and the card image.
     */
    val faceFileName: String
        get() = if (hasIdCard) {
            "face.jpg"
        } else {
            "idcard_crop.jpg"
        }

    val idCardFileName: String
        get() = if (hasIdCard) {
            "idcard.jpg"
        } else {
            "idcard_crop.jpg"
        }

    /**
     * The arguments must contain this parcelable; if it is absent, the non-null cast throws.
     */
    val simComposeByPass: SimComposeByPass
        get() = requireArguments().getParcelable<Parcelable>("EXTRA_SIM_WITH_BY_PASS") as SimComposeByPass

    /**
     * The cast throws ClassCastException if the fragment is hosted by any other activity.
     */
    private val postpaidActivity: PostpaidRegistrationActivity
        get() = activity as PostpaidRegistrationActivity

    private var verifyPasswordDialog: VerifyPasswordDialog? = null

    /**
     * The dialog cannot be cancelled, and its confirm callback returns here through the target
     * fragment. With no fragmentManager the dialog is created but never shown.
     */
    private fun showVerifyPasswordDialog(requestCode: Int = 0) {
        verifyPasswordDialog = VerifyPasswordDialog()
        verifyPasswordDialog?.setTargetFragment(this, requestCode)
        verifyPasswordDialog?.isCancelable = false
        fragmentManager?.let { verifyPasswordDialog?.show(it, null) }
    }

    /**
     * Binding comes first so the listeners find their views. Each time the view is created, a
     * comparison starts and the step index goes up.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_compare_photo_postpaid, container, false)
        ButterKnife.bind(this, view)
        comparePhotos()
        bindClickListeners()
        loadPreview()
        return view
    }

    /**
     * The first array goes to the card view and the last to the compare view. A single array fills
     * both views; an empty call throws NoSuchElementException.
     */
    override fun showImages(vararg image: ByteArray) {
        Glide.with(this).load(image.first()).into(ivIdCard)
        Glide.with(this).load(image.last()).into(ivIdCardCompare)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivIdCard -> openSmartCardOrIdCamera()
            R.id.ivIdCardCompare -> openFaceCamera("compare.jpg")
        }
    }

    /**
     * Stamps the response with the current step index and then routes onward.
     */
    override fun onFaceCompareResult(faceCompareResponse: FaceCompareResponse) {
        faceCompareResponse.attempted = postpaidActivity.stepIndex
        compareResponse = CompareResponseHolder(faceCompareResponse)
        navigateNext()
    }

    private fun navigateNext() {
        // The limit defaults to 1 when no bypass setting is given. For example, with a limit of 1,
        // a retry count of 2 counts as reached, while a count of 1 does not.
        val retryLimit = simComposeByPass.faceRecognitionByPass?.retryLimit ?: 1
        val reachLimit = postpaidActivity.retryCount > retryLimit

        // A fragment created with a card goes to laser-ID entry once the limit is reached, or to
        // package selection before that. Without a card it always goes to the form fragment.
        if (hasIdCard && reachLimit) {
            postpaidActivity.addFragment(PostpaidSmartCardLaserIdFragment.newInstance(
                simComposeByPass, idCard, ConstantCodes.FIRST_CODE, compareResponse2
            ), null)
        } else if (hasIdCard && !reachLimit) {
            postpaidActivity.addFragment(PostpaidRegisPackageFragment.newInstance(simComposeByPass,
                null,
                idCard,
                ConstantCodes.FIRST_CODE,
                compareResponse2), null)
        } else {
            val fragment = PostpaidRegisFormFragment.newInstance(simComposeByPass, compareResponse2)
            postpaidActivity.addFragment(fragment, null)
        }
        // The activity's retry counter is reset after every route.
        postpaidActivity.resetRetryCount()
    }

    private fun loadPreview() {
        previewImagePresenter.compareImages(idCardFileName, "compare.jpg")
    }

    /**
     * The step index is raised before the call, so the response that comes back is stamped with
     * the new value. The reference file depends on hasIdCard, and "compare.jpg" is always the
     * captured face.
     */
    private fun comparePhotos() {
        postpaidActivity.stepIndex = postpaidActivity.stepIndex + 1
        comparePhotoPresenter.compare(PhoneNumberFormatter.format(simComposeByPass.scanSimResponse?.subscriberNumber), faceFileName, "compare.jpg", simComposeByPass.scanSimResponse?.simCardNumber)
    }

    private fun bindClickListeners() {
        ivIdCardCompare.setOnClickListener(this)
        ivIdCard.setOnClickListener(this)
    }

    /**
     * Raises the retry count and then checks the limit. With a limit of 1, a count of 1 becomes 2
     * and the password dialog opens; a count of 0 becomes 1 and an error dialog appears instead.
     */
    override fun onFaceCompareSuccess(faceCompareResponse: FaceCompareResponse) {
        faceCompareResponse.attempted = postpaidActivity.stepIndex
        compareResponse = CompareResponseHolder(faceCompareResponse)
        postpaidActivity.retryCount = postpaidActivity.retryCount + 1

        val retryLimit = simComposeByPass.faceRecognitionByPass?.retryLimit ?: 1
        val reachLimit = postpaidActivity.retryCount > retryLimit

        if (reachLimit) {
            showVerifyPasswordDialog()
        } else {
            // If the response carries no description, a generic retry message is shown.
            val errorMsg = faceCompareResponse.knowYourCustomerError?.desc ?: getString(R.string.unknow_error_please_try_again)
            val dialog = ErrorDialog2(postpaidActivity)
            dialog.setMessage(errorMsg)
            dialog.setCode(faceCompareResponse.knowYourCustomerError?.code)
            dialog.show()
        }
    }

    /**
     * A fragment created with a card rescans it with the smart-card reader (request 101);
     * otherwise the ID camera captures "idcard.jpg" (request 10).
     */
    private fun openSmartCardOrIdCamera() {
        if (hasIdCard) {
            val intent = Intent(postpaidActivity, PureSmartCardActivity::class.java)
            startActivityForResult(intent, 101)
        } else {
            openIdCardCamera("idcard.jpg")
        }
    }

    /**
     * Request code 100 marks a face retake in onActivityResult.
     */
    private fun openFaceCamera(filename: String) {
        val intent = Intent(postpaidActivity, FaceCameraActivity::class.java)
        intent.putExtra("EXTRA_IMAGE_NAME", filename)
        startActivityForResult(intent, 100)
    }

    private fun openIdCardCamera(filename: String) {
        val intent = Intent(postpaidActivity, IdCardCameraActivity::class.java)
        intent.putExtra("EXTRA_IMAGE_NAME", filename)
        startActivityForResult(intent, 10)
    }

    /**
     * The compare presenter is restarted on every resume.
     */
    override fun onResume() {
        super.onResume()
        comparePhotoPresenter.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        previewImagePresenter.stop()
        verifyPasswordPresenter.stop()
    }

    /**
     * This callback reports that an image could not be captured.
     */
    override fun stop() {
        DialogUtils.showError(postpaidActivity, this.getString(R.string.failed_to_capture_image))
    }

    /**
     * Stores the card details that were read and runs the comparison again; this also raises the
     * step index.
     */
    override fun onIdCardInfo(collection: IdCardInformationCollection?) {
        this.idCardHolder = IdCardHolder(collection)
        comparePhotos()
    }

    /**
     * Hides the loading indicator that the host activity is showing.
     */
    override fun start3() {
        DialogUtils.hideLoading(postpaidActivity)
    }

    /**
     * Injection has to come before attachView, because the presenters are lateinit fields filled
     * by the injector.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.getComponent(activity, PostpaidFragmentComponent::class.java).inject(this)
        previewImagePresenter.attachView(this)
        comparePhotoPresenter.attachView(this)
        smartCardValidatePresenter.attachView(this)
        verifyPasswordPresenter.attachView(this)
    }

    /**
     * Any OK result reloads the preview. Codes 10 and 100 run the comparison again, and code 101
     * with data validates the scanned card. Cancelled results do nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val isOK = resultCode == Activity.RESULT_OK
        val fromIdCard = 10 == requestCode && isOK
        val isFromCompare = 100 == requestCode && isOK
        val isPureSmartCardScan = 101 == requestCode && isOK

        if (isOK) {
            loadPreview()
        }

        if (fromIdCard || isFromCompare) {
            comparePhotos()
        } else if (isPureSmartCardScan && data != null) {
            // The cast throws if the reader returns no card extra.
            val param = data.getParcelableExtra<Parcelable>("EXTRA_CARD_INFO") as IdCardInformationCollection
            val collection = PostpaidRegisValidateCollection(
                simComposeByPass.scanSimResponse?.subscriberNumber,
                param.idNumber,
                param.birthDate,
                ConstantCodes.FIRST_CODE
            )
            // Validates the subscriber number together with the scanned ID number and birth date.
            smartCardValidatePresenter.validateAndSubmit(collection, param)
        }
    }

    override fun onDialogCancel() {
        verifyPasswordDialog?.dismiss()
    }

    /**
     * The entered password goes to the presenter; the request code is ignored.
     */
    override fun onClickConfirmDialogFragment(requestCode: Int, result: String) {
        verifyPasswordPresenter.confirmPassword(PasswordRequest(result))
    }

    /**
     * Reached after the password is accepted. It closes the dialog and routes onward using the
     * stored compare response; the string is not used.
     */
    override fun showLaserId(s: String?) {
        verifyPasswordDialog?.dismiss()
        navigateNext()
    }

    /**
     * The error is shown inside the open dialog, which stays up so the password can be entered
     * again.
     */
    override fun showError(error: ErrorCollection?) {
        verifyPasswordDialog?.showError(error?.desc, error?.code)
    }

    /**
     * Wraps the compare response so it can be stored in a lateinit field.
     */
    class CompareResponseHolder internal constructor(val response: FaceCompareResponse)

    class IdCardHolder internal constructor(val idCard: IdCardInformationCollection?)

    /**
     * Fragment Factory
     */
    companion object {

        /**
         * The card defaults to null and is stored as such; a null card makes hasIdCard false and
         * selects the crop-image flow.
         */
        fun create(simComposeByPass: SimComposeByPass, idCardInformationCollection: IdCardInformationCollection? = null): PostpaidComparePhotoFragment {
            val bundle = Bundle()
            val fragment = PostpaidComparePhotoFragment()
            bundle.putParcelable("EXTRA_ID_CARD", idCardInformationCollection)
            bundle.putParcelable("EXTRA_SIM_WITH_BY_PASS", simComposeByPass)
            fragment.arguments = bundle
            return fragment
        }
    }

}
