/*
 * Previews stored registration photos and lets the user reopen the camera, add a photo or move on.
 * One of the two newInstance overloads sets the arguments, which pick the page flow; for the
 * summary flow they also carry the image name and the receipt and mailing data. The injected
 * ImagePreviewPresenter is attached in onAttach and answers through showImages. displayImage is
 * asked for the initial image in onViewCreated and again for each name that CameraActivity
 * returns. The image list, the image limit and the face-recognition flag come from the host
 * activity's view model.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_preview_image.*
import th.co.fensalia.android.dtacone.model.mailing.AddressMailingData
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.AddressPaymentReceipt
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.PaymentReceiptData
import th.co.fensalia.android.dtacone.view.activity.CameraActivity
import th.co.fensalia.android.dtacone.view.activity.mrtr_postpaid_registration.MrtrPostpaidRegistrationActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.review.MrtrPostpaidSummaryFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.scan.MrtrPostpaidScanSimFragment
import th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration.MrtrPostpaidRegistrationViewModel
import th.co.fensalia.android.dtacone.R
import unnamed.PostpaidIdCardFormPresenter as PostpaidIdCardPresenter

class PreviewImageFragment : BaseFragment(), ImagePreviewPresenter.PreviewImageView {
    @Inject
    internal lateinit var previewImagePresenter: ImagePreviewPresenter

    @Inject
    internal lateinit var navigator: PostpaidIdCardPresenter

    @Inject
    lateinit var fileUtil: DatabaseFiles

    /**
     * These argument getters re-read the Bundle on each access. Only the five-argument newInstance
     * stores the image name and receipt and mailing values, so they are null after the
     * one-argument overload.
     */
    private val pageParam: String?
        get() = arguments?.getString(ARG_PARAM_PAGE)

    private val imageName: String?
        get() = arguments?.getString(EXTRA_IMAGE_NAME)

    private val paymentReceiptData: PaymentReceiptData?
        get() = arguments?.getParcelable(EXTRA_PAYMENT_DATA)

    private val addressPaymentReceipt: AddressPaymentReceipt?
        get() = arguments?.getParcelable(EXTRA_ADDRESS_PAYMENT_DATA)

    private val mailingAddress: AddressMailingData?
        get() = arguments?.getParcelable(EXTRA_MAILING_ADDRESS)

    /**
     * The cast throws if the fragment is hosted by any other activity. viewModel and photoCount
     * depend on it.
     */
    private val registrationActivity: MrtrPostpaidRegistrationActivity
        get() = activity as MrtrPostpaidRegistrationActivity

    private val viewModel: MrtrPostpaidRegistrationViewModel
        get() = registrationActivity.viewModel

    private val photoCount: Int
        get() = registrationActivity.getImageCount()

    /**
     * The summary page previews the image name passed in its arguments. Other pages use the first
     * stored name whose file exists. If none exists, or the list is null, nothing is shown.
     */
    private val initialImageName: String?
        get() =
            if (pageParam == "MrtrPostpaidSummaryFragment") {
                imageName
            } else {
                viewModel.getImageList()?.firstOrNull { fileUtil.hasFile(it) }
            }

    override fun getScreenName(): String {
        return ""
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful camera result carrying an image name refreshes the preview. A
        // cancelled capture leaves the current image in place.
        if (REQUEST_CAMERA == requestCode && resultCode == Activity.RESULT_OK && data != null) {
            data.getStringExtra(EXTRA_IMAGE_NAME)?.let { previewImagePresenter.displayImage(it) }
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Injection has to happen before attachView, because previewImagePresenter is a lateinit
        // filled by this call.
        Injector.get(activity, MrtrPostpaidRegistrationView::class.java).showPreviewImageFragment(this)
        previewImagePresenter.attachView(this)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_preview_image, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When no initial name resolves, the image view is left empty until the camera returns a
        // name.
        initialImageName?.let { previewImagePresenter.displayImage(it) }
        btnTakeMorePhoto.setOnClickListener { onTakeMorePhotoClick(it) }
        previous.setOnClickListener { onPreviousPhotoClick(it) }
        next.setOnClickListener { onNextClick(it) }
    }

    override fun showImages(vararg image: ByteArray) {
        // Only the first of the image arrays passed in is loaded into the single image view.
        ImageLoader.with(this).load(image.first()).into(img)
    }

    private fun openCamera(imageName: String) {
        val intent = Intent(context, CameraActivity::class.java)
        intent.putExtra(EXTRA_IMAGE_NAME, imageName)
        startActivityForResult(intent, REQUEST_CAMERA)
    }

    private fun onTakeMorePhotoClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // Takes the last name from the list that the activity builds out of the stored names. An
        // absent list counts as empty, and that name becomes the target of the next capture.
        val newImageName = registrationActivity.getImageNames(viewModel.getImageList() ?: listOf()).last()
        openCamera(newImageName)
    }

    private fun onPreviousPhotoClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // Reopens the camera under the most recent name that has a file. With no such file, or a
        // null list, nothing happens.
        viewModel.getImageList()?.lastOrNull { fileUtil.hasFile(it) }?.let { openCamera(it) }
    }

    private fun onNextClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // The page string chooses the next screen. From the smart-card page the flow goes to face
        // recognition when it is enabled and to SIM scanning otherwise. The summary page rebuilds
        // the summary with its receipt and mailing arguments, and any other page goes to SIM
        // scanning.
        when (pageParam) {
            "MrtrPostpaidSmartCardFragment" -> {
                if (viewModel.isFaceRecognitionEnabled().not()) {
                    registrationActivity.replaceFragment(MrtrPostpaidScanSimFragment.newInstance())
                } else {
                    registrationActivity.replaceFragment(FaceRecognitionFragment.newInstance())
                }
                // The image is marked confirmed only on the smart-card path, after the replacement
                // is requested.
                viewModel.setImageConfirmed(true)
            }
            "MrtrPostpaidSummaryFragment" ->
                registrationActivity.replaceFragment(
                    MrtrPostpaidSummaryFragment.newInstance(
                        addressPaymentReceipt,
                        paymentReceiptData,
                        mailingAddress
                    )
                )
            else -> {
                registrationActivity.replaceFragment(MrtrPostpaidScanSimFragment.newInstance())
            }
        }
    }

    private fun updateTakeMoreButton() {
        // Once the stored count reaches the limit the button is hidden, for example at 3 photos
        // with a maximum of 3. Nothing here shows it again.
        if (photoCount >= viewModel.getMaxImageCount()) {
            btnTakeMorePhoto.makeGone()
        }
    }

    override fun onResume() {
        super.onResume()
        // Checking on resume catches photos added while CameraActivity was in front.
        updateTakeMoreButton()
    }

    companion object {
        /**
         * This request code links the camera launch in openCamera to the check in
         * onActivityResult.
         */
        private const val REQUEST_CAMERA = 123
        private const val ARG_PARAM_PAGE = "ARG_PARAM_PAGE"
        private const val EXTRA_IMAGE_NAME = "EXTRA_IMAGE_NAME"
        private const val EXTRA_ADDRESS_PAYMENT_DATA = "EXTRA_ADDRESS_PAYMENT_DATA"
        private const val EXTRA_PAYMENT_DATA = "EXTRA_PAYMENT_DATA"
        private const val EXTRA_MAILING_ADDRESS = "EXTRA_MAILING_ADDRESS"

        /**
         * This overload stores only the page, so the summary path and the name, receipt and
         * mailing getters all see null.
         */
        fun newInstance(page: String): PreviewImageFragment {
            return PreviewImageFragment().apply {
                arguments = Bundle().apply { putString(ARG_PARAM_PAGE, page) }
            }
        }

        fun newInstance(
            page: String,
            addressPaymentReceipt: AddressPaymentReceipt?,
            paymentReceiptData: PaymentReceiptData?,
            mailingAddress: AddressMailingData?,
            imageName: String?
        ): PreviewImageFragment {
            return PreviewImageFragment().apply {
                arguments =
                    Bundle().apply {
                        putString(ARG_PARAM_PAGE, page)
                        putString(EXTRA_IMAGE_NAME, imageName)
                        putParcelable(EXTRA_ADDRESS_PAYMENT_DATA, addressPaymentReceipt)
                        putParcelable(EXTRA_PAYMENT_DATA, paymentReceiptData)
                        putParcelable(EXTRA_MAILING_ADDRESS, mailingAddress)
                    }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
