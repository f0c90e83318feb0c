package unnamed

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.OTPVerifyCollection
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException

/**
 * The code typed on an OTP/PIN screen, carried as the second value of OTPVerifyCollection (the
 * callers leave the other two empty): it is required and holds digits only.
 */
class OtpVerifyValidator : Validator2<OTPVerifyCollection> {
    override fun validate(value: OTPVerifyCollection) {
        val code = value.value2?.trim().orEmpty()
        if (code.isEmpty()) throw ValidatedRuleException(R.string.validation_otp_required)
        if (!code.all { it.isDigit() }) throw ValidatedRuleException(R.string.validation_otp_digits)
    }
}
