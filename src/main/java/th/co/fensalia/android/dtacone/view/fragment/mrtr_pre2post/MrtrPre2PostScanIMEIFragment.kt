/*
 * Runs a camera barcode scan that captures a device IMEI inside the MrtrPre2PostActivity flow. A
 * decoded result is stored as the IMEI and sent to a hardware-number lookup through the host
 * activity's view model. The fragment observes that lookup, the recommended-package load, a
 * navigate event and a continue-scan flag. Depending on the status, it shows or hides loading,
 * opens the activity's change-IMEI dialog, moves to the recommended-package screen, or resumes the
 * camera preview one second later. setupScanner must create scannerView before startCamera,
 * stopCamera or any resume call uses it.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProviders
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.life_cycle.permission.CameraPermissionObserver
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.device_sale.GetNewIMEIResponse
import th.co.fensalia.android.dtacone.model.livedata.EventObserver
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter
import th.co.fensalia.android.dtacone.view.activity.mrtr_pre2post.MrtrPre2PostActivity
import th.co.fensalia.android.dtacone.viewmodel.mrtr_pre2post.MrtrPre2PostViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import unnamed.BaseFragment
import unnamed.Injector
import unnamed.MrtrPre2PostComponent
import unnamed.PrePostViewModelFactory
import com.google.zxing.Result
import unnamed.ScannerView
import unnamed.SimActivationScanView
import unnamed.ViewIds

class MrtrPre2PostScanIMEIFragment : 
        BaseFragment(),
        ScannerView.ResultHandler,
        SimActivationScanView
{
    companion object {
        fun newInstance() = MrtrPre2PostScanIMEIFragment()
    }

    @Inject
    lateinit var cameraPermissionPresenter: CameraPermissionPresenter

    @Inject
    lateinit var factoryViewModelPackages: PrePostViewModelFactory
    lateinit var viewModel: MrtrPre2PostViewModel

    private lateinit var scannerView: ScannerView
    private lateinit var scanHelperText: DtacFontTextView
    private lateinit var btnSwitchMode: DtacFontButton
    private lateinit var tvSkipScanIMEI: DtacFontTextView

    private val viewCache = mutableMapOf<Int, View>()

    // Null resources are ignored, as are resources whose getContentIfNotHandled returns null.
    // SUCCESS leaves for the package screen, and ERROR re-arms the scanner.
    private fun handleRecommendedResource(resource: Resource<*>?) {
        resource?.getContentIfNotHandled()?.let { status ->
            when (status.status) {
                StatusResource.LOADING -> { showLoading() }
                StatusResource.SUCCESS -> {
                    hideLoading()
                    navigateToRecommendedPackage()
                }
                StatusResource.ERROR -> {
                    hideLoading()
                    // The no-argument Handler posts on the calling thread's looper, so the preview
                    // resumes 1000 ms after the error and the user can scan again.
                    Handler().postDelayed({
                        restartScanner()
                    }, 1000)
                }
                else -> { }
            }
        }
    }

    private fun restartScanner() {
        scannerView.resumeCameraPreview(this)
    }

    private fun handleContractResource(resource: Resource<Boolean>?) {
        resource?.getContentIfNotHandled()?.let { status ->
            if (status.status == StatusResource.SUCCESS && status.data == true) {
                Handler().postDelayed({
                    restartScannerOnSuccessFlag()
                }, 1000)
            }
        }
    }

    private fun restartScannerOnSuccessFlag() {
        scannerView.resumeCameraPreview(this)
    }

    private fun handleHardwareResource(resource: Resource<GetNewIMEIResponse>?) {
        resource?.getContentIfNotHandled()?.let { status ->
            when (status.status) {
                StatusResource.LOADING -> { showLoading() }
                StatusResource.SUCCESS -> {
                    hideLoading()
                    // With no response data nothing is shown. Otherwise the dialog gets the IMEI,
                    // or an empty string when it is null, and a label such as brand "A" and model
                    // "B" giving "A / B".
                    status.data?.let { response ->
                        (requireActivity() as MrtrPre2PostActivity).showChangeIMEIDialog(
                            response.imei ?: "",
                            response.brand + " / " + response.model,
                            response.isDtacDevice
                        )
                    }
                }
                // As with the package load, a failed lookup drops loading and resumes the preview
                // after one second.
                StatusResource.ERROR -> { hideLoading(); Handler().postDelayed({ restartScannerOnError() }, 1000) }
                else -> { }
            }
        }
    }

    private fun restartScannerOnError() {
        scannerView.resumeCameraPreview(this)
    }

    private fun handleNavigateEvent() {
        navigateToRecommendedPackage()
    }

    private fun onSwitchModeClick() {
        // Manual entry replaces this fragment with the input fragment, passing a null tag.
        mrtrActivity.replaceFragment(MrtrPre2PostInputIMEIFragment.newInstance(), null)
    }

    // Skipping clears the scanned IMEI and drops the device campaign (no device sale after the
    // submit) before moving to the package screen.
    private fun onSkipClick() {
        // The IMEI is cleared before skipping the campaign, and both happen before navigation.
        activityViewModel.clearScanIMEI()
        activityViewModel.skipCampaign()
        navigateToRecommendedPackage()
    }

    override fun stopCamera() {
        scannerView.stopCamera()
    }

    override fun onStart() {
        super.onStart()
        val model = activityViewModel
        // Observers use viewLifecycleOwner, and the navigate event only moves on when its value is
        // true.
        model.navigateRecommendPackage.observe(viewLifecycleOwner, EventObserver { 
            if (it) handleNavigateEvent() 
        })
        model.getHardwareNumberResponse.observe(viewLifecycleOwner) { handleHardwareResource(it) }
        model.recommendedPackage.observe(viewLifecycleOwner) { handleRecommendedResource(it) }
        model.continueScanIMEI.observe(viewLifecycleOwner) { handleContractResource(it) }
    }

    override fun startCamera() {
        scannerView.startCamera()
        // The result handler is set right after the camera starts, so decoded barcodes reach
        // handleResult.
        scannerView.setResultHandler(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView, so the views from bindViews and the root needed by
        // getCachedView both exist here.
        setupViews()
        setupScanner()
    }

    override fun onAttach(context: Activity) {
        super.onAttach(context)
        // Injection fills the @Inject fields before onCreate reads factoryViewModelPackages and
        // before onCreateView reads cameraPermissionPresenter.
        Injector.getComponent(context, MrtrPre2PostComponent::class.java).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            // The view model is scoped to the host activity; if activity is null, viewModel stays
            // uninitialized.
            viewModel = ViewModelProviders.of(it, factoryViewModelPackages).get(MrtrPre2PostViewModel::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_mrtr_pre2_post_scan_imei, container, false).apply {
            bindViews(this)
            // The observer is added to the fragment's lifecycle with the presenter, this fragment
            // and the activity.
            lifecycle.addObserver(
                CameraPermissionObserver(
                    cameraPermissionPresenter, this@MrtrPre2PostScanIMEIFragment, activity
                )
            )
        }
    }

    private fun bindViews(view: View) {
        scanHelperText = view.findViewById(R.id.tvScanHelper)
        btnSwitchMode = view.findViewById(R.id.btnSwitchMode)
        tvSkipScanIMEI = view.findViewById(R.id.tvSkipScanIMEI)
    }

    override fun onDestroy() {
        // The presenter is detached before the base class finishes destroying the fragment.
        cameraPermissionPresenter.detachView()
        super.onDestroy()
    }

    private fun setupScanner() {
        // The scanner is built in code and placed inside the cached scanner container layout.
        scannerView = ScannerView(context)
        (getCachedView(ViewIds.scannerContainer) as FrameLayout).apply {
            addView(scannerView)
        }
    }

    // This cast throws if the host is any other activity, so the fragment only works inside
    // MrtrPre2PostActivity.
    private val mrtrActivity: MrtrPre2PostActivity get() = activity as MrtrPre2PostActivity

    // Every scan, skip and lookup call, and every observer, goes through this activity-held view
    // model.
    private val activityViewModel get() = mrtrActivity.viewModel

    private fun setupViews() {
        (getCachedView(ViewIds.scanTitleText) as DtacFontTextView).apply {
            text = getString(2131887708)
        }
        // The switch-mode and skip listeners rely on bindViews having assigned these fields in
        // onCreateView.
        btnSwitchMode.setOnClickListener { onSwitchModeClick() }
        tvSkipScanIMEI.setOnClickListener { onSkipClick() }
    }

    override fun handleResult(rj: Result?, bs: ByteArray?) {
        // A null result is ignored.
        rj?.let {
            // The scanned text is stored as the IMEI and also sent to the hardware
            // number lookup.
            activityViewModel.setImei(it.text)
            activityViewModel.callAPIHardwareNumber(it.text)
        }
    }

    private fun navigateToRecommendedPackage() {
        (requireActivity() as MrtrPre2PostActivity).replaceFragment(MrtrPre2PostRecommendedPackageFragment(), MrtrPre2PostRecommendedPackageFragment::class.java.simpleName)
    }

    override fun getScreenName(): String {
        return "Postpaid Regis : ScanIMEI"
    }

    fun clearViewCache() {
        // The cache is cleared on view destruction, so a recreated view never receives references
        // to old views.
        viewCache.clear()
    }

    // Looks the view up in the fragment's root once and caches it; returns null if there is no root or no such view.
    fun getCachedView(viewId: Int): View? {
        // The non-local return inside getOrPut leaves the map unchanged when the lookup fails, so
        // a later call tries again rather than caching null.
        return viewCache.getOrPut(viewId) {
            view?.findViewById(viewId) ?: return null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cache is cleared after the base call, which drops the destroyed view's references.
        clearViewCache()
    }
}
