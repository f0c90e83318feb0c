/*
 * Rejects a non-null empty string with validation_required, and lets null and any non-empty text
 * pass.
 */
package unnamed

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException

class RequiredTextRule : Validator2<String> {
    override fun validate(field: String?) {
        if (field != null && field.isEmpty()) {
            throw ValidatedRuleException(R.string.validation_required)
        }
    }
}
