/*
 * Screen that takes a phone number, checks it, and asks the presenter to request an OTP for it;
 * when the presenter reports a response, the hosting activity swaps in the verify-OTP fragment
 * with the typed number, the config from the arguments and that response. Dependencies are
 * injected in onAttach, which must happen before the presenter is touched. The presenter is
 * attached there and detached in onDestroy. ButterKnife binds the views in onCreateView, and click
 * handlers rely on that binding.
 */
package th.co.fensalia.android.dtacone.view.fragment.update_prepaid

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpBody
import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpResponse
import th.co.fensalia.android.dtacone.model.updateprepaid.UpdatePrepaidVerifyOtpResponseCollection
import th.co.fensalia.android.dtacone.model.updateprepaid.config.UpdatePrepaidConfigResponse
import th.co.fensalia.android.dtacone.view.activity.update_prepaid.UpdatePrepaidActivity

import unnamed.UpdatePrepaidFragmentInjector
import unnamed.BaseFragment
import unnamed.PhoneNumberFormatter
import unnamed.PhoneNumberFormatter2
import unnamed.PriceValidator
import unnamed.DependencyInjector
import unnamed.UpdatePrepaidRequestOtpPresenter

class UpdatePrepaidRequestOtpFragment : BaseFragment(), UpdatePrepaidRequestOtpPresenter.View {
    companion object {
        @JvmStatic
        fun newInstance(updatePrepaidConfigResponse: UpdatePrepaidConfigResponse): UpdatePrepaidRequestOtpFragment {
            val bundle = Bundle()
            val fragment = UpdatePrepaidRequestOtpFragment()
            // The key must match the one read by updatePrepaidConfig; putting the config in the
            // arguments lets Android restore it when the fragment is recreated.
            bundle.putParcelable("EXTRA_UPDATE_PREPAID_CONFIG", updatePrepaidConfigResponse)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Set by the injector in onAttach; any use before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: UpdatePrepaidRequestOtpPresenter

    @BindView(R.id.edt_phone_number)
    lateinit var edtPhoneNumber: EditText

    /**
     * Must be set before onClickHideKeyboard runs, or the lateinit access throws.
     */
    lateinit var imManager: InputMethodManager

    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * arguments!! throws if the fragment was built without newInstance; the result is null only if
     * the bundle lacks the key.
     */
    val updatePrepaidConfig: UpdatePrepaidConfigResponse?
        get() = arguments!!.getParcelable<UpdatePrepaidConfigResponse>("EXTRA_UPDATE_PREPAID_CONFIG")

    override fun getScreenName(): String {
        return "Update Prepaid : OTP"
    }

    override fun saveRequestOtpResponse(requestOtpResponse: RequestOtpResponse) {
        // Uses the field's text as displayed, not the value passed through
        // PhoneNumberFormatter.format for the request.
        val phoneNumber = edtPhoneNumber.text.toString()
        // Throws ClassCastException if hosted by any other activity.
        var activity = activity as UpdatePrepaidActivity
        activity.replaceFragment(
            UpdatePrepaidVerifyOtpFragment.newInstance(
                phoneNumber,
                updatePrepaidConfig!!,
                requestOtpResponse
            )
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        DependencyInjector.get(activity, UpdatePrepaidFragmentInjector::class.java).injectRequestOtpFragment(this)
        // Runs after injection because presenter is lateinit and only then assigned.
        presenter.attachView(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater
            .inflate(R.layout.fragment_prepaid_update_request_otp, container, false)
            .also {
                ButterKnife.bind(this, it)
                // Must follow bind, since edtPhoneNumber is only set by it.
                edtPhoneNumber.addTextChangedListener(PhoneNumberFormatter2(edtPhoneNumber))
            }

    override fun onDestroy() {
        // Pairs with attachView in onAttach, so the presenter stops calling back into this
        // fragment.
        presenter.detachView()
        super.onDestroy()
    }

    @OnClick(R.id.text_keyboard_close)
    fun onClickHideKeyboard() {
        imManager.hideSoftInputFromWindow(edtPhoneNumber.windowToken, 0)
    }

    @OnClick(R.id.button_request_otp)
    fun onClickRequestOtp() {
        try {
            val phonenumber = edtPhoneNumber.text.toString()
            // A failing rule throws ValidatedRuleException, which skips the request below and
            // shows that rule's message instead.
            PriceValidator().validate(phonenumber)
            val requestOtpBody = RequestOtpBody(PhoneNumberFormatter.format(phonenumber), "M_CHNG_OWNR_PRE")
            presenter.requestOtp(requestOtpBody)
        } catch (e: ValidatedRuleException) {
            showMessageRes(e.resId)
        }
    }

    override fun onOtpVerified(transaction: UpdatePrepaidVerifyOtpResponseCollection) {

    }

    override fun onOtpEntered(otp: String) {

    }

    fun clearViewCache() {
        viewCache.clear()
    }

    override fun clearInput() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops cached view references once the view hierarchy is gone, so none outlive it.
        clearViewCache()
    }
}
