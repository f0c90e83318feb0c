package unnamed

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException

/**
 * The IMSI/network number a customer porting in from another operator types (external port-in
 * only): it is required and holds digits only.
 */
class ExternalPhoneValidator : Validator2<String> {
    override fun validate(value: String) {
        val text = value.trim()
        if (text.isEmpty()) throw ValidatedRuleException(R.string.mnp_verify_otp_imsi_network_error)
        if (!text.all { it.isDigit() }) throw ValidatedRuleException(R.string.mnp_verify_otp_imsi_network_error)
    }
}
