/*
 * Runs a camera barcode scanner for a SIM registration flow and walks each scan through decoding,
 * text recognition and validation. handleResult passes the frame bytes and decoded text to
 * barcodePresenter. showBarcodeResult, a view callback, stores the code and starts OCR on an
 * image. The OCR result triggers validateBarcode with either a recognised phone number or an empty
 * one. LiveData from the validation view model then drives loading state, toasts, dialogs and
 * navigation. The barcode field and the scanEnabled flag are shared across these steps. onAttach
 * must inject and attach the presenters before onCreate builds the view models, and onViewCreated
 * must add the scanner before observing.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.livedata.EventObserver
import th.co.fensalia.android.dtacone.model.mixpanel.prepaid.PrepaidMixpanelData
import th.co.fensalia.android.dtacone.model.prepaid.PrepaidConfig
import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter
import th.co.fensalia.android.dtacone.presenter.prepaid.PrepaidScanBarcodePresenter
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter
import th.co.fensalia.android.dtacone.view.activity.mrtr_prepaid_registration.MrtrPrepaidRegistrationActivity
import th.co.fensalia.android.dtacone.viewmodel.mrtr_prepaid_registration.MrtrPrepaidValidateBarcodeViewModel
import th.co.fensalia.android.dtacone.viewmodel.ocr.OCRSubscriberViewModel
import unnamed.ScannerView as BarcodeScanner
import unnamed.BaseFragment
import unnamed.ConfirmDialog
import unnamed.Injector
import unnamed.MrtrPrepaidRegistrationView
import unnamed.OcrViewModelFactory
import unnamed.PermissionUtils
import unnamed.PrepaidFormInjectTarget
import unnamed.PrepaidMixpanelTrackerPresenter
import com.google.zxing.Result
import unnamed.SimActivationScanView
import unnamed.ToastFactory
import unnamed.ValidateBarcodeViewModelFactory
import unnamed.ViewIds
import androidx.lifecycle.ViewModelProvider
import unnamed.toPhoneNumber as phoneNumberFormatter

class MrtrPrepaidScanBarcodeFragment() : BaseFragment(),
    BarcodeScanner.ResultHandler,
    PrepaidScanBarcodePresenter.View,
    DeleteBitmapPresenter.DeleteBitmapView,
    CameraPermissionPresenter.CameraPermissionView,
    SimActivationScanView,
    PrepaidMixpanelTrackerPresenter.View2 {

    /**
     * Receives the image bytes and text of each accepted scan, and is disposed in onDestroy.
     */
    @Inject
    lateinit var barcodePresenter: PrepaidScanBarcodePresenter

    @Inject
    lateinit var mrtrPrepaidValidateBarcodeViewModelFactory: ValidateBarcodeViewModelFactory

    @Inject
    lateinit var deleteOptional: DeleteBitmapPresenter

    /**
     * A second injected camera-permission presenter. Only cameraPermissionPresenter is attached
     * and asked for permission, but onDetach destroys both.
     */
    @Inject
    lateinit var permissionPresenter: CameraPermissionPresenter

    @Inject
    lateinit var mixpanelPresenter: PrepaidMixpanelTrackerPresenter

    @Inject
    lateinit var cameraPermissionPresenter: CameraPermissionPresenter

    /**
     * Created in addScannerView during onViewCreated. Any lifecycle method that reaches it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var scannerView: BarcodeScanner
    /**
     * Obtained with the activity as ViewModelProvider owner, so the instance outlives this
     * fragment and is shared with other fragments that use the same activity.
     */
    private lateinit var mrtrPrepaidValidateBarcodeViewModel: MrtrPrepaidValidateBarcodeViewModel

    @Inject
    lateinit var ocrSubscriberViewModelFactory: OcrViewModelFactory
    private lateinit var ocrSubscriberViewModel: OCRSubscriberViewModel
    /**
     * Holds the last code given to showBarcodeResult. The OCR callback and the error dialog's
     * confirm button both reuse it, and it stays empty until the first scan.
     */
    private var barcode: String = ""

    /**
     * Null when the host is another activity or the fragment is detached. Every call made through
     * it then quietly does nothing.
     */
    private val mrtrRegistrationActivity: MrtrPrepaidRegistrationActivity?
        get() = activity as? MrtrPrepaidRegistrationActivity

    /**
     * Gates handleResult. It is false for 3.5 s after a success toast and while the
     * error-collection dialog is open.
     */
    private var scanEnabled = true

    companion object Factory {
        /**
         * Always sets an empty arguments bundle, so the fragment never reads any arguments.
         */
        fun create(): MrtrPrepaidScanBarcodeFragment =
            MrtrPrepaidScanBarcodeFragment().apply {
                arguments = Bundle()
            }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fills the @Inject fields. It has to run before the attachView calls below, or those
        // lateinit properties are still unset.
        Injector.getComponent(
            activity,
            MrtrPrepaidRegistrationView::class.java
        ).showScanBarcode(this)
        barcodePresenter.attachView(this)
        deleteOptional.attachView(this)
        mixpanelPresenter.attachView(this)
        cameraPermissionPresenter.attachView(this)
    }

    override fun getScreenName(): String {
        return "Mrtr Prepaid Registration : Scan barcode"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.also {
            // If activity is null here, both view-model properties stay uninitialised and
            // observeViewModel would throw.
            mrtrPrepaidValidateBarcodeViewModel =
                ViewModelProvider(it, mrtrPrepaidValidateBarcodeViewModelFactory).get(
                    MrtrPrepaidValidateBarcodeViewModel::class.java
                )
            ocrSubscriberViewModel =
                ViewModelProvider(it, ocrSubscriberViewModelFactory).get(
                    OCRSubscriberViewModel::class.java
                )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_prepaid_scan_barcode, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adds the scanner before anything can call startCamera on it.
        addScannerView()
        observeViewModel()
        // When runtime permission is needed, onResume and onPause skip the camera. In that case
        // the camera runs only when the public startCamera and stopCamera callbacks are invoked.
        if (PermissionUtils.needsRuntimePermission()) {
            cameraPermissionPresenter.requestCameraPermission()
        }
    }

    override fun onResume() {
        super.onResume()
        if (PermissionUtils.needsRuntimePermission().not()) {
            startCamera()
        }
    }

    override fun onPause() {
        super.onPause()
        if (PermissionUtils.needsRuntimePermission().not()) {
            stopCamera()
        }
    }

    override fun onDestroy() {
        // Stops the camera unconditionally, even in the permission case that onPause skips.
        scannerView.stopCamera()
        barcodePresenter.dispose()
        super.onDestroy()
    }

    override fun onDetach() {
        // Releases both permission presenters and the tracker. barcodePresenter was already
        // disposed in onDestroy.
        permissionPresenter.destroy()
        cameraPermissionPresenter.destroy()
        mixpanelPresenter.destroy()
        super.onDetach()
    }

    private fun navigateBackToHome() {
        // Resets the flow to step 0 before placing the form fragment on the back stack.
        mrtrPrepaidValidateBarcodeViewModel.updateStep(0)
        mrtrRegistrationActivity?.replaceFragmentWithBackStack(
            PrepaidFormInjectTarget.create(),
            null
        )
    }

    private fun observeViewModel() {
        // EventObserver hands each navigation event over only once, so re-observing after a view
        // recreation does not navigate again.
        mrtrPrepaidValidateBarcodeViewModel.navigation.observe(
            viewLifecycleOwner,
            EventObserver { navEvent ->
                mrtrRegistrationActivity?.replaceFragmentWithBackStack(
                    navEvent.createFragment(),
                    navEvent.tag
                )
            }
        )

        mrtrPrepaidValidateBarcodeViewModel.status.observe(
            viewLifecycleOwner,
            this::onStatusChanged
        )

        mrtrPrepaidValidateBarcodeViewModel.errorMessage.observe(
            viewLifecycleOwner
        ) { resource ->
            onMessageResult(resource)
        }

        mrtrPrepaidValidateBarcodeViewModel.invalidBarcode.observe(
            viewLifecycleOwner
        ) { resource ->
            onInvalidBarcode(resource)
        }

        mrtrPrepaidValidateBarcodeViewModel.successResult.observe(
            viewLifecycleOwner
        ) { resource ->
            onSuccessResult(resource)
        }

        mrtrPrepaidValidateBarcodeViewModel.errorCollection.observe(
            viewLifecycleOwner
        ) { resource ->
            onErrorCollection(resource)
        }

        // This OCR result is what moves a scan into server validation through onValidateResult.
        ocrSubscriberViewModel.ocrResult.observe(
            viewLifecycleOwner,
            this::onValidateResult
        )
    }

    private fun onStatusChanged(resource: StatusResource?) {
        handleStatus(resource)
    }

    /**
     * Only LOADING and DISMISS change the UI, and every other status, including null, is ignored.
     */
    private fun handleStatus(resource: StatusResource?) {
        when (resource) {
            StatusResource.LOADING -> showLoading()
            StatusResource.DISMISS -> hideLoading()
            else -> {}
        }
    }

    private fun onSuccessResult(resource: Resource<String>?) {
        // getContentIfNotHandled yields the content once, so a re-delivered value does not repeat
        // the toast.
        resource?.getContentIfNotHandled()?.let { state ->
            if (state.status == StatusResource.SUCCESS && state.data != null) {
                // Example: a success arrives at 0 s and the preview resumes at 0.5 s. Frames
                // decoded between 0.5 s and 3.5 s are dropped by handleResult, and scanning is
                // processed again from 3.5 s.
                scanEnabled = false
                ToastFactory().makeToast(
                    mrtrRegistrationActivity,
                    getString(R.string.prepaid_subscriber_not_have_offer)
                ).show()
                Handler(Looper.getMainLooper()).postDelayed({
                    scanEnabled = true
                }, 3500)
                resumeScanner()
            }
        }
    }

    private fun onErrorCollection(resource: Resource<ErrorCollection>?) {
        resource?.getContentIfNotHandled()?.let { state ->
            if (state.status == StatusResource.SUCCESS) {
                // Scanning stays off until either dialog button sets scanEnabled back to true.
                state.data?.let { error ->
                    scanEnabled = false
                    showErrorCollectionDialog(error)
                }
            }
        }
    }

    private fun onMessageResult(resource: Resource<String>?) {
        resource?.getContentIfNotHandled()?.let { state ->
            if (state.status == StatusResource.SUCCESS) {
                state.data?.let { message ->
                    showError(message)
                }
            }
        }
    }

    /**
     * Unlike the error-collection path, this leaves scanEnabled unchanged.
     */
    private fun onInvalidBarcode(resource: Resource<String>?) {
        resource?.getContentIfNotHandled()?.let { state ->
            if (state.status == StatusResource.SUCCESS) {
                state.data?.let { invalidCode ->
                    showInvalidBarcodeDialog(invalidCode)
                }
            }
        }
    }

    override fun showPermissionGranted() {
    }

    override fun showPermissionDenied() {
        ToastFactory().makeToast(
            activity,
            getString(R.string.camera_permission_denied)
        ).show()
    }

    override fun stopCamera() {
        scannerView.stopCamera()
    }

    /**
     * Re-registers this fragment as the result handler on every start, so handleResult keeps
     * receiving decodes.
     */
    override fun startCamera() {
        scannerView.setResultHandler(this)
        scannerView.startCamera()
    }

    /**
     * Stores the code before processImage, because the OCR observer reads this.barcode when it
     * calls validateBarcode.
     */
    override fun showBarcodeResult(path: String, barcode: String) {
        hideLoading()
        this.barcode = barcode
        ocrSubscriberViewModel.processImage("barcode.jpg")
    }

    /**
     * msisdn is null and simType is empty when the config has no nationWideCollection.
     */
    override fun showPullScreen(configWithNationWide: PrepaidConfig) {
        val subscriber = configWithNationWide.nationWideCollection
        val msisdn = subscriber?.subscriberNumber?.phoneNumberFormatter()
        val simType = mapSimType(subscriber?.simType.orEmpty())
        val mixpanelData = PrepaidMixpanelData(
            subscribeNumber = msisdn,
            simType = simType
        )
    }

    /**
     * Copies the subscriber, when present, along with the tracking data and config into the
     * activity view model, then returns to the form via navigateBackToHome.
     */
    override fun showPrepaidForm(configWithNationWide: PrepaidConfig) {
        val subscriber = configWithNationWide.nationWideCollection
        val msisdn = subscriber?.subscriberNumber?.phoneNumberFormatter()
        val simType = mapSimType(subscriber?.simType.orEmpty())
        val mixpanelData = PrepaidMixpanelData(
            subscribeNumber = msisdn,
            simType = simType
        )
        mrtrRegistrationActivity?.viewModel?.apply {
            subscriber?.let(::setNationWideCollection)
            setPrepaidMixpanelData(mixpanelData)
            setPrepaidConfig(configWithNationWide)
        }
        navigateBackToHome()
    }

    /**
     * Does the same work as showPrepaidForm. It is also reached from the invalid-barcode dialog,
     * using the config already stored in the activity view model.
     */
    override fun showCreditScreen(configWithNationWide: PrepaidConfig) {
        val subscriber = configWithNationWide.nationWideCollection
        val msisdn = subscriber?.subscriberNumber?.phoneNumberFormatter()
        val simType = mapSimType(subscriber?.simType.orEmpty())
        val mixpanelData = PrepaidMixpanelData(
            subscribeNumber = msisdn,
            simType = simType
        )
        mrtrRegistrationActivity?.viewModel?.apply {
            subscriber?.let(::setNationWideCollection)
            setPrepaidMixpanelData(mixpanelData)
            setPrepaidConfig(configWithNationWide)
        }
        navigateBackToHome()
    }

    override fun showMobileNumber(message: String) {
        ToastFactory().makeToast(
            mrtrRegistrationActivity,
            message
        ).show()
    }

    /**
     * While scanning is disabled, the frame is discarded and the preview is resumed with no delay,
     * instead of the default 500 ms.
     */
    override fun handleResult(rawResult: Result, imageData: ByteArray) {
        if (scanEnabled) {
            val code = rawResult.toString()
            barcodePresenter.processBarcodeImage(
                imageData,
                code
            )
        } else {
            resumeScanner(0L)
        }
    }

    /**
     * Each call posts a new runnable on the main looper. Nothing cancels earlier posts, so several
     * resumes can queue up.
     */
    private fun resumeScanner(delay: Long = 500L) {
        Handler(Looper.getMainLooper()).postDelayed({
            scannerView.resumeCameraPreview(this)
        }, delay)
    }

    /**
     * Shows the message as a toast, then resumes the preview after the default delay so scanning
     * can continue.
     */
    override fun showError(message: String) {
        ToastFactory().makeToast(mrtrRegistrationActivity, message).show()
        resumeScanner()
    }

    /**
     * An unrecognised SIM type is tracked with an empty label, because mapSimType falls back to
     * "".
     */
    override fun showStatus(simType: String) {
        mixpanelPresenter.trackEvent(
            action = "Scan SIM",
            label = mapSimType(simType)
        )
    }

    // Maps the SIM type code to the label used for tracking
    private fun mapSimType(simType: String): String =
        when (simType) {
            "PUSH_MODE" -> "Pooling SIM(Auto MSISDN)"
            "PULL_MODE" -> "Pooling SIM(Select MSISDN)"
            "NORMAL_SIM" -> "Normal SIM"
            else -> ""
        }

    /**
     * The error's desc goes through the activity view model's decrypt and is then phone-formatted
     * into the title. When the activity or view model is missing, that value is null.
     */
    private fun showErrorCollectionDialog(error: ErrorCollection) {
        val timeMessage = getDateTime()
        val dialogTitle = getString(R.string.prepaid_scan_barcode_dialog_confirm_description)
        val maskedMobileNo = mrtrRegistrationActivity?.viewModel?.let { viewModel ->
            viewModel.decrypt(error.desc.orEmpty())?.phoneNumberFormatter()
        }
        // The message shows the getDateTime stamp on one line and the error code on the next.
        val dialog = ConfirmDialog.newInstance(null, String.format(dialogTitle, maskedMobileNo), "\u0e27\u0e31\u0e19\u0e17\u0e35\u0e48 $timeMessage\ncode: ${error.code}", getString(R.string.confirm), getString(R.string.cancel), false)
        dialog.setListener(object : ConfirmDialog.ConfirmListener {
            override fun onNegativeClick() {
                // Cancel re-enables scanning, closes the dialog and resumes the preview.
                scanEnabled = true
                dialog.dismiss()
                resumeScanner()
            }

            // Confirm re-enables scanning and validates the stored barcode again, this time with
            // an empty phone number.
            override fun onPositiveClick() {
                scanEnabled = true
                mrtrPrepaidValidateBarcodeViewModel.validateBarcode(barcode, "")
            }
        })
        // requireFragmentManager throws if the fragment is detached. Flushing pending transactions
        // first lets the dialog show on an up-to-date back stack.
        val fragmentManager = requireFragmentManager()
        fragmentManager.executePendingTransactions()
        dialog.show(
            fragmentManager,
            null
        )
    }

    /**
     * Confirm jumps to the credit screen only if the activity view model already holds a
     * PrepaidConfig, and otherwise does nothing.
     */
    private fun showInvalidBarcodeDialog(invalidCode: String) {
        val dateTime = getDateTime()
        val dialog = ConfirmDialog.newInstance(null, "\u0e02\u0e2d\u0e2d\u0e20\u0e31\u0e22\u0e04\u0e48\u0e30 \u0e44\u0e21\u0e48\u0e1e\u0e1a\u0e0b\u0e34\u0e21\u0e19\u0e35\u0e49\u0e43\u0e19\u0e04\u0e25\u0e31\u0e07\u0e02\u0e2d\u0e07\u0e04\u0e38\u0e13\n\u0e22\u0e37\u0e19\u0e22\u0e31\u0e19\u0e01\u0e32\u0e23\u0e17\u0e33\u0e23\u0e32\u0e22\u0e01\u0e32\u0e23\u0e43\u0e0a\u0e48\u0e2b\u0e23\u0e37\u0e2d\u0e44\u0e21\u0e48?", "\u0e27\u0e31\u0e19\u0e17\u0e35\u0e48 $dateTime\ncode: $invalidCode", getString(R.string.confirm), getString(R.string.cancel), false)
        dialog.setListener(object : ConfirmDialog.ConfirmListener {
            override fun onNegativeClick() {
                dialog.dismiss()
                resumeScanner()
            }

            override fun onPositiveClick() {
                mrtrRegistrationActivity?.viewModel?.apply {
                    val config = getPrepaidConfig()
                    config?.let { showCreditScreen(it) }
                }
            }
        })
        // A null fragment manager means no dialog is shown and no error is raised, unlike in
        // showErrorCollectionDialog.
        fragmentManager?.let { fragmentManager ->
            fragmentManager.executePendingTransactions()
            dialog.show(
                fragmentManager,
                null
            )
        }
    }

    /**
     * A SUCCESS with a phone number validates with that number, and a SUCCESS with null data does
     * nothing. An ERROR still validates the barcode, with an empty phone number.
     */
    private fun onValidateResult(resource: Resource<String>?) {
        resource?.getContentIfNotHandled()?.also { state ->
            if (state.status == StatusResource.SUCCESS) {
                state.data?.let { phoneNumber ->
                    mrtrPrepaidValidateBarcodeViewModel.validateBarcode(
                        barcode,
                        phoneNumber
                    )
                }
            } else if (state.status == StatusResource.ERROR) {
                mrtrPrepaidValidateBarcodeViewModel.validateBarcode(
                    barcode,
                    ""
                )
            }
        }
    }

    private fun addScannerView() {
        // The non-null cast throws if the layout has no FrameLayout with the scannerContainer id.
        scannerView = BarcodeScanner(mrtrRegistrationActivity)
        (view?.findViewById<View>(ViewIds.scannerContainer) as FrameLayout).addView(scannerView)
    }

    /**
     * Uses a day-month-year pattern with a 24-hour clock in the device's default locale, taking
     * the time at each call.
     */
    private fun getDateTime(): String =
        SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault()).format(Date())

}
