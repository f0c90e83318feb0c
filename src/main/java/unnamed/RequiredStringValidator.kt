/*
 * Rejects a present but empty string by throwing ValidatedRuleException with the required-field
 * message; a null value passes.
 */
package unnamed

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException

class RequiredStringValidator : Validator<String> {

    /**
     * Null is accepted, and only non-null values that isEmptyString flags fail.
     */
    override fun validate(value: String?) {
        if (value != null && isEmptyString(value)) {
            throw ValidatedRuleException(R.string.esim_required_field)
        }
    }

}
