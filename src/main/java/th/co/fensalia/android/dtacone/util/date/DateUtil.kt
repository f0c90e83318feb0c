package th.co.fensalia.android.dtacone.util.date

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Dates as the ID card gives them and as the app shows and sends them. A card date is "yyyyMMdd"
 * in the Buddhist era (BE = CE + 543): "25300115" is 15 January 1987. The screens show it as
 * "15/01/2530", the card watermark as "15 ม.ค. 2530" and "15 Jan 1987", and the services take
 * "1987-01-15". A value that is not eight digits is returned as it is.
 */
object DateUtil {
    private const val BUDDHIST_ERA_OFFSET = 543
    private val THAI_MONTHS = arrayOf(
        "ม.ค.", "ก.พ.", "มี.ค.", "เม.ย.", "พ.ค.", "มิ.ย.",
        "ก.ค.", "ส.ค.", "ก.ย.", "ต.ค.", "พ.ย.", "ธ.ค."
    )
    private val ENGLISH_MONTHS = arrayOf(
        "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"
    )

    /** year (BE), month (1-12) and day of a card date, or null when it is not one. */
    private fun parts(cardDate: String?): IntArray? {
        if (cardDate == null || !cardDate.matches(Regex("\\d{8}"))) return null
        val month = cardDate.substring(4, 6).toInt()
        if (month !in 1..12) return null
        return intArrayOf(cardDate.substring(0, 4).toInt(), month, cardDate.substring(6).toInt())
    }

    /** "25300115" -> "15/01/2530". */
    @JvmStatic
    fun toDisplayDate(cardDate: String?): String {
        val p = parts(cardDate) ?: return cardDate ?: ""
        return String.format(Locale.US, "%02d/%02d/%04d", p[2], p[1], p[0])
    }

    @JvmStatic fun formatDisplayDate(cardDate: String?) = toDisplayDate(cardDate)
    @JvmStatic fun formatDate(cardDate: String?) = toDisplayDate(cardDate)
    @JvmStatic fun formatBirthDate(cardDate: String?) = toDisplayDate(cardDate)
    @JvmStatic fun format(cardDate: String?) = toDisplayDate(cardDate)

    /** "25300115" -> "15 ม.ค. 2530". */
    @JvmStatic
    fun formatThaiDate(cardDate: String?): String {
        val p = parts(cardDate) ?: return cardDate ?: ""
        return "${p[2]} ${THAI_MONTHS[p[1] - 1]} ${p[0]}"
    }

    /** "25300115" -> "15 Jan 1987". */
    @JvmStatic
    fun formatEnglishDate(cardDate: String?): String {
        val p = parts(cardDate) ?: return cardDate ?: ""
        return "${p[2]} ${ENGLISH_MONTHS[p[1] - 1]} ${p[0] - BUDDHIST_ERA_OFFSET}"
    }

    /** "25300115" -> "1987-01-15". */
    @JvmStatic
    fun toServiceDate(cardDate: String?): String {
        val p = parts(cardDate) ?: return cardDate ?: ""
        return String.format(Locale.US, "%04d-%02d-%02d", p[0] - BUDDHIST_ERA_OFFSET, p[1], p[2])
    }

    /**
     * A date read off the card (OCR) in the card's own form, Buddhist-era "yyyyMMdd": 15 Jan 1987
     * gives "25300115" (the OCR step's fallback for an unreadable date is 1 Jan 1900, "24430101").
     */
    @JvmStatic
    fun convertDateToSubmitDate(date: Date?): String {
        if (date == null) return ""
        val c = java.util.Calendar.getInstance().apply { time = date }
        return String.format(Locale.US, "%04d%02d%02d", c.get(java.util.Calendar.YEAR) + BUDDHIST_ERA_OFFSET,
            c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH))
    }

    @JvmStatic
    fun formatDate(date: Date?, pattern: String, locale: Locale): String =
        if (date == null) "" else SimpleDateFormat(pattern, locale).format(date)

    /** "Jan" to "Dec", as typed in an English date. */
    @JvmStatic
    fun isShortEngMonth(month: String?): Boolean = ENGLISH_MONTHS.any { it.equals(month, ignoreCase = true) }

    /** Days in the month named by its English abbreviation; 0 for an unknown name. */
    @JvmStatic
    fun getdDaysofMonth(month: String?, isLeapYear: Boolean): Int {
        val index = ENGLISH_MONTHS.indexOfFirst { it.equals(month, ignoreCase = true) }
        if (index < 0) return 0
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(if (isLeapYear) 2000 else 2001, index, 1)
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    /** Today, for date pickers: the year, the month (0-11, as DatePickerDialog takes it) and the day. */
    @JvmStatic fun getCurrentYear(): Int = Calendar.getInstance().get(Calendar.YEAR)
    @JvmStatic fun getCurrentMonth(): Int = Calendar.getInstance().get(Calendar.MONTH)
    @JvmStatic fun getCurrentDay(): Int = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
    @JvmStatic fun getYear() = getCurrentYear()
    @JvmStatic fun getMonth() = getCurrentMonth()
    @JvmStatic fun getDay() = getCurrentDay()

    /** A server time ("yyyy-MM-dd HH:mm:ss") shown in [pattern] for [locale]; a text that is not one is shown as it is. */
    @JvmStatic
    fun formatDate(serverTime: String?, pattern: String, locale: java.util.Locale): String {
        if (serverTime.isNullOrBlank()) return ""
        val parsed = try {
            java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).parse(serverTime)
        } catch (e: java.text.ParseException) {
            null
        } ?: return serverTime
        return java.text.SimpleDateFormat(pattern, locale).format(parsed)
    }
}
