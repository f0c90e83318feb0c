/*
 * Shows the ID-card photo taken in the eSIM flow and picks the next screen once the user confirms
 * or retakes it. A fragment-scoped preview view model loads "idcard.jpg", and its photo LiveData
 * feeds the image view. On confirm, prepaid flows either watermark the ID photo or merge it with
 * "barcode.jpg" through the injected presenters, while postpaid flows branch on whether an ID-card
 * face scan exists. Presenter callbacks carry the chain on: showSavedMessage adds a text watermark
 * to the merged file, and showBitmap either opens the customer camera or offers more optional
 * photos. Presenters are attached in onAttach after injection and released in onDestroy, and the
 * view model must exist from onCreateView before onViewCreated observes it.
 */
package th.co.fensalia.android.dtacone.view.fragment.eSIM.camera

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import javax.inject.Inject

import kotlinx.android.synthetic.main.esim_fragment_preview_id_card.*

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.livedata.EventObserver
import th.co.fensalia.android.dtacone.view.activity.PureCameraActivity
import th.co.fensalia.android.dtacone.view.activity.eSIM.ESimActivity
import th.co.fensalia.android.dtacone.view.fragment.eSIM.form.ESimPrepaidFormFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.imei.ESimPostpaidScanIMEIFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.multiple_photo.ESimOptionalImageFragment
import th.co.fensalia.android.dtacone.viewmodel.esim.ESimPostpaidPackagesViewModel
import th.co.fensalia.android.dtacone.viewmodel.esim.ESimPostpaidViewModel
import th.co.fensalia.android.dtacone.viewmodel.esim.ESimViewModel
import th.co.fensalia.android.dtacone.viewmodel.image.LoadPreviewImageViewModel
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm

import unnamed.BaseFragment
import unnamed.ConfirmDialog
import unnamed.DrawableRequestOptions
import unnamed.ESimCustomerCameraFragment
import unnamed.ESimNavigator
import unnamed.ESimPostpaidPackagesViewModelFactory
import unnamed.ImageLoader
import unnamed.Injector
import unnamed.LoadPreviewImageViewModelFactory
import unnamed.MergeImagePresenter
import unnamed.PrepaidMixpanelTrackerPresenter
import unnamed.ToastFactory
import unnamed.WatermarkPresenter
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import unnamed.toFileName

class ESimPreviewIdCardFragment : BaseFragment(),
    LoadPreviewImageViewModel.LoadPreviewImageListener,
    MergeImagePresenter.MergeImageView,
    PrepaidMixpanelTrackerPresenter.View2,
    CustomDialogBoxConfirm.ConfirmListener<Void?>,
    WatermarkPresenter.WatermarkView {

    /**
     * Re-evaluated on every access; the cast fails when the fragment is detached or hosted by
     * another activity, so it is only usable while attached to ESimActivity.
     */
    private val eSimActivity get() = activity as ESimActivity
    /**
     * Both flow view models are owned by the activity, so state written here is seen by the other
     * eSIM fragments.
     */
    private val postpaidViewModel: ESimPostpaidViewModel get() = eSimActivity.eSimPostpaidViewModel
    private val prepaidViewModel: ESimViewModel get() = eSimActivity.eSimViewModel

    @Inject
    lateinit var concatPresenter: MergeImagePresenter

    @Inject
    lateinit var mixpanelTrackerPresenter: PrepaidMixpanelTrackerPresenter

    @Inject
    lateinit var viewModelFactory: LoadPreviewImageViewModelFactory

    /**
     * Assigned in initViewModel from onCreateView; any earlier access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: LoadPreviewImageViewModel

    @Inject
    lateinit var saveBitmapWithWaterMarkPresenter: WatermarkPresenter

    @Inject
    lateinit var eSimPostpaidPackagesViewModelFactory: ESimPostpaidPackagesViewModelFactory

    private lateinit var eSimPostpaidPackagesViewModel: ESimPostpaidPackagesViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            // Scoped to the activity, so navigation and error events can come from work started by
            // other fragments; if activity is null here the property stays uninitialised and
            // initClickListener will fail.
            eSimPostpaidPackagesViewModel = ViewModelProvider(it , eSimPostpaidPackagesViewModelFactory)
                .get(ESimPostpaidPackagesViewModel::class.java)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initClickListener()
        observePhoto()
    }

    /**
     * Only the first array is shown; with none passed, null is given to the loader.
     */
    private fun showPhotos(vararg bytes: ByteArray) {
        ImageLoader.with(eSimActivity)
            .load(bytes.firstOrNull())
            .transition(DrawableRequestOptions.createDefault())
            .into(id_image)
    }

    /**
     * Prepaid uses the configured optional image names, postpaid the names already uploaded; a
     * missing list becomes empty.
     */
    private fun getCardTypes(): List<String> {
        return if (prepaidViewModel.isPrepaid()) {
            eSimActivity.eSimViewModel.prepaidConfig?.optionalImage?.names.orEmpty()
        } else {
            eSimActivity.eSimPostpaidViewModel.uploadedImageNames.orEmpty()
        }
    }

    private fun observePhoto() {
        // Loading only when no value exists yet lets a recreated view reuse the photo already held
        // by the view model instead of reading the file again.
        if (viewModel.photoLiveData.value == null) {
            viewModel.loadCardImage("idcard.jpg")
        }
        viewModel.photoLiveData.observe(viewLifecycleOwner) {
            // Only the first component of the emitted value reaches the image view.
            it?.let { showPhotos(it.first) }
        }
    }

    /**
     * Also called directly by the dialog's negative button, and requestCode is ignored. Prepaid
     * opens the form, postpaid multi-SIM opens IMEI scanning, and other postpaid cases hand the
     * barcode response to the packages view model, whose navigateEvent observer does the
     * navigation; with no barcode nothing happens.
     */
    override fun onDialogConfirm(requestCode: Int, v: Void?) {
        if (prepaidViewModel.isPrepaid()) {
            eSimActivity.replaceFragmentWithBackStack(ESimPrepaidFormFragment.newInstance(), null)
        } else {
            if (postpaidViewModel.isMultipleSimFlow()) {
                eSimActivity.replaceFragmentWithBackStack(ESimPostpaidScanIMEIFragment.newInstance(), null)
            } else {
                val barcode = postpaidViewModel.simBarcodeResponse
                if (barcode != null) {
                    eSimPostpaidPackagesViewModel.setBarcodeResponse(barcode)
                }
            }
        }
    }

    private fun navigateToNext() {
        eSimActivity.replaceFragmentWithBackStack(ESimCustomerCameraFragment.newInstance(), null)
    }

    /**
     * Reads "idcard.jpg" and writes "idcard_with_watermark.jpg", the same output name the merge
     * path uses.
     */
    private fun saveWithWatermark() {
        val watermark = getString(R.string.prepaid_registration_summary_watermark)
        saveBitmapWithWaterMarkPresenter.applyImageWatermark("idcard.jpg", "idcard_with_watermark.jpg", watermark)
    }

    /**
     * Runs after a save callback and watermarks the merged "merge.jpg" into the shared output
     * file.
     */
    private fun mergeWithWatermark() {
        val watermark = getString(R.string.prepaid_registration_summary_watermark)
        saveBitmapWithWaterMarkPresenter.applyTextWatermark("merge.jpg", "idcard_with_watermark.jpg", watermark)
    }

    private fun initViewModel() {
        // Scoped to this fragment, unlike the activity-scoped packages view model.
        viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(LoadPreviewImageViewModel::class.java)
        viewModel.setListener(this)
    }

    override fun getScreenName() = ESimPreviewIdCardFragment::class.java.name

    override fun showBitmap(bitmap: Bitmap) {
        // With face recognition bypassed, optional images are dropped and the user is offered more photos
        val isBypass = eSimActivity.eSimViewModel.prepaidConfig?.faceRecognitionByPass?.bypass ?: false
        if (isBypass) {
            uploadOptionalImages()
            showTakeMorePhotoDialog()
        } else {
            // Without bypass, the flow goes straight to the customer camera.
            navigateToNext()

        }
    }

    private fun showTakeMorePhotoDialog() {
        // Take-more state is cleared before the dialog appears, so each offer starts fresh.
        eSimActivity.eSimViewModel.clearTakeMoreState()
        val confirmDialogBox = ConfirmDialog.newInstance(
            message = getString(R.string.prepaid_take_more_photo),
            positiveText = getString(R.string.confirm_dialog_positive),
            negativeText = getString(R.string.confirm_dialog_negative),
            cancelable = true,
        )
        confirmDialogBox.setListener(object: ConfirmDialog.ConfirmListener {
            override fun onPositiveClick() {
                startCamera(11)
            }

            override fun onNegativeClick() {
                onDialogConfirm(11, null)
            }
        })
        fragmentManager?.let {
            // Pending fragment transactions are run first so the dialog is shown on a settled back
            // stack; with no fragment manager no dialog appears.
            it.executePendingTransactions()
            confirmDialogBox.show(it, null)
        }
    }

    fun startCamera(requestCode: Int) {
        // Nothing is opened when getImageNames returns an empty list. Every caller passes 11, but
        // the camera always starts with request code 10, which onActivityResult expects.
        val cardNames = eSimActivity.getImageNames(getCardTypes()).firstOrNull() ?: return

        val intent = Intent(context, PureCameraActivity::class.java)
        intent.putExtra("EXTRA_CARD_TYPE", cardNames)
        startActivityForResult(intent, 10)
    }


    /**
     * Only a successful camera result with data is handled; a cancelled camera leaves this screen
     * as it is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 10 && resultCode == Activity.RESULT_OK && data != null) {
            val cardName = data.getStringExtra("EXTRA_CARD_TYPE")
            // The returned card type is stored before navigating, so the optional-image preview
            // can read it.
            eSimActivity.eSimViewModel.setCardType(cardName)
            if (prepaidViewModel.isPrepaid()) {
                eSimActivity.replaceFragmentWithBackStack(ESimPreviewOptionalImageFragment.newInstance(), null)
            } else {
                eSimActivity.replaceFragmentWithBackStack(ESimOptionalImageFragment.newInstance(""), null)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must come before attachView, because the presenters are lateinit fields filled
        // by the injector.
        Injector.getComponent(activity, ESimNavigator::class.java).showPreviewIdCard(this)
        concatPresenter.attachView(this)
        saveBitmapWithWaterMarkPresenter.attachView(this)
        mixpanelTrackerPresenter.attachView(this)
    }

    override fun showErrorMessage(message: String) {
        ToastFactory().makeToast(eSimActivity, message).show()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.esim_fragment_preview_id_card, container, false)
        initViewModel()
        return view
    }

    /**
     * Nothing is uploaded: each configured optional name is turned into a file name with
     * toFileName, and any upload already recorded under that name is removed.
     */
    private fun uploadOptionalImages() {
        eSimActivity.eSimViewModel.prepaidConfig?.optionalImage
            ?.names.orEmpty()
            .forEach {
                val imageName = it.toFileName()
                eSimActivity.removeUploadedImage(imageName)
            }
    }

    override fun onDestroy() {
        // The tracker and merge presenters are disposed while the watermark presenter is stopped,
        // all before super.onDestroy.
        concatPresenter.dispose()
        mixpanelTrackerPresenter.dispose()
        saveBitmapWithWaterMarkPresenter.stop()
        super.onDestroy()
    }

    private fun showError(errorCollection: ErrorCollection) {
        buildErrorDialog(requireContext(), errorCollection, null).show()
    }

    /**
     * This callback chains the text watermark on the merged image rather than showing a message.
     */
    override fun showSavedMessage() {
        mergeWithWatermark()
    }

    /**
     * Retaking goes back through the activity's back handling to the previous camera screen.
     */
    fun onRetryPhoto() {
        requireActivity().onBackPressed()
    }

    override fun showSaveError(message: String) {
        // The passed message is ignored and a fixed resource string is shown.
        showMessageRes(R.string.dialog_error_save_image)
    }

    private fun initClickListener() {
        // Prepaid barcode flow watermarks the ID photo alone; other prepaid flows merge barcode
        // and ID photos and upload them. Postpaid with a face scan goes to the customer camera,
        // and without one offers more photos.
        view_preview_id_card_confirm.setOnClickListener {
            if (prepaidViewModel.isPrepaid()) {
                if (prepaidViewModel.isBarcodeFlow()) {
                    saveWithWatermark()
                } else {
                    concatPresenter.mergeAndUpload("barcode.jpg", "idcard.jpg")
                }
            } else {
                if (postpaidViewModel.hasIdCardFaceScan()) {
                    navigateToNext()
                } else {
                    showTakeMorePhotoDialog()
                }
            }
        }

        view_preview_id_card_retry_photo.setOnClickListener{
            onRetryPhoto()
        }
        
        // These observers are tied to viewLifecycleOwner, so they are registered again each time
        // the view is created.
        eSimPostpaidPackagesViewModel
            .navigateEvent
            .observe(viewLifecycleOwner, EventObserver {
                eSimActivity.replaceFragmentWithBackStack(it.createFragment(), it.tag)
            })

        eSimPostpaidPackagesViewModel
            .errorEvent
            .observe(viewLifecycleOwner) { resourceError ->
                resourceError?.let {
                    // A dialog appears only when the wrapped resource has status SUCCESS and its
                    // data is a non-null ErrorCollection.
                    resourceError.data?.takeIf { it.status == StatusResource.SUCCESS }?.let {errorBody ->
                        errorBody.data?.let(this::showError)
                    }
                }
            }

        eSimPostpaidPackagesViewModel
            .statusLiveData
            .observe(viewLifecycleOwner) {
                handleStatus(it)
            }
    }

    private fun handleStatus(state: StatusResource?) {
        // Only LOADING shows the spinner; DISMISS, any other status and null all hide it.
        when (state) {
            StatusResource.LOADING -> showLoading()
            StatusResource.DISMISS -> hideLoading()
            else -> hideLoading()
        }
    }

    companion object {
        /**
         * An empty arguments bundle is set, so arguments is non-null even though nothing reads it.
         */
        fun newInstance(): ESimPreviewIdCardFragment =
            ESimPreviewIdCardFragment().apply {
                arguments = Bundle()
            }
    }
}
