/*
 * Shows the compared customer photo during prepaid registration and lets the user save a
 * watermarked copy or go back to retake it. In onAttach the fragment is injected through the host
 * activity and attaches itself to the tracker and watermark presenters. onCreateView builds the
 * view model. onViewCreated wires the buttons, loads compare.jpg and shows the result in
 * ivPreview. A received bitmap moves the flow on to face recognition. The host must be
 * MrtrPrepaidRegistrationActivity, because several members cast to it.
 */
package unnamed

import th.co.fensalia.android.dtacone.R
import android.graphics.Bitmap
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_prepaid_photo_preview.*
import th.co.fensalia.android.dtacone.view.activity.mrtr_prepaid_registration.MrtrPrepaidRegistrationActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.MrtrPrepaidFaceRecognitionFragment
import th.co.fensalia.android.dtacone.viewmodel.image.LoadPreviewImageViewModel
import com.bumptech.glide.request.RequestOptions

class PrepaidPhotoPreviewFragment : BaseFragment(),
    LoadPreviewImageViewModel.LoadPreviewImageListener,
    PrepaidMixpanelTrackerPresenter.View2,
    WatermarkPresenter.WatermarkView {

    lateinit var viewModel: LoadPreviewImageViewModel

    @Inject
    lateinit var viewModelFactory: LoadPreviewImageViewModelFactory

    @Inject
    lateinit var mixpanelTrackerPresenter: PrepaidMixpanelTrackerPresenter

    @Inject
    lateinit var saveBitmapWithWaterMarkPresenter: WatermarkPresenter

    companion object {
        fun newInstance(): PrepaidPhotoPreviewFragment {
            val fragment = PrepaidPhotoPreviewFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must come before the next two lines, because those lateinit presenters throw until
        // injection sets them.
        Injector.get(activity, MrtrPrepaidRegistrationView::class.java).showPhotoPreview(this)
        mixpanelTrackerPresenter.attachView(this)
        saveBitmapWithWaterMarkPresenter.attachView(this)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_prepaid_photo_preview, container, false)
        // Built here, before onViewCreated, because observePreviewImage reads viewModel, and
        // viewModelFactory was already injected in onAttach.
        initViewModel()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        observePreviewImage()
        updateAddPhotosVisibility()
    }

    override fun onDestroy() {
        mixpanelTrackerPresenter.detachView()
        saveBitmapWithWaterMarkPresenter.stop()
        super.onDestroy()
    }

    val registrationActivity: MrtrPrepaidRegistrationActivity
        get() = activity as MrtrPrepaidRegistrationActivity

    /**
     * The bitmap itself is ignored; receiving it only triggers navigation.
     */
    override fun showBitmap(bitmap: Bitmap) {
        navigateToFaceRecognition()
    }

    fun initViews() {
        // This is reset when updateAddPhotosVisibility runs later in onViewCreated.
        addPhotos.visibility = View.GONE
        btnSave.setOnClickListener {
            // Passes the source and target file names and the localized watermark text to the
            // presenter.
            saveBitmapWithWaterMarkPresenter.applyImageWatermark(
                "compare.jpg",
                "compare_watermark.jpg",
                getString(R.string.prepaid_registration_summary_watermark)
            )
        }
        btnRetry.setOnClickListener { onRetryPhoto() }
    }

    fun navigateToFaceRecognition() {
        // Added to the back stack, so pressing back from face recognition returns here.
        registrationActivity.replaceFragmentWithBackStack(
            MrtrPrepaidFaceRecognitionFragment.newInstance(),
            null
        )
    }

    fun onRetryPhoto() {
        // Retry goes through the activity's back handling instead of reloading the image here.
        activity!!.onBackPressed()
    }

    override fun getScreenName() = "Mrtr Prepaid Registration : Preview customer"

    fun getPhotoPaths(): List<String> {
        // Yields an empty list if the config, its optionalImage section or its image list is null.
        return (activity as MrtrPrepaidRegistrationActivity).viewModel.getPrepaidConfig()?.optionalImage?.images
            ?: listOf()
    }

    fun initViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(LoadPreviewImageViewModel::class.java)
        viewModel.listener = this
    }

    fun observePreviewImage() {
        // Load the preview image only if it has not been loaded yet
        if (viewModel.previewImage.value == null) {
            viewModel.loadPreviewImage("compare.jpg")
        }
        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed. Only the first
        // element of the pair is displayed.
        viewModel.previewImage.observe(viewLifecycleOwner, Observer { imagePair ->
            imagePair?.let {
                showPreviewImages(it.first)
            }
        })
    }

    /**
     * Only the first argument is loaded; calling this with no arguments makes first() throw.
     */
    fun showPreviewImages(vararg images: ByteArray?) {
        ImageLoader.with(registrationActivity)
            .load(images.first())
            .apply(RequestOptions())
            .into(ivPreview)
    }

    override fun showSaveError(message: String) {
        // The presenter's message is dropped and a generic camera error string is shown instead.
        showMessageRes(R.string.camera_unexpected_error)
    }

    val requiredPhotoCount: Int
        get() = (activity as MrtrPrepaidRegistrationActivity).getImageCount()

    fun updateAddPhotosVisibility() {
        // Visible only when the config lists more images than required and the face recognition
        // bypass is on. For example, 2 required with 3 paths and bypass enabled shows it, while 3
        // required with 3 paths hides it.
        if (requiredPhotoCount < getPhotoPaths().size &&
            registrationActivity.viewModel.getPrepaidConfig()?.faceRecognitionByPass?.isEnabled == true
        ) {
            addPhotos.makeVisible()
        } else {
            addPhotos.makeGone()
        }
    }
}
