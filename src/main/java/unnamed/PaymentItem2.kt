/*
 * onAttach injects the presenter through the activity's component and attaches this screen as its
 * view. The button runs requestOtp, which validates the typed number, normalizes it and sends both
 * request bodies built from that one number. The presenter answers through showOtpResponse, which
 * normalizes the field again and replaces this screen with the OTP fragment.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpBody
import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpResponse
import th.co.fensalia.android.dtacone.model.saleOrder.verifyStep.VerifyStepRequest
import th.co.fensalia.android.dtacone.presenter.saleOrder.SaleOrderRequestOtpPresenter
import th.co.fensalia.android.dtacone.view.activity.saleOrder.SaleOrderActivity
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton

/**
 * First screen of a sale order (SaleOrderActivity): the retailer types the customer's number; the
 * presenter checks the line (step 1) and sends the customer a one-time password (event SALE_ORDER),
 * and the OTP screen follows with the number and the OTP reference.
 */
class PaymentItem2 : BaseFragment(), SaleOrderRequestOtpPresenter.SaleOrderRequestOtpView {

    lateinit var presenter: SaleOrderRequestOtpPresenter
    private lateinit var edtSubscriberNumber: DtacClearableEditText

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to come before attachView: presenter is lateinit, so reading it earlier
        // would throw UninitializedPropertyAccessException.
        Injector.getComponent(activity, SaleOrderView::class.java).showPaymentItem(this)
        presenter.attachView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_sale_order_request_otp, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        edtSubscriberNumber = view.findViewById(R.id.edt_phone_number)
        view.findViewById<DtacFontButton>(R.id.btn_request_otp).setOnClickListener { requestOtp() }
    }

    private fun requestOtp() {
        try {
            // The validator throws ValidatedRuleException for a bad number. The catch below shows
            // that exception's message and sends no request.
            SubscriberNumberValidator().validate(edtSubscriberNumber.text.toString())
            // The same normalized value goes into both the OTP body and the verify-step body.
            val number = PhoneNumberFormatter.normalize(edtSubscriberNumber.text.toString())
            presenter.requestOtp(RequestOtpBody(number, SALE_ORDER_EVENT), VerifyStepRequest(number))
        } catch (e: ValidatedRuleException) {
            showMessageRes(e.resId)
        }
    }

    override fun showOtpResponse(otpResponse: RequestOtpResponse) {
        // The number comes from the field at response time, so the next screen gets whatever the
        // field holds then.
        val number = PhoneNumberFormatter.normalize(edtSubscriberNumber.text.toString())
        (requireActivity() as SaleOrderActivity).replaceFragment(SaleOrderVerifyOtpFragment.newInstance(number, otpResponse))
    }

    override fun getScreenName(): String = "Sale Order : Subscriber number"

    companion object {
        private const val SALE_ORDER_EVENT = "SALE_ORDER"

        /**
         * The screen takes no arguments.
         */
        fun newInstance() = PaymentItem2()
    }
}
