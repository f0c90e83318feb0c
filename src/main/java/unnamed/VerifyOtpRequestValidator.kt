/*
 * Checks a one-time password request. A null or empty otp fails first; after that, any length
 * other than four fails, each with its own ValidatedRuleException message.
 */
package unnamed

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.otp.verify.VerifyOtpRequest

internal class VerifyOtpRequestValidator: Validator2<VerifyOtpRequest> {
  override fun validate(value: VerifyOtpRequest) {

    if (value.otp.isNullOrEmpty())
      throw ValidatedRuleException(R.string.notFoundDescription)

    if (value.otp!!.length != 4)
      throw ValidatedRuleException(R.string.emptyOTP)

  }
}
