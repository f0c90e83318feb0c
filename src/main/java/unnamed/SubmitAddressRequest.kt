package unnamed

/**
 * The receipt address a customer enters on the device-sale address screens (ID card, passport,
 * juristic person, receipt), handed to the sale through DeviceSaleViewModel. Constructor in the
 * fullest form its callers use; the repository reads it under the receipt field names.
 */
class SubmitAddressRequest(
    address: String,
    val subDistrict: String,
    val province: String,
    val district: String,
    val postalCode: String,
    val populationType: String = "",
    idNumber: String? = null,
    branchCode: String = "",
    title: String? = null,
    val name: String = "",
    val surname: String? = null,
    val isForeigner: Boolean = false,
    val mobileNumber: String = "",
    val nationality: String = "",
    val addressDiffFromId: Boolean = false,
    val isPerson: Boolean = false
) {
    val addressNumber: String = address
    val villageName: String = ""
    var identityNumber: String? = idNumber
    val branchName: String = branchCode
    var titleName: String = title ?: ""
}
