package unnamed

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.util.format.PhoneNumberFormat

/**
 * The check on a typed Thai mobile number (the screens take it in any form PhoneNumberFormat
 * reads): ten digits in the local form, starting with 0 and a mobile prefix (6, 8 or 9).
 * validate throws ValidatedRuleException with the message to show; isValid only answers.
 */
class PriceValidator {

    @Throws(ValidatedRuleException::class)
    fun validate(value: String?): Boolean {
        if (value.isNullOrBlank()) throw ValidatedRuleException(R.string.validation_required_mobile_number)
        if (!isValid(value)) throw ValidatedRuleException(R.string.validator_error_mobile_number_format)
        return true
    }

    fun isValid(value: String?): Boolean {
        val local = PhoneNumberFormat.normalize(value)
        return local.length == 10 && local[0] == '0' && local[1] in "689" && local.all { it.isDigit() }
    }
}
