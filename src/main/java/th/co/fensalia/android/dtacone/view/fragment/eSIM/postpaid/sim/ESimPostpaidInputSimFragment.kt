/*
 * Lets the user type a SIM code for an eSIM postpaid sign-up, sends it to the activity-wide
 * ESimPostpaidViewModel, and reacts to what that view model publishes. Views are bound in
 * onCreateView and wired in onActivityCreated. onStart then registers view-scoped observers once
 * per view. One observer navigates to an identity step, one asks the user to confirm a SIM stock
 * result, one shows errors and one toggles the loading UI. The scan fragment shares the same view
 * model, and the switch-mode button makes each fragment replace the other.
 */
package th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.sim

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.livedata.EventObserver
import th.co.fensalia.android.dtacone.view.activity.eSIM.ESimActivity
import th.co.fensalia.android.dtacone.viewmodel.esim.ESimPostpaidPackagesViewModel
import th.co.fensalia.android.dtacone.viewmodel.esim.ESimPostpaidViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import unnamed.BaseFragment
import unnamed.ConfirmDialog
import unnamed.DependencyInjector
import unnamed.ESimNavigator
import unnamed.ESimPostpaidPackagesViewModelFactory
import unnamed.PhoneNumberFormatter
import unnamed.PostpaidRegisterFormFragment
import unnamed.PriceValidator

class ESimPostpaidInputSimFragment : BaseFragment() {
    /**
     * Valid only while the fragment is attached to an ESimActivity; the cast throws when it is
     * detached or hosted by another activity.
     */
    private val esimActivity: ESimActivity
        get() = activity as ESimActivity

    /**
     * Read through the activity on every access, so this fragment and the scan fragment use the
     * same view model instance and its state survives switching between them.
     */
    private val eSimPostpaidViewModel: ESimPostpaidViewModel
        get() = esimActivity.eSimPostpaidViewModel

    /**
     * Must be assigned before onActivityCreated, where setupViewModels reads it; reading an
     * unassigned lateinit throws.
     */
    @Inject
    lateinit var eSimPostpaidPackagesViewModelFactory: ESimPostpaidPackagesViewModelFactory
    lateinit var eSimPostpaidPackagesViewModel: ESimPostpaidPackagesViewModel
    private lateinit var etInputSim: DtacClearableEditText
    private lateinit var tvSwitchImeiMode: DtacFontTextView
    private lateinit var btnSwitchMode: DtacFontButton
    private lateinit var btnNext: DtacFontButton
    /**
     * Guards onStart, which can run many times for one view, against registering the same
     * observers twice. It is cleared in onDestroyView so that a recreated view gets fresh
     * observers.
     */
    private var observersAdded = false

    companion object {

        @JvmStatic
        fun newInstance() = ESimPostpaidInputSimFragment().apply {
            arguments = Bundle()
        }
    }

    override fun getScreenName(): String {
        return ESimPostpaidInputSimFragment::class.java.name
    }

    /**
     * Runs after onCreateView, so the lateinit views that bindViews set are ready for setupViews.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupViewModels()
        setupViews()
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Hands this fragment to the navigator from the activity's dependency graph as soon as it
        // is attached, before onActivityCreated reads the injected factory.
        DependencyInjector.get(activity, ESimNavigator::class.java).showPostpaidInputSim(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onStart() {
        super.onStart()
        if (observersAdded) return
        observersAdded = true

        val model = eSimPostpaidViewModel

        // EventObserver delivers each event once, so a value redelivered after a configuration
        // change does not push the identity screen a second time. The new fragment goes on the
        // back stack under the event's tag.
        model.navigateTakeIdentityLiveData.observe(
                viewLifecycleOwner,
                EventObserver { event ->
                    esimActivity.replaceFragmentWithBackStack(event.createFragment(), event.tag)
                })

        // Only a SUCCESS wrapper with non-null data opens the dialog; a null wrapper, any other
        // status or missing data is dropped without feedback.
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

        // Uses the same filter as the confirm dialog: the error dialog appears only for a SUCCESS
        // wrapper that carries data.
        model.showErrorMessageLiveData.observe(
            viewLifecycleOwner,
            Observer { resource ->
                resource?.original?.let { original ->
                    if (original.status == StatusResource.SUCCESS) {
                        original.data?.let {
                            buildErrorDialog(requireContext(), it, null).show()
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

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_esim_postpaid_input_sim, container, false)
        bindViews(view)
        return view
    }

    private fun bindViews(view: View) {
        etInputSim = view.findViewById(R.id.edt_phone_number)
        tvSwitchImeiMode = view.findViewById(R.id.tvSwitchImeiMode)
        btnSwitchMode = view.findViewById(R.id.btnSwitchMode)
        btnNext = view.findViewById(R.id.btn_request_otp)
    }

    /**
     * The provider is scoped to this fragment, not to the activity, so each new instance of this
     * fragment gets its own packages view model. activity?.run only skips the setup when the
     * fragment is detached.
     */
    private fun setupViewModels() {
        activity?.run {
            eSimPostpaidPackagesViewModel =
                ViewModelProvider(this@ESimPostpaidInputSimFragment, eSimPostpaidPackagesViewModelFactory)
                    .get(ESimPostpaidPackagesViewModel::class.java)
        }
    }

    private fun setupViews() {
        etInputSim.setHint(getString(R.string.esim_postpaid_label_sim))
        tvSwitchImeiMode.text = getString(R.string.esim_postpaid_button_label_switch_scan_sim)
        btnSwitchMode.setOnClickListener {
            esimActivity.replaceFragment(ESimPostpaidScanSimFragment.newInstance())
        }
        btnNext.setText(R.string.esim_postpaid_button_label_next)
        // The raw text is validated first. If validation throws ValidatedRuleException, the view
        // model is never called and the rule's message resource is shown instead. The view model
        // receives the formatted text, not the raw input.
        btnNext.setOnClickListener {
            try {
                val input = etInputSim.text.toString()

                PriceValidator().validate(
                    input
                )

                eSimPostpaidViewModel.validateSimBarcode(
                    PhoneNumberFormatter.format(
                        input
                    )
                )

            } catch (e: ValidatedRuleException) {
                showMessageRes(e.resId)
            }
        }
    }

    /**
     * Any other status, including null, leaves the UI unchanged.
     */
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
     * The sub-message shows the current device time, formatted with the default locale as
     * day-month-year and 24-hour time, followed by the code the view model returned.
     */
    private fun showSimStockDialog(dataStr: String) {
        val date = SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault()).format(Date())
        ConfirmDialog.newInstance(
            message = getString(R.string.postpaid_esim_dialog_message_simstock),
            subMessage = "วันที่ $date\ncode: $dataStr",
            positiveText = getString(R.string.yes),
            negativeText = getString(R.string.no)
        ).apply {
            // Yes opens the registration form on the back stack with no tag. No only closes the
            // dialog and leaves the typed input for another try.
            setListener(object : ConfirmDialog.ConfirmListener {
                override fun onPositiveClick() {
                    esimActivity.replaceFragmentWithBackStack(
                        PostpaidRegisterFormFragment.newInstance(),
                        null
                    )
                }

                override fun onNegativeClick() {}
            })
        }.also { dialog ->
            fragmentManager?.run {
                // Flushes queued transactions so the dialog is added after any pending fragment
                // change. When fragmentManager is null the dialog is not shown.
                executePendingTransactions()
                dialog.show(this, null)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        observersAdded = false
    }
}
