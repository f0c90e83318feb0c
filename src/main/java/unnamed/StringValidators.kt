/*
 * Throws ValidatedRuleException with the caller's resource id when the string is null or empty.
 */
package unnamed

import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException

object StringValidators {
    fun validateNotEmpty(value: String?, errorResId: Int) {
        if (value == null || value.isEmpty()) {
            throw ValidatedRuleException(errorResId)
        }
    }
}
