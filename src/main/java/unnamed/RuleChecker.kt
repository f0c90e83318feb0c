/*
 * Throws ValidatedRuleException with error_msg10 when both values are equal, including when both
 * are null.
 */
package unnamed

import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.R

class RuleChecker {

    fun validateNotSame(orgValue: String?, targetValue: String?) {
        if (orgValue == targetValue)
            throw ValidatedRuleException(R.string.error_msg10)
    }

}
