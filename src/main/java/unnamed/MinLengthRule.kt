/*
 * Checks that a string has at least 16 characters. validate throws ValidatedRuleException with the
 * same message resource for null and for short input, while isValid returns the outcome as a
 * Boolean. For example, "abc" (length 3) fails and any 16-character string passes. isTooShort
 * counts null as length 0, so null fails either way.
 */
package unnamed

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException

class MinLengthRule : Validator2<String?> {

    override fun validate(data: String?) {
        when {
            isNull(data) ->
                throw ValidatedRuleException(R.string.error_msg_validate_min_16)
            isTooShort(data) ->
                throw ValidatedRuleException(R.string.error_msg_validate_min_16)
        }
    }

    fun isValid(data: String?): Boolean {
        return when {
            !isTooShort(data) && !isNull(data) -> {
                true
            }
            else -> {
                false
            }
        }
    }

    fun isNull(data: String?): Boolean {
        if (data == null) return true
        return false
    }

    // A missing value counts as length 0.
    fun isTooShort(data: String?): Boolean {
        return (data?.length ?: 0) < 16
    }
}
