/*
 * Preview screen in the MRTR change-SIM flow. It first shows the ID-card bitmap held by the
 * activity's face detection view model, then replaces it with the image that
 * LoadPreviewImageViewModel delivers. onViewCreated must run in this order: bind the views, create
 * the view model (this needs the injected factory), start the loads only when nothing is cached
 * yet, then observe. Retake pushes the face-recognition step, and Back defers to the activity.
 */
package unnamed

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import javax.inject.Inject
import th.co.fensalia.android.dtacone.view.activity.mrtr_changesim.MrtrChangeSimActivity
import th.co.fensalia.android.dtacone.viewmodel.face_recognition.detection.FaceDetectionViewModel
import th.co.fensalia.android.dtacone.viewmodel.image.LoadPreviewImageViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import th.co.fensalia.android.dtacone.R
import androidx.lifecycle.ViewModelProviders

class CustomerPreviewFragment : BaseFragment(), LoadPreviewImageViewModel.LoadPreviewImageListener {

    override fun getScreenName(): String =
            "Mrtr Change Sim : Preview Customer Camera"


    companion object {
        fun newInstance(): CustomerPreviewFragment = CustomerPreviewFragment()
    }

    /**
     * Must be injected before onViewCreated, because initViewModel passes it to
     * ViewModelProviders.
     */
    @Inject
    lateinit var loadPreviewImageFactory: LoadPreviewImageViewModelFactory

    /**
     * Assigned in initViewModel; reading it before onViewCreated has called that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: LoadPreviewImageViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.get<MrtrChangeSimView>(
                requireActivity(), MrtrChangeSimView::class.java).showCustomerPreview(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? = inflater.inflate(
            R.layout.fragment_customer_preview,
            container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        initViewModel()
        // The view model is scoped to this fragment and can outlive its view, so a recreated view
        // that finds a value already present reuses it instead of loading again.
        if (viewModel.previewImages.value == null) {
            viewModel.loadImage("compare.jpg")
            viewModel.loadWatermarkImage("compare_watermark.jpg",
                                        getString(((R.string.change_sim_id_card_watermark_text))))
        }
        observePreviewImages()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun onRetakeClick(view: View) {
        // Replaces this screen with MrtrFaceRecognitionFragment and adds the change to the back
        // stack, so Back returns here.
        openNextStep()
    }

    private fun onBackClick(view: View) {
        mrtrActivity.onBackPressed()
    }

    /**
     * Only the first array is displayed, and first() throws NoSuchElementException when called
     * with no arguments. The cross-fade replaces the ID-card image that setupViews loaded into the
     * same ImageView.
     */
    fun setPreviewImages(vararg image: ByteArray) {
        Glide.with(this)
                .load(image.first())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(requireView().findViewById<ImageView>(R.id.imagePreview))
    }

    private fun onPreviewImageLoaded(images: Pair<ByteArray, ByteArray>?) {
        // A null emission is ignored, and only the first image of the pair is shown.
        images?.let { setPreviewImages(it.first) }
    }

    /**
     * The cast throws if the fragment is hosted by any activity other than MrtrChangeSimActivity.
     */
    val mrtrActivity: MrtrChangeSimActivity
        get() = requireActivity() as MrtrChangeSimActivity

    fun setupViews() {
        // This is null when the LiveData has no value, no data or no bitmap, and the null is
        // passed on to Glide as the model.
        val idCard = getFaceDetectionViewModel().getIdCardBitmapLiveData().value?.data?.bitmap
        Glide.with(this)
                .load(idCard?.let { BitmapConverter.toByteArray(it) })
                .dontAnimate()
                .into(requireView().findViewById<ImageView>(R.id.imagePreview))

        // Every lookup goes through requireView(), so these helpers are only valid between
        // onCreateView and onDestroyView.
        requireView().findViewById<DtacFontButton>(R.id.buttonRetake)
                .setOnClickListener(this::onRetakeClick)

        requireView().findViewById<DtacFontButton>(R.id.buttonBack)
                .setOnClickListener(this::onBackClick)
        requireView().findViewById<DtacFontTextView>(R.id.textDescription).apply {
            setText(R.string.label_be_sure_barcode_and_vendor_code_in_document_case_input_duplicate_barcode)
        }

        // When true, the description and the second status icon are shown; when false, all three
        // are hidden. The first status icon is hidden in both cases.
        with(mrtrActivity.mrtrChangeSimViewModel.shouldShowDescription()) {
            if (this) {
                requireView().findViewById<DtacFontTextView>(R.id.textDescription).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.imageStatusFirst).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.imageStatusSecond).visibility = View.VISIBLE
            } else {
                requireView().findViewById<DtacFontTextView>(R.id.textDescription).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.imageStatusFirst).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.imageStatusSecond).visibility = View.GONE
            }
        }
    }

    fun observePreviewImages() {
        // Binding the observer to viewLifecycleOwner removes it when the view is destroyed, so a
        // recreated view does not stack duplicate observers.
        viewModel.previewImages.observe(viewLifecycleOwner,
                                  { data -> onPreviewImageLoaded(data) })
    }

    fun initViewModel() {
        // Scoped to this fragment, so the same instance comes back across configuration changes;
        // the listener is registered again on each call so it points at the current fragment.
        ViewModelProviders.of(this, loadPreviewImageFactory)
                .get(LoadPreviewImageViewModel::class.java)
                .also { viewModel ->
                    this.viewModel = viewModel
                            .apply { setListener(this@CustomerPreviewFragment) }
                }
    }

    fun getFaceDetectionViewModel(): FaceDetectionViewModel = mrtrActivity.faceDetectionViewModel

    fun openNextStep() {
        mrtrActivity.replaceFragmentWithBackStack(MrtrFaceRecognitionFragment.newInstance())
    }


}
