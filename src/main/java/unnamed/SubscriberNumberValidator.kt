package unnamed

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.util.format.PhoneNumberFormat

/**
 * The subscriber number a change is made for: required, and a Thai mobile number of ten digits in
 * the local form (0 then 6, 8 or 9) once separators and a leading 66 are dropped.
 */
class SubscriberNumberValidator : Validator2<String?> {
    override fun validate(value: String?) {
        if (value.isNullOrBlank()) throw ValidatedRuleException(R.string.validation_required_mobile_number)
        val local = PhoneNumberFormat.normalize(value)
        if (local.length != 10 || local[0] != '0' || local[1] !in "689" || !local.all { it.isDigit() }) {
            throw ValidatedRuleException(R.string.error_msg_invalid_input)
        }
    }
}
