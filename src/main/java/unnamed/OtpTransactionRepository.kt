package unnamed

import io.reactivex.Single
import th.co.fensalia.android.dtacone.model.otp_v3.request.RequestOtpV3Body
import th.co.fensalia.android.dtacone.model.otp_v3.request.RequestOtpV3Response
import th.co.fensalia.android.dtacone.model.otp_v3.verify.VerifyOtpV3Request
import th.co.fensalia.android.dtacone.model.otp_v3.verify.VerifyOtpTransactionResponse

/**
 * The one-time password of a transaction (mrtrotp/transaction/request and .../verify): the request
 * texts a code to the customer's number and answers the href the code is checked against; the
 * repository keeps the last number and href, and the verify step sends the code with that href.
 */
class OtpTransactionRepository(private val api: RetailerApi) {

    private val otpModel = OtpModel()

    fun requestOtpTransaction(body: RequestOtpV3Body): Single<RequestOtpV3Response> = api.requestOtpTransaction(body)

    fun saveOtpHref(mobileNumber: String, href: String) {
        otpModel.mobileNumber = mobileNumber
        otpModel.href = href
    }

    fun getOtpModel(): OtpModel = otpModel

    fun verifyOtpTransaction(request: VerifyOtpV3Request): Single<VerifyOtpTransactionResponse> = api.verifyOtpTransaction(request)

    /** The number the last code went to and the href it is checked against (none before a request). */
    class OtpModel {
        var mobileNumber: String? = null
        internal var href: String? = null

        fun getHref(): String? = href
    }
}
