/*
 * Shows the captured ID-card photo and runs the steps that follow once the user accepts it. When
 * the view is created it loads "idcard.jpg" into the preview through LoadPreviewImageViewModel and
 * wires the save and retry buttons. Saving runs a chain of presenter callbacks: the merge
 * presenter combines "barcode.jpg" and "idcard.jpg", showSavedMessage asks the watermark presenter
 * to stamp "merge.jpg", and showBitmap then either validates the OCR-read ID number or goes
 * straight on. Going on opens the address step, or, when the config's face-recognition bypass is
 * enabled, clears optional images and offers to take more photos. Presenters are attached in
 * onAttach and detached in onDestroy.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.inthecheesefactory.thecheeselibrary.widget.AdjustableImageView

import javax.inject.Inject

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.livedata.EventObserver
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.validate_id_card.response.MrtrPrepaidValidateIdCardResponse
import th.co.fensalia.android.dtacone.view.activity.PureCameraActivity
import th.co.fensalia.android.dtacone.view.activity.mrtr_prepaid_registration.MrtrPrepaidRegistrationActivity
import th.co.fensalia.android.dtacone.viewmodel.image.LoadPreviewImageViewModel
import th.co.fensalia.android.dtacone.viewmodel.mrtr_prepaid_registration.MrtrPrepaidRegistrationViewModel
import th.co.fensalia.android.dtacone.viewmodel.mrtr_prepaid_registration.MrtrPrepaidValidateIdCardNumberViewModel
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton

import unnamed.BaseFragment
import unnamed.ConfirmDialog
import unnamed.DialogHelper
import unnamed.Injector
import unnamed.LoadPreviewImageViewModelFactory
import unnamed.MergeImagePresenter
import unnamed.MrtrPrepaidRegistrationView
import unnamed.MrtrPrepaidValidateIdCardNumberViewModelFactory
import unnamed.PrepaidAddressFragment
import unnamed.PrepaidMixpanelTrackerPresenter
import unnamed.WatermarkPresenter
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import unnamed.toFileName as toImageKey
import com.bumptech.glide.Glide

class MrtrPrepaidPreviewIdCardFragment : BaseFragment(),
    LoadPreviewImageViewModel.LoadPreviewImageListener,
    MergeImagePresenter.MergeImageView,
    PrepaidMixpanelTrackerPresenter.View2,
    CustomDialogBoxConfirm.ConfirmListener<Void>,
    WatermarkPresenter.WatermarkView {

    @Inject
    lateinit var viewModelFactory: LoadPreviewImageViewModelFactory
    /**
     * Merges the barcode and ID-card images when save is tapped; its view callbacks land on this
     * fragment.
     */
    @Inject
    lateinit var concatPresenter: MergeImagePresenter
    @Inject
    lateinit var saveBitmapWithWaterMarkPresenter: WatermarkPresenter
    @Inject
    lateinit var mixpanelTrackerPresenter: PrepaidMixpanelTrackerPresenter

    @Inject
    lateinit var validateViewModelFactory: MrtrPrepaidValidateIdCardNumberViewModelFactory
    /**
     * Scoped to the activity rather than this fragment, so its validation state and navigation
     * events are shared with other fragments of the same activity.
     */
    lateinit var validateViewModel: MrtrPrepaidValidateIdCardNumberViewModel

    /**
     * Scoped to this fragment; it holds the loaded preview and calls back through setListener.
     */
    lateinit var viewModel: LoadPreviewImageViewModel

    companion object {
        fun newInstance(): MrtrPrepaidPreviewIdCardFragment {
            val args = Bundle()

            val fragment = MrtrPrepaidPreviewIdCardFragment()

            fragment.setArguments(args)
            return fragment
        }
    }

    override fun getScreenName(): String {
        return "Mrtr Prepaid Registration : Preview id card"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both view models are created only while an activity is attached; if it were null here,
        // later use of these lateinit fields would throw.
        activity?.let {
            viewModel = ViewModelProviders.of(this, viewModelFactory).get(LoadPreviewImageViewModel::class.java)
            viewModel.setListener(this)
            validateViewModel = ViewModelProviders.of(it, validateViewModelFactory).get(MrtrPrepaidValidateIdCardNumberViewModel::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.mrtr_prepaid_preview_idcard_fragment, container, false)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListeners()
        observeViewModel()
    }

    /**
     * The clicked view is ignored; the presenter works on the two stored image names, and the rest
     * of the save chain continues from its callbacks.
     */
    private fun onBarcodeSaveClicked(target: android.view.View){
        concatPresenter.mergeAndUpload("barcode.jpg", "idcard.jpg")
    }

    private fun onRetryPhotoClicked(target: android.view.View){
        onRetryPhoto()
    }

    fun observeViewModel() {
        // The image is loaded only when no preview is held yet, so when the view is recreated the
        // cached value is shown again instead of being reloaded.
        if (viewModel.getPreviewImage().getValue() == null) {
            viewModel.loadImage("idcard.jpg")
        }
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so
        // onImageLoaded never runs without a view.
        viewModel.getPreviewImage().observe(viewLifecycleOwner) { onImageLoaded(it) }
    }

    override fun showSavedMessage() {
        saveWatermarkedImage()
    }

    /**
     * Reached from the take-more-photo dialog's negative button; both arguments are ignored and
     * the user goes back to the form step.
     */
    override fun onCancel(requestCode: Int, data: Void?) {
        getRegistrationActivity().replaceFragmentWithBackStack(MrtrPrepaidFormFragment.newInstance(), null)
    }

    fun navigateToNextStep() {
        getRegistrationActivity().replaceFragmentWithBackStack(PrepaidAddressFragment.newInstance(), null)
    }

    fun onRetryPhoto() {
        requireActivity().onBackPressed()
    }

    override fun showErrorMessage(message: String) {
        DialogHelper().create(getRegistrationActivity(), message).show()
    }

    /**
     * The presenter's message is ignored; a fixed string resource is shown instead.
     */
    override fun showSaveError(message: String) {
        showMessageRes(R.string.msg_barcodescan_pick_footer)
    }

    fun saveWatermarkedImage() {
        // The watermark presenter reads "merge.jpg" and writes "idcard_with_watermark.jpg"; its
        // callback is showBitmap.
        val footer = getString(R.string.prepaid_registration_summary_watermark)
        saveBitmapWithWaterMarkPresenter.applyTextWatermark("merge.jpg", "idcard_with_watermark.jpg", footer)
    }

    override fun onDestroy() {
        concatPresenter.detachView()
        mixpanelTrackerPresenter.detachView()
        saveBitmapWithWaterMarkPresenter.detachView()
        super.onDestroy()
    }

    /**
     * Deletes the stored image for each optional image name in the config, after mapping the name
     * through toImageKey, so capture starts with none kept. A missing config gives an empty list
     * and deletes nothing.
     */
    fun addOptionalImagesToModel() {
        val imageNames = getRegistrationActivity()
            .viewModel
            .getPrepaidConfig()
            ?.optionalImage
            ?.imageNames ?: emptyList()
        imageNames.forEach { getRegistrationActivity().deleteImage(it.toImageKey()) }
    }

    /**
     * A null pair is ignored; only the first array of the pair is shown.
     */
    private fun onImageLoaded(imageAndBitmap: Pair<ByteArray, ByteArray>?){
        if (imageAndBitmap != null) {
            showPreviewImages(imageAndBitmap.first)
        }
    }
    /**
     * Only the first argument is drawn; calling with no arguments makes first() throw, and view!!
     * needs the view to exist.
     */
    fun showPreviewImages(vararg byteArray: ByteArray) {
        Glide.with(getRegistrationActivity())
            .load(byteArray.first())
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(view!!.findViewById<AdjustableImageView>(R.id.ivPreview))
    }

    /**
     * The requestCode argument is ignored; the camera is always started with code 10, which
     * onActivityResult handles. The card type passed is the first name returned by getImageNames
     * for the configured optional names.
     */
    override fun onConfirm(requestCode: Int) {
        val imageName = getRegistrationActivity().getImageNames(getOptionalImageNames()).first()
        val intent = Intent(context, PureCameraActivity::class.java)
        intent.putExtra("EXTRA_CARD_TYPE", imageName)
        startActivityForResult(intent, 10)
    }

    /**
     * The bitmap is not used. With no OCR ID number the flow goes on at once; otherwise the result
     * arrives through validateIdCardNumberForOCR, and onResourceStatusChanged calls
     * proceedAfterPreview on SUCCESS.
     */
    override fun showBitmap(bitmap: Bitmap) {
        val model = getRegistrationViewModel()
        if (model.getOcrIdCard().isNullOrEmpty()) {
            proceedAfterPreview()
        } else {
            validateViewModel.validateIdCardNumberForOCRRequest(model.getOcrIdCard().toString(), "15", false)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must run before the attachView calls, since the presenters are lateinit fields
        // filled by this call.
        Injector.getComponent(activity, MrtrPrepaidRegistrationView::class.java)
            .showPreviewIdCard(this)
        concatPresenter.attachView(this)
        saveBitmapWithWaterMarkPresenter.attachView(this)
        mixpanelTrackerPresenter.attachView(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            10 -> {
                // Cancelled captures, missing data and other request codes leave this screen
                // unchanged.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val imageName = data.getStringExtra("EXTRA_CARD_TYPE")
                    // A missing extra becomes the string "null" through toString.
                    getRegistrationActivity().viewModel.setCardType(imageName.toString())
                    getRegistrationActivity().replaceFragmentWithBackStack(MrtrPrepaidPreviewOptionalImageFragment.newInstance(), null)
                }
            }
        }
    }

    fun showTakeMorePhotoDialog() {
        // The registration view model is prepared before the dialog appears, whichever button is
        // chosen.
        getRegistrationActivity().viewModel.prepareTakeMorePhoto()
        ConfirmDialog.newInstance(null, getString(R.string.prepaid_take_more_photo), null, getString(R.string.btn_ok), getString(R.string.btn_cancel), false).apply {
            setListener(object : ConfirmDialog.ConfirmListener {
                override fun onPositiveClick() {
                    onConfirm(11)
                }

                override fun onNegativeClick() {
                    onCancel(11, null)
                }
            })
        }
            .also { dialog ->
                fragmentManager
                    ?.let {
                        // Pending fragment transactions are run first so the dialog is added after
                        // them; with no fragment manager the dialog is not shown.
                        it.executePendingTransactions()
                        dialog.show(it, null)
                    }
            }
    }

    fun getRegistrationActivity(): MrtrPrepaidRegistrationActivity {
        // Throws ClassCastException if the fragment is hosted by any other activity.
        return activity as MrtrPrepaidRegistrationActivity
    }

    fun getRegistrationViewModel(): MrtrPrepaidRegistrationViewModel {
        return getRegistrationActivity().viewModel
    }

    fun getOptionalImageNames(): List<String> {
        return getRegistrationActivity()
            .viewModel
            .getPrepaidConfig()
            ?.optionalImage
            ?.imageNames ?: emptyList()
    }

    fun proceedAfterPreview() {
        // A missing config or flag counts as false, which leads straight to the address step.
        val requireFace = getRegistrationActivity()
            .viewModel
            .getPrepaidConfig()
            ?.faceRecognitionByPass
            ?.isEnabled ?: false
        if (requireFace) {
            addOptionalImagesToModel()
            showTakeMorePhotoDialog()
        } else {
            navigateToNextStep()
        }
    }

    fun bindListeners() {
        // Uses view!!, so this must run from onViewCreated or later, and before observeViewModel
        // as called there.
        view!!.findViewById<DtacFontButton>(R.id.btSave).setOnClickListener(this::onBarcodeSaveClicked)
        view!!.findViewById<DtacFontButton>(R.id.btnRetry).setOnClickListener(this::onRetryPhotoClicked)

        // The fragment to show and its back-stack tag both come from the event.
        validateViewModel.navigateNext.observe(viewLifecycleOwner, EventObserver { event ->
            getRegistrationActivity().replaceFragmentWithBackStack(
                event.createFragment(),
                event.tag
            )
        })
        validateViewModel.validateIdCardNumberForOCR.observe(viewLifecycleOwner) { resource ->
            onResourceStatusChanged(resource)
        }
    }

    private fun onResourceStatusChanged(resource: Resource<MrtrPrepaidValidateIdCardResponse>?) {
        // A null resource does nothing, and any status other than SUCCESS or LOADING just hides
        // loading and stays here.
        resource?.let { response ->
            when (response.status) {
                StatusResource.SUCCESS -> {
                    hideLoading()
                    proceedAfterPreview()
                }

                StatusResource.LOADING -> showLoading()
                else -> hideLoading()
            }
        }
    }


}
