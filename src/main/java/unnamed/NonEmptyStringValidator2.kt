/*
 * Throws ValidatedRuleException when the string is null or empty; whitespace such as " " still
 * passes.
 */
package unnamed

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException

class NonEmptyStringValidator2 : Validator2<String?> {
    override fun validate(value: String?) {
        if (value.isNullOrEmpty()) {
            throw ValidatedRuleException(R.string.error_string_is_empty)
        }
    }
}
