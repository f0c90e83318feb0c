package th.co.fensalia.android.dtacone.model.customerenquiry

/** Retailer API model (payload): the subscriber's usage against the package. */
data class DataUsageInfoResponse(
    var isError: Boolean = false,
    var average: String = "",
    var arpu: String? = null,
    var isArpuUp: Boolean = false,
    var behaviorUsage: String? = null,
    var refillAmount: String? = null,
    var dataUsage: String? = null,
    var dataQuota: String? = null,
    var voiceUsage: String? = null,
    var voiceQuota: String? = null,
    var smsUsage: String? = null,
    var balance: String? = null,
    var validityDate: String? = null,
    var packageName: String? = null,
    var packageDetail: String? = null
)
