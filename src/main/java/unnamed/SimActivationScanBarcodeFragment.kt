/*
 * Scans a SIM barcode with a ScannerView that is added into the contentCamera frame. The checks
 * are driven through SimActivationScanBarcodePresenter, and its results come back through the
 * show* callbacks. The presenter is attached in onAttach and detached in onDestroy, so callbacks
 * are expected only between those two. Plain error messages show a toast and restart the preview.
 * An ErrorCollection shows a dialog whose close ends the activity.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.permission_activation.MrtrPermissionActivationResponse
import th.co.fensalia.android.dtacone.model.sim_activation.check.CheckSimActivationRequest
import th.co.fensalia.android.dtacone.model.sim_activation.check.CheckSimActivationResponse
import th.co.fensalia.android.dtacone.presenter.simActivation.SimActivationScanBarcodePresenter
import th.co.fensalia.android.dtacone.view.activity.simActivation.SimActivationActivity
import th.co.fensalia.android.dtacone.R
import com.google.zxing.Result

/**
 * Flow: a scanned barcode is checked first, then permission activation is requested, and only then
 * does SimActivationStatus replace this screen with both responses.
 */
class SimActivationScanBarcodeFragment : BaseFragment(), SimActivationScanBarcodePresenter.View, ScannerView.ResultHandler, SimActivationScanView {

    private lateinit var scannerView: ScannerView
    private lateinit var frameCamera: FrameLayout
    /**
     * It must already be set when onAttach reaches attachView, or it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var simActivationScanBarcodePresenter: SimActivationScanBarcodePresenter
    /**
     * Written in showSimActivation and read in showPermissionActivation. Reading it before the
     * first write throws UninitializedPropertyAccessException.
     */
    private lateinit var checkSimActivationResponse: CheckSimActivationResponse

    companion object {
        fun create(): SimActivationScanBarcodeFragment {
            val fragment = SimActivationScanBarcodeFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    private fun getSimActivationActivity(): SimActivationActivity {
        return activity as SimActivationActivity
    }

    override fun getScreenName(): String {
        return "Sim Activation : Scan barcode"
    }

    override fun onPause() {
        super.onPause()
        if (!PermissionUtils.hasCameraPermission()) {
            stopCamera()
        }
    }

    override fun startCamera() {
        // The handler is set before the camera starts, so the first decoded barcode reaches
        // handleResult.
        scannerView.setResultHandler(this)
        scannerView.startCamera()
    }


    override fun stopCamera() {
        scannerView.stopCamera()
    }

    override fun onResume() {
        super.onResume()
        if (!PermissionUtils.hasCameraPermission()) {
            startCamera()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The injector call comes first, and the presenter is then given this fragment as its
        // view.
        Injector.get(activity, SimActivationView::class.java).showSimInfo(this)
        simActivationScanBarcodePresenter.attachView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_sim_activation_scan_barcode, container, false).apply {
            bindCameraFrame(this)
            setupScannerView()

            if (PermissionUtils.hasCameraPermission()) {
                simActivationScanBarcodePresenter.requestCameraPermission()
            }
        }
    }


    private fun bindCameraFrame(view: View) {
        frameCamera = view.findViewById(R.id.contentCamera)
    }

    private fun setupScannerView() {
        // A new ScannerView is created and added to the frame each time the view is created.
        scannerView = ScannerView(activity)
        frameCamera.addView(scannerView)
    }

    override fun showErrorMessage(message: String) {
        ToastFactory().makeToast(activity, message).show()
        // After the toast, the preview resumes 1000 ms later with this fragment as the handler
        // again, so the next scan reaches handleResult.
        Handler().postDelayed({
            scannerView.resumeCameraPreview(this)
        }, 1000)
    }

    override fun handleResult(scanResult: Result?, rawBytes: ByteArray?) {
        // zxing's Result.toString gives the decoded text, and that text becomes the check request.
        simActivationScanBarcodePresenter.checkSimActivation(CheckSimActivationRequest(scanResult.toString()))
    }

    override fun showSimActivation(checkSimActivationResponse: CheckSimActivationResponse) {
        this.checkSimActivationResponse = checkSimActivationResponse
        simActivationScanBarcodePresenter.requestPermissionActivation()
    }

    override fun showPermissionActivation(mrtrPermissionActivationResponse: MrtrPermissionActivationResponse) {
        getSimActivationActivity().replaceFragment(SimActivationStatus.create(checkSimActivationResponse, mrtrPermissionActivationResponse))
    }

    override fun showErrorCollection(errorMessage: ErrorCollection) {
        // Closing the dialog finishes the whole activity. Optional fields are set only when they
        // are non-null. Any exception thrown while filling the dialog is caught, and the dialog is
        // still shown.
        ErrorDialog(activity) { requireActivity().finish() }.apply {
            try {
                setDesc(errorMessage.desc)
                setCode(errorMessage.code)
                errorMessage.responseDateTime?.let {
                    setResponseDateTime(errorMessage.responseDateTime)
                }
                errorMessage.additionalInfo?.let {
                    setAdditionalInfo(errorMessage.additionalInfo)
                }
                errorMessage.systemMessage?.let {
                    setSystemMessage(errorMessage.systemMessage)
                }
            } catch (e: Exception) {
                val errorText = "ServerErrorException class cast error : ${e.message}"
            }
        }.also {
            it.show()
        }
    }

    fun showErrorDialog() {
        ToastFactory().makeToast(activity, getString(R.string.activation_sim_status_used)).show()
    }

    override fun onDismiss() {
        // Do nothing
    }

    override fun onAction() {
        // Do nothing
    }

    override fun openBarcodeScanner() {
        startCamera()
    }

    override fun showPermissionDenied() {
        ToastFactory().makeToast(activity, getString(R.string.camera_permission_denied)).show()
    }

    override fun onDestroy() {
        // The presenter is detached before super.onDestroy, so it holds no reference to this
        // fragment afterwards.
        simActivationScanBarcodePresenter.detachView()
        super.onDestroy()
    }

}
