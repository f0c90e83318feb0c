/*
 * Shows the captured ID-card image from LoadPreviewImageViewModel inside the registration activity
 * and routes the user onward. onAttach injects the dependencies and attaches the delete presenter.
 * onCreateView builds the view model, observes its preview image and starts a load only when
 * nothing is cached yet. The Next button goes straight to the next step when an image was
 * captured; otherwise it opens a confirm dialog aimed back at this fragment. Confirming moves to
 * SIM scanning, while the NEXT_REQUEST_CODE cancel path opens the camera, and a successful camera
 * result swaps in CapturedImageFragment.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.inthecheesefactory.thecheeselibrary.widget.AdjustableImageView
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter
import th.co.fensalia.android.dtacone.view.activity.CameraActivity
import th.co.fensalia.android.dtacone.view.activity.mrtr_postpaid_registration.MrtrPostpaidRegistrationActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.scan.MrtrPostpaidScanSimFragment
import th.co.fensalia.android.dtacone.viewmodel.image.LoadPreviewImageViewModel
import th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration.MrtrPostpaidRegistrationViewModel
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.face_recognition.MrtrPostpaidFaceRecognitionFragment as IdCardNextStepFragment
import unnamed.PreviewImageFragment as CapturedImageFragment

class IdCardPreviewFragment : BaseFragment(), LoadPreviewImageViewModel.LoadPreviewImageListener, CustomDialogBoxConfirm.ConfirmListener<Void?>, DeleteBitmapPresenter.DeleteBitmapView {

    /**
     * Read in setupViewModel during onCreateView, so it must be injected by the Injector call in
     * onAttach before then.
     */
    @Inject
    lateinit var loadPreviewImageFactory: LoadPreviewImageViewModelFactory

    /**
     * Attached in onAttach and disposed in onDestroy, which pairs its lifetime with the
     * fragment's.
     */
    @Inject
    lateinit var deleteOptionalPresenter: DeleteBitmapPresenter

    /**
     * Assigned in setupViewModel; reading it before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: LoadPreviewImageViewModel

    /**
     * The cast fails when the fragment is detached or hosted by any other activity type.
     */
    val registrationActivity: MrtrPostpaidRegistrationActivity
        get() = activity as MrtrPostpaidRegistrationActivity

    /**
     * Registration state belongs to the host activity, so every step of the flow reads the same
     * capture list and index.
     */
    val registrationViewModel: MrtrPostpaidRegistrationViewModel
        get() = registrationActivity.viewModel

    fun navigateToNextStep() {
        registrationActivity.replaceFragmentWithBackStack(IdCardNextStepFragment.newInstance(), null)
    }

    fun navigateToSimScan() {
        registrationActivity.replaceFragmentWithBackStack(MrtrPostpaidScanSimFragment.newInstance(), null)
    }

    /**
     * setTargetFragment routes the dialog's onConfirm/onCancel callbacks back here with
     * requestCode. The dialog is not shown when fragmentManager is null.
     */
    fun showConfirmDialog(requestCode: Int) {
        CustomDialogBoxConfirm.CustomDialogBoxConfirmBuilder()
                .setLayout(R.layout.custom_dialog_box_simple_custom_message)
                .setTitle(R.string.failure_page_title)
                .setNegativeText(R.string.camera_response_dialog_negative)
                .setPositiveText(R.string.camera_response_dialog_back)
                .setCancelable(false)
                .build().apply {
                    setTargetFragment(this@IdCardPreviewFragment, requestCode)
                    this@IdCardPreviewFragment.fragmentManager?.let {
                        show(it, null)
                    }
                }
    }

    /**
     * Only the first array is displayed; with no arguments, null is passed to load.
     */
    fun showImages(vararg image: ByteArray) {
        ImageLoader.with(this)
                .load(image.firstOrNull())
                .transition(DrawableRequestOptions.createDefault())
                .into(requireView().findViewById<AdjustableImageView>(ViewIds.idCardPreviewImage))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
    }

    override fun onCancel(response: Int) {
        when (response) {
            NEXT_REQUEST_CODE -> {
                // Stays null when getImageList returns null; otherwise the names are joined with
                // the default ", " separator, so ["a.jpg", "b.jpg"] becomes "a.jpg, b.jpg".
                val imageName = registrationViewModel.getImageList()?.let {
                    registrationActivity.getImageNames(it).joinToString()
                }
                val intent = Intent(context, CameraActivity::class.java).apply {
                    putExtra("EXTRA_IMAGE_NAME", imageName)
                }
                // The result returns through onActivityResult under CAMERA_COMPLETE.
                startActivityForResult(intent, CAMERA_COMPLETE)
            }
            else -> return
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Other request codes and cancelled camera results are ignored.
        if (requestCode == CAMERA_COMPLETE && resultCode == Activity.RESULT_OK) {
            registrationActivity.replaceFragmentWithBackStack(CapturedImageFragment.newInstance(""), null)
            // Resets the capture index to 0 right after the captured-image screen is placed.
            registrationViewModel.setCaptureIndex(0)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The component call comes before attachView, because attachView reads the injected
        // presenter.
        Injector.get(activity, MrtrPostpaidRegistrationView::class.java).showIdCardPreviewFragment(this)
        deleteOptionalPresenter.attachView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_id_card_preview, container, false)
        setupViewModel()
        observeImages()
        // A retained view model already holding an image is not reloaded when the view is
        // recreated.
        if (viewModel.getPreviewImage().value == null) {
            viewModel.loadPreviewImage(IMAGE_NAME)
        }
        return view
    }

    override fun onDestroy() {
        // The presenter is disposed before super.onDestroy runs.
        deleteOptionalPresenter.dispose()
        super.onDestroy()
    }

    override fun onConfirm(requestCode: Int, data: Void?) {
        navigateToSimScan()
    }

    fun setupViewModel() {
        // The view model is scoped to this fragment and built by the injected factory; setListener
        // registers this fragment for LoadPreviewImageListener callbacks.
        viewModel = ViewModelProviders.of(this, loadPreviewImageFactory).get(LoadPreviewImageViewModel::class.java)
        viewModel.setListener(this)
    }

    fun observeImages() {
        // The observer is bound to the view lifecycle, so it stops when the view is destroyed.
        // Null results are skipped, and only the first component of each result is shown.
        viewModel.getPreviewImage().observe(viewLifecycleOwner, Observer { result ->
            result?.let { image ->
                showImages(image.first)
            }
        })
    }

    fun bindViews() {
        requireView().findViewById<DtacFontButton>(ViewIds.previewBackButton).setOnClickListener {
            registrationActivity.onBackPressed()
        }
        requireView().findViewById<DtacFontButton>(ViewIds.previewNextButton).setOnClickListener {
            val hasImage = registrationViewModel.isImageCaptured()
            when {
                hasImage -> navigateToNextStep()
                // The two branches cover both boolean values, so one action always runs.
                !hasImage -> showConfirmDialog(NEXT_REQUEST_CODE)
            }
        }
    }

    override fun getScreenName(): String {
        return ""
    }

    companion object {
        private const val IMAGE_NAME = "idcard.jpg"
        /**
         * Request code for the camera activity, matched in onActivityResult.
         */
        private const val CAMERA_COMPLETE = 123
        /**
         * Request code handed to the dialog and checked in onCancel.
         */
        private const val NEXT_REQUEST_CODE = 2

        fun newInstance() = IdCardPreviewFragment()
    }
}
