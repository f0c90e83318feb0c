/*
 * Rule set for OTP verify requests, holding a single request validator.
 */
package unnamed

import th.co.fensalia.android.dtacone.model.otp.verify.VerifyOtpRequest

class VerifyOtpRules : RuleSet<VerifyOtpRequest>() {
    init {
        rules.add(VerifyOtpRequestValidator())
    }
}
