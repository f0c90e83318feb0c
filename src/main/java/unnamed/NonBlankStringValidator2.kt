/*
 * Rejects a string made only of spaces with a ValidatedRuleException, and accepts null.
 */
package unnamed

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException

class NonBlankStringValidator2 : Validator2<String?> {

    override fun validate(text: String?) {
        if (text == null)
            return

        // Remove spaces and check for length
        val stripped = text.replace(" ", "")
        // Only space characters are removed, so a string of tabs passes.
        if (stripped.isEmpty())
            throw ValidatedRuleException(R.string.alert_blank_fields)
    }
}
