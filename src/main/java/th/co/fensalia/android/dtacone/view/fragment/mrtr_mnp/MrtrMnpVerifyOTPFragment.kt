/*
 * Runs a four-digit one-time-passcode entry screen. A change in each digit field clears the next
 * field and moves focus to it. A delete on an empty field steps back to the previous one. A change
 * in the fourth field sends the joined code to an activity-scoped validate view model, but only
 * when the code has exactly four characters. The injected factory must be set in onAttach before
 * onCreate builds that view model, and listeners need the view that exists from onViewCreated on.
 * onStart clears the fields and subscribes again to navigation and loading-status events.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_mnp

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.livedata.EventObserver
import th.co.fensalia.android.dtacone.view.activity.mrtr_mnp.MrtrMnpActivity
import th.co.fensalia.android.dtacone.viewmodel.mrtr_mnp.MrtrMnpValidateViewModel
import th.co.fensalia.android.dtacone.viewmodel.mrtr_mnp.MrtrMnpViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacEditText
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import unnamed.ActivityHelper
import unnamed.BaseFragment
import unnamed.DependencyInjector
import unnamed.MrtrMnpActivityInjector
import unnamed.PaymentTracker
import com.jakewharton.rxbinding2.widget.RxTextView
import unnamed.ViewIds
import unnamed.ViewModelFactory
import androidx.lifecycle.ViewModelProviders

class MrtrMnpVerifyOTPFragment : BaseFragment() {
    @Inject
    lateinit var mrtrMnpValidateViewModelFactory: ViewModelFactory
    private var progressView: PaymentTracker? = null

    lateinit var mrtrMnpValidateViewModel: MrtrMnpValidateViewModel

    /**
     * Observers are removed before being added again, so repeated onStart calls on the same view
     * lifecycle do not stack duplicate handlers. The view model must already have been obtained in
     * onCreate, or the lateinit access throws.
     */
    override fun onStart() {
        super.onStart()
        resetOtpFields()
        mrtrMnpValidateViewModel.navigateNextLiveData.removeObservers(viewLifecycleOwner)
        mrtrMnpValidateViewModel.statusLiveData.removeObservers(viewLifecycleOwner)
        mrtrMnpValidateViewModel.navigateNextLiveData.observe(viewLifecycleOwner, EventObserver { navEvent ->
            if (navEvent.clazz != MrtrMnpVerifyOTPFragment::class.java) {
                requireMrtrActivity().replaceFragmentWithBackStack(navEvent.createFragment(), navEvent.tag)
            }
        })

        mrtrMnpValidateViewModel.statusLiveData.observe(viewLifecycleOwner) { handleStatus(it) }

    }

    /**
     * Clearing the fields fires their text-change streams, but each handler does nothing on empty
     * text. By the time digit 4 is cleared, digits 1 to 3 are already empty, so onOtpComplete sees
     * a zero-length code and sends nothing.
     */
    fun resetOtpFields() {
        requireView().findViewById<DtacEditText>(ViewIds.otpDigit1).setText("")
        requireView().findViewById<DtacEditText>(ViewIds.otpDigit2).setText("")
        requireView().findViewById<DtacEditText>(ViewIds.otpDigit3).setText("")
        requireView().findViewById<DtacEditText>(ViewIds.otpDigit4).setText("")
        requireView().findViewById<DtacEditText>(ViewIds.otpDigit1).requestFocus()
        progressView?.reset()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let {
            progressView = PaymentTracker(it, view)
        }
        setupListeners()
    }

    override fun getScreenName(): String {
        return "Mrtr MNP : Verify Otp"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens here so that the factory is set before onCreate uses it.
        DependencyInjector.get(activity, MrtrMnpActivityInjector::class.java).injectMrtrMnpVerifyOTPFragment(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Using the activity as the owner shares one validate view model across the activity. If
        // no activity is attached, the field stays uninitialised.
        activity?.let {
            mrtrMnpValidateViewModel = ViewModelProviders.of(it, mrtrMnpValidateViewModelFactory).get(
                    MrtrMnpValidateViewModel::class.java)
        }
    }

    /**
     * The cast throws if the host is not a MrtrMnpActivity or if no activity is attached.
     */
    fun requireMrtrActivity(): MrtrMnpActivity {
        return activity as MrtrMnpActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.mrtr_mnp_verify_otp_fragment, container, false)
    }

    companion object

    /**
     * Read through the host activity on each access.
     */
    val viewModel: MrtrMnpViewModel
        get() = requireMrtrActivity().mrtrMnpViewModel

    /**
     * Only LOADING and DISMISS change the loading indicator; null and every other status are
     * ignored.
     */
    fun handleStatus(status: StatusResource?) {
        when (status) {
            StatusResource.LOADING -> showLoading()
            StatusResource.DISMISS -> hideLoading()
            else -> {}
        }
    }

    /**
     * Joins the four fields in order, so "1", "2", "3", "4" gives "1234".
     */
    fun getOtpText(): String {
        return "${requireView().findViewById<DtacEditText>(ViewIds.otpDigit1).text}" +
                "${requireView().findViewById<DtacEditText>(ViewIds.otpDigit2).text}" +
                "${requireView().findViewById<DtacEditText>(ViewIds.otpDigit3).text}" +
                "${requireView().findViewById<DtacEditText>(ViewIds.otpDigit4).text}"
    }

    // Once a digit is typed, clears the next field and moves focus to it.
    private fun clearAndFocus(text: String, editText: EditText) {
        // The empty-text guard stops the clears made by resetOtpFields, or by this method itself,
        // from cascading along the fields.
        if (text.isNotEmpty()) {
            editText.setText("")
            editText.requestFocus()
        }
    }

    // Releasing delete on an empty field clears the previous field and moves focus back to it.
    private fun createKeyDelHandler(keyEvent: KeyEvent, current: EditText, previous: EditText) = {
        if (keyEvent.action == KeyEvent.ACTION_UP && keyEvent.keyCode == KeyEvent.KEYCODE_DEL && current.text.isEmpty()) {
            // The lambda returns false, so the key event is not consumed and the field still
            // processes the delete normally.
            previous.setText("")
            previous.requestFocus()
        }
        false
    }

    private fun onResendClick(view: View) {
        // Fields are emptied before the request, so the new code starts from a blank entry.
        resetOtpFields()
        mrtrMnpValidateViewModel.callRequestOtp()
    }

    private fun setProgressVisible(visible: Boolean) {
        progressView?.setVisible(visible)
    }

    /**
     * The method is named after the field it clears: a change in digit 1 clears and focuses digit
     * 2.
     */
    private fun onDigit2Changed(text: String) {
        clearAndFocus(text, requireView().findViewById(ViewIds.otpDigit2))
    }

    private fun onDigit3Changed(text: String) {
        clearAndFocus(text, requireView().findViewById(ViewIds.otpDigit3))
    }

    private fun onDigit4Changed(text: String) {
        clearAndFocus(text, requireView().findViewById(ViewIds.otpDigit4))
    }

    private fun onOtpComplete(text: String) {
        val otp = getOtpText()
        // Typing 1, 2, 3, 4 in turn gives "1234" and triggers a verify call. If digit 2 is empty,
        // the join has three characters and nothing is sent. After sending, the fields are cleared
        // and the tracker is marked complete.
        if (otp.length == 4) {
            mrtrMnpValidateViewModel.callVerifyOtp(otp)
            resetOtpFields()
            progressView?.complete()
        }
    }

    /**
     * Each key handler gets the field it is attached to as current and the earlier field as
     * previous. This one is attached to digit 2 and steps back to digit 1.
     */
    private fun onDigit1Key(view: View, keyCode: Int, event: KeyEvent) =
        createKeyDelHandler(event, view as EditText, requireView().findViewById(ViewIds.otpDigit1)).invoke()

    private fun onDigit2Key(view: View, keyCode: Int, event: KeyEvent) =
        createKeyDelHandler(event, view as EditText, requireView().findViewById(ViewIds.otpDigit2)).invoke()

    private fun onDigit3Key(view: View, keyCode: Int, event: KeyEvent) =
        createKeyDelHandler(event, view as EditText, requireView().findViewById(ViewIds.otpDigit3)).invoke()

    @SuppressLint("RxLeakedSubscription", "CheckResult")
    fun setupListeners() {
        // The host's loading state drives the visibility of the progress tracker, if one was
        // created.
        ActivityHelper.observeLoading(activity) { setProgressVisible(it) }

        requireView().findViewById<DtacFontTextView>(ViewIds.phoneNumberText).text = viewModel.formatPhoneDisplay(viewModel.msisdn)

        // RxTextView.textChanges emits the current text on subscribe, so each handler also runs
        // once at setup with whatever its field holds.
        val firstTextChangeEventObservable = RxTextView.textChanges(requireView().findViewById(ViewIds.otpDigit1))
        val secondTextChangeEventObservable =
            RxTextView.textChanges(requireView().findViewById(ViewIds.otpDigit2))
        val thirdTextChangeEventObservable = RxTextView.textChanges(requireView().findViewById(ViewIds.otpDigit3))
        val lastTextChangeEventObservable = RxTextView.textChanges(requireView().findViewById(ViewIds.otpDigit4))

        firstTextChangeEventObservable
            .subscribe { onDigit2Changed(it.toString()) }

        secondTextChangeEventObservable
            .subscribe { onDigit3Changed(it.toString()) }

        thirdTextChangeEventObservable
            .subscribe { onDigit4Changed(it.toString()) }

        lastTextChangeEventObservable
            .subscribe { onOtpComplete(it.toString()) }

        // Digit 1 gets no key listener because there is no earlier field to step back to.
        requireView().findViewById<DtacEditText>(ViewIds.otpDigit2).setOnKeyListener { view, keyCode, event ->
            onDigit1Key(view, keyCode, event)
        }
        requireView().findViewById<DtacEditText>(ViewIds.otpDigit3).setOnKeyListener { view, keyCode, event ->
            onDigit2Key(view, keyCode, event)
        }
        requireView().findViewById<DtacEditText>(ViewIds.otpDigit4).setOnKeyListener { view, keyCode, event ->
            onDigit3Key(view, keyCode, event)
        }

        // Resend clears the entry and asks the validate view model for a new code.
        requireView().findViewById<DtacFontTextView>(ViewIds.resendOtpButton).setOnClickListener { v ->
            onResendClick(v)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
