/*
 * Runs a four-box one-time-code screen: it shows the phone number from its arguments, moves focus
 * from box to box as digits are typed or deleted, and sends the joined code to an activity-scoped
 * view model for verification once four characters are present. Injection in onAttach must come
 * before onCreate, which needs the factory to get the view model. The view model's results come
 * back through LiveData observers that are registered on every resume. A successful verification
 * replaces this fragment with the form fragment. Any other verify status clears the boxes so the
 * user can type again.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import javax.inject.Inject

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.view.activity.mrtr_pre2post.MrtrPre2PostActivity
import th.co.fensalia.android.dtacone.viewmodel.mrtr_pre2post.MrtrPre2PostViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacEditText
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

import unnamed.PrePostViewModelFactory as AppViewModelFactory
import unnamed.BaseFragment
import unnamed.ComponentInterface
import unnamed.DependencyInjector
import unnamed.MrtrPre2PostFormFragment
import unnamed.NumberFormatter
import unnamed.PaymentTracker
import com.jakewharton.rxbinding2.widget.RxTextView
import unnamed.ActivityHelper
import androidx.lifecycle.ViewModelProviders

class MrtrPre2PostOTPFragment : BaseFragment() {

    /**
     * Filled in by the injection in onAttach, which runs before onCreate reads it.
     */
    @Inject
    lateinit var viewModelFactory: AppViewModelFactory

    private lateinit var viewModel: MrtrPre2PostViewModel
    private lateinit var tvPhoneNumber: DtacFontTextView
    private lateinit var otpDigit1: DtacEditText
    private lateinit var otpDigit2: DtacEditText
    private lateinit var otpDigit3: DtacEditText
    private lateinit var otpDigit4: DtacEditText
    private lateinit var btnResendOTP: DtacFontTextView
    /**
     * Created in onViewCreated; the calls made through ?. do nothing until then.
     */
    private var loader: PaymentTracker? = null

    @Inject
    lateinit var imMethod: InputMethodManager

    companion object Factory {
        private const val EXTRA_PHONE_NUMBER = "EXTRA_PHONE_NUMBER"

        /**
         * The phone number goes into the arguments Bundle, which Android restores when the
         * fragment is recreated.
         */
        fun newInstance(phoneNumber: String) = MrtrPre2PostOTPFragment().apply {
            arguments = Bundle().apply {
                putString(EXTRA_PHONE_NUMBER, phoneNumber)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        DependencyInjector.getComponent(requireActivity(), ComponentInterface::class.java).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_mrtr_pre2post_otp, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loader = PaymentTracker(requireContext(), view)
        setupView(view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping the view model to the activity means any fragment that asks the same activity
        // gets the same instance and state.
        viewModel = ViewModelProviders.of(
            requireActivity(),
            viewModelFactory
        ).get(MrtrPre2PostViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()
        // Observers are removed before being added again because onResume can run many times, and
        // each observe call with a new lambda would add another observer.
        viewModel.requestOTPLivedata.removeObservers(viewLifecycleOwner)
        viewModel.verifyOtpTransactionResponse.removeObservers(viewLifecycleOwner)
        viewModel.requestOTPLivedata.observe(viewLifecycleOwner) { handleLoadingStatus(it) }
        viewModel.verifyOtpTransactionResponse.observe(viewLifecycleOwner) { handleVerifyStatus(it) }
    }

    override fun getScreenName(): String = "Pre2Post"

    @SuppressLint("RxLeakedSubscription", "CheckResult")
    fun setupView(view: View) {
        ActivityHelper.observeLoading(activity) { onLoadingChanged(it) }

        tvPhoneNumber = view.findViewById(R.id.tvPhoneNumber)
        otpDigit1 = view.findViewById(R.id.otpDigit1)
        otpDigit2 = view.findViewById(R.id.otpDigit2)
        otpDigit3 = view.findViewById(R.id.otpDigit3)
        otpDigit4 = view.findViewById(R.id.otpDigit4)
        btnResendOTP = view.findViewById(R.id.btn_resend_otp)

        // Posting waits until the current message has finished, so the keyboard is requested after
        // focus has gone to the first box.
        Handler().post { showKeyboardOnDigit1() }
        otpDigit1.requestFocus()

        tvPhoneNumber.text = NumberFormatter.format(phoneNumber)

        val digit1Input = RxTextView.textChanges(otpDigit1)
        val digit2Input = RxTextView.textChanges(otpDigit2)
        val digit3Input = RxTextView.textChanges(otpDigit3)
        val digit4Input = RxTextView.textChanges(otpDigit4)

        // textChanges emits the current text as soon as it is subscribed, so each handler runs
        // once at once; with empty boxes this changes nothing.
        digit1Input.subscribe { onDigit1Changed(it) }
        digit2Input.subscribe { onDigit2Changed(it) }
        digit3Input.subscribe { onDigit3Changed(it) }
        digit4Input.subscribe { onDigit4Changed(it) }

        // Each listener sits on one box but names the box before it as the target, so releasing
        // delete in an empty otpDigit3 clears and focuses otpDigit2.
        otpDigit2.setOnKeyListener { v, _, keyEvent -> onDigit1Key(v, keyEvent) }
        otpDigit3.setOnKeyListener { v, _, keyEvent -> onDigit2Key(v, keyEvent) }
        otpDigit4.setOnKeyListener { v, _, keyEvent -> onDigit3Key(v, keyEvent) }

        btnResendOTP.setOnClickListener { onResendClick() }
    }

    /**
     * Throws if arguments is null; a missing key gives an empty string.
     */
    val phoneNumber: String
        get() = arguments!!.getString(EXTRA_PHONE_NUMBER) ?: ""

    private fun showKeyboardOnDigit1() {
        imMethod.showSoftInput(otpDigit1, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun onDigit1Changed(value: CharSequence) {
        clearAndRefocus(value.toString(), otpDigit2)
    }

    private fun onDigit2Changed(value: CharSequence) {
        clearAndRefocus(value.toString(), otpDigit3)
    }

    private fun onDigit3Changed(value: CharSequence) {
        clearAndRefocus(value.toString(), otpDigit4)
    }

    private fun onDigit4Changed(value: CharSequence) {
        // This checks the whole joined code rather than this box alone, so "1","2","3","4" gives
        // "1234", which has length 4 and starts verification. Clearing the boxes gives length 0,
        // so nothing is sent.
        if (otpCode.length == 4) {
            loader?.onOtpComplete()
            viewModel.verifyOtpTransaction(otpCode, phoneNumber)
        }
    }

    /**
     * Each of these builds the lambda and calls it straight away. It returns false, so the key
     * event is not consumed and normal deletion still happens.
     */
    private fun onDigit1Key(view: View, keyEvent: KeyEvent) = createKeyDelListener(keyEvent, view as EditText, otpDigit1)()

    private fun onDigit2Key(view: View, keyEvent: KeyEvent) = createKeyDelListener(keyEvent, view as EditText, otpDigit2)()

    private fun onDigit3Key(view: View, keyEvent: KeyEvent) = createKeyDelListener(keyEvent, view as EditText, otpDigit3)()

    private fun onResendClick() {
        // The boxes are cleared before a new code is requested.
        resetOtpInputs()
        onRetryOtp()
    }

    // Moves back to the previous digit when delete is released on an empty digit
    private fun createKeyDelListener(event: KeyEvent, current: EditText, previewView: EditText): () -> Boolean {
        return {
            // Matching only ACTION_UP makes one press act once and not on both down and up.
            if (event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_DEL) {
                // When the box still holds a character, delete removes only that character and
                // focus stays where it is.
                if (current.text.isEmpty()) {
                    previewView.setText("")
                    previewView.requestFocus()
                }
            }
            false
        }
    }

    // Clears and focuses the next digit once the current one has input
    private fun clearAndRefocus(value: String, nextInput: EditText) {
        // Empty values, such as those produced by setText("") during a reset, do not move focus. A
        // non-empty value clears the next box so the next digit replaces any old one.
        if (value.isNotEmpty()) {
            nextInput.setText("")
            nextInput.requestFocus()
        }
    }

    private fun onLoadingChanged(isLoading: Boolean) {
        loader?.onVisibilityChanged(isLoading)
    }

    private fun handleLoadingStatus(resource: Resource<*>?) {
        // A null resource or null content falls into the else branch and does nothing.
        when (resource?.getContentIfNotHandled()?.status) {
            StatusResource.SUCCESS ->   onAction()
            StatusResource.ERROR ->     onAction()
            // LOADING calls onDismiss, while both SUCCESS and ERROR call onAction.
            StatusResource.LOADING ->   onDismiss()
            else -> {}
        }
    }

    private fun handleVerifyStatus(resource: Resource<*>?) {
        // A null or already handled resource is ignored.
        val data = resource?.getContentIfNotHandled() ?: return
        when(data.status) {
            StatusResource.SUCCESS -> {
                onAction()
                // The boxes are reset before the screen is replaced.
                resetOtpInputs()
                openNextScreen()
            }
            StatusResource.ERROR -> {
                resetOtpInputs()
                onAction()
            }
            StatusResource.LOADING -> onDismiss()
            else -> {
                resetOtpInputs()
                onAction()
            }
        }
    }

    fun resetOtpInputs() {
        otpDigit1.setText("")
        otpDigit2.setText("")
        otpDigit3.setText("")
        otpDigit4.setText("")
        // Focus goes back to the first box so that typing can start again from the beginning.
        otpDigit1.requestFocus()
        loader?.onReset()
    }

    fun onRetryOtp() {
        viewModel.requestOTP(phoneNumber)
    }

    fun openNextScreen() {
        (requireActivity() as MrtrPre2PostActivity)
            .replaceFragment(
                MrtrPre2PostFormFragment(),
                MrtrPre2PostFormFragment::class.simpleName
            )
    }

    val otpCode: String
        get() = "${otpDigit1.text}${otpDigit2.text}${otpDigit3.text}${otpDigit4.text}"

}
