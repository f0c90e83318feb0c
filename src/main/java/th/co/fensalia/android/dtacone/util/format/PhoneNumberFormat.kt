package th.co.fensalia.android.dtacone.util.format

/**
 * Phone numbers as the app writes them. A number is typed or stored in any of its forms:
 * "081-234-5678", "0812345678", "66812345678", "+66 81 234 5678". normalize gives the local form
 * ("0812345678"), toInternational the form the server takes ("66812345678"), format the form the
 * screens show ("081-234-5678"; a nine-digit fixed line as "02-123-4567").
 */
object PhoneNumberFormat {

    enum class COUNTRY_CALLING_CODE(val code: String) {
        THAILAND("66")
    }

    /** Letters and digits only; null gives "". */
    @JvmStatic
    fun removeAllSpecialCharacter(value: String?): String = value?.replace(Regex("[^0-9A-Za-z]"), "") ?: ""

    /** The local form: separators dropped and a leading calling code turned into "0". */
    @JvmStatic
    @JvmOverloads
    fun normalize(number: String?, country: COUNTRY_CALLING_CODE = COUNTRY_CALLING_CODE.THAILAND): String {
        val digits = removeAllSpecialCharacter(number)
        return if (digits.startsWith(country.code) && digits.length > country.code.length + 7) {
            "0" + digits.substring(country.code.length)
        } else {
            digits
        }
    }

    /** The international form without "+": the leading "0" of the local form replaced by the calling code. */
    @JvmStatic
    @JvmOverloads
    fun toInternational(number: String?, country: COUNTRY_CALLING_CODE = COUNTRY_CALLING_CODE.THAILAND): String {
        val local = normalize(number, country)
        return if (local.startsWith("0")) country.code + local.substring(1) else local
    }

    /** The display form: a mobile number in 3-3-4 groups, a fixed line in 2-3-4; anything else as typed, without separators. */
    @JvmStatic
    @JvmOverloads
    fun format(number: String?, country: COUNTRY_CALLING_CODE = COUNTRY_CALLING_CODE.THAILAND): String {
        val local = normalize(number, country)
        return when {
            local.length == 10 && local.startsWith("0") ->
                local.substring(0, 3) + "-" + local.substring(3, 6) + "-" + local.substring(6)
            local.length == 9 && local.startsWith("0") ->
                local.substring(0, 2) + "-" + local.substring(2, 5) + "-" + local.substring(5)
            else -> local
        }
    }

    // The same three forms under the other names the callers use.
    @JvmStatic fun removeAllSpecialCharacters(value: String?) = removeAllSpecialCharacter(value)
    @JvmStatic fun removeFormatting(value: String?) = removeAllSpecialCharacter(value)
    @JvmStatic fun clearFormat(value: String?) = removeAllSpecialCharacter(value)
    @JvmStatic fun unformat(value: String?) = removeAllSpecialCharacter(value)

    @JvmStatic @JvmOverloads fun formatForDisplay(number: String?, country: COUNTRY_CALLING_CODE = COUNTRY_CALLING_CODE.THAILAND) = format(number, country)
    @JvmStatic @JvmOverloads fun formatDisplay(number: String?, country: COUNTRY_CALLING_CODE = COUNTRY_CALLING_CODE.THAILAND) = format(number, country)
    @JvmStatic @JvmOverloads fun toDisplayFormat(number: String?, country: COUNTRY_CALLING_CODE = COUNTRY_CALLING_CODE.THAILAND) = format(number, country)
    @JvmStatic @JvmOverloads fun formatWithCountryCode(number: String?, country: COUNTRY_CALLING_CODE = COUNTRY_CALLING_CODE.THAILAND) = format(number, country)

    @JvmStatic @JvmOverloads fun formatForRequest(number: String?, country: COUNTRY_CALLING_CODE = COUNTRY_CALLING_CODE.THAILAND) = toInternational(number, country)
    @JvmStatic @JvmOverloads fun formatForRegistration(number: String?, country: COUNTRY_CALLING_CODE = COUNTRY_CALLING_CODE.THAILAND) = toInternational(number, country)
    @JvmStatic @JvmOverloads fun toInternationalFormat(number: String?, country: COUNTRY_CALLING_CODE = COUNTRY_CALLING_CODE.THAILAND) = toInternational(number, country)
    @JvmStatic @JvmOverloads fun toInternationalNumberFormat(number: String?, country: COUNTRY_CALLING_CODE = COUNTRY_CALLING_CODE.THAILAND) = toInternational(number, country)
}
