package th.co.fensalia.android.dtacone.model.consent

/** Retailer API model (payload), with the fields its callers set or read. */
data class ConsentResponse(
    var title: String? = null,
    var content: String? = null
)
