/*
 * Shows the captured ID card photo and, once the user confirms, saves a watermarked copy, submits
 * the update and moves to the next capture step. onAttach injects the watermark presenter and the
 * view model factory, then attaches this view. onCreateView builds the view model, observes its
 * preview data and loads "idcard.jpg" only when no preview is held yet. On confirm, the watermark
 * presenter calls back either showBitmap, which submits and navigates, or showSaveError, which
 * shows a toast. The file names used in onCreateView, onClickConfirmPhoto and showBitmap must
 * agree.
 */
package th.co.fensalia.android.dtacone.view.fragment.update_prepaid.camera

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.inthecheesefactory.thecheeselibrary.widget.AdjustableImageView
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.prepaid.PrepaidPostcodeListCollection
import th.co.fensalia.android.dtacone.model.prepaid.UpdateProfileFormCollection
import th.co.fensalia.android.dtacone.model.updateprepaid.UpdatePrepaidOptionalImage
import th.co.fensalia.android.dtacone.model.updateprepaid.UpdatePrepaidVerifyOtpResponseCollection
import th.co.fensalia.android.dtacone.model.updateprepaid.config.UpdatePrepaidConfigResponse
import th.co.fensalia.android.dtacone.view.activity.update_prepaid.UpdatePrepaidActivity
import th.co.fensalia.android.dtacone.view.fragment.update_prepaid.UpdatePrepaidAddMorePhotoFragment
import th.co.fensalia.android.dtacone.viewmodel.image.LoadPreviewImageViewModel
import unnamed.BaseFragment
import unnamed.DependencyInjector
import unnamed.WatermarkPresenter as SaveBitmapWithWatermarkPresenter
import unnamed.UpdatePrepaidFragmentInjector
import unnamed.LoadPreviewImageViewModelFactory
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.Glide

class UpdatePrepaidPreviewImageFragment :
    BaseFragment(),
    LoadPreviewImageViewModel.LoadPreviewImageListener,
    SaveBitmapWithWatermarkPresenter.WatermarkView {
    /**
     * Injected in onAttach, attached to this view there, and stopped in onDestroyView.
     */
    lateinit var saveBitmapWithWaterMarkPresenter: SaveBitmapWithWatermarkPresenter
    lateinit var loadPreviewImageFactory: LoadPreviewImageViewModelFactory
    /**
     * Set by initViewModel in onCreateView; observePreview and the load check both need it to be
     * set first.
     */
    lateinit var viewModel: LoadPreviewImageViewModel

    @BindView(R.id.iv_preview)
    lateinit var ivPreview: AdjustableImageView

    private val updatePrepaidActivity get() = activity as UpdatePrepaidActivity
    /**
     * These literal keys must match the ones written by create. Each getter re-reads the
     * arguments, and its !! throws if a key is missing.
     */
    private val phoneNumber get() = requireArguments().getString("EXTRA_PHONE_NUMBER")!!
    private val nationWide get() = requireArguments().getParcelable<UpdatePrepaidVerifyOtpResponseCollection>("EXTRA_NATION_WIDE")!!
    private val optionalImage   get() = requireArguments().getParcelable<UpdatePrepaidOptionalImage>("EXTRA_OPTIONAL_IMAGE")!!
    private val postcode get() = requireArguments().getParcelable<PrepaidPostcodeListCollection>("EXTRA_POSTCODE")!!
    private val updateForm get() = requireArguments().getParcelable<UpdateProfileFormCollection>("EXTRA_FORM_UPDATE")!!
    private val updatePrepaidConfig get() = requireArguments().getParcelable<UpdatePrepaidConfigResponse>("EXTRA_UPDATE_PREPAID_CONFIG")!!

    companion object {
        fun create(
            phoneNumber: String,
            transaction: UpdatePrepaidVerifyOtpResponseCollection,
            optionalImage: UpdatePrepaidOptionalImage,
            postCode: PrepaidPostcodeListCollection,
            updateForm: UpdateProfileFormCollection,
            updatePrepaidConfigResponse: UpdatePrepaidConfigResponse
        ) : UpdatePrepaidPreviewImageFragment {
            val args = Bundle()
            val fragment =
                UpdatePrepaidPreviewImageFragment()

            args.putString("EXTRA_PHONE_NUMBER", phoneNumber)
            args.putParcelable("EXTRA_NATION_WIDE", transaction)
            args.putParcelable("EXTRA_NATION_WIDE", transaction)
            args.putParcelable("EXTRA_OPTIONAL_IMAGE", optionalImage)
            args.putParcelable("EXTRA_POSTCODE", postCode)
            args.putParcelable("EXTRA_FORM_UPDATE", updateForm)
            args.putParcelable("EXTRA_UPDATE_PREPAID_CONFIG", updatePrepaidConfigResponse)

            fragment.arguments = args

            return fragment
        }
    }

    override fun showSaveError(message: String) {
        // Tell the user the photo could not be saved, so they can confirm again or retake it.
        context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }

    /**
     * Only the first array is loaded, and first() throws if no argument is passed.
     * Glide.with(this) ties the request to this fragment's lifecycle, and the image cross-fades
     * into ivPreview.
     */
    fun setPreviewImage(vararg image: ByteArray) {
        Glide
            .with(this)
            .load(image.first())
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(ivPreview)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        DependencyInjector.getComponent(
            activity,
            UpdatePrepaidFragmentInjector::class.java
        ).injectPreviewImageFragment(this)

        saveBitmapWithWaterMarkPresenter.attachView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(
            R.layout.fragment_update_prepaid_preview_image,
            container,
            false
        )

        ButterKnife.bind(this, view)

        // The view model outlives the view, so after the view is recreated the preview is usually
        // already held and the null check below skips a second load.
        initViewModel()

        observePreview()

        if (viewModel.previewLiveData.value == null) {
            // This must be the same file name as originalImageName in onClickConfirmPhoto, so the
            // watermark is applied to the photo shown here.
            viewModel.loadPreview(fileName = "idcard.jpg")
        }

        return view
    }

    override fun onDestroyView() {
        // The presenter is stopped before the view is torn down, so a late watermark result no
        // longer reaches this view.
        saveBitmapWithWaterMarkPresenter.stop()
        super.onDestroyView()
    }

    /**
     * Runs after the watermark is saved. The submitted file name must match waterMarkImageName in
     * onClickConfirmPhoto.
     */
    override fun showBitmap(bitmap: Bitmap) {
        // The identity number is passed as null when the response has no simCard.
        updatePrepaidActivity.submitUpdate(
            phoneNumber,
            nationWide.simCard?.identityNumber,
            "idcard_with_watermark.jpg"
        )
        // Navigation runs only after submitUpdate has been called.
        navigateByFaceRecognition()
    }

    @OnClick(R.id.btn_confirm_add_more_photo)
    fun onClickConfirmPhoto() {
        saveBitmapWithWaterMarkPresenter.applyImageWatermark(
            originalImageName = "idcard.jpg",
            waterMarkImageName = "idcard_with_watermark.jpg",
            waterMarkText = getString(R.string.prepaid_registration_summary_watermark)
        )
    }

    @OnClick(R.id.btn_retake_photo)
    fun onClickRetakePhoto() {
        // This pops the most recent back stack entry, returning to the screen that opened this
        // preview.
        activity?.supportFragmentManager?.popBackStack()
    }

    fun navigateToAddMorePhoto() {
        updatePrepaidActivity.replaceFragment(
            UpdatePrepaidAddMorePhotoFragment.newInstance(
                phoneNumber,
                nationWide,
                optionalImage,
                postcode,
                updateForm,
                null,
                updatePrepaidConfig
            )
        )
    }

    fun navigateToCameraCustomer() {
        updatePrepaidActivity.replaceFragment(
            UpdatePrepaidCameraCustomerFragment.newInstanceWithOptionalImage(
                phoneNumber = phoneNumber,
                transaction = nationWide,
                optionalImage = optionalImage,
                postCode = postcode,
                updateForm = updateForm,
                updatePrepaidConfigResponse = updatePrepaidConfig
            )
        )
    }

    fun navigateByFaceRecognition() {
        // The add-more-photo step is chosen only when byPass is exactly true. A null
        // faceRecognition, a null byPass or false all go to the customer camera.
        val faceRecognition = updatePrepaidConfig?.faceRecognition

        if (faceRecognition?.byPass == true) {
            navigateToAddMorePhoto()
        } else {
            navigateToCameraCustomer()
        }
    }

    fun observePreview() {
        // Tied to the view lifecycle, so the observer is removed in onDestroyView. Only the first
        // element of the pair is shown.
        viewModel.previewLiveData.observe(viewLifecycleOwner) { pair ->
            if (pair != null) {
                setPreviewImage(pair.first)
            }
        }
    }

    fun initViewModel() {
        // The factory supplies the view model's dependencies, and the instance is scoped to this
        // fragment, so it is reused when only the view is recreated.
        viewModel = ViewModelProviders.of(
            this,
            loadPreviewImageFactory
        ).get(LoadPreviewImageViewModel::class.java)

        viewModel.setListener(this)
    }

    override fun getScreenName(): String {
        return "Update Prepaid: Preview Image"
    }

    private val viewCache = mutableMapOf<Int, View>()

    fun clearViews() {
        viewCache.clear()
    }

    override fun onDestroy() {
        super.onDestroy()

        clearViews()
    }
}
