package unnamed

import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection

/** The id card's address as one line (see AddressFormatter). */
object AddressUtil {
    @JvmStatic fun getFullAddress(card: IdCardInformationCollection): String = AddressFormatter.fullAddress(card)
    @JvmStatic fun fullAddress(card: IdCardInformationCollection): String = getFullAddress(card)
}
