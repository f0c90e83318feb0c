package th.co.fensalia.android.dtacone.model.prepaid

/** Retailer API model (payload), with the fields its callers set or read. */
data class PrepaidActivationResponse(
    var registerOrderId: String? = null,
    var activateOrderId: String? = null,
    var hasOffer: Boolean? = null,
    var offerCode: String? = null,
    var consentType: String? = null
)
