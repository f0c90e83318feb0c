package unnamed

import th.co.fensalia.android.dtacone.util.format.PhoneNumberFormat

/** Phone and id numbers with and without their dashes, as the eSIM postpaid sale shows and sends them. */
object NumberUtil {
    /** "0812345678" -> "081-234-5678". */
    @JvmStatic fun addDash(number: String?): String = PhoneNumberFormat.format(number)

    /** The value without its dashes ("081-234-5678" -> "0812345678"); null becomes "". */
    @JvmStatic fun removeDash(value: String?): String = value?.replace("-", "") ?: ""

    @JvmStatic fun normalize(number: String?): String = PhoneNumberFormat.normalize(number)
}
