package unnamed

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException

/**
 * The number of a passport or another identity document typed into a form: not blank, and only
 * letters and digits.
 */
class AlphanumericValidator : Validator2<String?> {
    override fun validate(value: String?) {
        if (value.isNullOrBlank()) throw ValidatedRuleException(R.string.error_text_id)
        if (!value.all { it.isLetterOrDigit() }) throw ValidatedRuleException(R.string.idcard_not_legal)
    }
}
