package unnamed

import th.co.fensalia.android.dtacone.util.format.PhoneNumberFormat

object SubscriberUtils {
    /** The subscriber number in the local ten-digit form (0XXXXXXXXX) the pre2post checks take. */
    @JvmStatic
    fun buildLocalP2POSPhoneNumber(number: String): String = PhoneNumberFormat.normalize(number)
}
