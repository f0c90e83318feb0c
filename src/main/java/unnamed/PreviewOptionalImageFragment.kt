/*
 * Previews the optional images listed in the config's imageOptionalsName, using FileUtil to tell
 * which names already have a file. All flow data lives in the arguments Bundle built by
 * newInstance and is read back by the getters at the bottom on every access. The next button hands
 * all of it to Pre2PostFormAddressFragment through the host activity. The two camera buttons
 * launch CameraActivity with an image name under request code 123, and onActivityResult passes the
 * returned name to the presenter. onAttach must inject and attach the presenter before
 * onViewCreated uses it.
 */
package unnamed

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.inthecheesefactory.thecheeselibrary.widget.AdjustableImageView
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.face_recognition.FaceCompareResponse
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.p2post.config.Pre2PostConfigResponse
import th.co.fensalia.android.dtacone.model.postpaid.PackageSet
import th.co.fensalia.android.dtacone.model.postpaid.recommend_package.PackagesItem
import th.co.fensalia.android.dtacone.util.format.PhoneNumberFormat
import th.co.fensalia.android.dtacone.view.activity.CameraActivity
import th.co.fensalia.android.dtacone.view.activity.p2post.Pre2PostActivity
import th.co.fensalia.android.dtacone.view.fragment.p2post.Pre2PostFormAddressFragment
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton

class PreviewOptionalImageFragment : BaseFragment(), ImagePreviewPresenter.PreviewImageView {

    /**
     * Tests whether a file exists for an optional image name. It is injected in onAttach.
     */
    @Inject
    lateinit var fileUtil : FileUtil

    /**
     * Receives image names through displayImage. This fragment is attached as its view in
     * onAttach.
     */
    @Inject
    lateinit var previewImagePresenter: ImagePreviewPresenter

    companion object {
        fun newInstance(
            pre2PostConfigResponse: Pre2PostConfigResponse,
            phoneNumber: String,
            otp: String,
            cardData: IdCardInformationCollection? = null,
            packageSet: PackageSet?,
            recommendPackage: PackagesItem?,
            idType: String?,
            transactionId: String?,
            faceResponse: FaceCompareResponse? = null
        ): PreviewOptionalImageFragment = PreviewOptionalImageFragment().apply {
            // The keys must match those read by the private getters. Null values such as a missing
            // cardData are stored and read back as null.
            arguments = Bundle().apply {
                putParcelable("EXTRA_PRE2POST_CONFIG", pre2PostConfigResponse)
                putString("EXTRA_PHONE_NUMBER", phoneNumber)
                putString("EXTRA_OTP", otp)
                putParcelable("EXTRA_ID_CARD_DATA", cardData)
                putParcelable("EXTRA_PACKAGE", packageSet)
                putParcelable("EXTRA_RECOMMEND_PACKAGE", recommendPackage)
                putString("EXTRA_ID_TYPE", idType)
                putString("EXTRA_TRANSACTIONID", transactionId)
                putParcelable("EXTRA_FACE_RESPONSE", faceResponse)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        // Shows the first optional image that has a file. Nothing is shown when none exists or the
        // name list is null.
        pre2PostConfig.findFirstImagePath()?.let { previewImagePresenter.displayImage(it) }

        requireView().findViewById<DtacFontButton>(R.id.btnTakeMorePhoto).setOnClickListener { onTakeMorePhotoClick(it) }
        requireView().findViewById<DtacFontButton>(R.id.btnRetake).setOnClickListener { onRetakeClick(it) }
        requireView().findViewById<DtacFontButton>(R.id.btnNext).setOnClickListener { onNextClick(it) }
    }

    override fun getScreenName(): String = "Pre2post: Preview Optional Image"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_p2post_image_preview, container, false)

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the button can hide after returning from the camera.
        // Nothing here shows it again.
        updateTakeMoreButton()
    }

    private fun onTakeMorePhotoClick(view: View) {
        // findFirstUnmatchedPath uses first, which throws NoSuchElementException when every name
        // already has a file. A null name list skips the camera.
        pre2PostConfig.findFirstUnmatchedPath()?.let {
            openCamera(it)
        }
    }

    private fun onRetakeClick(view: View) {
        // Reopens the camera for the last name that already has a file. Nothing happens when there
        // is none.
        pre2PostConfig.findLastImagePath()?.let {
            openCamera(it)
        }
    }

    private fun onNextClick(view: View) {
        // Every argument is forwarded unchanged except the phone number, which goes in its
        // formatted form.
        pre2PostActivity.replaceFragment(Pre2PostFormAddressFragment.FACTORY.newInstance(
            pre2PostConfig,
            phoneNumber,
            otp,
            idCardData,
            packageSet,
            recommendPackage,
            idType,
            transactionId,
            faceResponse)
        )
    }

    //region Camera
    private fun openCamera(imageName: String) = startActivityForResult(
        Intent(context, CameraActivity::class.java).apply {
            // The camera receives the image name, and onActivityResult reads it back under the
            // same key.
            putExtra("EXTRA_IMAGE_NAME", imageName)
        },
        123
    )

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only results for request code 123 that come back OK with data are handled. A missing
        // image-name extra is ignored.
        if (requestCode == 123 && resultCode == RESULT_OK && data != null) {
            data.getStringExtra("EXTRA_IMAGE_NAME")?.let {
                previewImagePresenter.displayImage(it)
            }
        }
    }
    //endregion

    override fun showImages(vararg image: ByteArray) {
        // Only the first ByteArray is loaded, and first throws if none is passed.
        ImageLoader.with(this)
            .load(image.first())
            .into(requireView().findViewById<AdjustableImageView>(R.id.ivImage))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must happen first, because the presenter field is null until then.
        Injector.get(activity, FragmentComponent::class.java).inject(this)
        previewImagePresenter.attachView(this)
    }

    // Hides the button once every optional image slot has a file
    private fun updateTakeMoreButton() {
        // For example, with imageOptionals 3 and three names of which two have files, the button
        // stays. A third file hides it. A null list counts as 0.
        val images = pre2PostConfig.imageOptionalsName?.filter { fileUtil.hasFile(it) }?.toList()
        if ((images?.size ?: 0) >= pre2PostConfig.imageOptionals) {
            requireView().findViewById<DtacFontButton>(R.id.btnTakeMorePhoto).makeGone()
        }
    }

    /**
     * Each access reads the Bundle again, and !! throws if the config or OTP is missing.
     */
    private val pre2PostConfig get() = requireArguments().getParcelable<Pre2PostConfigResponse>("EXTRA_PRE2POST_CONFIG")!!
    /**
     * The stored number is reformatted with the Thailand calling code on every access.
     */
    private val phoneNumber get() = PhoneNumberFormat.format(requireArguments().getString("EXTRA_PHONE_NUMBER"), PhoneNumberFormat.COUNTRY_CALLING_CODE.THAILAND)
    private val otp get() = requireArguments().getString("EXTRA_OTP")!!
    private val idCardData get() = requireArguments().getParcelable<IdCardInformationCollection>("EXTRA_ID_CARD_DATA")
    private val packageSet get() = requireArguments().getParcelable<PackageSet>("EXTRA_PACKAGE")
    private val recommendPackage get() = requireArguments().getParcelable<PackagesItem>("EXTRA_RECOMMEND_PACKAGE")
    private val idType get() = requireArguments().getString("EXTRA_ID_TYPE")
    private val transactionId get() = requireArguments().getString("EXTRA_TRANSACTIONID")
    private val faceResponse get() = requireArguments().getParcelable<FaceCompareResponse>("EXTRA_FACE_RESPONSE")

    /**
     * Returns null when the name list is null or no name has a file.
     */
    private fun Pre2PostConfigResponse.findFirstImagePath( ) = imageOptionalsName?.firstOrNull { fileUtil.hasFile(it) }
    private fun Pre2PostConfigResponse.findLastImagePath( ) = imageOptionalsName?.lastOrNull { fileUtil.hasFile(it) }
    private fun Pre2PostConfigResponse.findFirstUnmatchedPath() = imageOptionalsName?.first { !fileUtil.hasFile(it) }

    /**
     * The cast throws if the host activity is not a Pre2PostActivity.
     */
    private val pre2PostActivity: Pre2PostActivity get() = (activity as Pre2PostActivity)
}
