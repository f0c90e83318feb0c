/*
 * Collects a four-character OTP for a phone number and verifies it. The arguments bundle built by
 * newInstance supplies the config, the phone number and the first OTP request response. Typing the
 * fourth character sends a VerifyOtpRequest that carries the href of the latest OTP response; a
 * resend replaces that response through showOtp. After verification, a pending upload adds a
 * device verification step. Otherwise, or once the device is verified, the package set fragment
 * opens with the entered OTP. Both presenters are attached in onAttach and disposed in onPause.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.R.layout
import th.co.fensalia.android.dtacone.R.string
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpBody
import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpResponse
import th.co.fensalia.android.dtacone.model.otp.verify.VerifyOtpRequest
import th.co.fensalia.android.dtacone.model.otp.verify.VerifyWithDeviceBody
import th.co.fensalia.android.dtacone.model.p2post.config.Pre2PostConfigResponse
import th.co.fensalia.android.dtacone.presenter.p2post.Pre2PostOtpPresenter
import th.co.fensalia.android.dtacone.presenter.p2post.Pre2PostVerifyOtpPresenter
import th.co.fensalia.android.dtacone.view.activity.p2post.Pre2PostActivity
import th.co.fensalia.android.dtacone.view.fragment.p2post.Pre2PostPackageSetFragment
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

class Pre2PostOtpVerifyFragment : BaseFragment(), Pre2PostOtpPresenter.Pre2PostOtpView, Pre2PostVerifyOtpPresenter.Pre2PostVerifyOtpView {
	
	@Inject
	lateinit var otpPresenter: Pre2PostOtpPresenter
	
	@Inject
	lateinit var verifyOtpPresenter: Pre2PostVerifyOtpPresenter
	
	@Inject
	lateinit var imMethod: InputMethodManager
	
	/**
	 * Set by readArguments, then replaced by showOtp after a resend. Its href goes into every
	 * later verify request.
	 */
	private lateinit var requestOtpResponse: RequestOtpResponse
	
	// Child views looked up by id, kept until the view is destroyed
	private val viewCache: MutableMap<Int, View> = LinkedHashMap()
	
	override fun getScreenName(): String {
		return "Pre2Post : OTP Verify"
	}
	
	private val pre2PostActivity: Pre2PostActivity
		get() = activity as Pre2PostActivity
	
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		// Reads arguments before inflating, so missing OTP data fails before any view exists.
		readArguments()
		return inflater.inflate(layout.fragment_pre_to_post_otp_verify, container, false)
	}
	
	/**
	 * Second step after verifyWithDevice. It passes the field's trimmed text as the OTP.
	 */
	override fun showDeviceVerified() {
		pre2PostActivity.replaceFragmentWithBackStack(
			Pre2PostPackageSetFragment.newInstance(pre2PostConfig, phoneNumber, findChildView<DtacClearableEditText>(R.id.f_otp_edit_text)!!.text.toString().trim()),
			null
		)
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setupViews()
	}
	
	private fun readArguments() {
		val bundle = arguments!!
		// A missing or null entry throws NullPointerException.
		requestOtpResponse = bundle.getParcelable<Parcelable>("EXTRA_REQUEST_OTP_RESPONSE") as RequestOtpResponse?
		  ?: throw NullPointerException()
	}
	
	override fun showOtp(requestOtpResponse: RequestOtpResponse) {
		this.requestOtpResponse = requestOtpResponse
	}
	
	override fun showVerified() {
		// With a pending upload, verification continues with the device check instead of
		// navigating.
		if (pre2PostActivity.isUploadPending()) {
			val deviceRequest = VerifyWithDeviceBody(PhoneNumberFormatter.formatForRequest(phoneNumber!!))
			verifyOtpPresenter.verifyWithDevice(deviceRequest)
		} else {
			pre2PostActivity.replaceFragmentWithBackStack(
				Pre2PostPackageSetFragment.newInstance(pre2PostConfig, phoneNumber, findChildView<DtacClearableEditText>(R.id.f_otp_edit_text)!!.text.toString().trim()),
				null
			)
		}
	}
	
	override fun showServerError(errorMessage: ServerErrorException) {
		// Clearing the field fires onTextChanged with length zero, which sends nothing.
		findChildView<DtacClearableEditText>(R.id.f_otp_edit_text)!!.setText("")
	}
	
	override fun showForbidden(errorMessage: ServerErrorException) {
		findChildView<DtacClearableEditText>(R.id.f_otp_edit_text)!!.setText("")
		// Closing this dialog finishes the whole activity.
		val dialog = ErrorDialog(context) { activity!!.finish() }
		dialog.setTitleText(errorMessage.error().title)
		dialog.setMessageText(errorMessage.error().description)
		dialog.show()
	}
	
	private fun onRetryOtp() {
		// The new response arrives through showOtp and replaces the href used by later
		// verifications.
		val body = RequestOtpBody(phoneNumber, "PRE2POST")
		otpPresenter.requestOtp(body)
	}
	
	private fun onOtpTextChanged(otp: CharSequence) {
		// Only a length of exactly four triggers verification. For example, "123" sends nothing,
		// "1234" sends once, and a pasted five-character text sends nothing. The length is counted
		// on the raw text, and trimming happens afterwards.
		if (otp.length == 4) {
			imMethod.hideSoftInputFromWindow(findChildView<DtacClearableEditText>(R.id.f_otp_edit_text)!!.windowToken, 0)
			val verifyOtpRequest = VerifyOtpRequest(PhoneNumberFormatter.formatForRequest(phoneNumber!!), otp.trim().toString(), requestOtpResponse.href, "PRE2POST",
			  pre2PostActivity.isUploadPending())
			verifyOtpPresenter.verifyOtp(verifyOtpRequest)
		}
	}
	
	override fun onAttach(context: Context) {
		super.onAttach(context)
		// Injection must precede attachView because both presenters are injected lateinit fields.
		Injector.getComponent(activity, FragmentComponent::class.java).inject(this)
		otpPresenter.attachView(this)
		verifyOtpPresenter.attachView(this)
	}
	
	override fun onPause() {
		super.onPause()
		// Clears the entry and disposes both presenters, so pending results are dropped while
		// paused. The cleared text triggers no request.
		findChildView<DtacClearableEditText>(R.id.f_otp_edit_text)!!.setText("")
		verifyOtpPresenter.dispose()
		otpPresenter.dispose()
	}
	
	private val pre2PostConfig: Pre2PostConfigResponse
		get() = arguments!!.getParcelable<Parcelable>("EXTRA_PRE2POST_CONFIG") as Pre2PostConfigResponse?  ?: throw  NullPointerException()
	
	private val phoneNumber: String
		get() = arguments!!.getString("EXTRA_PHONE_NUMBER")!!
	
	private fun setupViews() {
		findChildView<DtacFontTextView>(R.id.f_otp_topic_text_view)!!.setText(string.fragment_pre_to_post_otp_verify_otp_topic_text_view)
		findChildView<DtacFontTextView>(R.id.f_otp_phone_number)!!.setText(PhoneNumberFormatter.formatForDisplay(phoneNumber!!))
		findChildView<DtacFontButton>(R.id.f_otp_resend_button)!!.setText(string.fragment_pre_to_post_otp_verify_otp_resend_button)
		findChildView<DtacClearableEditText>(R.id.f_otp_edit_text)!!.setHint(string.fragment_pre_to_post_otp_verify_otp_edit_text_hint)
		findChildView<DtacClearableEditText>(R.id.f_otp_edit_text)!!.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
			
			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
				// Each edit is forwarded, so verification fires whenever the text reaches four
				// characters again.
				onOtpTextChanged(s.toString())
			}
			
			override fun afterTextChanged(s: Editable?) {}
		})
		findChildView<DtacFontButton>(R.id.f_otp_resend_button)!!.setOnClickListener { view: View -> onRetryOtp() }
		
		// Posting defers the keyboard request until after the current message, when the field is
		// attached to a window.
		Handler().post { imMethod.showSoftInput(findChildView<DtacClearableEditText>(R.id.f_otp_edit_text), InputMethodManager.SHOW_IMPLICIT) }
	}
	
	override fun onDestroyView() {
		super.onDestroyView()
		// Clears cached views so the next view's lookups do not return views from the destroyed
		// one.
		clearViewCache()
	}
	
	private fun clearViewCache() {
		viewCache.clear()
	}
	
	@Suppress("UNCHECKED_CAST")
	private fun <T : View> findChildView(viewId: Int): T? {
		var childView = viewCache[viewId]
		if (childView == null) {
			childView = view?.findViewById<View>(viewId) ?: return null
			viewCache[viewId] = childView
		}
		return childView as T
	}
	
	companion object {
		/**
		 * The keys written here must match those read by readArguments, pre2PostConfig and
		 * phoneNumber.
		 */
		fun newInstance(
		  pre2PostConfigResponse: Pre2PostConfigResponse,
		  phoneNumber: String,
		  requestOtpResponse: RequestOtpResponse
	  ): Pre2PostOtpVerifyFragment {
			val bundle = Bundle()
			val fragment = Pre2PostOtpVerifyFragment()
			bundle.putParcelable("EXTRA_PRE2POST_CONFIG", pre2PostConfigResponse)
			bundle.putString("EXTRA_PHONE_NUMBER", phoneNumber)
			bundle.putParcelable("EXTRA_REQUEST_OTP_RESPONSE", requestOtpResponse)
			fragment.arguments = bundle
			return fragment
		}
	}
	
}
