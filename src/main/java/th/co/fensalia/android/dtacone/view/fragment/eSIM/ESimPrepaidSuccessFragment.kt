/*
 * Shows the result screen at the end of the eSIM prepaid flow. It reads what earlier screens left
 * in the activity-scoped ESimViewModel and uses it to choose the messages, the receipt button, the
 * retry button and the follow-up menu rows that are shown. The calls must come in this order:
 * onAttach hands the fragment to the ESimNavigator component, onCreate builds the view model from
 * the injected factory, and onViewCreated sets up the views and then starts observing. Every exit
 * path resets the view model session, and most of them then finish the host activity.
 */
package th.co.fensalia.android.dtacone.view.fragment.eSIM

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import java.io.File
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.extension.view.openPdf
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.util.Utils
import th.co.fensalia.android.dtacone.view.activity.changeMainPack.ChangeMainPackActivity
import th.co.fensalia.android.dtacone.view.activity.eSIM.ESimActivity
import th.co.fensalia.android.dtacone.viewmodel.esim.ESimViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import unnamed.BaseFragment
import unnamed.ESimNavigator
import unnamed.ESimViewModelFactory
import unnamed.Injector
import unnamed.LoadingHelper
import unnamed.SafeClick
import unnamed.StvIntentFactory
import unnamed.TopUpIntentFactory
import unnamed.ViewIds

class ESimPrepaidSuccessFragment : BaseFragment() {

    /**
     * Arguments are set to an empty Bundle; nothing in this fragment reads them.
     */
    companion object Factory {
        fun newInstance(): ESimPrepaidSuccessFragment = ESimPrepaidSuccessFragment().apply{
            arguments = Bundle()
        }
    }

    /**
     * Must be set before onCreate, which uses it to build viewModel.
     */
    @Inject
    lateinit var viewModelFactory: ESimViewModelFactory
    /**
     * Obtained through the activity's ViewModelProvider, so it shares the state built by earlier
     * eSIM screens; it is left unassigned if activity is null in onCreate.
     */
    lateinit var viewModel: ESimViewModel
    /**
     * Holds the PDF last written from a successful receipt response.
     */
    private var receiptFile: File? = null
    private var loader: LoadingHelper? = null

    /**
     * Casts the host unchecked, so hosting in any other activity throws ClassCastException.
     */
    private val esimActivity: ESimActivity
        get() = activity as ESimActivity

    override fun getScreenName(): String = ESimPrepaidSuccessFragment::class.java.name

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onCreate, whose view model creation depends on viewModelFactory being set.
        Injector.getComponent(activity, ESimNavigator::class.java).showPrepaidSuccess(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity?.let {
            viewModel = ViewModelProvider(it, viewModelFactory).get(ESimViewModel::class.java)
        }

        context?.let {
            loader = LoadingHelper(it, view)
            loader?.hide()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_esim_prepaid_success, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup order matters: initView fills visibility and listeners before observation starts
        // and before the activity is told via onAction.
        esimActivity.disableHomeButton()
        initView()
        observeViewModel()
        esimActivity.onAction()
    }

    /**
     * Register message: hidden without a register function; otherwise "not complete" if
     * registerFunctionResponse is null, "renew fail" if renewResponse is null, else "clear NDID".
     */
    private fun checkCondition() {
        requireView().apply {
            if (viewModel.hasRegisterFunction()) {
                findViewById<DtacFontTextView>(ViewIds.tvRegisterFunctionMessage).visibility = View.VISIBLE
                if (viewModel.registerFunctionResponse == null) {
                    findViewById<DtacFontTextView>(ViewIds.tvRegisterFunctionMessage).text =
                        getString(R.string.esim_register_function_but_not_complete)
                } else {
                    if(viewModel.renewResponse==null){
                        findViewById<DtacFontTextView>(ViewIds.tvRegisterFunctionMessage).text = getString(R.string.esim_register_function_renew_fail)
                    }else{
                        findViewById<DtacFontTextView>(ViewIds.tvRegisterFunctionMessage).text =
                            getString(R.string.esim_register_function_clear_ndid)
                    }

                }

            } else {
                findViewById<DtacFontTextView>(ViewIds.tvRegisterFunctionMessage).visibility = View.GONE
            }

            // A missing paymentReceiptData or a null isAvailable counts as false.
            val isHideReceipt = viewModel.paymentReceiptData?.isAvailable ?: false
            // For example, if the receipt is available but renewResponse is null, the print button
            // stays GONE.
            val isShowReceipt = isHideReceipt && viewModel.renewResponse != null
            when {
                isShowReceipt == true -> findViewById<LinearLayoutCompat>(ViewIds.btnPrintReceipt).visibility =
                    View.VISIBLE
                isShowReceipt == false -> findViewById<LinearLayoutCompat>(ViewIds.btnPrintReceipt).visibility =
                    View.GONE
            }
            // Any serviceState other than the two compared strings leaves registerOnlyView,
            // btnDoAgain and the permission rows as the layout declares them.
            var stateService  = viewModel.serviceState
            if(stateService == "REGISTER_ONLY"){
                findViewById<DtacFontTextView>(ViewIds.tvResultMessage).text =
                    getString(R.string.ipay_fail)
                findViewById<View>(ViewIds.registerOnlyView).visibility = View.VISIBLE
                findViewById<LinearLayoutCompat>(ViewIds.btnDoAgain).apply {
                    visibility = View.VISIBLE
                    // Finishes with auto-navigate first and then clears the view model session.
                    SafeClick.setOnClick(this) {
                        esimActivity.finishWithAutoNavigate()
                        resetSession()
                    }
                }
            }else if(stateService == "REGISTER_ACTIVATION"){
                findViewById<View>(ViewIds.registerOnlyView).visibility = View.GONE
                findViewById<LinearLayoutCompat>(ViewIds.btnDoAgain).visibility = View.GONE
                // Only an explicitly empty permission list keeps the menu section untouched
                if(viewModel.permissionActivationResponse?.permissions?.isEmpty() != true){
                    findViewById<LinearLayout>(ViewIds.layoutPermissions).visibility = View.VISIBLE
                    // For example, codes M_TOPUP and M_STV reveal those two rows, and unknown
                    // codes are ignored. A null response shows the section but reveals no rows.
                    viewModel.permissionActivationResponse?.permissions?.forEach {
                        when (it.code) {
                            "M_TOPUP" -> findViewById<RelativeLayout>(ViewIds.layoutTopUp).visibility =
                                View.VISIBLE
                            "M_STV"-> findViewById<RelativeLayout>(ViewIds.layoutStv).visibility =
                                View.VISIBLE
                            "M_CHNG_PRE_PACK" -> findViewById<RelativeLayout>(ViewIds.layoutChangeMainPack).visibility =
                                View.VISIBLE
                        }
                    }
                }

            }



            // Applied after the service-state branch, so NDID overrides the image, the header and
            // the home button text in every state.
            if (viewModel.isNdid()) {
                findViewById<ImageView>(ViewIds.imgResult).setImageResource(R.drawable.ic_success_airnet)
                findViewById<DtacFontTextView>(ViewIds.tvResultHeader).apply {
                    text = getString(R.string.esim_ndid_4g)
                    setTextColor(ResourcesCompat.getColor(this@ESimPrepaidSuccessFragment.resources,R.color.colorReceiptHeaderFront,null))
                }

                findViewById<DtacFontTextView>(ViewIds.tvGoHome).text =
                    getString(R.string.gsn_back_to_main_menu)
            }
        }
    }

    private fun resetSession() {
        // Clears the flow first and then the data.
        viewModel.resetFlow()
        viewModel.resetData()
    }

    private fun initView() {
        // Visibility is decided before the listeners below are attached.
        checkCondition()
        requireView().apply {

            findViewById<LinearLayoutCompat>(ViewIds.btnGoHome).also{ btnGoHome ->
                SafeClick.setOnClick(btnGoHome) {
                    resetSession()
                    requireActivity().finish()
                }
            }

            findViewById<LinearLayoutCompat>(ViewIds.btnPrintReceipt).also { receipt ->
                SafeClick.setOnClick(receipt) {
                    // The result arrives asynchronously through receiptLiveData, which
                    // observeViewModel handles.
                    viewModel.printReceipt()
                }
            }

            // Read once at setup and captured by all three row listeners; later changes in
            // viewModel are not seen.
            val phoneNumber = getPhoneNumber()
            findViewById<RelativeLayout>(ViewIds.layoutTopUp).apply {
                setOnClickListener {
                    val intent = TopUpIntentFactory().createTopUpIntent(esimActivity)
                    intent.putExtra("EXTRA_PHONE_NUMBER", phoneNumber)
                    // Starts the new screen, then resets the session and finishes so that the eSIM
                    // activity does not stay on the back stack.
                    startActivity(intent)
                    resetSession()
                    requireActivity().finish()
                }
            }
            findViewById<RelativeLayout>(ViewIds.layoutStv).apply {
                setOnClickListener {
                    val intent = StvIntentFactory().createStvIntent(esimActivity)
                    intent.putExtra("EXTRA_PHONE_NUMBER", phoneNumber)
                    startActivity(intent)
                    resetSession()
                    requireActivity().finish()
                }
            }
            findViewById<RelativeLayout>(ViewIds.layoutChangeMainPack).apply {
                setOnClickListener {
                    val intent = Intent(this@ESimPrepaidSuccessFragment.context, ChangeMainPackActivity::class.java)
                    intent.putExtra("EXTRA_SUBSCRIBER_NUMBER", phoneNumber)
                    // A missing identity number is sent as an empty string, while the identity
                    // type may be sent as null.
                    intent.putExtra("EXTRA_ID_CARD_NUMBER", viewModel.cardCollection?.identityNumber ?: "")
                    intent.putExtra("EXTRA_ID_TYPE", viewModel.cardCollection?.identityType)
                    intent.putExtra("EXTRA_FROM_PREPAID", true)
                    startActivity(intent)
                    resetSession()
                    requireActivity().finish()
                }
            }
        }
    }

    private fun getPhoneNumber() = viewModel.phoneNumber

    private fun observeViewModel() {
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed. Only content
        // returned by getContentIfNotHandled is acted on.
        viewModel.receiptLiveData.observe(viewLifecycleOwner, { resource ->
            resource?.getContentIfNotHandled()?.let { content ->
                when (content.status) {
                    StatusResource.SUCCESS -> {
                        hideLoading()
                        content.data?.let { data ->
                            receiptFile = Utils().createFile(requireActivity(), "receipt.pdf", data)
                            // Opens the file that was just written. A SUCCESS with null data only
                            // hides the loader.
                            esimActivity.openPdf(receiptFile!!)
                        }
                    }
                    // Every status other than LOADING and SUCCESS just hides the loader.
                    StatusResource.LOADING -> showLoading()
                    else -> hideLoading()
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Makes sure the loader is hidden on each resume, for example after coming back from the
        // PDF viewer.
        loader?.hide()
    }
}
