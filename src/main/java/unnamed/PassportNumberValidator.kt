package unnamed

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException

/** Passes a passport number that is not blank; otherwise throws ValidatedRuleException with the message to show. */
class PassportNumberValidator {
    fun validate(value: String?) {
        if (!(StringValidator.hasText(value))) throw ValidatedRuleException(R.string.input_error_required_passport)
    }
}
