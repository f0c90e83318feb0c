/*
 * Shows a captured photo for confirmation and routes the re-registration flow after it is
 * watermarked. The EXTRA_PHOTO_TYPE argument selects the pair of files: ImageType.CustomerPhoto
 * uses compare.jpg and compare_watermark.jpg, and any other or missing value uses idcard.jpg and
 * idcard_with_watermark.jpg. A fragment-scoped LoadPreviewImageViewModel loads the image, and its
 * LiveData drives the Glide preview. An activity-scoped MrtrPrepaidReregistViewModel holds state
 * shared with the other re-registration screens. Confirming asks WatermarkPresenter to write the
 * watermarked file, and its showBitmap callback moves to face recognition for a customer photo, or
 * to the camera, reference document or submit step for an ID card.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist.camera

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.inthecheesefactory.thecheeselibrary.widget.AdjustableImageView
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.view.activity.mrtr_prepaid_reregist.MrtrPrepaidReRegistActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist.MrtrPrepaidReregistFaceRecognitionFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist.MrtrPrepaidReregistSubmitFragment
import th.co.fensalia.android.dtacone.viewmodel.image.LoadPreviewImageViewModel
import th.co.fensalia.android.dtacone.viewmodel.mrtr_prepaid_reregist.MrtrPrepaidReregistViewModel
import unnamed.BaseFragment
import unnamed.ConfirmDialog
import com.bumptech.glide.Glide
import unnamed.ImageType
import unnamed.Injector
import unnamed.LoadPreviewImageViewModelFactory
import unnamed.MrtrPrepaidReregistViewModelFactory
import unnamed.ViewComponent
import androidx.lifecycle.ViewModelProviders
import unnamed.WatermarkPresenter
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class MrtrPrepaidReregistPreviewImageFragment : BaseFragment(), LoadPreviewImageViewModel.LoadPreviewImageListener,
    WatermarkPresenter.WatermarkView {

    @Inject
    lateinit var mrtrPrepaidReregistViewModelFactory: MrtrPrepaidReregistViewModelFactory
    /**
     * Scoped to the activity, so clearImages, resetState and isNotVerified act on the state the
     * other re-registration fragments share.
     */
    private lateinit var mrtrPrepaidReregistViewModel: MrtrPrepaidReregistViewModel

    @Inject
    lateinit var loadPreviewImageFactory: LoadPreviewImageViewModelFactory
    /**
     * Scoped to this fragment, so it keeps the loaded preview while the view is rebuilt, and the
     * null check in onCreateView relies on this.
     */
    private lateinit var viewModel: LoadPreviewImageViewModel

    @Inject
    lateinit var saveBitmapWithWaterMarkPresenter: WatermarkPresenter

    @BindView(R.id.image_preview)
    lateinit var ivPreview: AdjustableImageView

    private val mrtrActivity
        get() = activity as MrtrPrepaidReRegistActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.get(activity, ViewComponent::class.java).inject(this)
        saveBitmapWithWaterMarkPresenter.attachView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The shared view model is only assigned when activity is non-null, and later methods that
        // read it assume it was.
        activity?.let {
            mrtrPrepaidReregistViewModel = ViewModelProviders.of(it, mrtrPrepaidReregistViewModelFactory)
                .get(MrtrPrepaidReregistViewModel::class.java)
        }
    }

    /**
     * Runs after the watermark is saved. For example, arguments from newInstance() have no
     * EXTRA_PHOTO_TYPE, so getString returns null, which never equals CustomerPhoto.name, and
     * handleRetake runs. With no arguments bundle at all, nothing happens.
     */
    override fun showBitmap(bitmap: Bitmap) {
        arguments?.let {
            if (it.getString("EXTRA_PHOTO_TYPE") == ImageType.CustomerPhoto.name) {
                navigateToFaceRecognition()
            } else {
                handleRetake()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =
            inflater.inflate(R.layout.fragment_mrtr_perpaid_reregist_preview_image, container, false)
        ButterKnife.bind(this, view)

        // initViewModel must run before observeViewModel and the value check below, because both
        // read the lateinit viewModel.
        initViewModel()
        observeViewModel()
        // A non-null value means the view model already holds an image, as when the view is
        // rebuilt from the back stack, so the files are not loaded a second time.
        if (viewModel.previewImage().value == null) {
            arguments?.let {
                if (it.getString("EXTRA_PHOTO_TYPE") == ImageType.CustomerPhoto.name) {
                    // These are the raw and watermarked names that the camera fragment writes for
                    // a customer photo.
                    viewModel.loadFile("compare.jpg")
                    getString(R.string.mrt_v2_watermark).also { watermark ->
                        viewModel.loadWatermarkFile("compare_watermark.jpg", watermark)
                    }
                } else {
                    viewModel.loadFile("idcard.jpg")
                    getString(R.string.mrt_v2_watermark).also { watermark ->
                        viewModel.loadWatermarkFile("idcard_with_watermark.jpg", watermark)
                    }
                }
            }
        }
        return view
    }

    override fun getScreenName(): String {
        return "Update Prepaid: Preview Image"
    }

    override fun onDestroy() {
        saveBitmapWithWaterMarkPresenter.stop()
        super.onDestroy()
    }

    /**
     * Only the first byte array passed is displayed, and any further ones are ignored.
     */
    fun loadImage(vararg image: ByteArray) {
        Glide.with(this)
            .load(image.firstOrNull())
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(ivPreview)
    }

    /**
     * Clears the images in the shared view model before offering to take more photos.
     */
    fun resetPhotoCapture() {
        mrtrPrepaidReregistViewModel.clearImages()
        showTakeMorePhotoDialog()
    }

    override fun showSaveError(message: String) {
        showMessageText(message)
    }

    fun navigateToCamera() {
        mrtrActivity.replaceFragmentWithBackStack(
            MrtrPrepaidReregistCameraCustomerFragment.newInstance(),
            screenName
        )
    }

    /**
     * Reached after an ID card is confirmed. If isNotVerified is true, the images are cleared and
     * the take-more-photo dialog is shown; otherwise the flow goes on to the customer face camera.
     */
    fun handleRetake() {
        if (mrtrPrepaidReregistViewModel.isNotVerified) {
            resetPhotoCapture()
        } else {
            navigateToCamera()
        }
    }

    @OnClick(R.id.bt_confirm)
    fun onClickConfirmPhoto() {
        arguments?.let {
            // A customer photo gets an image watermark and an ID card gets a text watermark;
            // either way the result comes back through showBitmap or showSaveError.
            if (it.getString("EXTRA_PHOTO_TYPE") == ImageType.CustomerPhoto.name) {
                getString(R.string.mrt_v2_watermark).also { watermark ->
                    saveBitmapWithWaterMarkPresenter.applyImageWatermark(
                        "compare.jpg",
                        "compare_watermark.jpg",
                        watermark
                    )
                }

            } else {
                getString(R.string.mrt_v2_watermark).also { watermark ->
                    saveBitmapWithWaterMarkPresenter.applyTextWatermark(
                        "idcard.jpg",
                        "idcard_with_watermark.jpg",
                        watermark
                    )
                }
            }
        }
    }

    @OnClick(R.id.bt_cancel)
    fun onClickRetakePhoto() {
        mrtrActivity.onBackPressed()
        activity?.supportFragmentManager?.popBackStack()
    }

    fun navigateToFaceRecognition() {
        mrtrPrepaidReregistViewModel.resetState()
        (requireActivity() as MrtrPrepaidReRegistActivity).replaceFragmentWithBackStack(
            MrtrPrepaidReregistFaceRecognitionFragment.createInstance(),
            MrtrPrepaidReregistFaceRecognitionFragment::class.simpleName
        )
    }

    fun navigateToSubmit() {
        (requireActivity() as MrtrPrepaidReRegistActivity).replaceFragmentWithBackStack(
            MrtrPrepaidReregistSubmitFragment.newInstance(),
            MrtrPrepaidReregistSubmitFragment::class.simpleName
        )
    }

    fun navigateToReferenceDoc() {
        (requireActivity() as MrtrPrepaidReRegistActivity).replaceFragmentWithBackStack(
            MrtrPrepaidReregistTakeReferenceDocFragment.newInstance(),
            MrtrPrepaidReregistTakeReferenceDocFragment::class.simpleName
        )
    }

    fun observeViewModel() {
        // The observer is bound to viewLifecycleOwner, so it is removed with the view and a
        // rebuilt view registers a fresh one. The first element of the pair holds the image bytes
        // that are shown.
        viewModel.previewImage().observe(viewLifecycleOwner, { pair ->
            pair?.let {
                loadImage(it.first)
            }
        })
    }

    fun initViewModel() {
        viewModel = ViewModelProviders.of(this, loadPreviewImageFactory)
            .get(LoadPreviewImageViewModel::class.java)
        viewModel.attach(this)
    }

    fun showTakeMorePhotoDialog() {
        val message = getString(R.string.prepaid_take_more_photo)
        ConfirmDialog.newInstance(
            null, message, null,
            getString(R.string.default_retake_dialog_message),
            getString(R.string.cancel), false
        ).apply {
            // The positive button leads to the reference document step, and the negative button
            // goes straight to submit.
            setListener(object : ConfirmDialog.ConfirmListener {
                override fun onPositiveClick() {
                    navigateToReferenceDoc()
                }

                override fun onNegativeClick() {
                    navigateToSubmit()
                }
            })

        }.also {
            // Pending fragment transactions run first so that the dialog is added on top of a
            // settled back stack. When fragmentManager is null, no dialog is shown.
            fragmentManager?.let { t ->
                t.executePendingTransactions()
                it.show(t, null)
            }
        }
    }

    companion object Factory {
        /**
         * EXTRA_PHOTO_TYPE is left unset, so this instance takes the ID card path in every check.
         */
        fun newInstance() = MrtrPrepaidReregistPreviewImageFragment().apply {
            this.arguments = Bundle()
        }

        fun newInstanceForPhotoType(photoType: ImageType) =
            MrtrPrepaidReregistPreviewImageFragment().apply {
                this.arguments = Bundle().apply {
                    // Stores the enum name, which every EXTRA_PHOTO_TYPE check compares against
                    // ImageType.CustomerPhoto.name.
                    putString("EXTRA_PHOTO_TYPE", photoType.name)
                }
            }
    }
}
