package th.co.fensalia.android.dtacone.model.postpaid

/** Retailer API model (payload), with the fields its callers set or read. */
data class PostPaidRequestSearchPackage(
    var searchKeyword: Any? = null,
    var simType: String? = null,
    var isPostpaidPlus: Boolean? = null,
    var isNextPage: Boolean? = null,
    var offset: Any? = null
)
