package unnamed

import th.co.fensalia.android.dtacone.util.format.PhoneNumberFormat
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Text helpers of the forms and receipts: empty and blank checks, amounts typed with commas and
 * shown with them, file names from paths, phone numbers, and the fields read off the ID card
 * chip, whose parts are separated by '#' ("นาย#สมชาย##ใจดี").
 */
object StringUtils {
    /** The file of the index-th optional photo (1-based), as the eSIM sale names it. */
    @JvmStatic fun formatImageName(index: Int): String = FormatUtil.getOptionalImageName(index)

    private val SYMBOLS = DecimalFormatSymbols(Locale.US)

    @JvmStatic fun nullToEmpty(value: String?): String = value ?: ""
    @JvmStatic fun isEmpty(value: CharSequence?): Boolean = value.isNullOrEmpty()
    @JvmStatic fun isNotEmpty(value: CharSequence?): Boolean = !value.isNullOrEmpty()
    @JvmStatic fun isBlank(value: CharSequence?): Boolean = value.isNullOrBlank()

    /** A card field with its '#' separators as single spaces, trimmed; null gives "". */
    @JvmStatic
    fun normalize(value: String?): String = value?.replace('#', ' ')?.replace(Regex("\\s+"), " ")?.trim() ?: ""
    @JvmStatic fun normalizeAddress(value: String?) = normalize(value)
    @JvmStatic fun toDisplayText(value: String?) = normalize(value)

    /** The class's simple name, which the screens tag their fragments with. */
    @JvmStatic fun className(value: Any): String = value.javaClass.simpleName

    /** An amount as typed ("1,250.50") as the plain number text ("1250.50"). */
    /** A typed user name as sent to login: surrounding and inner white space dropped. */
    @JvmStatic fun normalizeUsername(value: String?): String = value?.replace(Regex("\\s+"), "") ?: ""
    @JvmStatic fun removeCommas(value: String?): String = value?.replace(",", "")?.trim() ?: ""
    @JvmStatic fun cleanNumber(value: String?) = removeCommas(value)
    @JvmStatic fun normalizeAmount(value: String?) = removeCommas(value)

    /** A whole amount with thousands separators: "12500" -> "12,500". Text that is no number is returned as it is. */
    @JvmStatic
    fun formatNumber(value: String?): String =
        removeCommas(value).toBigDecimalOrNull()?.let { DecimalFormat("#,##0", SYMBOLS).format(it) } ?: (value ?: "")

    /** A contract period in months as the device-sale summary shows it: "12" -> "12 เดือน"; blank gives "". */
    @JvmStatic fun formatPeriod(months: String?): String = if (months.isNullOrBlank()) "" else "$months เดือน"

    /** An amount in baht with two decimals: 1250.5 -> "1,250.50". */
    @JvmStatic
    fun formatAmount(value: Number?): String = DecimalFormat("#,##0.00", SYMBOLS).format(value ?: 0)

    @JvmStatic
    fun formatAmount(value: String?): String =
        removeCommas(value).toBigDecimalOrNull()?.let { formatAmount(it) } ?: (value ?: "")

    @JvmStatic fun formatMoney(value: String?) = formatAmount(value)

    /** A message with the values put in: "%s" places, else appended (as Utils.buildMsg). */
    @JvmStatic fun format(template: String, vararg values: Any?): String = Utils.buildMsg(template, *values)

    /** The last part of a path: "/data/img/card_1.jpg" -> "card_1.jpg". */
    @JvmStatic fun getFileName(path: String?): String = path?.substringAfterLast('/') ?: ""
    @JvmStatic fun fileName(path: String?) = getFileName(path)
    @JvmStatic fun extractFileName(path: String?) = getFileName(path)

    /** Letters (of any script, with their marks), digits and spaces only: Thai area names keep their letters. */
    @JvmStatic fun removeSpecialCharacters(value: String?): String = value?.replace(Regex("[^\\p{L}\\p{M}\\p{N} ]"), "") ?: ""

    /** Digits only. */
    @JvmStatic fun removeNonDigits(value: String?): String = value?.filter { it.isDigit() } ?: ""
    @JvmStatic fun stripDashes(value: String?): String = value?.replace("-", "") ?: ""
    @JvmStatic fun stripFormat(value: String?) = removeNonDigits(value)
    @JvmStatic fun toRawNumber(value: String?) = removeNonDigits(value)

    /** Each '9' of the mask takes the next character of the value: ("0812345678", "999-999-9999") -> "081-234-5678". */
    @JvmStatic
    fun applyMask(value: String?, mask: String): String {
        val source = value ?: return ""
        val out = StringBuilder()
        var next = 0
        for (c in mask) {
            if (next >= source.length) break
            if (c == '9' || c == 'A') out.append(source[next++]) else out.append(c)
        }
        return out.toString()
    }

    /** A 13-digit ID card number in the card's groups: "1 2345 67890 12 3"; anything else as it is. */
    @JvmStatic
    fun formatIdCard(value: String?): String {
        val digits = removeNonDigits(value)
        return if (digits.length == 13) applyMask(digits, "9 9999 99999 99 9") else value ?: ""
    }

    @JvmStatic fun formatIdCardNumber(value: String?) = formatIdCard(value)

    /** A card number by its type code: the ID card's (ConstantCodes.FIRST_CODE) as digits only, another card's as typed. */
    @JvmStatic
    fun formatCardNumber(value: String?, cardTypeCode: String?): String =
        if (cardTypeCode == ConstantCodes.FIRST_CODE) removeNonDigits(value) else value?.trim() ?: ""

    /** The laser code on the back of the card in its groups: "JT1234567890" -> "JT1-2345678-90". */
    @JvmStatic
    fun formatLaserCode(value: String): String {
        val raw = removeSpecialCharacters(value)
        return if (raw.length == 12) applyMask(raw, "AA9-9999999-99") else value
    }

    /** A count of days with thousands separators: "1200" -> "1,200"; text that is not a number stays as it is. */
    @JvmStatic
    fun formatDays(value: String): String = value.trim().toLongOrNull()?.let { String.format(java.util.Locale.US, "%,d", it) } ?: value

    @JvmStatic fun normalizePhoneNumber(value: String?) = PhoneNumberFormat.normalize(value)
    @JvmStatic fun normalizeMobileNumber(value: String?) = PhoneNumberFormat.normalize(value)
    @JvmStatic fun formatMsisdn(value: String?) = PhoneNumberFormat.format(value)
    @JvmStatic fun formatMobileNumber(value: String?) = PhoneNumberFormat.format(value)
    @JvmStatic fun toDisplayNumber(value: String?) = PhoneNumberFormat.format(value)

    /** A bank account number shown with only its last four digits, the others as x (123-4-56789-0 -> xxx-x-x6789-0 keeps the dashes). */
    @JvmStatic
    fun mask(value: String): String {
        val digits = value.count { it.isDigit() }
        var seen = 0
        return value.map { c -> if (c.isDigit()) { seen++; if (seen <= digits - 4) 'x' else c } else c }.joinToString("")
    }
}
