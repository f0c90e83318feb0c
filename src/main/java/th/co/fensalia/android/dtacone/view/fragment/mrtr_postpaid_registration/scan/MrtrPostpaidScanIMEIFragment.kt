/*
 * Scans an IMEI barcode with the camera and passes the decoded text to the activity's registration
 * view model for storage and validation. Injection runs in onAttach, the shared packages view
 * model is fetched in onCreate, views and the camera permission observer are set up in
 * onCreateView, observers are wired in onViewCreated, and the scanner is built in
 * onActivityCreated. Navigation events, error payloads and loading status from both view models
 * are routed back into this screen. After an error dialog is closed the camera preview resumes,
 * and a button swaps to manual IMEI entry.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.scan

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.life_cycle.permission.CameraPermissionObserver
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.livedata.EventObserver
import th.co.fensalia.android.dtacone.model.livedata.FragmentNavEvent
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter
import th.co.fensalia.android.dtacone.view.activity.mrtr_postpaid_registration.MrtrPostpaidRegistrationActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.from.MrtrPostpaidInputIMEIFragment
import th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration.MrtrPostpaidPackagesViewModel
import th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration.MrtrPostpaidRegistrationViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import unnamed.BaseFragment
import unnamed.ErrorDialog
import unnamed.Injector
import unnamed.MrtrPostpaidPackagesViewModelFactory
import unnamed.MrtrPostpaidRegistrationView as MrtrPostpaidRegistrationComponent
import com.google.zxing.Result
import unnamed.ScannerView
import unnamed.SimActivationScanView

class MrtrPostpaidScanIMEIFragment : BaseFragment(), SimActivationScanView, ScannerView.ResultHandler {

    companion object {

        /**
         * The empty Bundle means arguments is non-null for any code that reads it.
         */
        fun newInstance() = MrtrPostpaidScanIMEIFragment()
                .also { it.arguments = Bundle() }

    }

    /**
     * Both of these fields are filled by the injector call in onAttach, and onCreate and
     * onCreateView read them, so injection must come first.
     */
    lateinit var cameraPermissionPresenter: CameraPermissionPresenter
    lateinit var factoryViewModelPackages: MrtrPostpaidPackagesViewModelFactory

    /**
     * Assigned only in setupScanner during onActivityCreated; stopCamera, startCamera and
     * startScanner would throw if they ran before that.
     */
    private lateinit var scannerView: ScannerView

    /**
     * Obtained with the activity as scope, so fragments hosted by the same activity share this
     * instance and its state.
     */
    private lateinit var viewModelPackages: MrtrPostpaidPackagesViewModel

    private lateinit var scanHelperText: DtacFontTextView
    private lateinit var btnSwitchMode: DtacFontButton

    /**
     * Resolved through the host activity on every read; a host that is not
     * MrtrPostpaidRegistrationActivity causes a ClassCastException.
     */
    val mRegistrationViewModel: MrtrPostpaidRegistrationViewModel
        get() = getActivityOf().viewModel

    override fun getScreenName(): String = "Postpaid Regis : ScanIMEI"

    override fun onDestroy() {
        cameraPermissionPresenter.detachView()
        super.onDestroy()
    }

    override fun stopCamera() {
        scannerView.stopCamera()
    }

    override fun startCamera() {
        scannerView.startCamera()
        // Registering this fragment as the result handler is what routes decoded barcodes into
        // handleResult.
        scannerView.setResultHandler(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val registrationViewModel = mRegistrationViewModel
        // Replaces the current fragment and adds it to the back stack, using the fragment and tag
        // that the event supplies.
        registrationViewModel.navigateNextLiveData.observe(viewLifecycleOwner, EventObserver<FragmentNavEvent> { event ->
            getActivityOf().replaceFragmentWithBackStack(event.createFragment(), event.tag)
        })

        registrationViewModel.navigateToPackagesLiveData.observe(viewLifecycleOwner, Observer { response ->
            response?.getContentIfNotHandled()?.takeIf { it.status == StatusResource.SUCCESS }?.data?.let {
                viewModelPackages.setValidateSimBarcodeResponse(it)
            }
        })

        registrationViewModel.showErrorMessageLiveData.observe(viewLifecycleOwner, Observer { response ->
            response?.getContentIfNotHandled()?.takeIf { it.status == StatusResource.SUCCESS }?.data?.let {
                showError(it)
            }
        })

        // Loading status from both view models goes through handleStatus, so either one can show
        // or hide the same loading indicator.
        registrationViewModel.statusLiveData.observe(viewLifecycleOwner, Observer { status ->
            handleStatus(status)
        })
        val packagesViewModel = viewModelPackages
        packagesViewModel.navigateEvent.observe(viewLifecycleOwner, EventObserver<FragmentNavEvent> { event ->
            getActivityOf().replaceFragmentWithBackStack(event.createFragment(), event.tag)
        })

        packagesViewModel.errorResponse.observe(viewLifecycleOwner, Observer { response ->
            response?.getContentIfNotHandled()?.takeIf { it.status == StatusResource.SUCCESS }?.data?.let {
                showError(it)
            }
        })

        packagesViewModel.loadingStatus.observe(viewLifecycleOwner, Observer { status ->
            handleStatus(status)
        })
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Fills cameraPermissionPresenter and factoryViewModelPackages before onCreate and
        // onCreateView use them.
        Injector.getComponent(activity, MrtrPostpaidRegistrationComponent::class.java).showScanImeiFragment(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            viewModelPackages = ViewModelProviders.of(it, factoryViewModelPackages).get(MrtrPostpaidPackagesViewModel::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_mrtr_postpaid_scan_imei, container, false)
        bindViews(view)

        // Bound to the view lifecycle rather than the fragment's, and given this fragment as the
        // view whose startCamera and stopCamera it can call.
        viewLifecycleOwner.lifecycle.addObserver(CameraPermissionObserver(cameraPermissionPresenter, this, activity))
        return view
    }

    private fun bindViews(view: View) {
        scanHelperText = view.findViewById(R.id.tvScanHelper)
        btnSwitchMode = view.findViewById(R.id.btnSwitchMode)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupViews()
        setupScanner()
    }

    private fun setupViews() {
        // view is non-null here because onCreateView has already returned the inflated layout.
        view!!.findViewById<DtacFontTextView>(R.id.regis_title).text = getString(R.string.mrtr_title_scan_imei)
        btnSwitchMode.setOnClickListener(this::onSwitchModeClicked)
    }

    private fun setupScanner() {
        scannerView = ScannerView(context)
        view!!.findViewById<FrameLayout>(R.id.frame_scanner).addView(scannerView)
    }

    private fun getActivityOf() = activity as MrtrPostpaidRegistrationActivity

    private fun onSwitchModeClicked(view: View?) {
        // Unlike navigation events, this swap does not add to the back stack.
        getActivityOf().replaceFragment(MrtrPostpaidInputIMEIFragment.newInstance())
    }

    private fun startScanner() {
        // Passing this again keeps handleResult as the receiver once the preview resumes.
        scannerView.resumeCameraPreview(this)
    }

    // Restarts the scanner a second after the error dialog is closed
    private fun scheduleScannerStart() {
        // Handler() binds to the calling thread's Looper, and the delay is 1000 ms.
        Handler().postDelayed({ startScanner() }, 1000)
    }

    private fun handleStatus(status: StatusResource?) {
        // SUCCESS, null and any other status leave the loading indicator unchanged.
        when (status) {
            StatusResource.LOADING -> showLoading()
            StatusResource.DISMISS -> hideLoading()
            else -> Unit
        }
    }

    fun showError(error: ErrorCollection) {
        // The callback is the only path in this fragment that resumes scanning after an error.
        val errorDialog: ErrorDialog = ErrorDialog(activity) {
            scheduleScannerStart()
        }
        // Optional fields are set only when non-null. If a setter throws, the exception is caught
        // and the dialog is still shown with whatever was already set.
        try {
            errorDialog.setDescription(error.desc)
            errorDialog.setCode(error.code)
            error.responseDateTime?.let { errorDialog.setResponseDateTime(it) }
            error.additionalInfo?.let { errorDialog.setAdditionalInfo(it) }
            error.systemMessage?.let { errorDialog.setSystemMessage(it) }
        } catch (e: Exception) {
            val message = "ServerErrorException class cast error : " + e.message
        }
        errorDialog.show()
    }

    override fun handleResult(result: Result?, rawResult: ByteArray?) {
        // A null result is ignored. The same decoded text is stored first and then validated, so
        // the stored IMEI matches the one being checked.
        result?.let {
            mRegistrationViewModel.setImei(it.text)
            mRegistrationViewModel.validateImei(it.text)
        }
    }

}
