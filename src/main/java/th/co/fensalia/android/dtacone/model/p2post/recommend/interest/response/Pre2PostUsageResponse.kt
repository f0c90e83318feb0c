package th.co.fensalia.android.dtacone.model.p2post.recommend.interest.response

/** Retailer API model (payload), with the fields its callers set or read. */
data class Pre2PostUsageResponse(
    var title: String? = null,
    var callUsage: String? = null,
    var netUsage: String? = null
)
