package unnamed

import th.co.fensalia.android.dtacone.util.format.PhoneNumberFormat

open class MsisdnFormatter {

    companion object {

        /**
         * Always formats with the Thailand calling code, whatever number is passed in.
         */
        fun formatInternational(msisdn: String): String {
            return PhoneNumberFormat.toInternationalNumberFormat(msisdn, PhoneNumberFormat.COUNTRY_CALLING_CODE.THAILAND)
        }
    }
}
