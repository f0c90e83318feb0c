package unnamed

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException

/**
 * The shop's work phone on the online registration: a Thai number, a 9-digit landline or a
 * 10-digit mobile number, starting with 0 (separators typed with it are ignored).
 */
class WorkPhoneValidator : Validator2<String> {
    override fun validate(value: String) {
        val digits = value.filter { it.isDigit() }
        if (digits.length != value.count { !it.isWhitespace() && it != '-' } ||
            !digits.startsWith("0") || digits.length !in 9..10) {
            throw ValidatedRuleException(R.string.exception_work_phone_invalid)
        }
    }
}
