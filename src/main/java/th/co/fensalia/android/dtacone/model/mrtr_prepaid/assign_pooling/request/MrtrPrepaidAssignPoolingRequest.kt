package th.co.fensalia.android.dtacone.model.mrtr_prepaid.assign_pooling.request

/** Retailer API model (request body), with the fields its callers set or read. */
data class MrtrPrepaidAssignPoolingRequest(
    var imsi: Any? = null,
    var mobileNumber: String? = null,
    var projNum: Any? = null
)
