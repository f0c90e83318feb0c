/*
 * A screen in the postpaid eSIM flow for typing a device IMEI by hand, with a button that swaps it
 * for the scanning screen. Next checks that the text is not blank, stores it in the activity's
 * ESimPostpaidViewModel and asks that model to call the hardware-number API. A successful packages
 * result is handed to a second, activity-scoped ESimPostpaidPackagesViewModel. Both models' error
 * payloads open an ErrorDialog, both drive the loading spinner, and both can push navigation
 * events. onCreateView binds the widgets and onCreate creates the packages model, and both must
 * finish before onActivityCreated wires the listeners and observers.
 */
package th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.imei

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
import th.co.fensalia.android.dtacone.model.livedata.FragmentNavEvent
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.MrtrPostpaidValidateSimBarcodeResponse
import th.co.fensalia.android.dtacone.view.activity.eSIM.ESimActivity
import th.co.fensalia.android.dtacone.viewmodel.esim.ESimPostpaidPackagesViewModel
import th.co.fensalia.android.dtacone.viewmodel.esim.ESimPostpaidViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacEditTextColor
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import unnamed.BaseFragment
import unnamed.ErrorDialog
import unnamed.ESimNavigator
import unnamed.ESimPostpaidPackagesViewModelFactory
import unnamed.Injector
import unnamed.NonBlankStringValidator2
import androidx.lifecycle.ViewModelProvider

class ESimPostpaidInputIMEIFragment : BaseFragment() {
    /**
     * Casts on every access, so it throws when the fragment is detached or hosted by another
     * activity type.
     */
    private val eSimActivity: ESimActivity
        get() = activity as ESimActivity

    /**
     * Not stored here: every access reads the activity's property, so this screen shares that
     * instance with the activity.
     */
    private val eSimViewModel : ESimPostpaidViewModel
        get() = eSimActivity.eSimPostpaidViewModel

    companion object {
        fun newInstance() : ESimPostpaidInputIMEIFragment {
            val fragment = ESimPostpaidInputIMEIFragment().apply {
                val args = Bundle()
                arguments = args
            }
            return fragment
        }
    }

    /**
     * These lateinit widgets are set in bindViews from onCreateView; touching them earlier throws.
     */
    private lateinit var etInputImei : DtacEditTextColor
    private lateinit var tvSwitchImeiMode : DtacFontTextView
    private lateinit var btnSwitchMode : DtacFontButton
    private lateinit var btnNext : RelativeLayout

    @Inject
    lateinit var eSimPostpaidPackagesViewModelFactory: ESimPostpaidPackagesViewModelFactory
    /**
     * Assigned in onCreate only when an activity is present; observeViewModels and
     * onPackagesLoaded depend on it.
     */
    private lateinit var eSimPostpaidPackagesViewModel: ESimPostpaidPackagesViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_e_sim_postpaid_input_imei, container, false)
        bindViews(view)
        return view
    }

    private fun setupViews() {
        tvSwitchImeiMode.text = getString(R.string.switch_imei_no)
        btnSwitchMode.setOnClickListener { onScanClicked(it) }
        btnNext.setOnClickListener { onNextClicked(it) }
    }

    private fun onScanClicked(view: View) {
        // Uses replaceFragment, not the back-stack variant that the navigation observers use.
        eSimActivity.replaceFragment(ESimPostpaidScanIMEIFragment.newInstance())
    }

    private fun onNextClicked(view: View) {
        try {
            // The raw text is used untrimmed, both for validation and for the values sent on.
            val tempEtInputImei = etInputImei.text.toString()
            // Throws ValidatedRuleException for blank input, which skips the two view model calls
            // below.
            NonBlankStringValidator2().validate(tempEtInputImei)
            // The IMEI is stored before the API call is made with the same string.
            eSimViewModel.setNontelcoValue(tempEtInputImei)
            eSimViewModel.callHardwareNumberApi(tempEtInputImei)
        } catch (e: ValidatedRuleException) {
            showMessageRes(e.resId)
        }
    }

    private fun onPackagesLoaded(resource: Resource<*>?) {
        // Only a SUCCESS result with non-null data reaches the packages view model; data of
        // another type makes the cast throw.
        resource?.nested?.let { nestedResource ->
            if (nestedResource.status == StatusResource.SUCCESS) {
                (nestedResource.data as MrtrPostpaidValidateSimBarcodeResponse?)?.let {
                    eSimPostpaidPackagesViewModel.setValidateResponse(it)
                }
            }
        }
    }

    private fun onValidationErrorLoaded(resource: Resource<*>?) {
        // Error details arrive as the data of a SUCCESS nested resource, so other statuses show
        // nothing.
        resource?.nested?.let { nestedResource ->
            if (nestedResource.status === StatusResource.SUCCESS) {
                val errorCollection = nestedResource.data as ErrorCollection?
                if (errorCollection != null) {
                    showErrorCollection(errorCollection)
                }
            }
        }
    }

    private fun onPackagesStatusChanged(status: StatusResource?) {
        when (status) {
            else -> handleStatus(status)
        }
    }

    /**
     * Does the same for the packages view model's error channel.
     */
    private fun onPackagesErrorLoaded(resource: Resource<*>?) {
        resource?.nested?.let { nestedResource ->
            if (nestedResource.status === StatusResource.SUCCESS) {
                val errorCollection = nestedResource.data as ErrorCollection?
                if (errorCollection != null) {
                    showErrorCollection(errorCollection)
                }
            }
        }
    }


    private fun observeViewModels() {
        // Both view models can emit navigation events, and each one pushes the event's fragment
        // onto the back stack under its tag.
        eSimViewModel.navigateNextDataOf.observe(viewLifecycleOwner, EventObserver { navEvent: FragmentNavEvent ->
            eSimActivity.replaceFragmentWithBackStack(
                    navEvent.createFragment(),
                    navEvent.tag
            )
        })
        eSimViewModel.navigateToPackagesLiveData.observe(viewLifecycleOwner, { packagesResource -> onPackagesLoaded(packagesResource) })
        eSimViewModel.showErrorMessageLiveData.observe(viewLifecycleOwner, { resource ->
            onValidationErrorLoaded(resource)
        })
        eSimViewModel.statusLiveData.observe(viewLifecycleOwner, { status ->
            onStatusChanged(status)
        })

        eSimPostpaidPackagesViewModel.navigateLiveData.observe(viewLifecycleOwner, EventObserver { navEvent: FragmentNavEvent ->
            eSimActivity.replaceFragmentWithBackStack(
                    navEvent.createFragment(),
                    navEvent.tag
            )
        })
        eSimPostpaidPackagesViewModel.packagesErrorLiveData.observe(viewLifecycleOwner, { resource ->
            onPackagesErrorLoaded(resource)
        })
        eSimPostpaidPackagesViewModel.statusLiveData.observe(viewLifecycleOwner, { status ->
            onPackagesStatusChanged(status)
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getScreenName(): String {
        // Reports the class's fully qualified name as the screen name.
        return ESimPostpaidInputIMEIFragment::class.java.name
    }

    private fun bindViews(view: View) {
        etInputImei = view.findViewById(R.id.etInputImei)
        tvSwitchImeiMode = view.findViewById(R.id.tvSwitchImeiMode)
        btnSwitchMode = view.findViewById(R.id.btnSwitchMode)
        btnNext = view.findViewById(R.id.btnNext)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        Injector.get(activity, ESimNavigator::class.java).showPostpaidInputImei(this)
    }

    /**
     * Runs after onCreateView and onCreate, so the views are bound and the packages view model
     * exists before the listeners and observers use them.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupViews()
        observeViewModels()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity?.let {
            // Scoped to the activity, so other fragments that use the same activity and factory
            // share this instance.
            eSimPostpaidPackagesViewModel = ViewModelProvider(it, eSimPostpaidPackagesViewModelFactory)
                .get(ESimPostpaidPackagesViewModel::class.java)
        }
    }

    private fun showErrorCollection(errorCollection: ErrorCollection) {
        val dialog = ErrorDialog(activity, null)
        // Optional fields are set only when non-null; an exception from any setter is caught, and
        // the dialog is still shown with whatever was set before it.
        try {
            dialog.setDesc(errorCollection.desc)
            dialog.code = errorCollection.code
            errorCollection.responseDateTime?.let { dialog.setResponseDateTime(it) }
            errorCollection.additionalInfo?.let { dialog.setAdditionalInfo(it) }
            errorCollection.systemMessage?.let { dialog.setSystemMessage(it) }
        } catch (ex: Exception) {
            val errorMessage = "ServerErrorException class cast error : ${ex.message}"
        }
        dialog.show()
    }

    private fun handleStatus(status: StatusResource?) {
        // Only LOADING shows the spinner; every other status, null included, hides it.
        when (status) {
            StatusResource.LOADING -> showLoading()
            else -> hideLoading()
        }
    }

    private fun onStatusChanged(status: StatusResource?) {
        // The single else branch sends every status to handleStatus.
        when (status) {
            else -> handleStatus(status)
        }
    }
}
