/*
 * Reads a SIM barcode with the camera and, once the SIM data is resolved, moves registration on to
 * smart card reading or to camera capture. ScannerView sits inside frameCamera, and each decoded
 * result is sent to ApiPresenter.fetchSimInfo. The outcome is handled by showSimData, which picks
 * the next screen by whether the card reader is connected, or by showError. startCamera and
 * stopCamera expose starting and stopping the camera, and resetView resumes the preview after a
 * delay. A CameraPermissionObserver is registered on the view lifecycle with this fragment and the
 * host activity.
 */
package th.co.fensalia.android.dtacone.view.fragment.postpaid_registration

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout

import butterknife.BindView
import butterknife.ButterKnife

import javax.inject.Inject

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.life_cycle.permission.CameraPermissionObserver
import th.co.fensalia.android.dtacone.model.postpaid.scan_sim.SimComposeByPass
import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter
import th.co.fensalia.android.dtacone.view.activity.postpaid_registration.PostpaidRegistrationActivity
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.camera.PostpaidRegisCameraFragment
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.smart_card.PostpaidRegisSmartCardFragment

import unnamed.ApiPresenter
import unnamed.BaseFragment
import unnamed.CardReaderService
import unnamed.Injector
import unnamed.PostpaidFragmentComponent
import com.google.zxing.Result
import unnamed.ScannerView
import unnamed.SimActivationScanView
import unnamed.SnackbarHelper

class PostpaidRegisScanSimFragment : BaseFragment(), ScannerView.ResultHandler, ApiPresenter.View2, DeleteBitmapPresenter.DeleteBitmapView, SimActivationScanView {

    companion object

    //region view
    @BindView(R.id.coordinator)
    lateinit var coordinator: CoordinatorLayout

    @BindView(R.id.frameCamera)
    lateinit var frameCamera: FrameLayout

    @BindView(R.id.tvCameraScanHelper)
    lateinit var tvCameraScanHelper: TextView
    //endregion

    //region other
    val registrationActivity: PostpaidRegistrationActivity? get() = activity as? PostpaidRegistrationActivity
    //endregion

    //region presenter
    @Inject
    lateinit var deleteBitmap: DeleteBitmapPresenter
    @Inject
    lateinit var presenter: ApiPresenter
    @Inject
    lateinit var cardReaderService: CardReaderService
    //endregion

    //region core
    @Inject
    lateinit var cameraPermissionPresenter: CameraPermissionPresenter
    /**
     * Created in initScannerView during onCreateView; startCamera, stopCamera and resetView throw
     * if they are called before that.
     */
    private lateinit var scannerView: ScannerView
    //endregion

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to come before the presenters are attached, because they are lateinit
        // fields.
        Injector.getComponent(activity, PostpaidFragmentComponent::class.java).injectScanSimFragment(this)

        presenter.attachView(this)
        deleteBitmap.attachView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_postpaid_scan_sim, container, false)
        ButterKnife.bind(this, view)
        tvCameraScanHelper.text = getString(R.string.scan_sim_camera_helper_text)

        deleteBitmap.deleteImage("compare.jpg")
        // This runs after ButterKnife.bind because it adds the scanner to the bound frameCamera.
        initScannerView()

        // Permission handling follows this fragment's view lifecycle. registrationActivity is null
        // when the host is a different activity.
        viewLifecycleOwner.lifecycle.addObserver(CameraPermissionObserver(
            cameraPermissionPresenter,
            this@PostpaidRegisScanSimFragment,
            registrationActivity
        ))
        return view
    }

    override fun onStop() {
        presenter.onCleared()
        super.onStop()
    }

    //region func
    fun navigateToCamera(simComposeByPass: SimComposeByPass) {
        // registrationActivity is a safe cast, so under any other host this method and
        // navigateToSmartCard do nothing.
        registrationActivity?.replaceFragmentWithTag(PostpaidRegisCameraFragment.newInstance(simComposeByPass), null)
    }

    fun navigateToSmartCard(simComposeByPass: SimComposeByPass) {
        registrationActivity?.replaceFragmentWithTag(PostpaidRegisSmartCardFragment.newInstance(simComposeByPass), null)
    }

    fun initScannerView() {
        scannerView = ScannerView(context)
        frameCamera.addView(scannerView)
    }
    //endregion

    override fun getScreenName(): String {
        return "Postpaid Regis : Scan Sim"
    }

    override fun showSimData(simComposeByPass: SimComposeByPass) {
        // The reset is skipped silently when the host is not PostpaidRegistrationActivity.
        registrationActivity?.resetRetryCount()

        // A connected reader sends the flow to PostpaidRegisSmartCardFragment; otherwise it goes
        // to PostpaidRegisCameraFragment. Both receive the same SimComposeByPass.
        if (cardReaderService.isReaderConnected()) {
            navigateToSmartCard(simComposeByPass)
        } else {
            navigateToCamera(simComposeByPass)
        }
    }

    override fun showError(message: String) {
        SnackbarHelper.makeStyledSnackbar(coordinator, message, context).show()
    }

    override fun handleResult(rawResult: Result, imageData: ByteArray) {
        // Only the decoded text is used, and the image bytes are ignored.
        presenter.fetchSimInfo(rawResult.text)
    }

    /**
     * Handler() is bound to the calling thread's Looper. Passing this again makes the fragment the
     * result handler for the resumed preview.
     */
    override fun resetView() {
        // Resume scanning after a short delay
        Handler().postDelayed({ scannerView.resumeCameraPreview(this) }, 1000L)
    }

    override fun startCamera() {
        scannerView.startCamera()
        // This registers the fragment to receive decoded barcodes in handleResult.
        scannerView.setResultHandler(this@PostpaidRegisScanSimFragment)
    }

    override fun stopCamera() {
        scannerView.stopCamera()
    }
}
