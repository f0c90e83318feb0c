package unnamed

import th.co.fensalia.android.dtacone.util.format.PhoneNumberFormat

/**
 * Checks a subscriber's mobile number as its callers take it (typed with or without separators, local
 * 0XXXXXXXXX or with the 66 calling code): ten digits in local form, starting 06, 08 or 09.
 */
class PriceValidator {
    fun isValid(number: String?): Boolean =
        number != null && PhoneNumberFormat.normalize(number).matches(Regex("0[689][0-9]{8}"))
}
