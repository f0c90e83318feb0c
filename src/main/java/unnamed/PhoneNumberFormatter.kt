package unnamed

import th.co.fensalia.android.dtacone.util.format.PhoneNumberFormat

/** Thai phone numbers in their display, local and international forms (see PhoneNumberFormat). */
object PhoneNumberFormatter {
    /** "081-234-5678". */
    @JvmStatic fun format(number: String?): String = PhoneNumberFormat.format(number)
    @JvmStatic fun formatForDisplay(number: String?) = format(number)
    @JvmStatic fun formatPhone(number: String?) = format(number)
    @JvmStatic fun toDisplayFormat(number: String?) = format(number)

    /** "0812345678". */
    @JvmStatic fun normalize(number: String?): String = PhoneNumberFormat.normalize(number)
    @JvmStatic fun unformat(number: String?) = normalize(number)
    @JvmStatic fun clean(number: String?) = normalize(number)
    @JvmStatic fun removeDashes(number: String?) = normalize(number)
    @JvmStatic fun removeFormat(number: String?) = normalize(number)

    /** "66812345678". */
    @JvmStatic fun formatForRequest(number: String?): String = PhoneNumberFormat.toInternational(number)
    @JvmStatic fun formatInternational(number: String?) = formatForRequest(number)
    @JvmStatic fun formatMsisdn(number: String?) = formatForRequest(number)
    @JvmStatic fun toMsisdn(number: String?) = formatForRequest(number)

    /** Only the digits of the text. */
    @JvmStatic fun digitsOnly(text: CharSequence?): String = text?.filter { it.isDigit() }?.toString() ?: ""
}

/** Only the digits of the text ("4242 4242" -> "42424242"). */
fun CharSequence.onlyDigits(): String = PhoneNumberFormatter.digitsOnly(this)

/** The number as shown to the user ("0812345678" -> "081-234-5678"). */
fun String?.toPhoneNumber(): String = PhoneNumberFormatter.format(this)
