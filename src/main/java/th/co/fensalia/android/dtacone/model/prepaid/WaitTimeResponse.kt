package th.co.fensalia.android.dtacone.model.prepaid

/** Retailer API model (payload), with the fields its callers set or read. */
data class WaitTimeResponse(
    var subscriberNumber: String? = null,
    var waitTime: String? = null
)
