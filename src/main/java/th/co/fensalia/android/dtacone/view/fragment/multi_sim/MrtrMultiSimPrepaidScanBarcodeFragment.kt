/*
 * Lets the user scan SIM barcodes one after another with a camera scanner, and keeps an on-screen
 * list of accepted numbers that can be removed. Each decoded frame goes from handleResult to
 * barcodePresenter, whose showBarcode callback asks the host activity's shared view model to
 * validate the code. The view model's LiveData then either adds the number, shows an error dialog,
 * or asks for confirmation before uploading the SIM. After each outcome the preview is resumed
 * after a short delay, so scanning continues. The adapter and the view model's subscriber list are
 * kept in step by index, and the confirm button sends the count for validation before navigating
 * on.
 */
package th.co.fensalia.android.dtacone.view.fragment.multi_sim

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.adapter.multi_sim.AdapterMultiSimPrepaidSubscriberList
import th.co.fensalia.android.dtacone.model.EventObserver
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.livedata.FragmentNavEvent
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_multi_sim.MultiSubscriber
import th.co.fensalia.android.dtacone.life_cycle.permission.CameraPermissionObserver
import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter
import th.co.fensalia.android.dtacone.presenter.multi_sim.MrtrPrepaidScanBarcodePresenter
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter
import th.co.fensalia.android.dtacone.view.activity.multi_sim.MrtrPrepaidMultiSimActivity
import th.co.fensalia.android.dtacone.viewmodel.mrtr_prepaid_multi_sim.MrtrPrepaidMultiSimViewModel
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import unnamed.BaseFragment
import unnamed.ConfirmDialog
import unnamed.DependencyInjector
import unnamed.MrtrPrepaidMultiSimView
import unnamed.PermissionListener
import unnamed.PermissionUtils
import com.google.zxing.Result
import unnamed.ScannerView
import unnamed.ToastFactory
import unnamed.ViewIds
import unnamed.makeGone
import unnamed.makeVisible
import unnamed.setOnDebouncedClickListener

/**
 * Acts as the view for three presenters, the scanner's result handler and the listener for the
 * remove dialog. It holds no subscriber data of its own beyond the adapter, which mirrors the view
 * model.
 */
class MrtrMultiSimPrepaidScanBarcodeFragment : 
    BaseFragment(), 
    MrtrPrepaidScanBarcodePresenter.MrtrPrepaidScanBarcodeView, 
    DeleteBitmapPresenter.DeleteBitmapView, 
    CameraPermissionPresenter.CameraPermissionView,
    ScannerView.ResultHandler, 
    CustomDialogBoxConfirm.ConfirmListener<Int>,
    PermissionListener {

    /**
     * onAttach calls attachView on this presenter, deleteOptional and cameraPermissionPresenter
     * right after the injector call. These fields must therefore be set by then, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var barcodePresenter: MrtrPrepaidScanBarcodePresenter
    lateinit var deleteOptional: DeleteBitmapPresenter
    lateinit var permissionPresenter: CameraPermissionPresenter
    lateinit var cameraPermissionPresenter: CameraPermissionPresenter
    
    private lateinit var scannerView: ScannerView
    private lateinit var adapterSubList: AdapterMultiSimPrepaidSubscriberList

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_mrtr_multi_sim_prepaid_scan_barcode, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: initView and updateSubscriberView look up the view tree and the
        // adapter, and setUpViewModel's observers call adapterSubList. Both must exist before
        // LiveData can deliver a value.
        initScanner()
        initView()
        setUpViewModel()
        // When runtime permissions apply, onResume and onPause leave the camera alone, so starting
        // it depends on this request and the startScanner callback: the observer asks through
        // permissionPresenter at each resume and starts this scanner (its PermissionListener) once granted.
        if (PermissionUtils.isRuntimePermissionRequired()) {
            cameraPermissionPresenter.requestCameraPermission()
        }
        viewLifecycleOwner.lifecycle.addObserver(CameraPermissionObserver(permissionPresenter, this, activity))
    }

    private fun initScanner() {
        // Created in code and added to the layout's scanner frame. It is rebuilt on every view
        // creation, so each new view gets a fresh scanner.
        scannerView = ScannerView(requireHostActivity())
        requireView().findViewById<FrameLayout>(ViewIds.layoutScanner).addView(scannerView)
    }

    private fun initView() {
        adapterSubList = AdapterMultiSimPrepaidSubscriberList(
            onDeleteClick = { index, subscriber -> 
                showRemoveConfirmDialog(index, subscriber) 
            }
        )

        requireView().findViewById<RecyclerView>(ViewIds.rvSubscriberList).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = adapterSubList
        }

        updateSubscriberView()

        // The debounced click stops repeated taps from sending several validations. The count
        // comes from the view model, not the adapter.
        requireView().findViewById<DtacFontButton>(ViewIds.btnConfirm).setOnDebouncedClickListener {
            requireViewModel().validateIdCardNumberCheckMultiSim(
                isCheckMultiSim = true, 
                multiSimCount = requireViewModel().getMultiSubscriberCount()
            )
        }
    }

    private fun setUpViewModel() {
        val viewModel = requireViewModel()

        viewModel.statusResource.observe(viewLifecycleOwner) { status ->
            handleStatusChange(status)
        }

        viewModel.scanBarcode.observe(viewLifecycleOwner) { resource ->
            if (resource.status == StatusResource.SUCCESS) {
                // subscriber success
                val subscribers = viewModel.subscribers
                // True only when the list is non-null and has at least one entry; null or empty
                // lists add nothing.
                if (subscribers?.isEmpty() == false) {
                    // Only the first display number is appended per success, so one scan adds one
                    // row to the adapter.
                    onSubscriberCodeLoaded(viewModel.getFirstDisplaySubscriberNumber())
                }
            }
        }

        viewModel.showErrorMessageValidateBarcode.observe(viewLifecycleOwner) {
            it?.getContentIfNotHandled()?.let {
                if (it.status == StatusResource.SUCCESS) {
                    // A null payload returns from the observer lambda, not from setUpViewModel, so
                    // no dialog is shown.
                    val errorCollection = it.data ?: return@observe
                    showErrorDialog(errorCollection)
                }
            }
        }

        viewModel.validateMultiSimNavigateNext.observe(viewLifecycleOwner, EventObserver<FragmentNavEvent> {
            requireHostActivity().replaceFragmentToBackStack(it.createFragment(), it.tag)
        })

        viewModel.uploadBarcodeError.observe(viewLifecycleOwner) {
            it?.getContentIfNotHandled()?.let {
                if (it.status == StatusResource.SUCCESS) {
                    val errorCollection = it.data ?: return@observe
                    showErrorDialog(errorCollection)
                }
            }
        }

        // Raised when a scanned SIM needs explicit confirmation. Accepting uploads it, and
        // declining resumes scanning.
        viewModel.showDialogConfirmCheckSim.observe(viewLifecycleOwner) {
            it?.getContentIfNotHandled()?.let {
                if (it.status == StatusResource.SUCCESS) {
                    val subscriber = it.data ?: return@observe
                    showSubscriberConfirm(subscriber)
                }

            }
        }
    }

    private fun showErrorDialog(errorCollection: ErrorCollection) {
        // Closing any error dialog resumes the scanner preview, so scanning continues after a
        // rejected code.
        buildErrorDialog(activity, errorCollection) { postScannerResume() }.show()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        DependencyInjector.get(activity, MrtrPrepaidMultiSimView::class.java)
            .showScanBarcode(this)

        // Only cameraPermissionPresenter is attached here; permissionPresenter is only handed to
        // CameraPermissionObserver and disposed in onDestroy.
        barcodePresenter.attachView(this)
        deleteOptional.attachView(this)
        cameraPermissionPresenter.attachView(this)
    }

    /**
     * An unchecked cast: hosting this fragment in any other activity throws ClassCastException.
     * requireViewModel depends on it.
     */
    private fun requireHostActivity() = activity as MrtrPrepaidMultiSimActivity

    private fun requireViewModel(): MrtrPrepaidMultiSimViewModel = requireHostActivity().viewModel

    override fun onResume() {
        super.onResume()
        // Without runtime permissions the camera simply follows resume and pause; otherwise
        // startCamera runs only through the permission callback.
        if (!PermissionUtils.isRuntimePermissionRequired()) {
            startCamera()
        }

        val subscribers = requireViewModel().subscribers
        // Rebuilds the adapter from the view model after returning to the screen. If the list is
        // null or empty, the adapter keeps whatever it already shows.
        if (subscribers?.isEmpty() == false) {
            adapterSubList.setSubscribers(requireViewModel().getDisplaySubscriberNumbers())
            updateSubscriberView()
        }
    }

    override fun startCamera() {
        // The result handler is set before starting, so the first decoded frame reaches
        // handleResult.
        scannerView.setResultHandler(this)
        scannerView.startCamera()
    }

    override fun getScreenName(): String {
        return MrtrMultiSimPrepaidScanBarcodeFragment::class.java.name
    }

    override fun showPermissionGranted() {

    }

    override fun showPermissionDenied() {
        ToastFactory().makeToast(activity, getString(R.string.permission_denied)).show()
    }

    private fun handleStatusChange(status: StatusResource?) {
        // Every status other than LOADING, including null, hides the loading indicator.
        when (status) {
            StatusResource.LOADING -> showLoading()
            StatusResource.DISMISS -> hideLoading()
            else -> hideLoading()
        }
    }

    /**
     * Called by barcodePresenter after processing a scan. The path argument is ignored, and only
     * the barcode text is sent for validation.
     */
    override fun showBarcode(path: String, barcode: String) {
        hideLoading()
        requireViewModel().validateBarcode(barcode = barcode)
    }

    override fun showError(error: ErrorCollection) {
        showErrorDialog(error)
    }

    override fun stopCamera() {
        scannerView.stopCamera()
    }

    override fun handleResult(rawResult: Result, imageData: ByteArray) {
        // The scanner result's string form is used as the barcode text, together with the raw
        // frame bytes.
        barcodePresenter.scanBarcode(imageData, rawResult.toString())
    }

    override fun onConfirm(requestCode: Int, data: Int?) {
        when(requestCode) {
            // Matches the request code given to setTargetFragment in showRemoveConfirmDialog.
            // Other codes are ignored.
            12 -> {
                // data is the adapter position stored by setData. The same index is removed from
                // the view model and the adapter, so both lists must hold the same order. For
                // example, removing index 1 of three rows leaves two in each.
                data?.let {
                    requireViewModel().removeSubscriber(index = it)
                    adapterSubList.removeItemAt(index = it)
                    updateSubscriberView()
                }
            }
        }
    }

    fun onPermissionResult(requestCode: Int) {

    }

    private fun onSubscriberCodeLoaded(subscriberCode: String) {
        // The preview is resumed before the row is added, but the actual resume runs 500 ms later
        // on the handler.
        postScannerResume()
        adapterSubList.addSubscriber(subscriber = subscriberCode)
        updateSubscriberView()
    }

    private fun postScannerResume() {
        // The no-argument Handler uses the calling thread's looper, here the main thread. The 500
        // ms delay keeps the same frame from being handled again straight away.
        Handler().postDelayed({
            scannerView.resumeCameraPreview(this@MrtrMultiSimPrepaidScanBarcodeFragment)
        }, 500)
    }

    private fun updateSubscriberView() {
        val boxSubscriberList = requireView().findViewById<RecyclerView>(ViewIds.rvSubscriberList)
        val frameSubscriberConfirm = requireView().findViewById<CardView>(ViewIds.layoutConfirm)
        val boxScanOff = requireView().findViewById<ConstraintLayout>(ViewIds.noData)
        val tvSubscriberTotal = requireView().findViewById<DtacFontTextView>(ViewIds.tvSubscriberTotal)

        // With any rows, it shows the list and confirm card and the count; with none, it shows the
        // empty-state box and "0". For example, 3 items give the text "3".
        if (adapterSubList.itemCount > 0) {
            boxSubscriberList.makeVisible()
            frameSubscriberConfirm.makeVisible()
            boxScanOff.makeGone()
            tvSubscriberTotal.text = "${adapterSubList.itemCount}"
        } else {
            tvSubscriberTotal.text = "0"
            boxSubscriberList.makeGone()
            frameSubscriberConfirm.makeGone()
            boxScanOff.makeVisible()
        }
    }

    private fun showRemoveConfirmDialog(position: Int, subscriber: String) {
        val confirmDialog = CustomDialogBoxConfirm.CustomDialogBoxConfirmBuilder()
            .setLayoutRes(R.layout.dailog_alert_alpha_border)
            .setPositiveTextRes(R.string.close_dialog_mm)
            .setNegativeTextRes(R.string.accept_lot_job)
            .setTitleRes(R.string.title_remove_multi_sim_dialog)
            .setMessage(getString(R.string.multi_sim_prepaid_remove_pin_confirmation, subscriber))
            .setCodeText(subscriber)
            .setIconRes(R.drawable.ic_icon_dtac_circle_confirm)
            .build()
        // Request code 12 routes the dialog's confirmation back to onConfirm on this fragment.
        // setData carries the row position there.
        confirmDialog.setTargetFragment(this, 12)
        confirmDialog.setData(position)
        fragmentManager?.let { confirmDialog.show(it, null) }
    }

    private fun showSubscriberConfirm(subscriber: MultiSubscriber) {
        // The timestamp uses the device's current time and default locale, and is shown with the
        // subscriber's error code in the dialog message.
        val dateString = SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault())
            .format(Date())
        val messageString = "วันที่ $dateString\n" +
                "code: ${subscriber.error?.code}"
        val confirmDialog = ConfirmDialog.newInstance("ขออภัยค่ะ ไม่พบซิมนี้ในคลังของคุณ\n" +
                    "ยืนยันการทำรายการใช่หรือไม่?", messageString, null, getString(R.string.accept_lot_job), getString(R.string.close_dialog_mm), false)
        confirmDialog.setListener(object : ConfirmDialog.ConfirmListener {
            override fun onPositiveClick() {
                // Accepting starts the upload; its errors arrive through uploadBarcodeError, whose
                // dialog resumes the scanner when closed.
                requireViewModel().uploadBarcode(subscriber)
            }

            override fun onNegativeClick() {
                confirmDialog.dismiss()
                postScannerResume()
            }
        })

        // Pending fragment transactions are flushed before showing, so the dialog is added to an
        // up-to-date fragment manager.
        fragmentManager?.executePendingTransactions()
        fragmentManager?.let { confirmDialog.show(it, null) }
    }

    override fun onStop() {
        // The camera stops and barcodePresenter is disposed whether or not runtime permissions
        // apply. A later onResume only restarts the camera when they don't.
        stopCamera()
        barcodePresenter.dispose()
        super.onStop()
    }

    override fun onPause() {
        super.onPause()
        // Mirrors onResume: the camera is stopped here only when it was started there.
        if (!PermissionUtils.isRuntimePermissionRequired()) {
            stopCamera()
        }
    }

    override fun onDestroy() {
        // Both permission presenters are disposed here, not in onStop, so they live until the
        // fragment itself is destroyed.
        permissionPresenter.dispose()
        cameraPermissionPresenter.dispose()
        super.onDestroy()
    }

    companion object

}
