/*
 * Rejects null, empty or whitespace-only strings with the required-field error; null is treated as
 * an empty string first.
 */
package unnamed

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException

class NotEmptyStringValidator : Validator<String> {

    override fun validate(value: String?) {
        val valueString = value ?: ""
        val isEmpty = valueString.isEmpty() || valueString.isBlank()
        if (isEmpty) {
            throw ValidatedRuleException(R.string.validator_error_required)
        }
    }
}
