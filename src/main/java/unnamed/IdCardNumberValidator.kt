package unnamed

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException

/** Passes a 13-digit Thai ID number with a valid check digit; otherwise throws ValidatedRuleException with the message to show. */
class IdCardNumberValidator {
    fun validate(value: String?) {
        if (!(StringValidator.isValidIdCard(value))) throw ValidatedRuleException(R.string.idcard_number_invalid)
    }
}
