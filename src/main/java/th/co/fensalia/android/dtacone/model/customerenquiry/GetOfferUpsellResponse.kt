package th.co.fensalia.android.dtacone.model.customerenquiry

/** Retailer API model (payload): the up-sell offers for the subscriber and how to present them. */
data class GetOfferUpsellResponse(
    var arpu: Any? = null,
    var offers: List<Offer>? = null,
    var upsellMessage: String? = null,
    var isError: Boolean = false,
    var customerType: String? = null,
    var brandNameApp: String? = null,
    var offerTitle: String? = null,
    var offerCode: String? = null
)
