/*
 * Guesses a card brand from a digit string using anchored regexes, and gives each brand's CVC
 * length, with UNKNOWN (-1) as the fallback.
 */
package th.co.fensalia.android.dtacone.util.credit_card

import java.util.regex.Pattern

enum class CardType private constructor(val cvcLength: Int) {
    UNKNOWN(-1),
    VISA(3),
    MASTER_CARD(3),
    AMERICA_EXPRESS(4),
    JCB(5);

    companion object {

        private val regVisa = Pattern.compile("^4[0-9]+$")
        private val regMasterCard = Pattern.compile("^5[1-5][0-9]+$")
        private val regAmericanExpress = Pattern.compile("^3[47][0-9]+$")
        private val jcb = Pattern.compile("^(?:2131|1800|35[0-9]{3})[0-9]{3,}$")

        /**
         * Each pattern must match the whole string, so empty or non-digit input gives UNKNOWN. "4"
         * alone is UNKNOWN because every pattern needs a digit after its prefix, while "41" is
         * VISA.
         */
        fun fromNumber(number: String): CardType {
            return when {
                regVisa.matcher(number).matches() -> VISA
                regMasterCard.matcher(number).matches() -> MASTER_CARD
                regAmericanExpress.matcher(number).matches() -> AMERICA_EXPRESS
                jcb.matcher(number).matches() -> JCB
                else -> UNKNOWN
            }
        }
    }
}
