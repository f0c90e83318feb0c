package th.co.fensalia.android.dtacone.model.device_sale

/** Retailer API model (payload), with the fields its callers set or read. */
data class GetExtraAdvanceDetailResponse(
    var extraAdvanceAmount: String = "",
    var extraAdvanceAmountText: String? = null,
    var price: String? = null,
    var discounts: List<Any?>? = null,
    var extraAdvancePackageCode: String? = null,
    var extraDiscountPackageCode: String? = null,
    var extraAdvancePackageDescription: String? = null,
    var extraDiscountPackageDescription: String? = null
)
