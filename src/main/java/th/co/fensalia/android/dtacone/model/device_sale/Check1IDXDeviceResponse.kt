package th.co.fensalia.android.dtacone.model.device_sale

/** Retailer API model (payload), with the fields its callers set or read. */
data class Check1IDXDeviceResponse(
    var status: String? = null,
    var message: String? = null,
    var title: String? = null,
    var dialogTitle: String? = null,
    var flag: String? = null,
    var result: String? = null,
    var allowSaleFlag: String? = null,
    var extendContractFlag: String? = null,
    var oldContractInfo: OldContractInfo? = null
) {
    /** "N" when the customer may not buy another device under contract. */
    val deviceFlag: String? get() = flag
}
