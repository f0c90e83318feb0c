package th.co.fensalia.android.dtacone.model.prepaid

/** Retailer API model (payload), with the fields its callers set or read. */
data class PrepaidStatusResponse(
    var transactionId: String? = null
)
