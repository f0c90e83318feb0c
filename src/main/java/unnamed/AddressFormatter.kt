package unnamed

import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection

/**
 * Thai address parts as the registration forms use them. A card or a form gives a part with its
 * level word in front (จังหวัด / จ. for a province, อำเภอ / อ. / เขต for a district, ตำบล / ต. /
 * แขวง for a sub-district); the address lists and the requests take the plain name, so the
 * one-argument forms drop that word. Shown in full under a province, a district is a เขต and a
 * sub-district a แขวง in Bangkok, an อำเภอ and a ตำบล elsewhere.
 */
object AddressFormatter {

    private val PREFIXES = listOf("จังหวัด", "จ.", "อำเภอ", "อ.", "เขต", "ตำบล", "ต.", "แขวง")

    private val BANGKOK = listOf("กรุงเทพมหานคร", "กรุงเทพฯ", "กรุงเทพ", "กทม.", "Bangkok")

    /** The plain name: trimmed, without its level word. */
    @JvmStatic
    fun normalize(name: String?): String? {
        val trimmed = name?.trim() ?: return null
        val prefix = PREFIXES.firstOrNull { trimmed.startsWith(it) && trimmed.length > it.length }
        return prefix?.let { trimmed.removePrefix(it).trim() } ?: trimmed
    }

    @JvmStatic
    fun isBangkok(province: String?): Boolean = normalize(province)?.let { p -> BANGKOK.any { p.startsWith(it, true) } } == true

    @JvmStatic fun normalizeProvince(name: String?): String? = normalize(name)
    @JvmStatic fun normalizeDistrict(name: String?): String? = normalize(name)
    @JvmStatic fun normalizeSubDistrict(name: String?): String? = normalize(name)
    @JvmStatic fun toProvince(name: String?): String? = normalize(name)
    @JvmStatic fun toDistrict(name: String?): String? = normalize(name)
    @JvmStatic fun toSubDistrict(name: String?): String? = normalize(name)
    @JvmStatic fun provinceName(name: String?): String? = normalize(name)
    @JvmStatic fun districtName(name: String?): String? = normalize(name)
    @JvmStatic fun subDistrictName(name: String?): String? = normalize(name)
    @JvmStatic fun formatProvince(name: String?): String? = normalize(name)
    @JvmStatic fun formatDistrict(name: String?): String? = normalize(name)
    @JvmStatic fun formatSubDistrict(name: String?): String? = normalize(name)
    @JvmStatic fun formatVillage(name: String?): String? = normalize(name)
    @JvmStatic fun formatTambon(name: String?): String? = normalize(name)

    /** The district in full under [province]: เขต in Bangkok, อำเภอ elsewhere. */
    @JvmStatic
    fun formatDistrict(name: String?, province: String?): String? =
        normalize(name)?.let { (if (isBangkok(province)) "เขต" else "อำเภอ") + it }

    /** The sub-district in full under [province]: แขวง in Bangkok, ตำบล elsewhere. */
    @JvmStatic
    fun formatSubdistrict(name: String?, province: String?): String? =
        normalize(name)?.let { (if (isBangkok(province)) "แขวง" else "ตำบล") + it }

    /** The five digits of a postcode (anything else in the text dropped). */
    @JvmStatic
    fun formatPostcode(postcode: String?): String? = postcode?.filter { it.isDigit() }

    /** A free address line with its runs of spaces made single. */
    @JvmStatic
    fun formatAddress2(line: String?): String? = line?.trim()?.replace(Regex("\\s+"), " ")

    /** The card's address line (house number, moo, soi), the part above the sub-district. */
    @JvmStatic
    fun formatAddress(card: IdCardInformationCollection): String = card.addressDetail

    @JvmStatic fun summarize(card: IdCardInformationCollection): String = formatAddress(card)
    @JvmStatic fun fullAddress(card: IdCardInformationCollection): String = formatAddress(card)
    @JvmStatic fun formatAddressLine(card: IdCardInformationCollection): String = formatAddress(card)
}

/** The same formatter under the name some screens import. */
typealias AddressFormat = AddressFormatter
