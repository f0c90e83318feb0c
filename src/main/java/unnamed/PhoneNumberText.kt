package unnamed

import th.co.fensalia.android.dtacone.util.format.PhoneNumberFormat

/** A Thai mobile number as the screens show it (0XX-XXX-XXXX), from local or 66-prefixed form. */
fun formatPhoneNumber(number: String?): String = PhoneNumberFormat.format(number)
