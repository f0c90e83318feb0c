/*
 * Runs the SIM-writing step of a change-SIM flow. It attaches itself to a SIM reader presenter and
 * a verify presenter, and it writes each SIM card number it reads into an activity-scoped validate
 * view model. It then reacts to that view model's LiveData: a verify or stock-check success passes
 * ADM and IMSI values back to the reader, a received code opens a confirm dialog, and a status
 * event shows or hides loading. An IMSI read or a confirm click moves on to payment or signature.
 * Shared state lives in the hosting MrtrChangeSimActivity, so the fragment works only inside that
 * activity.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelProviders
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.mnp.SimCardADMCollection
import th.co.fensalia.android.dtacone.model.mnp.SimCardInformationCollection
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.verify.response.MrtrChangeSimVerifyResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.check_sim_stock.response.CheckSimStockResponse
import th.co.fensalia.android.dtacone.presenter.change_sim.ChangeSimConfirmSimPresenter
import th.co.fensalia.android.dtacone.presenter.mnp.MnpSimCardVerifyPresenter
import th.co.fensalia.android.dtacone.view.activity.mrtr_changesim.MrtrChangeSimActivity
import th.co.fensalia.android.dtacone.viewmodel.mrtr_change_sim.MrtrChangeSimValidateViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import th.co.fensalia.android.dtacone.R

class ChangeSimPromptFragment : BaseFragment(), SimReaderPresenter.SimReaderListener, MnpSimCardVerifyPresenter.View2 {

    @Inject
    lateinit var simReaderPresenter: SimReaderPresenter

    @Inject
    lateinit var verifyPresenter: MnpSimCardVerifyPresenter

    @Inject
    lateinit var confirmSimPresenter: ChangeSimConfirmSimPresenter

    @Inject
    lateinit var mrtrChangeSimValidateViewModelFactory: MrtrChangeSimValidateViewModelFactory
    /**
     * Assigned in onCreate only when an activity is present; if it stays unset, observeViewModel
     * throws on first access.
     */
    lateinit var mrtrChangeSimValidateViewModel: MrtrChangeSimValidateViewModel

    @Inject
    lateinit var imManage: InputMethodManager

    /**
     * Holds the most recent ErrorDialog2, used for both loading and error messages; dismissLoading
     * closes whichever one is current.
     */
    var loadingDialog: ErrorDialog2? = null
    /**
     * The cast throws if the fragment is detached or hosted by a different activity type.
     */
    val changeSimActivity: MrtrChangeSimActivity
        get() = activity as MrtrChangeSimActivity

    val simCardStateHolder: ChangeSimSaveViewModel
        get() = changeSimActivity.changeSimSaveViewModel

    override fun getScreenName(): String = "Mrtr Change Sim : Write sim"

    companion object {
        fun newInstance(): ChangeSimPromptFragment = ChangeSimPromptFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            // Scoping to the activity makes other fragments of the same activity get this same
            // view model instance.
            mrtrChangeSimValidateViewModel = ViewModelProviders
                .of(it, mrtrChangeSimValidateViewModelFactory)
                .get(MrtrChangeSimValidateViewModel::class.java)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.get(activity, MrtrChangeSimView::class.java).showChangeSimPrompt(this)
        verifyPresenter.attachView(this)
        // Attached once per onAttach; the verify presenter's onDestroy runs in onStop, and onStart
        // does not attach it again.
        simReaderPresenter.attachListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_change_sim_prompt, container, false)

    /**
     * Called from each onStart; every handler reads its event through getContentIfNotHandled and
     * ignores a null result.
     */
    private fun observeViewModel() {
        mrtrChangeSimValidateViewModel.let {
            it.simStockResult.observe(viewLifecycleOwner) { resource -> onSimStockResult(resource) }
            it.changeSimVerifyResult.observe(viewLifecycleOwner) { resource -> onSimVerifyResult(resource) }
            it.codeResult.observe(viewLifecycleOwner) { resource -> onCodeReceived(resource) }
            it.statusResult.observe(viewLifecycleOwner) { resource -> onStatusChanged(resource) }
        }
    }

    override fun onResume() {
        super.onResume()
        // The reader is resumed here and paused in onStop, not in onPause.
        simReaderPresenter.resume()
    }

    override fun onDestroy() {
        // The confirm presenter is disposed only here, when the fragment itself is destroyed.
        confirmSimPresenter.dispose()
        super.onDestroy()
    }

    /**
     * The read card number goes both into the activity's save view model as a note and into the
     * validate view model.
     */
    override fun onSimInformationReceived(simInformation: SimCardInformationCollection) {
        simCardStateHolder.setNote(simInformation.simcardNumber)
        mrtrChangeSimValidateViewModel.setSimCardNumber(simInformation.simcardNumber)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the status view's window token with flag 0 to close any open soft keyboard.
        imManage.hideSoftInputFromWindow(requireView().findViewById<DtacFontTextView>(R.id.tvStatus).windowToken, 0)
    }

    override fun onVerifyFailed() {
        dismissLoading()
        DialogUtils.showAlert(context, getString(R.string.check_sim_number_again))
    }

    override fun setStatusText(statusMessage: Int) {
        // The waiting_code resource is swapped for the retailer-confirmation text; any other
        // resource id is shown unchanged.
        if (statusMessage == R.string.waiting_code) {
            requireView().findViewById<DtacFontTextView>(R.id.tvStatus).setText(R.string.waiting_confirmation_from_retailer)
        } else {
            requireView().findViewById<DtacFontTextView>(R.id.tvStatus).setText(statusMessage)
        }
    }

    override fun showSimCardResult(cardADM: SimCardADMCollection) {
    }

    /**
     * Dismisses the current dialog first, so only the newest dialog stays referenced in
     * loadingDialog.
     */
    override fun showErrorMessage(msg: String) {
        dismissLoading()
        loadingDialog = ErrorDialog2(context)
        loadingDialog?.let {
            it.setMessage(msg)
        }
        loadingDialog?.show()
    }

    override fun dismissLoading() {
        loadingDialog?.dismiss()
    }

    override fun showLoadingMessage(message: Int) {
        // Loading messages reuse the error-dialog path, so a loading prompt and an error share
        // loadingDialog.
        showErrorMessage(getString(message))
    }

    override fun showError() {
        DialogUtils.showAlert(context, getString(R.string.check_sim_number_again_sim_not_ready))
    }

    fun handleStatus(resource: StatusResource?) {
        // Only LOADING and DISMISS act; null, SUCCESS and any other status are ignored.
        when (resource) {
            StatusResource.LOADING -> showLoading()
            StatusResource.DISMISS -> hideLoading()
            else -> {}
        }
    }

    private fun showConfirmDialog(code: String) {
        val user =
            changeSimActivity.mrtrChangeSimViewModel.retailerProfile.userName
        // Formats as day-month-year with 24-hour time in the device's default locale.
        val sdf = SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault())
        val time = sdf.format(Date())
        val confirmDialog = ConfirmDialog.newInstance(
            title = "ขออภัยค่ะ ไม่พบซิมนี้ในคลังของคุณ\nยืนยันการทำรายการใช่หรือไม่?",
            message = "วันที่ $time\nUser: $user\ncode: $code",
            positiveText = getString(R.string.confirm),
            negativeText = getString(R.string.cancel)
        )
        // The negative button dismisses the dialog; the positive button navigates onward without
        // dismissing it.
        confirmDialog.setListener(ConfirmDialogListener(confirmDialog, this))

        val fragmentManager = fragmentManager
        if (fragmentManager != null) {
            // Pending transactions are flushed before showing; if there is no fragment manager, no
            // dialog appears.
            fragmentManager.executePendingTransactions()
            confirmDialog.show(fragmentManager, null)
        }
    }

    override fun onStop() {
        // Stopping also tears down the verify presenter, not just the reader.
        verifyPresenter.onDestroy()
        simReaderPresenter.pause()
        super.onStop()
    }

    override fun onStart() {
        super.onStart()
        observeViewModel()
    }

    override fun onImsiRead(imsi: String) {
        // The IMSI value is not used; any IMSI read moves straight on.
        navigateAfterValidate()
    }

    private class ConfirmDialogListener(
        private val dialog: ConfirmDialog,
        private val fragment: ChangeSimPromptFragment
    ) : ConfirmDialog.ConfirmListener {
        override fun onNegativeClick() {
            dialog.dismiss()
        }

        override fun onPositiveClick() {
            fragment.navigateAfterValidate()
        }
    }

    private fun onStatusChanged(resource: StatusResource?) {
        handleStatus(resource)
    }

    private fun onCodeReceived(resource: Resource<*>?) {
        // Acts only on SUCCESS with non-null data; data of a type other than String makes the cast
        // throw.
        resource?.getContentIfNotHandled()?.let { res ->
            if (res.status == StatusResource.SUCCESS) {
                (res.data as String?)?.let { code ->
                    showConfirmDialog(code)
                }
            }
        }
    }

    private fun onSimVerifyResult(resource: Resource<*>?) {
        // On success, the verify response's decrypted ADM and IMSI are handed to the reader.
        resource?.getContentIfNotHandled()?.let { res ->
            if (res.status == StatusResource.SUCCESS) {
                (res.data as MrtrChangeSimVerifyResponse?)?.let { response ->
                    simReaderPresenter.setSimInfo(response.admDecrypt, response.imsiNumber)
                }
            }
        }
    }

    private fun navigateAfterValidate() {
        // If payment is required, the payment screen replaces this one on the back stack;
        // otherwise a signature fragment is added on top.
        if (changeSimActivity.mrtrChangeSimViewModel.isPaymentRequired()) {
            changeSimActivity.replaceFragmentWithBackStack(
                MrtrChangeSimPaymentFragment.newInstance()
            )
        } else {
            changeSimActivity.addFragment(SignatureFragment.create())
        }
    }

    private fun onSimStockResult(resource: Resource<*>?) {
        // The stock response's content is not read; success only triggers reuse of the activity's
        // stored verifyResponse.
        resource?.getContentIfNotHandled()?.let { res ->
            if (res.status == StatusResource.SUCCESS) {
                (res.data as CheckSimStockResponse?)?.let {
                    val change =
                        changeSimActivity.mrtrChangeSimViewModel.verifyResponse
                    // If no verify response is stored, nothing is sent to the reader.
                    change?.let { response ->
                        simReaderPresenter.setSimInfo(
                            response.admDecrypt,
                            response.imsiNumber
                        )
                    }
                }
            }
        }
    }
}
