/*
 * Runs a four-digit OTP screen. It requests a code for the mobile number passed in its arguments,
 * collects the digits from four single-character fields and verifies them, then loads the user
 * profile and moves to the home screen. onCreate reads the number, gets three activity-scoped view
 * models and sends the first OTP request. onStart registers LiveData observers that react to each
 * result. A successful verification starts the profile load, a successful login clears the login
 * session, and the login view model's retailer number event starts HomeActivity.
 */
package th.co.fensalia.android.dtacone.view.fragment.otp_v3

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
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
import th.co.fensalia.android.dtacone.view.activity.home.HomeActivity
import th.co.fensalia.android.dtacone.view.activity.otp_v3.OtpV3Activity
import th.co.fensalia.android.dtacone.viewmodel.login_mrtr.GetProfileViewModel
import th.co.fensalia.android.dtacone.viewmodel.login_mrtr.LoginMrtrViewModel
import th.co.fensalia.android.dtacone.viewmodel.otp_v3.OtpV3ViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacEditText
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import unnamed.ActivityHelper
import unnamed.BaseFragment
import io.reactivex.functions.Consumer
import unnamed.GetProfileViewModelFactory
import unnamed.Injector
import unnamed.LoadingHelper
import unnamed.LoginMrtrViewModelFactory
import unnamed.OtpV3FragmentAttacher
import unnamed.OtpV3ViewModelFactory
import unnamed.PhoneNumberFormatter
import com.jakewharton.rxbinding2.widget.RxTextView
import unnamed.ViewIds
import androidx.lifecycle.ViewModelProviders

/**
 * Must be hosted by OtpV3Activity, because the view models and the retailer dialog are reached
 * through a cast of the host activity, and that cast throws ClassCastException under any other
 * host.
 */
class OtpV3Fragment : BaseFragment() {

    /* ===== Injected ===== */
    @Inject lateinit var viewModelFactory: LoginMrtrViewModelFactory
    /**
     * Like the factory above, these are filled in onAttach and first read by initViewModels in
     * onCreate, so any earlier read throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var otpV3ViewModelFactory: OtpV3ViewModelFactory
    @Inject lateinit var getProfileViewModelFactory: GetProfileViewModelFactory

    /**
     * Created only in onViewCreated, and only when a context is present; until then every loader?.
     * call does nothing.
     */
    private var loader: LoadingHelper? = null

    /**
     * Stays empty when no argument was passed. It is shown only after otpV3ViewModel.decrypt, but
     * sent to requestOtp as stored.
     */
    private var mobileNumber: String = ""

    /* ===== ViewModels ===== */
    private lateinit var loginViewModel: LoginMrtrViewModel
    /**
     * Taken from the host activity's ViewModelStore, so these instances are shared with that
     * activity and outlive this fragment.
     */
    private lateinit var otpV3ViewModel: OtpV3ViewModel
    private lateinit var getProfileViewModel: GetProfileViewModel

    /* ===== Lambdas ===== */

    private val onStart = {
        otpV3ViewModel.otpResult.observe(viewLifecycleOwner) { resource ->
            if (resource != null) {
                // A null from getContentIfNotHandled skips the block. SUCCESS clears the fields
                // for the new code, which also hides the loader; any other status only hides the
                // loader.
                resource.getContentIfNotHandled()?.let { result ->
                    when (result.status) {
                        StatusResource.SUCCESS -> resetOtpFields()
                        else -> loader?.hide()
                    }
                }
            }
        }

        otpV3ViewModel.verifyResult.observe(viewLifecycleOwner) { resource ->
            if (resource != null) {
                // A successful verification starts the profile load. Any other status clears all
                // four digits and refocuses the first, so the whole code must be typed again.
                resource.getContentIfNotHandled()?.let { result ->
                    when (result.status) {
                        StatusResource.SUCCESS -> getProfileViewModel.loadUserProfile()
                        else -> resetOtpFields()
                    }
                }
            }
        }

        otpV3ViewModel.statusResource.observe(viewLifecycleOwner) { status ->
            applyStatus(status)
        }

        getProfileViewModel.statusResource.observe(viewLifecycleOwner) { status ->
            applyStatus(status)
        }

        getProfileViewModel.loginSuccess.observe(viewLifecycleOwner) { resource ->
            if (resource != null) {
                resource.getContentIfNotHandled()?.let { result ->
                    if (result.status == StatusResource.SUCCESS) {

                        // result.data is passed to identify unconditionally, and again below when
                        // it is non-null; then the login session in the activity-scoped login view
                        // model is cleared.
                        getAnalyticsTracker().identify(result.data)
                        val retailerNumber = result.data
                        run {
                            if (retailerNumber != null) {
                                getAnalyticsTracker().identify(retailerNumber)
                            }
                        }
                        clearLoginSession()
                    }
                }
            }
        }

        getProfileViewModel.retailerDialog.observe(viewLifecycleOwner) { resource ->
            if (resource != null) {
                resource.getContentIfNotHandled()?.let { result ->
                    if (result.status == StatusResource.SUCCESS) {
                        // Shown by the host activity, reached through the OtpV3Activity cast.
                        otpV3Activity.showRetailerDialog()
                    }
                }
            }
        }

        loginViewModel.retailerNumber.observe(viewLifecycleOwner, EventObserver { retailerNumber: String ->
            navigateToHome(retailerNumber)
        })
    }

    /* ===== Lifecycle ===== */

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens here, before onCreate, because initViewModels needs the factories.
        Injector.get(activity, OtpV3FragmentAttacher::class.java).attachFragment(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The number must be read and the view models created before requestOtp. Otherwise the
        // request gets an empty number, or the lateinit access throws.
        readMobileNumber()
        initViewModels()

        // This first request sends the number exactly as stored, while onRetryOtp formats it
        // first. Since onCreate runs again whenever the fragment is re-created, a new request is
        // sent then as well.
        otpV3ViewModel.requestOtp(mobileNumber)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(
        R.layout.fragment_otp_v3,
        container,
        false
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        context?.let { loader = LoadingHelper(it, view) }

        // Runs after the loader exists, so the loading observer set up there can use it.
        setUpView()
    }

    override fun onStart() {
        super.onStart()
        // Observers are registered on every start and tied to viewLifecycleOwner, so they are
        // removed when the view is destroyed.
        onStart.invoke()
    }

    /* ===== Init ===== */
    private fun initViewModels() {
        // Its retailerNumber event, observed in onStart, is what triggers navigateToHome.
        loginViewModel = ViewModelProviders.of(otpV3Activity, viewModelFactory).get(LoginMrtrViewModel::class.java)

        otpV3ViewModel = ViewModelProviders.of(otpV3Activity, otpV3ViewModelFactory).get(OtpV3ViewModel::class.java)

        getProfileViewModel = ViewModelProviders.of(otpV3Activity, getProfileViewModelFactory)
            .get(GetProfileViewModel::class.java)
    }

    /* ===== UI ===== */

    @SuppressLint("RxLeakedSubscription", "CheckResult")
    private fun setUpView() {
        ActivityHelper.observeLoading(activity) { isLoading ->
            loader?.setLoading(isLoading)
        }

        val mobileNumberText = requireView().findViewById<DtacFontTextView>(ViewIds.mobileNumberText)

        mobileNumberText.text = otpV3ViewModel.decrypt(mobileNumber)
        // RxBinding's textChanges emits the current text on subscribe, so each subscription first
        // sees an empty string, which the handlers ignore.
        val digit1Changes = RxTextView.textChanges(
            requireView().findViewById<DtacEditText>(ViewIds.otpDigit1)
        )
        val digit2Changes = RxTextView.textChanges(
            requireView().findViewById<DtacEditText>(ViewIds.otpDigit2)
        )
        val digit3Changes = RxTextView.textChanges(
            requireView().findViewById<DtacEditText>(ViewIds.otpDigit3)
        )
        val digit4Changes = RxTextView.textChanges(
            requireView().findViewById<DtacEditText>(ViewIds.otpDigit4)
        )

        // Each field's change goes to the handler for the next field: typing in field 1 clears and
        // focuses field 2, and so on, while any change in field 4 checks whether the code is
        // complete. Clearing a field emits an empty string, which the next handler ignores, so one
        // clear does not cascade.
        digit1Changes.subscribe(Consumer { text: CharSequence -> this.onDigit2Changed(text.toString()) })
        digit2Changes.subscribe(Consumer { text: CharSequence -> this.onDigit3Changed(text.toString()) })
        digit3Changes.subscribe(Consumer { text: CharSequence -> this.onDigit4Changed(text.toString()) })
        digit4Changes.subscribe(Consumer { text: CharSequence -> this.onOtpComplete(text.toString()) })

        // Delete on an empty field steps back one field. Field 2 clears and focuses field 1, field
        // 3 does the same for field 2, and field 4 for field 3; field 1 has no listener because
        // nothing precedes it.
        requireView().findViewById<DtacEditText>(ViewIds.otpDigit2)
            .setOnKeyListener { v: View?, _: Int, event: KeyEvent ->
                createKeyDeleteHandler(
                    event,
                    v as EditText,
                    requireView().findViewById<DtacEditText>(ViewIds.otpDigit1)
                ).invoke()
            }
        requireView().findViewById<DtacEditText>(ViewIds.otpDigit3)
            .setOnKeyListener { v: View?, _: Int, event: KeyEvent ->
                createKeyDeleteHandler(
                    event,
                    v as EditText,
                    requireView().findViewById<DtacEditText>(ViewIds.otpDigit2)
                ).invoke()
            }
        requireView().findViewById<DtacEditText>(ViewIds.otpDigit4)
            .setOnKeyListener { v: View?, _: Int, event: KeyEvent ->
                createKeyDeleteHandler(
                    event,
                    v as EditText,
                    requireView().findViewById<DtacEditText>(ViewIds.otpDigit3)
                ).invoke()
            }

        // Resend first clears all digits and refocuses field 1, then requests a new code with the
        // formatted number.
        requireView().findViewById<DtacFontTextView>(ViewIds.resendButton)
            .setOnClickListener { v: View? ->
                resetOtpFields()
                onRetryOtp()
            }
    }

    private fun readMobileNumber() {
        mobileNumber = arguments?.getString(BUNDLE_MOBILE_NUM_KEY) ?: ""
    }

    /* ===== Status ===== */
    private fun applyStatus(status: StatusResource?) {
        // Shared by the OTP and profile status streams. null and any status other than these two
        // fall into the empty branch.
        when (status) {
            StatusResource.LOADING -> onDismiss()
            StatusResource.DISMISS -> onAction()
            else -> {}
        }
    }

    /* ===== Navigation ===== */
    private fun navigateToHome(retailerNumber: String) {
        val intent = Intent(requireActivity(), HomeActivity::class.java)
        // CLEAR_TASK together with NEW_TASK finishes every activity in the current task, so Back
        // from home cannot return to the OTP screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("retailerNumberDummy", retailerNumber)
        // Fade animations are set on the host activity just before the home activity starts.
        runFadeTransition()
        startActivity(intent)
    }

    private fun runFadeTransition() {
        requireActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    private fun clearLoginSession() {
        loginViewModel!!.clearSession()
    }

    /**
     * Clearing field 4 reaches onOtpComplete with fewer than four characters, so a reset never
     * triggers verification. Focus then returns to field 1 and the loader is hidden.
     */
    private fun resetOtpFields() {
        requireView().findViewById<DtacEditText>(ViewIds.otpDigit1).setText("")
        requireView().findViewById<DtacEditText>(ViewIds.otpDigit2).setText("")
        requireView().findViewById<DtacEditText>(ViewIds.otpDigit3).setText("")
        requireView().findViewById<DtacEditText>(ViewIds.otpDigit4).setText("")
        requireView().findViewById<DtacEditText>(ViewIds.otpDigit1).requestFocus()
        run { if (loader != null) loader?.hide() }
    }

    /**
     * Called with field 1's text; a non-empty value clears and focuses field 2.
     */
    private fun onDigit2Changed(text: String) {
        resetFieldIfEmpty(
            text,
            requireView().findViewById<DtacEditText>(ViewIds.otpDigit2)
        )
    }

    /**
     * Called with field 2's text; a non-empty value clears and focuses field 3.
     */
    private fun onDigit3Changed(text: String) {
        resetFieldIfEmpty(
            text,
            requireView().findViewById<DtacEditText>(ViewIds.otpDigit3)
        )
    }

    /**
     * Called with field 3's text; clearing field 4 here in turn reaches onOtpComplete with a short
     * code, which does nothing.
     */
    private fun onDigit4Changed(text: String) {
        resetFieldIfEmpty(
            text,
            requireView().findViewById<DtacEditText>(ViewIds.otpDigit4)
        )
    }

    /**
     * The argument is ignored, and the code is rebuilt from all four fields. Example: fields
     * holding 1, 2, 3, 4 give 1234, length 4, so the loader shows and verifyOtp runs. With field 2
     * empty the code is 134, length 3, and nothing happens.
     */
    private fun onOtpComplete(text: String) {
        val otp: String = otpCode
        if (otp.length == 4) {
            loader?.show()
            otpV3ViewModel!!.verifyOtp(otp)
        }
    }

    /**
     * Joins the fields in order 1 to 4; an empty field shortens the result instead of leaving a
     * gap.
     */
    private val otpCode: String
        /* ===== Helpers ===== */
        get() = requireView().findViewById<DtacEditText>(ViewIds.otpDigit1).getText().toString() +
                requireView().findViewById<DtacEditText>(ViewIds.otpDigit2).getText().toString() +
                requireView().findViewById<DtacEditText>(ViewIds.otpDigit3).getText().toString() +
                requireView().findViewById<DtacEditText>(ViewIds.otpDigit4).getText().toString()

    private val otpV3Activity: OtpV3Activity
        get() = activity as OtpV3Activity

    override fun getScreenName(): String = ""

    fun onRetryOtp() {
        // Unlike the first request in onCreate, the number goes through
        // PhoneNumberFormatter.format before it is sent.
        otpV3ViewModel.requestOtp(PhoneNumberFormatter.format(mobileNumber))
    }

    companion object {

        /* ===== Constants ===== */
        const val BUNDLE_MOBILE_NUM_KEY = "bundleMobileNum"

        // Once a digit is typed, the next field is cleared and takes the focus.
        private fun resetFieldIfEmpty(text: String, field: EditText) {
            // An empty string, as emitted on subscribe or after a field is cleared, leaves the
            // next field untouched.
            if (text.isNotEmpty()) {
                field.setText("")
                field.requestFocus()
            }
        }

        // Delete on an empty field clears the previous field and moves the focus back to it.
        private fun createKeyDeleteHandler(
            event: KeyEvent,
            current: EditText,
            previous: EditText
        ): () -> Boolean = {
            if (event.action == KeyEvent.ACTION_UP &&
                event.keyCode == KeyEvent.KEYCODE_DEL &&
                current.getText().isEmpty()
            ) {
                // Acts only on key release, and only when delete is pressed on an already empty
                // field. The handler always returns false, so the field still gets the default key
                // handling.
                previous.setText("")
                previous.requestFocus()
            }
            false
        }

        /**
         * Stores the number under BUNDLE_MOBILE_NUM_KEY, the key readMobileNumber reads in
         * onCreate.
         */
        fun newInstance(mobileNumber: String): OtpV3Fragment = OtpV3Fragment().apply {
            val bundle = Bundle().apply {
                putString(BUNDLE_MOBILE_NUM_KEY, mobileNumber)
            }
            arguments = bundle
        }
    }
}
