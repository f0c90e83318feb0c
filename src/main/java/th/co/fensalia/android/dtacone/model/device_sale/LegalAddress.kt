package th.co.fensalia.android.dtacone.model.device_sale

/** The customer's registered address in the device-sale profile (fields the sale flow decrypts and shows). */
data class LegalAddress(
    var addressNo: String = "",
    var addressNumber: String = "",
    var villageName: String = "",
    var building: String = "",
    var street: String = "",
    var subDistrict: String = "",
    var district: String = "",
    var province: String = "",
    var postcode: String = ""
) {
    /** The house part of the address on one line (number, village, building, street), as the receipt form fills it. */
    val line: String get() = listOf(addressNo, villageName, building, street).filter { it.isNotBlank() }.joinToString(" ")
}
