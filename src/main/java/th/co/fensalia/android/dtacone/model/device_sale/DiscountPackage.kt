package th.co.fensalia.android.dtacone.model.device_sale

/** Retailer API model (payload), with the fields its callers set or read. */
data class DiscountPackage(
    var packageCode: String? = null,
    var packageType: String? = null,
    var packageName: String? = null,
    var packagePrice: Any? = null,
    var packageDescription: String? = null,
    /** When a coming package change takes effect (yyyy-MM-dd...), for the second main package. */
    var effectiveDate: String = ""
)
