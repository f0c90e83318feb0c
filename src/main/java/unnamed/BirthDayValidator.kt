package unnamed

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.p2post.validate.BirthDayCollection

/** Passes a birth day that has been entered; otherwise throws ValidatedRuleException with the message to show. */
class BirthDayValidator {
    fun validate(value: BirthDayCollection?) {
        if (!(value != null)) throw ValidatedRuleException(R.string.error_birth_day_required)
    }

    /** The birth day as typed in a form field: it must not be blank. */
    fun validate(value: String?) {
        if (value.isNullOrBlank()) throw ValidatedRuleException(R.string.error_birth_day_required)
    }
}
