/*
 * Runs a camera barcode scanner as one step of a prepaid flow. A ScannerView placed in the
 * layout's camera frame passes each decoded barcode and its image bytes to the barcode presenter.
 * That presenter calls back so prepaid info is loaded with the config stored in the fragment
 * arguments, then calls one of three screen callbacks. Each callback builds tracking data from the
 * config's nationwide collection and pushes the next fragment onto the hosting PrepaidActivity's
 * back stack. Presenters are attached in onAttach, and camera start and stop follow the lifecycle
 * callbacks, gated by PermissionUtils.isGranted().
 */
package th.co.fensalia.android.dtacone.view.fragment.prepaid

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import butterknife.BindView
import butterknife.ButterKnife
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.mixpanel.prepaid.PrepaidMixpanelData
import th.co.fensalia.android.dtacone.model.prepaid.PrepaidConfig
import th.co.fensalia.android.dtacone.model.prepaid.config.PrepaidConfigResponse
import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter
import th.co.fensalia.android.dtacone.presenter.prepaid.PrepaidScanBarcodePresenter
import th.co.fensalia.android.dtacone.life_cycle.permission.CameraPermissionObserver
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter
import th.co.fensalia.android.dtacone.view.activity.prepaid.PrepaidActivity
import th.co.fensalia.android.dtacone.view.fragment.prepaid.camera.PrepaidCameraFragment
import th.co.fensalia.android.dtacone.view.fragment.prepaid.smart_card.PrepaidSmartCardFragment
import unnamed.BaseFragment
import unnamed.Injector
import unnamed.PermissionUtils
import unnamed.PhoneNumberFormatter
import unnamed.PrepaidMixpanelTrackerPresenter
import unnamed.PrepaidView
import com.google.zxing.Result
import unnamed.ScannerView
import unnamed.SimActivationScanView
import unnamed.ToastFactory

class PrepaidScanBarcodeFragment : BaseFragment(), ScannerView.ResultHandler, PrepaidScanBarcodePresenter.View,
    DeleteBitmapPresenter.DeleteBitmapView, CameraPermissionPresenter.CameraPermissionView, SimActivationScanView,
    PrepaidMixpanelTrackerPresenter.View2 {

    @Inject lateinit var barcodePresenter: PrepaidScanBarcodePresenter
    @Inject lateinit var deleteOptional: DeleteBitmapPresenter
    /**
     * Used only by CameraPermissionObserver and detached in onDestroy, while permission requests
     * go through cameraPermissionPresenter, a separate injected field of the same type.
     */
    @Inject lateinit var permissionPresenter: CameraPermissionPresenter
    @Inject lateinit var mixpanelPresenter: PrepaidMixpanelTrackerPresenter
    @Inject lateinit var cameraPermissionPresenter: CameraPermissionPresenter
    @BindView(R.id.frame_camera) lateinit var frameCamera: FrameLayout
    /**
     * Created in initScannerView during onCreateView, so calling startCamera, stopCamera or
     * onPause before the view exists throws UninitializedPropertyAccessException.
     */
    private lateinit var scannerView: ScannerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_preview_camera, container, false)
        ButterKnife.bind(this, view)
        // Must follow ButterKnife.bind, because it adds the scanner to frameCamera, which is bound
        // only then.
        initScannerView()
        // The observer is tied to the view lifecycle, so it is dropped when the view is destroyed
        // and not kept for the fragment's lifetime.
        viewLifecycleOwner.lifecycle.addObserver(CameraPermissionObserver(permissionPresenter, this, activity))
        if (PermissionUtils.isGranted()) {
            cameraPermissionPresenter.requestCameraPermission()
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        if (!PermissionUtils.isGranted()) {
            stopCamera()
        }
    }

    override fun onStart() {
        super.onStart()
        if (!PermissionUtils.isGranted()) {
            startCamera()
        }
    }

    override fun startCamera() {
        // The handler is registered before the camera starts, so every decoded frame reaches
        // handleResult.
        scannerView.setResultHandler(this)
        scannerView.startCamera()
    }

    override fun stopCamera() {
        scannerView.stopCamera()
    }

    fun initScannerView() {
        scannerView = ScannerView(prepaidActivity)
        frameCamera.addView(scannerView)
    }

    override fun getScreenName(): String {return "Prepaid : Scan barcode"}

    override fun onPause() {
        // Stops the camera and calls dispose on the barcode presenter before the fragment pauses,
        // so work started by a scan is handed to dispose before the screen leaves.
        scannerView.stopCamera()
        barcodePresenter.dispose()
        super.onPause()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registers this fragment with the PrepaidView taken from Injector, then attaches the
        // presenters, all before onCreateView runs.
        Injector.get(requireActivity(), PrepaidView::class.java)
                .showScanBarcode(this)
        barcodePresenter.attachView(this)
        deleteOptional.attachView(this)
        mixpanelPresenter.attachView(this)
        cameraPermissionPresenter.attachView(this)
    }

    override fun onDestroy() {
        permissionPresenter.detachView()
        cameraPermissionPresenter.detachView()
        mixpanelPresenter.detachView()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun handleResult(rawResult: Result, imageData: ByteArray) {
        // The Result's toString() is passed as the barcode text, and the raw image bytes go with
        // it for processing.
        barcodePresenter.processBarcodeImage(imageData, rawResult.toString())
    }

    override fun showBarcodeResult(path: String, barcode: String) {
        // Only the barcode is used here; path is ignored, and the config comes from the fragment
        // arguments.
        barcodePresenter.loadPrepaidInfo(barcode, prepaidConfig)
    }

    override fun showCreditScreen(configWithNationWide: PrepaidConfig) {
        val collection = configWithNationWide.nationWideCollection
        // Gives null when either the collection or its subscriberNumber is null; a null simType
        // becomes "", which toSimTypeLabel maps to "". The two callbacks below repeat these steps.
        val msisdn = collection?.subscriberNumber?.let { PhoneNumberFormatter.format(it) }
        val simTypeLabel = toSimTypeLabel(collection?.simType ?: "")
        val mixpanelData = PrepaidMixpanelData(msisdn, simTypeLabel)
        // The safe call skips navigation when the host is not a PrepaidActivity.
        prepaidActivity
                ?.replaceFragmentWithBackStack(
                        PrepaidCameraFragment.newInstance(configWithNationWide, mixpanelData))
    }

    override fun showPullScreen(configWithNationWide: PrepaidConfig) {
        val collection = configWithNationWide.nationWideCollection
        val msisdn = collection?.subscriberNumber?.let { PhoneNumberFormatter.format(it) }
        val simTypeLabel = toSimTypeLabel(collection?.simType ?: "")
        val mixpanelData = PrepaidMixpanelData(msisdn, simTypeLabel)
        prepaidActivity
                ?.replaceFragmentWithBackStack(
                        PrepaidNumberSelectionFragment.newInstance(configWithNationWide, mixpanelData))
    }

    override fun showPrepaidForm(configWithNationWide: PrepaidConfig) {
        val collection = configWithNationWide.nationWideCollection
        val msisdn = collection?.subscriberNumber?.let { PhoneNumberFormatter.format(it) }
        val simTypeLabel = toSimTypeLabel(collection?.simType ?: "")
        val mixpanelData = PrepaidMixpanelData(msisdn, simTypeLabel)
        prepaidActivity
                ?.replaceFragmentWithBackStack(
                        PrepaidSmartCardFragment.newInstance(configWithNationWide, mixpanelData))
    }

    override fun showError(message: String) {
        ToastFactory().makeToast(prepaidActivity, message).show()
        // The toast shows first, then 1000 ms later the preview resumes with this fragment as the
        // handler, so the next frame can be decoded. Handler() binds to the calling thread's
        // looper.
        Handler().postDelayed({ scannerView.resumeCameraPreview(this) }, 1000)
    }

    override fun showMobileNumber(message: String) {
        ToastFactory().makeToast(prepaidActivity, message).show()
    }

    override fun showStatus(simType: String) {
        // For example, "PULL_MODE" is tracked as "Scan SIM" with "Pooling SIM(Select MSISDN)".
        mixpanelPresenter.trackEvent("Scan SIM", toSimTypeLabel(simType))
    }

    // Maps a SIM type code to the label used for Mixpanel tracking
    fun toSimTypeLabel(status: String): String =
            when (status) {
                "NORMAL_SIM" -> "Normal SIM"
                "PULL_MODE" -> "Pooling SIM(Select MSISDN)"
                "PUSH_MODE" -> "Pooling SIM(Auto MSISDN)"
                else -> ""
            }

    val prepaidActivity: PrepaidActivity? get() {
        // requireActivity throws IllegalStateException when the fragment is detached; any other
        // activity type gives null.
        val activity = requireActivity()
        return if (activity is PrepaidActivity) {
            activity
        } else {
            null
        }
    }

    val prepaidConfig: PrepaidConfigResponse get() =
        requireArguments().getParcelable<PrepaidConfigResponse>("EXTRA_PREPAID_CONFIG")!!

    override fun showPermissionDenied() {
        ToastFactory().makeToast(requireActivity(), getString(R.string.some_permission_not_allow)).show()
    }

    override fun showPermissionGranted() {
    }

    companion object {

        /**
         * Stores the config under the same key that prepaidConfig reads back.
         */
        fun newInstance(prepaidConfig: PrepaidConfigResponse): PrepaidScanBarcodeFragment {
            val fragment = PrepaidScanBarcodeFragment()
            val args = Bundle()
            args.putParcelable("EXTRA_PREPAID_CONFIG", prepaidConfig)
            fragment.setArguments(args)
            return fragment
        }
    }
}
