/*
 * Scans a SIM barcode with the camera for the eSIM postpaid flow, sends the decoded text to the
 * activity-wide ESimPostpaidViewModel, and reacts to the same outcomes as the typed-input
 * fragment. A CameraPermissionObserver watches a private LifecycleRegistry, which this fragment
 * moves between STARTED and RESUMED in onPause and onResume. startCamera and stopCamera drive the
 * ScannerView. After a decode, the preview resumes after a delay, either when the stock dialog is
 * declined or after an error toast. The switch button swaps in the input fragment.
 */
package th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.sim

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.life_cycle.permission.CameraPermissionObserver
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.livedata.EventObserver
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter
import th.co.fensalia.android.dtacone.view.activity.eSIM.ESimActivity
import th.co.fensalia.android.dtacone.viewmodel.esim.ESimPostpaidPackagesViewModel
import th.co.fensalia.android.dtacone.viewmodel.esim.ESimPostpaidViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import unnamed.BaseFragment
import unnamed.ConfirmDialog
import unnamed.DependencyInjector
import unnamed.ESimNavigator
import unnamed.ESimPostpaidPackagesViewModelFactory
import unnamed.PermissionListener
import unnamed.PostpaidRegisterFormFragment
import com.google.zxing.Result
import unnamed.ScannerView
import unnamed.ToastFactory
import unnamed.UserFormatType

class ESimPostpaidScanSimFragment :
    BaseFragment(),
    PermissionListener,
    ScannerView.ResultHandler {
    /**
     * Throws when the fragment is not attached to an ESimActivity.
     */
    private val esimActivity: ESimActivity
        get() = activity as ESimActivity

    /**
     * Shared with the input fragment through the activity, so scanned and typed codes feed the
     * same LiveData.
     */
    private val eSimPostpaidViewModel: ESimPostpaidViewModel
        get() = esimActivity.eSimPostpaidViewModel

    @Inject
    lateinit var cameraPermissionPresenter: CameraPermissionPresenter
    /**
     * Rebuilt in every onViewCreated and removed in onDestroyView, so the registry, which outlives
     * each view, never collects one observer per past view.
     */
    lateinit var observer: CameraPermissionObserver
    /**
     * A lifecycle separate from the fragment's own. Only onPause and onResume move it, to STARTED
     * and RESUMED, and the permission observer listens to this one.
     */
    private val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)
    private lateinit var scannerView: ScannerView
    private lateinit var tvSwitchImeiMode: DtacFontTextView
    private lateinit var btnSwitchMode: DtacFontButton

    @Inject
    lateinit var eSimPostpaidPackagesViewModelFactory: ESimPostpaidPackagesViewModelFactory
    lateinit var eSimPostpaidPackagesViewModel: ESimPostpaidPackagesViewModel


    companion object {

        @JvmStatic
        fun newInstance() = ESimPostpaidScanSimFragment().apply {
            arguments = Bundle()
        }
    }

    override fun getScreenName(): String {
        return "Scan Sim"
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Passes this fragment to the navigator right after attach, before onViewCreated reads the
        // @Inject presenter and factory.
        DependencyInjector.get(activity, ESimNavigator::class.java).showPostpaidScanSim(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_esim_postpaid_scan_sim, container, false)
        bindViews(view)
        return view
    }

    private fun bindViews(view: View) {
        tvSwitchImeiMode = view.findViewById(R.id.tvSwitchImeiMode)
        btnSwitchMode = view.findViewById(R.id.btnSwitchMode)
    }

    /**
     * Order matters here: requireView is valid from this point on, and the scanner view is built
     * before the permission observer is added, because startCamera and stopCamera use scannerView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewModels()
        initScanner()
        observer = CameraPermissionObserver(
            cameraPermissionPresenter,
            this,
            esimActivity
        )
        // On first creation the registry is still INITIALIZED, so the observer sees its first
        // state change when onResume sets RESUMED.
        lifecycleRegistry.addObserver(observer)
        // These observers are registered once per view here and tied to viewLifecycleOwner, so
        // this fragment needs no guard flag.
        observeViewModel()
        // The section is hidden when the customer ID is a telephone number
        if(eSimPostpaidViewModel.customerId==UserFormatType.TelephoneNumberFormat.formatType){
            requireView().findViewById<RelativeLayout>(R.id.rlScanSimInfo).visibility = View.GONE
        }else{
            requireView().findViewById<RelativeLayout>(R.id.rlScanSimInfo).visibility = View.VISIBLE
        }
        requireView().findViewById<DtacFontTextView>(R.id.tvScanSimTitle).text = getString(R.string.esim_postpaid_label_scan_sim)
        tvSwitchImeiMode.text = getString(R.string.esim_postpaid_button_label_switch_input_sim)
        btnSwitchMode.setOnClickListener {
            esimActivity.replaceFragment(ESimPostpaidInputSimFragment.newInstance())
        }
    }

    /**
     * Scoped to this fragment rather than the activity; skipped when the fragment is detached.
     */
    private fun setupViewModels() {
        activity?.run {
            eSimPostpaidPackagesViewModel =
                ViewModelProvider(this@ESimPostpaidScanSimFragment, eSimPostpaidPackagesViewModelFactory)
                    .get(ESimPostpaidPackagesViewModel::class.java)
        }
    }

    private fun initScanner() {
        // A new ScannerView is built for each view and placed inside the camera_preview frame.
        scannerView = ScannerView(context)
        val scnnerPreview = requireView().findViewById<FrameLayout>(R.id.camera_preview)
        scnnerPreview.addView(scannerView)
    }


    private fun observeViewModel() {
        val model = eSimPostpaidViewModel

        model.navigateTakeIdentityLiveData.observe(
                viewLifecycleOwner,
                EventObserver { event ->
                    esimActivity.replaceFragmentWithBackStack(event.createFragment(), event.tag)
                })

        // Only a SUCCESS wrapper that carries data opens the stock dialog.
        model.showDialogConfirmLiveData.observe(
            viewLifecycleOwner,
            Observer { resource ->
                resource?.original?.let { original ->
                    if (original.status == StatusResource.SUCCESS) {
                        original.data?.let { simStock ->
                            showSimStockDialog(simStock)
                        }
                    }
                }
            }
        )

        // A null desc produces an empty toast, but the rescan is still scheduled.
        model.showErrorMessageLiveData.observe(
            viewLifecycleOwner,
            Observer { resource ->
                resource?.original?.let { original ->
                    if (original.status == StatusResource.SUCCESS) {
                        original.data?.let {
                            showErrorAndRescan(it.desc ?: "")
                        }
                    }
                }
            }
        )

        model.statusResource.observe(
            viewLifecycleOwner,
            Observer { this.handleStatus(it) }
        )
    }

    private fun handleStatus(it: StatusResource?) {
        when (it) {
            StatusResource.LOADING -> {
                onDismiss()
            }
            StatusResource.DISMISS -> {
                onAction()
            }
            else -> {}
        }
    }

    /**
     * Shows the current local time and the scanned code for the user to confirm.
     */
    private fun showSimStockDialog(dataStr: String) {
        val date = SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault()).format(Date())
        ConfirmDialog.newInstance(
            message = getString(R.string.postpaid_esim_dialog_message_simstock),
            subMessage = "วันที่ $date\ncode: $dataStr",
            positiveText = getString(R.string.yes),
            negativeText = getString(R.string.no)
        ).apply {
            setListener(object : ConfirmDialog.ConfirmListener {
                override fun onPositiveClick() {
                    esimActivity.replaceFragmentWithBackStack(
                        PostpaidRegisterFormFragment.newInstance(),
                        null
                    )
                }

                // Declining resumes the preview so that another SIM can be scanned.
                override fun onNegativeClick() {
                    scheduleResume()
                }
            })
        }.also { dialog ->
            fragmentManager?.run {
                // Flushes pending transactions before showing the dialog; nothing is shown when
                // fragmentManager is null.
                executePendingTransactions()
                dialog.show(this, null)
            }
        }
    }

    // Resumes the camera preview shortly after the dialog is cancelled
    private fun scheduleResume() {
        // Handler() binds to the looper of the calling thread, here the one running the dialog
        // callback. The preview resumes 800 ms after the click, with this fragment passed again as
        // the result handler.
        Handler().postDelayed({
            scannerView.resumeCameraPreview(this@ESimPostpaidScanSimFragment)
        }, 800)
    }

    /**
     * Toasts the message on the activity, then resumes the preview 1000 ms later with this
     * fragment as the handler. It is public, and the error observer is one of its callers.
     */
    fun showErrorAndRescan(message: String) {
        ToastFactory().makeToast(
            context = esimActivity,
            message = message
        ).show()

        Handler().postDelayed({
            scannerView.resumeCameraPreview(this@ESimPostpaidScanSimFragment)
        }, 1000)
    }

    override fun onPause() {
        // The state is lowered before super.onPause, so the permission observer reacts to the
        // pause first. onResume raises it only after super.onResume.
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    override fun startCamera() {
        // The handler is set before the camera starts, so the first decoded frame already reaches
        // handleResult.
        scannerView.setResultHandler(this)
        scannerView.startCamera()
    }

    override fun stopCamera() {
        scannerView.stopCamera()
    }

    override fun handleResult(rawResult: Result?, rawBytes: ByteArray?) {
        // A null result is ignored. The decoded text goes to the view model as it is, without the
        // PhoneNumberFormatter step that the input fragment applies.
        rawResult?.let {
            eSimPostpaidViewModel.validateSimBarcode(
                it.text.toString()
            )
        }
    }

    override fun onDestroyView() {
        // Pairs with the addObserver in onViewCreated, so each view's observer leaves the registry
        // along with that view.
        lifecycleRegistry.removeObserver(observer)
        super.onDestroyView()
    }
}
