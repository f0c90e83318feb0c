/*
 * Shows the ID card photo captured earlier in the change-SIM flow, loads a plain and a watermarked
 * preview of it, and uploads the watermarked file when the user submits. onViewCreated draws the
 * captured bitmap at once, wires both buttons and creates the two view models. Only if no preview
 * is held yet does it ask for both images, and the preview observer then replaces the first
 * picture. The upload result stores the returned filename in the activity's shared ChangeSimData
 * and picks the next screen from the face recognition config.
 */
package unnamed

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.Glide
import com.inthecheesefactory.thecheeselibrary.widget.AdjustableImageView
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.change_sim.ChangeSimUploadImageResponse
import th.co.fensalia.android.dtacone.model.postpaid.FaceRecognitionConfig
import th.co.fensalia.android.dtacone.view.activity.change_sim.ChangeSimActivity
import th.co.fensalia.android.dtacone.viewmodel.face_recognition.detection.FaceDetectionViewModel
import th.co.fensalia.android.dtacone.viewmodel.image.LoadPreviewImageViewModel
import th.co.fensalia.android.dtacone.viewmodel.image.upload.UploadImageViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton

class ChangeSimPreviewIdCardFragment : BaseFragment(),
    LoadPreviewImageViewModel.LoadPreviewImageListener, UploadImageViewModel.UploadImageListener {

    companion object {
        fun newInstance(): ChangeSimPreviewIdCardFragment {
            return ChangeSimPreviewIdCardFragment()
        }
    }

    @Inject
    lateinit var loadPreviewImageFactory: LoadPreviewImageViewModelFactory
    private lateinit var viewModel: LoadPreviewImageViewModel

    @Inject
    lateinit var uploadImageFactory: UploadImageViewModelFactory
    private lateinit var uploadImageViewModel: UploadImageViewModel

    /**
     * The cast runs on every read, so it throws if the fragment is detached or sits in another
     * activity; changeSimData and faceDetectionViewModel rely on it too.
     */
    val changeSimActivity: ChangeSimActivity
        get() = activity as ChangeSimActivity

    val changeSimData: ChangeSimData
        get() = changeSimActivity.changeSimData

    val faceDetectionViewModel: FaceDetectionViewModel
        get() = changeSimActivity.faceDetectionViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.change_sim_preview_id_card_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bitmapLiveData = faceDetectionViewModel.getIdCardBitmapLiveData()
        // Takes only the value held right now; no observer is added, so a bitmap posted later is
        // not drawn here.
        val bitmap = bitmapLiveData.value?.data?.bitmap
        Glide.with(this)
            .load(bitmap?.toByteArray())
            .dontAnimate()
            .into(requireView().findViewById<AdjustableImageView>(R.id.iv_preview))

        requireView().findViewById<DtacFontButton>(R.id.btn_submit_pre_registration_package).setOnClickListener {
            uploadImage()
        }

        requireView().findViewById<DtacFontButton>(R.id.btn_back_pre_registration_package).setOnClickListener {
            changeSimActivity.onBackPressed()
        }

        // Must run before the preview code below, since viewModel is lateinit and reading it
        // earlier throws.
        initViewModels()

        val previewImageLiveData = viewModel.previewImage()
        // The fragment-scoped view model keeps its value while only the view is recreated, so a
        // held preview skips reloading both files.
        if (previewImageLiveData.value == null) {
            viewModel.loadImage("idcard.jpg")
            viewModel.loadImageWithWatermark("idcard_with_watermark.jpg", getString(R.string.change_sim_id_card_watermark_text))
        }

        observePreviewImage()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.getComponent(activity, ChangeSimView::class.java).showSuccess(this)
    }

    override fun getScreenName(): String {
        return "Change Sim: Preview Id Card"
    }

    fun initViewModels() {
        // Initialize LoadPreviewImageViewModel and set listener
        viewModel = ViewModelProviders.of(this, loadPreviewImageFactory)
            .get(LoadPreviewImageViewModel::class.java)
        viewModel.setListener(this)

        // Initialize UploadImageViewModel and set listener
        uploadImageViewModel = ViewModelProviders.of(this, uploadImageFactory)
            .get(UploadImageViewModel::class.java)
        uploadImageViewModel.setListener(this)
    }

    fun navigateToFaceDetection() {
        changeSimActivity.showFragmentWithBackStack(
            CustomerCameraFragment.newInstance()
        )
    }

    fun navigateToRetry() {
        changeSimActivity.showFragmentWithBackStack(
            FaceRecognitionFragment.newInstance()
        )
    }

    /**
     * It is called when user click on Submit button which user to upload an image.
     */
    fun uploadImage() {
        // Observers tied to viewLifecycleOwner are removed when the view is destroyed, so this
        // adds one observer per view and repeated taps don't make handleUploadResponse run twice
        // for one result.
        if (!uploadImageViewModel.uploadResponse().hasObservers()) observeUploadResult()

        // Trigger an upload of the watermarked image
        val imageFileName = "idcard_with_watermark.jpg"
        uploadImageViewModel.uploadImage(imageFileName)
    }

    fun observePreviewImage() {
        viewModel.previewImage().observe(viewLifecycleOwner) { image ->
            image?.let {
                showImage(it.first)
            }
        }
    }

    fun observeUploadResult() {
        // Observing upload result
        // A result held from an earlier upload was handled then.
        val held = uploadImageViewModel.uploadResponse().value
        uploadImageViewModel.uploadResponse().observe(viewLifecycleOwner) { result ->
            result?.takeIf { it !== held }?.let {
                handleUploadResponse(result)
            }
        }
    }

    fun handleUploadResponse(result: ChangeSimUploadImageResponse) {
        // A missing filename is stored as an empty string rather than null.
        changeSimData.setIdCardImageUrl(result.filename ?: "")

        val config: FaceRecognitionConfig? = changeSimActivity.getChangeSimConfig().faceRecognition
        // A null config or a disabled flag leads to CustomerCameraFragment; only an enabled config
        // leads to FaceRecognitionFragment.
        if (config?.isEnabled ?: false) {
            navigateToRetry()
        } else {
            navigateToFaceDetection()
        }
    }

    fun showImage(vararg image: ByteArray) {
        // Only the first array is drawn; calling with no arguments throws NoSuchElementException.
        Glide.with(this).load(image.first())
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(requireView().findViewById<AdjustableImageView>(R.id.iv_preview))
    }

}
