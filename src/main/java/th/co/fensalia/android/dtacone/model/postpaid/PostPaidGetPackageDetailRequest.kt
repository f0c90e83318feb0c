package th.co.fensalia.android.dtacone.model.postpaid

/** Retailer API model (request body), with the fields its callers set or read. */
data class PostPaidGetPackageDetailRequest(
    var code: String? = null,
    var simType: String? = null,
    var tagId: Int? = null,
    var nuCug: Boolean? = null,
    var dataCug: Boolean? = null
)
