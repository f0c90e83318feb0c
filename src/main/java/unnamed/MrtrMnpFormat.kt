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
