/*
 * Runs the smart-card step of prepaid registration. It starts the card reader on resume, checks
 * each card it reads, and passes the card data on to image merge, watermark and ID-number
 * validation. Its presenters call back into it through the view interfaces it implements. A view
 * model scoped to the host activity reports results back as navigation events, loading status and
 * a take-more-photo prompt. The host registration activity holds the shared registration view
 * model and makes every fragment change this screen makes. Reading stops on pause and after each
 * card read, and starts again on resume or when the card-error dialog closes.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import javax.inject.Inject

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.livedata.EventObserver
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter
import th.co.fensalia.android.dtacone.view.activity.PureCameraActivity
import th.co.fensalia.android.dtacone.view.activity.mrtr_prepaid_registration.MrtrPrepaidRegistrationActivity
import th.co.fensalia.android.dtacone.viewmodel.mrtr_prepaid_registration.MrtrPrepaidValidateIdCardNumberViewModel
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

import unnamed.BaseFragment
import androidx.lifecycle.ViewModelProviders
import unnamed.Injector
import unnamed.ConfirmDialog
import unnamed.IdCardCapturePresenter
import unnamed.MrtrPrepaidRegistrationView
import unnamed.MrtrPrepaidValidateIdCardNumberViewModelFactory
import unnamed.PrepaidMixpanelTrackerPresenter
import unnamed.PrepaidFormInjectTarget
import unnamed.MrtrPrepaidPaymentFragment
import unnamed.MergeImagePresenter
import unnamed.WatermarkPresenter
import unnamed.RtrRepository
import unnamed.ErrorDialog2
import unnamed.DialogUtils
import unnamed.IdCardValidator

class MrtrPrepaidSmartCardFragment : BaseFragment(), IdCardCapturePresenter.View,
    CustomDialogBoxConfirm.ConfirmListener<Void?>, DeleteBitmapPresenter.DeleteBitmapView,
    PrepaidMixpanelTrackerPresenter.View2, WatermarkPresenter.WatermarkView, ErrorDialog2.Callback, MergeImagePresenter.MergeImageView {
    @Inject
    lateinit var cardReaderPresenter: IdCardCapturePresenter
    lateinit var scanPresenter: RtrRepository
    @Inject
    lateinit var deleteBitmapPresenter: DeleteBitmapPresenter
    @Inject
    lateinit var mixpanelTrackerPresenter: PrepaidMixpanelTrackerPresenter
    @Inject
    lateinit var mrtrPrepaidValidateIdCardNumberViewModelFactory: MrtrPrepaidValidateIdCardNumberViewModelFactory
    /**
     * Scoped to the host activity in onCreate, so it outlives this fragment's view and is the same
     * instance other fragments of that activity get for this class.
     */
    private lateinit var mrtrPrepaidValidateIdCardNumberViewModel: MrtrPrepaidValidateIdCardNumberViewModel

    /**
     * Holds the latest dialog from showValidationError or showErrorMessage so that showError can
     * dismiss it.
     */
    private var dialog: ErrorDialog2? = null

    /**
     * Carries only the delayed start-reading callback. restartCardReader and onPause clear all its
     * messages, so at most one start is pending.
     */
    private val startHandler = Handler()

    @Inject
    lateinit var saveBitmapWithWaterMarkPresenter: WatermarkPresenter
    @Inject
    lateinit var concatPresenter: MergeImagePresenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.mrtr_prepaid_smart_card_fragment, container, false)
        // Runs each time the view is created, including when this screen comes back from the back
        // stack.
        registrationActivity.checkCardReaderSupport()
        return view
    }

    /**
     * Valid only while the fragment is attached to a MrtrPrepaidRegistrationActivity; the cast
     * throws otherwise, including when no activity is attached.
     */
    private val registrationActivity: MrtrPrepaidRegistrationActivity
        get() = getActivity() as MrtrPrepaidRegistrationActivity

    private fun navigateToNextStep() {
        // Unlike the other transitions in this class, this one calls replaceFragment rather than
        // replaceFragmentWithBackStack.
        registrationActivity.replaceFragment(PrepaidFormInjectTarget.create())
    }

    override fun showProgress() = super<BaseFragment>.showProgress()

    override fun hideProgress() = super<BaseFragment>.hideProgress()

    /**
     * Reached from the negative button of the take-more-photo dialog, and the request code is not
     * used. If the ID number still needs checking, validation runs again on the stored card data,
     * with an empty number when none is stored. Otherwise the flow goes to payment or straight to
     * the summary, depending on isPaymentRequired.
     */
    override fun onCancel(requestCode: Int, data: Void?) {
        with(mrtrPrepaidValidateIdCardNumberViewModel) {
            if (isValidateIdCardRequired) {
                validateIdCardNumber(cardInformation, cardInformation?.idCardNumber ?: "", "01", true)
            } else {
                when (isPaymentRequired) {
                    true -> registrationActivity.replaceFragmentWithBackStack(MrtrPrepaidPaymentFragment.newInstance(), null)
                    false -> registrationActivity.replaceFragmentWithBackStack(MrtrPrepaidSummaryFragment.newInstance(), null)
                }
            }
        }
    }

    /**
     * Does nothing when the registration view model has no tracking data. It sets idCaptureType on
     * that shared object before sending, so the object keeps the card-reader capture type after
     * the call.
     */
    private fun trackCardEvent(name: String) {
        registrationActivity.viewModel.getPrepaidMixpanelData()?.let {
            it.idCaptureType = "Card Reader"
            mixpanelTrackerPresenter.trackEvent(
                name,
                it.subscribeNumber,
                detail = "Card Reader",
                subject = it.simType
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both steps need the created view: the listeners look up its buttons, and the observers
        // bind to viewLifecycleOwner.
        setupClickListeners()
        setUpViewModel()
    }

    private fun setUpViewModel() {
        // This event and navigateNextGoToConsentXSim are handled the same way: the configured
        // optional images are deleted, the capture is tracked, and the event's fragment is pushed
        // with its tag.
        mrtrPrepaidValidateIdCardNumberViewModel.navigateNext.observe(viewLifecycleOwner, EventObserver
        {
            deleteBitmapPresenter.deleteBitmaps(
                registrationActivity.viewModel.getPrepaidConfig()?.updatePrepaidOptionalImage?.images ?: emptyList()
            )
            trackCardEvent("Capture ID card")
            registrationActivity.replaceFragmentWithBackStack(it.createFragment(), it.tag)
        })

        mrtrPrepaidValidateIdCardNumberViewModel.navigateNextGoToConsentXSim.observe(viewLifecycleOwner, EventObserver
        {
            deleteBitmapPresenter.deleteBitmaps(
                registrationActivity.viewModel.getPrepaidConfig()?.updatePrepaidOptionalImage?.images ?: emptyList()
            )
            trackCardEvent("Capture ID card")
            registrationActivity.replaceFragmentWithBackStack(it.createFragment(), it.tag)
        })

        mrtrPrepaidValidateIdCardNumberViewModel.statusResource
            .observe(viewLifecycleOwner) { status ->
                handleStatus(status)
            }
        mrtrPrepaidValidateIdCardNumberViewModel.showTakeMorePhotoDialog.observe(
            viewLifecycleOwner
        ) { idCardInformationCollection ->
            if (idCardInformationCollection != null && idCardInformationCollection.data != null) {
                registrationActivity.viewModel.prepareTakeMorePhoto()
                val message = getString(R.string.prepaid_take_more_photo)

                // Both buttons pass request code 10, and onConfirm reuses it as the camera request
                // code that onActivityResult checks.
                val dialog = ConfirmDialog.newInstance(null, message, null, getString(R.string.prepaid_register_take_more_photo_take), getString(R.string.button_cancel), false)
                dialog.setListener(object : ConfirmDialog.ConfirmListener {
                    override fun onPositiveClick() {
                        onConfirm(10)
                    }

                    override fun onNegativeClick() {
                        onCancel(10, null)
                    }

                })

                val fm = fragmentManager
                if (fm != null) {
                    // Applies queued fragment transactions before showing the dialog. When the
                    // fragment manager is null, no dialog is shown.
                    fm.executePendingTransactions()
                    dialog.show(fm, null)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        restartCardReader()
    }

    private fun restartCardReader() {
        cardReaderPresenter.resume()
        // Reading starts 500 ms after resume, on the looper of the calling thread. The main
        // thread is the one that calls it from onResume and onDismiss.
        startHandler.removeCallbacksAndMessages(null)
        startHandler.postDelayed({
            cardReaderPresenter.startReading()
        }, 500)
    }


    private fun setupClickListeners() {
        requireView().findViewById<FrameLayout>(R.id.btn_capture)
            .setOnClickListener { navigateToNextStep() }
        requireView().findViewById<DtacFontButton>(R.id.btn_click_here)
            .setOnClickListener { navigateToNextStep() }
    }

    /**
     * Opens the camera for the first configured optional image name. getImageNames must return at
     * least one name, because first() throws on an empty list. The name goes out as
     * EXTRA_CARD_TYPE, and onActivityResult reads the same extra back into setCardType.
     */
    override fun onConfirm(requestCode: Int) {
        val registrationActivity: MrtrPrepaidRegistrationActivity = registrationActivity

        val cardType: String = registrationActivity.getImageNames(
            registrationActivity.viewModel.getPrepaidConfig()?.updatePrepaidOptionalImage?.images
                ?: emptyList()
        ).first()

        val intent = Intent(context, PureCameraActivity::class.java)
        intent.putExtra("EXTRA_CARD_TYPE", cardType)
        startActivityForResult(intent, 10)
    }

    override fun onDismiss() {
        restartCardReader()
    }

    // Request code 10 comes from the pure camera, 100 from face recognition.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The face-recognition case is checked first. Any other code or result falls to the camera
        // branch, which acts only on code 10 with RESULT_OK and data. For example, code 100 with
        // RESULT_CANCELED does nothing.
        val isFromPureCameraFragment =
            requestCode == 10
        val isFromFragmentFaceRecognition =
            requestCode == 100

        if (isFromFragmentFaceRecognition && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                registrationActivity.replaceFragmentWithBackStack(
                    MrtrPrepaidFaceRecognitionFragment.newInstance(),
                    null
                )
                trackCardEvent("Capture customer face")
            }
        } else {
            if (isFromPureCameraFragment && resultCode == Activity.RESULT_OK && data != null) {
                val extraCardTypeId: String? =
                    data.getStringExtra("EXTRA_CARD_TYPE")
                // A missing extra becomes the text "null" through toString(), not a null value.
                registrationActivity.viewModel.setCardType(extraCardTypeId.toString())

                registrationActivity.replaceFragmentWithBackStack(
                    MrtrPrepaidPreviewOptionalImageFragment.newInstance(),
                    null
                )
            }
        }
    }

    /**
     * The message argument is not used; the fixed save-failure string is always shown.
     */
    override fun showSaveError(message: String) {
        showMessageRes(R.string.image_utils_failed_save_bitmap)
    }

    override fun showError() {
        // Dismisses the last stored error dialog first, so the retry alert does not appear on top
        // of it.
        dismissDialog()
        DialogUtils.showAlert(
            context,
            getString(R.string.retry_detect_card)
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Injection must come before the attachView calls, which use the injected presenters. It
        // also readies the view model factory that onCreate then uses.
        Injector.get(activity, MrtrPrepaidRegistrationView::class.java).showSmartCard(this)
        cardReaderPresenter.attachView(this)
        deleteBitmapPresenter.attachView(this)
        mixpanelTrackerPresenter.attachView(this)
        saveBitmapWithWaterMarkPresenter.attachView(this)
        concatPresenter.attachView(this)
    }

    override fun showValidationError(res: Int) {
        hideLoading()
        // This dialog is given no callback, so unlike the one in showIdCard, closing it does not
        // reach this fragment's onDismiss.
        dialog = ErrorDialog2(context)
        dialog?.setMessageRes(res)
        dialog?.show()
    }


    override fun showErrorMessage(msg: String) {
        hideLoading()
        dialog = ErrorDialog2(context)
        dialog?.setMessage(msg)
        dialog?.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity?.let { activity ->
            mrtrPrepaidValidateIdCardNumberViewModel =
                ViewModelProviders.of(activity, mrtrPrepaidValidateIdCardNumberViewModelFactory)
                    .get(MrtrPrepaidValidateIdCardNumberViewModel::class.java)
        }
    }

    /**
     * Validation starts only when the registration view model already holds card data, which
     * showIdCard stores before merging. Without that data, the bitmap is dropped after loading is
     * hidden.
     */
    override fun showBitmap(bitmap: Bitmap) {
        hideLoading()
        val viewModel = registrationActivity.viewModel

        val idCardInfo: IdCardInformationCollection? = viewModel.getIdCardInformation()
        if (idCardInfo != null) {
            val idCardNumber: String = idCardInfo.idCardNumber

            // "01" is the same sequence value that onCancel passes.
            mrtrPrepaidValidateIdCardNumberViewModel.validateIdCardNumber(
                idCardNumber = idCardNumber,
                identityType = "01",
                isFromSmartCard = true,
                idCardInformation = idCardInfo
            )
        }
    }

    override fun showIdCard(collection: IdCardInformationCollection) {
        // Reading stops before the checks, so no further card is read while this one is processed.
        cardReaderPresenter.stop()
        try {
            // Any broken rule throws ValidatedRuleException, and its resId is shown. The data is
            // stored and the merge of barcode.jpg and idcard.jpg starts only if every rule passes.
            IdCardValidator().validate(
                collection,
                true,
                true,
                false
            )
            registrationActivity.viewModel.setIdCardInformation(collection)
            concatPresenter.mergeAndUpload("barcode.jpg", "idcard.jpg")
        } catch (e: ValidatedRuleException) {
            hideLoading()
            // Passing this as the callback routes the dialog's close to onDismiss. Reading was
            // stopped in showIdCard, so onDismiss is what starts it again.
            val errorDialog = ErrorDialog2(context, this)
            errorDialog.setMessageRes(e.resId)
            errorDialog.show()
        }
    }

    private fun handleStatus(resource: StatusResource?) {
        // Only LOADING and DISMISS act; null and any other state leave the loading indicator as it
        // is.
        when (resource) {
            StatusResource.LOADING -> showLoading()
            StatusResource.DISMISS -> dismissLoading()
            else -> {}
        }
    }

    /**
     * Needs the view to exist, since requireView throws after onDestroyView.
     */
    override fun setWarningText(resId: Int) {
        (this.requireView().findViewById<View>(R.id.txt_status) as DtacFontTextView).setText(resId)
    }

    override fun onPause() {
        // The pending start is removed before the reader stops, so the delayed startReading cannot
        // run while the fragment is paused.
        startHandler.removeCallbacksAndMessages(null)
        cardReaderPresenter.stop()
        super.onPause()

    }

    override fun onStop() {
        super.onStop()
    }

    override fun getScreenName(): String {
        return "Mrtr Prepaid Registration : Smart card reader"
    }

    /**
     * Chains the next image step: merge.jpg is watermarked into idcard_with_watermark.jpg with the
     * summary watermark text.
     */
    override fun showSavedMessage() {
        saveBitmapWithWaterMarkPresenter.applyTextWatermark(
            "merge.jpg",
            "idcard_with_watermark.jpg",
            getString(R.string.prepaid_registration_summary_watermark)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Releases presenters attached in onAttach before the base class tears down.
        deleteBitmapPresenter.dispose()
        mixpanelTrackerPresenter.dispose()
        saveBitmapWithWaterMarkPresenter.stop()
        concatPresenter.dispose()
        super.onDestroy()
    }

    private fun dismissDialog() {
        if (dialog != null) {
            dialog!!.dismiss()
        }
    }

    companion object {
        fun newInstance(): MrtrPrepaidSmartCardFragment {
            val fragment = MrtrPrepaidSmartCardFragment()
            // An empty Bundle makes arguments non-null while carrying no values.
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
