/*
 * Decodes barcodes with a ScannerView and passes the decoded text to an activity-scoped
 * DeviceSaleViewModel. In change-package mode it asks for a new IMEI; otherwise it checks
 * bundled-item stock for the package code and position taken from the arguments. Results come back
 * as LiveData that is observed from onStart and released in onStop. A LOADING status calls stop()
 * and DISMISS calls start3(). On errors the camera preview resumes after 1000 ms; on success the
 * screen either shows a dialog or pops itself off the back stack. The two factories set different
 * argument keys, and the getters fall back to defaults for any key a factory omits.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.os.Handler
import com.google.zxing.Result
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.life_cycle.permission.CameraPermissionObserver
import th.co.fensalia.android.dtacone.model.Event
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.device_sale.GetNewIMEIResponse
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter
import th.co.fensalia.android.dtacone.view.activity.device_sale.DeviceSaleActivity
import th.co.fensalia.android.dtacone.viewmodel.device_sale.DeviceSaleViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

class ScanBarcodeRequest : BaseFragment(), ScannerView.ResultHandler, SimActivationScanView {

    companion object {
        private const val EXTRA_PACKAGE_CODE = "EXTRA_PACKAGE_CODE"
        private const val EXTRA_BUNDLE_ITEM_POSITION = "EXTRA_BUNDLE_ITEM_POSITION"
        private const val EXTRA_CHANGE_PACKAGE_MODE = "EXTRA_CHANGE_PACKAGE_MODE"

        /**
         * The change-package flag is left unset, so changePackageMode reads false.
         */
        fun newInstance(packageCode: String, bundleItemPosition: Int): ScanBarcodeRequest {
            val fragment = ScanBarcodeRequest()
            val bundle = Bundle()
            bundle.putString(EXTRA_PACKAGE_CODE, packageCode)
            bundle.putInt(EXTRA_BUNDLE_ITEM_POSITION, bundleItemPosition)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * No package code or position is stored, so packageCode reads "" and bundleItemPosition
         * reads 0.
         */
        fun newChangePackageInstance(changePackageMode: Boolean): ScanBarcodeRequest {
            val fragment = ScanBarcodeRequest()
            val bundle = Bundle()
            bundle.putBoolean(EXTRA_CHANGE_PACKAGE_MODE, changePackageMode)
            fragment.arguments = bundle
            return fragment
        }

    }

    /**
     * Read only after onAttach, whose Injector call comes before any use.
     */
    @Inject
    lateinit var cameraPermissionPresenter: CameraPermissionPresenter

    @Inject
    lateinit var deviceSaleViewModelFactory: DeviceSaleViewModelFactory
    /**
     * Scoped to the host activity, so its LiveData and state are shared with the activity's other
     * fragments. It is assigned in onCreate only when activity is non-null; otherwise onStart
     * throws.
     */
    lateinit var deviceSaleViewModel: DeviceSaleViewModel

    /**
     * Created anew in setupScanner on every onViewCreated and added to the scanner container.
     */
    lateinit var scannerView: ScannerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let { activity ->
            deviceSaleViewModel = ViewModelProviders.of(activity, deviceSaleViewModelFactory).get(DeviceSaleViewModel::class.java)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.get(activity, DeviceSaleComponent::class.java).showDeliveryOption(this)
    }

    override fun onStart() {
        super.onStart()
        // Observers are added on every onStart and removed in onStop. The view lifecycle owner
        // lives across stop/start, so without the removal each restart would stack duplicate
        // observers.
        deviceSaleViewModel.statusResource.observe(viewLifecycleOwner, Observer {
            handleStatus(it)
        })
        deviceSaleViewModel.bundledItemsStockScan.observe(viewLifecycleOwner, Observer {
            val resource = it
            // Only SUCCESS acts here; loading and other statuses are left to the statusResource
            // observer.
            if (resource?.status == StatusResource.SUCCESS) {
                handleStatus(StatusResource.DISMISS)

                if (activity != null) {
                    // Pops this scanner off the back stack once stock is confirmed.
                    activity?.supportFragmentManager?.popBackStack()
                }
            }
        })

        deviceSaleViewModel.changeIMEIResponse.observe(viewLifecycleOwner, Observer {
            // Null values are ignored.
            val resource = it ?: return@Observer

            when (resource.status) {
                StatusResource.SUCCESS -> {
                    val result = resource.data
                    if (result != null) {
                        (requireActivity() as DeviceSaleActivity).showChangeImeiDialog(result.imei.orEmpty(), result.brand + " / " + result.model, result.isDtacDevice)
                    }
                }
                StatusResource.LOADING -> {
                    // Stops scanning so no further codes are decoded while the request runs.
                    stop()
                }
                StatusResource.ERROR -> {
                    handleStatus(StatusResource.DISMISS)
                    // Handler() uses the current thread's looper, which is the main thread for
                    // LiveData observers. The preview resumes one second after the error is
                    // dismissed.
                    val handler = Handler()
                    handler.postDelayed({
                        scannerView.resumeCameraPreview(this@ScanBarcodeRequest)
                    }, 1000)
                }
                else -> {
                }
            }

        })

        deviceSaleViewModel.deviceAddIMEIResponse.observe(viewLifecycleOwner, Observer {
            val resource = it ?: return@Observer

            when (resource.status) {
                StatusResource.SUCCESS -> {
                    activity?.let {
                        // Wraps PendingSaleData carrying ImeiChangeSuccessToast in an Event and
                        // posts it asynchronously to showToastUpdatedVerify before the screen
                        // pops.
                        deviceSaleViewModel.showToastUpdatedVerify.postValue(Event(PendingSaleData(it).apply {
                            toast = ImeiChangeSuccessToast()
                        }))
                    }

                    handleStatus(StatusResource.DISMISS)

                    if (activity != null) {
                        activity?.supportFragmentManager?.popBackStack()
                    }
                }
                StatusResource.LOADING -> {
                    stop()
                }
                StatusResource.ERROR -> {
                    handleStatus(StatusResource.DISMISS)
                    val handler = Handler()
                    handler.postDelayed({
                        scannerView.resumeCameraPreview(this@ScanBarcodeRequest)
                    }, 1000)
                }
                else -> {
                }
            }


        })

        deviceSaleViewModel.openMarketAddIMEIResponse.observe(viewLifecycleOwner, Observer {
            val resource = it ?: return@Observer

            when (resource.status) {
                StatusResource.SUCCESS -> {
                    activity?.let {
                        // Same flow as deviceAddIMEIResponse, but the toast goes to toastEvent
                        // instead.
                        deviceSaleViewModel.toastEvent.postValue(Event(PendingSaleData(it).apply {
                            toast = ImeiChangeSuccessToast()
                        }))
                    }

                    handleStatus(StatusResource.DISMISS)

                    if (activity != null) {
                        activity?.supportFragmentManager?.popBackStack()
                    }
                }
                StatusResource.LOADING -> {
                    stop()
                }
                StatusResource.ERROR -> {
                    handleStatus(StatusResource.DISMISS)
                    val handler = Handler()
                    handler.postDelayed({
                        scannerView.resumeCameraPreview(this@ScanBarcodeRequest)
                    }, 1000)
                }
                else -> {
                }
            }

        })

        deviceSaleViewModel.resumeScanIMEI.observe(viewLifecycleOwner, Observer {
            val resource = it
            // Resumes only when the status is SUCCESS and data is exactly true; false or null do
            // nothing.
            if (resource?.status == StatusResource.SUCCESS && resource.data == true) {
                val handler = Handler()
                handler.postDelayed({
                    scannerView.resumeCameraPreview(this@ScanBarcodeRequest)
                }, 1000)
            }
        })

    }

    override fun onStop() {
        super.onStop()
        // removeObservers drops every observer tied to this owner on each LiveData, not only the
        // ones added in onStart.
        deviceSaleViewModel.statusResource.removeObservers(viewLifecycleOwner)
        deviceSaleViewModel.bundledItemsStockScan.removeObservers(viewLifecycleOwner)
        deviceSaleViewModel.changeIMEIResponse.removeObservers(viewLifecycleOwner)
        deviceSaleViewModel.deviceAddIMEIResponse.removeObservers(viewLifecycleOwner)
        deviceSaleViewModel.openMarketAddIMEIResponse.removeObservers(viewLifecycleOwner)
        deviceSaleViewModel.resumeScanIMEI.removeObservers(viewLifecycleOwner)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
        // Needs the inflated view, which is why it runs in onViewCreated and not in onCreateView.
        setupScanner()
        view.findViewById<DtacFontTextView>(ViewIds.scanDescriptionText).text = getString(R.string.shop_bundled_sim_information_desc)
    }

    override fun startCamera() {
        // Setting the result handler sends decoded codes to handleResult.
        scannerView.startCamera()
        scannerView.setResultHandler(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.scan_camera_layout, container, false)
        // The permission observer follows the view lifecycle; its presenter is disposed in
        // onDestroy.
        viewLifecycleOwner.lifecycle.addObserver(CameraPermissionObserver(cameraPermissionPresenter, this, activity))
        return view
    }

    override fun onDestroy() {
        // The presenter is disposed after the view-lifecycle permission observer has finished,
        // since the view is destroyed before onDestroy.
        cameraPermissionPresenter.dispose()
        super.onDestroy()
    }

    /**
     * Each getter reads the arguments on every access; requireArguments throws when no arguments
     * were set.
     */
    val changePackageMode: Boolean
        get() = requireArguments().getBoolean(EXTRA_CHANGE_PACKAGE_MODE, false)

    val packageCode: String
        get() = requireArguments().getString(EXTRA_PACKAGE_CODE, "")

    /**
     * Defaults to 0 when the key is missing, as with newChangePackageInstance.
     */
    val bundleItemPosition: Int
        get() = requireArguments().getInt(EXTRA_BUNDLE_ITEM_POSITION)

    fun setupScanner() {
        scannerView = ScannerView(context)
        val frame = requireView().findViewById<FrameLayout>(ViewIds.scannerContainer)
        frame.addView(scannerView)
    }

    fun bindViews() {

        requireView().findViewById<DtacFontTextView>(ViewIds.scanTitleText).text = getString(R.string.device_sale_scan_qr_sim)

        requireView().findViewById<DtacFontButton>(ViewIds.scanBackButton).setOnClickListener {
            // Rebuilds DeviceSaleImeiFragment from the same arguments and replaces this screen
            // without adding a back stack entry.
            if (changePackageMode) {
                (activity as DeviceSaleActivity).replaceFragmentWithoutBackStack(DeviceSaleImeiFragment.newChangePackageInstance(changePackageMode))
            } else {
                (activity as DeviceSaleActivity).replaceFragmentWithoutBackStack(DeviceSaleImeiFragment.newInstance(packageCode, bundleItemPosition))
            }
        }
    }

    /**
     * Null and every status other than LOADING and DISMISS do nothing.
     */
    fun handleStatus(status: StatusResource?) {
        when (status) {
            StatusResource.LOADING -> {
                stop()

            }
            StatusResource.DISMISS -> {
                start3()

            }
            else -> {
            }
        }
    }

    // Interface---------------------------
    override fun stopCamera() {
        scannerView.stopCamera()
    }

    /**
     * A null result is ignored. The mode decides which view model request receives result.text.
     */
    override fun handleResult(result: Result?, bitmap: ByteArray?) {
        if (result != null) {
            if(changePackageMode)
                deviceSaleViewModel.callGetNewIMEI(result.text)
            else
                deviceSaleViewModel.checkBundledItemsStockScan(result.text, packageCode, bundleItemPosition)
        }
    }

    override fun getScreenName(): String {
        // Fixed screen name reported through BaseFragment's getScreenName.
        return "Device Sale : Scan IMEI"
    }
}
