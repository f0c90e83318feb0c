package unnamed

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException

/** A required number field of the receipt form (a branch code): digits only, not empty. */
class NonEmptyPhoneValidator : Validator2<String> {
    override fun validate(input: String?) {
        if (input.isNullOrBlank() || !input.trim().all { it.isDigit() }) {
            throw ValidatedRuleException(R.string.exception_work_phone_invalid)
        }
    }
}
