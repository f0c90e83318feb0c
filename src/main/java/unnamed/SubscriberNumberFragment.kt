/*
 * Collects a subscriber number, submits it for verification, and moves to the prepaid or postpaid
 * enquiry screen. The three view models are obtained at activity scope, so they outlive this
 * fragment, and onCreate must build them after onAttach has injected their factories. A submission
 * first clears every view model. After that, subscriber LiveData drive each step: a successful
 * verification starts the customer info call, and any result of that call invokes
 * loadDeviceSimInfo(false). A success or error on the device-SIM or eSIM status navigates onward.
 * Observers are attached in onStart and removed in onStop.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.extension.view.replaceFragment
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.util.enum_.CustomerEnquiryMode
import th.co.fensalia.android.dtacone.util.enum_.EnquiryType
import th.co.fensalia.android.dtacone.view.activity.customerenquiry.CustomerEnquiryActivity
import th.co.fensalia.android.dtacone.view.fragment.customerenquiry.PostEnquiryContainerFragment
import th.co.fensalia.android.dtacone.view.fragment.customerenquiry.PreEnquiryContainerFragment
import th.co.fensalia.android.dtacone.viewmodel.customerenquiry.IdentityInfoViewModel
import th.co.fensalia.android.dtacone.viewmodel.customerenquiry.InfoAnalyticViewModel
import th.co.fensalia.android.dtacone.viewmodel.customerenquiry.SubscriberInfoViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton

class SubscriberNumberFragment : BaseFragment() {

    /**
     * Filled by the inject call in onAttach and read in onCreate; touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var subscriberInfoViewModelFactory: SubscriberInfoViewModelFactory
    lateinit var identityInfoViewModelFactory: IdentityInfoViewModelFactory
    lateinit var infoAnalyticViewModelFactory: InfoAnalyticViewModelFactory

    private lateinit var subscriberInfoViewModel: SubscriberInfoViewModel
    private lateinit var identityInfoViewModel: IdentityInfoViewModel
    private lateinit var infoAnalyticViewModel: InfoAnalyticViewModel
    /**
     * Stays empty when the argument is missing or null, and in that case the field is not
     * pre-filled.
     */
    private var subscriberNumber: String = ""

    val customerEnquiryActivity: CustomerEnquiryActivity
        get() = activity as CustomerEnquiryActivity

    override fun getScreenName(): String = ""

    override fun onStart() {
        super.onStart()

        // Observers are added on every onStart and removed in onStop, so repeated start/stop
        // cycles never stack duplicate observers on the same LiveData.
        subscriberInfoViewModel.verifySubscriberNumberLiveData.observe(
            viewLifecycleOwner,
            Observer { onSubscriberResource(it) }
        )
        subscriberInfoViewModel.customerInfoLiveData.observe(
            viewLifecycleOwner,
            Observer { onSubscriberLoaded(it) }
        )
        // deviceSimInfoLiveData and checkEsimStatusLiveData lead to the same handling: a SUCCESS
        // or an ERROR on either one hides loading and navigates.
        subscriberInfoViewModel.deviceSimInfoLiveData.observe(
            viewLifecycleOwner,
            Observer { onIdentityStatus(it) }
        )
        subscriberInfoViewModel.checkEsimStatusLiveData.observe(
            viewLifecycleOwner,
            Observer { onNavigateStatus(it) }
        )
    }

    override fun onStop() {
        super.onStop()
        // removeObservers drops every observer bound to the view lifecycle owner on that LiveData,
        // not only the ones added in onStart.
        subscriberInfoViewModel.verifySubscriberNumberLiveData.removeObservers(viewLifecycleOwner)
        subscriberInfoViewModel.customerInfoLiveData.removeObservers(viewLifecycleOwner)
        subscriberInfoViewModel.deviceSimInfoLiveData.removeObservers(viewLifecycleOwner)
        subscriberInfoViewModel.checkEsimStatusLiveData.removeObservers(viewLifecycleOwner)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)

        val subscriberNumberText =
            view.findViewById<DtacClearableEditText>(R.id.subscriber_number_clear_edit_text)
        val doneButton = view.findViewById<DtacFontButton>(R.id.done_button)

        // Pre-fill the subscriber number if one was passed in the arguments
        if (subscriberNumber.isNotEmpty()) {
            subscriberNumberText.setText(subscriberNumber)
        }

        doneButton.text = getString(R.string.done)
        // The field shows masked text, so onSearchClicked passes it through normalizeMobileNumber before
        // submitting.
        ViewUtils.setInputMask(subscriberNumberText, "999-999-9999")

        // The field is captured by the click lambda, so onSearchClicked reads its text at click
        // time rather than at setup.
        subscriberNumberText.requestFocus()
        doneButton.setOnClickListener { onSearchClicked(subscriberNumberText, it) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // requireActivity() throws if the fragment has no host, and the host must supply
        // CustomerEnquiryComponent.
        DependencyInjector.getComponent(requireActivity(), CustomerEnquiryComponent::class.java)
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping to requireActivity() returns the instances that other fragments of this activity
        // get for these classes. State therefore survives replacing this fragment with the enquiry
        // containers.
        subscriberInfoViewModel = ViewModelProvider(requireActivity(), subscriberInfoViewModelFactory)
            .get(SubscriberInfoViewModel::class.java)
        identityInfoViewModel = ViewModelProvider(requireActivity(), identityInfoViewModelFactory)
            .get(IdentityInfoViewModel::class.java)
        infoAnalyticViewModel = ViewModelProvider(requireActivity(), infoAnalyticViewModelFactory)
            .get(InfoAnalyticViewModel::class.java)

        // Read the subscriber number passed in the arguments
        subscriberNumber = arguments?.getString("subs_numb") ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_customer_enquiry_subscriber_number, container, false)
    }

    private fun onSearchClicked(textField: DtacClearableEditText, view: View) {
        // No validation happens here, so an empty or partial number is still normalized and
        // submitted.
        val plainNumber = StringUtils.normalizeMobileNumber(textField.text.toString())

        // Both resets run before submitSubscriberNumber, so state from an earlier search is
        // cleared before the new request starts.
        resetAllViewModels()
        resetSubscriberViewModel()
        subscriberInfoViewModel.submitSubscriberNumber(plainNumber)
    }

    /**
     * SUCCESS and ERROR both navigate, so a failed status still lets the user continue. A null
     * resource or any other status is ignored.
     */
    private fun onNavigateStatus(resource: Resource<*>?) {
        resource?.let { data ->
            when (data.status) {
                StatusResource.SUCCESS -> {
                    hideLoading()
                    navigateToEnquiry()
                }
                StatusResource.ERROR -> {
                    hideLoading()
                    navigateToEnquiry()
                }
                StatusResource.LOADING -> {
                    showLoading()
                }
                else -> {}
            }
        }
    }

    /**
     * Verification step: SUCCESS leaves the loading indicator shown and chains into
     * callCustomerInfo700mhz. ERROR hides the indicator and shows messageRes.
     */
    private fun onSubscriberResource(resource: Resource<*>?) {
        resource?.let { data ->
            when (data.status) {
                StatusResource.SUCCESS -> {
                    subscriberInfoViewModel.callCustomerInfo700mhz()
                }
                StatusResource.ERROR -> {
                    hideLoading()
                    // A messageRes of null or 0 means no message is shown; only the loading
                    // indicator is hidden.
                    data.messageRes?.let {
                        if (it != 0) showMessageRes(it)
                    }
                }
                StatusResource.LOADING -> {
                    showLoading()
                }
                else -> {}
            }
        }
    }

    /**
     * Customer info step: SUCCESS and ERROR both call clearSubscriberLoading, so the flow
     * continues even when the lookup fails. Loading is not hidden here.
     */
    private fun onSubscriberLoaded(resource: Resource<*>?) {
        resource?.let { data ->
            when (data.status) {
                StatusResource.SUCCESS -> {
                    clearSubscriberLoading()
                }
                StatusResource.ERROR -> {
                    clearSubscriberLoading()
                }
                StatusResource.LOADING -> {
                    showLoading()
                }
                else -> {}
            }
        }
    }

    /**
     * Same handling as onNavigateStatus, applied to deviceSimInfoLiveData.
     */
    private fun onIdentityStatus(resource: Resource<*>?) {
        resource?.let { data ->
            when (data.status) {
                StatusResource.SUCCESS -> {
                    hideLoading()
                    navigateToEnquiry()
                }
                StatusResource.ERROR -> {
                    hideLoading()
                    navigateToEnquiry()
                }
                StatusResource.LOADING -> {
                    showLoading()
                }
                else -> {}
            }
        }
    }

    /**
     * Only the exact string "PRE" selects prepaid; any other value from getSubscriberNumber(),
     * including null, takes the postpaid branch. The enquiry mode, the enquiry type and the saved
     * repository value are set before the fragment swap, so the new container finds them already
     * set on the shared view models.
     */
    fun navigateToEnquiry() {
        identityInfoViewModel.customerEnquiryMode = CustomerEnquiryMode.SUBSCRIBER
        if (subscriberInfoViewModel.getSubscriberNumber() == "PRE") {
            identityInfoViewModel.enquiryType = EnquiryType.PREPAID
            subscriberInfoViewModel.saveRepositoryValueAlt("PREPAID")
            requireActivity().replaceFragment(
                R.id.fragContainer,
                PreEnquiryContainerFragment.newInstance(),
                "PreEnquiryContainerFragment"
            )
        } else {
            identityInfoViewModel.enquiryType = EnquiryType.POSTPAID
            subscriberInfoViewModel.saveRepositoryValueAlt("POSTPAID")
            requireActivity().replaceFragment(
                R.id.fragContainer,
                PostEnquiryContainerFragment.newInstance(),
                "PostEnquiryContainerFragment"
            )
        }
    }

    /**
     * Clears LiveData on all three view models; onSearchClicked calls it before each submission.
     */
    fun resetAllViewModels() {
        subscriberInfoViewModel.clearAllLiveData()
        identityInfoViewModel.clearAllLiveData()
        infoAnalyticViewModel.clearLiveData()
    }

    /**
     * Clears only the subscriber repository; onSearchClicked calls it after resetAllViewModels.
     */
    fun resetSubscriberViewModel() {
        subscriberInfoViewModel.clearRepository()
    }

    /**
     * Only calls loadDeviceSimInfo(false), as the step that follows any customer info result.
     */
    fun clearSubscriberLoading() {
        subscriberInfoViewModel.loadDeviceSimInfo(false)
    }

    override fun onResume() {
        super.onResume()

        // Hides the host's QR code and info icon each time this screen resumes.
        // customerEnquiryActivity throws ClassCastException if the host is a different activity.
        customerEnquiryActivity.setQrCodeVisible(false)
        customerEnquiryActivity.setInfoIconVisible(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * A null number is stored as null and becomes an empty string when onCreate reads it back.
         */
        fun newInstance(subscriberNumber: String?): SubscriberNumberFragment {
             return SubscriberNumberFragment().apply {
                arguments = Bundle().apply {
                    putString("subs_numb", subscriberNumber)
                }
             }
        }
    }
}
