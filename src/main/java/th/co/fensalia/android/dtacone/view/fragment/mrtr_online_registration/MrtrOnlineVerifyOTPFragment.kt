/*
 * Drives a four-box code entry screen: on creation it asks the activity-scoped OTP view model to
 * send a code to the number stored by the hosting registration activity, then watches each box so
 * typing advances focus and a filled fourth box submits the joined code. Results come back through
 * three LiveData streams: a sent code clears the boxes, a verified code opens the ID card camera
 * step, a failed one clears the boxes again, and loading states toggle an overlay. Injection in
 * onAttach and the view model lookup in onCreate must happen before onViewCreated, because
 * initView and observeViewModel both read otpV3ViewModel.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_online_registration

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
import th.co.fensalia.android.dtacone.view.activity.mrtr_online_registration.MrtrOnlineRegistrationActivity
import th.co.fensalia.android.dtacone.viewmodel.mrtr_online_registration.MrtrOnlineRegistrationViewModel
import th.co.fensalia.android.dtacone.viewmodel.otp_v3.OtpV3ViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacEditText
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import unnamed.FragmentComponent
import unnamed.ActivityHelper
import unnamed.BaseFragment
import unnamed.Injector
import unnamed.LoadingHelper
import com.jakewharton.rxbinding2.widget.RxTextView
import unnamed.OtpV3ViewModelFactory
import androidx.lifecycle.ViewModelProviders

/**
 * Online registration step that verifies the OTP sent to the registering number.
 */
class MrtrOnlineVerifyOTPFragment : BaseFragment() {

    lateinit var tvPhoneNumber: DtacFontTextView
    lateinit var btn_resend_otp: DtacFontTextView
    lateinit var otpDigit1: DtacEditText
    lateinit var otpDigit2: DtacEditText
    lateinit var otpDigit3: DtacEditText
    lateinit var otpDigit4: DtacEditText

    /**
     * Built only in onViewCreated when a context exists; every use goes through ?. so calls made
     * earlier do nothing.
     */
    var loadingView: LoadingHelper? = null

    companion object {}

    override fun getScreenName(): String {
        return "Online Register : Verify OTP"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the view itself; fields are
        // bound here so onViewCreated can use them.
        return inflater.inflate(R.layout.fragment_mrtr_online_verify_otp, container, false).also {
            bindViews(it)
        }
    }

    /**
     * Binds the view fields from the inflated layout.
     */
    fun bindViews(view: View) {
        tvPhoneNumber = view.findViewById(R.id.tvPhoneNumber)
        btn_resend_otp = view.findViewById(R.id.btn_resend_otp)
        otpDigit1 = view.findViewById(R.id.otpDigit1)
        otpDigit2 = view.findViewById(R.id.otpDigit2)
        otpDigit3 = view.findViewById(R.id.otpDigit3)
        otpDigit4 = view.findViewById(R.id.otpDigit4)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let { context ->
            loadingView = LoadingHelper(context, view)
        }
        initView()
        observeViewModel()
    }

    fun observeViewModel() {
        // otpResult reports a code request: success empties the boxes, which also hides the
        // overlay, and any other status just hides the overlay.
        otpV3ViewModel.otpResult.observe(viewLifecycleOwner) { resource ->
            resource?.let {
                when (it.status) {
                    StatusResource.SUCCESS -> {
                        clearOtpFields()
                    }
                    else -> {
                        loadingView?.hide()
                    }
                }
            }
        }

        // On a failed verification the boxes are emptied and focus goes back to box 1, so the user
        // retypes all four digits.
        otpV3ViewModel.verifyResult.observe(viewLifecycleOwner) { response ->
            response?.let {
                when (it.status) {
                    StatusResource.SUCCESS -> {
                        loadingView?.hide()
                        //goto ID Camera
                        navigateToIdCardCamera()
                    }
                    else -> {
                        clearOtpFields()
                    }
                }
            }
        }

        otpV3ViewModel.statusResource.observe(viewLifecycleOwner) {
            handleStatus(it)
        }
    }

    fun handleStatus(resource: StatusResource?) {
        resource?.let {
            // Only LOADING and DISMISS change the overlay; null and every other value are ignored.
            when (it) {
                StatusResource.LOADING -> {
                    loadingView?.show()
                }
                StatusResource.DISMISS -> {
                    loadingView?.hide()
                }
                else -> {
                    // Handle other states if needed
                }
            }
        }
    }

    /**
     * Unchecked cast: hosting this fragment in any other activity throws ClassCastException on
     * first call.
     */
    fun getRegistrationActivity(): MrtrOnlineRegistrationActivity =
        activity as MrtrOnlineRegistrationActivity

    fun getRegistrationViewModel(): MrtrOnlineRegistrationViewModel {
        val activity = getRegistrationActivity()
        return activity.viewModel
    }

    fun loadOtpRequest() {
        otpV3ViewModel.requestOtp(getRegistrationViewModel().storedSimNumber)
    }

    fun navigateToIdCardCamera() {
        getRegistrationActivity().replaceFragmentWithBackStack(MrtrOnlineIdCardCameraFragment.newInstance(), null)
    }

    /**
     * Joins the boxes in order, and empty boxes add nothing, so "1","","3","4" gives "134", of
     * length 3.
     */
    val otpCode: String
        get() = "${otpDigit1.text}${otpDigit2.text}${otpDigit3.text}${otpDigit4.text}"

    /**
     * Each setText("") fires the streams set up in initView, but empty values move no focus and
     * box 4 then sees a code shorter than four, so clearing never resubmits.
     */
    fun clearOtpFields() {
        otpDigit1.setText("")
        otpDigit2.setText("")
        otpDigit3.setText("")
        otpDigit4.setText("")
        otpDigit1.requestFocus()
        loadingView?.hide()
    }

    @SuppressLint("RxLeakedSubscription", "CheckResult")
    fun initView() {

        // Follows the activity-wide loading signal, separate from statusResource.
        ActivityHelper.observeLoading(activity) { isLoading ->
            loadingView?.setLoading(isLoading)
        }

        tvPhoneNumber.text = otpV3ViewModel.convertNumberPrivacy(getRegistrationViewModel().storedSimNumber)

        // Text change streams for each OTP digit
        val digit1Changes = RxTextView.textChanges(otpDigit1)
        val digit2Changes = RxTextView.textChanges(otpDigit2)
        val digit3Changes = RxTextView.textChanges(otpDigit3)
        val digit4Changes = RxTextView.textChanges(otpDigit4)

        // Subscribe to each of the text change observables and handle the OTP logic
        digit1Changes.subscribe { s ->
            val value = s.toString()
            // Typing in box 1 empties and focuses box 2; that emptying fires box 2's stream with
            // "", which stops the chain, so boxes 3 and 4 keep their digits.
            moveFocusIfNotEmpty(value, otpDigit2)
        }

        digit2Changes.subscribe { s ->
            val value = s.toString()
            moveFocusIfNotEmpty(value, otpDigit3)
        }
        digit3Changes.subscribe { s ->
            val value = s.toString()
            moveFocusIfNotEmpty(value, otpDigit4)
        }

        // Runs on every change of box 4 but reads all four boxes, and submits only when the joined
        // code is exactly four characters, e.g. "1","2","3","4".
        digit4Changes.subscribe { s ->
            val value = otpCode

            if (value.length == 4) {
                otpV3ViewModel.verifyOtp(value)
                clearOtpFields()
                // Shown after clearOtpFields because that call hides the overlay; in the reverse
                // order the overlay would stay hidden during verification.
                loadingView?.show()
            }
        }

        // Delete key on an empty digit clears and focuses the previous one
        otpDigit2.setOnKeyListener { view, _, event ->
            eventKeyDel(event, view as EditText, otpDigit1).invoke()
        }
        otpDigit3.setOnKeyListener { view, _, event ->
            eventKeyDel(event, view as EditText, otpDigit2).invoke()
        }
        otpDigit4.setOnKeyListener { view, _, event ->
            eventKeyDel(event, view as EditText, otpDigit3).invoke()
        }

        // Empties the boxes first, then requests a new code for the same stored number.
        btn_resend_otp.setOnClickListener {
            clearOtpFields()
            loadOtpRequest()
        }

    }

    // Handler for a delete key released in an empty field; never consumes the event
    fun eventKeyDel(
        event: KeyEvent,
        current: EditText,
        previewView: EditText
    ): () -> Boolean = {
        if (event.action == KeyEvent.ACTION_UP &&
            event.keyCode == KeyEvent.KEYCODE_DEL &&
            current.text.isEmpty()
        ) {
            // Emptying as well as focusing means one delete from an empty box also removes the
            // previous digit: "1","2","" with delete in box 3 becomes "1","","" with focus on box
            // 2.
            previewView.setText("")
            previewView.requestFocus()
        }
        false
    }

    // Helper function to move focus if the text length is greater than 0
    fun moveFocusIfNotEmpty(value: String, nextField: EditText) {
        if (value.isNotEmpty()) {
            nextField.setText("") // Clear the next field
            nextField.requestFocus() // Move focus to the next EditText
        }
    }

    /**
     * Filled by the injection in onAttach, which runs before onCreate reads it.
     */
    @Inject
    lateinit var otpV3ViewModelFactory: OtpV3ViewModelFactory
    /**
     * Obtained with the activity as owner, so it outlives this fragment's view and is shared with
     * other fragments of the same activity.
     */
    lateinit var otpV3ViewModel: OtpV3ViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.getComponent(activity, FragmentComponent::class.java).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            otpV3ViewModel = ViewModelProviders
                .of(it, otpV3ViewModelFactory)
                .get(OtpV3ViewModel::class.java)
        }
        // Placed in onCreate rather than onViewCreated, so when the view is rebuilt on return from
        // the back stack, no new code is sent.
        loadOtpRequest()
    }

    /**
     * Only hides the overlay, and does nothing before onViewCreated has built it.
     */
    fun onDismissView() {
        loadingView?.hide()
    }
}
