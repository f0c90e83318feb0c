package unnamed

import java.util.Calendar
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException

/**
 * A card expiry given as digits only, "MMYY" (the form's "MM/YY" without its separator): a month
 * 01-12 and a year that, with the month, is not before the current month.
 */
class ExpiryRule : Validator2<String?> {
    override fun validate(data: String?) {
        if (!isValid(data)) throw ValidatedRuleException(R.string.error_expire_date)
    }

    fun isValid(data: String?): Boolean {
        if (data == null || !data.matches(Regex("\\d{4}"))) return false
        val month = data.substring(0, 2).toInt()
        val year = 2000 + data.substring(2).toInt()
        if (month !in 1..12) return false
        val now = Calendar.getInstance()
        val thisYear = now.get(Calendar.YEAR)
        return year > thisYear || (year == thisYear && month >= now.get(Calendar.MONTH) + 1)
    }
}
