package unnamed

// The postpaid and prepaid-to-postpaid summaries' display forms: the ID number in the card's groups.

fun String?.leftPad(): String = StringUtils.formatIdCard(this)

fun String?.toIdCardFormat(): String = StringUtils.formatIdCard(this)

/** A typed value: not null and not empty (StringValidator's rule). */
fun String?.isValid(): Boolean = StringValidator.isValid(this)

/** The registered number as the legacy summary shows it ("089-111-2222"). */
fun String.toDisplayFormat(): String = th.co.fensalia.android.dtacone.util.format.PhoneNumberFormat.format(this)

/** The registered number as the registration request takes it: its digits only. */
fun String.toSimFormat(): String = filter { it.isDigit() }

// The postpaid summary's mailing address and contact lines.

/** The level word of the mailing address's sub-district: แขวง in Bangkok, ตำบล elsewhere. */
val th.co.fensalia.android.dtacone.model.mailing.AddressMailingData.subDistrictType: String?
    get() = province?.let { if (AddressFormatter.isBangkok(it)) "แขวง" else "ตำบล" }

/** The level word of the mailing address's district: เขต in Bangkok, อำเภอ elsewhere. */
val th.co.fensalia.android.dtacone.model.mailing.AddressMailingData.districtType: String?
    get() = province?.let { if (AddressFormatter.isBangkok(it)) "เขต" else "อำเภอ" }

/** An area name after its level word ("ตำบล" + "บางรัก"), the word it was typed with dropped first. */
fun String.prefixed(levelWord: String): String = levelWord + (AddressFormatter.normalize(this) ?: this)

/** The province's level word after a sub-district of this kind: none in Bangkok (แขวง), จังหวัด elsewhere. */
fun String.defaultPrefix(): String? = if (this == "แขวง") null else "จังหวัด"

fun String.formatPhone(): String = th.co.fensalia.android.dtacone.util.format.PhoneNumberFormat.format(this)
