/*
 * Runs a camera barcode scanner for SIM codes and sends each scan to a view model shared through
 * the activity. The view model's LiveData streams drive what happens next. Success moves to the
 * mailing screen, while an error shows a toast and resumes scanning after one second. A
 * not-in-stock result opens a confirm dialog. The order of setup matters: injection happens in
 * onAttach, the view model is created in onCreate, and the scanner view is built in onViewCreated
 * before the camera starts in onResume. The camera also stops in onPause and onStop, and a switch
 * button leads to manual entry when the card reader reports availability.
 */
package unnamed

import th.co.fensalia.android.dtacone.R
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter
import th.co.fensalia.android.dtacone.view.activity.mrtr_mnp.MrtrMnpActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_mnp.MrtrMnpMailingFragment
import th.co.fensalia.android.dtacone.viewmodel.mrtr_mnp.MrtrMnpValidateViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import com.google.zxing.Result
import unnamed.PermissionUtils as PermissionUtil

class MrtrMnpScanSimFragment : BaseFragment(), ScannerView.ResultHandler,
    CameraPermissionPresenter.CameraPermissionView, BusPresenter.BusView, PermissionListener {

    @Inject
    lateinit var permissionPresenter: CameraPermissionPresenter

    private lateinit var scannerView: ScannerView

    @Inject
    lateinit var smartCardEventPresenter: BusPresenter
    @Inject
    lateinit var cardReaderService: CardReaderService

    @Inject
    lateinit var mrtrMnpValidateViewModelFactory: MrtrMnpValidateViewModelFactory
    lateinit var mrtrMnpValidateViewModel: MrtrMnpValidateViewModel

    private val mrtrActivity: MrtrMnpActivity
        get() = activity as MrtrMnpActivity

    override fun getScreenName(): String = "Mrtr Mnp : Scan Barcode Sim"


    companion object {
        /**
         * Arguments hold an empty Bundle, so the fragment takes no parameters.
         */
        fun newInstance(): MrtrMnpScanSimFragment =
            MrtrMnpScanSimFragment().apply {
                arguments = Bundle()
            }
    }

    /**
     * The Handler binds to the calling thread's looper, so this must run on the main thread, which
     * is where the LiveData observers and dialog callbacks run.
     */
    private fun restartScannerDelayed() {
        val mHandler = Handler()
        mHandler.postDelayed({
            // Preview resumes after 1000 ms with this fragment as result handler again, allowing
            // the next scan.
            scannerView.resumeCameraPreview(this@MrtrMnpScanSimFragment)
        }, 1000)
    }

    override fun onStart() {
        super.onStart()
        smartCardEventPresenter.start()
    }

    override fun onStop() {
        // Stopping the camera here as well as in onPause means it is released even when onPause
        // skipped it because a runtime permission is needed.
        smartCardEventPresenter.onDestroy()
        scannerView.stopCamera()
        super.onStop()
    }


    /**
     * Observers are bound to viewLifecycleOwner, so they are dropped with the view and registered
     * again on each onViewCreated. Content is read through getContentIfNotHandled, and any null
     * result is ignored.
     */
    private fun observeViewModel() {
        mrtrMnpValidateViewModel.simStockResultLiveData.observe(viewLifecycleOwner, Observer { resource ->
            val content = resource?.getContentIfNotHandled()
            // Navigation needs both a successful result with data and mnpCheckSimInfo already set
            // on the activity's view model. Otherwise the result is ignored.
            if (content != null && content.status == StatusResource.SUCCESS
                && content.data != null && mrtrActivity.mrtrMnpViewModel.mnpCheckSimInfo != null
            ) {
                goToMailing()
            }
        })

        mrtrMnpValidateViewModel.simInfoResultLiveData.observe(viewLifecycleOwner, Observer { resource ->
            val content = resource?.getContentIfNotHandled()
            if (content != null && content.status == StatusResource.SUCCESS
                && content.data != null && mrtrActivity.mrtrMnpViewModel.mnpCheckSimInfo != null
            ) {
                goToMailing()
            }
        })

        mrtrMnpValidateViewModel.showErrorMessageLiveData.observe(viewLifecycleOwner, Observer { resource ->
            val content = resource?.getContentIfNotHandled()
            if (content != null && content.status == StatusResource.SUCCESS) {
                content.data?.let { showMessageDialog(it) }
            }
        })

        mrtrMnpValidateViewModel.showDialogConfirmLiveData.observe(viewLifecycleOwner, Observer { resource ->
            val content = resource?.getContentIfNotHandled()
            if (content != null && content.status == StatusResource.SUCCESS) {
                content.data?.let { showConfirmDialog(it) }
            }
        })

        mrtrMnpValidateViewModel.statusLiveData.observe(viewLifecycleOwner, Observer { status ->
            handleStatus(status)
        })
    }

    /**
     * Only LOADING and DISMISS change the progress indicator; null and any other status do
     * nothing.
     */
    private fun handleStatus(status: StatusResource?) {
        when (status) {
            StatusResource.LOADING -> showProgress()
            StatusResource.DISMISS -> hideProgress()
            else -> {
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_mrtr_mnp_scan_sim, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupButtons()

        // The scanner view must exist before observeViewModel and onResume, since both can reach
        // scannerView.
        setupScannerView()
        observeViewModel()

        // On devices needing runtime permission, the camera is not started here or in onResume.
        if (PermissionUtil.needsRuntimePermission()) permissionPresenter.requestCameraPermission()
        // The switch button starts out enabled only if the card reader is available. After that,
        // onSuccess and onFailure toggle it.
        setSwitchEnabled(cardReaderService.isAvailable)
    }

    override fun onDestroy() {
        permissionPresenter.detachView()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // startCamera also registers this fragment as the result handler before starting the
        // camera.
        if (!PermissionUtil.needsRuntimePermission()) startCamera()
    }

    override fun onPause() {
        super.onPause()

        if (!PermissionUtil.needsRuntimePermission()) stopCamera()
    }

    override fun handleResult(rawResult: Result, rawBytes: ByteArray) {
        // The decoded barcode text is sent as the SIM code, tagged with "SCAN" as its source.
        mrtrMnpValidateViewModel.checkSimInfo(rawResult.toString(), "SCAN")
    }

    override fun startCamera() {
        scannerView.setResultHandler(this)
        scannerView.startCamera()
    }

    override fun showPermissionDenied() {
        ToastFactory().makeToast(
            activity,
            getString(R.string.message_allow_camera)
        ).show()
    }

    override fun showPermissionGranted() {
    }

    override fun stopCamera() {
        scannerView.stopCamera()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Injection must finish here, before onCreate uses the view model factory and onStart
        // starts the presenter.
        Injector.get(activity, MrtrMnpActivityInjector::class.java).injectMnpPaymentHandler(this)
        smartCardEventPresenter.attachView(this)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to the activity, so other fragments of the same activity share
        // its state. If activity is null, the property stays uninitialised.
        activity?.let {
            mrtrMnpValidateViewModel =
                ViewModelProviders.of(it, mrtrMnpValidateViewModelFactory).get(MrtrMnpValidateViewModel::class.java)
        }
    }

    private fun showConfirmDialog(message: String) {
        // The timestamp uses the dd-MM-yyyy HH:mm pattern in the default locale and appears with
        // the user name and returned code in the sub-message.
        val uniqueCode = SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault()).format(Date())

        val dialogFragment = ConfirmDialog.newInstance(
            message = "ขออภัยค่ะ ไม่พบซิมนี้ในคลังของคุณ\nยืนยันการทำรายการใช่หรือไม่?",
            subMessage = "วันที่ $uniqueCode\nUser: ${mrtrActivity.mrtrMnpViewModel.userName}\ncode: $message",
            positiveText = getString(R.string.message_confirm),
            negativeText = getString(R.string.message_cancel)
        ).apply {
            setListener(object : ConfirmDialog.ConfirmListener {
                override fun onPositiveClick() {
                    // Confirming dismisses the dialog and goes back to scanning, while the
                    // negative action continues to mailing.
                    dismiss()
                    restartScannerDelayed()
                }

                override fun onNegativeClick() {
                    goToMailing()
                }
            })
        }
        fragmentManager?.let {
            // Pending fragment transactions are flushed first so the dialog is shown on an
            // up-to-date fragment manager. With no fragment manager, no dialog appears.
            it.executePendingTransactions()
            dialogFragment.show(it, null)
        }
    }

    private fun showMessageDialog(message: String) {
        ToastFactory().makeToast(mrtrActivity, message).show()
        restartScannerDelayed()
    }

    override fun onSuccess() {
        val btnSwitchMode = requireView().findViewById<DtacFontButton>(R.id.btnSwitchMode)
        enableView(btnSwitchMode)
    }

    override fun onFailure() {
        val btnSwitchMode = requireView().findViewById<DtacFontButton>(R.id.btnSwitchMode)
        disableView(btnSwitchMode)
    }

    private fun setSwitchEnabled(enabled: Boolean) {
        // The view lookup is nullable, so calling this without a view does nothing.
        val buttonProceed = view?.findViewById<DtacFontButton>(R.id.btnSwitchMode)
        buttonProceed?.isEnabled = enabled
    }


    private fun goToMailing() {
        // Mailing is added to the back stack, so back returns to this scanner.
        mrtrActivity.replaceFragmentWithBackStack(MrtrMnpMailingFragment.newInstance(), null)
    }


    private fun setupScannerView() {
        // The scanner view is created in code and added to the container_scanner FrameLayout.
        scannerView = ScannerView(mrtrActivity)

        val layoutCamera: FrameLayout = requireView().findViewById(R.id.container_scanner)
        layoutCamera.addView(scannerView)
    }

    private fun setupButtons() {
        requireView().let { view ->
            view.findViewById<DtacFontButton>(R.id.btn_back).apply {
                text = getString(R.string.dtac_mrtr_select_enter_manual)
            }
            view.findViewById<DtacFontButton>(R.id.btnSwitchMode).also {
                it.setOnClickListener {
                    // Manual entry replaces this fragment through replaceFragment, unlike
                    // goToMailing, which uses the back-stack variant.
                    mrtrActivity.replaceFragment(MrtrMnpWriteSimFragment.create())
                }
            }
        }
    }

}
