package th.co.fensalia.android.dtacone.model.topup

/** Retailer API model (payload), with the fields its callers set or read. */
data class TopUpPriceListCollection(
    var amount: String? = null
)
