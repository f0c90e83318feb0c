package th.co.fensalia.android.dtacone.model.device_sale

/** Retailer API model (payload), with the fields its callers set or read. */
data class SaleOrderReceiptInfo(
    var houseNo: String? = null,
    var buildingName: String? = null,
    var province: Any? = null,
    var subDistrict: Any? = null,
    var district: Any? = null,
    var idTypeEncrypted: Any? = null,
    var mobileNoEncrypted: Any? = null,
    var branchName: String? = null,
    var title: String? = null,
    var nameEncrypted: Any? = null,
    var nationality: Any? = null,
    var isForeigner: Boolean? = null
)
