package th.co.fensalia.android.dtacone.model.device_sale

/** The customer's registered address in the device-sale profile (fields the sale flow decrypts and shows). */
data class LegalAddress(
    var addressNo: String? = null,
    var addressNumber: String? = null,
    var villageName: String? = null,
    var building: String? = null,
    var street: String? = null,
    var subDistrict: String? = null,
    var district: String? = null,
    var province: String? = null
)
