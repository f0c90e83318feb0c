package unnamed

/**
 * Dates of the pre-to-post submit, sent as "yyyyMMdd": a birth date in the form's "dd MM yyyy"
 * (BirthDayFormatter.format) is turned round, a card date ("25300115") is already in that form.
 */
object DateTextUtil {
    fun formatDate(date: String): String {
        val parts = date.trim().split(Regex("[ /-]+"))
        return if (parts.size == 3 && parts[0].length <= 2) parts[2] + parts[1].padStart(2, '0') + parts[0].padStart(2, '0')
        else date.trim().filter { it.isDigit() }
    }

    /** A card with no end date ("lifelong") is sent with the fallback. */
    fun defaultIfNull(value: String?, fallback: String): String = if (value.isNullOrBlank()) fallback else value
}
