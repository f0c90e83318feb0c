/*
 * Lets the user type an IMEI during postpaid registration, checks that it is not blank, and hands
 * it to the registration view model for validation. Setup runs in lifecycle order: onAttach
 * injects the factory, onCreate builds the packages view model from it, onCreateView binds the
 * views, onViewCreated subscribes to both view models, and onActivityCreated wires the buttons.
 * Successful sim barcode results from the registration view model are passed to the packages view
 * model. Error payloads from either view model open an ErrorDialog, and navigation events from
 * either view model replace this screen with a back-stack entry.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.from

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.livedata.EventObserver
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.MrtrPostpaidValidateSimBarcodeResponse
import th.co.fensalia.android.dtacone.view.activity.mrtr_postpaid_registration.MrtrPostpaidRegistrationActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.scan.MrtrPostpaidScanIMEIFragment
import th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration.MrtrPostpaidPackagesViewModel
import th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration.MrtrPostpaidRegistrationViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacEditTextColor
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import unnamed.MrtrPostpaidRegistrationView
import unnamed.BaseFragment
import unnamed.DependencyInjector
import unnamed.ErrorDialog
import unnamed.FragmentInjectable
import unnamed.MrtrPostpaidPackagesViewModelFactory
import unnamed.NonBlankStringValidator
import androidx.lifecycle.ViewModelProviders

class MrtrPostpaidInputIMEIFragment : BaseFragment() {

    override fun getScreenName(): String = "Postpaid Regis : Input imei"

    lateinit var viewModelPackages: MrtrPostpaidPackagesViewModel

    @Inject
    lateinit var factoryViewModelPackages: MrtrPostpaidPackagesViewModelFactory

    /**
     * The cast throws if the fragment is detached or hosted by any activity other than
     * MrtrPostpaidRegistrationActivity.
     */
    val registrationActivity get() = activity as MrtrPostpaidRegistrationActivity

    /**
     * Read through the activity on each access rather than cached, so it follows the activity's
     * current view model.
     */
    val registrationViewModel: MrtrPostpaidRegistrationViewModel get() = registrationActivity.viewModel

    companion object {

        /**
         * The Bundle is left empty, and nothing in this fragment reads arguments.
         */
        fun newInstance() = MrtrPostpaidInputIMEIFragment().apply {
            arguments = Bundle()
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // This must run before onCreate, which reads the injected factoryViewModelPackages; using
        // the factory before injection throws UninitializedPropertyAccessException.
        val injector = DependencyInjector.getComponent(activity, MrtrPostpaidRegistrationView::class.java)
        injector.showInputImeiFragment(this)
    }

    lateinit var etInputImei: DtacEditTextColor

    lateinit var tvSwitchImeiMode: DtacFontTextView

    lateinit var btnSwitchMode: DtacFontButton

    lateinit var btnNext: RelativeLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            // Scoped to the host activity, so every fragment of that activity sees the same
            // packages view model. onViewCreated relies on this having run, because viewModelPackages
            // stays uninitialized when activity is null.
            viewModelPackages = ViewModelProviders.of(it, factoryViewModelPackages).get(MrtrPostpaidPackagesViewModel::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_mrtr_postpaid_input_imei, container, false)
        bindViews(view)
        return view
    }

    fun bindViews(view: View) {
        // These lateinit views are used by setupClickListeners and onNextClick, so neither may run
        // before bindViews.
        etInputImei = view.findViewById(R.id.etInputImei)
        tvSwitchImeiMode = view.findViewById(R.id.tvSwitchImeiMode)
        btnSwitchMode = view.findViewById(R.id.btnSwitchMode)
        btnNext = view.findViewById(R.id.btnNext)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs after onCreateView, so the views that setupClickListeners touches are already
        // bound.
        setupClickListeners()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are tied to viewLifecycleOwner, so onCreateView must have produced a view
        // before onViewCreated runs.
        with(registrationViewModel) {
            // Navigation from both view models goes through replaceFragmentWithBackStack, so
            // pressing back returns to this IMEI screen.
            getNavigationEvent().observe(viewLifecycleOwner, EventObserver { event ->
                registrationActivity
                    .replaceFragmentWithBackStack(event.createFragment(), event.tag)
            })
            getValidateSimBarcodeResult().observe(viewLifecycleOwner) { onSimBarcodeValidated(it) }
            getServerError().observe(viewLifecycleOwner) { onValidationErrors(it) }
            // Loading status from both view models goes to the same handleStatus, so either source
            // can drive the fragment's loading state.
            getLoadingStatus().observe(viewLifecycleOwner) { handleStatus(it) }
        }
        viewModelPackages.apply {
            getFragmentNavigationEvent().observe(viewLifecycleOwner, EventObserver { event ->
                registrationActivity
                    .replaceFragmentWithBackStack(event.createFragment(), event.tag)
            })
            getPackageServerError().observe(viewLifecycleOwner) { onPackageErrors(it) }
            getLoadingStatus().observe(viewLifecycleOwner) { handleStatus(it) }
        }
    }

    /************************************ VALIDATE SIM ******************************************/

    private fun onSimBarcodeValidated(resource: Resource<MrtrPostpaidValidateSimBarcodeResponse>?) {
        // Only content whose status is SUCCESS and whose data is non-null is forwarded; a null
        // resource, a null payload or any other status is ignored.
        val content = resource?.getContentIfNotHandled()
        if (content?.status == StatusResource.SUCCESS) {
            content.data?.let {
                // This is the only link from the registration flow into the packages view model.
                viewModelPackages.setSimBarcodeResponse(it)
            }
        }
    }

    private fun onPackageErrors(resource: Resource<ErrorCollection>?) {
        val content = resource?.getContentIfNotHandled()
        // The check requires the error payload itself to arrive with SUCCESS status; any other
        // status shows nothing.
        if (content?.status == StatusResource.SUCCESS) {
            content.data?.let {
                this.showErrorDialog(it)
            }
        }
    }

    private fun onValidationErrors(resource: Resource<ErrorCollection>?) {
        val content = resource?.getContentIfNotHandled()
        // Uses the same rule as onPackageErrors, but the payload comes from the registration view
        // model's server error stream.
        if (content?.status == StatusResource.SUCCESS) {
            content.data?.let {
                this.showErrorDialog(it)
            }
        }
    }

    // ------------------------------------STATUS-------------------------------------------------
    fun handleStatus(status: StatusResource?) {
        // Null and any status other than the two listed fall into the empty branch and change
        // nothing.
        when (status) {
            StatusResource.LOADING -> this.onDismiss()
            StatusResource.DISMISS -> this.onAction()
            else -> {
            }
        }
    }

    // ------------------------------------CLICK LISTENER-------------------------------------------
    fun setupClickListeners() = with(tvSwitchImeiMode) {
        // getString is resolved on the fragment, because the TextView receiver has no such method.
        // The label is reset on every call.
        text = getString(R.string.spt_postpaid_imei_tv_scanmode)
        btnSwitchMode.setOnClickListener { onSwitchModeClick(it) }
        btnNext.setOnClickListener { onNextClick(it) }
    }

    // ------------------------------------UI ACTIONS------------------------------------

    private fun onSwitchModeClick(view: View) = registrationActivity.replaceFragment(MrtrPostpaidScanIMEIFragment.newInstance())

    private fun onNextClick(view: View) {
        try {
            // The text is taken as typed, with no trimming. If validate throws
            // ValidatedRuleException, neither setImei nor validateImei runs, and the message for
            // the exception's resId is shown instead.
            etInputImei.text.toString().also {
                NonBlankStringValidator().validate(it)
                // The IMEI is stored first and validation is requested afterward; the result
                // returns through the observers set up in onViewCreated.
                registrationViewModel.setImei(it)
                registrationViewModel.validateImei(it)
            }
        } catch (e: ValidatedRuleException) {
            showMessageRes(e.resId)
        }
    }

    // ------------------------------------DIALOG ERROR Service-------------------------------------
    fun showErrorDialog(errorCollection: ErrorCollection) {
        // The dialog is created before the try block, so it exists and is still shown if filling
        // it in fails partway.
        val dialog = ErrorDialog(activity, null)
        try {
            with(errorCollection) {
                dialog.setDescription(desc)
                dialog.setCode(code)
                // desc and code are set without a check, while the three optional fields are set
                // only when non-null and otherwise keep the dialog's defaults.
                responseDateTime?.let { dialog.setResponseDateTime(responseDateTime) }
                additionalInfo?.let { dialog.setAdditionalInfo(additionalInfo) }
                systemMessage?.let { dialog.setSystemMessage(systemMessage) }
            }
        } catch (e: Exception) {
            val message = "ServerErrorException class cast error : ${e.message}"
        }
        // This runs whether or not populating the dialog threw, so the user always sees a dialog,
        // even one only partly filled.
        dialog.show()
    }
}
