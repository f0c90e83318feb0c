/*
 * Runs the camera scan step of the postpaid eSIM flow: a scanner view decodes a barcode, and its
 * text is stored as the IMEI and sent for validation on the activity's postpaid view model.
 * Results come back through LiveData observed on the view lifecycle. A successful validation
 * response is passed to the activity-scoped packages view model, whose own streams then drive
 * fragment replacement, error dialogs and the loading indicator. Injection in onAttach must come
 * before onCreate builds the packages view model, and views, scanner and observers are set up only
 * in onActivityCreated, after onCreateView has inflated the layout.
 */
package th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.imei

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.life_cycle.permission.CameraPermissionObserver
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.livedata.EventObserver
import th.co.fensalia.android.dtacone.model.livedata.FragmentNavEvent
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.MrtrPostpaidValidateSimBarcodeResponse
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter
import th.co.fensalia.android.dtacone.view.activity.eSIM.ESimActivity
import th.co.fensalia.android.dtacone.viewmodel.esim.ESimPostpaidPackagesViewModel
import th.co.fensalia.android.dtacone.viewmodel.esim.ESimPostpaidViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import unnamed.ErrorDialog
import unnamed.BaseFragment
import unnamed.ESimPostpaidPackagesViewModelFactory
import com.google.zxing.Result
import unnamed.ScannerView
import unnamed.PermissionListener
import unnamed.InjectionComponent
import unnamed.DependencyInjector

class ESimPostpaidScanIMEIFragment :
    BaseFragment(),
    ScannerView.ResultHandler,
    PermissionListener {
    /**
     * Assigned only in setupScanner, so startCamera or stopCamera called before onActivityCreated
     * would throw on this lateinit.
     */
    private lateinit var scannerView: ScannerView
    private lateinit var tvScanHelper: DtacFontTextView
    private lateinit var btnSwitchMode: DtacFontButton
    /**
     * Read in onCreate, so it has to be assigned before then; onAttach hands this fragment to the
     * injection component for that.
     */
    lateinit var eSimPostpaidPackagesViewModelFactory: ESimPostpaidPackagesViewModelFactory
    private lateinit var eSimPostpaidPackagesViewModel: ESimPostpaidPackagesViewModel
    /**
     * Passed to the CameraPermissionObserver in onCreateView and destroyed in onDestroy.
     */
    lateinit var cameraPermissionPresenter: CameraPermissionPresenter

    private fun getEsimViewModel(): ESimPostpaidViewModel {
        // Read from the hosting activity on every call rather than cached, so the fragment must be
        // attached to an ESimActivity or the cast in getESimActivity throws.
        return getESimActivity().eSimPostpaidViewModel
    }

    override fun getScreenName(): String {
        // Uses the fully qualified class name as the screen name.
        return ESimPostpaidScanIMEIFragment::class.java.name
    }

    override fun onAttach(activity: Activity) {
        // Injection runs here, before onCreate, so the factory field is ready when the view model
        // is built.
        super.onAttach(activity)
        val component: InjectionComponent =
            DependencyInjector.injectorOf(activity, InjectionComponent::class.java)
        component.showPostpaidScanImei(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = activity

        if (activity != null) {
            // Scoped to the activity, so the instance outlives this fragment. If activity is null
            // here, the lateinit stays unset and onActivityCreated throws when it reads it.
            val viewModelProvider = ViewModelProvider(activity, eSimPostpaidPackagesViewModelFactory)
            eSimPostpaidPackagesViewModel =
                viewModelProvider.get(ESimPostpaidPackagesViewModel::class.java)
        }
    }

    override fun stopCamera() {
        scannerView.stopCamera()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_e_sim_postpaid_scan_imei, container, false)
        bindViews(view)
        // Bound to the view lifecycle, so the observer stops with the view; this fragment is
        // passed as the listener whose startCamera and stopCamera it can call.
        viewLifecycleOwner.lifecycle.addObserver(CameraPermissionObserver(this.cameraPermissionPresenter, this, activity))
        return view
    }

    private fun bindViews(view: View) {
        tvScanHelper = view.findViewById(R.id.tvScanHelper)
        btnSwitchMode = view.findViewById(R.id.btnSwitchMode)
    }

    override fun onDestroy() {
        // The presenter is released before the base class finishes its own teardown.
        this.cameraPermissionPresenter.destroy()
        super.onDestroy()
    }

    override fun startCamera() {
        scannerView.startCamera()
        // The handler is set after the camera starts; each decoded result then reaches
        // handleResult.
        scannerView.setResultHandler(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Order matters: setupViews uses btnSwitchMode bound in onCreateView, setupScanner adds
        // the camera view into the inflated layout, and observers are registered last once both
        // exist.
        super.onActivityCreated(savedInstanceState)
        setupViews()
        setupScanner()
        observeViewModels()
    }


    private fun observeViewModels() {
        val eSimPostpaidViewModel = getEsimViewModel()
        // Observers use viewLifecycleOwner, so they are dropped when the view is destroyed and are
        // not stacked again when it is recreated.
        eSimPostpaidViewModel.navigateNextLiveData.observe(this.viewLifecycleOwner,
            EventObserver { fragmentNavEvent: FragmentNavEvent ->
                val eSimActivity = getESimActivity()
                // Each navigation event builds a new fragment and pushes it on the back stack
                // under the event's tag.
                eSimActivity.replaceFragmentWithBackStack(
                    fragmentNavEvent.createFragment(),
                    fragmentNavEvent.tag
                )
            })
        eSimPostpaidViewModel.navigateToPackagesLiveData.observe(this.viewLifecycleOwner) { resource ->
            onValidateSimBarcodeResponse(this, resource)
        }
        eSimPostpaidViewModel.showErrorMessageLiveData.observe(this.viewLifecycleOwner) { resource ->
            onScanError(this, resource)
        }
        eSimPostpaidViewModel.statusResource.observe(this.viewLifecycleOwner) { statusResource ->
            onStatusChanged(this, statusResource)
        }
        val esimPackagesViewModel1: ESimPostpaidPackagesViewModel = eSimPostpaidPackagesViewModel
        // Both view models can trigger navigation; the packages one fires after
        // setValidateSimBarcodeResponse has been given a response.
        esimPackagesViewModel1.getNavigateNextData().observe(viewLifecycleOwner, EventObserver { fragmentNavEvent: FragmentNavEvent ->
            getESimActivity().replaceFragmentWithBackStack(
                fragmentNavEvent.createFragment(),
                fragmentNavEvent.tag
            )
        })
        esimPackagesViewModel1.getShowErrorMessageLiveData()
            .observe(viewLifecycleOwner, Observer { resource -> onPackagesError(this, resource) })
        esimPackagesViewModel1.getStatusLiveData()
            .observe(viewLifecycleOwner, Observer { statusResource ->
            onPackagesStatusChanged(
                this,
                statusResource
            )
        })
    }

    private fun getESimActivity(): ESimActivity {
        return activity as ESimActivity
    }

    override fun handleResult(
        scanResult: Result?,
        bytes: ByteArray?,
    ) {
        // A null result is ignored. The preview is not resumed here; only scheduleScanner resumes
        // it, after an error dialog.
        if (scanResult != null) {
            // The IMEI is stored before validation starts, so the view model already holds the
            // scanned text when validateImei runs.
            getEsimViewModel()
                .setImei(scanResult.text)
            getEsimViewModel()
                .validateImei(scanResult.text)
        }
    }

    private fun onScanError(
        eSimFragment: ESimPostpaidScanIMEIFragment,
        resource: Resource<ErrorCollection>?
    ) {
        resource ?: return
        // The wrapped content is taken with getContentIfNotHandled and nothing happens when it
        // comes back null.
        val data = resource.getContentIfNotHandled()
        // The error collection travels as the data of a SUCCESS resource; any other status, or
        // missing data, shows no dialog.
        if (data != null && data.status == StatusResource.SUCCESS) {
            val collection = data.data
            if (collection != null) {
                eSimFragment.showErrorCollection(collection);
            }
        }
    }

    private fun onStatusChanged(
        eSimFragment: ESimPostpaidScanIMEIFragment,
        statusResource: StatusResource?
    ) {
        // Delegates to handleStatus so both view models drive the loading indicator the same way.
        eSimFragment.handleStatus(statusResource);
    }

    private fun onPackagesError(
        eSimFragment: ESimPostpaidScanIMEIFragment,
        resource: Resource<ErrorCollection>?
    ) {
        if (resource == null) {
            return
        }

        val collectionResource = resource.getContentIfNotHandled()
        // Same rule as onScanError: only a SUCCESS wrapper carrying a non-null collection opens
        // the dialog.
        if (collectionResource != null && collectionResource.status === StatusResource.SUCCESS) {
            val errorCollection = collectionResource.data ?: return

            eSimFragment.showErrorCollection(errorCollection)
        }
    }

    private fun onPackagesStatusChanged(
        esimFragment: ESimPostpaidScanIMEIFragment,
        statusResource: StatusResource?
    ) {
        esimFragment.handleStatus(statusResource)
    }

    /**
     * Description and title are always set; code, response time and system message are set only
     * when present. If a setter throws, the exception is swallowed and the dialog is still shown
     * with whatever was already set.
     */
    fun showErrorCollection(errorCollection: ErrorCollection) {
        val errorDialog = ErrorDialog(
            activity
        ) { scheduleScanner(this) }
        try {
            errorDialog.setErrorMessage(errorCollection.desc)
            errorDialog.setErrorTitle(errorCollection.title)
            if (errorCollection.code != null) {
                errorDialog.setErrorCode(errorCollection.code)
            }
            if (errorCollection.responseDateTime != null) {
                errorDialog.setResponseDateTime(errorCollection.responseDateTime)
            }
            if (errorCollection.systemMessage != null) {
                errorDialog.setSystemMessage(errorCollection.systemMessage)
            }
        } catch (e: Exception) {
            val what = "ServerErrorException class cast error : " + e.message
        }
        errorDialog.show()
    }

    private fun setupViews() {
        val tvScanHelper = requireView().findViewById<DtacFontTextView>(R.id.tvScanHelper)
        tvScanHelper.text = getString(2131887708)
        // replaceFragment is used without the back stack, unlike the navigation events observed
        // from onActivityCreated, so Back does not return to scan mode from manual input.
        btnSwitchMode.setOnClickListener { v ->
            getESimActivity().replaceFragment(
                ESimPostpaidInputIMEIFragment.newInstance()
            )
        }
    }

    private fun setupScanner() {
        // A new scanner view is created and added to the preview container on each
        // onActivityCreated.
        scannerView = ScannerView(context)
        val frameLayout: FrameLayout = requireView().findViewById(R.id.cameraPreview)
        frameLayout.addView(scannerView)
    }

    private fun startScanner(eSimFragment: ESimPostpaidScanIMEIFragment) {
        // Resuming passes this fragment again as the result handler, so the next decode reaches
        // handleResult.
        eSimFragment.scannerView.resumeCameraPreview(eSimFragment)
    }

    // Resumes scanning one second after the error dialog is closed
    private fun scheduleScanner(eSimFragment: ESimPostpaidScanIMEIFragment) {
        // Handler with no argument posts to the current thread's looper; the preview restarts
        // after 1000 ms.
        Handler().postDelayed({
            startScanner(
                eSimFragment
            )
        }, 1000)
    }

    private fun onValidateSimBarcodeResponse(
        eSimFragment: ESimPostpaidScanIMEIFragment,
        barcodeResponseResource: Resource<MrtrPostpaidValidateSimBarcodeResponse>?
    ) {
        // A null wrapper is ignored.
        val resource = barcodeResponseResource ?: return
        val res = resource.getContentIfNotHandled()
        // Only a successful response with data is forwarded. Navigation and errors that follow are
        // observed on the packages view model from onActivityCreated.
        if (res != null && res.status == StatusResource.SUCCESS) {
            val mrtrPostpaidValidateSimBarcodeResponse = res.data
            if (mrtrPostpaidValidateSimBarcodeResponse != null) {
                // Hands the validated barcode response to the packages view model, whose observers
                // take over navigation and errors.
                eSimFragment.eSimPostpaidPackagesViewModel
                    .setValidateSimBarcodeResponse(mrtrPostpaidValidateSimBarcodeResponse)
            }
        }
    }

    fun handleStatus(status: StatusResource?) {
        // Only LOADING shows the indicator; DISMISS, null and every other status, for example
        // SUCCESS, hide it.
        when (status) {
            StatusResource.LOADING -> showLoading()
            StatusResource.DISMISS -> hideLoading()
            else -> hideLoading()
        }
    }

    companion object {

        /**
         * Creates the fragment with an empty arguments bundle; no values are read from it.
         */
        fun newInstance(): ESimPostpaidScanIMEIFragment {
            val fragment = ESimPostpaidScanIMEIFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
