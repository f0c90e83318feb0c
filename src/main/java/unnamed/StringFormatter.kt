package unnamed

import java.text.Normalizer

/**
 * Text as the screens and requests take it. format: Unicode compatibility form (full-width digits
 * become ASCII) without surrounding blanks, so an ID-card number shows clean and "07 " reads as month 7.
 * formatIdCardNumber: the digits of an ID-card number as the server takes it ("1-2345-67890-12-3" gives
 * "1234567890123").
 */
object StringFormatter {
    @JvmStatic fun format(value: String): String = Normalizer.normalize(value, Normalizer.Form.NFKC).trim()

    @JvmStatic fun formatIdCardNumber(value: String): String = format(value).replace(Regex("[^0-9]"), "")
}

/** The ID-card number as the server takes it: its digits only. */
fun String.formatIdCardNumber(): String = StringFormatter.formatIdCardNumber(this)
