package unnamed

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Dates of the registration forms: shown as dd/MM/yyyy (the date picker's month counts from 0),
 * sent to the server as yyyy-MM-dd.
 */
class DatePresenter {

    private val shown get() = SimpleDateFormat("dd/MM/yyyy", Locale.US).apply { isLenient = false }
    private val server get() = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    /** The picked date as shown in a birth-date field; [month] counts from 0. */
    fun formatDate(year: Int, month: Int, day: Int): String {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(year, month, day)
        return shown.format(calendar.time)
    }

    /** A shown date as "yyyy MM dd" (year, month from 1, day), for BirthDayCollection. */
    fun formatBirthDay(date: String): String =
        SimpleDateFormat("yyyy MM dd", Locale.US).format(shown.parse(date.trim())!!)

    /** A shown date in the server's form. */
    fun convertToServerDate(date: String): String = server.format(shown.parse(date.trim())!!)

    fun convertDate(date: String): String = convertToServerDate(date)

    fun convert(date: String): String = convertToServerDate(date)

    /** A shown date (or one already in the server's form) as the server takes it; none gives "". */
    fun encodeDate(date: String?): String = when {
        date.isNullOrBlank() -> ""
        date.trim().matches(Regex("\\d{4}-\\d{2}-\\d{2}")) -> date.trim()
        else -> convertToServerDate(date)
    }

    /**
     * A shown date in the ID card's form, "yyyyMMdd" in the Buddhist era (as a card read gives
     * it): "15/01/1987" -> "25300115". A year already past 2400 is taken as Buddhist.
     */
    fun toBuddhistDate(date: String): String {
        val (day, month, year) = splitDate(date).map { it.toInt() }
        val buddhistYear = if (year > 2400) year else year + 543
        return String.format(Locale.US, "%04d%02d%02d", buddhistYear, month, day)
    }

    /** A shown date's parts: day, month, year. */
    fun splitDate(date: String): List<String> = date.trim().split("/")
}
