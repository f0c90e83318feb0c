/*
 * Runs the SIM barcode scan step of postpaid registration. It shows a camera scanner and sends
 * each decoded text to the barcode validation view model. Results come back through LiveData
 * observers. A validated response goes to the packages view model, a SIM code opens a stock
 * confirmation dialog, and errors show a toast or an error dialog before the scanner preview is
 * resumed after a delay. Camera start and stop are driven by a CameraPermissionObserver registered
 * on the fragment's own LifecycleRegistry. The lateinit fields factory, factoryViewModelPackages
 * and cameraPermissionPresenter are not assigned in this file, so they must be set before
 * onViewCreated runs.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.scan

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.lifecycle.Lifecycle

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.life_cycle.permission.CameraPermissionObserver
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.livedata.EventObserver
import th.co.fensalia.android.dtacone.model.livedata.FragmentNavEvent
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.MrtrPostpaidValidateSimBarcodeResponse
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter
import th.co.fensalia.android.dtacone.view.activity.mrtr_postpaid_registration.MrtrPostpaidRegistrationActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.from.MrtrPostpaidInputSimFragment
import th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration.MrtrPostpaidPackagesViewModel
import th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration.MrtrPostpaidRegistrationViewModel
import th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration.MrtrPostpaidValidateBarcodeViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

import unnamed.BaseFragment
import unnamed.ConfirmDialog
import unnamed.ErrorDialog
import unnamed.Injector
import androidx.lifecycle.LifecycleRegistry
import unnamed.MrtrPostpaidPackagesViewModelFactory
import unnamed.MrtrPostpaidRegistrationView
import unnamed.MrtrPostpaidValidateBarcodeViewModelFactory
import com.google.zxing.Result
import unnamed.ScannerView
import unnamed.SimActivationScanView
import unnamed.ToastFactory
import unnamed.UserFormatType
import unnamed.ViewIds
import androidx.lifecycle.ViewModelProviders

class MrtrPostpaidScanSimFragment : BaseFragment(), SimActivationScanView, ScannerView.ResultHandler {

    lateinit var cameraPermissionPresenter: CameraPermissionPresenter
    /**
     * A lifecycle separate from the fragment's own. In this file it is moved only between STARTED
     * and RESUMED, by onPause and onResume, and only the camera permission observer listens to it.
     */
    val lifecycleRegistry = LifecycleRegistry(this)
    lateinit var factory: MrtrPostpaidValidateBarcodeViewModelFactory
    lateinit var mrtrPostpaidValidateBarcodeViewModel: MrtrPostpaidValidateBarcodeViewModel
    lateinit var factoryViewModelPackages: MrtrPostpaidPackagesViewModelFactory
    lateinit var viewModelPackages: MrtrPostpaidPackagesViewModel
    lateinit var observer: CameraPermissionObserver
    lateinit var scannerView: ScannerView
    lateinit var tvSwitchImeiMode: DtacFontTextView
    lateinit var btnSwitchMode: DtacFontButton

    companion object Factory {
        /**
         * Gives the fragment an empty arguments bundle, so code reading arguments gets a non-null
         * Bundle.
         */
        fun newInstance() = MrtrPostpaidScanSimFragment().apply {
            arguments = Bundle()
        }
    }

    override fun getScreenName(): String = "Scan Sim"

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Hands this fragment to the MrtrPostpaidRegistrationView returned by Injector. This runs
        // before onCreateView and onViewCreated, so anything done there is in place before the
        // views and view models are set up.
        Injector.get(activity, MrtrPostpaidRegistrationView::class.java).showScanSimFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        val root = inflater.inflate(R.layout.fragment_scan_sim, container, false)

        bindViews(root)

        return root
    }

    override fun onViewCreated(view: View,
                               savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before any observer below reads the view model fields. The scanner is set up
        // here rather than in onCreateView because setupScanner needs the fragment's view, which
        // is only non-null once onCreateView has returned.
        initViewModels()
        setupScanner()

        // A navigation event replaces the current fragment with the one the event creates, adding
        // it to the back stack under the event's tag. If the host is not the registration
        // activity, nothing happens.
        mrtrPostpaidValidateBarcodeViewModel.navigateEvent().observe(viewLifecycleOwner, EventObserver<FragmentNavEvent> { event ->
            registrationActivity?.replaceFragmentWithBackStack(event.createFragment(), event.tag)
        })

        mrtrPostpaidValidateBarcodeViewModel.simBarcodeResult().observe(viewLifecycleOwner) { onSimBarcodeValidated(it) }
        mrtrPostpaidValidateBarcodeViewModel.simCodeResult().observe(viewLifecycleOwner) { onSimCodeReceived(it) }
        mrtrPostpaidValidateBarcodeViewModel.errorResult().observe(viewLifecycleOwner) { showErrorMessage(it) }
        // Both view models' status streams go to the same handleStatus.
        mrtrPostpaidValidateBarcodeViewModel.statusResult().observe(viewLifecycleOwner) { handleStatus(it) }

        viewModelPackages.navigateEvent().observe(viewLifecycleOwner, EventObserver<FragmentNavEvent> { event ->
            registrationActivity?.replaceFragmentWithBackStack(event.createFragment(), event.tag)
        })

        viewModelPackages.errorResult().observe(viewLifecycleOwner) { onErrorCollectionReceived(it) }
        viewModelPackages.statusResult().observe(viewLifecycleOwner) { handleStatus(it) }

        // The presenter, this fragment (as the scan view) and the activity are given to the
        // observer. It is added to lifecycleRegistry rather than the fragment lifecycle, so it
        // reacts only to the states set in onPause and onResume.
        observer = CameraPermissionObserver(
            cameraPermissionPresenter,
            this,
            registrationActivity
        ).apply {
            lifecycleRegistry.addObserver(this)
        }

        // Only the telephone-number format hides the scan mode layout. Any other format value
        // shows it.
        when (mrtrPostpaidValidateBarcodeViewModel.formatType()) {
            UserFormatType.TelephoneNumberFormat.formatType -> view.findViewById<RelativeLayout>(ViewIds.scanModeLayout).visibility = View.GONE
            else -> view.findViewById<RelativeLayout>(ViewIds.scanModeLayout).visibility = View.VISIBLE
        }

        view.findViewById<DtacFontTextView>(ViewIds.titleTextView).text = getString(R.string.mrtr_postpaid_scan_sim)
        tvSwitchImeiMode.text = getString(R.string.mrtr_postpaid_switch_to_imei)
        btnSwitchMode.setOnClickListener { onSwitchModeClick(it) }
    }

    override fun onPause() {
        // Moved down to STARTED before super.onPause. onResume raises it to RESUMED only after
        // super.onResume, so the observer sees RESUMED only while the fragment itself is resumed.
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    /**
     * A null result is ignored. Otherwise the decoded text goes to validation, and the scanner is
     * resumed later by the dialog and error paths calling resumeCameraPreview.
     */
    override fun handleResult(result: Result?, bytes: ByteArray?) {
        result?.run {
            mrtrPostpaidValidateBarcodeViewModel.validateBarcode(text.toString())
        }
    }

    fun navigateToImeiScan() {
        registrationActivity?.replaceFragmentWithBackStack(MrtrPostpaidScanIMEIFragment.newInstance(), null)
    }

    fun showSimStockDialog(simCode: String) {
        // The pattern gives day-month-year with a 24-hour time, formatted in the device's default
        // locale, for the dialog message.
        val simpleDateFormat = SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault())
        val dateTime = simpleDateFormat.format(Date())

        ConfirmDialog.newInstance(
                null,
                getString(R.string.postpaid_dialog_message_simstock),
                "วันที่ $dateTime\n" +
                        "code: $simCode",
                getString(R.string.cancel),
                getString(R.string.app_continue)
        ).apply {
            setListener(object : ConfirmDialog.ConfirmListener {
                // Cancel resumes the scanner preview after 800 ms.
                override fun onNegativeClick() = scheduleScannerRestart()
                override fun onPositiveClick() {
                    // If the view model holds no stored response, Continue does nothing and the
                    // scanner is not resumed. A null registration view model is not true, so that
                    // case falls through to passing the response to the packages view model.
                    mrtrPostpaidValidateBarcodeViewModel.simBarcodeResponse()?.let {
                        val model = getRegistrationViewModel()
                        if (model?.isImeiScanRequired() == true) {
                            navigateToImeiScan()
                        } else {
                            viewModelPackages.setValidateResponse(it)
                        }
                    }
                }
            })
        }.run {
            this@MrtrPostpaidScanSimFragment.fragmentManager?.run {
                // Pending fragment transactions are flushed before the dialog is shown. If
                // fragmentManager is null, no dialog appears.
                executePendingTransactions()
                show(this,
                        null
                )
            }
        }
    }

    fun showErrorDialog(message: String) {
        // Shows the message as a toast, then resumes the scanner preview 1000 ms later. The
        // no-argument Handler posts to the current thread's looper; here that is the main thread,
        // since the LiveData observers call this method.
        ToastFactory().makeToast(
                registrationActivity,
                message
        ).show()
        Handler().postDelayed(
                this::resumeScanner,
                1000
        )
    }

    fun showServerError(errorCollection: ErrorCollection) {
        // Closing or acting on the error dialog runs scheduleErrorRetry, which resumes the scanner
        // after 1000 ms. Optional fields are set only when they are non-null.
        ErrorDialog(activity) {
            scheduleErrorRetry()
        }.apply {
            try {
                setDesc(errorCollection.desc)
                setCode(errorCollection.code)
                errorCollection.responseDateTime?.let {
                    setResponseDateTime(it)
                }
                errorCollection.additionalInfo?.let {
                    setAdditionalInfo(it)
                }
                errorCollection.systemMessage?.let {
                    setSystemMessage(it)
                }
            } catch (e: Exception) {
                val errorMessage = "ServerErrorException class cast error : " + e.message
            }
        }.show()
    }

    private fun resumeScanner() {
        scannerView.resumeCameraPreview(this)
    }

    private fun resumeScannerAfterError() {
        scannerView.resumeCameraPreview(this)
    }

    private fun resumeScannerAfterDelay() {
        scannerView.resumeCameraPreview(this)
    }

    fun bindViews(root: View) {
        tvSwitchImeiMode = root.findViewById(R.id.tvSwitchImeiMode)
        btnSwitchMode = root.findViewById(R.id.btnSwitchMode)
    }

    fun setupScanner() {
        // A new ScannerView is created each time the view is created and added to the scanner
        // container. view!! throws if this is called outside the view's lifetime.
        scannerView = ScannerView(context)
        view!!
                .findViewById<FrameLayout>(ViewIds.scannerContainer)
                .addView(scannerView)
    }

    fun initViewModels() {
        // Both view models are scoped to the activity, so other fragments of the same activity get
        // the same instances. If activity is null, the fields stay unset and the first access
        // throws.
        activity?.run {
            mrtrPostpaidValidateBarcodeViewModel = ViewModelProviders.of(this, factory).get(MrtrPostpaidValidateBarcodeViewModel::class.java)
            viewModelPackages = ViewModelProviders.of(this, factoryViewModelPackages).get(MrtrPostpaidPackagesViewModel::class.java)
        }
    }

    /**
     * Null when the fragment is detached or hosted by another activity type, which turns every
     * navigation call here into a no-op.
     */
    val registrationActivity: MrtrPostpaidRegistrationActivity?
        get() = activity as? MrtrPostpaidRegistrationActivity

    fun getRegistrationViewModel(): MrtrPostpaidRegistrationViewModel? {
        return registrationActivity?.viewModel
    }

    private fun showErrorMessage(errorResource: Resource<ErrorCollection>?) {
        // A toast is shown only when the inner resource's status is SUCCESS and desc is non-null.
        // The error itself arrives as a successful resource.
        errorResource?.innerResource?.takeIf { it.status == StatusResource.SUCCESS }?.data?.desc?.let {
            showErrorDialog(it)
        }
    }

    /**
     * Null and any other status return Unit and do nothing.
     */
    fun handleStatus(resource: StatusResource?) = when(resource) {
        StatusResource.LOADING -> onDismiss()
        StatusResource.DISMISS -> onAction()
        else -> Unit
    }

    private fun onSimBarcodeValidated(resource: Resource<MrtrPostpaidValidateSimBarcodeResponse>?) {
        // A successful validation goes straight to the packages view model, the same call the
        // dialog's Continue path makes when no IMEI scan is needed.
        resource?.innerResource?.takeIf { it.status == StatusResource.SUCCESS }?.data?.run {
            viewModelPackages.setValidateResponse(this)
        }
    }

    /**
     * A successful non-null SIM code opens the stock confirmation dialog for that code.
     */
    private fun onSimCodeReceived(simCodeResource: Resource<String>?) {
        simCodeResource
                ?.innerResource
                ?.takeIf { it.status == StatusResource.SUCCESS }
                ?.data
                ?.run {
                    showSimStockDialog(this)
                }
    }

    private fun onErrorCollectionReceived(errorCollectionResource: Resource<ErrorCollection>?) {
        // Only a SUCCESS inner resource with non-null data opens the server error dialog.
        errorCollectionResource?.innerResource?.takeIf { it.status == StatusResource.SUCCESS }?.data?.run {
            showServerError(this)
        }
    }

    private fun onSwitchModeClick(view: View) {
        // Replaces this fragment without adding it to the back stack, unlike the IMEI navigation.
        registrationActivity?.replaceFragment(MrtrPostpaidInputSimFragment.newInstance())
    }

    private fun scheduleErrorRetry() {
        Handler().postDelayed(
                this::resumeScannerAfterError,
                1000
        )
    }

    fun scheduleScannerRestart() {
        Handler().postDelayed(this::resumeScannerAfterDelay,
                800
        )
    }

    override fun startCamera() {
        scannerView.run {
            // The result handler is set before the camera starts, so every decode is routed to
            // handleResult.
            setResultHandler(this@MrtrPostpaidScanSimFragment)
            startCamera()
        }
    }

    override fun stopCamera() {
        scannerView.stopCamera()
    }
}
