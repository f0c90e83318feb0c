/*
 * Final screen of the postpaid registration flow, showing state taken from the view model of the
 * host MrtrPostpaidRegistrationActivity. Views are bound in onCreateView. Then onActivityCreated
 * sets texts, visibility and click listeners from the view model's flags and starts observing the
 * receipt PDF. Printing asks the view model for the receipt; the base64 answer is saved to a file
 * and opened, and the file is deleted in onDestroy. The change-SIM button starts the presenter's
 * authorization check, and the view callbacks showReasons and showMrtrReasonResult each finish the
 * host and start a change-SIM activity.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Observer
import java.io.File
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.extension.view.openPdf
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.change_sim.ChangeSimConfig
import th.co.fensalia.android.dtacone.model.change_sim.ChangeSimReason
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.reason.response.MrtrChangeSimReasonResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist.GetAuthorizationByRtrResponse
import th.co.fensalia.android.dtacone.presenter.change_sim.ChangeSimReasonPresenter
import th.co.fensalia.android.dtacone.util.Utils
import th.co.fensalia.android.dtacone.view.activity.change_sim.ChangeSimActivity
import th.co.fensalia.android.dtacone.view.activity.device_sale.DeviceSaleActivity
import th.co.fensalia.android.dtacone.view.activity.mrtr_changesim.MrtrChangeSimActivity
import th.co.fensalia.android.dtacone.view.activity.mrtr_postpaid_registration.MrtrPostpaidRegistrationActivity
import th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration.MrtrPostpaidRegistrationViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

class MrtrPostpaidSuccessFragment : BaseFragment(), ChangeSimReasonPresenter.View {

    @Inject
    lateinit var changeSimReasonPresenter: ChangeSimReasonPresenter

    private lateinit var tvHeader: DtacFontTextView
    private lateinit var tvMessageSimStock: DtacFontTextView
    private lateinit var tvNextStepMessage: DtacFontTextView
    private lateinit var tvSubMessage: DtacFontTextView
    private lateinit var btnChangesim: DtacFontButton
    private lateinit var btnPrintReceipt: LinearLayoutCompat
    private lateinit var btnBackToHome: DtacFontButton
    private lateinit var imageIconSuccess: ImageView

    private var receiptFile: File? = null

    /**
     * The cast runs on every read and throws when the fragment is detached or hosted by a
     * different activity.
     */
    private val mrtrActivity: MrtrPostpaidRegistrationActivity
        get() = activity as MrtrPostpaidRegistrationActivity

    /**
     * The fragment holds no view model of its own. Every read goes to the host activity, so this
     * screen sees the values that earlier screens of the same activity set.
     */
    private val viewModel: MrtrPostpaidRegistrationViewModel
        get() = mrtrActivity.viewModel

    override fun getScreenName() = "Postpaid Success Mrtr: MrtrPostpaidRegisSuccess"

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        Injector.getComponent(activity, MrtrPostpaidRegistrationView::class.java).showSuccessFragment(this)
        // attachView uses the lateinit presenter, so it has to follow the component call that
        // injects it.
        changeSimReasonPresenter.attachView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val view = inflater.inflate(R.layout.fragment_mrtr_postpaid_regis_success, container, false)

        // The views are bound here so that the lateinit fields are set before updateUi runs in
        // onActivityCreated; reading one earlier throws UninitializedPropertyAccessException.
        bindViews(view)

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // updateUi comes before observing, so the buttons are configured before any receipt result
        // can arrive.
        updateUi()
        observeViewModel()
    }

    override fun onDestroy() {
        // The presenter is disposed before super.onDestroy, and only after that is the saved
        // receipt removed.
        changeSimReasonPresenter.dispose()
        super.onDestroy()

        // receiptFile refers only to the file from the latest successful receipt, so that file is
        // the one deleted here.
        receiptFile?.let {
            Utils().deleteFile(it)
        }
    }

    private fun bindViews(view: View) {

        imageIconSuccess = view.findViewById(R.id.imageIconSuccess)
        btnPrintReceipt = view.findViewById(R.id.btnPrintReceipt)
        btnChangesim = view.findViewById(R.id.btn_changesim)
        btnBackToHome = view.findViewById(R.id.btn_go_home)
        tvMessageSimStock = view.findViewById(R.id.tvMessageSimStock)
        tvHeader = view.findViewById(R.id.tvHeader)
        tvSubMessage = view.findViewById(R.id.tvSubMessage)
        tvNextStepMessage = view.findViewById(R.id.tvNextStepMessage)
    }

    private fun onChangeSimClick(view: View) {
        changeSimReasonPresenter.checkAuthorization()
    }

    private fun onPrintReceiptClick(view: View) {
        viewModel.printReceipt()
    }

    private fun onBackToHomeClick(view: View) {

        // In the device-sale flow the registration bundle goes to DeviceSaleActivity and the host
        // finishes; otherwise the host just finishes. Temporary images are cleared in both cases
        // after the navigation call.
        val deviceSaleFlow = viewModel.isDeviceSaleFlow()
        if (deviceSaleFlow) {
            activity?.let {
                val intent = Intent(it, DeviceSaleActivity::class.java)
                intent.putExtra("bundlePostpaidRegist", viewModel.getPostpaidRegistBundle())
                startActivity(intent)
                it.finish()
            }

        } else if (!deviceSaleFlow) {
            mrtrActivity.finish()
        }

        mrtrActivity.clearTemporaryImages()
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

    private fun updateUi() {

        // The SIM stock message uses one text when the view model has an order request detail and
        // another when that detail is null.
        if (viewModel.isShowSimStockMessage()) {

            tvMessageSimStock.makeVisible()

            val orderRequestDetail = viewModel.getOrderRequestDetail()
            val hasOrderRequestDetail = orderRequestDetail != null
            if (hasOrderRequestDetail) {
                tvMessageSimStock.text = getString(R.string.ZCOC0084)
            } else if (!hasOrderRequestDetail) {
                tvMessageSimStock.text = getString(R.string.ZCOC0053)
            }

        } else {
            tvMessageSimStock.makeGone()
        }

        //show button print receipt
        val shouldShowPrintReceipt = viewModel.getPaymentReceiptData()?.isPrintReceipt()

        // The check is on a nullable Boolean: missing receipt data gives null, which hides the
        // button just as false does. Even when isPrintReceipt() is true, the button stays hidden
        // without an order request detail.
        if (shouldShowPrintReceipt == true) {
            val orderRequestDetail = viewModel.getOrderRequestDetail()
            val hasOrderRequestDetail = orderRequestDetail != null
            if (hasOrderRequestDetail) {
                btnPrintReceipt.makeVisible()
            } else if (!hasOrderRequestDetail) {
                btnPrintReceipt.makeGone()
            }
        } else {
            btnPrintReceipt.makeGone()
        }

        val deviceSaleFlow = viewModel.isDeviceSaleFlow()
        // The device-sale flow hides the success icon, the change-SIM button and the sub-message
        // and shows the next-step text. The other flow hides the action bar home and shows the
        // change-SIM button only when isChangeSimEnabled is true.
        if (deviceSaleFlow) {

            imageIconSuccess.makeGone()

            btnBackToHome.text = getString(R.string.ZCA0035)
            tvHeader.text = getString(R.string.ZCOC0086)
            tvNextStepMessage.makeVisible()
            btnChangesim.makeGone()
            tvSubMessage.makeGone()
        } else if (!deviceSaleFlow) {

            mrtrActivity.hideActionBarHome()

            imageIconSuccess.makeVisible()

            btnBackToHome.text = getString(R.string.ZTPA0092)
            tvHeader.text = getString(R.string.ZCOC0085)
            tvNextStepMessage.makeGone()

            btnBackToHome.text = getString(R.string.ZTPA0092)

            tvSubMessage.makeVisible()

            btnChangesim.visibility = if (!viewModel.isChangeSimEnabled()) View.GONE else View.VISIBLE
            // The listener is attached even when the button is gone; in the device-sale branch no
            // change-SIM listener is set at all.
            btnChangesim.setOnClickListener { onChangeSimClick(it) }
        }

        // Both flows get the print and home listeners, and the visibility set above decides
        // whether print can be tapped.
        btnPrintReceipt.setOnClickListener { onPrintReceiptClick(it) }
        btnBackToHome.setOnClickListener { onBackToHomeClick(it) }
    }

    private fun observeViewModel() {

        // The observation is tied to viewLifecycleOwner, so it stops when the view is destroyed
        // and starts again with a new view.
        viewModel.getReceiptPdf().observe(viewLifecycleOwner, Observer { onReceiptResponse(it) })
    }

    private fun onReceiptResponse(resource: Resource<*>?) {
        // A file is opened only when getContentIfNotHandled returns a body whose status is SUCCESS
        // and whose data is not null; any other case leaves the screen unchanged.
        resource?.getContentIfNotHandled()?.let { body ->

            if (body.status == StatusResource.SUCCESS) {
                (body.data as String?)?.let { base64 ->

                    Utils().apply {
                        // The base64 text is saved as receipt.pdf and kept in receiptFile for
                        // deletion in onDestroy, and each successful response replaces that
                        // reference.
                        receiptFile = saveBase64ToFile(requireActivity(), "receipt.pdf", base64)
                    }

                    mrtrActivity.openPdf(receiptFile!!)
                }
            }
        }
    }

    override fun showReasons(reasonChangeSim: ChangeSimReason, config: ChangeSimConfig) {

        // The intent carries the reason and the config as extras. The host finishes before the new
        // activity starts, so back does not return to this success screen.
        val intent = Intent(context, ChangeSimActivity::class.java)
        intent.putExtra("EXTRA_REASON_CHANGE_SIM", reasonChangeSim)
        intent.putExtra("EXTRA_CHANGE_SIM_CONFIG", config)

        activity?.let { atv ->
            atv.finish()
            atv.startActivity(intent)
        }
    }

    override fun showMrtrReasonResult(reason: MrtrChangeSimReasonResponse, authorization: GetAuthorizationByRtrResponse) {
        val response = viewModel.getValidateSimBarcodeResponse()
        // The value is null when there is no barcode response or it has no msisdn. Otherwise the
        // stored value is decrypted with the config's key and formatted before it goes out as
        // subs_numb.
        val msisdn = response?.msisdn?.let { x -> PhoneNumberFormatter.format(StringUtil.decrypt(x, viewModel.getConfig().getEncryptKey())) }
        val intent = Intent(context, MrtrChangeSimActivity::class.java)

        intent.putExtra("EXTRA_AUTHORIZATION_CHANGE_SIM", authorization)
        intent.putExtra("EXTRA_REASON_CHANGE_SIM", reason)
        intent.putExtra("subs_numb", msisdn)
        // The change-SIM activity receives this flag as EXTRA_TAG_MRTR_POSTPAID, and this screen
        // always sends true.
        intent.putExtra("EXTRA_TAG_MRTR_POSTPAID", true)

        activity?.let { atv ->
            atv.finish()
            atv.startActivity(intent)
        }

    }

    companion object
}
