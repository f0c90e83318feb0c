/*
 * Checks a card security code; validate throws the CVV error for any value isValid rejects.
 */
package unnamed

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException

/** A card security code: three or four digits. */
class CvvRule : Validator2<String?> {
    override fun validate(data: String?) {
        if (!isValid(data)) throw ValidatedRuleException(R.string.error_msg_validate_cvv)
    }

    /**
     * matches needs the whole string to fit, so null, "12" and "12345" fail.
     */
    fun isValid(data: String?): Boolean = data != null && data.matches(Regex("\\d{3,4}"))
}
