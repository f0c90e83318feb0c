package th.co.fensalia.android.dtacone.model.postpaid

/** Retailer API model (request body), with the fields its callers set or read. */
data class PostPaidGetPackageDetailRequest(
    var code: Any? = null,
    var simType: String? = null,
    var tagId: String? = null,
    var nuCug: Any? = null,
    var dataCug: Any? = null
)
