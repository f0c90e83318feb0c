/*
 * Throws ValidatedRuleException with the empty-amount message for null or empty input; any other
 * string, even whitespace-only, passes.
 */
package unnamed

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException

class NonEmptyStringValidator : RuleSet<String>() {
    override fun validate(t: String?): Boolean {
        if (t.isNullOrEmpty()) {
            throw ValidatedRuleException(R.string.mnp_validate_empty_amount)
        }
        return true
    }
}
