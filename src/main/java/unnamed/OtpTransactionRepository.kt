package unnamed

import io.reactivex.Single
import th.co.fensalia.android.dtacone.model.otp_v3.request.RequestOtpV3Body
import th.co.fensalia.android.dtacone.model.otp_v3.request.RequestOtpV3Response
import th.co.fensalia.android.dtacone.model.otp_v3.verify.VerifyOtpV3Request

/**
 * The transaction OTP (OTP v3) of a number whose owner changes: asks the server to text the code
 * and keeps the href it answers with, which the verify step sends back with the code.
 */
class OtpTransactionRepository(private val api: RetailerApi) {

    /** The number the last code went to and the href of that request. */
    class OtpModel(val mobileNumber: String? = null, private val href: String? = null) {
        fun getHref(): String? = href
    }

    private var otpModel = OtpModel()

    fun requestOtpTransaction(body: RequestOtpV3Body): Single<RequestOtpV3Response> = api.requestOtpTransaction(body)

    fun saveOtpHref(mobileNumber: String, href: String) {
        otpModel = OtpModel(mobileNumber, href)
    }

    fun getOtpModel(): OtpModel = otpModel

    fun verifyOtpTransaction(request: VerifyOtpV3Request) = api.verifyOtpTransaction(request)
}
