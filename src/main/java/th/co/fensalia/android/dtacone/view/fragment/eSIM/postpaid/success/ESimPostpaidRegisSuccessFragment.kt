/*
 * Shows the result screen after a postpaid SIM registration inside ESimActivity, reading all flow
 * state from the activity's shared ESimPostpaidViewModel. onCreateView inflates and binds the
 * views, then onActivityCreated sets texts and visibility per flow (device sale, receipt, multiple
 * SIM, eSIM register) and starts observing the receipt LiveData. The receipt button asks the view
 * model for a Base64 receipt, which the observer saves as a PDF, opens, and later deletes in
 * onDestroy. The change-SIM button goes through ChangeSimReasonPresenter, whose results reach this
 * fragment through the View callbacks that finish the activity and launch a change-SIM screen.
 */
package th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.success

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.res.ResourcesCompat
import java.io.File
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.extension.view.openFile
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.change_sim.ChangeSimConfig
import th.co.fensalia.android.dtacone.model.change_sim.ChangeSimReason
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.reason.response.MrtrChangeSimReasonResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist.GetAuthorizationByRtrResponse
import th.co.fensalia.android.dtacone.presenter.change_sim.ChangeSimReasonPresenter
import th.co.fensalia.android.dtacone.util.Utils
import th.co.fensalia.android.dtacone.view.activity.change_sim.ChangeSimActivity
import th.co.fensalia.android.dtacone.view.activity.device_sale.DeviceSaleActivity
import th.co.fensalia.android.dtacone.view.activity.eSIM.ESimActivity
import th.co.fensalia.android.dtacone.view.activity.mrtr_changesim.MrtrChangeSimActivity
import th.co.fensalia.android.dtacone.viewmodel.esim.ESimPostpaidViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import unnamed.BaseFragment
import unnamed.ESimNavigator
import unnamed.Injector
import unnamed.PhoneNumberFormatter
import unnamed.StringUtil
import unnamed.bind
import unnamed.makeGone
import unnamed.makeVisible

/**
 * Implements ChangeSimReasonPresenter.View so the presenter attached in onAttach can call back
 * showReasons and showMrtrReasonResult.
 */
class ESimPostpaidRegisSuccessFragment : BaseFragment(),
    ChangeSimReasonPresenter.View {
    /**
     * Filled by the ESimNavigator injection in onAttach. Being lateinit, any use before that
     * throws.
     */
    @Inject
    lateinit var changeSimReasonPresenter: ChangeSimReasonPresenter

    /**
     * These view fields are assigned in bindViews during onCreateView, so reading them before the
     * view is inflated throws.
     */
    lateinit var btnPrintReceipt: LinearLayoutCompat

    lateinit var tvPrint: DtacFontTextView

    lateinit var btnChangesim: DtacFontButton

    lateinit var btnBackToHome: DtacFontButton

    lateinit var tvMessageSimStock: DtacFontTextView

    lateinit var tvHeader: DtacFontTextView

    lateinit var tvSubMessage: DtacFontTextView

    lateinit var tvNextStepMessage: DtacFontTextView

    lateinit var imageIconSuccess: ImageView

    /**
     * Holds the last saved receipt PDF so onDestroy can delete it; stays null when no receipt was
     * produced.
     */
    private var receiptFile: File? = null

    /**
     * Casts on every access, so it throws if the fragment is detached or hosted by an activity
     * other than ESimActivity.
     */
    private val eSimActivity: ESimActivity
        get() = activity as ESimActivity

    /**
     * Owned by the activity, so values set on earlier registration steps are visible here.
     */
    private val viewModel: ESimPostpaidViewModel
        get() = eSimActivity.eSimPostpaidViewModel

    companion object {

        fun newInstance(): ESimPostpaidRegisSuccessFragment {
            val fragment = ESimPostpaidRegisSuccessFragment()
            fragment.arguments = Bundle()
            return fragment
        }

    }

    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun onDestroy() {
        super.onDestroy()
        receiptFile?.let {
            Utils().deleteFile(it)
        }
    }
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Injection must run before attachView on the next line, because attachView reads the
        // lateinit presenter.
        Injector.get(activity, ESimNavigator::class.java).showPostpaidRegisSuccess(this)
        changeSimReasonPresenter.attachView(this)
    }

    override fun showMrtrReasonResult(
        reasons: MrtrChangeSimReasonResponse,
        response: GetAuthorizationByRtrResponse
    ) {
        // The mobile number is stored encrypted: it is decrypted with the configuration AES key
        // and then formatted. If the SIM response or its number is null, formattedNo is null and
        // subs_numb is sent as null.
        val simResponse = viewModel.getSimBarcodeResponse()
        val formattedNo: String? = simResponse?.mobileNumber?.let { PhoneNumberFormatter.format(
            StringUtil.decrypt(it,viewModel.configurationRepository.getAESKey())) }
        val intent = Intent(context, MrtrChangeSimActivity::class.java).apply {
            putExtra("EXTRA_AUTHORIZATION_CHANGE_SIM", response)
            putExtra("EXTRA_REASON_CHANGE_SIM", reasons)
            putExtra("subs_numb", formattedNo)
            putExtra("EXTRA_TAG_MRTR_POSTPAID", true)
        }

        // Finishing first removes this screen, so backing out of the change-SIM activity does not
        // return to the success page.
        activity?.let {
            it.finish()
            it.startActivity(intent)
        }
    }

    /**
     * Views already exist here from onCreateView. updateViews runs before observeViewModel, and
     * the LiveData observer needs viewLifecycleOwner, which is valid at this point.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        updateViews()
        observeViewModel()
    }

    fun bindViews(view: View) {
        imageIconSuccess = view.findViewById(R.id.imageIconSuccess)
        btnPrintReceipt = view.findViewById(R.id.btnPrintReceipt)
        tvPrint = view.findViewById(R.id.btn_print)
        tvPrint.text = getString(R.string.title_print_receipt)
        btnChangesim = view.findViewById(R.id.btn_changesim)
        btnBackToHome = view.findViewById(R.id.btn_go_home)
        tvMessageSimStock = view.findViewById(R.id.tvMessageSimStock)
        tvHeader = view.findViewById(R.id.tvHeader)
        tvSubMessage = view.findViewById(R.id.tvSubMessage)
        tvNextStepMessage = view.findViewById(R.id.tvNextStepMessage)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_esim_postpaid_regis_success, container, false)
        bindViews(view)
        return view
    }

    private fun updateViews() {

        // In the device-sale flow the stock message depends only on whether a cut-SIM-stock
        // response exists. Non-null shows the stock text; null shows the registration-failure
        // text.
        val isDeviceSaleFlow = viewModel.isDeviceSaleFlow()
        if (isDeviceSaleFlow) {
            tvMessageSimStock.makeVisible()
            val isAvailableSIMStock = viewModel.getCutSimStockResponse() != null

            if (isAvailableSIMStock) {
                tvMessageSimStock.text = getString(R.string.message_esim_stock)
            } else if (isAvailableSIMStock.not()) {
                tvMessageSimStock.text = getString(R.string.message_esim_register_fail)
            }
        } else {
            tvMessageSimStock.makeGone()
        }
        // withInvoice is nullable. A missing receipt or false hides the button, and true shows it
        // only when the cut-SIM-stock response is non-null.
        val isPrintReceiptFlow = viewModel.getPaymentReceipt()?.withInvoice
        if (isPrintReceiptFlow == true) {
            val isAvailableSIMStock = viewModel.getCutSimStockResponse() != null
            if (isAvailableSIMStock) {
                btnPrintReceipt.makeVisible()
            } else if (isAvailableSIMStock.not()) {
                btnPrintReceipt.makeGone()
            }
        } else {
            btnPrintReceipt.makeGone()
        }
        // The multiple-SIM flow hides the success icon, sub message and change-SIM button and
        // relabels the home button as order confirmation. The single flow disables the activity's
        // home button and offers change SIM only after barcode validation.
        if (viewModel.isMultipleSimFlow()) {
               imageIconSuccess.makeGone()
               btnBackToHome.text = getString(R.string.confirm_order)
            tvHeader.text = getString(R.string.register_sim_multiple_success_title)
            tvNextStepMessage.makeVisible()
            btnChangesim.makeGone()
            tvSubMessage.makeGone()
        } else {

            eSimActivity.disableHomeButton()
            imageIconSuccess.makeVisible()
            tvHeader.text = getString(R.string.register_sim_success_title)
            tvNextStepMessage.makeGone()
            btnBackToHome.text = getString(R.string.goto_home)
            tvSubMessage.text = getText(R.string.register_sim_success_desc)
            tvSubMessage.makeVisible()
            btnChangesim.visibility = if (viewModel.isBarcodeValidated()) View.VISIBLE else View.GONE
            btnChangesim.setOnClickListener {
                changeSimReasonPresenter.checkAuthorization()
            }
        }




        // This click only starts the request. The result is handled by the printReceiptLiveData
        // observer in observeViewModel.
        btnPrintReceipt.bind {
            viewModel.callGetReceiptBase64Api()
        }
        // In the multiple-SIM flow, control returns to DeviceSaleActivity with the navigation
        // bundle from the view model; otherwise ESimActivity simply finishes. Stored images are
        // deleted in both cases.
        btnBackToHome.bind {
           if(viewModel.isMultipleSimFlow()){
               activity?.let { activity ->
                   val intent = Intent(activity, DeviceSaleActivity::class.java).apply {
                       putExtra("bundlePostpaidRegist", viewModel.getNavigateDeviceSales())
                   }

                   startActivity(intent)
                   activity.finish()
               }

           }else{
               eSimActivity.finish()
           }

            eSimActivity.deleteStoredImages()
        }
        // This runs last, so it overrides the icon, header and sub message set above. For example,
        // a multiple-SIM flow that is also an eSIM registration shows the icon again with the eSIM
        // texts.
        if (viewModel.isEsimRegisterFlow()) {
            imageIconSuccess.makeVisible()
            imageIconSuccess.setImageResource(R.drawable.img_success_esim_3)
            tvHeader.text = getString(R.string.register_esim_success_title)
            tvHeader.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.colorProfileGreen,
                    null
                )
            )
            tvSubMessage.text = getString(R.string.register_esim_success_desc)
            tvSubMessage.makeVisible()
        }
    }

    private fun observeViewModel() {
        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed. A SUCCESS with
        // a null value only hides loading, and every status other than LOADING and SUCCESS also
        // just hides loading.
        viewModel.printReceiptLiveData.observe(viewLifecycleOwner) { resource ->

            resource?.let {
                when (it.status) {
                    StatusResource.LOADING -> showLoading()
                    StatusResource.SUCCESS -> {
                        hideLoading()
                        val base64 = it.value
                        if (base64 != null) {
                            // Decode the Base64 receipt into a PDF file and open it
                            val file = Utils().saveFile(requireActivity(), "receipt.pdf", base64)
                            // The same file name is passed on each print, and receiptFile keeps
                            // only the latest file for deletion in onDestroy.
                            receiptFile = file
                            eSimActivity.openFile(
                                receiptFile!!
                            )
                        }
                    }

                    else -> hideLoading()
                }
            }
        }
    }

    /**
     * This is the non-MRTR change-SIM path: it sends the reasons and config to ChangeSimActivity
     * and replaces the current activity the same way as showMrtrReasonResult.
     */
    override fun showReasons(reasons: ChangeSimReason, config: ChangeSimConfig) {
        val intent = Intent(context, ChangeSimActivity::class.java).apply {
            putExtra("EXTRA_REASON_CHANGE_SIM", reasons)
            putExtra("EXTRA_CHANGE_SIM_CONFIG", config)
        }

        activity?.let {
            it.finish()
            it.startActivity(intent)
        }

    }

    override fun getScreenName(): String {
        return "Postpaid Success Mrtr: MrtrPostpaidRegisSuccess"
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Clearing the cache here keeps no View references after the fragment's view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
