package th.co.fensalia.android.dtacone.model.customerenquiry

/** Retailer API model (payload): the down-sell offers for the subscriber and how to present them. */
data class GetOfferDownsellResponse(
    var offers: List<Offer>? = null,
    var downsellMessage: String? = null,
    var information: String? = null,
    var brandNameApp: String? = null,
    var offerTitle: String? = null,
    var offerCode: String? = null
)
