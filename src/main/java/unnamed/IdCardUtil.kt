package unnamed

import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection

/** Reads values off a card read from the ID-card reader (IdCardInformationCollection). */
object IdCardUtil {

    /** The card's 13-digit number without the separators a formatted number carries; "" if none. */
    fun getIdCardNumber(card: IdCardInformationCollection): String =
        (card.idNumber ?: "").filter { it.isLetterOrDigit() }
}
