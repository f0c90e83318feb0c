package unnamed

import java.util.Calendar

/**
 * Ages from a birth date written yyyyMMdd in the Buddhist era (as the ID card gives it, e.g.
 * "25300115"); a year above 2400 is taken as Buddhist and 543 years are taken off. A date that
 * can't be read counts as age 0.
 */
object AgeUtil {

    fun age(birthDate: String, today: Calendar = Calendar.getInstance()): Int {
        val digits = birthDate.filter { it.isDigit() }
        if (digits.length < 8) return 0
        var year = digits.substring(0, 4).toInt()
        if (year > 2400) year -= 543
        val month = digits.substring(4, 6).toInt().coerceIn(1, 12)
        val day = digits.substring(6, 8).toInt().coerceIn(1, 31)
        var age = today.get(Calendar.YEAR) - year
        val thisMonth = today.get(Calendar.MONTH) + 1
        if (thisMonth < month || (thisMonth == month && today.get(Calendar.DAY_OF_MONTH) < day)) age--
        return age
    }

    fun isUnderAge(years: Int, birthDate: String): Boolean = age(birthDate) < years

    fun isYoungerThan(years: Int, birthDate: String): Boolean = isUnderAge(years, birthDate)

    fun isAgeAtLeast(years: Int, birthDate: String): Boolean = !isUnderAge(years, birthDate)
}
