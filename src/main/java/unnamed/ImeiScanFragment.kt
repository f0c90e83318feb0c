/*
 * Shows a camera scanner that reads a code and sends its text as an IMEI to a campaign lookup.
 * onAttach registers the fragment with the navigator and attaches it to the validate presenter.
 * onViewCreated fills the texts, wires the manual entry button and builds the ScannerView that
 * startCamera, stopCamera and hideProgress later use. A scan result goes through handleResult to
 * loadCampaign. showCampaign pushes the campaign selection screen and restarts the preview after a
 * delay, while showErrors only shows a toast.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import javax.inject.Inject
import com.google.zxing.Result
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.life_cycle.permission.CameraPermissionObserver
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.withDevice.validateImei.request.GetCampaignRequest
import th.co.fensalia.android.dtacone.model.withDevice.validateImei.response.GetCampaignResponse
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter
import th.co.fensalia.android.dtacone.presenter.withDevice.ValidateImeiPresenter
import th.co.fensalia.android.dtacone.view.activity.withDevice.WithDeviceActivity
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

/**
 * A simple [Fragment] subclass.
 * Use the [ImeiScanFragment.newInstance] factory method to
 * create an instance of this fragment.
 *
 */
class ImeiScanFragment : BaseFragment(), ScannerView.ResultHandler, SimActivationScanView, ValidateImeiPresenter.View {

    @Inject
    lateinit var cameraPermissionPresenter: CameraPermissionPresenter

    @Inject
    lateinit var validateImeiPresenter: ValidateImeiPresenter

    lateinit var scannerView : ScannerView

    /**
     * validateImeiPresenter is lateinit, so it must already be injected when this runs, or reading
     * it throws.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity.let {
            Injector.get(it, WithDeviceNavigator::class.java)
                    .showImeiScan(this)

            validateImeiPresenter.attachView(this)
        }
    }


    /**
     * The cast throws if the fragment is detached or hosted by any other activity type.
     */
    val withDeviceActivity: WithDeviceActivity
        get() = activity as WithDeviceActivity

    /**
     * Both helpers call requireView, which only works from here on; initScannerView must run
     * before any camera call touches the lateinit scannerView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        initScannerView()

        requireView().findViewById<DtacFontTextView>(ViewIds.scanDescriptionText).setText(getString(R.string.scan_qr_code_description2))


    }

    override fun stopCamera() {
        scannerView.stopCamera()
    }

    override fun startCamera() {
        scannerView.startCamera()
        // The handler is set on every start, so scans keep reaching handleResult after the camera
        // is restarted.
        scannerView.setResultHandler(this)
    }

    override fun getScreenName(): String {
            return "With Device : Scan IMEI"
        }

    override fun showCampaign(getCampaignResponse: GetCampaignResponse) {

        // The campaign screen goes on the back stack, so going back returns to this scanner.
        withDeviceActivity.replaceFragmentWithBackStack(WithDeviceSelectCampaignFragment.newInstance(getCampaignResponse), null)

        // Re-arms the scanner after the campaign screen is shown.
        hideProgress()
    }

    override fun showErrors(errorMessage: ErrorCollection) {

        // Only a toast is shown here; hideProgress is not called on this path.
        ToastFactory().makeToast(withDeviceActivity, errorMessage.desc).show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflate the layout for this fragment
        val rootView = inflater.inflate(R.layout.fragment_scan_imei, container, false)

        // The observer is tied to this fragment's view lifecycle and the host activity, so permission
        // handling follows the view's own start and stop.
        viewLifecycleOwner.lifecycle.addObserver(CameraPermissionObserver(cameraPermissionPresenter, this, activity))

        return rootView
    }

    /**
     * Adds the scanner into the layout container, so the layout must contain
     * ViewIds.scannerContainer.
     */
    fun initScannerView(){
        scannerView = ScannerView(context)

        val frameLayout = requireView().findViewById<FrameLayout>(ViewIds.scannerContainer)
        frameLayout.addView(scannerView)
    }

    fun setupViews(){
        requireView().findViewById<DtacFontTextView>(ViewIds.headerText).setText(getString(R.string.im2))

        // Manual entry uses replaceFragment with no back stack, unlike showCampaign.
        requireView().findViewById<DtacFontButton>(ViewIds.inputImeiButton).setOnClickListener {
            val imeiInputFragment = ImeiInputFragment.newInstance()

            withDeviceActivity.replaceFragment(imeiInputFragment)
        }
    }

    override fun onResume() {
        super.onResume()
        // The permission is requested on every resume, so the check runs again each time the
        // screen returns.
        cameraPermissionPresenter.requestCameraPermission()
    }

    /**
     * A null result is ignored. Otherwise the scanned text is sent unchanged as the IMEI, together
     * with the activity's subscriber number and transaction id.
     */
    override fun handleResult(rawResult: Result?, scaleFactor: ByteArray?) {

        rawResult?.let {
            validateImeiPresenter.loadCampaign(
                withDeviceActivity.flow,
                GetCampaignRequest(
                    imei = "${it.text}",
                    subscriberNumber = withDeviceActivity.subscriberNumber,
                    transactionId = withDeviceActivity.successTransactionId)
            )
        }

    }

    /**
     * newInstance sets an empty arguments Bundle, so no parameters are carried.
     */
    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment ImeiScanFragment.
         */
        fun newInstance() =
            ImeiScanFragment().apply { arguments = Bundle() }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * Posts on a Handler bound to the calling thread's Looper. Scanning resumes 800 ms later, with
     * this fragment as the result handler again.
     */
    override fun hideProgress() {
        Handler().postDelayed({
            scannerView.resumeCameraPreview(this)
        },800)
    }
}
