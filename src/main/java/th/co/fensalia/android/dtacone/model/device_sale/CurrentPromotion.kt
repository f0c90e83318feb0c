package th.co.fensalia.android.dtacone.model.device_sale

/** Retailer API model (payload), with the fields its callers set or read. */
class CurrentPromotion(
    var promotionCode: String? = null,
    var imei: String? = null,
    var mainPackages: List<DiscountPackage> = emptyList(),
    var additionalPackages: List<DiscountPackage>? = null
)
