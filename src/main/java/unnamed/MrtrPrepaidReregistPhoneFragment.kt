/*
 * Collects a phone number for prepaid re-registration, requests an OTP transaction, and on success
 * opens the verify-OTP screen with the returned href. The three view models come from the activity
 * scope in onCreate, so they are shared with other fragments of that activity; only the OTP
 * transaction model is used here. The next button validates the number before calling
 * requestOtpTransaction. Results return through two LiveData observed from onStart: one-shot
 * content that drives navigation, and a status stream that toggles loading. An optional number
 * from newInstance pre-fills the field.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import javax.inject.Inject
import androidx.lifecycle.ViewModelProviders
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.view.activity.mrtr_prepaid_reregist.MrtrPrepaidReRegistActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist.MrtrPrepaidReregistVerifyOtpFragment
import th.co.fensalia.android.dtacone.viewmodel.mrtr_prepaid_reregist.MrtrPrepaidReregistViewModel
import th.co.fensalia.android.dtacone.viewmodel.otp_transaction.OtpTransactionViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton

class MrtrPrepaidReregistPhoneFragment : BaseFragment() {


    @Inject
    lateinit var getAuthorizationByRTRViewModelFactory: RepositoryViewModelFactory
    @Inject
    lateinit var otpTransactionViewModelFactory: OtpTransactionViewModelFactory
    @Inject
    lateinit var mrtrPrepaidReregistViewModelFactory: MrtrPrepaidReregistViewModelFactory

    @Inject
    lateinit var imMethod: InputMethodManager

    private lateinit var rtrViewModel: RepositoryViewModel
    private lateinit var otpTransactionViewModel: OtpTransactionViewModel
    private lateinit var mrtrPrepaidReregistViewModel: MrtrPrepaidReregistViewModel

    /**
     * Null when newInstance received no number; the empty default is overwritten in onCreate.
     */
    private var subsNumber: String? = ""


    companion object {
        /**
         * The key is written only for a non-null number, so a missing entry reads back as null and
         * nothing is pre-filled.
         */
        fun newInstance(subsNumber: String?): MrtrPrepaidReregistPhoneFragment {
            return MrtrPrepaidReregistPhoneFragment().apply {
                arguments = Bundle().apply {
                    if(subsNumber != null){
                        putString("subs_numb", subsNumber)
                    }
                }
            }
        }
    }

    /**
     * The empty name is also used as the back-stack tag in navigateToVerifyOtp.
     */
    override fun getScreenName(): String {
        return ""
    }



    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must come before onCreate, which reads the injected factories.
        Injector.getComponent(activity, MrtrPrepaidReregistComponent::class.java).inject(this)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the activity is null, the view models stay uninitialised and later access throws
        // UninitializedPropertyAccessException.
        activity?.let {
            rtrViewModel = ViewModelProviders.of(it, getAuthorizationByRTRViewModelFactory).get(RepositoryViewModel::class.java)
            otpTransactionViewModel = ViewModelProviders.of(it, otpTransactionViewModelFactory).get(OtpTransactionViewModel::class.java)
            mrtrPrepaidReregistViewModel = ViewModelProviders.of(it, mrtrPrepaidReregistViewModelFactory).get(MrtrPrepaidReregistViewModel::class.java)
        }
        subsNumber = arguments?.getString("subs_numb")


    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.dtacone_fragment_mrtr_prepaid_reregist_phone, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val inputPhone = requireView().findViewById<EditText>(R.id.edt_phone_number)

        // The posted runnable runs after requestFocus below, so the keyboard opens for an already
        // focused field.
        Handler().post {
            imMethod.showSoftInput(requireView().findViewById<DtacClearableEditText>(R.id.edt_phone_number), InputMethodManager.SHOW_IMPLICIT)
        }
        inputPhone.requestFocus()
        // The watcher is added before setText, so a pre-filled number is formatted as well.
        inputPhone.addTextChangedListener(PhoneNumberFormatter2(requireView().findViewById<DtacClearableEditText>(R.id.edt_phone_number)))

        subsNumber?.let { inputPhone.setText(it)}

        requireView().findViewById<DtacFontButton>(R.id.nextButton).setOnClickListener {
            try {
                val mobileNumber = requireView().findViewById<DtacClearableEditText>(R.id.edt_phone_number).text.toString()
                // The number is read with any formatting the watcher added; an invalid number
                // throws ValidatedRuleException, its message resource is shown and no request is
                // sent.
                PriceValidator().validate(mobileNumber)
                otpTransactionViewModel.requestOtpTransaction(mobileNumber)
            } catch (e: ValidatedRuleException) {
                showMessageRes(e.resId)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Removing first avoids stacking duplicate observers when onStart runs again with the same
        // view lifecycle owner.
        otpTransactionViewModel.getRequestOtpLiveData().removeObservers(viewLifecycleOwner)
        otpTransactionViewModel.statusResource.removeObservers(viewLifecycleOwner)
        otpTransactionViewModel.getRequestOtpLiveData().observe(viewLifecycleOwner) { resource: Resource<String>? ->
            if (resource != null) {
                // The content is read only once; later reads return nothing
                val content = resource.getContentIfNotHandled()
                // getContentIfNotHandled returns null once the content was consumed, so a value
                // re-delivered on re-observing does not navigate twice.
                if (content != null) {
                    when (content.status) {
                        // A success without data navigates with an empty href; any other status
                        // only hides the keyboard.
                        StatusResource.SUCCESS -> navigateToVerifyOtp(content.data ?: "")
                        else -> hideKeyboard()
                    }
                }
            }
        }

        otpTransactionViewModel.statusResource.observe(viewLifecycleOwner) { resource: StatusResource? ->
            handleStatus(resource)
        }
    }

    /**
     * Statuses other than LOADING and DISMISS, including null, are ignored.
     */
    fun handleStatus(resource: StatusResource?) {
        when (resource) {
            StatusResource.LOADING -> showLoading()
            StatusResource.DISMISS -> hideLoading()
            else -> {}
        }
    }

    /**
     * Replacing with back stack lets the back button return to this screen; the cast throws if the
     * host is not MrtrPrepaidReRegistActivity.
     */
    fun navigateToVerifyOtp(href: String) {
        (activity as MrtrPrepaidReRegistActivity).replaceFragmentWithBackStack(
            MrtrPrepaidReregistVerifyOtpFragment.newInstance(href),
            getScreenName()
        )
    }
}
