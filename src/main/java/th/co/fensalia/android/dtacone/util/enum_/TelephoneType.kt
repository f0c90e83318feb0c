/*
 * Maps telephone types to their string codes and back.
 */
package th.co.fensalia.android.dtacone.util.enum_

enum class TelephoneType(val type: String) {
    POSTPAID("TEL"), PREPAID("PRE");

    companion object {
        /**
         * Matching ignores case, so "pre" gives PREPAID. Any unknown value defaults to POSTPAID
         * rather than failing.
         */
        fun fromValue(value: String): TelephoneType {
            when (value.toUpperCase()) {
                "TEL" -> return TelephoneType.POSTPAID
                "PRE" -> return TelephoneType.PREPAID
                else -> return TelephoneType.POSTPAID
            }
        }
    }
}
