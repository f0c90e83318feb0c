package unnamed

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException

/** Passes a first name that is not blank; otherwise throws ValidatedRuleException with the message to show. */
class FirstNameValidator {
    fun validate(value: String?) {
        if (!(StringValidator.hasText(value))) throw ValidatedRuleException(R.string.error_first_name_required)
    }
}
