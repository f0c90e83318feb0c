/*
 * Shows a camera barcode scanner inside a FrameLayout and hands each decoded result to the barcode
 * presenter. The presenter calls back onBarcodeScanned, and the barcode goes to the ESimViewModel
 * owned by the host ESimActivity for validation. The view model's LiveData streams then drive the
 * screen: a confirm resource opens a dialog whose positive button leads to the ID-card camera
 * screen, a message resource shows a toast and restarts scanning, navigation events replace the
 * fragment, and status toggles the loading indicator. cameraRunning and restartCameraOnResume
 * carry the camera state across pause and resume.
 */
package th.co.fensalia.android.dtacone.view.fragment.eSIM

import android.app.Activity
import android.os.Bundle
import android.os.Handler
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
import th.co.fensalia.android.dtacone.model.livedata.EventObserver
import th.co.fensalia.android.dtacone.model.livedata.FragmentNavEvent
import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter
import th.co.fensalia.android.dtacone.presenter.prepaid.MrtrScanBarcodePresenter
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter
import th.co.fensalia.android.dtacone.view.activity.eSIM.ESimActivity
import th.co.fensalia.android.dtacone.viewmodel.esim.ESimViewModel
import unnamed.BaseFragment
import unnamed.ConfirmDialog
import unnamed.ESimIdCardCameraFragment
import unnamed.ESimNavigator
import unnamed.Injector
import unnamed.PermissionUtils
import unnamed.PrepaidMixpanelTrackerPresenter
import com.google.zxing.Result
import unnamed.ScannerView
import unnamed.SimActivationScanView
import unnamed.ToastFactory
import unnamed.ViewIds

class ESimScanSimFragment : BaseFragment(),
    ScannerView.ResultHandler,
    MrtrScanBarcodePresenter.MrtrScanBarcodeView,
    DeleteBitmapPresenter.DeleteBitmapView,
    CameraPermissionPresenter.CameraPermissionView,
    SimActivationScanView,
    PrepaidMixpanelTrackerPresenter.View2 {

    companion object {
        @JvmStatic
        fun newInstance(): ESimScanSimFragment {
            // The arguments bundle is always empty; nothing in this fragment reads it.
            val fragment = ESimScanSimFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    // ===== Dependency Injection =====
    @Inject
    lateinit var barcodePresenter: MrtrScanBarcodePresenter

    @Inject
    lateinit var deleteOptional: DeleteBitmapPresenter

    @Inject
    lateinit var permissionPresenter: CameraPermissionPresenter

    @Inject
    lateinit var mixpanelPresenter: PrepaidMixpanelTrackerPresenter

    @Inject
    lateinit var cameraPermissionPresenter: CameraPermissionPresenter

    // ===== Helper Properties =====
    private val eSimActivity: ESimActivity
        get() = activity as ESimActivity

    /**
     * Resolved through the activity on every access, so it only works while the fragment is
     * attached to an ESimActivity.
     */
    private val viewModel: ESimViewModel
        get() = eSimActivity.eSimViewModel

    private lateinit var scannerView: ScannerView

    /**
     * Changed only by startCamera and stopCamera.
     */
    private var cameraRunning = false

    /**
     * Captured in onPause, read and cleared in onResume.
     */
    private var restartCameraOnResume = false

    // ===== Lifecycle Methods =====
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // The @Inject lateinit presenters are read on the following lines; if they are not
        // assigned by then, Kotlin throws UninitializedPropertyAccessException.
        Injector.get(activity, ESimNavigator::class.java).showScanSim(this)
        barcodePresenter.attachView(this)
        deleteOptional.attachView(this)
        mixpanelPresenter.attachView(this)
        cameraPermissionPresenter.attachView(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dtacone_fragment_eim_physical_sim_scan, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needs requireView(), so it cannot run before this callback, and scannerView must exist
        // before startCamera is called in onStart.
        initScannerView()

        // The camera is started from the permission callback when a runtime request is needed
        if (PermissionUtils.isRuntimePermissionRequired()) {
            cameraPermissionPresenter.requestCameraPermission()
        }

        observeViewModel()
    }

    override fun onStart() {
        super.onStart()
        (activity as ESimActivity).enableHomeButton()

        // The camera starts here only when no runtime permission request is involved.
        if (!PermissionUtils.isRuntimePermissionRequired()) {
            startCamera()
        }
    }

    override fun onStop() {
        super.onStop()
        if (!PermissionUtils.isRuntimePermissionRequired()) {
            stopCamera()
        }
    }

    override fun onResume() {
        super.onResume()
        // If the camera was running at pause, the flag is true and the camera starts again here.
        // If it never started, for example while a permission request is pending, the flag is
        // false and the camera stays off.
        if (restartCameraOnResume && !cameraRunning) {
            startCamera()
        }
        restartCameraOnResume = false
    }

    override fun onPause() {
        // Must be read before stopCamera(), which sets cameraRunning to false.
        restartCameraOnResume = cameraRunning
        stopCamera()
        barcodePresenter.stop()
        super.onPause()
    }

    override fun onDestroy() {
        permissionPresenter.detachView()
        cameraPermissionPresenter.detachView()
        mixpanelPresenter.detachView()
        super.onDestroy()
    }

    // ===== ScannerView.ResultHandler Implementation =====
    override fun onScanResult(rawResult: Result, imageData: ByteArray) {
        // ZXing's Result.toString() returns the decoded text, which is passed on as the barcode
        // string together with the raw image bytes.
        barcodePresenter.handleScanResult(
            imageData,
            rawResult.toString()
        )
    }

    // ===== MrtrScanBarcodePresenter.MrtrScanBarcodeView Implementation =====
    override fun onBarcodeScanned(path: String, barcode: String) {
        // The path is ignored. Validation results come back through confirmResource and
        // messageResource in observeViewModel.
        viewModel.validateBarcodePrePhysical(barcode)
    }

    override fun showError(message: String) {
        ToastFactory().makeToast(eSimActivity, message).show()
        // Used both for presenter errors and for view-model messages; either way scanning resumes
        // after a delay.
        scheduleScannerRestart()
    }

    // ===== CameraPermissionView Implementation =====
    override fun showPermissionGranted() {
        // Empty implementation
    }

    override fun showPermissionDenied() {
        ToastFactory().makeToast(
            activity,
            getString(R.string.dtacone_title_permission_denied)
        ).show()
    }

    // ===== SimActivationScanView Implementation =====
    override fun startCamera() {
        // The handler is set again on every start so that results reach this fragment after a
        // restart.
        scannerView.setResultHandler(this)
        scannerView.startCamera()
        cameraRunning = true
    }

    override fun stopCamera() {
        scannerView.stopCamera()
        cameraRunning = false
    }

    // ===== Helper Methods =====
    private fun initScannerView() {
        scannerView = ScannerView(eSimActivity)
        val contentFrame = requireView().findViewById<FrameLayout>(ViewIds.scannerContainer)
        contentFrame.addView(scannerView)
    }

    private fun scheduleScannerRestart() {
        // The no-argument Handler binds to the calling thread's looper; after 500 ms the preview
        // resumes.
        Handler().postDelayed({
            resumeScanning()
        }, 500)
    }

    private fun resumeScanning() {
        // Passing this also registers the fragment again as the result handler.
        scannerView.resumeCameraPreview(this)
    }

    private fun showConfirmDialog(code: String) {
        // Formats the current time in the device's default locale as day-month-year with 24-hour
        // time, for display next to the scanned code.
        val now = SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault()).format(Date())
        val dialog = ConfirmDialog.newInstance(
            title = "ขออภัยค่ะ ไม่พบซิมนี้ในคลังของคุณ\nยืนยันการทำรายการใช่หรือไม่?",
            message = "วันที่ $now\ncode: $code",
            positiveText = getString(R.string.confirm),
            negativeText = getString(R.string.cancel)
        )

        // The listener keeps a reference to this fragment so that its buttons can restart scanning
        // or navigate.
        dialog.setListener(DialogActionListener(dialog, this))
        val fm = fragmentManager

        fm?.let {
            // Runs pending fragment transactions before the dialog is shown. If fragmentManager is
            // null, no dialog is shown.
            it.executePendingTransactions()
            dialog.show(it, null)
        }
    }

    // ===== ViewModel Observers =====
    private fun observeViewModel() {
        // Each navigation event supplies both the fragment to show and its back-stack tag.
        viewModel.navigationEvent().observe(viewLifecycleOwner, EventObserver<FragmentNavEvent> { event ->
            eSimActivity.replaceFragmentWithBackStack(
                event.createFragment(),
                event.tag
            )
        })

        viewModel.confirmResource().observe(viewLifecycleOwner) { resource ->
            onConfirmResource(resource)
        }

        viewModel.messageResource().observe(viewLifecycleOwner) { resource ->
            onMessageResource(resource)
        }

        viewModel.statusResource.observe(viewLifecycleOwner) { status ->
            onStatusChanged(status)
        }
    }

    private fun onConfirmResource(resource: Resource<out Any>?) {
        // Acts only on SUCCESS with non-null data. Data that is not a String throws
        // ClassCastException at the cast.
        resource?.getContentIfNotHandled()?.takeIf { it.status == StatusResource.SUCCESS }?.let { result ->
            (result.data as String?)?.let { code ->
                showConfirmDialog(code)
            }
        }
    }

    private fun onMessageResource(resource: Resource<out Any>?) {
        // Uses the same filtering as onConfirmResource; the message goes through showError, so the
        // scanner also restarts.
        resource?.getContentIfNotHandled()?.takeIf { it.status == StatusResource.SUCCESS }?.let { result ->
            (result.data as String?)?.let { message ->
                showError(message)
            }
        }
    }

    private fun onStatusChanged(status: StatusResource?) {
        handleStatus(status)
    }

    private fun handleStatus(status: StatusResource?) {
        // Only LOADING and DISMISS act; other or null statuses leave the loading indicator
        // unchanged.
        when (status) {
            StatusResource.LOADING -> showLoading()
            StatusResource.DISMISS -> hideLoading()
            else -> {}
        }
    }

    // ===== Dialog Helpers =====
    private class DialogActionListener(
        private val dialog: ConfirmDialog,
        private val fragment: ESimScanSimFragment
    ) : ConfirmDialog.ConfirmListener {

        /**
         * Cancel returns the user to scanning after the same 500 ms delay.
         */
        override fun onNegativeClick() {
            dialog.dismiss()
            fragment.scheduleScannerRestart()
        }

        /**
         * Confirm opens the ID-card camera screen without a back-stack tag.
         */
        override fun onPositiveClick() {
            dialog.dismiss()
            fragment.eSimActivity.replaceFragmentWithBackStack(
                ESimIdCardCameraFragment.create(),
                null
            )
        }
    }

    /**
     * The fully qualified class name serves as the screen name.
     */
    override fun getScreenName(): String {
        return ESimScanSimFragment::class.java.name
    }
}
