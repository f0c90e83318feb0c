/*
 * Shows a preview of the captured ID card in the SIM change flow and decides where the flow goes
 * next. On view creation it draws the face-detection ID bitmap, passes the optional images to the
 * delete-bitmap presenter, loads a stored preview file if the view model has none, and then
 * observes the preview. The confirm button opens the ID form, asks about taking another photo, or
 * moves on. The dialog's answer leads to the camera with request 10 or to onward navigation. The
 * host must be MrtrChangeSimActivity, whose view models carry the flow state.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.ViewModelProviders
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter
import th.co.fensalia.android.dtacone.view.activity.PureCameraActivity
import th.co.fensalia.android.dtacone.view.activity.mrtr_changesim.MrtrChangeSimActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_change_sim.MrtrChangeSimPreviewOptionalImageFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_change_sim.camera.MrtrChangeSimIdFormFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_change_sim.qrCode.ESimChangeSIMInProgressFragment
import th.co.fensalia.android.dtacone.viewmodel.face_recognition.detection.FaceDetectionViewModel
import th.co.fensalia.android.dtacone.viewmodel.image.LoadPreviewImageViewModel
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

class PreviewIdCardCameraFragment : BaseFragment(), LoadPreviewImageViewModel.LoadPreviewImageListener,
    CustomDialogBoxConfirm.ConfirmListener<Void>, DeleteBitmapPresenter.DeleteBitmapView {

    @Inject
    lateinit var loadPreviewImageFactory: LoadPreviewImageViewModelFactory

    override fun getScreenName(): String =
            "Mrtr Change Sim : Preview Id Card Camera"

    private lateinit var viewModel: LoadPreviewImageViewModel

    @Inject lateinit var deleteBitmapPresenter: DeleteBitmapPresenter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.getComponent(activity, MrtrChangeSimView::class.java).showPreviewIdCardCamera(this)
        deleteBitmapPresenter.attachView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_preview_id_card_camera, container, false)
    }

    /**
     * Order matters: setupViews needs the inflated view, and the view model must exist before its
     * preview is read. Observation starts last, so a preview already held from an earlier view is
     * delivered to the new observer.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        initViewModel()
        syncImageList()
        // The view model outlives view recreation, so a file is loaded only when no preview is
        // held yet. With no owner argument in a non-attorney flow, the name resolves to
        // idcard.jpg.
        if (viewModel.previewImage.value == null) {
            viewModel.loadImage(getImageFileName(false))
        }
        observeViewModel()
    }

    override fun onDestroy() {
        deleteBitmapPresenter.dispose()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Handles only the camera launched by onConfirm; cancelled or empty results are ignored.
        // The returned card type is recorded before the optional image preview is added.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK && data != null) {
            val cardType = data.getStringExtra("EXTRA_CARD_TYPE")
            activityHost.mrtrChangeSimViewModel.addOptionalImageType(cardType)
            activityHost.addFragment(MrtrChangeSimPreviewOptionalImageFragment.newInstance())
        }
    }

    override fun onDialogDismissed(requestCode: Int, data: Void?) {
        if (requestCode == REQUEST_TAKE_ID_PHOTO) {
            navigateAfterTake()
        }
    }

    /**
     * The first name the host derives from the current optional images becomes the camera's card
     * type; getImageNames must return at least one name, or first() throws.
     */
    override fun onConfirm(requestCode: Int) {
        if (requestCode == REQUEST_TAKE_ID_PHOTO) {
            val activity = activityHost
            val images = activityHost.mrtrChangeSimViewModel.optionalImage()?.images ?: emptyList()
            val cardType = activity.getImageNames(images).first()
            val intent = Intent(context, PureCameraActivity::class.java)
            intent.putExtra("EXTRA_CARD_TYPE", cardType)
            startActivityForResult(intent, 10)
        }
    }

    private fun initViewModel() {
        viewModel = ViewModelProviders.of(this, loadPreviewImageFactory).get(LoadPreviewImageViewModel::class.java)
        viewModel.setListener(this)
    }

    /**
     * All given arrays go to the loader as one list; showPreview passes only the first array of
     * the pair.
     */
    private fun loadImages(vararg image: ByteArray) {
        val glide = ImageLoader.with(this)
        glide.load(image.asList())
            .transition(DrawableRequestOptions.createDefault())
            .into(requireView().findViewById<ImageView>(ViewIds.previewImage))
    }

    /**
     * The positive button opens the camera through onConfirm, and the negative one continues the
     * flow through onDialogDismissed, both with the same request code.
     */
    private fun showTakePhotoDialog(requestCode: Int) {
        val dialog = ConfirmDialog.newInstance(
            message = getString(R.string.prepaid_take_more_photo),
            positiveText = getString(2131887635),
            negativeText = getString(2131887042),
            cancelable = true)
        dialog.setListener(object : ConfirmDialog.ConfirmListener {
            override fun onPositiveClick() {
                onConfirm(REQUEST_TAKE_ID_PHOTO)
            }

            override fun onNegativeClick() {
                onDialogDismissed(REQUEST_TAKE_ID_PHOTO, null)
            }
        })

        // Pending transactions run first so the manager is settled when the dialog is added; with
        // no fragment manager the dialog is not shown.
        val manager = fragmentManager
        manager?.let {
            it.executePendingTransactions()
            dialog.show(it, null)
        }
    }

    private fun syncImageList() {
        val presenter = deleteBitmapPresenter

        val list = activityHost.mrtrChangeSimViewModel.optionalImage()?.images
            ?: emptyList()
        presenter.deleteBitmaps(list)
    }

    private fun getFaceDetectionViewModel(): FaceDetectionViewModel {
        return activityHost.faceDetectionViewModel
    }

    /**
     * Picks one of four file names from the attorney flag, the owner argument and the watermark
     * flag. Example: an attorney flow with no owner and isAttorney false gives
     * attorney_id_card.jpg; an attorney flow with the owner gives idcard.jpg or its watermark
     * variant.
     */
    private fun getImageFileName(isAttorney: Boolean): String {
        val changeSimViewModel = activityHost.mrtrChangeSimViewModel
        val fileName: String = if (changeSimViewModel.isAttorney() && isOwner() && isAttorney) {
            ID_CARD_WATERMARK_FILE_NAME
        } else if (changeSimViewModel.isAttorney() && isOwner()) {
            ID_CARD_FILE_NAME
        } else if (changeSimViewModel.isAttorney() && isAttorney) {
            ATTORNEY_ID_CARD_WATERMARK_FILE_NAME
        } else if (changeSimViewModel.isAttorney()) {
            ATTORNEY_ID_CARD_FILE_NAME
        } else if (isAttorney) {
            ID_CARD_WATERMARK_FILE_NAME
        } else {
            ID_CARD_FILE_NAME
        }

        return fileName
    }

    /**
     * Throws ClassCastException if the fragment is attached to any other activity type; the cast
     * is redone on every access.
     */
    private val activityHost: MrtrChangeSimActivity
        get() = activity as MrtrChangeSimActivity

    private fun navigateToPreview() {
        activityHost.replaceFragmentWithBackStack(CustomerCameraFragment2.newInstance())
    }

    private fun onRetakeClicked() {
        proceed()
    }

    /**
     * eSIM flows go to the in-progress screen and all others to the change-SIM prompt, each added
     * to the back stack.
     */
    private fun navigateAfterTake() {
        if (activityHost.mrtrChangeSimViewModel.isESim()) {
            activityHost.replaceFragmentWithBackStack(ESimChangeSIMInProgressFragment.newInstance())
        } else {
            activityHost.replaceFragmentWithBackStack(ChangeSimPromptFragment.newInstance())
        }
    }

    /**
     * The face-detection ID card bitmap is converted to bytes for the loader; when none is
     * available, the loader gets null.
     */
    private fun setupViews() {
        val file = getFaceDetectionViewModel().getIdCardBitmapLiveData().value?.data?.bitmap

        val glide = ImageLoader.with(this)

        file.let { glide.load(if (it != null) BitmapConverter.toByteArray(it) else null) }
            .apply(ImageOptions.defaults())
            .into(requireView().findViewById<ImageView>(ViewIds.previewImage))
        requireView().findViewById<DtacFontButton>(ViewIds.confirmButton).setOnClickListener { onRetakeClick(it) }
        requireView().findViewById<DtacFontButton>(ViewIds.backButton).setOnClickListener { onBackClick(it) }

        requireView().findViewById<DtacFontTextView>(ViewIds.descriptionText).text = getString(2131887396)

        // An owner in an attorney flow sees the owner guide. A non-owner attorney flow swaps in a
        // second description and the attorney guide. A non-attorney flow hides the text and both
        // guides.
        if (activityHost.mrtrChangeSimViewModel.isAttorney() && isOwner()) {
            requireView().findViewById<DtacFontTextView>(ViewIds.descriptionText).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(ViewIds.ownerGuideImage).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(ViewIds.attorneyGuideImage).visibility = View.GONE
        } else if (activityHost.mrtrChangeSimViewModel.isAttorney()) {
            requireView().findViewById<DtacFontTextView>(ViewIds.descriptionText).visibility = View.VISIBLE
            requireView().findViewById<DtacFontTextView>(ViewIds.descriptionText).text = getString(2131887397)
            requireView().findViewById<ImageView>(ViewIds.attorneyGuideImage).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(ViewIds.ownerGuideImage).visibility = View.GONE
        } else {
            requireView().findViewById<DtacFontTextView>(ViewIds.descriptionText).visibility = View.GONE
            requireView().findViewById<ImageView>(ViewIds.ownerGuideImage).visibility = View.GONE
            requireView().findViewById<ImageView>(ViewIds.attorneyGuideImage).visibility = View.GONE
        }
    }

    private fun onRetakeClick(view: View) {
        onRetakeClicked()
    }

    private fun onBackClick(view: View) {
        activityHost.onBackPressed()
    }

    /**
     * Defaults to false when the fragment was built without arguments, as newInstance does.
     */
    private fun isOwner(): Boolean {
        return arguments?.getBoolean(EXTRA_IS_OWNER, false) ?: false
    }

    /**
     * An owner in an attorney flow always goes straight to the ID form. Otherwise the user is
     * asked about another photo when there are no optional images, and the flow moves to
     * navigateToPreview's screen when there are some.
     */
    private fun proceed() {
        val changeSimViewModel = activityHost.mrtrChangeSimViewModel
        if (changeSimViewModel.isAttorney() && isOwner()) {
            activityHost.replaceFragmentWithBackStack(MrtrChangeSimIdFormFragment.create())
            return
        }
        if (!changeSimViewModel.hasOptionalImages()) {
            showTakePhotoDialog(REQUEST_TAKE_ID_PHOTO)
        } else {
            navigateToPreview()
        }
    }

    private fun observeViewModel() {
        // Bound to the view lifecycle, so observation stops when the view is destroyed even if the
        // fragment remains.
        viewModel.previewImage.observe(viewLifecycleOwner) { showPreview(it) }
    }

    private fun showPreview(pair: Pair<ByteArray, ByteArray>?) {
        // A null pair draws nothing, leaving the bitmap set in setupViews in place.
        pair?.let {
            loadImages(it.first)
        }
    }

    companion object {
        private const val EXTRA_IS_OWNER = "EXTRA_IS_OWNER"

        // Request code shared by the "take more photo" dialog callbacks
        private const val REQUEST_TAKE_ID_PHOTO = 55

        private const val ID_CARD_WATERMARK_FILE_NAME = "idcard_with_watermark.jpg"
        private const val ID_CARD_FILE_NAME = "idcard.jpg"
        private const val ATTORNEY_ID_CARD_WATERMARK_FILE_NAME = "attorney_idcard_with_watermark.jpg"
        private const val ATTORNEY_ID_CARD_FILE_NAME = "attorney_id_card.jpg"

        fun newInstance(): PreviewIdCardCameraFragment {
            return PreviewIdCardCameraFragment()
        }

        /**
         * The owner flag is kept in the arguments bundle, so isOwner still reads it after the
         * fragment is recreated.
         */
        fun newInstanceWithOwner(isOwner: Boolean): PreviewIdCardCameraFragment {
            val bundle = Bundle().apply {
                putBoolean(EXTRA_IS_OWNER, isOwner)
            }
            return PreviewIdCardCameraFragment().apply {
                arguments = bundle
            }
        }
    }
}
