/*
 * Runs the four-box OTP step of prepaid re-registration. It shows the phone number taken from the
 * arguments, moves focus forward as digits are typed and back when delete is pressed on an empty
 * box, and submits the code once the four boxes join into four characters. A successful verify
 * result is passed to MrtrPrepaidReregistViewModel, and that view model's event clears the boxes
 * and opens either smart-card reading or the form. The needed order is: onAttach injects, onCreate
 * obtains the activity-scoped view models, onViewCreated builds the overlay and wires the view,
 * and onStart attaches the observers.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist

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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.jakewharton.rxbinding2.widget.RxTextView
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_verify_otp.*
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.EventObserver
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.view.activity.mrtr_prepaid_reregist.MrtrPrepaidReRegistActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist.smartcard.MrtrPrepaidReregistReadIdCardFragment
import th.co.fensalia.android.dtacone.viewmodel.mrtr_prepaid_reregist.MrtrPrepaidReregistViewModel
import th.co.fensalia.android.dtacone.viewmodel.otp_transaction.OtpTransactionViewModel
import unnamed.BaseFragment
import unnamed.CardReader
import unnamed.DependencyInjector
import unnamed.FragmentComponent
import unnamed.MrtrPrepaidReregistViewModelFactory
import unnamed.NumberFormatter
import unnamed.OtpTransactionViewModelFactory
import unnamed.PaymentTracker
import unnamed.ActivityHelper

class MrtrPrepaidReregistVerifyOtpFragment : BaseFragment() {

    @Inject lateinit var otpTransactionViewModelFactory: OtpTransactionViewModelFactory
    @Inject lateinit var mrtrPrepaidReregistViewModelFactory: MrtrPrepaidReregistViewModelFactory
    /**
     * Queried only when the re-registration event arrives, to choose the next screen.
     */
    @Inject lateinit var cardReaderService: CardReader
    @Inject lateinit var imMethod: InputMethodManager

    private lateinit var mrtrPrepaidReregistViewModel: MrtrPrepaidReregistViewModel
    private lateinit var otpTransactionViewModel: OtpTransactionViewModel
    /**
     * Stays null if no context exists in onViewCreated, so every use goes through a safe call.
     */
    private var loadingOverlay: PaymentTracker? = null

    override fun getScreenName(): String = "Update Prepaid : Verify OTP"

    companion object {
        /**
         * Stores the number under the same key that getPhoneNumber reads.
         */
        fun newInstance(phoneNumber: String) =
            MrtrPrepaidReregistVerifyOtpFragment().apply {
                arguments = Bundle().apply { putString("EXTRA_PHONE_NUMBER", phoneNumber) }
            }
    }

    override fun onStart() {
        super.onStart()
        // Each onStart builds new Observer instances, so the old ones are removed first; otherwise
        // every return to the started state would add another observer and handle each result more
        // than once.
        otpTransactionViewModel.getVerifyOtpLiveData().removeObservers(viewLifecycleOwner)
        otpTransactionViewModel.statusResource.removeObservers(viewLifecycleOwner)
        mrtrPrepaidReregistViewModel.event.removeObservers(viewLifecycleOwner)
        otpTransactionViewModel.getVerifyOtpLiveData().observe(viewLifecycleOwner, Observer(::handleOtpResult))
        otpTransactionViewModel.statusResource.observe(viewLifecycleOwner, Observer(::onStatusChanged))
        mrtrPrepaidReregistViewModel.event.observe(viewLifecycleOwner, EventObserver {
            clearOtpFields()
            navigateToNextScreen()
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_verify_otp, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let { loadingOverlay = PaymentTracker(it, view) }
        setupView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            // Scoped to the activity, so these are the same instances any other fragment of that
            // activity obtains from these factories.
            otpTransactionViewModel = ViewModelProviders.of(it, otpTransactionViewModelFactory).get(
                OtpTransactionViewModel::class.java)

            mrtrPrepaidReregistViewModel = ViewModelProviders.of(it, mrtrPrepaidReregistViewModelFactory).get(
                MrtrPrepaidReregistViewModel::class.java)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must happen here, before onCreate uses the factories.
        DependencyInjector.getComponent(
            activity, FragmentComponent::class.java
        ).inject(this)
    }

    private fun navigateToNextScreen() = when {
        cardReaderService.isAvailable() -> openReadIdCardFragment()
        else -> openFormFragment()
    }


    /**
     * Only LOADING and DISMISS change the overlay; every other status is ignored here.
     */
    private fun handleStatus(status: StatusResource?) = when (status) {
        StatusResource.LOADING -> showLoading()
        StatusResource.DISMISS -> hideLoading()
        else -> Unit
    }

    @SuppressLint("RxLeakedSubscription", "CheckResult")
    private fun setupView() {
        onKeyboardVisibilityChanged()

        val editText1 = otpDigit1
        // The show is posted, so it runs after setupView returns and after the focus request on
        // the first box below.
        delayedShowKeyboard()
        editText1.requestFocus()

        tvPhoneNumber.text = NumberFormatter.formatForDisplay(getPhoneNumber())

        // RxTextView.textChanges emits the current text on subscribe as well. With the boxes
        // empty, that first emission neither moves focus nor submits.
        val pin1 = RxTextView.textChanges(otpDigit1)
        val pin2 = RxTextView.textChanges(otpDigit2)
        val pin3 = RxTextView.textChanges(otpDigit3)
        val pin4 = RxTextView.textChanges(otpDigit4)

        // Each box's change clears and focuses the next box, and the fourth box's change tries to
        // submit.
        pin1.subscribe { onDigit2Changed(it) }
        pin2.subscribe { onDigit3Changed(it) }
        pin3.subscribe { onDigit4Changed(it) }
        pin4.subscribe { onOtpFilled(it) }

        // Each key listener sits on one box and steps back to the box before it, so the first box
        // has none.
        otpDigit2.setOnKeyListener { v, _, event -> onDigit1Key(v, event) }

        otpDigit3.setOnKeyListener { v, _, event -> onDigit2Key(v, event) }

        otpDigit4.setOnKeyListener { v, _, event -> onDigit3Key(v, event) }

        tvRetry.setOnClickListener { onRetryClick(it) }
    }

    override fun showKeyboard() {
        imMethod.showSoftInput(otpDigit1,
            InputMethodManager.SHOW_IMPLICIT)
    }

    private fun clearOtpFields() {
        otpDigit1.setText("")
        otpDigit2.setText("")
        otpDigit3.setText("")
        otpDigit4.setText("")
        otpDigit1.requestFocus()
        loadingOverlay?.onOtpCleared()
    }

    /**
     * For boxes holding "1", "2", "3" and "4", this gives "1234".
     */
    private fun getOtpCode(): String {
        val pin1 = otpDigit1.text
        val pin2 = otpDigit2.text
        val pin3 = otpDigit3.text
        val pin4 = otpDigit4.text
        return "" + pin1 + pin2 + pin3 + pin4
    }

    /**
     * Throws if the fragment was built without arguments; a missing key gives an empty number.
     */
    private fun getPhoneNumber() = arguments!!.getString("EXTRA_PHONE_NUMBER") ?: ""

    // Once a digit is entered, clears the next field and moves focus to it.
    private fun clearAndFocus(
        digit: String,
        nextDigit: EditText
    ) {
        // An empty emission, such as after clearing or at subscribe time, leaves focus where it
        // is.
        if (digit.length > 0) {
            nextDigit.setText("")
            nextDigit.requestFocus()
        }
    }

    /**
     * Needs the host to be MrtrPrepaidReRegistActivity, because the cast fails otherwise.
     */
    private fun openReadIdCardFragment() {
        activity.let {
            (activity as MrtrPrepaidReRegistActivity).replaceFragmentWithBackStack(
                MrtrPrepaidReregistReadIdCardFragment.newInstance(),
                MrtrPrepaidReregistReadIdCardFragment::class.simpleName)
        }
    }

    private fun openFormFragment() {
        activity.let {
            (activity as MrtrPrepaidReRegistActivity).replaceFragmentWithBackStack(
                MrtrPrepaidReregistFormMrtrFragment.newInstance(),
                MrtrPrepaidReregistFormMrtrFragment::class.simpleName)
        }
    }

    private fun onStatusChanged(status: StatusResource?) {
        handleStatus(status)
    }

    /**
     * The parameter is ignored, and all four boxes are read again. The check counts characters,
     * not filled boxes, so any text totalling four characters is submitted.
     */
    private fun onOtpFilled(digit4: CharSequence) {
        val otpCode = getOtpCode()
        if (otpCode.length == 4) {
            loadingOverlay?.onOtpSubmitted()
            otpTransactionViewModel.verifyOtpTransaction(otpCode)
        }
    }

    /**
     * Receives the third box's text and advances to the fourth box.
     */
    private fun onDigit4Changed(digit3: CharSequence) {
        val digit = digit3.toString()
        clearAndFocus(digit, otpDigit4)
    }

    private fun onDigit3Changed(digit2: CharSequence) {
        val digit = digit2.toString()
        clearAndFocus(digit, otpDigit3)
    }

    private fun onDigit2Changed(digit1: CharSequence) {
        val digit = digit1.toString()
        clearAndFocus(digit, otpDigit2)
    }

    /**
     * Attached to the fourth box; a delete there while it is empty clears the third box.
     */
    private fun onDigit3Key(
        v: View,
        event: KeyEvent
    ): Boolean {
        return createKeyDelHandler(v as EditText, event, otpDigit3).invoke()
    }

    private fun onDigit2Key(
        v: View,
        event: KeyEvent
    ): Boolean {
        return createKeyDelHandler(v as EditText, event, otpDigit2).invoke()
    }

    private fun onDigit1Key(
        v: View,
        event: KeyEvent
    ): Boolean {
        return createKeyDelHandler(v as EditText, event, otpDigit1).invoke()
    }

    /**
     * Clears the boxes and puts focus back on the first one before requesting a new code.
     */
    private fun onRetryClick(it: View?) {
        clearOtpFields()
        onRetryOtp()
    }

    fun onRetryOtp() {
        // The displayed number and the requested number come from the same argument, through
        // different NumberFormatter methods.
        otpTransactionViewModel.requestOtpTransaction(NumberFormatter.formatForRequest(getPhoneNumber()))
    }

    private fun handleOtpResult(otpResult: Resource<String>?) {
        // Only content returned by getContentIfNotHandled is acted on. A SUCCESS sends the phone
        // number and the returned data (empty if null) to verification, and any other status only
        // hides the keyboard.
        otpResult?.getContentIfNotHandled()?.let {
            when (it.status) {
                StatusResource.SUCCESS -> mrtrPrepaidReregistViewModel.verification(getPhoneNumber(),
                    it.data ?: "")
                else -> hideKeyboard()
            }
        }
    }

    private fun onKeyboardVisibilityChanged() {
        activity.let {
            // Each visibility value passed to this callback is forwarded to the overlay.
            ActivityHelper.observeLoading(it) { visible ->
                loadingOverlay?.setKeyboardVisible(visible)
            }
        }
    }

    // Pressing delete on an empty digit clears the previous digit and moves focus back to it.
    private fun createKeyDelHandler(
        currentDigit: EditText,
        event: KeyEvent,
        previousDigit: EditText
    ): () -> Boolean {
        return {
            // Acting only on ACTION_UP means one step back per key press. For example, with the
            // third box empty and the second holding "5", delete on the third box clears the "5"
            // and focuses the second box.
            if (event.action == KeyEvent.ACTION_UP) {
                if (event.keyCode == KeyEvent.KEYCODE_DEL) {
                    if (currentDigit.text.isEmpty()) {
                        previousDigit.setText("")
                        previousDigit.requestFocus()
                    }
                }
            }
            // Returning false leaves the event unconsumed, so the box still handles delete itself.
            false
        }
    }

    private fun delayedShowKeyboard() {
        // The Handler is bound to the calling thread's looper, and here that is the thread running
        // setupView.
        Handler().post { showKeyboard() }
    }

}
