package unnamed

import java.util.Locale

/** Small text helpers of the enquiry and photo screens. */
object Utils {

    /** An amount in baht with two decimals: "1250.5" -> "1,250.50". */
    @JvmStatic fun formatMoney(value: String?): String = StringUtils.formatAmount(value)

    @JvmStatic fun formatMoney(value: Number?): String = StringUtils.formatAmount(value)

    private val FORMAT_SPECIFIER = Regex("%(\\d+\\$)?[-#+0,(]*\\d*(\\.\\d+)?[sSdfxXcbBeEgG]")

    /**
     * A message from a template and its values: a template with format specifiers takes them in
     * order ("Sell %s to %s?"); otherwise the values follow the text, each after a space.
     */
    @JvmStatic
    fun buildMsg(template: String, vararg values: Any?): String =
        if (FORMAT_SPECIFIER.containsMatchIn(template)) String.format(Locale.getDefault(), template, *values)
        else (listOf(template) + values.map { it?.toString() ?: "" }).joinToString(" ")

    /** A card type as a file-name stem: "Work Permit" -> "work_permit" (letters, digits and _ only). */
    @JvmStatic
    fun normalizeName(name: String): String =
        name.trim().lowercase(Locale.US).replace(Regex("\\s+"), "_").replace(Regex("[^\\p{L}\\p{N}_]"), "")

    @JvmStatic fun sanitizeName(name: String): String = normalizeName(name)
}
