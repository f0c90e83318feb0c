/*
 * Rejects strings that are empty once spaces are removed; null passes, and tabs or newlines still
 * count as content.
 */
package unnamed

import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException

class NonBlankValidator : Validator<String> {

    override fun validate(value: String?) {
        val sanitized = value?.replace(" ", "")
        if (sanitized?.isEmpty() == true) {
            throw ValidatedRuleException(2131887714)
        }
    }
}
