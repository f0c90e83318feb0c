package unnamed

// The port-in summary's display forms (MnpSummaryFragment): the ID number in the card's groups,
// area names without their level word, the package's name, amounts and units as shown.

fun String?.formatIdNumber(): String = StringUtils.formatIdCard(this)

/** An area name of an address line; the province it lies in picks Bangkok's words. */
fun String.formatLine(province: String): String = AddressFormatter.normalize(this) ?: this

fun formatProvince(province: String?): String? = AddressFormatter.formatProvince(province)

fun formatSubDistrict(name: String?): String? = AddressFormatter.formatSubDistrict(name)

fun formatVillage(name: String?): String? = AddressFormatter.formatVillage(name)

fun formatPostcode(postcode: String?): String? = AddressFormatter.formatPostcode(postcode)

fun formatPackageName(name: String?): String = name?.trim() ?: ""

/** A package allowance: a whole number with separators, anything else ("Unlimited") as it is. */
fun formatAmount(amount: String?): String = StringUtils.formatNumber(amount)

fun formatUnit(unit: String?): String = unit?.trim() ?: ""
