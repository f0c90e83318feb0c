/*
 * Shows a phone-number screen in the MRTR MNP flow that sends an OTP request when its button is
 * tapped. Injection in onAttach supplies the factory that onCreate uses to build a validate view
 * model scoped to the host activity. After validation, the click handler stores the formatted
 * number on the activity's shared MrtrMnpViewModel and starts the request. Observers registered in
 * onStart then show or hide loading from status updates and open the next screen from navigation
 * events.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_mnp

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.livedata.EventObserver
import th.co.fensalia.android.dtacone.model.livedata.FragmentNavEvent
import th.co.fensalia.android.dtacone.util.format.PhoneNumberFormat
import th.co.fensalia.android.dtacone.view.activity.mrtr_mnp.MrtrMnpActivity
import th.co.fensalia.android.dtacone.viewmodel.mrtr_mnp.MrtrMnpValidateViewModel
import th.co.fensalia.android.dtacone.viewmodel.mrtr_mnp.MrtrMnpViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import unnamed.BaseFragment
import unnamed.DependencyInjector
import unnamed.MrtrMnpActivityInjector
import unnamed.MrtrMnpValidateViewModelFactory
import unnamed.NumberFormatter
import unnamed.PriceValidator
import androidx.lifecycle.ViewModelProviders

class MrtrMnpRequestOtpFragment : BaseFragment() {

    private lateinit var mrtrMnpValidateViewModel: MrtrMnpValidateViewModel

    /**
     * The cast throws ClassCastException if this fragment is hosted by any activity other than
     * MrtrMnpActivity.
     */
    private val mrtrMnpActivity: MrtrMnpActivity
        get() = activity as MrtrMnpActivity

    val mrtrMnpViewModel: MrtrMnpViewModel
        get() = mrtrMnpActivity.mrtrMnpViewModel

    @Inject
    lateinit var mrtrMnpValidateViewModelFactory: MrtrMnpValidateViewModelFactory

    companion object {

        /**
         * Arguments are set to an empty Bundle, so this screen takes no input.
         */
        fun newInstance() = MrtrMnpRequestOtpFragment().apply { arguments = Bundle() }
    }

    /**
     * Observers are first removed because onStart runs each time the fragment becomes visible, and
     * this::handleStatus is a new reference each time, so re-observing without removal would stack
     * duplicates.
     */
    override fun onStart() {
        super.onStart()

        mrtrMnpValidateViewModel.navigateNextLiveData.removeObservers(viewLifecycleOwner)
        mrtrMnpValidateViewModel.statusLiveData.removeObservers(viewLifecycleOwner)
        mrtrMnpValidateViewModel.navigateNextLiveData
            .observe(viewLifecycleOwner, EventObserver<FragmentNavEvent> {
                // Each navigation event replaces this screen and adds it to the back stack, so
                // back returns to the OTP request.
                mrtrMnpActivity.replaceFragmentWithBackStack(it.createFragment(), it.tag)
            })
        mrtrMnpValidateViewModel
            .statusLiveData
            .observe(viewLifecycleOwner, this::handleStatus)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListeners()
    }

    override fun getScreenName() = "Mrtr MNP : RequestOtp"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must finish here, before onCreate reads mrtrMnpValidateViewModelFactory.
        DependencyInjector.getComponent(activity, MrtrMnpActivityInjector::class.java)
            .injectMrtrMnpRequestOtpFragment(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping to the activity shares the view model instance across this activity's fragments;
        // if activity is null, the lateinit stays unset and onStart would throw.
        activity?.run {
            mrtrMnpValidateViewModel = ViewModelProviders.of(this, mrtrMnpValidateViewModelFactory)
                .get(MrtrMnpValidateViewModel::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_mrtr_mnp_request_otp, container, false)
    }

    private fun onRequestOtpClicked(view: View) {
        try {
            val phoneNumber = requireView().findViewById<DtacClearableEditText>(R.id.phoneNumberEditText).text.toString()
            // Throws ValidatedRuleException when the entered number is rejected
            PriceValidator().validate(phoneNumber)
            // The stored number is passed through NumberFormatter.format and then
            // PhoneNumberFormat.normalize, and is set only after validation passes.
            mrtrMnpViewModel.msisdn = PhoneNumberFormat.normalize(NumberFormatter.format(phoneNumber))
            mrtrMnpValidateViewModel.callRequestOtp()
        } catch (e: ValidatedRuleException) {
            // A rejected number shows the exception's message resource and no request is made.
            showMessageRes(e.resId)
        }
    }

    private fun handleStatus(resource: StatusResource?) {
        // Null and all other statuses are ignored.
        when (resource) {
            StatusResource.LOADING -> showLoading()
            StatusResource.DISMISS -> hideLoading()
            else -> {
            }
        }
    }


    private fun bindListeners() {
        requireView().findViewById<DtacFontButton>(R.id.requestOtpButton).setOnClickListener(::onRequestOtpClicked)
    }

}
