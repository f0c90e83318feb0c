package unnamed

/**
 * Top-level helpers the MNP (number porting) files call without a receiver object: the retailer
 * number shown on forms, the names of the reference-document photos, and the address text with the
 * characters the backend refuses taken out.
 */

/** "0812345678" gives "081-234-5678" (PhoneNumberFormatter). */
fun formatRetailerNumber(number: String?): String = PhoneNumberFormatter.format(number)

/** Slot 1 gives "refdoc1.jpg": one photo file per reference-document slot. */
fun Int.toRefDocFileName(): String = "refdoc$this.jpg"

/** Keeps letters, marks (Thai vowels and tones), digits and spaces. */
fun String.removeSpecialCharacter(): String = StringUtils.removeSpecialCharacters(this)

/** The photo of reference-document slot [index] (the review screen's numbering). */
fun imageFileName(index: Int): String = index.toRefDocFileName()

/** A Thai ID number in the card's groups ("1 2345 67890 12 3"). */
fun String?.formatThaiIdCard(): String = StringUtils.formatIdCard(this)

/** A sub-district in full under [province]: แขวง in Bangkok, ตำบล elsewhere. */
fun String.formatSubDistrict(province: String): String? = AddressFormatter.formatSubdistrict(this, province)

/** A district in full under [province]: เขต in Bangkok, อำเภอ elsewhere. */
fun String.formatDistrict(province: String): String? = AddressFormatter.formatDistrict(this, province)

fun String.formatProvince(): String? = AddressFormatter.formatProvince(this)

/** A value as shown on the summary: separators as spaces, trimmed, null as "". */
fun String?.toDisplayText(): String = StringUtils.toDisplayText(this)
