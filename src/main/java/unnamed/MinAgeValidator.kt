/*
 * Checks that a birth date gives an age of at least minAge whole years, and throws
 * ValidatedRuleException with a string resource otherwise.
 */
package unnamed

import th.co.fensalia.android.dtacone.R
import java.util.Calendar

import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.p2post.validate.BirthDayCollection

class MinAgeValidator(private val minAge: Int): Validator2<BirthDayCollection> {

    fun calculateAge(year: Int, month: Int, day: Int): Int? {
        val dob: Calendar = Calendar.getInstance()
        val today: Calendar = Calendar.getInstance()

        // month is passed straight to Calendar, which counts months from 0. The time-of-day fields
        // keep the current time.
        dob.set(year, month, day)

        var age: Int = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR)

        // Birthday not reached yet this year
        if (today.get(Calendar.MONTH) < dob.get(Calendar.MONTH) ||
            (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH) &&
                today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH))) {
            // Example: birth year 2000 and current year 2024 give 24, and if the birth month comes
            // later in the year than the current month, the result is 23.
            age--
        }

        return age
    }

    override fun validate(model: BirthDayCollection?) {
        if (model == null) {
            throw ValidatedRuleException(2131887135)
        }
        val age = calculateAge(model.year, model.month, model.day)
        // calculateAge never returns null as written. A null would be treated as age 0 and fail
        // for any positive minAge.
        if ((age ?: 0) < minAge) {
            throw ValidatedRuleException(R.string.validated_age)
        }
    }
}
