/*
 * Runs the OTP step of buying an amount for a direct bank account, then submits the charge. The
 * arguments bundle carries the account, the number, two price entries and the OTP request
 * response, and the getters at the bottom re-read it on each access. Each value that the
 * transformer emits from the OTP field goes to the verify presenter. A successful verification
 * passes its token to the charge presenter, whose result opens the summary screen on the hosting
 * activity. Resending asks the OTP presenter again, and its response replaces the stored href used
 * by later verifications.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_buy_dol_verify_otp.*
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolPriceList
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolRequestChargeV2
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolResponseCharge
import th.co.fensalia.android.dtacone.model.buy_dol.DirectAccount
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpBody
import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpResponse
import th.co.fensalia.android.dtacone.model.otp.verify.VerifyOtpRequest
import th.co.fensalia.android.dtacone.presenter.activate_dol.DolRequestOtpPresenter
import th.co.fensalia.android.dtacone.presenter.buy_dol.BuyDolChargeDirectAccountPresenter
import th.co.fensalia.android.dtacone.presenter.buy_dol.BuyDolVerifyOtpPresenter
import th.co.fensalia.android.dtacone.view.activity.buy_dol.BuyDolActivity

/**
 * Acts as the view for three presenters, which report back through the show* callbacks below.
 */
class BuyDolVerifyOtpFragment : BaseFragment(),
    th.co.fensalia.android.dtacone.presenter.activate_dol.DolRequestOtpPresenter.DolRequestOtpView,
    BuyDolVerifyOtpPresenter.View,
    BuyDolChargeDirectAccountPresenter.View {

    @Inject
    lateinit var rtrRepository: RtrRepository

    @Inject
    lateinit var verifyOtpPresenter: BuyDolVerifyOtpPresenter

    @Inject
    lateinit var requestOtpPresenter: DolRequestOtpPresenter

    @Inject
    lateinit var buyDolChargeDirectAccountPresenter: BuyDolChargeDirectAccountPresenter

    /**
     * Holds only the OTP text subscription and is disposed in onDestroy, not onDestroyView.
     */
    private val compositeDisposable = CompositeDisposable2()
    /**
     * First set from the arguments in onCreateView, then replaced by showOtp after a resend; its
     * href goes into every verify request, and reading it before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var requestOtpResponse: RequestOtpResponse

    companion object {
        private const val EXTRA_DIRECT_ACCOUNT = "EXTRA_DIRECT_ACCOUNT"
        private const val EXTRA_MSISDN = "EXTRA_MSISDN"
        private const val EXTRA_PRICE = "EXTRA_PRICE"
        private const val EXTRA_PRICE_DISPLAY = "EXTRA_PRICE_DISPLAY"
        private const val EXTRA_REQUEST_OTP_RESPONSE = "EXTRA_REQUEST_OTP_RESPONSE"

        /**
         * Every parameter is non-null and goes into the bundle, so the !! reads in the getters
         * find a value; simRNumber is stored under the MSISDN key and later read back as msisdn.
         */
        fun newInstance(
            directAccount: DirectAccount,
            simRNumber: String,
            price: BuyDolPriceList.PriceListData,
            priceDisplay: BuyDolPriceList.PriceListData,
            requestOtpResponse: RequestOtpResponse): BuyDolVerifyOtpFragment {

            val fragment = BuyDolVerifyOtpFragment()
            val arguments = Bundle()
            arguments.putParcelable(EXTRA_DIRECT_ACCOUNT, directAccount)
            arguments.putString(EXTRA_MSISDN, simRNumber)
            arguments.putParcelable(EXTRA_PRICE, price)
            arguments.putParcelable(EXTRA_PRICE_DISPLAY, priceDisplay)
            arguments.putParcelable(EXTRA_REQUEST_OTP_RESPONSE, requestOtpResponse)
            fragment.arguments = arguments
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Kept in a mutable property rather than a getter so that showOtp can overwrite it with a
        // resent response.
        requestOtpResponse = requireArguments().getParcelable<RequestOtpResponse>(EXTRA_REQUEST_OTP_RESPONSE)!!
        return inflater.inflate(R.layout.fragment_buy_dol_verify_otp, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        populateViews()

        // doOnTerminate clears the field and hides the keyboard when the stream completes or
        // fails, and onErrorResumeNext turns an error into a silent completion, so subscribe needs
        // no error handler; once terminated, further typing emits nothing.
        compositeDisposable.add(RxTextView
            .textChanges(otpEditText)
            .compose(RxTransformers.otpTextTransformer())
            .doOnTerminate { clearOtpAndHideKeyboard() }
            .onErrorResumeNext(Observable.empty())
            .subscribe { verifyOtp(it) }
        )

        resendOtpButton.setOnClickListener {
            // Resending uses the retailer number from the repository, not the msisdn argument; the
            // result arrives in showOtp or showError.
            requestOtpPresenter.requestOtp(RequestOtpBody(retailerNumber, "BUY_DOL_DIRECT_ACCOUNT"))
        }

        focusAndShowKeyboard()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must come before the attachView calls, because the lateinit presenters are
        // unset until then.
        Injector.getComponent(activity, BuyDolComponent::class.java).inject(this)
        requestOtpPresenter.attachView(this)
        verifyOtpPresenter.attachView(this)
        buyDolChargeDirectAccountPresenter.attachView(this)
    }

    /**
     * phoneNumber is ignored; storing the new response makes the next verifyOtp send the new href.
     */
    override fun showOtp(phoneNumber: String, requestOtpResponse: RequestOtpResponse) {
        this.requestOtpResponse = requestOtpResponse
        clearOtpAndHideKeyboard()
    }

    /**
     * The summary fragment is added through the host activity's addFragment.
     */
    override fun showCharge(charge: BuyDolResponseCharge) {
        clearOtpAndHideKeyboard()
        buyDolActivity.addFragment(BuyDolSummaryFragment.newInstance(charge))
    }

    /**
     * Shows only the description of the error in an ErrorDialog2 after clearing the field.
     */
    override fun showError(errorCollection: ErrorCollection) {
        clearOtpAndHideKeyboard()
        val dialog = ErrorDialog2(buyDolActivity)
        dialog.setErrorMessage(errorCollection.desc)
        dialog.prepare()
        dialog.show()
    }

    /**
     * Handled the same way as showError: the field is cleared and the description is shown in the
     * same kind of dialog.
     */
    override fun showVerifyError(errorCollection: ErrorCollection) {
        clearOtpAndHideKeyboard()
        val dialog = ErrorDialog2(buyDolActivity)
        dialog.setErrorMessage(errorCollection.desc)
        dialog.prepare()
        dialog.show()
    }

    override fun showVerifySuccess(token: String) {
        clearOtpAndHideKeyboard()
        // The charge uses price, not priceDisplay, for its totals; null account fields are sent as
        // empty strings.
        buyDolChargeDirectAccountPresenter.submitCharge(BuyDolRequestChargeV2.CREATOR.create(msisdn, token, directAccount.accountPayment ?: "", directAccount.bankCode ?: "", directAccount.aliasBankName ?: "", price.totalPrice, price.dolAmount))
    }

    override fun getScreenName(): String {
        return "BuyDolVerOTP"
    }

    fun verifyOtp(otp: String) {
        // The href always comes from the most recent RequestOtpResponse, so a resend changes which
        // request is verified.
        verifyOtpPresenter.verifyOtp(VerifyOtpRequest(retailerNumber, otp, requestOtpResponse.href, "BUY_DOL_DIRECT_ACCOUNT"))
    }

    fun focusAndShowKeyboard() {
        // Posting defers the call until the field is attached to a window; calling showSoftInput
        // earlier would not open the keyboard.
        otpEditText.post {
            (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(otpEditText, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    override fun onDestroy() {
        // Disposing stops the text subscription, so it no longer calls verifyOtp.
        compositeDisposable.dispose()
        super.onDestroy()
    }

    //region UI helpers
    fun populateViews() {
        // Shows priceDisplay values; dolAmount and fee are truncated with toInt, so 10.9 would
        // show as 10.
        txtMsisdn.text = PhoneNumberFormatter.format(msisdn)
        txtTotalAmount.text = AmountFormatter.format(priceDisplay.totalPrice)
        txtDolAmountGetFree.text = priceDisplay.dolAmount.toInt().toString()
        txtDolAmountPrice.text = AmountFormatter.format(priceDisplay.fee.toInt())
        // The reference number shown is the retailer's phone number from the repository.
        txtSimRefNumber.text = PhoneNumberFormatter.format(retailerNumber)
    }

    fun clearOtpAndHideKeyboard() {
        // Clearing the field also emits a text change into the OTP subscription.
        otpEditText.post {
            otpEditText.setText("")
        }

        // requireView throws IllegalStateException if a presenter callback arrives after the view
        // is destroyed.
        val windowToken: IBinder = requireView().rootView.windowToken
        (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(windowToken, 0)
    }
    //endregion

    //region fields
    val directAccount: DirectAccount
        get() = requireArguments().getParcelable<DirectAccount>(EXTRA_DIRECT_ACCOUNT)!!

    /**
     * Like the other argument getters, this re-reads the bundle on each access, and the !! throws
     * if the entry is missing.
     */
    val msisdn: String
        get() = requireArguments().getString(EXTRA_MSISDN)!!

    val price: BuyDolPriceList.PriceListData
        get() = requireArguments().getParcelable<BuyDolPriceList.PriceListData>(EXTRA_PRICE)!!

    val priceDisplay: BuyDolPriceList.PriceListData
        get() = requireArguments().getParcelable<BuyDolPriceList.PriceListData>(EXTRA_PRICE_DISPLAY)!!

    /**
     * Queried from the repository on every access rather than cached.
     */
    val retailerNumber: String
        get() = rtrRepository.getRetailerInfo().getPhoneNumber()

    /**
     * The cast throws ClassCastException if the fragment is hosted by any other activity.
     */
    val buyDolActivity: BuyDolActivity
        get() = activity as BuyDolActivity
    //endregion

}
