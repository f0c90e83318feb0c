package unnamed

import th.co.fensalia.android.dtacone.util.format.PhoneNumberFormat

open class MsisdnFormatter {

    companion object {

        /** A Thai number for display (the eSIM sale and the retailer profile use it). */
        fun format(msisdn: String): String = PhoneNumberFormat.format(msisdn)

        /**
         * Always formats with the Thailand calling code, whatever number is passed in.
         */
        fun formatInternational(msisdn: String): String {
            return PhoneNumberFormat.toInternationalNumberFormat(msisdn, PhoneNumberFormat.COUNTRY_CALLING_CODE.THAILAND)
        }

        /** The MSISDN (international form) the pre2post package requests carry. */
        fun formatMsisdn(msisdn: String): String = formatInternational(msisdn)

        /** The local ten-digit form the pre2post screens hand on. */
        fun formatLocal(msisdn: String): String = PhoneNumberFormat.normalize(msisdn)
    }
}
