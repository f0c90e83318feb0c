/*
 * Checks a list of booleans and throws ValidatedRuleException with a string resource unless at
 * least one entry is true; validate simply delegates to validateAnyTrue.
 */
package unnamed

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException

class BooleanListValidator : Validator2<List<Boolean>> {
    override fun validate(value: List<Boolean>) {
        validateAnyTrue(value)
    }

    fun validateAnyTrue(listOfValue: List<Boolean>) {
        // On an empty list, fold yields false, so ValidatedRuleException is thrown.
        val any: Boolean = listOfValue.fold(false) { acc: Boolean, value: Boolean -> acc || value }

        if (any.not()) {
            throw ValidatedRuleException(R.string.error_collection_not_contains_anyTrue_value)
        }
    }
}
