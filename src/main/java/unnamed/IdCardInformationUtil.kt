package unnamed

import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection

/** References derived from the customer's ID card, sent with consents and owner checks. */
object IdCardInformationUtil {

    /** The card's id number, laser code and birth date, joined: the owner as the card shows it. */
    fun getOwnerReference(card: IdCardInformationCollection): String =
        listOf(card.idNumber, card.laserCode, card.birthDate).joinToString("|") { it ?: "" }

    /** The consent is given by the person named on the card: id number and name. */
    fun getConsentReference(card: IdCardInformationCollection): String =
        listOf(card.idNumber, card.firstName, card.lastName).joinToString("|") { it ?: "" }
}
