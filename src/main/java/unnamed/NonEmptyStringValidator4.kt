/*
 * Throws ValidatedRuleException with a fixed message resource when the string is null or empty;
 * whitespace passes.
 */
package unnamed

import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException

class NonEmptyStringValidator4 : Validator2<String> {
    override fun validate(subject: String?) {
        if (subject == null || subject.isEmpty()) {
            throw ValidatedRuleException(2131886492)
        }
    }
}
