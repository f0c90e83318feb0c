package unnamed

import th.co.fensalia.android.dtacone.util.format.PhoneNumberFormat

/** A number as shown (0xx-xxx-xxxx). */
fun String.formatPhoneNumber(): String = PhoneNumberFormat.format(this)

/** A number reduced to its local digits, as the session keeps it. */
fun String?.normalizePhoneNumber(): String = PhoneNumberFormat.normalize(this)

/** The port-in screens' name for the dashed display form. */
fun String.formatNumberWithDashPhoneNumber(): String = PhoneNumberFormat.format(this)
fun String?.formatAsPhoneNumber(): String = PhoneNumberFormat.format(this)
