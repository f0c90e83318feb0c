/*
 * Validates a reference number string. Empty input is rejected first, then any text that does not
 * fit the pattern.
 */
package unnamed

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException

class ReferenceNumberValidator : Validator2<String> {

    override fun validate(toValidate: String?) {
        // Whole-string match: two letters, a digit, a hyphen, seven digits, a hyphen, two digits,
        // e.g. AB1-1234567-12.
        val refNoRegex = Regex("[A-Za-z]{2}[0-9]-[0-9]{7}-[0-9]{2}")

        toValidate?.let {
            if (toValidate.isEmpty()) {
                throw ValidatedRuleException(R.string.exception_reference_no_empty)
            }
        }

        // A null input skips the empty check, becomes "null" here and fails the pattern.
        if (!refNoRegex.matches(toValidate.toString())) {
            throw ValidatedRuleException(R.string.exception_reference_no_invalid)
        }
    }

}
