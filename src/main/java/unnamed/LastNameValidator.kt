package unnamed

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException

/** Passes a last name that is not blank; otherwise throws ValidatedRuleException with the message to show. */
class LastNameValidator {
    fun validate(value: String?) {
        if (!(StringValidator.hasText(value))) throw ValidatedRuleException(R.string.error_last_name_required)
    }
}
