package unnamed

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException

/**
 * The Thai national ID number typed into a form: 13 digits with a right check digit
 * (StringValidator.isValidIdCard); spaces are ignored.
 */
class IdCardValidator : Validator2<String?> {
    override fun validate(value: String?) {
        val digits = value?.replace(" ", "")
        if (!StringValidator.isValidIdCard(digits)) throw ValidatedRuleException(R.string.idcard_number_invalid)
    }
}
