package unnamed

import th.co.fensalia.android.dtacone.model.p2post.validate.BirthDayCollection
import th.co.fensalia.android.dtacone.util.date.DateUtil
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Birth dates on the registration forms. A date picked on a form (BirthDayCollection: day, month
 * counted from 0 as the date picker gives it, year) is shown as "dd/MM/yyyy"; a shown date is sent
 * as "yyyy-MM-dd" and split for a BirthDayCollection as "dd MM yyyy". A date read off the ID card
 * ("yyyyMMdd", Buddhist era) is shown as "dd/MM/yyyy" in that era (DateUtil) or sent as
 * "yyyy-MM-dd" in the common era. A text that is not such a date is returned as it is.
 */
object BirthDayFormatter {

    private const val SHOWN = "dd/MM/yyyy"
    private const val SERVICE = "yyyy-MM-dd"

    /** A picked date as shown in the birth-date field: day 5, month 2 (March), 1990 -> "05/03/1990". */
    fun format(birthDay: BirthDayCollection?): String {
        if (birthDay == null) return ""
        return String.format(Locale.US, "%02d/%02d/%04d", birthDay.day, birthDay.month + 1, birthDay.year)
    }

    fun formatDate(birthDay: BirthDayCollection?): String = format(birthDay)

    /** A shown date as "dd MM yyyy" (day, month, year apart): "05/03/1990" -> "05 03 1990". */
    fun format(shownDate: String): String = reformat(shownDate, SHOWN, "dd MM yyyy")

    /** A shown date as the services take it: "05/03/1990" -> "1990-03-05"; an empty field gives "". */
    fun toApiDate(shownDate: String): String = reformat(shownDate, SHOWN, SERVICE)

    fun formatForRequest(shownDate: String): String = toApiDate(shownDate)

    /** A date typed on the form, shown ([forService] false) or for the services (true). */
    fun formatDate(shownDate: String, forService: Boolean, buddhistEra: Boolean): String =
        if (forService) toApiDate(shownDate) else shownDate

    /**
     * An ID card date: shown ("25300115" -> "15/01/2530") or, [forService], for the services in the
     * common era ("1987-01-15") or, [buddhistEra], kept in the card's era ("2530-01-15").
     */
    fun formatIdCardDate(cardDate: String, forService: Boolean = false, buddhistEra: Boolean = true): String = when {
        !forService -> DateUtil.toDisplayDate(cardDate)
        !buddhistEra -> DateUtil.toServiceDate(cardDate)
        else -> reformat(cardDate, "yyyyMMdd", SERVICE)
    }

    fun toDisplayDate(cardDate: String): String = formatIdCardDate(cardDate)
    fun normalizeDate(cardDate: String): String = formatIdCardDate(cardDate)
    fun convertIdCardDate(cardDate: String): String = formatIdCardDate(cardDate)

    private fun reformat(date: String, from: String, to: String): String {
        val text = date.trim()
        if (text.isEmpty()) return ""
        val parser = SimpleDateFormat(from, Locale.US).apply { isLenient = false }
        return runCatching { SimpleDateFormat(to, Locale.US).format(parser.parse(text)!!) }.getOrDefault(text)
    }
}
