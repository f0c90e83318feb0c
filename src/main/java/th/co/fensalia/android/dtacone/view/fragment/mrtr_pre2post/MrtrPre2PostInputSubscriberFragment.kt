/*
 * Collects a subscriber phone number, validates it, asks the shared view model to request an OTP,
 * and on success moves to the OTP screen with the number formatted. Injection happens in onAttach
 * and the activity-scoped view model is fetched in onCreate. Views are bound and the click
 * listener set in onViewCreated, and observers are added in onStart. onViewCreated also asks the
 * view model to check for a redirect number; a successful result prefills the field through
 * redirectSubscriberNumber.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import javax.inject.Inject

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.view.activity.mrtr_pre2post.MrtrPre2PostActivity
import th.co.fensalia.android.dtacone.viewmodel.mrtr_pre2post.MrtrPre2PostViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton

import unnamed.BaseFragment
import unnamed.Injector
import unnamed.MrtrPre2PostComponent
import unnamed.PhoneNumberFormatter
import unnamed.PrePostViewModelFactory
import unnamed.PriceValidator
import unnamed.setThrottledOnClickListener

class MrtrPre2PostInputSubscriberFragment : BaseFragment() {

    /**
     * Injected in onAttach, before onCreate reads it.
     */
    @Inject
    lateinit var viewModelFactory: PrePostViewModelFactory
    /**
     * Obtained with requireActivity, so it is shared with other fragments that request the same
     * class from this activity.
     */
    lateinit var viewModel: MrtrPre2PostViewModel

    // View references
    lateinit var edtPhoneNumber: DtacClearableEditText
    lateinit var btnRequestOTP: DtacFontButton

    override fun getScreenName(): String = "Pre2Post"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // requireActivity throws when no host is attached; inside onAttach the host is already
        // set.
        Injector.getComponent(requireActivity(), MrtrPre2PostComponent::class.java)
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders
            .of(requireActivity(), viewModelFactory)
            .get(MrtrPre2PostViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Views are not bound here; onViewCreated does it, so the lateinit view fields cannot be
        // used before then.
        return inflater.inflate(R.layout.mrtr_pre2post_fragment_input_subscriber, container, false)
    }

    /**
     * Binds view references
     */
    fun bindViews(view: View) {
        edtPhoneNumber = view.findViewById(R.id.edt_phone_number)
        btnRequestOTP = view.findViewById(R.id.btn_request_otp)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)

        // On each click the helper passes on, the raw field text is validated by PriceValidator
        // and, if no ValidatedRuleException is thrown, passed unformatted to requestOTP.
        btnRequestOTP.setThrottledOnClickListener {
            try {
                edtPhoneNumber.text.toString().also {
                    PriceValidator().validate(it)
                    viewModel.requestOTP(it)
                }
            } catch (validatedRuleException: ValidatedRuleException) {
                // A failed rule shows the message resource carried by the exception, and no
                // request is sent.
                showMessageRes(validatedRuleException.resId)
            }
        }
        // Called after the listener is set but before onStart adds the observer; LiveData keeps
        // its latest value, so a result posted in between still reaches onPhoneNumberLoaded.
        viewModel.checkRedirectSubscriberNumber()
    }

    /**
     * Subscribes to request OTP result and prefilled phone number
     */
    override fun onStart() {
        super.onStart()

        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
        viewModel.requestOTPLivedata.observe(viewLifecycleOwner) { onOtpRequestResult(it) }
        viewModel.redirectSubscriberNumber.observe(viewLifecycleOwner) { onPhoneNumberLoaded(it) }
    }

    /**
     * Handles OTP request result
     */
    private fun onOtpRequestResult(resource: Resource<*>?) {
        // Only SUCCESS navigates; ERROR just hides the loader, and other states do nothing.
        resource?.getContentIfNotHandled()?.run {
            when (status) {
                StatusResource.LOADING -> showLoading()
                StatusResource.SUCCESS -> {
                    hideLoading()
                    // navigateToOtp reads the field again at this moment and formats it, so it
                    // uses the current text rather than the string sent to requestOTP.
                    navigateToOtp()
                }
                StatusResource.ERROR -> {
                    hideLoading()
                }
                else -> { /* No action needed for other states */
                }
            }
        }
    }

    /**
     * Handles prefilled phone number from ViewModel
     */
    private fun onPhoneNumberLoaded(resource: Resource<String>?) {
        resource?.getContentIfNotHandled()?.let { statusResource ->
            if (statusResource.status == StatusResource.SUCCESS) {
                // Only a SUCCESS result fills the field; its data is cast to CharSequence? before
                // setText.
                edtPhoneNumber.setText(statusResource.data as CharSequence?)
            }
        }
    }

    /**
     * Navigates to OTP screen with formatted phone number
     */
    fun navigateToOtp() {
        (requireActivity() as MrtrPre2PostActivity).replaceFragment(
            MrtrPre2PostOTPFragment.newInstance(
                PhoneNumberFormatter.format(
                    edtPhoneNumber.text.toString()
                )
            ),
            MrtrPre2PostOTPFragment::class.simpleName
        )
    }

    companion object
}
