/*
 * Rejects a null or empty string with one error, and any other string that is not exactly eight
 * characters long with another.
 */
package unnamed

import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException

class StringLengthValidator : Validator<String> {
    // Error messages are string resource ids.
    override fun validate(input: String?) {
        if (input == null || input.isEmpty()) {
            throw ValidatedRuleException(2131886878)
        } else if (input.length != 8) {
            throw ValidatedRuleException(2131886875)
        }
    }
}
