/*
 * Lets the user type a SIM number by hand during postpaid registration, check it locally, and send
 * it to the barcode view model for validation. A successful validation goes straight to package
 * loading. A SIM stock response opens a confirm dialog that either opens IMEI scanning or loads
 * packages. Navigation events from both view models replace fragments in the host activity. The
 * setup order matters: onAttach injects the factories, onCreate builds the view models,
 * onCreateView binds the views, onActivityCreated wires them, and onStart subscribes to the
 * LiveData streams.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.from

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.livedata.EventObserver
import th.co.fensalia.android.dtacone.model.livedata.FragmentNavEvent
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.MrtrPostpaidValidateSimBarcodeResponse
import th.co.fensalia.android.dtacone.view.activity.mrtr_postpaid_registration.MrtrPostpaidRegistrationActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.scan.MrtrPostpaidScanIMEIFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.scan.MrtrPostpaidScanSimFragment
import th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration.MrtrPostpaidPackagesViewModel
import th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration.MrtrPostpaidRegistrationViewModel
import th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration.MrtrPostpaidValidateBarcodeViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import unnamed.BaseFragment
import unnamed.ConfirmDialog
import unnamed.ErrorDialog
import unnamed.Injector
import unnamed.MrtrPostpaidPackagesViewModelFactory
import unnamed.MrtrPostpaidRegistrationView
import unnamed.MrtrPostpaidValidateBarcodeViewModelFactory
import unnamed.PhoneNumberFormatter
import unnamed.PriceValidator
import androidx.lifecycle.ViewModelProviders

class MrtrPostpaidInputSimFragment : BaseFragment() {

    /**
     * Filled by the injector in onAttach, so it is ready before onCreate uses it to build the view
     * model.
     */
    @Inject
    lateinit var factoryViewModelPackages: MrtrPostpaidPackagesViewModelFactory
    @Inject
    lateinit var factory: MrtrPostpaidValidateBarcodeViewModelFactory

    /**
     * Obtained in onCreate through ViewModelProviders.of(activity), so it is scoped to the host
     * activity and shared with any other fragment that requests it the same way.
     */
    lateinit var viewModelPackages: MrtrPostpaidPackagesViewModel
    lateinit var mrtrPostpaidValidateBarcodeViewModel: MrtrPostpaidValidateBarcodeViewModel

    /**
     * Bound in findViews from onCreateView; reading these before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var etInputSim: DtacClearableEditText
    lateinit var tvSwitchImeiMode: DtacFontTextView
    lateinit var btnSwitchMode: DtacFontButton
    lateinit var btnNext: DtacFontButton

    companion object {
        /**
         * Takes no parameters and sets an empty arguments bundle, so every instance starts the
         * same.
         */
        fun newInstance(): MrtrPostpaidInputSimFragment {

            val fragment = MrtrPostpaidInputSimFragment()
            fragment.arguments = Bundle()

            return fragment
        }
    }

    /**
     * Acts only when getContentIfNotHandled yields a resource whose status is SUCCESS and whose
     * data is non-null; anything else is ignored.
     */
    private val onErrorResponse: (Resource<ErrorCollection>?) -> Unit = {
        it?.getContentIfNotHandled()?.let {
            if (it.status == StatusResource.SUCCESS) {
                it.data?.let {
                    showErrorDialog(it)
                }//end let
            }//end if

        }//end let
    }

    private val onStatusChanged: (StatusResource?) -> Unit = {
        handleStatus(it)
    }

    /**
     * Hands the validated SIM response directly to the packages view model, so a successful
     * validation starts package loading with no further user step.
     */
    private val onSimValidated: (Resource<MrtrPostpaidValidateSimBarcodeResponse>?) -> Unit = {
        it?.getContentIfNotHandled()?.let {
            if (it.status == StatusResource.SUCCESS) {
                it.data?.let {
                    viewModelPackages.loadPackages(it)
                }
            }
        }
    }

    /**
     * The string payload becomes the device code printed in the stock dialog's sub-message.
     */
    private val onSimStockResponse: (Resource<String>?) -> Unit = {
        it?.getContentIfNotHandled()?.let {
            if (it.status == StatusResource.SUCCESS) {
                it.data?.let {
                    showSimStockDialog(it)
                }
            }
        }
    }

    private val onPackagesErrorResponse: (Resource<ErrorCollection>?) -> Unit = {
        it?.getContentIfNotHandled()?.let {
            if (it.status == StatusResource.SUCCESS) {
                it.data?.let {
                    showErrorDialog(it)
                }//end let
            }//end if
        }//end let
    }

    private val onPackagesStatusChanged: (StatusResource?) -> Unit = {
        handleStatus(it)
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it stops receiving updates when the
     * fragment's view is destroyed.
     */
    override fun onStart() {
        super.onStart()

        // Navigation events push the fragment that the event creates onto the activity's back
        // stack, using the event's tag.
        mrtrPostpaidValidateBarcodeViewModel.getNavigationEvent().observe(
                viewLifecycleOwner,
                EventObserver { event: FragmentNavEvent ->
                    registrationActivity.replaceFragmentWithBackStack(event.createFragment(), event.tag)
                })

        mrtrPostpaidValidateBarcodeViewModel.getValidateSimBarcodeResponse().observe(viewLifecycleOwner) { onSimValidated(it) }

        mrtrPostpaidValidateBarcodeViewModel.getSimStockResponse().observe(viewLifecycleOwner) { onSimStockResponse(it) }

        mrtrPostpaidValidateBarcodeViewModel.getErrorResponse().observe(viewLifecycleOwner) { onErrorResponse(it) }

        mrtrPostpaidValidateBarcodeViewModel.getStatus().observe(viewLifecycleOwner) { onStatusChanged(it) }

        // The packages view model drives its own navigation, errors and status through the same
        // handlers as the barcode view model.
        viewModelPackages.getPackagesNavigationEvent().observe(
                viewLifecycleOwner,
                EventObserver { event: FragmentNavEvent ->
                    registrationActivity.replaceFragmentWithBackStack(event.createFragment(), event.tag)
                })

        viewModelPackages.getPackagesErrorResponse().observe(viewLifecycleOwner) { onPackagesErrorResponse(it) }

        viewModelPackages.getPackagesStatus().observe(viewLifecycleOwner) { onPackagesStatusChanged(it) }
    }

    /**
     * The description and code are always set, and the optional fields are set only when non-null.
     * The dialog is shown even if one of the setters throws, because the catch only swallows the
     * exception.
     */
    fun showErrorDialog(it: ErrorCollection) {
        val errorDialog = ErrorDialog(requireActivity(), null)
        try {
            errorDialog.setDesc(it.desc)
            errorDialog.setCode(it.code)
            if (it.responseDateTime != null) {
                errorDialog.setResponseDateTime(it.responseDateTime)
            }
            if (it.additionalInfo != null) {
                errorDialog.setAdditionalInfo(it.additionalInfo)
            }
            if (it.systemMessage != null) {
                errorDialog.setSystemMessage(it.systemMessage)
            }
        } catch (e: Exception) {
            val message = "ServerErrorException class cast error : ${e.message}"
        }
        errorDialog.show()
    }

    fun showSimStockDialog(deviceCode: String) {

        // The timestamp uses the device's default locale and time zone, formatted as
        // day-month-year and 24-hour time.
        val date = Date()
        val dateFormat = SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault())
        val dateText = dateFormat.format(date)

        // Title and single-button flag keep the dialog's defaults
        val dialog = ConfirmDialog.newInstance(
                message = getString(2131887213),
                subMessage = "วันที่ "
                        .plus(dateText)
                        .plus("\n")
                        .plus("code: ")
                        .plus(deviceCode),
                positiveText = getString(R.string.mrtr_prepaid_register_sim_ei_sim_stock_dialog_confirm_button),
                negativeText = getString(R.string.mrtr_prepaid_register_sim_ei_sim_stock_dialog_cancel_button)
        )

        // Positive click reads the stored SIM barcode response. If that response is null, nothing
        // happens. Otherwise it opens IMEI scanning when the registration view model requires it,
        // or loads packages for that response.
        dialog.setListener(object : ConfirmDialog.ConfirmListener {
            override fun onPositiveClick() {
                val simCode = mrtrPostpaidValidateBarcodeViewModel.getSimBarcodeResponse()
                simCode?.let {
                    if (registrationViewModel.isImeiScanRequired()) {
                        openImeiScan()
                    } else {
                        viewModelPackages.loadPackages(it)
                    }
                }
            }

            override fun onNegativeClick() {}
        })

        // When the fragment has no fragment manager, for example after it is detached, the dialog
        // is never shown.
        val fragmentManager = this.fragmentManager
        fragmentManager?.run {
            beginTransaction()
            dialog.show(this, null)
        }

    }

    /**
     * Runs after onCreateView, so the lateinit views are already bound when setupViews touches
     * them.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setupViews()
    }

    /**
     * Injects the fields through the registration component; this has to happen before onCreate
     * reads the factories.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        Injector.getComponent(activity, MrtrPostpaidRegistrationView::class.java).showInputSimFragment(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // Both view models come from the activity's store, so they outlive this fragment and keep
        // SIM state across fragment replacements.
        val activity = requireActivity()
        activity?.run {
            viewModelPackages = ViewModelProviders.of(this, factoryViewModelPackages)
                    .get(MrtrPostpaidPackagesViewModel::class.java)

            mrtrPostpaidValidateBarcodeViewModel = ViewModelProviders.of(this, factory)
                    .get(MrtrPostpaidValidateBarcodeViewModel::class.java)
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_mrtr_postpaid_input_sim, container, false)
        findViews(view)
        return view
    }

    /**
     * The SIM input and the next button reuse the layout ids edt_phone_number and btn_request_otp.
     */
    fun findViews(view: View) {
        etInputSim = view.findViewById(R.id.edt_phone_number)
        tvSwitchImeiMode = view.findViewById(R.id.tvSwitchImeiMode)
        btnSwitchMode = view.findViewById(R.id.btnSwitchMode)
        btnNext = view.findViewById(R.id.btn_request_otp)
    }

    /**
     * The cast throws ClassCastException if this fragment is hosted by any other activity.
     */
    val registrationActivity: MrtrPostpaidRegistrationActivity
        get() {
            return requireActivity() as MrtrPostpaidRegistrationActivity
        }

    /**
     * Reads the activity's own view model, which decides whether an IMEI scan is required.
     */
    val registrationViewModel: MrtrPostpaidRegistrationViewModel
        get() {
            return registrationActivity.viewModel
        }

    /**
     * Adds the scan screen to the back stack with a null tag, so back returns here.
     */
    fun openImeiScan() {
        registrationActivity.replaceFragmentWithBackStack(MrtrPostpaidScanIMEIFragment.newInstance(), null)
    }

    /**
     * LOADING calls onDismiss and DISMISS calls onAction; all other statuses, including null,
     * leave the screen unchanged.
     */
    fun handleStatus(status: StatusResource?) {
        when (status) {
            StatusResource.LOADING -> {
                onDismiss()
            }
            StatusResource.DISMISS -> {
                onAction()
            }
            else -> {
            }
        }
    }

    fun setupViews() {
        etInputSim.setHint(getString(R.string.mrtr_prepaid_register_sim_et_sim))
        tvSwitchImeiMode.text = getString(R.string.mrtr_prepaid_register_sim_tv_switch_mac_ads)
        // The switch button leads to camera scanning; the next button runs local validation before
        // any request is made.
        btnSwitchMode.setOnClickListener { onSwitchModeClick(it) }
        btnNext.setText(R.string.mrtr_prepaid_register_sim_btn_next)
        btnNext.setOnClickListener { onNextClick(it) }
    }

    /**
     * Uses replaceFragment rather than the back-stack variant used for the other screens.
     */
    private fun onSwitchModeClick(view: View) {
        registrationActivity.replaceFragment(MrtrPostpaidScanSimFragment.newInstance())
    }

    /**
     * The raw text is validated first. Only if it passes is it formatted by PhoneNumberFormatter
     * and sent for validation. A ValidatedRuleException shows its message resource and sends no
     * request.
     */
    private fun onNextClick(view: View) {
        try {
            val simText = etInputSim.text.toString()
            PriceValidator().validate(simText)
            mrtrPostpaidValidateBarcodeViewModel.validateSimBarcode(PhoneNumberFormatter.format(simText))
        } catch (e: ValidatedRuleException) {
            showMessageRes(e.resId)
        }

    }

    /**
     * Fixed label that identifies this screen to BaseFragment.
     */
    override fun getScreenName(): String {
        return "Postpaid Regis : MRTR_POSTPAID_INPUT_SIM"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
