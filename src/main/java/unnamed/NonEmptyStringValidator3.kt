/*
 * Throws ValidatedRuleException with input_invalid for an empty string; null and non-empty values
 * pass.
 */
package unnamed

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException

class NonEmptyStringValidator3 : Validator2<String> {
    override fun validate(value: String?) {
        if(value != null && value.isEmpty())
            throw ValidatedRuleException(R.string.input_invalid)
    }
}
