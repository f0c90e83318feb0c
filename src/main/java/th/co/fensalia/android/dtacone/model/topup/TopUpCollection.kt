package th.co.fensalia.android.dtacone.model.topup

/** Retailer API model (payload), with the fields its callers set or read. */
data class TopUpCollection(
    var subscriber: Any? = null,
    var amount: Any? = null,
    var pinCode: String? = null,
    var offer: String? = null,
    var offerProductCode: String? = null,
    var offerValue: Any? = null,
    var offerTitle: String? = null,
    var offerCategory: Any? = null,
    var latitude: Any? = null,
    var longitude: Any? = null
) {
    class Offer
}
