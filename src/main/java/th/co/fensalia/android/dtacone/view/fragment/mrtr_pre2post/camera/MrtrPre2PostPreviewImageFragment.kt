/*
 * Shows a captured photo for the operator to accept or retake, then decides which screen of the
 * pre-to-post flow comes next. The EXTRA_PHOTO_TYPE argument picks the pair of files:
 * CustomerPhoto means compare.jpg and compare_watermark.jpg, and any other value means idcard.jpg
 * and idcard_with_watermark.jpg. A fragment-scoped LoadPreviewImageViewModel loads the picture and
 * publishes a byte-array pair, which Glide draws. Confirming asks WatermarkPresenter to save the
 * stamped copy, and its showBitmap reply either goes straight to face recognition or asks the
 * activity-scoped MrtrPre2PostViewModel to choose the next step. That shared view model answers
 * through the LiveData streams observed in onStart, which replace this fragment or open the
 * take-more-photo dialog.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.camera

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
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.livedata.EventObserver
import th.co.fensalia.android.dtacone.view.activity.mrtr_pre2post.MrtrPre2PostActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.MrtrPre2PostFaceRecognitionFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.MrtrPre2PostRecommendedPackageFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.MrtrPre2PostScanIMEIFragment
import th.co.fensalia.android.dtacone.viewmodel.image.LoadPreviewImageViewModel
import th.co.fensalia.android.dtacone.viewmodel.mrtr_pre2post.MrtrPre2PostViewModel
import unnamed.BaseFragment
import unnamed.ConfirmDialog
import unnamed.ImageType
import unnamed.Injector
import unnamed.LoadPreviewImageViewModelFactory
import unnamed.MrtrPre2PostComponent
import unnamed.PrePostViewModelFactory
import unnamed.WatermarkPresenter
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.Glide

/**
 * mrtrPre2PostViewModel is obtained in onCreate and viewModel in onCreateView, so the observers in
 * onStart and the click handlers rely on both having run. Because the first one is scoped to the
 * activity, it is shared with the other fragments of the same activity.
 */
class MrtrPre2PostPreviewImageFragment : BaseFragment(), LoadPreviewImageViewModel.LoadPreviewImageListener,
    WatermarkPresenter.WatermarkView{

    companion object Factory {
        fun newInstance(): MrtrPre2PostPreviewImageFragment =
                MrtrPre2PostPreviewImageFragment().apply {
                    // newInstance leaves EXTRA_PHOTO_TYPE unset, so getString returns null. Null
                    // never equals ImageType.CustomerPhoto.name, so every type check below takes
                    // the ID-card branch unless a caller adds the key to arguments.
                    arguments = Bundle()
                }

        /**
         * These companion helpers take the fragment explicitly and forward to its private methods,
         * and the dialog listener and observers call them with this fragment.
         */
        private fun onReferenceDocRequested(fragment: MrtrPre2PostPreviewImageFragment) {
            fragment.openReferenceDocScreen()
        }

        /**
         * Runs when the operator picks the negative button of the take-more-photo dialog, and
         * forwards to resetCaptureState, which calls navigateScanOrRecommend on the shared view
         * model.
         */
        private fun onRetakeRequested(fragment: MrtrPre2PostPreviewImageFragment) {
            fragment.resetCaptureState()
        }

        private fun onPhotoCheckResult(
            fragment: MrtrPre2PostPreviewImageFragment,
            resource: Resource<Boolean>?
        ) {
            // Handling stops on a null resource or a null from getContentIfNotHandled. Only status
            // SUCCESS with data exactly true opens the dialog; for example, SUCCESS with data
            // false or null shows nothing, and so does any other status.
            val taskResource = resource?.getContentIfNotHandled() ?: return
            if (taskResource.status == StatusResource.SUCCESS) {
                if (taskResource.data == true) {
                    fragment.showTakeMorePhotoDialog()
                }
            }
        }

        private fun onPreviewLoaded(
            fragment: MrtrPre2PostPreviewImageFragment,
            pair: Pair<ByteArray, *>?
        ) {
            // Only the first element, the image bytes, is drawn and the second element is ignored.
            // A null pair draws nothing.
            if (pair != null) {
                val bitmapBytes = pair.first
                fragment.showPreview(bitmapBytes)
            }
        }
    }

    @Inject
    lateinit var mrtrPre2PostViewModelFactory: PrePostViewModelFactory

    lateinit var mrtrPre2PostViewModel: MrtrPre2PostViewModel

    @BindView(R.id.iv_preview_photo)
    lateinit var ivPreview: AdjustableImageView

    @Inject
    lateinit var loadPreviewImageFactory: LoadPreviewImageViewModelFactory

    @Inject
    lateinit var saveBitmapWithWaterMarkPresenter: WatermarkPresenter

    private lateinit var viewModel: LoadPreviewImageViewModel

    override fun onStart() {
        super.onStart()

        // These observers are tied to viewLifecycleOwner and registered on every onStart. Here, a
        // SUCCESS with data true opens the customer camera, which takes the comparison photo.
        mrtrPre2PostViewModel.navigateFaceRecognition.observe(viewLifecycleOwner, EventObserver { resource ->
            if (resource.status == StatusResource.SUCCESS) {
                if (resource.data == true) {
                    (requireActivity() as MrtrPre2PostActivity).replaceFragment(
                            MrtrPre2PostCameraCustomerFragment.newInstance(),
                            MrtrPre2PostCameraCustomerFragment::class.java.simpleName
                    )
                }
            }
        })

        mrtrPre2PostViewModel.showTakeReferenceDocDialog.observe(viewLifecycleOwner) { resource ->
            onPhotoCheckResult(this, resource)
        }

        // A true value opens IMEI scanning, and false is ignored.
        mrtrPre2PostViewModel.navigateScanIMEI.observe(viewLifecycleOwner, EventObserver {
            if (it) {
                (requireActivity() as MrtrPre2PostActivity).replaceFragment(
                    MrtrPre2PostScanIMEIFragment.newInstance(),
                    MrtrPre2PostScanIMEIFragment::class.java.simpleName
                )
            }
        })

        // Any event value opens the recommended-package screen, because the payload is not
        // checked.
        mrtrPre2PostViewModel.navigateRecommendPackage.observe(viewLifecycleOwner, EventObserver {
            (requireActivity() as MrtrPre2PostActivity).replaceFragment(
                MrtrPre2PostRecommendedPackageFragment(),
                MrtrPre2PostRecommendedPackageFragment::class.java.simpleName
            )
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Injection must come before attachView and before onCreate, which needs
        // mrtrPre2PostViewModelFactory.
        Injector.getComponent(activity, MrtrPre2PostComponent::class.java).inject(this)
        saveBitmapWithWaterMarkPresenter.attachView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If activity is null, the lateinit stays unset, and the first access in onStart throws
        // UninitializedPropertyAccessException.
        activity?.let {
            mrtrPre2PostViewModel = ViewModelProviders.of(it, mrtrPre2PostViewModelFactory).get(MrtrPre2PostViewModel::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_preview_image, container, false)
        ButterKnife.bind(this, view)

        // initViewModel must run before observePreview and before the value check below, because
        // both read viewModel.
        initViewModel()
        observePreview()

        // The view model outlives the view, so when the view is recreated, an image that is
        // already loaded is reused instead of both files being loaded again.
        if (viewModel.previewImage().value == null) {
            val args = arguments
            if (args != null) {
                // Both the plain file and its watermarked version are requested, and the view
                // model decides what reaches previewImage.
                if (args.getString("EXTRA_PHOTO_TYPE") == ImageType.CustomerPhoto.name) {
                    viewModel.loadImage("compare.jpg")
                    val text = getString(R.string.prepaid_registration_summary_watermark)
                    viewModel.loadImageWithWatermark("compare_watermark.jpg", text)
                } else {
                    viewModel.loadImage("idcard.jpg")
                    val text = getString(R.string.prepaid_registration_summary_watermark)
                    viewModel.loadImageWithWatermark("idcard_with_watermark.jpg", text)
                }
            }
        }
        return view
    }

    override fun onDestroy() {
        saveBitmapWithWaterMarkPresenter.stop()
        super.onDestroy()
    }

    /**
     * The bitmap is not used, and only the photo type picks the next step. A customer photo goes
     * straight to face recognition, while an ID-card photo lets the shared view model choose.
     */
    override fun showBitmap(bitmap: Bitmap) {
        val args = arguments
        if (args != null) {
            if (args.getString("EXTRA_PHOTO_TYPE") == ImageType.CustomerPhoto.name) {
                navigateToFaceRecognition()
            } else {
                mrtrPre2PostViewModel.navigateFaceRecognitionOrReferenceDoc()
            }
        }
    }

    /**
     * On a save error the message is shown and nothing navigates, so the operator stays on the
     * preview.
     */
    override fun showSaveError(message: String) {
        showMessageText(message)
    }

    private val mrtrActivity: MrtrPre2PostActivity
        get() = activity as MrtrPre2PostActivity

    private fun navigateToFaceRecognition() {
        (requireActivity() as MrtrPre2PostActivity).replaceFragment(
                MrtrPre2PostFaceRecognitionFragment.create(),
                MrtrPre2PostFaceRecognitionFragment::class.java.simpleName
        )
    }

    /**
     * Saves a watermarked copy from the same source file the preview was loaded from, and the
     * result comes back through showBitmap or showSaveError.
     */
    @OnClick(R.id.bt_confirm_photo)
    fun onClickConfirmPhoto() {
        val args = arguments
        if (args != null) {
            if (args.getString("EXTRA_PHOTO_TYPE") == ImageType.CustomerPhoto.name) {
                val watermarkText = getString(R.string.prepaid_registration_summary_watermark)
                saveBitmapWithWaterMarkPresenter.applyImageWatermark("compare.jpg", "compare_watermark.jpg", watermarkText)
            } else {
                val watermarkText = getString(R.string.prepaid_registration_summary_watermark)
                saveBitmapWithWaterMarkPresenter.applyImageWatermark("idcard.jpg", "idcard_with_watermark.jpg", watermarkText)
            }
        }
    }

    @OnClick(R.id.bt_retake_photo)
    fun onClickRetakePhoto() {
        // Goes back through the activity's own back handling, then also pops the support fragment
        // back stack.
        mrtrActivity.onBackPressed()
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun resetCaptureState() {
        mrtrPre2PostViewModel.navigateScanOrRecommend()
    }

    private fun openReferenceDocScreen() {
        (requireActivity() as MrtrPre2PostActivity).replaceFragment(
            MrtrPre2PostTakeReferenceDocFragment.newInstance(),
                MrtrPre2PostTakeReferenceDocFragment::class.java.simpleName
        )
    }

    override fun getScreenName(): String {
        return "Update Prepaid: Preview Image"
    }

    /**
     * Called with a single array; the first (only) image is loaded.
     */
    private fun showPreview(vararg image: ByteArray) {
        // Glide is bound to this fragment, so the load follows the fragment's lifecycle, and the
        // crossfade animates the new image into ivPreview.
        Glide
            .with(this)
            .load(image.first())
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(ivPreview)
    }

    private fun observePreview() {
        // Every new pair is drawn, and because LiveData replays its current value to a new
        // observer, a recreated view shows the image it already has.
        viewModel.previewImage().observe(viewLifecycleOwner) { pair ->
            onPreviewLoaded(this, pair)
        }
    }

    private fun initViewModel() {
        // Because the view model is scoped to this fragment, each preview fragment gets its own
        // loader, and the listener lets the view model call back into this fragment.
        viewModel = ViewModelProviders.of(this, loadPreviewImageFactory).get(LoadPreviewImageViewModel::class.java)
        viewModel.setListener(this)
    }

    private fun showTakeMorePhotoDialog() {
        val message = getString(R.string.prepaid_take_more_photo)
        // title, IMEI number and centering are left at their defaults
        val dialogFragment = ConfirmDialog.newInstance(
                message = message,
                positiveText = getString(R.string.mrtr_pre_2_post_take_reference_doc_positive_btn),
                negativeText = getString(R.string.mrtr_pre_2_post_take_reference_doc_negative_btn)
        ).also {
            // Each button forwards to a companion helper and then dismisses the dialog itself.
            it.setListener(object : ConfirmDialog.ConfirmListener {
                override fun onPositiveClick() {
                    onReferenceDocRequested(this@MrtrPre2PostPreviewImageFragment)
                    it.dialog?.dismiss()
                }

                override fun onNegativeClick() {
                    onRetakeRequested(this@MrtrPre2PostPreviewImageFragment)
                    it.dialog?.dismiss()
                }
            })
        }
        // When fragmentManager is null, the dialog is not shown and nothing is reported.
        fragmentManager?.let { manager ->
            manager.beginTransaction()
            dialogFragment.show(manager, null)
        }

    }
}
