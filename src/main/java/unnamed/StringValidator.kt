package unnamed

/** Checks on text typed into the app's forms. */
object StringValidator {
    /** True for a non-null, non-empty string. */
    @JvmStatic
    fun isValid(text: String?): Boolean = !text.isNullOrEmpty()

    @JvmStatic
    fun isNotEmpty(text: CharSequence?): Boolean = !text.isNullOrEmpty()

    /** True when the text has at least one non-whitespace character. */
    @JvmStatic
    fun hasText(text: CharSequence?): Boolean = !text.isNullOrBlank()

    /** True for one or more ASCII digits and nothing else. */
    @JvmStatic
    fun isNumeric(text: String?): Boolean = !text.isNullOrEmpty() && text.all { it in '0'..'9' }

    /** True for digits that fit in a Long (a credit amount). */
    @JvmStatic
    fun isValidNumber(text: CharSequence?): Boolean = isNumeric(text?.toString()) && text.toString().toLongOrNull() != null

    /**
     * Thai national ID: 13 digits whose last digit is the check digit, (11 - sum % 11) % 10, where
     * sum weighs the first 12 digits 13 down to 2.
     */
    @JvmStatic
    fun isValidIdCard(text: String?): Boolean {
        if (text == null || text.length != 13 || !isNumeric(text)) return false
        val sum = (0 until 12).sumOf { (text[it] - '0') * (13 - it) }
        return (11 - sum % 11) % 10 == text[12] - '0'
    }
}
